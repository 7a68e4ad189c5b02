/*
 * Checks that FiltroEliminaWCV.filtra removes rows from the vector it is given, dropping the WCV
 * row for one study code and keeping both rows for another.
 */
package zallavo.IDTE.studi2015.telematico.filtri;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

public class FiltroEliminaWCVTest {

	/**
	 * Builds a fresh two-row vector for each call, because filtra changes the vector it receives.
	 */
	private static Vector<String[]> specifiche() {
		Vector<String[]> vettore = new Vector<String[]>();
		vettore.add(new String[] { "WCV*F01" });
		vettore.add(new String[] { "CP*F01" });
		return vettore;
	}

	@Test
	public void eliminaLeSpecificheWCVSoloPerGliStudiPrevisti() throws Exception {
		Vector<String[]> vg40u = specifiche();
		new FiltroEliminaWCV().filtra("vg40u", vg40u);
		assertEquals(1, vg40u.size());
		assertEquals("CP*F01", vg40u.get(0)[0]);

		Vector<String[]> wg61a = specifiche();
		new FiltroEliminaWCV().filtra("WG61A", wg61a);
		assertEquals(2, wg61a.size());
	}
}
