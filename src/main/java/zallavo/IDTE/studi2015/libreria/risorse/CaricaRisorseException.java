package zallavo.IDTE.studi2015.libreria.risorse;

/**
 * Errore nel caricamento di una risorsa di configurazione.
 */
public class CaricaRisorseException extends Exception {

	public CaricaRisorseException(String message) {
		super(message);
	}

	/**
	 * Keeps the cause, so the original stack trace survives the wrap.
	 */
	public CaricaRisorseException(Throwable cause) {
		super(cause);
	}
}
