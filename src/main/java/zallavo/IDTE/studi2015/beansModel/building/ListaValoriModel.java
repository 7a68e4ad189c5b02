package zallavo.IDTE.studi2015.beansModel.building;

import zallavo.IDTE.studi2015.beansModel.ListModelGerico;
import zallavo.IDTE.studi2015.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieRecord;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.ControlloFormaleException;

import java.util.List;
import java.util.Vector;

/**
 * Campo a lista del modello dello studio: il valore e' una delle chiavi della lista, o il valore
 * vuoto di default; per le chiavi numeriche conta il numero ("01" sceglie "1"). Una chiave
 * assente da' l'errore "012". Il valore di stampa e' la descrizione della chiave scelta.
 */
public class ListaValoriModel extends ListModelGerico {

	private static final String DEFAULT_VALUE = "";
	private final List<String> descrizioni;

	public ListaValoriModel(String id, String code, String errorDescription, int length, List<String> chiavi, List<String> descrizioni, TipologieRecord tipoRecord) {
		// The keys are copied, so inserting the default leaves the caller's list unchanged.
		super(id, code, errorDescription, length, new Vector<String>(chiavi), tipoRecord);
		// With the default at index 0, key i sits at i+1; getPrintValue subtracts 1 for this.
		objects.insertElementAt(DEFAULT_VALUE, 0);
		this.descrizioni = descrizioni;
		setDefaultValue();
	}

	public String getFormattedValue() {
		return MetodiUtili.formattaStringa(getValue(), length, MetodiUtili.DESTRA, ' ');
	}

	public String getPrintValue() {
		return isDefaultValue() ? DEFAULT_VALUE : descrizioni.get(indexSelectedObject - 1);
	}

	public boolean isDefaultValue() {
		return getValue().equals(DEFAULT_VALUE);
	}

	public void setDefaultValue() {
		setSelectedItem(DEFAULT_VALUE);
	}

	public void setValue(String s) throws ControlloFormaleException {
		String valore = s.trim();
		if (valore.equals(DEFAULT_VALUE)) {
			setDefaultValue();
			return;
		}
		for (Object chiave : objects) {
			// The first match wins: "001" selects "1" or "01", whichever comes first. At most 18
			// digits keeps parseLong from overflowing.
			if (valore.equals(chiave) || (isNumero(valore) && isNumero((String) chiave) && Long.parseLong(valore) == Long.parseLong((String) chiave))) {
				setSelectedItem(chiave);
				return;
			}
		}
		// This is set before throwing, so the anomaly gets "012".
		codiceErrore = "012";
		throw new ControlloFormaleException("Il campo " + MetodiUtili.controllaCodice(code, description) + " non e' valido.");
	}

	private static boolean isNumero(String s) {
		return s.matches("[0-9]{1,18}");
	}
}
