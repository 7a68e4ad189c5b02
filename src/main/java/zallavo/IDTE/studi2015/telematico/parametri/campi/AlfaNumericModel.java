package zallavo.IDTE.studi2015.telematico.parametri.campi;

import zallavo.IDTE.studi2015.telematico.parametri.anomalie.ControlloFormaleException;

/**
 *
 *         la classe AlfaNumericModel rappresenta un Model di tipo AlfaNumerico, ed e' volta a rappresentare i campi della modulistica che contengono
 *         informazione di tipo AlfaNumerico. costruttore: AlfaNumericModel(String codice, String descrizione, int length)
 *           String codice: codice univoco del campo. String descrizione: utilizzato per fornire una descrizione testuale del campo. int
 *         length: utilizzato per indicare la lunghezza del campo, un eventuale assegnamento di una stringa maggiore di length sara' causa di
 *         errore.
 */
public class AlfaNumericModel extends GericoModel {
	private String valorePredefinito = "";

	// ************* COSTRUTTORE *******************************************************************
	/**
	 * Costruttore di un AlfaNumericModel associato al campo di cui deve contenere i dati.
	 * 
	 * @param codice
	 *            String : codice univoco del campo
	 * @param descrizione
	 *            String : da utilizzare per fornire una descrizione testuale del campo
	 * @param length
	 *            int : da utilizzare per indicare la lunghezza del campo
	 */
	public AlfaNumericModel(String codice, String descrizione, int length) {
		// The superclass constructor stores code, description and length before the default value
		// is applied.
		super(codice, descrizione, length);

		// This call is overridable. An override runs before the subclass's own field initializers,
		// so it must not rely on subclass fields. This class's valorePredefinito is already "" at
		// this point.
		setValorePredefinito();

	}

	// ************* METODI PUBBLICI ***************************************************************

	/**
	 * Restituisce il valore completato con spazi a destra fino alla lunghezza del campo. Puo' essere overridato se necessario.
	 * 
	 * @return String : value
	 */
	public String getFormattedValue() {
		// Pads with trailing spaces up to lunghezza, e.g. "AB" with length 5 gives "AB   ". A
		// longer value is returned as is.
		String va = getValue();
		int len = va.length();
		for (int i = len; i < lunghezza; i++)
			va = va + " ";
		return va;
	}

	// ************* GETTER PUBBLICI ***************************************************************

	/**
	 * Questo metodo da l'accesso al valore predefinito della stringa
	 * 
	 * @return String : valorePredefinito
	 */
	public String getValorePredefinito() {
		return valorePredefinito;
	}

	/**
	 * Questo metodo restituisce true se il valore corrente del modello e' il valore di default, false altrimenti
	 * 
	 * @return boolean
	 */
	public boolean isValorePredefinito() {
		// getValue() must not be null here, or equals throws.
		return getValue().equals(valorePredefinito);
	}

	// ************* SETTER PUBBLICI ***************************************************************

	/**
	 * Metodo che assegna a valore la stringa passata alla funzione solo se non nulla e non piu' lunga della lunghezza ammessa. Se le
	 * condizioni non sono soddisfatte imposta errore e gravita' e lancia un'eccezione.
	 * 
	 * 
	 * @param value
	 *            : la stringa da assegnare al campo.
	 * @throws ControlloFormaleException
	 *             se il valore e' incorretto
	 */
	public void setValore(String value) throws ControlloFormaleException {
		// On any rejection valore keeps its previous content, and the exception carries the
		// rejected value, which may be null.
		if (value == null) {
			errore = ERR_VALNONAMM;
			gravitaErrore = SCARTO_CONFERMABILE;
			throw new ControlloFormaleException(value);
		}
		int len = value.length();
		// An empty string passes both checks and is stored.
		if (len > length()) {
			errore = ERR_CAMPOERRATO;
			gravitaErrore = SCARTO;
			throw new ControlloFormaleException(value);
		}
		valore = value;
	}

	/**
	 * Questo metodo assegna a valore il valore di Default.
	 * 
	 * Nelle classi che estendono AlfaNumericModel va sovrascritto per personalizzare il comportamento desiderato, se occorre. Ad esempio se il
	 * valore di default e' espresso in termini di altri campi. E' ammesso richiamare funzioni di questa classe (perche c'e' l'override). Nella
	 * classe base e' valorePredefinito, che e' definito come stringa vuota.
	 * 
	 */
	public void setValorePredefinito() {
		// Unlike setValore, this sets valore directly, with no length check.
		valore = valorePredefinito;
	}

	public void setValue(String value) throws ControlloFormaleException {
		setValore(value);
	}

}
