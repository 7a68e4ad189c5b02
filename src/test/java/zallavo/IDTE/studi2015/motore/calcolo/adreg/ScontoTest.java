package zallavo.IDTE.studi2015.motore.calcolo.adreg;

import static org.junit.Assert.assertEquals;
import static zallavo.IDTE.studi2015.motore.calcolo.adreg.CalcoloStudiTest.calcola;
import static zallavo.IDTE.studi2015.motore.calcolo.adreg.CalcoloStudiTest.impresa;
import static zallavo.IDTE.studi2015.motore.calcolo.adreg.CalcoloStudiTest.posizione;

import java.util.Hashtable;

import org.junit.Test;

/**
 * Sconti degli studi IStudioConSconto sull'esito della regressione.
 */
public class ScontoTest {

	private static Hashtable<String, String> wk56u(String... altre) {
		Hashtable<String, String> p = posizione("WK56U", "2", "RSSMRA70A01H501U", "D01901", "30", "D01101", "60", "D02501", "20000",
				"G00801", "10000", "D02601", "40", "D02701", "48", "G00101", "50000");
		// Extra pairs are added last, so they override the base values.
		for (int i = 0; i < altre.length; i += 2)
			p.put(altre[i], altre[i + 1]);
		return p;
	}

	/**
	 * WK56U: il ricalcolo senza la riduzione SSN supera lo stimato di piu' dei compensi SSN, percio'
	 * lo sconto porta stimato e minimo a quelli senza sconto piu' i compensi SSN, limitati a G00101.
	 */
	@Test
	public void wk56uAggiungeICompensiSSNLimitatiAlTotale() throws Exception {
		// The flag switches the discount off, which gives the base to compare against.
		Hashtable<String, String> senza = calcola(wk56u("FLAG_SCONTO_DISATTIVO", "1"));
		Hashtable<String, String> con = calcola(wk56u());
		// A delta of 1 absorbs rounding between the two runs.
		assertEquals(Long.parseLong(senza.get("KGRIST")) + 20000, Long.parseLong(con.get("KGRIST")), 1);
		assertEquals(Long.parseLong(senza.get("KGRIMI")) + 20000, Long.parseLong(con.get("KGRIMI")), 1);
		// G00101 of 15000 is below the 20000 SSN fees, so the addition is capped at 15000.
		Hashtable<String, String> limitato = calcola(wk56u("G00101", "15000"));
		assertEquals(Long.parseLong(senza.get("KGRIST")) + 15000, Long.parseLong(limitato.get("KGRIST")), 1);
	}

	/** WM04U: D04901 oltre lo stimato porta stimato e minimo a 0, non sotto. */
	@Test
	public void wm04uNonScendeSottoZero() throws Exception {
		// D04901 of 500000 exceeds the estimate of 110925, so both results clamp at 0.
		Hashtable<String, String> p = calcola(impresa("WM04U", "F01201", "80000", "F01601", "6000", "D04901", "500000", "QuadriMultipli", "1",
				"B0010101", "F839"));
		assertEquals("0", p.get("KGRIST"));
		assertEquals("0", p.get("KGRIMI"));
	}
}
