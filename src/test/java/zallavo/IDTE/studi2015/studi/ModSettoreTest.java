package zallavo.IDTE.studi2015.studi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

import it.zallavo.entrate.sco.common.v1.Trace;
import it.zallavo.entrate.sco.modUNICO2015.AreaColloquioUnico;
import it.zallavo.entrate.sco.modUNICO2015.ColloquioStudi;
import zallavo.IDTE.studi2015.libreria.gerico.Applicazioni;

/**
 * ModSettore.liquidaRecord con i dati della dichiarazione (ColloquioUnico): confronti con la
 * dichiarazione (407, 408, 410, 411, 421, 434, 960), controlli aggiuntivi (405, 435, 902, 907), 967,
 * livello massimo di errore e quadri RE/RF/RG; liquidaRecordConfigurabile con le sue opzioni.
 */
public class ModSettoreTest {

	/**
	 * A 16-character personal code against the 11-digit company code, used for the two kinds of
	 * taxpayer.
	 */
	private static final String PERSONA = "RSSMRA80A01H501U";
	private static final String SOCIETA = "02468130998";

	/**
	 * Collects every DGN record of a position. dichiarazione() does not empty it, so the tests
	 * clear it themselves when they start a new position.
	 */
	private final List<String> dgn = new ArrayList<String>();
	private AreaColloquioUnico unico;
	private ModSettore modSettore;
	/** Mesi di attivita' e comune del domicilio del record S, dal carattere 104. */
	private String mesiEComune = "12";

	@Before
	public void dichiarazione() {
		unico = new AreaColloquioUnico();
		unico.setDiagnostico(new Trace() {
			public void scriviDiagnostici(String recordDGN) {
				dgn.add(recordDGN);
			}
		});
		modSettore = new ModSettore();
	}

	/** La posizione (record S del modello dato e record T con le coppie codice, valore) nel ColloquioUnico. */
	private void posizione(String cf, String attivita, String modello, String... coppie) {
		// The S rest follows the record layout: year and progressive, then the model, the blank
		// income type, then the months and comune.
		unico.setRecords(new Vector<String>(Arrays.asList(RecordST.crea('S', cf, attivita, "201501" + modello + " " + mesiEComune),
				RecordST.crea('T', cf, attivita, "201501" + RecordST.coppie(coppie)))));
	}

	/**
	 * Codice errore e gravita' di ogni record DGN, come "8407 14", senza i confronti dei valori
	 * calcolati (162-195, 968-980: i valori K non sono dichiarati).
	 */
	private List<String> liquida() throws Exception {
		ColloquioStudi esito = modSettore.liquidaRecord(unico);
		List<String> codici = new ArrayList<String>();
		for (String record : dgn) {
			// In a DGN record, characters 17-18 hold the severity and 19-22 a four-digit code
			// whose last three digits are the error. For example, "8407 14" is code 407 with
			// severity 14.
			int codice = Integer.parseInt(record.substring(20, 23));
			if (!(codice >= 162 && codice <= 195) && !(codice >= 968 && codice <= 980))
				codici.add(record.substring(19, 23) + " " + record.substring(17, 19));
		}
		// The last element always carries the highest level and the RE, RF and RG quadri present,
		// even when no DGN was written.
		codici.add("max " + esito.getMaxLivelloErrore() + (esito.esisteQuadroRE() ? " RE" : "") + (esito.esisteQuadroRF() ? " RF" : "")
				+ (esito.esisteQuadroRG() ? " RG" : ""));
		return codici;
	}

	/** Impresa WM04U: modello F 2, regime 1; reddito F28 coerente con il quadro F. */
	private void impresa(String redditoF28) {
		unico.setModello_F(2);
		unico.setRegime_F(1);
		unico.setCodAtt_F("477210");
		unico.setEsistenze_unico(1000);
		unico.setRicaviAggi_unico(100000);
		unico.setReddito_unico(13000);
		posizione(SOCIETA, "477210", "05", "A00701", "2", "A00702", "80", "B00101", "F839", "F00101", "100000", "F01201", "80000", "F01401",
				"1000", "F01601", "6000", "F02801", redditoF28);
	}

	/**
	 * Esistenze (RG13) e costi (RG15) diversi dalla dichiarazione, collaboratori familiari sotto il 50%;
	 * la posizione e' calcolata e i valori K mancanti sono differenze del calcolo.
	 */
	@Test
	public void confrontiConLaDichiarazioneDiUnaImpresa() throws Exception {
		impresa("13000");
		assertEquals("[8405 04, 8407 14, 8960 04, max 14 RF]", liquida().toString());
		// The second-to-last raw record is the RG13 comparison: 1000 declared against
		// F01201+F00901, which is 80000.
		assertTrue(dgn.get(dgn.size() - 2).contains("RG13&1000&F01201+F00901&80000"));
		assertNotNull(modSettore.getCalcolo());
	}

