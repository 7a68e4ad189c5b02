package zallavo.IDTE.studi2015.telematico.parametri.campi;

import zallavo.IDTE.studi2015.telematico.parametri.anomalie.ControlloFormaleException;

/**
 * Importo senza segno, predefinito 0. flagEuro dice se gli importi della posizione sono in euro
 * (Posizione lo imposta dal campo Euro).
 */
public class ValutaNumericModel extends NumericModel {

	/**
	 * Static, so one setting applies to every amount field at once, not per field.
	 */
	public static boolean flagEuro = true;

	public ValutaNumericModel(String codice, String descrizione, int lunghezza) {
		super(codice, descrizione, lunghezza);
	}

	public String getValorePredefinito() {
		return "0";
	}

	public boolean isValorePredefinito() {
		// The test is numeric, so "000" also counts as the default.
		return getNumericValue() == 0;
	}

	/**
	 * Errori: "011" valore non numerico, "020" segno meno in un importo senza segno o cifre oltre la
	 * lunghezza del campo.
	 */
	public void setValore(String data) throws ControlloFormaleException {
		// Null is reported as a numeric error "011", never as "020".
		if (data == null || !isNumeric(data)) {
			errore = ERR_ERRNUMERICITA;
			gravitaErrore = SCARTO;
			throw new ControlloFormaleException(data);
		}
		boolean negativo = data.startsWith("-");
		// The minus does not count toward the length: in a 5-digit signed field "-12345" is
		// accepted and "123456" rejected.
		if ((negativo && !isConSegno()) || (negativo ? data.length() - 1 : data.length()) > length()) {
			errore = ERR_CAMPOERRATO;
			gravitaErrore = SCARTO;
			throw new ControlloFormaleException(data);
		}
		valore = data;
	}

	/**
	 * Vero se l'importo ammette il meno davanti (ValutaNumericModelConSegno).
	 */
	protected boolean isConSegno() {
		// Overridden to true by the signed subclass; nothing else changes between the two.
		return false;
	}

	public void setValorePredefinito() {
		valore = "0";
	}
}
