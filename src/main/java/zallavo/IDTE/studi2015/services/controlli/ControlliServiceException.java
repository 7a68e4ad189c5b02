package zallavo.IDTE.studi2015.services.controlli;

/**
 * Errore nella creazione delle specifiche dei controlli dal modello dello studio.
 */
public class ControlliServiceException extends Exception {

	/**
	 * Keeps only a message, no cause.
	 */
	public ControlliServiceException(String message) {
		super(message);
	}
}
