package zallavo.IDTE.studi2015.telematico.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import zallavo.IDTE.studi2015.studi.RecordST;

/**
 * TestInvisibile sugli esempi del README (cartella esempi), copiati in una cartella sotto target:
 * OutputTest, record DGN e OutputCalcolo accanto al file.
 */
public class TestInvisibileTest {

	@Rule
	public TemporaryFolder cartella = new TemporaryFolder(new File("target"));

	/** Copia l'esempio nella cartella, lo fa controllare e ne restituisce il file. */
	public static File controlla(TemporaryFolder cartella, String esempio) throws IOException {
		File input = new File(cartella.getRoot(), esempio + ".txt");
		Files.copy(new File("esempi", esempio + ".txt").toPath(), input.toPath());
		TestInvisibile.main(new String[] { input.getPath() });
		return input;
	}

	/** Il testo del file di output dell'esempio ("" se manca): "_OutputTest", "_DGN" o "OutputCalcolo_". */
	public static String output(File input, String tipo) throws IOException {
		String nome = input.getName();
		File file = new File(input.getParentFile(), tipo.startsWith("_") ? nome.replace(".txt", tipo + ".txt") : tipo + nome);
		return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
	}

	/** Il codice errore di ogni record DGN, dopo il codice fiscale: "RSS1RA80A01H501U 8813". */
	private static List<String> codici(String dgn) {
		List<String> codici = new ArrayList<String>();
		for (String record : dgn.split("\\R")) {
			assertEquals(record, 105, record.length());
			codici.add(record.substring(1, 17).trim() + " " + record.substring(19, 23));
		}
		return codici;
	}

	@Test
	public void unaFornituraCorrettaHaIlCalcoloDiOgniPosizione() throws Exception {
		File input = controlla(cartella, "studi");
		assertTrue(output(input, "_OutputTest").contains("La fornitura non presenta errori."));
		assertEquals("", output(input, "_DGN"));
		String calcolo = output(input, "OutputCalcolo_");
		for (String studio : new String[] { "UK30U", "WG61A", "WG61B", "WG61C", "WG61D", "WG61E", "WG61F", "WG61G", "WG61H", "WK56U",
				"WM01U", "WM04U", "WM27B", "WM40A" })
			assertTrue(studio, calcolo.contains("Codice Studio : " + studio));
		assertEquals(15, calcolo.split("KGRIST Dichiarato").length - 1);
		int inizio = calcolo.indexOf("711100 Progressivo : 02");
		int fine = calcolo.indexOf("Codice Fiscale", inizio);
		String professionista = calcolo.substring(inizio, fine < 0 ? calcolo.length() : fine);
		for (String riga : new String[] { "KC034E Dichiarato : 113 Calcolato : 113", "KFCONG Dichiarato : 1 Calcolato : 1",
				"KGRIST Dichiarato : 71565 Calcolato : 71565", "KNRIMI Dichiarato : 71425 Calcolato : 71425" })
			assertTrue(riga, professionista.contains(riga));
		assertFalse(calcolo.contains("<***>"));
	}

	/** Il file ha anche una testa corta e una riga vuota finale: righe di altri tipi, che passano. */
	@Test
	public void unRecordSSenzaRecordTDa803() throws Exception {
		File input = cartella.newFile("s_senza_t.txt");
		Files.writeString(input.toPath(), "0TESTA\n" + Files.readString(new File("esempi/s_senza_t.txt").toPath()) + "\n");
		TestInvisibile.main(new String[] { input.getPath() });
		assertEquals("[RSSMRA80A01H501U 8803]", codici(output(input, "_DGN")).toString());
		assertTrue(output(input, "_OutputTest").contains("Record tipo T\r\nStudio WM27B - Attivita' 477620 - Progressivo 01\r\n"
				+ "Per la posizione manca il record S o il record T"));
	}

