package zallavo.IDTE.studi2015.telematico.parametri.campi;

import zallavo.IDTE.studi2015.telematico.parametri.anomalie.ControlloFormaleException;

/**
 * Base dei campi numerici: il valore e' un intero in forma di stringa, riempito a sinistra con zeri
 * fino alla lunghezza del campo quando viene scritto sul record.
 */
public abstract class NumericModel extends GericoModel {

	public NumericModel(String codice, String descrizione, int lunghezza) {
		super(codice, descrizione, lunghezza);
	}

	public boolean isNumeric(String num) {
		try {
			Long.parseLong(num);
		} catch (NumberFormatException nfe) {
			return false;
		}
		return true;
	}

	public long getNumericValue() {
		// Throws NumberFormatException when the value is not an integer that fits a long.
		return Long.parseLong(getValue());
	}

	public double doubleValue() {
		return Double.parseDouble(getValue());
	}

	public String getFormattedValue() {
		StringBuffer sb = new StringBuffer(getValue());
		// Only pads: a longer value is returned unchanged. A sign is not moved, so "-5" with
		// length 4 gives "00-5".
		while (sb.length() < lunghezza)
			sb.insert(0, '0');
		return sb.toString();
	}

	public boolean isDefaultValue() {
		return isValorePredefinito();
	}

	public void setValue(String data) throws ControlloFormaleException {
		setValore(data);
	}
}
