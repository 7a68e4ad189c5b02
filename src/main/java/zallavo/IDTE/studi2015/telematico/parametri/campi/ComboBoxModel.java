/*
 * Combo-box field whose value is the position of the selected item: an index is valid when it lies
 * within the item list.
 */
package zallavo.IDTE.studi2015.telematico.parametri.campi;

import java.util.Vector;

public class ComboBoxModel extends ListModel {	

	public ComboBoxModel(String code, String errorDescription, int lunghezza,
			Vector listaIniziale) {
		super(code, errorDescription, lunghezza, listaIniziale);
	}

	protected boolean controlloValore(int index) {

		return (index < objects.size() && index >= 0);
	}

	/**
	 * Turns item text into its position as a string; e.g. the second item gives "1". Text that is
	 * not an item is stored and returned as is.
	 */
	protected String getValueObject (String valore) {
		int indice = objects.indexOf(valore);
		if (indice == -1) {
			this.valore = valore;
			return valore;
		}
		return String.valueOf(indice);
	}

}
