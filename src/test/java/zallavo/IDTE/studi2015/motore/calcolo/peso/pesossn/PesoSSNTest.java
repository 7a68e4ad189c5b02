package zallavo.IDTE.studi2015.motore.calcolo.peso.pesossn;

import static org.junit.Assert.assertEquals;
import static zallavo.IDTE.studi2015.motore.calcolo.adreg.CalcoloStudiTest.posizione;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.adreg.CalcoloWK56U;

import org.junit.Test;

/**
 * Peso della quota SSN: il peso WK56U dall'INCID dei cluster pesato con le probabilita', e i tre
 * casi della formula.
 */
public class PesoSSNTest {

	/**
	 * Funzioni di Fisher 3, 0, 1 e 0,5 (convenzione e ricavi SSN), INCID 20 k per il cluster k:
	 * peso = 20000 / (10000 / (INCID / 100)).
	 */
	@Test
	public void pesoWK56UDaIncidEProbabilita() throws Exception {
		Calcolo calcolo = Calcolo.creaCalcolo(posizione("WK56U", "2", "RSSMRA70A01H501U", "D01101", "60", "D02501", "20000"));
		double[] e = { Math.exp(3), 1, Math.exp(1), Math.exp(0.5) };
		// Cluster probabilities are exp(score) / sum of exp. INCID is their weighted mean of 20,
		// 40, 60 and 80.
		double incid = 20 * (e[0] + 2 * e[1] + 3 * e[2] + 4 * e[3]) / (e[0] + e[1] + e[2] + e[3]);
		assertEquals(20000 / (10000 / (incid / 100)), new CalcoloWK56U.CalcoloSSNWK56U(calcolo, 10000).getPESO_SSN(), 1e-9);
	}

	@Test
	public void casiDellaFormula() {
		CalcoloPesoSSNV1 peso = new CalcoloPesoSSNV1();
		// The expected values match min(1, a / b * c / 100): a = 0 gives 0 and b = 0 gives 1. 600
		// / 3000 * 0.3 = 0.06, and 15000 / 3000 * 0.3 = 1.5 is capped at 1.
		assertEquals(0, peso.getPesoSSN(null, 0, 1000, 30), 0);
		assertEquals(1, peso.getPesoSSN(null, 500, 0, 30), 0);
		assertEquals(0.06, peso.getPesoSSN(null, 600, 3000, 30), 1e-12);
		assertEquals(1, peso.getPesoSSN(null, 15000, 3000, 30), 0);
	}
}