	/** Il reddito diverso da quello calcolato dai quadri F (907) e G (902) ferma il calcolo, non i confronti. */
	@Test
	public void redditoDiversoDaQuelloDeiQuadriFermaIlCalcolo() throws Exception {
		impresa("5000");
		// With F28 = 5000 instead of 13000, 907 comes first with severity 16 and raises the
		// maximum to 16, while the 407 comparisons still run.
		assertEquals("[8907 16, 8405 04, 8407 14, 8960 04, 8407 14, max 16 RF]", liquida().toString());
		// Indices into dgn count every raw record, including the 162-195 and 968-980 ones that
		// liquida leaves out.
		assertTrue(dgn.get(4).contains("RG28 col.2&13000&F02801&5000"));
		assertTrue(dgn.get(0).contains("5000&13000"));
		assertNull(modSettore.getCalcolo());

		dichiarazione();
		dgn.clear();
		unico.setModello_G(2);
		unico.setRegime_G(3);
		unico.setCodAtt_G("702100");
		unico.setCompensi_unico(50000);
		unico.setReddito_unico_prof(39000);
		posizione(PERSONA, "702100", "01", "G00101", "50000", "G00801", "10000", "G01301", "39000");
		assertEquals("[8902 16, 8434 04, max 16 RE]", liquida().toString());
		// Index 1 holds the 434 record, whose values are 0 and 10000.
		assertTrue(dgn.get(1).contains("0&10000"));
	}

	/** Cause di esclusione 1, 4, 6, 9, 10 (410), inapplicabilita' (411), quadro F assente (421). */
	@Test
	public void esclusioneInapplicabilitaEQuadroAssente() throws Exception {
		impresa("13000");
		unico.setFlag_Esclusione_Studi_F(1);
		assertTrue(liquida().contains("8410 14"));
		dichiarazione();
		dgn.clear();
		impresa("13000");
		unico.setFlag_Inapplicabilita_F(1);
		assertTrue(liquida().contains("8411 14"));
		dichiarazione();
		dgn.clear();
		// Model "06" with no impresa() data, so the declaration has no quadro F: 421 is raised and
		// only RG is reported.
		posizione(SOCIETA, "477210", "06", "F00101", "100000", "F01201", "87000", "F02801", "13000");
		List<String> codici = liquida();
		assertTrue(codici.contains("8421 14"));
		assertEquals("max 14 RG", codici.get(codici.size() - 1));
	}

	/**
	 * Imprese di WM01U, WM27B, WG61A e UK30U: i modelli hanno i righi del quadro F del reddito
	 * calcolato e dei confronti, che con la dichiarazione uguale non danno anomalie (solo le differenze
	 * dei valori K, non dichiarati, portano il livello a 14); WM01U con i
	 * controlli bloccanti non rispettati non e' calcolato, ma e' confrontato (407).
	 */
	@Test
	public void righiDelQuadroFNeiModelliDelleImprese() throws Exception {
		// Each row is an activity code followed by field pairs. 711100 gets only the shared F
		// values.
		String[][] posizioni = { { "472100", "A00101", "2", "B00001", "1", "B00101", "H501", "B00401", "100", "E00501", "300" },
				{ "477620", "B00101", "F205", "B00301", "100" }, { "960201", "C01801", "200000", "C00301", "1" }, { "711100" } };
		for (String[] posizione : posizioni) {
			dichiarazione();
			dgn.clear();
			unico.setModello_F(2);
			unico.setRegime_F(1);
			unico.setCodAtt_F(posizione[0]);
			unico.setRicaviAggi_unico(50000);
			unico.setRicaviDich_unico(50000);
			unico.setEsistenze_unico(30000);
			unico.setReddito_unico(15000);
			// subList(1, ...) drops the activity code and keeps the code/value pairs.
			List<String> coppie = new ArrayList<String>(Arrays.asList(posizione).subList(1, posizione.length));
			coppie.addAll(Arrays.asList("F00101", "50000", "F01201", "30000", "F01601", "5000", "F02801", "15000"));
			posizione(PERSONA, posizione[0], "02", coppie.toArray(new String[0]));
			assertEquals(posizione[0], "[max 14 RF]", liquida().toString());
			assertNotNull(modSettore.getCalcolo());
		}
		dichiarazione();
		dgn.clear();
		unico.setModello_F(2);
		unico.setRegime_F(1);
		unico.setCodAtt_F("472100");
		// Only F00101 is given, so the WM01U blocking specs 104, 104, 105 and 113 fail, and the
		// position is compared but not calculated.
		posizione(PERSONA, "472100", "02", "F00101", "50000");
		assertEquals("[8104 14, 8104 14, 8105 14, 8113 14, 8407 14, max 14 RF]", liquida().toString());
		assertNull(modSettore.getCalcolo());
	}

