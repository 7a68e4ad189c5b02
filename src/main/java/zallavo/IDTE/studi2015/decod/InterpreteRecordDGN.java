package zallavo.IDTE.studi2015.decod;

import java.util.List;
import java.util.Vector;

/**
 * Record di descrizione degli errori riscontrati nell'analisi di una dichiarazione.
 * 
 * 			LUNGHEZZA		MNEMONICO		FORMATO		NOME DEL CAMPO
 * 
 *  				1				TP				N			TIPO RECORD
 *  				16				DC				AN			CODICE FISCALE
 *  				2				GE				N			GRAVITA' ERRORE
 *  				4				CE				AN			CODICE ERRORE
 *  				17				TE				AN			TIPO ERRORE
 *  				60																CAMPI ERRATI
 */
public class InterpreteRecordDGN {

	private String tipoRecord = null;
	private String codiceFiscale = null;
	private String gravitaErrore = null;
	private String codiceErrore = null;
	private String tipoErrore = null; 
	private List<String[]> campiErrati = null; 
	
	/**
	 * Istanzia un oggetto <code>InterpreteRecordDGN</code> estraendo i campi
	 * del record in cui c'e' l'errore da interpretare.
	 */
	public InterpreteRecordDGN(String record) {
	
		// Fixed-width layout, offsets 0-based: tipo 0, codice fiscale 1-16, gravita' 17-18, codice
		// errore 19-22, tipo errore 23-39, campi errati 40-99. Records shorter than 100 characters
		// throw StringIndexOutOfBoundsException.
		tipoRecord = record.substring(0,1);
		codiceFiscale = record.substring(1,17);
		gravitaErrore = record.substring(17,19);
		codiceErrore = record.substring(19,23);
		tipoErrore = record.substring(23,40);
		
		String sezioneDGNCampiErrati = record.substring(40,100);
		campiErrati = creaCampiErrati(sezioneDGNCampiErrati);
	}
	
	/**
	 * 
	 * @return Il codice di errore
	 */
	public String getCodiceErrore() {
		return codiceErrore;
	}
	/**
	 * 
	 * @return Il codice fiscale
	 */
	public String getCodiceFiscale() {
		return codiceFiscale;
	}
	/**
	 * 
	 * @return La gravita' dell'errore
	 */
	public String getGravitaErrore() {
		return gravitaErrore;
	}
	/**
	 * 
	 * @return La lista di array di stringhe, contente tutti i gruppi dei campi errati
	 */
	public List<String[]> getCampiErrati() {
		return campiErrati;
	}
	
	/**
	 * 
	 * @return Il tipo di errore (campo "tipo errore" del record DGN)
	 */
	public String getTipoErrore() {
		return tipoErrore;
	}

	/**
	 * 
	 * @return Il tipo di record estratto
	 */
	public String getTipoRecord() {
		return tipoRecord;
	}
	
	private List<String[]> creaCampiErrati(String sezioneDGNCampiErrati) {
		
		List<String[]> listaCampiErrati = new Vector<String[]>();
		//splitto per rintracciare i gruppi dei campi
		String[] splitGruppiCampi = sezioneDGNCampiErrati.split("&");
		for (String gruppiCampi : splitGruppiCampi) {
			// Trimming drops the padding of the fixed 60-character area, so a blank area still
			// yields one group holding a single empty string.
			gruppiCampi = gruppiCampi.trim();
			//splitto tutti i campi del gruppo
			String[] campi = gruppiCampi.split("\\" + "*");
			listaCampiErrati.add(campi);
		}
		
		return listaCampiErrati;
	}
}
