package zallavo.IDTE.studi2015.telematico.parametri.libreria.xml.io.normalita.ricalcolo;

/**
 * Immutable value holding a field's declared code, recalculation code and description; all three
 * are fixed at construction and never change.
 */
public class InformazioneCampiRicalcolo {
	
	//****************************
	//* ATTRIBUTI ARCHIVIATI
	//****************************
	
	//Descrizione campo.
	private String descrizione;
	//Codice utilizzato dall'utente nella dichiarazione
	private String codiceDichiarato;
	//Codice equivalente calcolato durante il ricalcolo
	private String codiceRicalcolo;
	
	//****************************
	//*  COSTRUTTORE
	//****************************
	
	/**
	 * Costruttore della classe
	 * @param pAttCodiceDichiarato
	 * @param pAttCodiceRicalcolo
	 * @param pAttDescrizione
	 */
	public InformazioneCampiRicalcolo(String pAttCodiceDichiarato, String pAttCodiceRicalcolo, String pAttDescrizione) {
		super();
		this.descrizione = pAttDescrizione;
		this.codiceDichiarato = pAttCodiceDichiarato;
		this.codiceRicalcolo = pAttCodiceRicalcolo;		
	}
	
	//****************************
	//*  GETTER DELLE PROPRIETA'
	//****************************

	/**
	 * Confronta l'oggetto con uno recuperato come argomento.
	 */
	public boolean equals( InformazioneCampiRicalcolo pOtherObj ) {		
		
		// This overloads rather than overrides Object.equals, so Vector.indexOf and hash-based
		// collections still use identity; it also throws NullPointerException if any field of this
		// object is null.
		if ( this.codiceDichiarato.equals(pOtherObj.getCodiceDichiarato()) &&
				this.codiceRicalcolo.equals(pOtherObj.getCodiceRicalcolo()) && 
				this.descrizione.equals(pOtherObj.getDescrizione()) ) {
			return true;
		}
		else {
			return false;
		}
		
	}
	
	/**
	 * @return the descrizione
	 */
	public String getDescrizione() {
		return descrizione;
	}

	/**
	 * @return the codiceDichiarato
	 */
	public String getCodiceDichiarato() {
		return codiceDichiarato;
	}

	/**
	 * @return the codiceRicalcolo
	 */
	public String getCodiceRicalcolo() {
		return codiceRicalcolo;
	}		
	
}
