package jalbelix;

/**
 * Prodotto tra matrici in cui le colonne del primo fattore non sono pari alle righe del secondo.
 */
public class MoltiplicaDimensioniMatriciNonCongruentiException extends MatriceException {

	/**
	 * Fixed message; neither operand's dimensions are included in it.
	 */
	public MoltiplicaDimensioniMatriciNonCongruentiException() {
		super("Dimensioni delle matrici non congruenti per la moltiplicazione");
	}
}
