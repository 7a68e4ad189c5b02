/*
 * Tests LeggiRisorse, which reads resource tables into vectors of code pairs or of description and
 * length pairs. SystemPath must be set up with the base folder before any read, which is why the
 * @BeforeClass step runs first, and the path constants used below come from it. leggiTesta fills
 * the vector with header rows and leggiTabella appends to the same vector, so the table rows are
 * checked from index 5 on.
 */
package zallavo.IDTE.studi2015.telematico.modelEntity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import zallavo.IDTE.studi2015.libreria.io.SystemPath;

public class LeggiRisorseTest {

	@BeforeClass
	public static void percorsi() {
		// The instance is discarded, and the tests rely on the constructor having set the paths
		// read through SystemPath's constants.
		new SystemPath("target");
	}

	@Test
	public void codiciStudioDaGrcfile() throws IOException {
		Vector coppie = new LeggiRisorse().leggiCodiciStudio();
		assertEquals(14, coppie.size());
		// Each entry is a String pair, and the one at index 10 pairs 472100 with WM01U.
		assertArrayEquals(new String[] { "472100", "WM01U" }, (String[]) coppie.get(10));
	}

	@Test
	public void testaETabellaConLeLunghezzeDeiBeans() throws IOException {
		Vector<String[]> specifiche = new Vector<String[]>();
		new LeggiRisorse().leggiTesta(specifiche, SystemPath.FILE_TESTA, SystemPath.FILE_BEANS_GERICO);
		assertEquals(5, specifiche.size());
		// la lunghezza del codice fiscale viene dai beans, il riempitivo ha descrizione "#"
		assertArrayEquals(new String[] { "Codice fiscale", "16" }, specifiche.get(0));
		assertArrayEquals(new String[] { "#", "72" }, specifiche.get(1));
		// The five header lengths add up to 100, so the header fills record positions 1 to 100.
		int totale = 0;
		for (String[] specifica : specifiche)
			totale += Integer.parseInt(specifica[1]);
		assertEquals(100, totale);

		new LeggiRisorse().leggiTabella(specifiche, SystemPath.GERICO_DATI + "wm01u/wm01u.txt", SystemPath.FILE_BEANS_GERICO);
		// la parte S della tabella, fino al primo quadro del record T: dal carattere 101 al 125
		assertEquals(10, specifiche.size());
		assertArrayEquals(new String[] { "Modello dichiarazione", "2" }, specifiche.get(5));
		assertArrayEquals(new String[] { "Codice fiscale del franchisor", "16" }, specifiche.get(9));
		// Adding only the rows appended by leggiTabella to the header total gives 125, where the
		// part that was read ends.
		for (String[] specifica : specifiche.subList(5, 10))
			totale += Integer.parseInt(specifica[1]);
		assertEquals(125, totale);
	}

	@Test
	public void risorsaAssente() {
		try {
			new LeggiRisorse().leggiTabella(new Vector(), SystemPath.GERICO_DATI + "zz99u/zz99u.txt", SystemPath.FILE_BEANS_GERICO);
			fail();
		} catch (IOException e) {
			// A missing table is reported as an IOException whose message ends with the file name
			// followed by "non trovato".
			assertTrue(e.getMessage().endsWith("zz99u.txt non trovato"));
		}
	}
}
