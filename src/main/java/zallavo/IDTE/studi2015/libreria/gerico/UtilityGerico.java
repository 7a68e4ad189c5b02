package zallavo.IDTE.studi2015.libreria.gerico;

import zallavo.IDTE.studi2015.libreria.gerico.utility.studix.IsX;
import zallavo.IDTE.studi2015.modelSession.Posizione;

/**
 * Metodi di servizio sugli studi e sui loro campi.
 */
public class UtilityGerico {

	/**
	 * La tipologia di reddito del modello di dichiarazione: 2 (lavoro autonomo) per i modelli 1, 4
	 * e 8, 1 (impresa) per 2, 3, 5, 6, 7, 9 e 10; un altro modello solleva
	 * IllegalArgumentException. Chiamante: studi.EstraiValori.getCodiceStudioDaCodiceAttivita.
	 */
	public static int modelloDichiarazioneToTipologiaReddito(int modelloDichiarazione) {
		switch (modelloDichiarazione) {
			case 1:
			case 4:
			case 8:
				return 2;
			case 2:
			case 3:
			case 5:
			case 6:
			case 7:
			case 9:
			case 10:
				return 1;
			default:
				throw new IllegalArgumentException("Modello di dichiarazione non valido: " + modelloDichiarazione);
		}
	}

	/**
	 * Il codice attivita' reale di quello della chiave: per gli studi X ("X" e i caratteri 1-5) il
	 * codice dell'elenco di IsX, gli altri restano come sono. Chiamante: studi.ModSettore.
	 */
	public static String getCodiceAttivitaDaSpecifica(String codiceAttivita) {
		// Only codes starting with an upper-case "X" are rewritten. The digits 0 to 9 are tried in
		// turn and the first code found in the IsX list wins. For example, "X1234" tries "01234",
		// then "11234", and so on. An empty code is returned as it is.
		if (codiceAttivita.startsWith("X")) {
			for (char c = '0'; c <= '9'; c++) {
				if (IsX.isPotenzialmenteCodiceAttivitaDaStudioX(c + codiceAttivita.substring(1)))
					return c + codiceAttivita.substring(1);
			}
		}
		return codiceAttivita;
	}

	/**
	 * Vero se un campo del quadro multiplo, diverso dal numero dei quadri, e' compilato. Chiamante:
	 * studi.ModSettore (errore 800).
	 */
	public static boolean isQuadroMultiploCompilato(Posizione posizione) {
		for (String codice : posizione.getCodiciQuadroMultiplo()) {
			// The number-of-quadri field is skipped, so a quadro with only its count filled is not
			// compiled. An empty list of codes gives false.
			if (!codice.equals(posizione.getCodiceNumeroQM()) && !posizione.getCampo(codice).isDefaultValue())
				return true;
		}
		return false;
	}

	/**
	 * Solo "1" e' vero. Chiamante: studi.ConfrontoDichiaratoCalcolato.
	 */
	public static boolean toBoolean(String valore) {
		return zallavo.IDTE.studi2015.telematico.parametri.libreria.gerico.UtilityGerico.toBoolean(valore);
	}

	/* Codici degli indicatori di coerenza e normalita' */

	/**
	 * Codici (tre cifre) degli indicatori di coerenza e normalita' che la mappatura di
	 * telematico.parametri.libreria.gerico.UtilityGerico non ha: quelli delle classi del motore
	 * (CODICE_INDICE).
	 */
	private static final java.util.Hashtable<String, String> CODICI_COERENZA = new java.util.Hashtable<String, String>();
	private static final java.util.Hashtable<String, String> CODICI_NORMALITA = new java.util.Hashtable<String, String>();

	static {
		CODICI_COERENZA.put("ResaSupCom", "057");
		CODICI_COERENZA.put("RicPresFo", "058");
		CODICI_COERENZA.put("RicPresNoFo", "059");
		CODICI_COERENZA.put("CostoBenz", "060");
		CODICI_COERENZA.put("AmmBeni", "061");
		// Codes 63 to 71 are stored under their own KC name: codice 63 puts key "KC063" with value
		// "063". The "0" prefix gives three digits only while codice stays below 100.
		for (int codice = 63; codice <= 71; codice++)
			CODICI_COERENZA.put("KC0" + codice, "0" + codice);
		CODICI_NORMALITA.put("VbsNE", "086");
	}

	/**
	 * Il codice KCnnn dell'indicatore di coerenza di nome indicato ("Ricarico" da' "KC041").
	 * Chiamante: motore.controller.CoerenzaCtrl.
	 */
	public static String getCodiceIndicatoreCoerenza(String nomeIndicatore) {
		// The local table is checked before the telematico mapping, so its entries take
		// precedence. Hashtable rejects a null name with NullPointerException.
		String codice = CODICI_COERENZA.get(nomeIndicatore);
		if (codice != null)
			return "KC" + codice;
		return zallavo.IDTE.studi2015.telematico.parametri.libreria.gerico.UtilityGerico.getCodiceIndicatoreCoerenza(nomeIndicatore);
	}

	/**
	 * Il codice KNnnn (KRnnn nel ricalcolo) dell'indicatore di normalita' di nome indicato
	 * ("VbsNE" da' "KN086"). Chiamante: motore.controller.NormalitaCtrl.
	 */
	public static String getCodiceIndicatoreNormalita(String nomeIndicatore, boolean isRicalcolo) {
		String codice = CODICI_NORMALITA.get(nomeIndicatore);
		// With isRicalcolo true, "VbsNE" gives "KR086".
		if (codice != null)
			return (isRicalcolo ? "KR" : "KN") + codice;
		return zallavo.IDTE.studi2015.telematico.parametri.libreria.gerico.UtilityGerico.getCodiceIndicatoreNormalita(nomeIndicatore, isRicalcolo);
	}
}
