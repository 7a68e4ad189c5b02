package zallavo.IDTE.studi2015.motore.calcolo.exception;

/**
 * Il valore calcolato di un indicatore non e' calcolabile (infinito: divisione per zero di un
 * numeratore non nullo).
 */
public class IndicatoreNonCalcolabileException extends Exception {

	/**
	 * Keep at 1 while the serialized form is unchanged, so older serialized copies still
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;
}
