/*
 * Checks NumeroAddetti, a shared instance from getInstance that builds formula strings per layout
 * and evaluates them on positions. It also checks that the per-layout classes A10 to A17 agree
 * with the evaluated formulas, and what AnalizzaFormule prints. getInstance returns the same
 * object whatever weight is passed and rebuilds its formulas with the latest weight. Each test
 * therefore calls it first with the weight it relies on; without that call, results would depend
 * on which test ran before.
 */
package zallavo.IDTE.studi2015.motore.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Hashtable;

import org.junit.Test;

import zallavo.IDTE.studi2015.motore.common.calcolo.numeroaddetti.NumeroAddettiA10;
import zallavo.IDTE.studi2015.motore.common.calcolo.numeroaddetti.NumeroAddettiA11;
import zallavo.IDTE.studi2015.motore.common.calcolo.numeroaddetti.NumeroAddettiA12;
import zallavo.IDTE.studi2015.motore.common.calcolo.numeroaddetti.NumeroAddettiA16;
import zallavo.IDTE.studi2015.motore.common.calcolo.numeroaddetti.NumeroAddettiA17;

/**
 * Formule del numero addetti, il loro calcolo e la stampa di AnalizzaFormule.
 */
public class NumeroAddettiTest {

	/** Tutti i campi da A00101 a A01901, colonne 01 e 02, con valori diversi. */
	private static Hashtable<String, String> quadroACompleto() {
		// Row codes are zero-padded to three digits: row 5 gives A005 and row 12 gives A012, each
		// followed by column 01 or 02. Column 01 holds ten times the row and column 02 five times,
		// so every field differs and reading a wrong field changes the result.
		Hashtable<String, String> pos = new Hashtable<String, String>();
		pos.put("CodiceStudio", "XX00U");
		for (int rigo = 1; rigo <= 19; rigo++) {
			String codice = "A0" + (rigo < 10 ? "0" : "") + rigo;
			pos.put(codice + "01", String.valueOf(rigo * 10));
			pos.put(codice + "02", String.valueOf(rigo * 5));
		}
		pos.put("X00301", "3");
		return pos;
	}

	@Test
	public void formuleECalcoloPerNormalita() throws Exception {
		NumeroAddetti numAdd = NumeroAddetti.getInstance(1.0);
		// The weight is written into the formula with a decimal comma, as 1,0.
		assertEquals("1*1,0+(A00101+A00201+A00301+A00401)/312+A00501*1,0+A00702/100+0+(A00802+A00902)/100",
				numAdd.getFormula(numAdd.FORMULA_93));

		numAdd = NumeroAddetti.getInstance(0.5);
		Hashtable<String, String> pos = new Hashtable<String, String>();
		pos.put("CodiceStudio", "XX00U");
		pos.put("A00101", "312");
		pos.put("A00201", "312");
		pos.put("A00301", "1");
		pos.put("A00502", "0");
		pos.put("A00602", "50");
		pos.put("A00702", "50");
		pos.put("A00802", "100");
		pos.put("A01201", "1");
		// tracciato A06: 1 + 2 dipendenti + 0,5 collaboratori + 0,5 + 0,5 familiari + 1 associato
		assertEquals(5.5, numAdd.calcolaPerNormalita(pos, numAdd.PF), 1e-12);
		// 2 + 0,5 + 0,5 + 1 + 0,5 amministratori
		assertEquals(4.5, numAdd.calcolaPerNormalita(pos, numAdd.PNF), 1e-12);

		Hashtable<String, String> vuota = new Hashtable<String, String>();
		vuota.put("CodiceStudio", "XX00U");
		// With only the study code present, the PNF count still comes out as 1.
		assertEquals(1.0, numAdd.calcolaPerNormalita(vuota, numAdd.PNF), 0);
	}

	@Test
	public void individuaMattoneDaStudioECampi() {
		NumeroAddetti numAdd = NumeroAddetti.getInstance(1.0);
		// Each row gives a study code and up to two fields set to "1". The expected layout depends
		// on which fields are present. TG82U wins by study code alone; after it come A01901, then
		// A01801 with or without A01702, then A01301 with or without A00602, then A01201 with or
		// without A00502. A row with none of these fields gives A05.
		String[][] casi = { { "TG82U", "A01901", null }, { "XX00U", "A01901", null }, { "XX00U", "A01801", "A01702" },
				{ "XX00U", "A01801", null }, { "XX00U", "A01301", "A00602" }, { "XX00U", "A01301", null },
				{ "XX00U", "A01201", "A00502" }, { "XX00U", "A01201", null }, { "XX00U", null, null } };
		int[] attesi = { numAdd.MATTONE_TG82U, numAdd.MATTONE_A08, numAdd.MATTONE_A02, numAdd.MATTONE_A07, numAdd.MATTONE_A04,
				numAdd.MATTONE_A03, numAdd.MATTONE_A06, numAdd.MATTONE_TG73A, numAdd.MATTONE_A05 };
		for (int i = 0; i < casi.length; i++) {
			Hashtable<String, String> pos = new Hashtable<String, String>();
			pos.put("CodiceStudio", casi[i][0]);
			for (int k = 1; k < 3; k++)
				if (casi[i][k] != null)
					pos.put(casi[i][k], "1");
			// The message carries the study code and first field, so a failing row can be
			// identified.
			assertEquals(casi[i][0] + " " + casi[i][1], attesi[i], numAdd.individuaMattone(pos));
		}
	}

