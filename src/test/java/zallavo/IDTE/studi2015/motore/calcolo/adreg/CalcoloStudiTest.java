package zallavo.IDTE.studi2015.motore.calcolo.adreg;

import static org.junit.Assert.assertEquals;

import java.util.Hashtable;

import org.junit.Test;

/**
 * Il calcolo di una posizione di ciascuno dei 14 studi, dall'avvio (Calcolo.creaCalcolo) ai campi di
 * output. I dati degli studi danno ai cluster 1 e 2 le probabilita' 0,75 e 0,25 (intercette di
 * Fisher 0 e -ln 3, le altre -50) e al cluster k la regressione 1000 k + (1 + 0,1 (k - 1)) S, dove
 * S e' la somma delle variabili principali dello studio per i loro coefficienti; percio' il ricavo
 * stimato e' 1250 + 1,025 S. L'errore e' RMSE(k) = 100 k per radq(1 + x INV x'), con INV1 che ha
 * 0,44 sull'intercetta e gli altri INV nulli: il minimo e' 0,75 * 120 + 0,25 * 200 = 140 sotto lo
 * stimato.
 */
public class CalcoloStudiTest {

	/**
	 * The extra arguments are key/value pairs; an odd count fails on coppie[i + 1]. Later pairs
	 * override the defaults above.
	 */
	public static Hashtable<String, String> posizione(String studio, String tipoReddito, String codiceFiscale, String... coppie) {
		Hashtable<String, String> posizione = new Hashtable<String, String>();
		posizione.put("CodiceStudio", studio);
		posizione.put("TipRedd", "0");
		posizione.put("ModelloDichiarazione", tipoReddito.equals("2") ? "1" : "2");
		posizione.put("CodiceFiscale", codiceFiscale);
		posizione.put("MesiAttPerImp", "12");
		posizione.put("KNNUCV", "-1");
		posizione.put("KNMACV", "0.0");
		for (int i = 0; i < coppie.length; i += 2)
			posizione.put(coppie[i], coppie[i + 1]);
		return posizione;
	}

	public static Hashtable<String, String> impresa(String studio, String... coppie) {
		return posizione(studio, "1", "01234567890", coppie);
	}

	public static Hashtable<String, String> calcola(Hashtable<String, String> posizione) throws Exception {
		// The outputs are written into the same table, which is returned for chaining.
		Calcolo.creaCalcolo(posizione).calcola();
		return posizione;
	}

	private static void verifica(Hashtable<String, String> posizione, double s, String nonCongruo) {
		// Probabilities are per-mille values in four digits: 0.75 gives "0750".
		assertEquals("0750", posizione.get("KP01"));
		assertEquals("0250", posizione.get("KP02"));
		assertEquals("0000", posizione.get("KP03"));
		// For example, S = 30000 gives 1250 + 30750 = 32000 and a minimum of 31860.
		long stimato = Math.round(1250 + 1.025 * s);
		assertEquals(Long.toString(stimato), posizione.get("KGRIST"));
		assertEquals(Long.toString(stimato - 140), posizione.get("KGRIMI"));
		assertEquals(nonCongruo, posizione.get("KFCONG"));
	}

	/** Variabili principali: TOT_COSTI (1,2) e TEMPO_I (20); senza ore TEMPO_I e' 0. */
	@Test
	public void uk30uImpresa() throws Exception {
		Hashtable<String, String> p = calcola(impresa("UK30U", "F01201", "20000", "F01601", "5000", "F00101", "40000"));
		// S = 30000 gives a minimum of 31860, below revenue of 40000, so KFCONG is "0".
		verifica(p, 1.2 * 25000, "0");
		// With no local unit, territorial cluster 1 is zero.
		assertEquals("0.0", p.get("KTP1"));
		assertEquals("0", p.get("KFAGGI"));
	}

	/**
	 * Il professionista legge uk30u_risorseprof.txt: TOT_SPE (1,1) e TEMPO_A (30), con TEMPO_A =
	 * 40/50 * 48/48 * 2400 = 1920 ore.
	 */
	@Test
	public void uk30uProfessionista() throws Exception {
		Hashtable<String, String> p = calcola(posizione("UK30U", "2", "RSSMRA70A01H501U", "G00801", "10000", "D08201", "40", "D08301", "48",
				"G00101", "50000"));
		// S = 11000 + 57600 = 68600 gives an estimate of 71565 and a minimum of 71425, above
		// G00101 of 50000, so KFCONG is "1".
		verifica(p, 1.1 * 10000 + 30 * 1920, "1");
	}

	/** TOT_COSTI (1,2) e TVOLMIN_NO_SUB1000 (0,05); il settore merceologico 26 e' al 100%. */
	@Test
	public void wg61a() throws Exception {
		Hashtable<String, String> p = calcola(impresa("WG61A", "F01201", "10000", "F01601", "5000", "C01801", "200000", "D09001", "26",
				"D09002", "100", "C00301", "1", "C01501", "1", "F00101", "50000"));
		verifica(p, 1.2 * 15000 + 0.05 * 200000, "0");
	}

	@Test
	public void wg61b() throws Exception {
		// S = 18000 gives a minimum of 19560, above revenue of 10000, so KFCONG is "1".
		verifica(calcola(impresa("WG61B", "F01201", "10000", "F01601", "5000", "F00101", "10000")), 1.2 * 15000, "1");
	}

	@Test
	public void wg61c() throws Exception {
		verifica(calcola(impresa("WG61C", "F01201", "10000", "F01601", "5000", "F00101", "10000")), 1.2 * 15000, "1");
	}

	@Test
	public void wg61d() throws Exception {
		verifica(calcola(impresa("WG61D", "F01201", "10000", "F01601", "5000", "F00101", "10000")), 1.2 * 15000, "1");
	}

