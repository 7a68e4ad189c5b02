package zallavo.IDTE.studi2015.libreria.gerico.filtri;

/**
 * Errore nel caricamento o nella creazione dei filtri dell'applicazione.
 */
public class CaricamentoFiltriException extends Exception {

	public CaricamentoFiltriException(String message) {
		super(message);
	}

	/**
	 * Keeps the cause, so the original stack trace survives the wrap.
	 */
	public CaricamentoFiltriException(Throwable cause) {
		super(cause);
	}
}
