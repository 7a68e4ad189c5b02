/*
 * Checks the precision factor chosen per study and indicator: WM04U raises KC041 and Ricarico to
 * 1000, while its other indicators, and KC041 of another study, stay at 100.
 */
package zallavo.IDTE.studi2015.motore.calcolo.precisione;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PrecisioneCoerenzaTest {

	@Test
	public void precisionePerStudioEIndicatore() {
		assertEquals(1000.0, PrecisioneCoerenza.getPrecisione("WM04U", "KC041"), 0);
		assertEquals(1000.0, PrecisioneCoerenza.getPrecisione("WM04U", "Ricarico"), 0);
		assertEquals(100.0, PrecisioneCoerenza.getPrecisione("WM04U", "KC001"), 0);
		assertEquals(100.0, PrecisioneCoerenza.getPrecisione("WG61A", "KC041"), 0);
	}
}
