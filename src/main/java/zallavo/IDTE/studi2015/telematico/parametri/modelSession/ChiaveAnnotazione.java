/*
 * Key holding a tax code and a year, plus homocode, declaration model and euro flags that can be
 * set after construction.
 */
package zallavo.IDTE.studi2015.telematico.parametri.modelSession;

public class ChiaveAnnotazione implements Chiave {

	private String  codiceFiscale       = null;
	private int     anno;
	private boolean omocodice;
	private int     modelloDichiarazione;
	private boolean euro;

	public ChiaveAnnotazione(String codiceFiscale, int anno) {
		super();
		this.codiceFiscale = codiceFiscale;
		this.anno          = anno;
		this.omocodice     = false;
		// -1 marks a declaration model that has not been set yet.
		this.modelloDichiarazione = -1;
		this.euro          = false;
	}

	/**
	 * This overload does not override Object.equals, so hash collections still compare instances
	 * by identity. It matches any Chiave with the same year and the same tax code ignoring case,
	 * and ignores the three flags.
	 */
	public boolean equals(Chiave chiave) {
		return (this.codiceFiscale.equalsIgnoreCase(chiave.getCodiceFiscale()) &&
				this.anno == chiave.getAnno());
	}

	public int getAnno() {
		return anno;
	}

	public String getCodiceFiscale() {
		return codiceFiscale;
	}

	public int getModelloDichiarazione() {
		return modelloDichiarazione;
	}

	public boolean isEuro() {
		return euro;
	}

	public boolean isOmocodice() {
		return omocodice;
	}

	public void setEuro(boolean newEuro) {
		euro = newEuro;
	}

	public void setModelloDichiarazione(int newModelloDic) {
		modelloDichiarazione = newModelloDic;
	}

	public void setOmocodice(boolean newOmocodice) {
		omocodice = newOmocodice;
	}

	public String toString() {
		return super.toString() + "[codiceFiscale=" + this.codiceFiscale +
			   ", anno=" + this.anno + ", omocodice=" + this.omocodice +
			   ", modelloDichiarazione=" + this.modelloDichiarazione +
			   ", euro=" + this.euro + "]";
	}

}
