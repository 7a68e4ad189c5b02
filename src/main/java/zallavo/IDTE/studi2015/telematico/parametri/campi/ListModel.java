package zallavo.IDTE.studi2015.telematico.parametri.campi;

import zallavo.IDTE.studi2015.telematico.parametri.anomalie.ControlloFormaleException;

import java.util.Vector;

/**
 * Base dei campi a lista: il valore scelto si indica con la sua posizione nella lista (o, nelle
 * sottoclassi, con il codice che vi corrisponde). La posizione 0 e' il valore predefinito.
 */
public abstract class ListModel extends GericoModel {

	protected Vector objects;
	protected Object selectedObject;
	protected int indexSelectedObject;

	public ListModel(String codice, String descrizione, int lunghezza, Vector lista) {
		super(codice, descrizione, lunghezza);
		objects = lista;
		// Runs inside the base constructor: a subclass override executes before that subclass's
		// own fields are assigned.
		setValorePredefinito();
	}

	/**
	 * Dice se la posizione indicata e' ammessa.
	 */
	protected abstract boolean controlloValore(int index);

	/**
	 * Restituisce il valore da memorizzare per la scelta indicata.
	 */
	protected abstract String getValueObject(String valore);

	public Object getElementAt(int index) {
		if (objects == null || index < 0 || index >= objects.size())
			return null;
		return objects.elementAt(index);
	}

	public void setSelectedItem(Object oggetto) {
		selectedObject = oggetto;
		// -1 when the list is null or does not contain the item.
		indexSelectedObject = (objects == null) ? -1 : objects.indexOf(oggetto);
	}

	public String getFormattedValue() {
		return String.valueOf(indexSelectedObject);
	}

	public String getValorePredefinito() {
		return "0";
	}

	public boolean isValorePredefinito() {
		return indexSelectedObject == 0;
	}

	public boolean isDefaultValue() {
		return isValorePredefinito();
	}

	/**
	 * Errori: "012" valore vuoto o posizione non ammessa, "011" non numerico, "020" troppo lungo.
	 */
	public void setValore(String data) throws ControlloFormaleException {
		// The checks run in a fixed order: empty, non-numeric, length, admissibility. So an
		// overlong "abc" reports "011", not "020".
		if (data == null || data.equals("")) {
			errore = ERR_VALNONAMM;
			gravitaErrore = SCARTO_CONFERMABILE;
			throw new ControlloFormaleException(data);
		}
		int index;
		try {
			index = Integer.parseInt(data);
		} catch (NumberFormatException nfe) {
			errore = ERR_ERRNUMERICITA;
			gravitaErrore = SCARTO;
			throw new ControlloFormaleException(data);
		}
		// The length counts the sign too, so "-1" needs a field length of 2.
		if (data.length() > length()) {
			errore = ERR_CAMPOERRATO;
			gravitaErrore = SCARTO;
			throw new ControlloFormaleException(data);
		}
		if (!controlloValore(index)) {
			errore = ERR_VALNONAMM;
			gravitaErrore = SCARTO_CONFERMABILE;
			throw new ControlloFormaleException(data);
		}
		// If controlloValore allows an index outside the list, getElementAt gives null and
		// getValueObject receives null.
		setSelectedItem(getElementAt(index));
		// List elements must be Strings, otherwise this cast throws ClassCastException.
		valore = getValueObject((String) selectedObject);
	}

	/**
	 * Sceglie la prima voce; richiamato anche dal costruttore della base, quando la lista non c'e'
	 * ancora.
	 */
	public void setValorePredefinito() {
		setSelectedItem(getElementAt(0));
		// Forced to 0 even when the list is null or empty, where setSelectedItem would have left
		// -1.
		indexSelectedObject = 0;
		// Stores the position "0" directly, not the result of getValueObject as setValore does.
		valore = "0";
	}

	public void setValue(String data) throws ControlloFormaleException {
		setValore(data);
	}
}
