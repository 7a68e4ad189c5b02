package zallavo.IDTE.studi2015.resources;

/**
 * Risorsa non trovata o non decodificabile dal servizio delle risorse.
 */
public class ResourceServiceException extends Exception {

	public ResourceServiceException(String message) {
		super(message);
	}

	/**
	 * Keeps the underlying error as cause.
	 */
	public ResourceServiceException(String message, Throwable cause) {
		super(message, cause);
	}
}
