package zallavo.IDTE.studi2015.telematico.parametri.anomalie;

/**
 *
 *         Eccezione utilizzata per interrompere un procedimento nei casi in cui si verificano incoerenze (di vario tipo) tra i dati digitati.
 */
public class NonCoerenzaException extends Exception {
	/**
	 * Carries no error code or severity, only an optional message.
	 */
	public NonCoerenzaException() {
		super();
	}

	public NonCoerenzaException(String s) {
		super(s);
	}
}
