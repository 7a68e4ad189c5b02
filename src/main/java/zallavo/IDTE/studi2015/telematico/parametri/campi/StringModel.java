package zallavo.IDTE.studi2015.telematico.parametri.campi;

import zallavo.IDTE.studi2015.telematico.parametri.anomalie.ControlloFormaleException;

/**
 * Testo libero fatto di lettere, cifre, spazi e apostrofi, lungo al piu' quanto il campo.
 */
public class StringModel extends AlfaNumericModel {

	/**
	 * The length limit is left to the superclass; this class only adds the character check.
	 */
	public StringModel(String codice, String descrizione, int lunghezza) {
		super(codice, descrizione, lunghezza);
	}

	/**
	 * Un carattere non ammesso da' l'errore "012".
	 */
	public void setValore(String value) throws ControlloFormaleException {
		if (value != null) {
			for (int i = 0; i < value.length(); i++) {
				char c = value.charAt(i);
				// Character classes are Unicode-wide, so accented letters, other scripts' digits
				// and any whitespace (tabs included) pass.
				if (!Character.isLetterOrDigit(c) && !Character.isWhitespace(c) && c != '\'') {
					// Error code and severity are set before throwing, so the caller can read them
					// from the field.
					errore = ERR_VALNONAMM;
					gravitaErrore = SCARTO;
					throw new ControlloFormaleException(value);
				}
			}
		}
		// A null value skips the check and goes straight to the superclass.
		super.setValore(value);
	}
}
