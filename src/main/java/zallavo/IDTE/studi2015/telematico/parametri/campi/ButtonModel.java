package zallavo.IDTE.studi2015.telematico.parametri.campi;

/**
 *
 * La classe ButtonModel estende GericoModel ed e` volta a rappresentare i campi della modulistica di tipo pulsante. costruttore:
 * ButtonModel(String codice, String descrizione, int lunghezza) String codice: codice univoco del campo. String descrizione: utilizzato per
 * fornire una descrizione testuale del campo. int lunghezza: utilizzato per indicare la lunghezza del campo.
 */
public abstract class ButtonModel extends GericoModel {

	// ************* COSTRUTTORE *******************************************************************

	/**
	 *
	 * Costruttore di un ButtonModel associato al campo di cui deve contenere i dati.
	 * 
	 * @param codice
	 *            String : codice univoco del campo
	 * @param descrizione
	 *            String : da utilizzare per fornire una descrizione testuale del campo
	 * @param length
	 *            int : da utilizzare per indicare la lunghezza del campo
	 */

	public ButtonModel(String codice, String descrizione, int length) {
		super(codice, descrizione, length);
	}

	// ************* METODI PUBBLICI ***************************************************************

	/**
	 *
	 * Funzione che restituisce il valore sotto forma di double.
	 * 
	 * @return double
	 */
	public double doubleValue() {
		// new Double(String) throws NumberFormatException for non-numeric text and
		// NullPointerException for null.
		return new Double(getValue());
	}

	/**
	 * Restituisce il valore del campo senza formattazione. Puo' essere overridato se necessario.
	 * 
	 * @return String : value
	 */
	public String getFormattedValue() {
		// Unlike the alphanumeric models, the value is not padded.
		return getValue();
	}

}
