/*
 * Exercises MainTemplate.main, whose first argument is the name of the class to launch. avvia runs
 * main with standard output captured, so the tests can look for the message printed for an empty
 * argument list, a class not on the classpath and a class of a type that cannot be launched.
 * FasiRegistrate records each phase by name when it is called, which shows the order main follows.
 */
package zallavo.IDTE.studi2015.avvio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class MainTemplateTest {

	/** Avviabile di prova: registra le fasi nell'ordine in cui MainTemplate le chiama. */
	public static class FasiRegistrate extends MainTemplate {
		/**
		 * Static, so the test can read the phases recorded by whatever instance main creates from
		 * the class name; entries stay between runs until cleared.
		 */
		static List<String> fasi = new ArrayList<String>();
		public void controllaArgs(String[] args) { fasi.add("controllaArgs"); }
		public void initNomeApplicazione(String[] args) { fasi.add("initNomeApplicazione"); }
		public void initApplicazione(String[] args) { fasi.add("initApplicazione"); }
		public void verificaRisorseBase(String[] args) { fasi.add("verificaRisorseBase"); }
		public void loadRisorseBase(String[] args) { fasi.add("loadRisorseBase"); }
		public void caricaFiltri(String[] args) { fasi.add("caricaFiltri"); }
		public void avviaApplicazione(String[] args) { fasi.add("avviaApplicazione"); }
	}

	/**
	 * Standard error is swallowed, and both streams are put back in finally even if main throws,
	 * before the captured text is returned.
	 */
	private static String avvia(String... args) {
		PrintStream out = System.out;
		PrintStream err = System.err;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		try {
			System.setOut(new PrintStream(buffer, true));
			System.setErr(new PrintStream(new ByteArrayOutputStream(), true));
			MainTemplate.main(args);
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		return buffer.toString();
	}

	@Test
	public void argomentiNonValidiInterromponoLAvvio() {
		String vuoto = avvia();
		assertTrue(vuoto, vuoto.contains("Lista argomenti vuota") && vuoto.contains("Avvio interrotto."));
		String assente = avvia("zallavo.IDTE.studi2015.avvio.Inesistente");
		assertTrue(assente, assente.contains("non e' presente nel classpath") && assente.contains("Avvio interrotto."));
		// String exists on the classpath but is not launchable, which has its own message.
		String nonAvviabile = avvia("java.lang.String");
		assertTrue(nonAvviabile, nonAvviabile.contains("non e' di tipo avviabile"));
	}

	@Test
	public void leFasiSonoChiamateInOrdine() {
		// Clears phases left by any earlier run, since the list is static.
		FasiRegistrate.fasi.clear();
		avvia(FasiRegistrate.class.getName());
		assertEquals("[controllaArgs, initNomeApplicazione, initApplicazione, verificaRisorseBase, loadRisorseBase, "
				+ "caricaFiltri, avviaApplicazione]", FasiRegistrate.fasi.toString());
	}
}
