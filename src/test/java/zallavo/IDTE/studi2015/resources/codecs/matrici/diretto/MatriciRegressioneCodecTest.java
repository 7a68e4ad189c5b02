/*
 * Decodes regression coefficient and inverse matrix text with the direct codecs and checks the
 * per-cluster matrices built from the value columns, an RMSE row found wherever it sits, and a
 * ResourceCodecException for a missing RMSE row, a short row or a non-square matrix.
 */
package zallavo.IDTE.studi2015.resources.codecs.matrici.diretto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import zallavo.IDTE.studi2015.resources.codecs.LinearResourceCodec;
import zallavo.IDTE.studi2015.resources.codecs.ResourceCodecException;
import zallavo.IDTE.studi2015.resources.codecs.matrici.diretto.coefficienti.RegCoeffCodec;
import zallavo.IDTE.studi2015.resources.codecs.matrici.diretto.coefficienti.RegCoeffUnicaCodec;
import zallavo.IDTE.studi2015.resources.codecs.matrici.diretto.matriciregressione.RegInvCodec;

import java.io.ByteArrayInputStream;

import jalbelix.Matrice;

import org.junit.Test;

/**
 * Formati REG_COEFF e REG_INV: colonne di etichette, riga RMSE in qualunque posizione, righe e
 * matrici non congruenti rifiutate.
 */
public class MatriciRegressioneCodecTest {

	private static <R> R decodifica(LinearResourceCodec<R> codec, String testo) throws ResourceCodecException {
		// setInput must come before decode; the text is encoded with the platform default charset.
		codec.setInput(new ByteArrayInputStream(testo.getBytes()));
		return codec.decode();
	}

	@Test
	public void coefficientiPerClusterERmse() throws Exception {
		// With 2 clusters each value column is one cluster: RMSE fills the 1x2 RMS matrix,
		// INTERCETTA and TOT are the two rows of each cluster matrix, the blank line is skipped
		// and "1,1" takes a decimal comma.
		RegCoeffResult r = decodifica(new RegCoeffCodec(2), "RMSE;;S;100;200\nINTERCETTA;;S;1000;2000\n\nTOT;;S;1,1;1.2\n");
		assertEquals(200, r.getMatriceRms().elementAt(0, 1), 0);
		Matrice cluster2 = r.getListaMatriciCoefficienti().get(1);
		assertEquals(2, cluster2.righe);
		assertEquals(1.2, cluster2.elementAt(1, 0), 0);
		r = decodifica(new RegCoeffUnicaCodec(2), "INTERCETTA;;10;20\nRMSE;;1;2\n");
		assertEquals(20, r.getListaMatriciCoefficienti().get(1).elementAt(0, 0), 0);
	}

	@Test
	public void risorseNonCongruentiRifiutate() {
		// The first has no RMSE row; the second has one value for two clusters.
		String[] coefficienti = { "INTERCETTA;;S;1000;2000\n", "INTERCETTA;;S;1000\nRMSE;;S;1;2\n" };
		for (String testo : coefficienti) {
			try {
				decodifica(new RegCoeffCodec(2), testo);
				fail("accettato: " + testo);
			} catch (ResourceCodecException e) {
			}
		}
		try {
			// Row B has fewer values than row A, so the matrix is not square.
			decodifica(new RegInvCodec(3), "A;;S;1;0\nB;;S;0\n");
			fail("matrice non quadrata accettata");
		} catch (ResourceCodecException e) {
		}
	}
}
