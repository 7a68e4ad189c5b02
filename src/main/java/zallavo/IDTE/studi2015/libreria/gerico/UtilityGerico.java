package zallavo.IDTE.studi2015.libreria.gerico;

/**
 * Metodi di servizio sugli studi e sui loro campi.
 */
public class UtilityGerico {

	/**
	 * Il codice del campo degli apprendisti dello studio, o null se lo studio non ne ha; la mappatura e' quella
	 * di telematico.parametri.libreria.gerico.UtilityGerico. Chiamante: controlli.WarningPopUpRiduzioniApprendisti.
	 */
	public static String getCampoApprendista(String codiceStudio) {
		return zallavo.IDTE.studi2015.telematico.parametri.libreria.gerico.UtilityGerico.getCampoApprendista(codiceStudio);
	}
}
