package zallavo.IDTE.studi2015.telematico.parametri.utility;

import zallavo.IDTE.studi2015.telematico.parametri.anomalie.Anomalia;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.ControlloFormaleException;
import zallavo.IDTE.studi2015.telematico.parametri.campi.CodAttModel;
import zallavo.IDTE.studi2015.telematico.parametri.campi.CodFiscModel;
import zallavo.IDTE.studi2015.telematico.parametri.campi.RangeNumericModel;
import zallavo.IDTE.studi2015.telematico.parametri.modelSession.ChiaveAnnotazione;
import zallavo.IDTE.studi2015.telematico.parametri.modelSession.ChiaveStudio;

import java.util.Vector;

/**
 * All state is static and shared. The codAtt model, the anomaly vector and studi_x carry over
 * between calls, so concurrent use would mix records.
 */
public class CreaChiave{
	public static CodAttModel codAtt = null;
	public static String codiceStudio = null;
	static boolean info = false;
	static Vector anomalie = new Vector();

	/**
	 * Flag per i fioracio
	 * 
	 */
	private static boolean flag_fioraio = false;
	/**
	 * Flag per gli Studi "X"
	 * 
	 */
	private static boolean studi_x = false;
	/**
	 * Crea, una sola volta, il modello del codice attivita'
	 * 
	 */	  
	private static void creaBeanCodAtt(){
		// The info flag makes sure the CodAttModel is built only once, and later calls reuse it.
		if (info==false){
			info=true;
			codAtt = new CodAttModel("CodiceAttivita", "Codice attivita'", "S");
		}
	}
	/**
	 * Restituisce l'anno di presentazione della dichiarazione
	 * 
	 */	  
	public static String getAnno(String record){
		// Every getter reads a fixed position of a fixed-width record and throws
		// StringIndexOutOfBoundsException if the record is too short.
		return record.substring(91+4,91+8);
	}
	/**
	 * Restituisce il vettore delle anomalie
	 * 
	 */	  
	public static Vector getAnomalie(){
		return anomalie;
	}
	/**
	 * Restituisce il flag di attivita' di fioraio (SM40B)
	 * 
	 */	  
	public static String getAttivitaDiFioraioSM40B(String record){
		return record.substring(290,291);
	}
	/**
	 * Costruisce un bean Chiave con gli attributi del record passato e con l'attributo codice studio
	 * 
	 */	  
	public static ChiaveStudio getChiaveDoc(String recordChiave){
		ChiaveStudio chiave=null;
		String s_codiceFiscale = null;
		String s_codiceAttivita = null;
		String s_progressivo=null;
		int n_annoModello=0;
		String s_codiceStudio = null;
		String s_codiceAttivita_grcFile=null;

		s_codiceFiscale = CreaChiave.getCodFisc(recordChiave);
		s_codiceAttivita = CreaChiave.getCodAtt(recordChiave);
		s_progressivo = CreaChiave.getProg(recordChiave);

		try{
			// A year that is not numeric becomes 0 and does not abort the key.
			n_annoModello = Integer.parseInt(CreaChiave.getAnno(recordChiave));
		}catch (NumberFormatException ne){
			n_annoModello = 0;

		}
		CreaChiave.creaBeanCodAtt();
		try{
			if(CreaChiave.isCodAtt_x(s_codiceAttivita)){
				if(CreaChiave.isStudi_x(recordChiave)){
					// For X activity codes in a double-income S record, the first character is
					// replaced by "X", for example "620100" becomes "X20100".
					s_codiceAttivita_grcFile="X"+s_codiceAttivita.substring(1,6);
				}else{
					s_codiceAttivita_grcFile=s_codiceAttivita;
				}//fine else //
			}else{
				s_codiceAttivita_grcFile=s_codiceAttivita;
			}//fine else//
			codAtt.setValore(s_codiceAttivita_grcFile);
			s_codiceStudio = codAtt.getCodiceStudio();
		}catch (ControlloFormaleException cfe){
			// If the activity code fails the formal check, the study code becomes five blanks and
			// the key is still built.
			s_codiceStudio = "     ";            
		}
		chiave = new ChiaveStudio(s_codiceFiscale,n_annoModello,s_codiceAttivita_grcFile,s_progressivo,s_codiceStudio,s_codiceAttivita);
		return chiave;
	}
	/**
	 * Costruisce un bean Chiave con gli attributi del record passato dell'annotazione
	 * 
	 */	  
	public static ChiaveAnnotazione getChiaveDocAS(String recordChiaveAS, String tipoRecord)  throws IllegalArgumentException, ControlloFormaleException{
		ChiaveAnnotazione chiaveAS=null;
		//----------------------
		// Codice Fiscale
		//----------------------

		CodFiscModel codiceFiscaleModel = new CodFiscModel("CodiceFiscale", "Codice fiscale", true);
		try{
			codiceFiscaleModel.setValore(CreaChiave.getCodFisc(recordChiaveAS));
		} catch (ControlloFormaleException cfe){

			Anomalia anom = new Anomalia(new ChiaveStudio(CreaChiave.getCodFisc(recordChiaveAS)),tipoRecord,"scarto","813");
			// The anomaly vector holds at most one entry here, and slot 0 is overwritten with the
			// latest anomaly.
			if (anomalie.size() > 0)
				anomalie.setElementAt(anom, 0);
			else
				anomalie.insertElementAt(anom, 0);
			throw new ControlloFormaleException();

		}

		// Only the year 2010 is accepted; any other year records an anomaly and throws.
		RangeNumericModel AnnoModello = new RangeNumericModel("AnnoModello" , "Anno modello" , 4, 2010L, 2010L);
		try {
			AnnoModello.setValore(CreaChiave.getAnno(recordChiaveAS));
		} catch (ControlloFormaleException cfe){
			Anomalia anom = new Anomalia(new ChiaveStudio(CreaChiave.getCodFisc(recordChiaveAS)),tipoRecord,AnnoModello);
			if (anomalie.size() > 0)
				anomalie.setElementAt(anom, 0);
			else
				anomalie.insertElementAt(anom, 0);
			throw new ControlloFormaleException();
		}


		//Genera il bean chiave
		chiaveAS = new ChiaveAnnotazione(codiceFiscaleModel.getValue(),Integer.parseInt(AnnoModello.getValue()));
		return chiaveAS;
	}
	/**
	 * Restituisce il codice attivita' del record
	 * 
	 */	  
	public static String getCodAtt(String record){
		return record.substring(87+2,87+2+6);
	}
// comunica quale tipo di record è stato passato
	public static String getTipoRecord(String record) {
		return record.substring(0,1);
	}
	/**
	 * Restituisce il codice attivita relativo al 93
	 * 
	 */	  
	public static String getCodAtt93(String record){
		return record.substring(1845+47,1845+52);
	}
	/**
	 * Restituisce il codice fiscale
	 * 
	 */	  
	public static String getCodFisc(String record){
		// Characters 1 to 16 are trimmed and upper-cased, so padding and letter case do not affect
		// the tax code.
		return record.substring(1,17).trim().toUpperCase();
	}
	/**
	 * Restituisce il flag euro
	 * 
	 */	  
	public static boolean getFlagEuro(String record){
		// The flag's position depends on the record type, chosen by the first character (S, Q or
		// U). Any other type gives false.
		if (record.startsWith("S")) return record.substring(283+2,283+3).equals("1");
		if (record.startsWith("Q")) return record.substring(103+2,103+3).equals("1");
		if (record.startsWith("U")) return record.substring(652+2,652+3).equals("1");
		return false;
	}
	/**
	 * Restituisce il flag di non congruita'
	 * 
	 */	  
	public static boolean getFlagNonConformita(String record){
		if (record.startsWith("S")) return record.substring(284+2,284+3).equals("1");
		if (record.startsWith("Q")) return record.substring(104+2,104+3).equals("1");
		if (record.startsWith("U")) return record.substring(653+2,653+3).equals("1");
		return false;
	}
	/**
	 * Restituisce la richiesta calcolo marginale
	 * 
	 */	  
	public static String getFlagRichiestaMarginali(String record){
		return record.substring(1749+2,1749+3);
	}
	/**
	 * Restituisce il modello di dichiarazione utilizzato
	 * 
	 */	  
	public static String getModelloDichiarazione(String record) {
		return record.substring(99+2,99+4);
	}
	/**
	 * Restituisce il modello dei parametri utilizzato
	 * 
	 */	  
	public static String getModelloDichParametri(String record) {
		return record.substring(98+2,98+3);
	}
	/**
	 * Restituisce il flag di attivita' multipla
	 * 
	 */	  
	public static boolean getMultiAttivita(String recordQ) {
		return recordQ.substring(107+3,107+4).equals("1");   
	}
	/**
	 * Restituisce il flag di multipunto
	 * 
	 */	  
	public static boolean getMultipunto(String recordQ) {
		return recordQ.substring(106+3,106+4).equals("1");
	}
	/**
	 * Restituisce il flag di omocodice
	 * 
	 */	  
	public static boolean getOmocodice(String record){
		if (record.startsWith("S")) return record.substring(285+2,285+3).equals("1");
		if (record.startsWith("Q")) return record.substring(105+2,105+3).equals("1");
		if (record.startsWith("U")) return record.substring(655+2,655+3).equals("1");
		return false;
	}
	/**
	 * Restituisce il progessivo della pratica
	 * 
	 */	  
	public static String getProg(String record) {
		return record.substring(97+2,97+4);
	}
	/**
	 * Reads the same position as the first character of getProg.
	 */
	public static String getTipologiaContribuente(String record) {
		return record.substring(97+2,97+3);
	}
	/**
	 * Restituisce la percentuale attivita 2007
	 * 
	 */	  
	public static String getPercAtt2007(String record){
		return record.substring(1842+47,1842+50);
	}
	/**
	 * Restituisce il tipo di reddito in un modello dichiarativo
	 * 
	 */	  
	public static int getTipoReddInModDich(int modelloDich){

		// Models 1, 4 and 8 give 2, meaning double income; every other model gives 1.
		switch (modelloDich){
		case 1: 
			return 2;
		case 4: 
			return 2;
		case 8: 
			return 2;
		default:
			return 1;

		}  //end switch	   
	}
	/**
	 * Restituisce il tipo di reddito in un modello dichiarativo
	 * 
	 */	  
	public static int getTipoReddInModDich(String record){
		// Throws NumberFormatException if the two-character model field is not numeric.
		int mod_dich = Integer.parseInt(CreaChiave.getModelloDichiarazione(record));

		switch (mod_dich){
		case 1: 
			return 2;
		case 4: 
			return 2;
		case 8: 
			return 2;
		default:
			return 1;

		}  //end switch	   
	}
	public static String getTipoReddito2008(String record) {
		return record.substring(101+2,101+3);
	}
	public static String getTipoRedditoSG41U(String record) {
		return record.substring(235+2,235+3);
	}
	public static String getTipoRedditoTG53U(String record) {
		return record.substring(227+2,227+3);
	}
	public static String getTipoRedditoSG56U(String record) {
		return record.substring(233+2,233+3);
	}
	public static String getTipoRedditoSg73B(String record) {
		return record.substring(227+2,227+3);
	}
	public static String getTipoRedditoTG74U(String record) {
		return record.substring(237+2,237+3);
	}
	public static String getTipoRedditoTG82U(String record) {
		return record.substring(229+2,229+3);
	}
	public static String getTipoRedditoSG94U(String record) {
		return record.substring(231+2,231+3);
	}
	public static String getTipoRedditoTG87U(String record) {
		return record.substring(231+2,231+3);
	}
	public static String getTipoRedditoTK08U(String record) {
		return record.substring(234+2,234+3);
	}
	public static String getTipoRedditoTK16U(String record) {
		return record.substring(234+2,234+3);
	}
	public static String getTipoRedditoTK19U(String record) {
		return record.substring(239+2,239+3);
	}
	public static String getTipoRedditoTK23U(String record) {
		return record.substring(234+2,234+3);
	}
	public static String getTipoRedditoSK26U(String record) {
		return record.substring(239+2,239+3);
	}
	public static String getTipoRedditoSK30U(String record) {
		return record.substring(243+2,243+3);
	}
	public static String getTipoRedditoUK21U(String record) {
		return record.substring(242+2,242+3);
	}
	public static String getTipoRedditoSG99U(String record) {
		String sub=record.substring(244+2,244+3);
		return sub;
	}
	/**
	 * Restituisce se il codice attivita' appartiene agli studi di tipo 'X'
	 * 
	 */	  
	public static boolean isCodAtt_x(String codAtt){
		// The list is rebuilt on every call. Matching uses equals, so the code must be exactly six
		// characters with no padding.
		Vector v_XStudi = new Vector();
		v_XStudi.addElement("582100");
		v_XStudi.addElement("582900");
		v_XStudi.addElement("620100");
		v_XStudi.addElement("620200");
		v_XStudi.addElement("620300");
		v_XStudi.addElement("620909");
		v_XStudi.addElement("631111");
		v_XStudi.addElement("631119");
		v_XStudi.addElement("631130");
		v_XStudi.addElement("741021");
		v_XStudi.addElement("692013");
		v_XStudi.addElement("862203");
		v_XStudi.addElement("862206");
		v_XStudi.addElement("862209");
		v_XStudi.addElement("869011");
		v_XStudi.addElement("869012");

		if(v_XStudi.contains(codAtt)){
			return true;
		}else{
			return false;
		}
	}//fine metodo isCodAtt_x //    
	/**
	 * Restituisce se e' stata composta e quindi conteggiata la 'X' nelle variabili del riquadro VK
	 * 
	 */	  
	private static boolean isStudi_x(String record){
		String codiceAttivita = getCodAtt(record);

		// studi_x is recomputed only for S records. For other record types the value from the
		// previous call is returned unchanged.
		if(record.startsWith("S")&&isCodAtt_x(codiceAttivita)){
			int result = CreaChiave.getTipoReddInModDich(record);//recupero il tipo di reddito in base al modello di dich
			//se è un doppio reddito l'attività è composta
			if(result==2){
				studi_x = true;
			}else{
				//altrimenti
				studi_x = false;
			}//fine verifica tipo reddito//
		}else {
			//se non è dichiarazione studi ritorno false//
			if(record.startsWith("S")){
				studi_x=false;
			}//fine if//
		}//fine else//

		return studi_x;
	}//fine metodo isStudi_x //
}
