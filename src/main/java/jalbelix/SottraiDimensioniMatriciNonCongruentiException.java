package jalbelix;

/**
 * Differenza tra matrici di dimensioni diverse.
 */
public class SottraiDimensioniMatriciNonCongruentiException extends MatriceException {

	/**
	 * Fixed message; the two mismatched dimension pairs are not reported.
	 */
	public SottraiDimensioniMatriciNonCongruentiException() {
		super("Dimensioni delle matrici non congruenti per la sottrazione");
	}
}
