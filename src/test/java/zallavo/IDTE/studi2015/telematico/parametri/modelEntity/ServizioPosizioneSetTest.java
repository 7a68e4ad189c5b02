/*
 * Checks that ServizioPosizioneSet.leggi reads each key=value file on its own. A file with
 * AnnoProduzione sets isFormatoAnnoPrecedente, and a later file without it yields only its own
 * keys and clears the flag. leggi is given each name without the .txt extension.
 */
package zallavo.IDTE.studi2015.telematico.parametri.modelEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Hashtable;

import org.junit.Test;

public class ServizioPosizioneSetTest {

	@Test
	public void unSecondoFileNonEreditaLeChiaviDelPrimo() throws Exception {
		// i nomi sono relativi alla cartella di lavoro (PATH_INIZIALE)
		String cartella = Files.createTempDirectory(new File("target").toPath(), "servizio").toString() + File.separator;
		Files.write(new File(cartella + "archivi.primo.txt").toPath(), "AnnoProduzione=2009\nF00101=100\n".getBytes());
		Files.write(new File(cartella + "archivi.secondo.txt").toPath(), "F00201=200\n".getBytes());
		ServizioPosizioneSet servizio = new ServizioPosizioneSet();
		assertEquals("100", servizio.leggi(cartella + "archivi.primo").get("F00101"));
		assertTrue(servizio.isFormatoAnnoPrecedente);
		Hashtable secondo = servizio.leggi(cartella + "archivi.secondo");
		// A size of one shows that neither F00101 nor AnnoProduzione leaks from the first read.
		assertEquals(1, secondo.size());
		assertEquals("200", secondo.get("F00201"));
		assertFalse(servizio.isFormatoAnnoPrecedente);
	}
}
