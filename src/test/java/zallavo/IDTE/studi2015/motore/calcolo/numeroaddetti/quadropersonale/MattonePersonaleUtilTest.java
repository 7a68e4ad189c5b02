/*
 * Exercises MattonePersonaleUtil on hand-built positions. It checks which personnel layout
 * (mattone) a study code and income type select, and which field codes that layout uses for each
 * section. It also checks the head counts read from those fields. Each test builds a fresh
 * Hashtable through the local helper, so no state passes from one test to the next.
 */
package zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Hashtable;

import org.junit.Test;

/**
 * Tracciato del quadro A di uno studio e conteggi del personale per sezione.
 */
public class MattonePersonaleUtilTest {

	/**
	 * Builds a minimal position holding only the study code and, when one is given, the income
	 * type. A null type leaves TipRedd absent rather than empty, and individuaMattone treats that
	 * as a case of its own.
	 */
	private static Hashtable<String, String> posizione(String codiceStudio, String tipoReddito) {
		Hashtable<String, String> pos = new Hashtable<String, String>();
		pos.put("CodiceStudio", codiceStudio);
		if (tipoReddito != null)
			pos.put("TipRedd", tipoReddito);
		return pos;
	}

	@Test
	public void tracciatoEConteggiDelPersonale() throws Exception {
		MattonePersonaleUtil util = new MattonePersonaleUtil();
		Hashtable<String, String> pos = posizione("WG61A", null);
		// The leading zeros are part of the input; the expected 2.0 dependents agree with (300 +
		// 324) / 312.
		pos.put("A00101", "00300");
		pos.put("A00401", "324");
		pos.put("A00501", "3");
		pos.put("A00701", "2");
		pos.put("A00702", "150");
		pos.put("A00802", "50");
		pos.put("A00902", "100");
		pos.put("A01002", "200");
		pos.put("A01102", "50");
		pos.put("A01201", "1");
		assertEquals(MattoniPersonale.MATTONE_A12, util.individuaMattone(pos));
		assertEquals("A00701", util.getCodCampoNumeroLavPrestColImpFamConAziCon(pos));
		assertEquals("A01102", util.getCodCampoPercLavPrestSociNonAmm(pos));
		assertEquals(2.0, util.getDipendenti("WG61A", pos, false), 1e-12);
		assertEquals(3.0, util.getCoCoCoPrevImp("WG61A", pos), 0);
		assertEquals(1.5, util.getCoFamiliari("WG61A", pos), 0);
		assertEquals(0.5, util.getFamiliariDiversi("WG61A", pos), 0);
		assertEquals(1.0, util.getAssociati("WG61A", pos), 0);
		assertEquals(2.5, util.getSoci("WG61A", pos), 0);
		assertEquals(1.0, util.getAmmNonSoci("WG61A", pos), 0);
		assertEquals(0.0, util.getSociOAssociati("WG61A", pos), 0);
	}

	@Test
	public void tracciatoSecondoIlTipoDiReddito() {
		MattonePersonaleUtil util = new MattonePersonaleUtil();
		// The same study code gives a different layout by income type: null selects A19 and "2"
		// selects A20. UG98U is mapped only for type "0", and an unknown study falls back to
		// NON_VALORIZZATO instead of throwing.
		assertEquals(MattoniPersonale.MATTONE_A19, util.individuaMattone(posizione("WK08U", null)));
		assertEquals(MattoniPersonale.MATTONE_A20, util.individuaMattone(posizione("WK08U", "2")));
		assertEquals(MattoniPersonale.MATTONE_A13, util.individuaMattone(posizione("UK30U", "1")));
		assertEquals(MattoniPersonale.MATTONE_A12, util.individuaMattone(posizione("UG98U", "0")));
		assertEquals(MattoniPersonale.NON_VALORIZZATO, util.individuaMattone(posizione("UG98U", "1")));
		assertEquals(MattoniPersonale.NON_VALORIZZATO, util.individuaMattone(posizione("ZZ99Z", null)));
		assertEquals("A00902", util.getCodCampoPercLavPrestAssInPart(posizione("WG61A", null)));
		assertEquals("A00802_NEW", util.getCodCampoPercLavPrestAssInPart(posizione("WG50U", null)));
		// fail() throws AssertionError, which this IllegalArgumentException catch does not
		// swallow, so a call that returns normally still fails the test.
		try {
			util.getCodCampoPercLavPrestSociAmm(posizione("ZZ99Z", null));
			fail();
		} catch (IllegalArgumentException e) {
			// studio senza tracciato
		}
		try {
			util.getCodCampoNumeroLavPrestColImpFamConAziCon(posizione("WK56U", null));
			fail();
		} catch (IllegalArgumentException e) {
			// A20 non ha il campo del numero di collaboratori
		}
	}

	@Test
	public void sezioniLeggonoICampiDelTracciato() throws Exception {
		MattonePersonaleUtil util = new MattonePersonaleUtil();
		// A15 (WD02U): con la cassa integrazione si tolgono le giornate di sospensione A01701
		Hashtable<String, String> pos = posizione("WD02U", null);
		pos.put("A00101", "312");
		pos.put("A00801", "312");
		pos.put("A01701", "156");
		assertEquals(2.0, util.getDipendenti("WD02U", pos, false), 1e-12);
		// Passing true removes the suspension days: (312 + 312 - 156) / 312 = 1.5, against 624 /
		// 312 = 2 without them.
		assertEquals(1.5, util.getDipendenti("WD02U", pos, true), 1e-12);
		// A19 (WG50U) legge solo i campi _NEW
		pos = posizione("WG50U", null);
		pos.put("A00101", "312");
		// A00101 is filled too, so reading it instead of A00101_NEW would give 1 rather than the
		// expected 2.
		pos.put("A00101_NEW", "624");
		pos.put("A01201_NEW", "312");
		pos.put("A00401_NEW", "2");
		assertEquals(2.0, util.getDipendenti("WG50U", pos, false), 1e-12);
		// With suspension: (624 - 312) / 312 = 1.
		assertEquals(1.0, util.getDipendenti("WG50U", pos, true), 1e-12);
		assertEquals(2.0, util.getCoCoCoPrevImp("WG50U", pos), 0);
		// A12 non ha la sezione della cassa integrazione
		try {
			// The position holds nothing but the study code, so the expected exception has to come
			// from the A12 layout itself and not from any field value.
			util.getDipendenti("WG61A", posizione("WG61A", null), true);
			fail();
		} catch (IllegalArgumentException e) {
			// atteso
		}
	}
}