	/**
	 * UK30U, impresa senza unita' locali: 6 mesi di attivita' dimezzano il tempo di lavoro (TEMPO_I,
	 * 40 ore per 48 settimane) e il comune del domicilio (Roma) da' il cluster territoriale 2.
	 */
	@Test
	public void mesiEComuneDelRecordSNelCalcolo() throws Exception {
		List<String> stime = new ArrayList<String>();
		// "12    " gives 12 months and a blank comune; "06H501" gives 6 months and comune H501.
		for (String record : new String[] { "12    ", "06H501" }) {
			dichiarazione();
			dgn.clear();
			mesiEComune = record;
			unico.setModello_F(2);
			unico.setRegime_F(1);
			unico.setCodAtt_F("711100");
			unico.setRicaviAggi_unico(50000);
			unico.setRicaviDich_unico(50000);
			unico.setEsistenze_unico(30000);
			unico.setReddito_unico(15000);
			posizione(PERSONA, "711100", "02", "F00101", "50000", "F01201", "30000", "F01601", "5000", "F02801", "15000", "D08201", "40",
					"D08301", "48");
			assertEquals("[max 14 RF]", liquida().toString());
			stime.add(modSettore.getPosizione().getCampo("KGRIST").getValue() + " " + modSettore.getPosizione().getCampo("KTP2").getValue());
		}
		// From 12 blank to 06H501, KGRIST goes from 83660 to 63980 and KTP2 from 0.0 to 1.0.
		assertEquals("[83660 0.0, 63980 1.0]", stime.toString());
	}

	/**
	 * VM13U (senza calcolo): costi oltre i ricavi (435) dopo il 907; con il reddito coerente il calcolo
	 * non previsto da' 967.
	 */
	@Test
	public void costiOltreIRicaviECalcoloNonPrevisto() throws Exception {
		unico.setModello_F(2);
		unico.setRegime_F(1);
		unico.setCodAtt_F("477310");
		// Costs F00901 = 5000 exceed revenue F00801 = 1000, while the declared income is 0, which
		// gives both 907 and 435.
		posizione(SOCIETA, "477310", "05", "F00801", "1000", "F00901", "5000", "F02801", "0");
		List<String> codici = liquida();
		assertTrue(codici.toString(), codici.containsAll(Arrays.asList("8907 16", "8435 14")));
		dichiarazione();
		dgn.clear();
		// -4000 equals 1000 - 5000, so 907 and 435 go away and only 967 remains.
		posizione(SOCIETA, "477310", "05", "F00801", "1000", "F00901", "5000", "F02801", "-4000");
		assertEquals("[8967 16, max 16 RF]", liquida().toString());
	}

	/**
	 * Con la causa di esclusione 2 il calcolo si fa solo se richiesto; i confronti con la
	 * dichiarazione solo se richiesti; valuta e separatore delle migliaia entrano nei messaggi.
	 */
	@Test
	public void liquidaRecordConfigurabile() throws Exception {
		impresa("13000");
		unico.setFlag_Esclusione_Studi_F(2);
		// Exclusion cause 2 stops both the calculation and the comparisons, leaving level 0.
		assertEquals("[max 0 RF]", liquida().toString());
		assertNull(modSettore.getCalcolo());

		dichiarazione();
		dgn.clear();
		impresa("13000");
		unico.setFlag_Esclusione_Studi_F(2);
		ColloquioStudi esito = modSettore.liquidaRecordConfigurabile(unico, Applicazioni.TELEMATICOGERICO, "E", ".", false, true, false, null);
		assertNotNull(modSettore.getCalcolo());
		assertEquals(14, esito.getMaxLivelloErrore());
		// "E112.257" shows the currency "E" and "." as the thousands separator.
		assertTrue(dgn.toString(), dgn.toString().contains("148165YYZTWM04U47721001E0&E112.257"));
		// No code starts with 4, so with these options the 4xx comparisons with the declaration
		// are not written.
		for (String record : dgn)
			assertTrue(record, record.charAt(20) != '4');
	}
}