	@Test
	public void wg61e() throws Exception {
		verifica(calcola(impresa("WG61E", "F01201", "10000", "F01601", "5000", "F00101", "10000")), 1.2 * 15000, "1");
	}

	@Test
	public void wg61f() throws Exception {
		verifica(calcola(impresa("WG61F", "F01201", "10000", "F01601", "5000", "F00101", "10000")), 1.2 * 15000, "1");
	}

	@Test
	public void wg61g() throws Exception {
		verifica(calcola(impresa("WG61G", "F01201", "10000", "F01601", "5000", "F00101", "10000")), 1.2 * 15000, "1");
	}

	@Test
	public void wg61h() throws Exception {
		verifica(calcola(impresa("WG61H", "F01201", "10000", "F01601", "5000", "F00101", "10000")), 1.2 * 15000, "1");
	}

	/**
	 * Probabilita' dalle funzioni di Fisher dei dati WK56U: con convenzione (D01101 > 50) e ricavi
	 * SSN, 3, 0, 1 e 0,5. Il peso SSN e' 20000 / (10000 / (INCID / 100)), INCID = 20 * sum(k p_k);
	 * le variabili sono ridotte a 1 - peso; lo sconto aggiunge i compensi SSN (20000, sotto G00101)
	 * perche' il ricalcolo senza riduzione supera lo stimato di piu' di tanto.
	 */
	@Test
	public void wk56u() throws Exception {
		Hashtable<String, String> p = calcola(posizione("WK56U", "2", "RSSMRA70A01H501U", "D01901", "30", "D01101", "60", "D02501",
				"20000", "G00801", "10000", "D02601", "40", "D02701", "48", "G00101", "50000"));
		// Fisher values per cluster; the softmax gives p1 = e^3 / (e^3 + 1 + e + e^0.5), about
		// 0.789.
		double[] f = { 3, 0, 1, 0.5 };
		double somma = 0;
		for (double v : f)
			somma += Math.exp(v);
		double incid = 0, medio = 0, scala = 0, errore = 0;
		String[] attese = new String[4];
		for (int k = 0; k < 4; k++) {
			double pk = Math.exp(f[k]) / somma;
			attese[k] = String.format("%04d", Math.round(pk * 1000));
			incid += pk * 20 * (k + 1);
			medio += pk * 1000 * (k + 1);
			scala += pk * (1 + 0.1 * k);
			// Cluster 1 error is 100 * radq(1.44) = 120; the other clusters have a null INV, so
			// 100 k.
			errore += pk * (k == 0 ? 120 : 100 * (k + 1));
		}
		assertEquals("0789", attese[0]);
		for (int k = 0; k < 4; k++)
			assertEquals(attese[k], p.get("KP0" + (k + 1)));
		// This equals 1 - 2 * incid / 100.
		double coeffPriv = 1 - 20000 / (10000 / (incid / 100));
		double atteso = medio + scala * (30 * 1920 + 1.1 * 10000) * coeffPriv;
		// The extra 20000 is the SSN fees added back by the discount.
		assertEquals(Long.toString(Math.round(atteso + 20000)), p.get("KGRIST"));
		assertEquals(Long.toString(Math.round(atteso - errore + 20000)), p.get("KGRIMI"));
	}

	/**
	 * CVPROD (1,2) e R_TOTSER (0,5), cioe' servizi F01601.
	 */
	@Test
	public void wm01u() throws Exception {
		// S = 36000 + 2000 = 38000 gives 40200, above the minimum revenue of 50000 less than
		// needed, so KFCONG is "0".
		verifica(calcola(impresa("WM01U", "F01201", "30000", "F01601", "4000", "F00101", "50000")), 1.2 * 30000 + 0.5 * 4000, "0");
	}

	/**
	 * CVPROD_F_POS (1,3) e TOTSER (0,5); lo sconto toglie D04901 a stimato e minimo. L'unita' locale a
	 * Napoli e' nel cluster territoriale 5 di comtr.txt.
	 */
	@Test
	public void wm04u() throws Exception {
		Hashtable<String, String> p = calcola(impresa("WM04U", "F01201", "80000", "F01601", "6000", "D04901", "925", "F00101", "100000",
				"QuadriMultipli", "1", "B0010101", "F839"));
		// 1.3 * 80000 + 0.5 * 6000 = 107000 gives 110925; the discount removes D04901 = 925.
		assertEquals("110000", p.get("KGRIST"));
		assertEquals(Long.toString(110925 - 140 - 925), p.get("KGRIMI"));
		assertEquals("1", p.get("KFCONG"));
		assertEquals("1.0", p.get("KTP5"));
	}

	/** TOT_COSTI (1,2); l'unita' locale a Milano e' nel cluster territoriale 1. */
	@Test
	public void wm27b() throws Exception {
		Hashtable<String, String> p = calcola(impresa("WM27B", "F01201", "50000", "F00101", "70000", "QuadriMultipli", "1", "B0010101", "F205",
				"B0030101", "100"));
		verifica(p, 1.2 * 50000, "0");
		assertEquals("1.0", p.get("KTP1"));
	}

	/** CVPROD (1,3) e AL_COSTI_SPS (0,5), cioe' servizi F01601. */
	@Test
	public void wm40a() throws Exception {
		// S = 57000 gives a minimum of 59535, above revenue of 50000, so KFCONG is "1".
		verifica(calcola(impresa("WM40A", "F01201", "40000", "F01601", "10000", "F00101", "50000", "QuadriMultipli", "1", "B0010101", "H501",
				"B0030101", "50")), 1.3 * 40000 + 0.5 * 10000, "1");
	}
}
