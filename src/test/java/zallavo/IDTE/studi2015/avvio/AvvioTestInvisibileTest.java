/*
 * Starts AvvioTestInvisibile through MainTemplate.main, passing the class name and the input path,
 * and judges the run by the files it leaves next to the input. The first test copies an example
 * input into a temporary folder and reads its _DGN and _OutputTest outputs through
 * TestInvisibileTest.output. The second names a file that does not exist, captures standard output
 * and expects the launch to stop before any output file is written.
 */
package zallavo.IDTE.studi2015.avvio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import zallavo.IDTE.studi2015.telematico.testing.TestInvisibileTest;

/**
 * L'avvio "MainTemplate AvvioTestInvisibile file": gli stessi output di TestInvisibile; senza un
 * file esistente l'avvio si interrompe.
 */
public class AvvioTestInvisibileTest {

	/**
	 * Created under target and deleted by the rule after each test, so outputs written beside the
	 * input do not remain.
	 */
	@Rule
	public TemporaryFolder cartella = new TemporaryFolder(new File("target"));

	@Test
	public void avviaIlControlloDelFile() throws Exception {
		File input = new File(cartella.getRoot(), "esempio.txt");
		// The copy puts the input, and so the outputs written next to it, inside the temporary
		// folder instead of beside the example file.
		Files.copy(new File("esempi/s_senza_t.txt").toPath(), input.toPath());
		MainTemplate.main(new String[] { AvvioTestInvisibile.class.getName(), input.getPath() });
		assertEquals(105, TestInvisibileTest.output(input, "_DGN").trim().length());
		assertTrue(TestInvisibileTest.output(input, "_OutputTest").contains("Per la posizione manca il record S o il record T"));
	}

	@Test
	public void unFileAssenteInterrompeLAvvio() {
		// Kept so the finally block can restore the real streams even when main throws.
		PrintStream out = System.out;
		PrintStream err = System.err;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		File assente = new File(cartella.getRoot(), "assente.txt");
		try {
			System.setOut(new PrintStream(buffer, true));
			// The expected error output is thrown away so it does not reach the console.
			System.setErr(new PrintStream(new ByteArrayOutputStream(), true));
			MainTemplate.main(new String[] { AvvioTestInvisibile.class.getName(), assente.getPath() });
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		assertTrue(buffer.toString(), buffer.toString().contains("Avvio interrotto."));
		assertFalse(new File(cartella.getRoot(), "assente_OutputTest.txt").exists());
	}
}
