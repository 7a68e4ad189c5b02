package jalbelix;

/**
 * Numero di righe o di colonne non positivo nella costruzione di una Matrice.
 */
public class DimensioneMatriceErrataException extends MatriceException {

	/**
	 * Fixed message only; the offending row and column counts are not carried.
	 */
	public DimensioneMatriceErrataException() {
		super("Dimensione della matrice errata");
	}
}
