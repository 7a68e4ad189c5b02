package jalbelix;

/**
 * Indice di colonna fuori dai limiti della Matrice.
 */
public class IndiceColonnaMatriceOutOfRange extends MatriceException {

	/**
	 * Fixed message only; the offending index value is not carried.
	 */
	public IndiceColonnaMatriceOutOfRange() {
		super("Indice di colonna fuori range");
	}
}
