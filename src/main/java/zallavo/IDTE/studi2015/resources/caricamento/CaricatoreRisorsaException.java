package zallavo.IDTE.studi2015.resources.caricamento;

/**
 * Errore nel caricamento di una risorsa del calcolo (matrici, coefficienti, soglie...).
 */
public class CaricatoreRisorsaException extends Exception {

	public CaricatoreRisorsaException(String message) {
		super(message);
	}

	/**
	 * Wraps a lower-level failure, for example the ResourceServiceException of a resource load.
	 */
	public CaricatoreRisorsaException(Throwable cause) {
		super(cause);
	}
}
