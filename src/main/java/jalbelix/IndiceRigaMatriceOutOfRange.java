package jalbelix;

/**
 * Indice di riga fuori dai limiti della Matrice.
 */
public class IndiceRigaMatriceOutOfRange extends MatriceException {

	/**
	 * Fixed message; the rejected row index is not part of it.
	 */
	public IndiceRigaMatriceOutOfRange() {
		super("Indice di riga fuori range");
	}
}
