/*
 * Tests Matrice multiplication, subtraction, transposition, its size and index exceptions, and
 * toString on rows with no columns. crea fills matrices, and attendi checks the exact exception
 * class that an operation throws.
 */
package jalbelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class MatriceTest {

	/**
	 * Values fill the matrix in row-major order: index i goes to row i / colonne and column i %
	 * colonne. With no values the cells keep their initial content.
	 */
	private static Matrice crea(int righe, int colonne, double... valori) throws MatriceException {
		Matrice m = new Matrice(righe, colonne);
		for (int i = 0; i < valori.length; i++)
			m.setElementAt(i / colonne, i % colonne, valori[i]);
		return m;
	}

	@Test
	public void moltiplicaSottraiTraspone() throws MatriceException {
		Matrice a = crea(2, 3, 1, 2, 3, 4, 5, 6);
		Matrice b = crea(3, 2, 7, 8, 9, 10, 11, 12);

		Matrice prodotto = a.moltiplica(b);
		assertEquals(2, prodotto.righe);
		assertEquals(2, prodotto.colonne);
		// Row 0 of a times column 0 of b: 1*7 + 2*9 + 3*11 = 58.
		assertEquals(58, prodotto.elementAt(0, 0), 0);
		assertEquals(64, prodotto.elementAt(0, 1), 0);
		assertEquals(139, prodotto.elementAt(1, 0), 0);
		assertEquals(154, prodotto.elementAt(1, 1), 0);

		Matrice trasposta = b.trasposta();
		assertEquals(2, trasposta.righe);
		assertEquals(9, trasposta.elementAt(0, 1), 0);
		Matrice differenza = a.sottrai(trasposta);
		// The transpose of b has rows 7 9 11 and 8 10 12, so a minus it gives 1 - 7 = -6 at the
		// start and 6 - 12 = -6 at the end.
		assertEquals(-6, differenza.elementAt(0, 0), 0);
		assertEquals(-6, differenza.elementAt(1, 2), 0);
	}

	@Test
	public void erroriDiDimensioneEDiIndice() throws MatriceException {
		Matrice a = crea(2, 3);
		attendi(DimensioneMatriceErrataException.class, () -> new Matrice(0, 3));
		attendi(IndiceRigaMatriceOutOfRange.class, () -> a.elementAt(2, 0));
		attendi(IndiceColonnaMatriceOutOfRange.class, () -> a.setElementAt(1, 3, 1));
		// a has 3 columns but the other matrix has 2 rows, so the product is rejected. Subtraction
		// needs equal shapes, so 2x3 minus 3x2 also fails.
		attendi(MoltiplicaDimensioniMatriciNonCongruentiException.class, () -> a.moltiplica(crea(2, 3)));
		attendi(SottraiDimensioniMatriciNonCongruentiException.class, () -> a.sottrai(crea(3, 2)));
	}

	@Test
	public void stampaUnaMatriceSenzaColonne() {
		Matrice vuota = new Matrice();
		vuota.righe = 2;
		String a = System.getProperty("line.separator");
		assertEquals("[" + a + "[]" + a + "[]" + a + "]", vuota.toString());
	}

	private interface Operazione {
		void esegui() throws MatriceException;
	}

	private static void attendi(Class<? extends MatriceException> attesa, Operazione operazione) {
		try {
			operazione.esegui();
			fail("attesa " + attesa.getSimpleName());
		} catch (MatriceException e) {
			// The classes are compared for equality, so a subclass of the expected exception still
			// fails the test.
			assertEquals(attesa, e.getClass());
		}
	}
}
