package zallavo.IDTE.studi2015.telematico.parametri.campi;

import zallavo.IDTE.studi2015.telematico.parametri.anomalie.ControlloFormaleException;

/**
 * Importo con segno: il record porta solo le cifre e il campo gemello "..02" dice se e' negativo
 * (Posizione allora ne imposta il valore con il meno davanti). Sul record il segno non si scrive.
 */
public class ValutaNumericModelConSegno extends ValutaNumericModel {

	public ValutaNumericModelConSegno(String codice, String descrizione, int lunghezza) {
		super(codice, descrizione, lunghezza);
	}

	public String getFormattedValue() {
		StringBuffer sb = new StringBuffer(getValue().startsWith("-") ? getValue().substring(1) : getValue());
		while (sb.length() < lunghezza)
			sb.insert(0, '0');
		return sb.toString();
	}

	/**
	 * Come l'importo senza segno, ma ammette il meno davanti; la lunghezza conta le sole cifre.
	 */
	public void setValore(String data) throws ControlloFormaleException {
		if (data == null || !isNumeric(data)) {
			errore = ERR_ERRNUMERICITA;
			gravitaErrore = SCARTO;
			throw new ControlloFormaleException(data);
		}
		if ((data.startsWith("-") ? data.length() - 1 : data.length()) > length()) {
			errore = ERR_CAMPOERRATO;
			gravitaErrore = SCARTO;
			throw new ControlloFormaleException(data);
		}
		valore = data;
	}
}
