package jalbelix;

/**
 * Eccezione base delle operazioni su Matrice: dimensioni errate, indici fuori range, operandi
 * non congruenti.
 */
public class MatriceException extends Exception {

	/**
	 * Checked exception: callers must catch it or declare it, subclasses included.
	 */
	public MatriceException() {
		super();
	}

	public MatriceException(String message) {
		super(message);
	}
}
