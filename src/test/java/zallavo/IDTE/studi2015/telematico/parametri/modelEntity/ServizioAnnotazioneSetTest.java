/*
 * Checks the lookup tables that ServizioAnnotazioneSet loads: 479110 maps to WM05U, there are
 * three study codes including WM01U and SM40B, and WM05U is among the studies with multiples.
 */
package zallavo.IDTE.studi2015.telematico.parametri.modelEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;

import org.junit.Test;

public class ServizioAnnotazioneSetTest {

	@Test
	public void tabelleDelleAnnotazioni() {
		ServizioAnnotazioneSet servizio = new ServizioAnnotazioneSet();
		assertEquals("WM05U", servizio.getCodiciAttivita().get("479110"));
		Hashtable studi = servizio.getCodiciStudio();
		assertEquals(3, studi.size());
		assertTrue(studi.containsKey("WM01U") && studi.containsKey("SM40B"));
		assertTrue(servizio.getStudiConMultipli().containsKey("WM05U"));
	}
}