	@Test
	public void ilPesoNuovoRicostruisceLeFormule() {
		NumeroAddetti numAdd = NumeroAddetti.getInstance(0.5);
		assertTrue(numAdd.getFormula(numAdd.FORMULA_23).startsWith("1*0,5+"));
		// getInstance returns the same object for a different weight, and its formulas now start
		// with 2,0, so the weight is shared state.
		assertSame(numAdd, NumeroAddetti.getInstance(2.0));
		assertTrue(numAdd.getFormula(numAdd.FORMULA_23).startsWith("1*2,0+"));
	}

	@Test
	public void calcolaProfessionistiCondizionatoPesaOreESettimane() throws Exception {
		NumeroAddetti numAdd = NumeroAddetti.getInstance(1.0);
		Hashtable<String, String> pos = new Hashtable<String, String>();
		pos.put("A00601", "1");
		pos.put("D00101", "25");
		// forma individuale: ore 25/50, settimane 0 contano come peso 1; formula 113 = 1+A00601 = 2
		assertEquals(2.5, numAdd.calcolaProfessionistiCondizionato(numAdd.FORMULA_113, true, 50, 48, "D00101", "D00201", null, pos, false), 1e-12);
		// associazione di 2 persone: ore 150/2 oltre il massimo (1), settimane 24/2 su 48 (0,25)
		pos.put("D00101", "150");
		pos.put("D00201", "24");
		pos.put("D00301", "2");
		// The expected value is 2.5 * 50 * 48 = 6000.
		assertEquals(2.5 * 50 * 48, numAdd.calcolaProfessionistiCondizionato(numAdd.FORMULA_113, false, 50, 48, "D00101", "D00201", "D00301", pos, true), 1e-9);
	}

	@Test
	public void conteggiDelQuadroAComeLeFormule() throws Exception {
		NumeroAddetti numAdd = NumeroAddetti.getInstance(0.5);
		Hashtable<String, String> pos = quadroACompleto();
		NumeroAddettiA12 a12 = new NumeroAddettiA12(pos);
		for (boolean pf : new boolean[] { true, false }) {
			// Both pf values are compared. The formula evaluated on the fully filled position must
			// equal the A12 class result, for the ordinary formula and for the AD formula.
			assertEquals(numAdd.calcola(numAdd.formulaGenerale(numAdd.MATTONE_A12, pf), pos), a12.getADD_N(0.5, pf), 1e-9);
			assertEquals(numAdd.calcola(numAdd.formulaGeneraleAD(numAdd.MATTONE_A12, pf), pos), a12.getADD_N_2(0.5, pf), 1e-9);
		}
		// giornate nette come le conta VentilatoreCoerenza: dipendenti meno giornate di sospensione
		Object[][] mattoni = { { numAdd.MATTONE_A10, new NumeroAddettiA10(pos).getTotaleGiornateRetribuiteNette() },
				{ numAdd.MATTONE_A11, new NumeroAddettiA11(pos).getTotaleGiornateRetribuiteNette() },
				{ numAdd.MATTONE_A16, new NumeroAddettiA16(pos).getTotaleGiornateRetribuiteNette() },
				{ numAdd.MATTONE_A17, new NumeroAddettiA17(pos).getTotaleGiornateRetribuiteNette() } };
		for (Object[] m : mattoni) {
			int mattone = (Integer) m[0];
			double attese = numAdd.calcola(numAdd.getDipendenti(mattone) + "-" + numAdd.getGiornateSospensione(mattone), pos);
			// The class gives days, so its result is divided by 312 before comparing it with the
			// formula value.
			assertEquals("mattone " + mattone, attese, (Double) m[1] / 312, 1e-9);
		}
	}

	@Test
	public void sociColN() throws Exception {
		Hashtable<String, String> pos = new Hashtable<String, String>();
		pos.put("A01002", "150");
		pos.put("A01102", "100");
		pos.put("A00902", "50");
		pos.put("A00701", "2");
		pos.put("A00702", "100");
		pos.put("A00802", "50");
		pos.put("X00301", "1");
		// max(2,5 - 1, 0) + 0,5 + (100 - 1 * 100 / 2) / 100 + 0,5
		assertEquals(3.0, new NumeroAddettiA12(pos).getSOCI_COL_N(1), 1e-12);
		pos.put("A00701", "0");
		// senza collaboratori familiari indicati: max(2,5 - 3, 0) + 0,5 + (100 + 50) / 100
		assertEquals(2.0, new NumeroAddettiA12(pos).getSOCI_COL_N(3), 1e-12);
	}

	@Test
	public void analizzaFormuleStampaLaTabella() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream stampa = new ByteArrayOutputStream();
		// Output is captured as UTF-8 and decoded with the same charset below.
		System.setOut(new PrintStream(stampa, true, "UTF-8"));
		java.util.Hashtable diverse;
		try {
			AnalizzaFormule.main(new String[] { "93", "123" });
			diverse = AnalizzaFormule.eliminaFormuleUguali(NumeroAddetti.getInstance(0.5));
		} finally {
			System.setOut(out);
		}
		String testo = stampa.toString("UTF-8");
		// Both printed formulas carry the weight as 0,5.
		assertTrue(testo.contains("La formula di numero addetti e' 1*0,5+(A00101+A00201+A00301+A00401)/312+(A00501+A00701+A00901)*0,5"));
		assertTrue(testo.contains("La formula 93 e': 1*0,5+(A00101+A00201+A00301+A00401)/312+A00501*0,5+A00702/100+0+(A00802+A00902)/100"));
		// le formule 103 e 123 sono la stessa: ne resta una
		assertFalse(diverse.containsKey(103) && diverse.containsKey(123));
		assertTrue(diverse.containsKey(103) || diverse.containsKey(123));
	}
}
