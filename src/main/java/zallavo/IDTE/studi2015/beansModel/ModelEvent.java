package zallavo.IDTE.studi2015.beansModel;

import java.util.EventObject;

/**
 * Evento di modifica del valore di un GericoModel; la sorgente e' il modello modificato.
 */
public class ModelEvent extends EventObject {

	/**
	 * EventObject is Serializable, so a fixed version id is declared.
	 */
	private static final long serialVersionUID = 1L;

	public ModelEvent(GericoModel source) {
		super(source);
	}
}
