package zallavo.IDTE.studi2015.telematico.parametri.utility;

import zallavo.IDTE.studi2015.telematico.parametri.campi.ComboBoxFile;
import zallavo.IDTE.studi2015.telematico.parametri.campi.GericoModel;
import zallavo.IDTE.studi2015.telematico.parametri.libreria.gerico.CodiciRegionali;
import zallavo.IDTE.studi2015.telematico.parametri.libreria.gerico.UtilityGerico;

import java.util.Hashtable;

/**
 * Works out the double-income and regional flags for one study once, when it is built. The getters
 * only return the stored values.
 */
public class BeanStudioInElaborazione{
	
	private String codiceStudio;
	private boolean doppioReddito = false;
	private String tipoReddito = "0";
	private boolean calcoloRegionale = false;
	private String codiceRegione = "";
	private Hashtable<String,GericoModel> hashcampi = null;
	
	/**
	 * Costruttore
	 * @param codiceStudio : codice dello studio di settore
	 * @param hashcampi: hashtable contenente tutti i modelli
	 */
	public BeanStudioInElaborazione(String codiceStudio,Hashtable<String,GericoModel> hashcampi){
		this.hashcampi = hashcampi;
		this.codiceStudio = codiceStudio;
		
		/*carico il flag doppio reddito*/
		this.doppioReddito = UtilityGerico.hasDoppioQuadroContabile(codiceStudio);
		// The field key "TipRedd" is read only when the study has a double accounting section;
		// otherwise the type stays "0".
		this.tipoReddito = this.doppioReddito?impostaTipoReddito():"0";
		
		/*carico il flag calcolo regionale*/
		this.calcoloRegionale = CodiciRegionali.isCodiceStudioRegionale(codiceStudio);
		// The region code is looked up only for regional studies; otherwise it stays the empty
		// string.
		this.codiceRegione = this.calcoloRegionale?impostaCodiceRegione():"";
	}//fine costruttore//
	
	/**
	 * Metodo richiamato dal costruttore che recupera il tipo di doppio reddito dell'elaborazione
	 * se la dichiarazione ha il doppio reddito
	 * @return String
	 */
	private String impostaTipoReddito (){
		
		String tipoRedd = "0";//default
		//cerco il campo tipo reddito
		GericoModel gm = this.hashcampi.get("TipRedd");
		if(gm!=null){
			//se ho trovato il campo prendo il valore
			tipoRedd =gm.getValue();
		}//fine if//
		return tipoRedd;
	}//fine metodo impostaTipoReddito

	/**
	 * metodo che recupera il codice regione dalla dichiarazione
	 * @return : codice regione
	 */
	private String impostaCodiceRegione(){
		
		//recupero il nome del campo che contiene il codice regione
		String codiceCampoReg = CodiciRegionali.getCodiceCampoRegioneDaModello(this.codiceStudio);
		
		/*recupero il campo che contiene il codice regione e valorizzo*/
		ComboBoxFile gm= (ComboBoxFile) hashcampi.get(codiceCampoReg);
		// Only the first two characters of the combo value are kept and trimmed. The cast assumes
		// the field found is a ComboBoxFile, and a value shorter than two characters throws here.
		String valoreCampoReg = (gm!=null)?(gm.getValue()).substring(0, 2).trim():"";
		if(valoreCampoReg.length()==0){
			return "";
		}
		
		//riporto il codice sempre a due cifre
		int i = Integer.parseInt(valoreCampoReg);
		// Pads to two digits: "5 " becomes 5 and then "05", while "12" stays "12".
		String codice = (i<10)?"0".concat(Integer.toString(i)):Integer.toString(i);
		return codice;
	}//fine metodo impostaCodiceRegione
	
	/**
	 * @return the codiceStudio
	 */
	public String getCodiceStudio() {
		return codiceStudio;
	}
	/**
	 * @return the doppioReddito
	 */
	public boolean isDoppioReddito() {
		return doppioReddito;
	}
	/**
	 * @return the tipoReddito
	 */
	public String getTipoReddito() {
		return tipoReddito;
	}
	/**
	 * @return the calcoloRegionale
	 */
	public boolean isCalcoloRegionale() {
		return calcoloRegionale;
	}

	/**
	 * @return the codiceRegione
	 */
	public String getCodiceRegione() {
		return codiceRegione;
	}
	
}//fine Classe BeanStudioInElaborazione
