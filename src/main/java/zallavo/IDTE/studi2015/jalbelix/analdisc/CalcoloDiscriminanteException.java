package zallavo.IDTE.studi2015.jalbelix.analdisc;

/**
 * Errore dell'analisi discriminante (risorsa dei coefficienti assente o errata, matrici non
 * congruenti).
 */
public class CalcoloDiscriminanteException extends Exception {

	/**
	 * A fixed value keeps serialized instances readable while the fields stay unchanged.
	 */
	private static final long serialVersionUID = 1L;

	public CalcoloDiscriminanteException(String messaggio) {
		super(messaggio);
	}

	public CalcoloDiscriminanteException(Throwable causa) {
		super(causa);
	}
}
