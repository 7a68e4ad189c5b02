package zallavo.IDTE.studi2015.modelSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import zallavo.IDTE.studi2015.modelEntity.FornituraSet;
import zallavo.IDTE.studi2015.telematico.parametri.modelSession.StatoElaborazione;

/**
 * Fornitura sull'esempio esempi/fornitura.txt (testa, sei posizioni di cui una con confronti
 * errati, coda), copiato in una cartella sotto target: stato, file di esito e di output accanto
 * alla fornitura, lettura dell'esito con FornituraSet; forniture non integre.
 */
public class FornituraTest {

	/**
	 * Under target, so the outputs stay in the build folder for inspection.
	 */
	@Rule
	public TemporaryFolder cartella = new TemporaryFolder(new File("target"));

	/**
	 * Shared by every run in a test, so the state must be checked after each elaboration.
	 */
	private final StatoElaborazione stato = new StatoElaborazione();

	/** Copia l'esempio col nome dato, sostituendo il testo indicato, e lo elabora fino alla fine. */
	private Fornitura elabora(String nome, boolean multitasking, String testo, String sostituto) throws Exception {
		File file = new File(cartella.getRoot(), nome);
		// US-ASCII on both read and write keeps one byte per character, so record lengths stay
		// exact.
		String fornitura = new String(Files.readAllBytes(new File("esempi/fornitura.txt").toPath()), StandardCharsets.US_ASCII);
		// Replacing "" with "" leaves the text unchanged, which is how the plain example is run.
		Files.write(file.toPath(), fornitura.replace(testo, sostituto).getBytes(StandardCharsets.US_ASCII));
		Fornitura elaborazione = new Fornitura(stato, file.getPath(), true, false, multitasking);
		elaborazione.start();
		// This waits with no timeout, so a run whose thread never ends hangs the test.
		while (elaborazione.isAlive())
			Thread.sleep(20);
		return elaborazione;
	}

	private String leggi(String nome) throws Exception {
		return new String(Files.readAllBytes(new File(cartella.getRoot(), nome).toPath()), StandardCharsets.US_ASCII);
	}

	@Test
	public void unaFornituraDaEsitoEOutputDiOgniPosizione() throws Exception {
		elabora("fornitura.txt", false, "", "");
		assertEquals(StatoElaborazione.FINISHED, stato.getStato());
		String esito = leggi("esito.txt");
		// Split count minus one gives the occurrences. Trailing empty strings are dropped, so this
		// only holds while the text does not end with the phrase.
		assertEquals(6, esito.split("Codice Fiscale / Partita Iva : ").length - 1);
		assertEquals(5, esito.split("La posizione non presenta errori.").length - 1);

		Vector righe = new FornituraSet().getEsito(cartella.getRoot().getPath() + File.separator);
		assertEquals("--- I controlli di integrita' del file sono andati a buon fine ---", righe.get(0));
		assertEquals("Codice Fiscale / Partita Iva : RSSMRA80A01H501U Codice Attivita' : 711100 Progressivo : 01", righe.get(1));
		// il blocco della posizione con le differenze, dalla riga vuota che lo precede
		int blocco = esito.indexOf("Codice Fiscale / Partita Iva : 02468130998 Codice Attivita' : 475210");
		String[] posizione = new FornituraSet().getEsito(blocco - 2, cartella.getRoot().getPath() + File.separator).toString().split("\n");
		assertEquals("Presenza Anomalie", posizione[1]);
		// Header, "Presenza Anomalie" and one line for each of the three anomalies.
		assertEquals(5, posizione.length);
		// gravita', codice, tipo record, studio, attivita', progressivo e, in fondo, il numero del record S nella fornitura
		String[] codici = { "148164YYZTWM40A47521003", "148166YYZTWM40A47521003", "048968YYZTWM40A47521003" };
		for (int i = 0; i < 3; i++) {
			assertEquals(105, posizione[i + 2].length());
			assertTrue(posizione[i + 2], posizione[i + 2].startsWith("102468130998     " + codici[i]) && posizione[i + 2].endsWith("00012"));
		}

		String[] output = leggi("gericout.txt").split("\r\n");
		// Records are CRLF separated and 1898 characters long; the head starts with 0 and the tail
		// with 9.
		assertTrue(output[0].startsWith("0") && output[0].length() == 1898);
		assertTrue(output[output.length - 1].startsWith("9") && output[output.length - 1].length() == 1898);
		String calcolo = leggi("gericout.txt");
		assertEquals(6, calcolo.split("KGRIST Dichiarato").length - 1);
		assertTrue(calcolo.contains("Codice Studio : UK30U Codice Attivita' : 711100 Progressivo : 02"));
		assertTrue(calcolo.contains("KGRIMI Dichiarato : 59435 Calcolato : 59535   <***>"));
	}

	@Test
	public void piuForniturePortanoIlNumeroNeiNomiDeiFile() throws Exception {
		// With multitasking the number in the input name, 07, carries into the output names.
		elabora("fornitura07.txt", true, "", "");
		assertEquals(StatoElaborazione.FINISHED, stato.getStato());
		assertTrue(leggi("esito07.txt").contains("Codice Fiscale / Partita Iva : VRDGPP60D04F205I"));
		assertTrue(leggi("gerout07.txt").contains("Codice Studio : WK56U"));
	}

	/** Conteggio della coda errato e record di lunghezza errata: stato di errore e messaggio nell'esito. */
	@Test
	public void unaFornituraNonIntegraFinisceInErrore() throws Exception {
		// The tail is "9" padded to 77 characters followed by an 8-digit count; 14 becomes 15 to
		// break the count.
		String coda = String.format("%-77s", "9");
		String[][] casi = { { coda + "00000014", coda + "00000015", "Il numero di record presente nella fornitura e' errato" },
				{ "SVRDGPP60D04F205I ", "SVRDGPP60D04F205I", "Presenza di righe con lunghezza errata" } };
		for (String[] caso : casi) {
			Fornitura fornitura = elabora("fornitura.txt", false, caso[0], caso[1]);
			assertEquals(StatoElaborazione.INTERRUPTED, stato.getStato());
			assertEquals(caso[2], fornitura.getMessaggiErrore().get(1));
			String esito = leggi("esito.txt");
			assertTrue(esito.startsWith("--- Il file esterno non e' conforme alle specifiche ---"));
			assertTrue(esito.endsWith(caso[2]));
		}
	}
}
