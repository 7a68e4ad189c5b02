package zallavo.IDTE.studi2015.motore.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static zallavo.IDTE.studi2015.motore.calcolo.adreg.CalcoloStudiTest.calcola;
import static zallavo.IDTE.studi2015.motore.calcolo.adreg.CalcoloStudiTest.impresa;
import static zallavo.IDTE.studi2015.motore.calcolo.adreg.CalcoloStudiTest.posizione;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.normalita.LettoreCoeffNE;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.SogliaMinimaMassima;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.VentilatoreNormalita;

import java.util.Hashtable;

import org.junit.Test;

/**
 * Normalita' economica: l'indicatore VbsNE (KN086) calcolato dal calcolo con NormalitaCtrl, i
 * ricavi di riferimento KNRIST/KNRIMI e la congruita', i coefficienti del maggior ricavo.
 */
public class NormalitaTest {

	/**
	 * WM01U: beni strumentali indicati nel quadro D (D05101) ma valore F02901 nullo: non normale.
	 * Maggior ricavo = valore normale per addetto (0,75 * 20000 + 0,25 * 40000 = 25000) * 2
	 * amministratori * coefficiente (0,75 * 0,1 + 0,25 * 0,3 = 0,15) = 7500, che si aggiunge ai
	 * ricavi stimati: i ricavi dichiarati, congrui con KGRIST, non lo sono piu' con KNRIST.
	 */
	@Test
	public void vbsNonNormaleDaMaggiorRicavo() throws Exception {
		// impresa and calcola come from CalcoloStudiTest: impresa builds the position and calcola
		// runs the full calculation.
		Hashtable<String, String> p = calcola(impresa("WM01U", "F00101", "42000", "F01201", "30000", "F01601", "4000", "D05101", "3", "A01201", "2"));
		assertEquals("40200", p.get("KGRIST"));
		assertEquals("0", p.get("KN086A"));
		assertEquals("1", p.get("KN086B"));
		assertEquals("0", p.get("KN086C"));
		// Amounts are stored times 100 and padded to 11 digits. The zero here is the null F02901.
		assertEquals("00000000000", p.get("KN086D"));
		assertEquals("7500.0", p.get("KN086L"));
		// 2 addetti * 100, padded to 11 digits.
		assertEquals("00000000200", p.get("KNNADD"));
		// 40200 + 7500 = 47700.
		assertEquals("47700", p.get("KNRIST"));
		assertEquals(Long.toString(Long.parseLong(p.get("KGRIMI")) + 7500), p.get("KNRIMI"));
		assertEquals("1", p.get("KFCONG"));
	}

	/**
	 * Con il valore dei beni l'indicatore e' normale, senza maggior ricavo; senza addetti il
	 * maggior ricavo conta un addetto (i mesi di attivita'): 25000 * 1 * 0,15.
	 */
	@Test
	public void vbsNormaleEAddettiMinimi() throws Exception {
		Hashtable<String, String> p = calcola(impresa("WM01U", "D05101", "3", "F02901", "5000"));
		assertEquals("0", p.get("KN086B"));
		// F02901 5000 * 100 = 500000, padded to 11 digits.
		assertEquals("00000500000", p.get("KN086D"));
		assertEquals("0.0", p.get("KN086L"));
		assertEquals(p.get("KGRIST"), p.get("KNRIST"));
		// KNNADD is absent when there is no maggior ricavo.
		assertNull(p.get("KNNADD"));
		// With no addetti the count is 1: 25000 * 1 * 0,15 = 3750.
		assertEquals("3750.0", calcola(impresa("WM01U", "D05101", "3")).get("KN086L"));
	}

	/**
	 * WK56U (mappatura XML v1): valore dei beni del quadro G, maggior ricavo 20000 per il titolare
	 * * 0,1 per la quota privata (nessun ricavo SSN: peso 0); coefficienti nel formato cluster;valore.
	 */
	@Test
	public void vbsLavoroAutonomo() throws Exception {
		Hashtable<String, String> p = calcola(posizione("WK56U", "2", "RSSMRA70A01H501U", "D02101", "1", "G00101", "50000"));
		assertEquals("1", p.get("KN086B"));
		assertEquals("2000.0", p.get("KN086L"));
		assertEquals(Long.toString(Long.parseLong(p.get("KGRIST")) + 2000), p.get("KNRIST"));
	}

	/**
	 * Coefficienti del maggior ricavo: pesato con le probabilita' dei cluster (WM27B: 0,75 * 0,2 +
	 * 0,25 * 0,6), non pesato (WM01U: 0,25); un nome di file non previsto e' un errore.
	 */
	@Test
	public void coefficientiMaggiorRicavo() throws Exception {
		Calcolo wm27b = Calcolo.creaCalcolo(impresa("WM27B"));
		wm27b.calcola();
		// 0,75 * 0,2 + 0,25 * 0,6 = 0,15 + 0,15 = 0,3.
		assertEquals(0.3, new LettoreCoeffNE().calcolaCoeffMR(wm27b, "WM27B", "ne_coeffinccncompne", true), 1e-9);
		Calcolo wm01u = Calcolo.creaCalcolo(impresa("WM01U"));
		wm01u.calcola();
		assertEquals(0.25, new LettoreCoeffNE().calcolaCoeffMR(wm01u, "WM01U", "ne_coeffammbenine", true), 1e-9);
		try {
			new LettoreCoeffNE().calcolaCoeffMR(wm01u, "WM01U", "ne_coeffsconosciuto", true);
			fail();
		} catch (Exception e) {
			// The message text is asserted exactly, so rewording it breaks this test.
			assertEquals("LettoreCoeffNE: File dei coefficienti ne_coeffsconosciuto inesistente", e.getMessage());
		}
	}

	/** Soglie di normalita': VbsNE di WM27B (100-200); null per un indicatore senza ventili. */
	@Test
	public void ventilatoreNormalita() throws Exception {
		Calcolo wm27b = Calcolo.creaCalcolo(impresa("WM27B"));
		wm27b.calcola();
		VentilatoreNormalita v = new VentilatoreNormalita(wm27b, "WM27B", true);
		SogliaMinimaMassima soglie = v.individuaSoglie("VbsNE");
		assertEquals(100, soglie.getMinimo(), 1e-9);
		assertEquals(200, soglie.getMassimo(), 1e-9);
		// An indicator without ventili gives null, not an exception.
		assertNull(v.individuaSoglie("IncCvProdNE"));
	}
}
