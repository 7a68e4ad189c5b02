package zallavo.IDTE.studi2015.libreria.xml.io.normalita.ricalcolo;

/**
 * Classe che definisce una struttura dati contenente le informazioni:
 * descrizione campo, codice dichiarato, codice ricalcolo
 */
public class InformazioneCampiRicalcolo 
{
	/* Attributi */
	private String descrizione;
	/**
	 * Never null checks are done here. equals dereferences these fields, so they must be non-null.
	 */
	private String codiceDichiarato;
	private String codiceRicalcolo;
	
	/**
	 * Costruttore con parametri
	 * @param kCodiceDichiarato
	 * @param kCodiceRicalcolo
	 * @param kDescrizione
	 */
	public InformazioneCampiRicalcolo(String kCodiceDichiarato, String kCodiceRicalcolo, String kDescrizione)
	{
		descrizione=kDescrizione;
		codiceDichiarato=kCodiceDichiarato;
		codiceRicalcolo=kCodiceRicalcolo;
	}
	
	/**
	 * Il metodo restituisce una valore booleano conforme al risultato del confronto tra oggetti 
	 * della stessa classe
	 * 
	 * @param otherObj
	 *            the other InformazioneCampiRicalcolo object with which to compare.
	 * @return <code>true</code> se gli oggetti sono uguali, ovvero codice Dichiarato,
	 *         codice Ricalcolo e descrizione hanno lo stesso valore; 
	 *         <code>false</code> altrimenti
	 */
	public boolean equals(InformazioneCampiRicalcolo otherObj)
	{
		// This overloads equals instead of overriding equals(Object). Vector.indexOf and contains
		// use equals(Object), so there they compare by identity only.
		if(this.codiceDichiarato.equals(otherObj.getCodiceDichiarato()))
		{			
			if(this.codiceRicalcolo.equals(otherObj.getCodiceRicalcolo()))
			{
				if(this.descrizione.equals(otherObj.getDescrizione()))
				{
					return true;
				}				
			}			
		}		
		return false;
	}
	
	/**
	 * metodo di accesso al campo descrizione 
	 * @return descrizione della classe InformazioneCampiRicalcolo.
	 */
	public String getDescrizione() 
	{
		return descrizione;
	}
	
	/**
	 * metodo di accesso al campo codice Dichiarato
	 *  @return codice Dichiarato della classe InformazioneCampiRicalcolo.
	 */
	public String getCodiceDichiarato()
	{
		return codiceDichiarato;
	}

	/**
	 * metodo di accesso al campo codice Ricalcolo
	 *  @return codice Ricalcolo della classe InformazioneCampiRicalcolo.
	 */
	public String getCodiceRicalcolo() 
	{
		return codiceRicalcolo;
	}
}
