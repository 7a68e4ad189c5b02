package zallavo.IDTE.studi2015.beansModel;

import zallavo.IDTE.studi2015.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieRecord;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.ControlloFormaleException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Campo del codice catastale di un comune: sono ammessi solo i codici del file dei valori (una
 * riga per comune, "codice*..."; conta il primo elemento), oltre al valore vuoto di default.
 * Ogni file si legge una volta sola. Un codice non in elenco da' l'errore "012".
 */
public class CodiceCatastaleModel3 extends ListModelGerico {

	private static final String DEFAULT_VALUE = "";
	/**
	 * This cache is shared by all instances and keyed by file path. Models built from the same
	 * file receive the same Vector.
	 */
	private static final Map<String, Vector<String>> codiciPerFile = new HashMap<String, Vector<String>>();

	public CodiceCatastaleModel3(String id, String code, String errorDescription, int length, String file, TipologieRecord tipoRecord) throws IOException {
		super(id, code, errorDescription, length, leggiCodici(file), tipoRecord);
		setDefaultValue();
	}

	/**
	 * Synchronized so that concurrent constructors neither read a file twice nor race on the
	 * HashMap.
	 */
	private static synchronized Vector<String> leggiCodici(String file) throws IOException {
		Vector<String> codici = codiciPerFile.get(file);
		if (codici == null) {
			codici = new Vector<String>();
			// The default comes first, so "" is always an accepted value.
			codici.addElement(DEFAULT_VALUE);
			for (String riga : MetodiUtili.getInformazioniModel(file)) {
				StringTokenizer strTok = new StringTokenizer(riga, "*");
				// A line with no tokens, such as "" or "*", adds nothing.
				if (strTok.hasMoreTokens())
					codici.addElement(strTok.nextToken().trim().toUpperCase());
			}
			codiciPerFile.put(file, codici);
		}
		return codici;
	}

	/**
	 * Il codice, con gli spazi finali fino alla lunghezza del campo.
	 */
	public String getFormattedValue() {
		return MetodiUtili.formattaStringa(getValue(), length, MetodiUtili.DESTRA, ' ');
	}

	public boolean isDefaultValue() {
		return getValue().equals(DEFAULT_VALUE);
	}

	public void setDefaultValue() {
		setSelectedItem(DEFAULT_VALUE);
	}

	public void setValue(String s) throws ControlloFormaleException {
		// s must not be null.
		String codice = s.trim().toUpperCase();
		if (codice.equals(DEFAULT_VALUE)) {
			setDefaultValue();
		} else if (objects.contains(codice)) {
			setSelectedItem(codice);
		} else {
			// This is set before throwing, so the anomaly built from getCodiceErrore gets "012".
			codiceErrore = "012";
			throw new ControlloFormaleException("Il campo " + MetodiUtili.controllaCodice(code, description) + " non e' valido.");
		}
	}
}
