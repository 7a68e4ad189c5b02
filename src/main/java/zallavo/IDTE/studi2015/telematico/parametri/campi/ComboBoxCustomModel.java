/*
 * Combo-box field whose items, held by the parent list, are paired by position with code strings
 * in listaValori. setValore accepts either one of the codes or a number whose decimal form is a
 * code, then selects the item at that code's position. getFormattedValue and doubleValue read back
 * the code of the selected item.
 */
package zallavo.IDTE.studi2015.telematico.parametri.campi;

import zallavo.IDTE.studi2015.telematico.parametri.anomalie.ControlloFormaleException;

import java.util.Vector;

public class ComboBoxCustomModel extends ListModel {

	private Vector listaValori = null;

	private int indiceCorrente;

	private int defaultValue;

	public ComboBoxCustomModel(String code, String errorDescription, int lunghezza,
			Vector listaIniziale, Vector listaValori) {
		super(code, errorDescription, lunghezza, listaIniziale);
		this.listaValori = listaValori;
	}

	/**
	 * True when the decimal form of index is one of the codes, not when it is a valid position.
	 */
	protected boolean controlloValore(int index) {

		return listaValori.contains(String.valueOf(index));
	}

	/**
	 * Exact, case-sensitive match that records the matching position in indiceCorrente for
	 * setValore.
	 */
	public boolean controlloValore(String valoreCercato) {
		boolean esiste = false;

		for (int j = 0; j < listaValori.size(); j++) {
			esiste = ((String) listaValori.elementAt(j)).equals(valoreCercato);
			if (esiste){
				indiceCorrente = j;
				break;
			}
		}
		return esiste;

	}

	public double doubleValue() {
		double indice = 0.0;
		indice = Double
				.valueOf(
						(String) listaValori.elementAt(objects.
								indexOf(selectedObject))).doubleValue();
		return indice;
	}

	public String getFormattedValue() {
		return ((String) listaValori.elementAt(objects.indexOf(selectedObject)));
	}

	protected String getValueObject(String valore) {
		int indice = objects.indexOf(valore);
		if (indice == -1) {
			this.valore = valore;
			return valore;
		}
		return (String) listaValori.elementAt(indice);
	}

	public void setValore(String valore) throws ControlloFormaleException {
		if (valore.equals("")) {
			errore = ERR_VALNONAMM;
			gravitaErrore = SCARTO_CONFERMABILE;
			throw new ControlloFormaleException(valore);
		}

		// An exact code match selects its item and takes the code as value. Any other input goes
		// through the numeric, length and index checks.
		if (controlloValore(valore)) {
			setSelectedItem(getElementAt(indiceCorrente));
			this.valore = valore;
		} else {
			// Reached only when the text is not itself a code; e.g. "07" parses to 7 and is then
			// checked as the code "7".
			int index = 0;
			try {
				index = Integer.parseInt(valore);
			} catch (NumberFormatException nfe) {
				errore = ERR_ERRNUMERICITA;
				gravitaErrore = SCARTO;
				throw new ControlloFormaleException(valore);
			}

			if (valore.length() > length()) {
				errore = ERR_CAMPOERRATO;
				gravitaErrore = SCARTO;
				throw new ControlloFormaleException(valore);
			}

			if (!controlloValore(index)) {
				errore = ERR_VALNONAMM;
				gravitaErrore = SCARTO_CONFERMABILE;
				throw new ControlloFormaleException(valore);
			}

			// Selects the item at the code's position. getValueObject then returns "7" as is,
			// unless "7" equals some item text, in which case the code at that item's position is
			// returned.
			selectedObject = getElementAt(listaValori.indexOf(String.valueOf(index)));
			this.valore = getValueObject(String.valueOf(index));

		}
	}
	
	public void setValue(String input) throws ControlloFormaleException {
		setValore(input);
	}

	/**
	 * defaultValue is never assigned in this class, so it stays 0.
	 */
	public boolean isValorePredefinito() {
		return indexSelectedObject == defaultValue;
	}

}
