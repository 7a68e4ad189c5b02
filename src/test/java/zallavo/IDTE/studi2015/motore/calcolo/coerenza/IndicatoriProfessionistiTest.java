package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import static org.junit.Assert.assertNull;
import static zallavo.IDTE.studi2015.motore.calcolo.adreg.CalcoloStudiTest.calcola;
import static zallavo.IDTE.studi2015.motore.calcolo.adreg.CalcoloStudiTest.impresa;
import static zallavo.IDTE.studi2015.motore.calcolo.adreg.CalcoloStudiTest.posizione;
import static zallavo.IDTE.studi2015.motore.calcolo.coerenza.VerificaIndice.indice;

import java.util.Hashtable;

import org.junit.Test;

/**
 * Indicatori degli studi XML v1 (mappatura in cs_co_mappaturaformule.xml): UK30U, a doppio
 * reddito, calcola CostiKm per le imprese e ResaGior e RicMedOra per il lavoro autonomo; WK56U
 * (lavoro autonomo) calcola KC063 sul quadro G e ResaRiu.
 */
public class IndicatoriProfessionistiTest {

	/**
	 * Sixteen-character fiscal code that holds the lavoro autonomo positions as a natural person.
	 */
	private static final String PERSONA_FISICA = "RSSMRA70A01H501U";

	/** CostiKm = 100 * 1500 / 10000 km, soglie di VENTILI2 (11-21 e 12-22). */
	@Test
	public void uk30uImpresa() throws Exception {
		// 100 * 1500 / 10000 = 15. The minimum is 0.75 * 11 + 0.25 * 12 = 11.25. KC034 is not
		// written for the impresa.
		Hashtable<String, String> p = calcola(impresa("UK30U", "D00701", "1500", "D02401", "10000"));
		indice(p, "KC003", "0", "0", 15, 11.25, 21.25);
		assertNull(p.get("KC034A"));
		// Without km the ratio is x / 0, and the empty position is 0 / 0. Both are not coherent.
		indice(calcola(impresa("UK30U", "D00701", "1500")), "KC003", "1", "1", 0, 11.25, 21.25);
		indice(calcola(impresa("UK30U")), "KC003", "2", "1", 0, 11.25, 21.25);
	}

	/** ResaGior = (300 compensi - 0 a terzi) / 200 giorni; RicMedOra = 10000 / 200 ore. */
	@Test
	public void uk30uLavoroAutonomo() throws Exception {
		// KC034 = 300 / 200 = 1.5 and KC045 = 10000 / 200 = 50. The impresa indicator KC003 is not
		// written.
		Hashtable<String, String> p = calcola(posizione("UK30U", "2", PERSONA_FISICA, "G_COMPENSI_DICHIARATI", "300", "D00101", "200", "F00101",
				"10000"));
		indice(p, "KC034", "0", "0", 1.5, 1.13, 2.13);
		indice(p, "KC045", "0", "0", 50, 20, 80);
		assertNull(p.get("KC003A"));
		// Without D00101 both indicators divide by zero and are not coherent.
		p = calcola(posizione("UK30U", "2", PERSONA_FISICA, "G_COMPENSI_DICHIARATI", "300", "F00101", "10000"));
		indice(p, "KC034", "1", "1", 0, 1.13, 2.13);
		indice(p, "KC045", "1", "1", 0, 20, 80);
	}

	/**
	 * KC063 del lavoro autonomo: (50000 - 10000 spese - 10 * 1000 * 1 titolare) / 10000 di
	 * ammortamenti (G01101); ResaRiu = 50000 / 2 riuniti, sotto 50000. Senza compensi il margine
	 * netto e' negativo: KC063 / 0 e' non calcolabile non coerente.
	 */
	@Test
	public void wk56u() throws Exception {
		Hashtable<String, String> p = calcola(posizione("WK56U", "2", PERSONA_FISICA, "G00101", "50000", "G00501", "10000", "G01101", "10000",
				"E00501", "2"));
		// (50000 - 10000 - 10000) / 10000 = 3. KC038 = 50000 / 2 = 25000 is below 50000.
		indice(p, "KC063", "0", "0", 3, 1, 5);
		indice(p, "KC038", "0", "1", 25000, 50000, 150000);
		// With no G01101 or E00501 the denominators are zero. The margin of 30000 is positive, so
		// both stay coherent.
		p = calcola(posizione("WK56U", "2", PERSONA_FISICA, "G00101", "50000"));
		indice(p, "KC063", "1", "0", 0, 1, 5);
		indice(p, "KC038", "1", "0", 0, 50000, 150000);
		// With no compensi the margin is 0 - 10000, so KC063 as x / 0 is not coherent. KC038 is 0
		// / 0.
		p = calcola(posizione("WK56U", "2", PERSONA_FISICA));
		indice(p, "KC063", "1", "1", 0, 1, 5);
		indice(p, "KC038", "2", "1", 0, 50000, 150000);
	}
}
