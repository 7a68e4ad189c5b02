/*
 * Checks that the anti-crisis total adds the KACOR1 to KACOR5 values of a position, decimals and
 * signs included, and gives zero for an empty table.
 */
package zallavo.IDTE.studi2015.motore.crisi.common;

import static org.junit.Assert.assertEquals;

import java.util.Hashtable;

import org.junit.Test;

/**
 * Totale dei correttivi anticrisi.
 */
public class CalcoliUtiliCrisiTest {

	@Test
	public void totaleCorrettiviAnticrisi() throws Exception {
		Hashtable<String, String> pos = new Hashtable<String, String>();
		pos.put("KACOR1", "100");
		// So the first total is 100 + 250.5 - 50 = 300.5.
		pos.put("KACOR2", "250.5");
		pos.put("KACOR4", " ");
		pos.put("KACOR5", "-50");
		// KACOR3 assente e KACOR4 vuoto valgono 0
		assertEquals(300.5, CalcoliUtiliCrisi.getTotaleCorrettiviAnticrisi(pos), 1e-12);
		pos.put("KACOR3", "1000");
		assertEquals(1300.5, CalcoliUtiliCrisi.getTotaleCorrettiviAnticrisi(pos), 1e-12);
		assertEquals(0, CalcoliUtiliCrisi.getTotaleCorrettiviAnticrisi(new Hashtable<String, String>()), 0);
	}
}
