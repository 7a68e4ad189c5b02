/*
 * Checks that Logger.scriviOutputTest writes a vector of lines to a file, replacing the file when
 * the last argument is false and appending to it when it is true.
 */
package zallavo.IDTE.studi2015.telematico.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LoggerTest {

	@Rule
	public TemporaryFolder cartella = new TemporaryFolder();

	@Test
	public void scriveEAccodaLeRighe() throws Exception {
		File file = new File(cartella.getRoot(), "prova_OutputTest.txt");
		assertTrue(Logger.scriviOutputTest(new Vector<String>(Arrays.asList("uno", "due")), file.getPath(), false));
		assertTrue(Logger.scriviOutputTest(new Vector<String>(Arrays.asList("tre")), file.getPath(), true));
		// The method writes blank lines besides the data, and this list fixes their exact
		// positions after one write and one append.
		assertEquals(Arrays.asList("", "", "uno", "due", "", "tre"), Files.readAllLines(file.toPath()));
	}
}