	/** Codice fiscale, attivita', progressivo, anno e modello errati; l'ultima posizione e' corretta e calcolata. */
	@Test
	public void gliErroriFormaliScartanoSoloLaLoroPosizione() throws Exception {
		File input = controlla(cartella, "errori_formali");
		List<String> codici = codici(output(input, "_DGN"));
		assertEquals(5, codici.size());
		assertTrue(codici.toString(), codici.containsAll(List.of("RSS1RA80A01H501U 8813", "BNCLCU70C03F205C 8012", "VRDGPP60D04F205I 8012",
				"NRELNE65E05F205Q 8012", "GLLMRC55H06F205V 8802")));
		String report = output(input, "_OutputTest");
		assertTrue(report.contains("Attivita' 999999 - Progressivo 01\r\nIl campo Codice attivita' non e' valido"));
		assertTrue(report.contains("Il campo Anno modello non e' valido"));
		assertTrue(output(input, "OutputCalcolo_").contains("Codice Fiscale / Partita Iva : 02468130998"));
	}

	/** Controlli del modello WM01U, campo non numerico e codice inesistente, confronti del calcolo (anche di normalita'), record U. */
	@Test
	public void controlliConfrontiERecordUNelDgnENelReport() throws Exception {
		File input = controlla(cartella, "controlli");
		assertEquals(List.of("BNCLCU70C03F205C 8011", "BNCLCU70C03F205C 8809", "RSSMRA8XA01H501U 8013", "NRELNE65E05F205Q 8013",
				"RSSMRA80A01H501U 8104", "RSSMRA80A01H501U 8131", "RSSMRA80A01H501U 8132", "GLLMRC55H06F205V 8811",
				"02468130998 8164", "02468130998 8166", "02468130998 8968", "VRDGPP60D04F205I 8191", "VRDGPP60D04F205I 8193"),
				codici(output(input, "_DGN")));
		String report = output(input, "_OutputTest");
		assertTrue(report.trim().startsWith("Presenza Anomalie"));
		for (String riga : new String[] { "Il campo Z99901 non esiste", "Il campo Dipendenti a tempo pieno deve essere presente",
				"Record tipo U\r\nAttivita' 999999", "La Congruita' dichiarata (Congruo) non corrisponde a quella calcolata (Non congruo)",
				"Il ricavo puntuale di congruita' dichiarato (59676) differisce da quello calcolato (59675)",
				"Il maggior ricavo dichiarato per KN086L (5) non corrisponde a quello calcolato (0)" })
			assertTrue(riga, report.contains(riga));
		assertTrue(output(input, "OutputCalcolo_").contains("KGRIMI Dichiarato : 59435 Calcolato : 59535   <***>"));
	}

	/** La posizione WM01U di studi.txt con Z00501 in un record T: letto e calcolato (01), sconosciuto (02: 012), ripetuto (03: 808). */
	@Test
	public void ilCodiceAttivitaDiUnRecordTSiLeggeUnaVolta() throws Exception {
		List<String> righe = Files.readAllLines(new File("esempi/studi.txt").toPath());
		String[] coppie = { "Z00501     472100", "Z00501     999999", "Z00501     472100Z00501     472100" };
		StringBuilder file = new StringBuilder();
		for (int i = 0; i < 3; i++)
			file.append(righe.get(22).substring(0, 99) + "0" + (i + 1) + righe.get(22).substring(101) + "\n" + righe.get(23).substring(0, 99) + "0"
					+ (i + 1) + righe.get(23).substring(101) + "\n" + RecordST.crea('T', "NRELNE65E05F205Q", "472100", "20150" + (i + 1) + coppie[i]) + "\n");
		File input = cartella.newFile("z00501.txt");
		Files.write(input.toPath(), file.toString().getBytes(StandardCharsets.UTF_8));
		TestInvisibile.main(new String[] { input.getPath() });
		assertEquals(List.of("NRELNE65E05F205Q 8808", "NRELNE65E05F205Q 8012"), codici(output(input, "_DGN")));
		String calcolo = output(input, "OutputCalcolo_");
		assertTrue(calcolo.contains("Progressivo : 01") && !calcolo.contains("Progressivo : 02") && !calcolo.contains("Progressivo : 03"));
	}

	@Test
	public void unaRigaDiLunghezzaErrataFermaIlControllo() throws Exception {
		File input = controlla(cartella, "lunghezza_errata");
		assertTrue(output(input, "_OutputTest").contains("Impossibile elaborare il file. Lunghezza errata del record: 1"));
		assertEquals("", output(input, "OutputCalcolo_"));
	}
}
