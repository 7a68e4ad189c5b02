/*
 * Checks ChiaveStudio's equals and hashCode through a Hashtable. Keys that differ only in the case
 * of the study code are the same entry, a different progressive makes a new entry, and a key is
 * not equal to a String.
 */
package zallavo.IDTE.studi2015.telematico.parametri.modelSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Hashtable;

import org.junit.Test;

public class ChiaveStudioTest {

	@Test
	public void chiaviUgualiSonoLaStessaVoceDiUnaHashtable() {
		Hashtable<Object, String> studi = new Hashtable<Object, String>();
		studi.put(new ChiaveStudio("00743110157", 2015, "472100", "01", "WM01U"), "prima");
		// This put replaces the value under the existing key instead of adding a second entry.
		studi.put(new ChiaveStudio("00743110157", 2015, "472100", "01", "wm01u"), "seconda");
		assertEquals(1, studi.size());
		assertEquals("seconda", studi.get(new ChiaveStudio("00743110157", 2015, "472100", "01", "WM01U")));

		studi.put(new ChiaveStudio("00743110157", 2015, "472100", "02", "WM01U"), "altro progressivo");
		assertEquals(2, studi.size());
		// The cast makes the compiler choose the equals(Object) overload.
		assertFalse(new ChiaveStudio("00743110157", 2015, "472100", "01", "WM01U").equals((Object) "WM01U"));
	}
}
