package zallavo.IDTE.studi2015.telematico.parametri.campi;

/**
 * Importo con segno: il record porta solo le cifre e il campo gemello "..02" dice se e' negativo
 * (Posizione allora ne imposta il valore con il meno davanti). Sul record il segno non si scrive.
 */
public class ValutaNumericModelConSegno extends ValutaNumericModel {

	public ValutaNumericModelConSegno(String codice, String descrizione, int lunghezza) {
		super(codice, descrizione, lunghezza);
	}

	public String getFormattedValue() {
		// Drops a leading minus and left-pads with zeros, e.g. "-42" in a 5-digit field gives
		// "00042". Longer values are not cut.
		StringBuffer sb = new StringBuffer(getValue().startsWith("-") ? getValue().substring(1) : getValue());
		while (sb.length() < lunghezza)
			sb.insert(0, '0');
		return sb.toString();
	}

	protected boolean isConSegno() {
		return true;
	}
}
