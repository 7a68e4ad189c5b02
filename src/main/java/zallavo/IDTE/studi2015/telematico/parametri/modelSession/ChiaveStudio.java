/*
 * Key of a position made of year, activity code, tax code, study code and progressive, with
 * descriptive fields such as model, income type and flags. equals and hashCode both use those five
 * fields and fold the study code and progressive to upper case, so the key works in a Hashtable.
 * The other fields are carried along without taking part in equality.
 */
package zallavo.IDTE.studi2015.telematico.parametri.modelSession;

/*
 * La chiave che identifica univocamente una RigaPosizioneSet
 * ID = <annoImposta, codiceAttivita, codiceFiscale, codiceStudio, progressivo>
 */

public class ChiaveStudio implements Chiave {

	private String  codiceFiscale = new String();
	private String  modelloDic    = new String();    //Modello di dichiarazione
	private String  codiceAttivita = new String();
	private String  descrCodAtt    = new String();   //Descrizione cod att
	private String  codiceStudio   = new String();
	private int     anno           = 0;
	private String  progressivo    = "";
	private int     tipoReddito    = 0;
	private boolean omocodice      = false;
	private boolean euro           = false;

	/**
	 * Stays null until setProgressivoValido is called.
	 */
	private String progressivoValido = null;

	private String codiceAttivitaDaSpecifica = new String();

	public ChiaveStudio(String codFisc) {
		this(codFisc, 0, "", "", "");
	}

	public ChiaveStudio(String codFisc, int anno, String codAtt,
						String progressivo, String codStudio) {
		super();
		this.codiceFiscale  = codFisc;
		this.anno           = anno;
		this.codiceAttivita = codAtt;
		this.progressivo    = progressivo;
		this.codiceStudio   = codStudio;
		// Defaults to the main activity code; the six-argument constructor may replace it.
		this.codiceAttivitaDaSpecifica = codiceAttivita;
	}

	public ChiaveStudio(String codFisc, int anno, String codAtt,
						String progressivo, String codStudio,
						String codAttSpecifica) {
		this(codFisc, anno, codAtt, progressivo, codStudio);
		// Kept only when it differs ignoring case, so "ab12" against "AB12" leaves the main code
		// in place.
		if(!codAttSpecifica.equalsIgnoreCase(codAtt)) {
			this.codiceAttivitaDaSpecifica = codAttSpecifica;
		}
	}

	public ChiaveStudio(String codFisc, String codAtt) {
		this(codFisc, 0, codAtt, "", "");
	}

	/**
	 * Study code and progressive are compared ignoring case, as hashCode does.
	 */
	public boolean equals(ChiaveStudio chiaveStudio) {
		// Year, activity code and tax code must match exactly, while study code and progressive
		// match ignoring case. Description, model, income type, flags and
		// codiceAttivitaDaSpecifica are not compared.
		if(this.anno == chiaveStudio.getAnno() &&
		   this.codiceAttivita.equals(chiaveStudio.getCodiceAttivita()) &&
		   this.codiceFiscale.equals(chiaveStudio.getCodiceFiscale()) &&
		   this.codiceStudio.equalsIgnoreCase(chiaveStudio.getCodiceStudio()) &&
		   this.progressivo.equalsIgnoreCase(chiaveStudio.getProgressivo())) {

			return true;

		} else {
		
			return false;
			
		}
		
	}

	/**
	 * Uguaglianza per le Hashtable: la stessa di equals(ChiaveStudio).
	 */
	public boolean equals(Object altro) {
		// Routes Hashtable lookups to the typed comparison; any non-ChiaveStudio argument,
		// including null, gives false.
		return (altro instanceof ChiaveStudio) && equals((ChiaveStudio) altro);
	}

	public int getAnno() {
		return anno;
	}

	public String getCodiceAttivita() {
		return codiceAttivita;
	}

	public String getCodiceAttivitaDaSpecifica() {
		return codiceAttivitaDaSpecifica;
	}

	public String getCodiceFiscale() {
		return codiceFiscale;
	}

	public String getCodiceStudio() {
		return codiceStudio;
	}

	public String getDescrCodAtt() {
		return descrCodAtt;
	}

	public boolean getEuro() {
		return euro;
	}

	public String getModelloDic() {
		return modelloDic;
	}

	public boolean getOmocodice() {
		return omocodice;
	}

	public String getProgressivo() {
		return progressivo;
	}

	public String getProgressivoValido() {
		return progressivoValido;
	}

	public int getTipoReddito() {
		return tipoReddito;
	}

	/**
	 * Concatenates the fields without separators, upper-casing study code and progressive to agree
	 * with equals. For example year 2015, activity "123", tax code "ABC", study "vd01u" and
	 * progressive "1" give "2015123ABCVD01U1".
	 */
	public int hashCode() {

		StringBuffer sb = new StringBuffer();

		sb.append(this.anno).append(this.codiceAttivita).append(this.codiceFiscale)
		  .append(String.valueOf(this.codiceStudio).toUpperCase()).append(String.valueOf(this.progressivo).toUpperCase());

		return sb.toString().hashCode();

	}

	public void setAnno(int newAnno) {
		this.anno = newAnno;
	}

	/**
	 * The five key setters change hashCode, so a key must not be changed while it is stored in a
	 * Hashtable, or it can no longer be found there.
	 */
	public void setCodiceAttivita(String newCodiceAttivita) {
		this.codiceAttivita = newCodiceAttivita;
	}

	private void setCodiceFiscale(String newCodiFisc) {
		this.codiceFiscale = newCodiFisc;
	}

	public void setCodiceStudio(String newCodiceStudio) {
		this.codiceStudio = newCodiceStudio;
	}

	public void setDescrCodAtt(String newDescrCodAtt) {
		this.descrCodAtt = newDescrCodAtt;
	}

	public void setEuro(boolean newEuro) {
		this.euro = newEuro;
	}

	public void setModelloDic(String newModelloDic) {
		this.modelloDic = newModelloDic;
	}

	public void setOmocodice(boolean newOmocodice) {
		this.omocodice = newOmocodice;
	}

	public void setProgressivo(String newProg) {
		this.progressivo = newProg;
	}

	public void setProgressivoValido(String newProgressivoValido) {
		progressivoValido = newProgressivoValido;
	}

	public void setTipoReddito(int newTipoReddito) {
		this.tipoReddito = newTipoReddito;
	}

}
