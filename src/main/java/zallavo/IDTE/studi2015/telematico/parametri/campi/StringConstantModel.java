/*
 * Field whose value is always the specification constant. setValore accepts only text that equals
 * the constant after trimming and stores the constant itself, and the default is also the
 * constant.
 */
package zallavo.IDTE.studi2015.telematico.parametri.campi;

import zallavo.IDTE.studi2015.telematico.parametri.anomalie.ControlloFormaleException;

/**
 * Campo a valore fisso: vale sempre la costante della specifica, e un valore diverso da' l'errore
 * "012".
 */
public class StringConstantModel extends AlfaNumericModel {

	private String costante;

	public StringConstantModel(String codice, String descrizione, int lunghezza, String costante) {
		super(codice, descrizione, lunghezza);
		this.costante = costante;
		setValorePredefinito();
	}

	public String getValorePredefinito() {
		return costante;
	}

	public boolean isValorePredefinito() {
		return getValue().equals(costante);
	}

	public void setValore(String value) throws ControlloFormaleException {
		// Spaces around the input are ignored, so " X " matches the constant "X"; null or any
		// other text is rejected with SCARTO.
		if (value == null || !value.trim().equals(costante)) {
			errore = ERR_VALNONAMM;
			gravitaErrore = SCARTO;
			throw new ControlloFormaleException(value);
		}
		valore = costante;
	}

	public void setValorePredefinito() {
		valore = costante;
	}
}
