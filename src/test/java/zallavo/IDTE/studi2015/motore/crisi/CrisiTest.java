package zallavo.IDTE.studi2015.motore.crisi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static zallavo.IDTE.studi2015.motore.calcolo.adreg.CalcoloStudiTest.calcola;
import static zallavo.IDTE.studi2015.motore.calcolo.adreg.CalcoloStudiTest.impresa;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;

import java.util.Hashtable;

import org.junit.Test;

/**
 * Correttivi crisi dello studio WM27B (setup.property: vc=true; coefficienti di efficienza
 * crisi/wm27b_corr5_eff.txt: ricavi di efficienza = e^12 * addetti). Posizione: esistenze 4000,
 * acquisti 56000, rimanenze 20000 (costo del venduto 40000, 36,5 giorni di scorte sotto la soglia
 * massima 60 della durata delle scorte), ricavi 70000, un addetto; anni precedenti 100000 e 80000.
 */
public class CrisiTest {

	/**
	 * The divisor for efficiency revenue, taken from the coefficients file as e^12 per addetto.
	 */
	private static final double E12 = Math.exp(12);

	private static Hashtable<String, String> wm27b(String... altre) {
		Hashtable<String, String> p = impresa("WM27B", "F01201", "4000", "F01401", "56000", "F01301", "20000", "F00101", "70000",
				"RIC_CONG_1AP_EURO", "100000", "RIC_CONG_2AP_EURO", "80000", "QuadriMultipli", "1", "B0010101", "F205", "B0030101", "100");
		for (int i = 0; i < altre.length; i += 2)
			p.put(altre[i], altre[i + 1]);
		return p;
	}

	/**
	 * VAR_EFF = efficienza corrente (70000 * 100 / e^12) meno la migliore dei tre anni precedenti
	 * (100000): negativa, il correttivo si applica. Ricarico 70000 / 40000 = 1,75; RF crisi =
	 * min(20000 - 4000, (100000 - 70000) / 1,75) = 16000, tolto dai ricavi di riferimento.
	 */
	@Test
	public void correttivoDaCaloDiEfficienza() throws Exception {
		Hashtable<String, String> p = calcola(wm27b());
		// Current 70000 minus the best previous 100000, times 100 and divided by e^12. The result
		// is negative.
		assertEquals(100 * (70000 - 100000) / E12, Double.parseDouble(p.get("CODE_VAR_EFF")), 1e-9);
		// min(20000 - 4000, 30000 / 1,75 = 17142,86) = 16000.
		assertEquals("16000", p.get("KACOR5"));
		long stimato = Long.parseLong(p.get("KNRIST"));
		assertEquals(Long.toString(stimato - 16000), p.get("KARIST"));
		assertEquals(Long.toString(Long.parseLong(p.get("KNRIMI")) - 16000), p.get("KARIMI"));
		assertEquals("1", p.get("KFCOCR"));
	}

	/**
	 * Gli addetti degli anni precedenti vengono dai campi storici (DIPENDENTI_1AP): con 2 addetti
	 * l'efficienza del primo anno dimezza e la migliore e' quella del secondo (80000).
	 */
	@Test
	public void addettiDegliAnniPrecedenti() throws Exception {
		Hashtable<String, String> p = calcola(wm27b("DIPENDENTI_1AP", "2"));
		assertEquals(100 * (70000 - 80000) / E12, Double.parseDouble(p.get("CODE_VAR_EFF")), 1e-9);
	}

	/**
	 * Senza anni precedenti la variazione e' positiva; con scorte oltre la soglia (esistenze
	 * 40000: 365 giorni) il correttivo non si applica. In entrambi i casi KACOR5 = 0 e i ricavi
	 * anticrisi sono quelli di riferimento.
	 */
	@Test
	public void correttivoNonApplicabile() throws Exception {
		// With both previous years at 0, the variation equals the current efficiency, 100 * 70000
		// / e^12, which is positive.
		Hashtable<String, String> p = calcola(wm27b("RIC_CONG_1AP_EURO", "0", "RIC_CONG_2AP_EURO", "0"));
		assertEquals(100 * 70000 / E12, Double.parseDouble(p.get("CODE_VAR_EFF")), 1e-9);
		assertEquals("0", p.get("KACOR5"));
		assertEquals(p.get("KNRIST"), p.get("KARIST"));
		// The cost of goods sold stays at 40000 + 20000 - 20000 = 40000, but the stock rises to
		// 365 * 40000 / 40000 = 365 days, over the 60-day threshold.
		p = calcola(wm27b("F01201", "40000", "F01401", "20000"));
		assertEquals("0", p.get("KACOR5"));
	}

	/**
	 * La soglia massima corretta: magazzino medio (60 / 365) * (40000 * 100000 / 70000) + 16000 /
	 * 2 = 17393, in giorni 365 * 17393 / 40000.
	 */
	@Test
	public void sogliaMassimaCorretta() throws Exception {
		Hashtable<String, String> p = calcola(wm27b());
		// 60 is the maximum threshold for stock duration.
		CorrettivoCrisiINE correttivo = new CorrettivoCrisiINE(Calcolo.creaCalcolo(p), p, 60, false);
		assertEquals(16000, correttivo.getRfCrisi(), 1e-9);
		// (60 / 365) * 57142,86 = 9393 + 8000 = 17393. 365 * 17393 / 40000 = 158,71 after rounding
		// to two decimals.
		assertEquals(Math.round(365 * 17393 / 40000.0 * 100) / 100.0, correttivo.getMaxSogliaVentileCrisi(), 1e-9);
	}

	/** Gli studi senza coefficienti di efficienza non hanno correttivi crisi. */
	@Test
	public void studioSenzaCoefficienti() throws Exception {
		Hashtable<String, String> p = calcola(impresa("WM40A", "F00101", "80000"));
		assertNull(p.get("CODE_VAR_EFF"));
		assertNull(p.get("KARIST"));
	}
}
