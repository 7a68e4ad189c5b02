package zallavo.IDTE.studi2015.telematico.parametri.campi;

import zallavo.IDTE.studi2015.telematico.parametri.anomalie.ControlloFormaleException;

/**
 * Testo di sole lettere (con spazi, apostrofi e trattini), memorizzato in maiuscolo.
 */
public class UpperCaseLettersModel extends AlfaNumericModel {

	public UpperCaseLettersModel(String codice, String descrizione, int lunghezza) {
		super(codice, descrizione, lunghezza);
	}

	/**
	 * Un carattere non ammesso da' l'errore "012".
	 */
	public void setValore(String value) throws ControlloFormaleException {
		// A null value skips both the check and the upper-casing.
		if (value != null) {
			for (int i = 0; i < value.length(); i++) {
				char c = value.charAt(i);
				// Unlike StringModel, digits are rejected and hyphens allowed.
				if (!Character.isLetter(c) && !Character.isWhitespace(c) && c != '\'' && c != '-') {
					errore = ERR_VALNONAMM;
					gravitaErrore = SCARTO;
					throw new ControlloFormaleException(value);
				}
			}
			// Upper-cased only after the check passes, e.g. "d'amico" becomes "D'AMICO";
			// toUpperCase() uses the default locale.
			value = value.toUpperCase();
		}
		super.setValore(value);
	}
}
