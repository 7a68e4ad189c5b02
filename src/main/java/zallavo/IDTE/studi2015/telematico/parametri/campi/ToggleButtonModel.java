/*
 * Holds a one-character checkbox value that only accepts "0" or "1". setValue and setValore run
 * the same check, and isDefaultValue gives the same answer as isValorePredefinito, which compares
 * getValue() with "0".
 */
package zallavo.IDTE.studi2015.telematico.parametri.campi;

import zallavo.IDTE.studi2015.telematico.parametri.anomalie.ControlloFormaleException;

/**
 * Casella di spunta: un carattere, "1" se barrata, "0" (predefinito) altrimenti.
 */
public class ToggleButtonModel extends ButtonModel {

	public ToggleButtonModel(String codice, String descrizione) {
		super(codice, descrizione, 1);
	}

	public String getValorePredefinito() {
		return "0";
	}

	public boolean isValorePredefinito() {
		return getValue().equals("0");
	}

	public boolean isDefaultValue() {
		return isValorePredefinito();
	}

	/**
	 * Ammette solo "0" e "1"; altrimenti errore "012".
	 */
	public void setValore(String data) throws ControlloFormaleException {
		// The literal is on the left of each equals, so a null data fails the check and throws
		// ControlloFormaleException instead of a NullPointerException.
		if (!"0".equals(data) && !"1".equals(data)) {
			errore = ERR_VALNONAMM;
			gravitaErrore = SCARTO;
			throw new ControlloFormaleException(data);
		}
		// The value is stored directly and the parent's setValore is not called.
		valore = data;
	}

	public void setValorePredefinito() {
		valore = "0";
	}

	public void setValue(String data) throws ControlloFormaleException {
		setValore(data);
	}
}
