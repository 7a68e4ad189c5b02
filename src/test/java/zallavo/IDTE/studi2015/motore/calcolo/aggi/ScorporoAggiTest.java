package zallavo.IDTE.studi2015.motore.calcolo.aggi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static zallavo.IDTE.studi2015.motore.calcolo.adreg.CalcoloStudiTest.calcola;
import static zallavo.IDTE.studi2015.motore.calcolo.adreg.CalcoloStudiTest.impresa;

import java.util.Hashtable;

import org.junit.Test;

/**
 * Aggi: test di calcolabilita', coefficiente di scorporo CVPROD / (CVPROD + aggi * IMMC) con IMMC
 * = 0,75 * 1 + 0,25 * 2 = 1,25 dalle probabilita' dei cluster, scorporo delle variabili elencate
 * dallo studio e campi di output. La posizione WM04U senza aggi ha stimato 110000 (vedi
 * CalcoloStudiTest); TOTSER (6000, coefficiente 0,5) e' la variabile scorporata.
 */
public class ScorporoAggiTest {

	/**
	 * F00801 is the revenue from aggi and F01101 the cost of goods sold under aggio.
	 */
	private static Hashtable<String, String> wm04u(String ricaviAggi, String acquistiAggi) {
		return impresa("WM04U", "F01201", "80000", "F01601", "6000", "D04901", "925", "F00101", "100000", "QuadriMultipli", "1",
				"B0010101", "F839", "F00801", ricaviAggi, "F01101", acquistiAggi);
	}

	/** Aggi 26000 - 10000 = 16000: coefficiente 80000 / (80000 + 20000) = 0,8 su TOTSER. */
	@Test
	public void aggiCalcolabiliScorporanoLaVariabileDelloStudio() throws Exception {
		Hashtable<String, String> p = calcola(wm04u("26000", "10000"));
		assertEquals("1", p.get("KFAGGI"));
		assertEquals("0.800000", p.get("KGCOSC"));
		assertEquals("16000", p.get("KGAGGI"));
		// Scorporo removes 20% of the TOTSER contribution: 1.025 * 0.5 * 6000 * 0.2 = 615.
		assertEquals(Long.toString(110000 - Math.round(1.025 * 0.5 * 6000 * 0.2)), p.get("KGRIST"));
	}

	/** Il costo del venduto dei generi ad aggio non e' sotto i ricavi da aggi: nessuno scorporo. */
	@Test
	public void aggiNonCalcolabiliLascianoLaRegressione() throws Exception {
		// Equal cost and revenue leave no aggi, so nothing is scorporated.
		Hashtable<String, String> p = calcola(wm04u("26000", "26000"));
		assertEquals("0", p.get("KFAGGI"));
		// The coefficient is always written with six decimals, 1 when there is no scorporo.
		assertEquals("1.000000", p.get("KGCOSC"));
		assertEquals("0", p.get("KGAGGI"));
		assertEquals("110000", p.get("KGRIST"));
	}

	/**
	 * Specifica 2012 (UK30U): coefficiente 20000 / (20000 + 16000 * 1,25) = 0,5 dalla risorsa IMMC
	 * letta per riga, senza variabili da scorporare e senza KGAGGI.
	 */
	@Test
	public void specifica2012SenzaVariabiliDaScorporare() throws Exception {
		Hashtable<String, String> p = calcola(impresa("UK30U", "F01201", "20000", "F01601", "5000", "F00101", "40000", "F00801", "16000"));
		assertEquals("0.500000", p.get("KGCOSC"));
		// With nothing to scorporate, the estimate stays at the plain 32000 even with a
		// coefficient of 0.5.
		assertEquals(Long.toString(Math.round(1250 + 1.025 * 1.2 * 25000)), p.get("KGRIST"));
		assertNull(p.get("KGAGGI"));
	}
}
