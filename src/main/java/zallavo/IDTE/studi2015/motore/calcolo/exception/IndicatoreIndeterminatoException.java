package zallavo.IDTE.studi2015.motore.calcolo.exception;

/**
 * Il valore calcolato di un indicatore e' indeterminato (NaN: zero diviso zero).
 */
public class IndicatoreIndeterminatoException extends Exception {

	/**
	 * Keep at 1 while the serialized form is unchanged, so older serialized copies still
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;
}
