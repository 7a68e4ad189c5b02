/*
 * Integer field limited to an inclusive range, with the minimum as its default. setValore checks
 * numeric form, then length, then range, and stores the text only when all three pass.
 */
package zallavo.IDTE.studi2015.telematico.parametri.campi;

import zallavo.IDTE.studi2015.telematico.parametri.anomalie.ControlloFormaleException;

/**
 * Campo numerico intero compreso tra un minimo e un massimo; il valore predefinito e' il minimo.
 */
public class RangeNumericModel extends NumericModel {

	private long valoreMinimo;
	private long valoreMassimo;

	public RangeNumericModel(String codice, String descrizione, int lunghezza, long valoreMinimo, long valoreMassimo) {
		super(codice, descrizione, lunghezza);
		this.valoreMinimo = valoreMinimo;
		this.valoreMassimo = valoreMassimo;
		// This runs after the bounds are assigned, so valore starts out as the real minimum.
		setValorePredefinito();
	}

	public String getValorePredefinito() {
		return String.valueOf(valoreMinimo);
	}

	public boolean isValorePredefinito() {
		return getNumericValue() == valoreMinimo;
	}

	/**
	 * Errori: "011" valore non numerico, "020" lunghezza oltre quella del campo, "012" fuori
	 * dall'intervallo.
	 */
	public void setValore(String data) throws ControlloFormaleException {
		if (data == null || !isNumeric(data)) {
			errore = ERR_ERRNUMERICITA;
			gravitaErrore = SCARTO;
			throw new ControlloFormaleException(data);
		}
		// Length counts the characters of the text as given, so a sign or leading zeros count
		// toward it: "-5" takes two.
		if (data.length() > length()) {
			errore = ERR_CAMPOERRATO;
			gravitaErrore = SCARTO;
			throw new ControlloFormaleException(data);
		}
		long numero = Long.parseLong(data);
		// Both bounds are inclusive: with bounds 1 and 99, "0" and "100" fail, while "1" and "99"
		// pass.
		if (numero < valoreMinimo || numero > valoreMassimo) {
			errore = ERR_VALNONAMM;
			gravitaErrore = SCARTO;
			throw new ControlloFormaleException(data);
		}
		valore = data;
	}

	public void setValorePredefinito() {
		valore = String.valueOf(valoreMinimo);
	}
}
