package zallavo.IDTE.studi2015.telematico.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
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

	/**
	 * Each test gets a new folder under target, removed afterwards, so output files from one test
	 * cannot satisfy another test's assertions.
	 */
	@Rule
	public TemporaryFolder cartella = new TemporaryFolder(new File("target"));

	/** Copia l'esempio nella cartella, lo fa controllare e ne restituisce il file. */
	public static File controlla(TemporaryFolder cartella, String esempio) throws IOException {
		File input = new File(cartella.getRoot(), esempio + ".txt");
		// The example is copied out of esempi so that the outputs written next to the input land
		// in the temporary folder.
		Files.copy(new File("esempi", esempio + ".txt").toPath(), input.toPath());
		TestInvisibile.main(new String[] { input.getPath() });
		return input;
	}

	/** Il testo del file di output dell'esempio ("" se manca): "_OutputTest", "_DGN" o "OutputCalcolo_". */
	public static String output(File input, String tipo) throws IOException {
		String nome = input.getName();
		// Names starting with "_" are suffixes before .txt and the others are prefixes: for
		// studi.txt, "_DGN" gives studi_DGN.txt and "OutputCalcolo_" gives
		// OutputCalcolo_studi.txt.
		File file = new File(input.getParentFile(), tipo.startsWith("_") ? nome.replace(".txt", tipo + ".txt") : tipo + nome);
		// A missing file reads as "", so a run without errors shows an empty DGN output.
		return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
	}

	/**
	 * I record S e T di una posizione: testaS dal carattere 99 (progressivo, modello, tipo reddito, mesi
	 * di attivita'), poi le coppie codice, valore del record T.
	 */
	private static String posizione(String cf, String attivita, String testaS, String... coppie) {
		// Both records carry year 2015; the T record repeats only the first two characters of
		// testaS, the progressive, before its pairs.
		return RecordST.crea('S', cf, attivita, "2015" + testaS) + "\n"
				+ RecordST.crea('T', cf, attivita, "2015" + testaS.substring(0, 2) + RecordST.coppie(coppie)) + "\n";
	}

	/** Scrive le posizioni in un file della cartella e lo fa controllare. */
	private File controllaPosizioni(String nome, String... posizioni) throws IOException {
		File input = cartella.newFile(nome + ".txt");
		Files.writeString(input.toPath(), String.join("", posizioni));
		TestInvisibile.main(new String[] { input.getPath() });
		return input;
	}

	/** Il codice errore di ogni record DGN, dopo il codice fiscale: "RSS1RA80A01H501U 8813". */
	private static List<String> codici(String dgn) {
		List<String> codici = new ArrayList<String>();
		// Splits on any line break, so \r\n and \n both work; an empty text gives one empty piece,
		// which fails the 105-character check.
		for (String record : dgn.split("\\R")) {
			assertEquals(record, 105, record.length());
			// Characters 19 to 22 hold the four-digit error code, as in "8813".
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
		// Splitting gives one more piece than there are occurrences, so 15 positions are
		// calculated.
		assertEquals(15, calcolo.split("KGRIST Dichiarato").length - 1);
		int inizio = calcolo.indexOf("711100 Progressivo : 02");
		int fine = calcolo.indexOf("Codice Fiscale", inizio);
		// The text of the 711100 position with progressive 02, up to the next "Codice Fiscale" or
		// the end of the text.
		String professionista = calcolo.substring(inizio, fine < 0 ? calcolo.length() : fine);
		for (String riga : new String[] { "KC034E Dichiarato : 113 Calcolato : 113", "KFCONG Dichiarato : 1 Calcolato : 1",
				"KGRIST Dichiarato : 71565 Calcolato : 71565", "KNRIMI Dichiarato : 71425 Calcolato : 71425" })
			assertTrue(riga, professionista.contains(riga));
		// "<***>" marks a line where declared and calculated values differ.
		assertFalse(calcolo.contains("<***>"));
	}

	/** Il file ha anche una testa corta e una riga vuota finale: righe di altri tipi, che passano. */
	@Test
	public void unRecordSSenzaRecordTDa803() throws Exception {
		File input = cartella.newFile("s_senza_t.txt");
		// A short first line and a final blank line are added; they must neither stop the run nor
		// add DGN records.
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
		// With the size fixed at 5, containsAll checks which codes appear but not their order.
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
		// Here the list must match in the exact order of the DGN records.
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
		// 59435 declared against 59535 calculated, so the line is marked.
		assertTrue(output(input, "OutputCalcolo_").contains("KGRIMI Dichiarato : 59435 Calcolato : 59535   <***>"));
	}

	/** La posizione WM01U di studi.txt con Z00501 in un record T: letto e calcolato (01), sconosciuto (02: 012), ripetuto (03: 808). */
	@Test
	public void ilCodiceAttivitaDiUnRecordTSiLeggeUnaVolta() throws Exception {
		List<String> righe = Files.readAllLines(new File("esempi/studi.txt").toPath());
		// Each pair is a six-character code and an eleven-character value: "Z00501" then "
		// 472100"; the third repeats the pair.
		String[] coppie = { "Z00501     472100", "Z00501     999999", "Z00501     472100Z00501     472100" };
		StringBuilder file = new StringBuilder();
		for (int i = 0; i < 3; i++)
			file.append(righe.get(22).substring(0, 99) + "0" + (i + 1) + righe.get(22).substring(101) + "\n" + righe.get(23).substring(0, 99) + "0"
					+ (i + 1) + righe.get(23).substring(101) + "\n" + RecordST.crea('T', "NRELNE65E05F205Q", "472100", "20150" + (i + 1) + coppie[i]) + "\n");
		File input = cartella.newFile("z00501.txt");
		Files.write(input.toPath(), file.toString().getBytes(StandardCharsets.UTF_8));
		TestInvisibile.main(new String[] { input.getPath() });
		// Only progressives 02 and 03 are reported, so neither is calculated, while 01 is.
		assertEquals(List.of("NRELNE65E05F205Q 8808", "NRELNE65E05F205Q 8012"), codici(output(input, "_DGN")));
		String calcolo = output(input, "OutputCalcolo_");
		assertTrue(calcolo.contains("Progressivo : 01") && !calcolo.contains("Progressivo : 02") && !calcolo.contains("Progressivo : 03"));
	}

	/**
	 * Gli indicatori di coerenza leggono i campi dei record T: ResaKm (WG61A), RicAttOrg (WM40A), MargIntComPac (WM04U) e
	 * ResaGior (UK30U, lavoro autonomo) dai compensi del rigo G00101, 50000 in 100 giorni.
	 */
	@Test
	public void gliIndicatoriDiCoerenzaLeggonoICampiDeiRecord() throws Exception {
		// The added "\n" lets the last line also be matched with a trailing newline, so "Calcolato
		// : 250" cannot match a longer number such as 2500.
		String calcolo = output(controllaPosizioni("coerenza",
				posizione("01234560587", "960201", "0105 12", "F00101", "50000", "D02401", "20000", "KC036D", "250"),
				posizione("02468130998", "475210", "0105 12", "B00101", "H501", "B00301", "50", "D00101", "60", "D00501", "30", "KC042D", "200"),
				posizione("07654320014", "477210", "0105 12", "B00101", "F839", "D00301", "1000", "D00701", "200", "KC012D", "2000"),
				posizione("RSSMRA80A01H501U", "711100", "0201 12", "G00101", "50000", "D00101", "100", "KC034D", "50000")), "OutputCalcolo_") + "\n";
		for (String riga : new String[] { "KC036A Dichiarato : 0 Calcolato : 0", "KC036D Dichiarato : 250 Calcolato : 250",
				"KC042A Dichiarato : 0 Calcolato : 0", "KC042D Dichiarato : 200 Calcolato : 200", "KC012A Dichiarato : 0 Calcolato : 0",
				"KC012D Dichiarato : 2000 Calcolato : 2000", "KC034D Dichiarato : 50000 Calcolato : 50000" })
			assertTrue(riga, calcolo.contains(riga + "\n"));
	}

	/**
	 * Un indicatore di coerenza dichiarato con una differenza entro lo 0,5% del calcolato (ResaKm di
	 * WG61A: 2,49 contro 2,50, precisione 100) e' un'anomalia (970), non uno scarto (170).
	 */
	@Test
	public void unaPiccolaDifferenzaDiUnIndicatoreDiCoerenzaEUnAnomalia() throws Exception {
		File input = controllaPosizioni("tolleranza",
				posizione("01234560587", "960201", "0105 12", "F00101", "50000", "D02401", "20000", "KC036D", "249"));
		List<String> codici = codici(output(input, "_DGN"));
		assertTrue(codici.toString(), codici.contains("01234560587 8970") && !codici.contains("01234560587 8170"));
		assertTrue(output(input, "_OutputTest").contains("Il valore dichiarato dell'indicatore KC036D (2.49) differisce da quello calcolato (2.5)"));
	}

	/**
	 * Normalita' dai record T: WM01U con beni strumentali (D05101) e valore F02901 nullo, maggior ricavo
	 * 3750 per il socio; WK56U con D02101 e senza G01401.
	 */
	@Test
	public void laNormalitaLeggeIBeniDeiRecord() throws Exception {
		String calcolo = output(controllaPosizioni("normalita",
				posizione("02468130998", "472100", "0105 12", "A00101", "2", "B00001", "1", "B00101", "H501", "B00401", "100", "E00501", "300",
						"F00101", "50000", "F01201", "30000", "F01601", "4000", "D05101", "3", "F02901", "0", "KN086B", "1", "KN086L", "3750", "KGRIST",
						"40200", "KNRIST", "43950"),
				posizione("RSSMRA80A01H501U", "702100", "0101 12", "D02101", "1", "G00101", "50000", "KN086B", "1")), "OutputCalcolo_") + "\n";
		for (String riga : new String[] { "KN086L Dichiarato : 3750 Calcolato : 3750", "KGRIST Dichiarato : 40200 Calcolato : 40200",
				"KNRIST Dichiarato : 43950 Calcolato : 43950" })
			assertTrue(riga, calcolo.contains(riga + "\n"));
		// Three pieces means two occurrences, one for each position.
		assertEquals(3, calcolo.split("KN086B Dichiarato : 1 Calcolato : 1\n").length);
	}

	/**
	 * Una societa' WK56U con un modello d'impresa (05) e' calcolata con le risorse dello studio e le
	 * posizioni dopo di lei sono controllate: WM04U e WM27B senza il comune delle unita' locali, WM40A
	 * senza la superficie di vendita, per cui il calcolo dividerebbe, sono scartate (104).
	 */
	@Test
	public void posizioniCheIlModelloAccettaORifiuta() throws Exception {
		File input = controllaPosizioni("modelli", posizione("02468130998", "702100", "0105 12", "G00101", "50000"),
				posizione("07654320014", "477210", "0105 12", "F01201", "70000"), posizione("07654320014", "477620", "0205 12", "F01201", "45000"),
				posizione("07654320014", "475210", "0305 12", "B00101", "H501", "F01201", "45000"));
		// Each of the three positions after the WK56U one is rejected with 104.
		assertEquals(3, Collections.frequency(codici(output(input, "_DGN")), "07654320014 8104"));
		for (String campo : new String[] { "Progressivo 01\r\nIl campo B01 deve", "Progressivo 02\r\nIl campo B01 deve",
				"Progressivo 03\r\nIl campo B03 deve" })
			assertTrue(campo, output(input, "_OutputTest").contains(campo));
		assertTrue(output(input, "OutputCalcolo_").contains("KGRIST Dichiarato : 0 Calcolato : 2788"));
	}

	@Test
	public void unaRigaDiLunghezzaErrataFermaIlControllo() throws Exception {
		File input = controlla(cartella, "lunghezza_errata");
		// A record of wrong length stops the whole file, so the calculation output is missing or
		// empty.
		assertTrue(output(input, "_OutputTest").contains("Impossibile elaborare il file. Lunghezza errata del record: 1"));
		assertEquals("", output(input, "OutputCalcolo_"));
	}
}
