package zallavo.IDTE.studi2015.telematico.parametri.libreria.gerico;

import java.util.Hashtable;

/**
 * Studi il cui calcolo dipende dalla regione, ciascuno con il codice del campo del modello che porta
 * la regione. Gli studi di questa versione non ne hanno: la tabella e' vuota.
 */
public class CodiciRegionali {

	/**
	 * Keys must be stored in upper case: lookups upper-case the study code first.
	 */
	private static final Hashtable<String, String> CAMPI_REGIONE = new Hashtable<String, String>();

	public static boolean isCodiceStudioRegionale(String codiceStudio) {
		// With the table empty this is always false.
		return CAMPI_REGIONE.containsKey(codiceStudio.toUpperCase());
	}

	/**
	 * Il codice del campo con la regione, o null se lo studio non e' regionale.
	 */
	public static String getCodiceCampoRegioneDaModello(String codiceStudio) {
		// With the table empty this is always null.
		return CAMPI_REGIONE.get(codiceStudio.toUpperCase());
	}
}
