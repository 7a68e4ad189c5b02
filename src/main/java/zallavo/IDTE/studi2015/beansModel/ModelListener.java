package zallavo.IDTE.studi2015.beansModel;

import java.util.EventListener;

/**
 * Ascoltatore delle modifiche del valore di un GericoModel.
 */
public interface ModelListener extends EventListener {

	/**
	 * e.getSource() is the modified GericoModel.
	 */
	void modelChanged(ModelEvent e);
}
