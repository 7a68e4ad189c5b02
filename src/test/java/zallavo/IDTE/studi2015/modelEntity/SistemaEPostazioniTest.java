/*
 * Runs SistemaSet, MacchinaSet, FornituraSet and InizializzaFileDalJar against a fresh temporary
 * root. SistemaSet creates the folders and the studies guide file and realigns the guide with the
 * archive files. MacchinaSet records in the machines file which operation a workstation holds and
 * refuses conflicting ones until chiudiOperazione, while FornituraSet writes and rereads the
 * outcome file. Tests call creaSistema before anything that needs the folders.
 */
package zallavo.IDTE.studi2015.modelEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.telematico.parametri.modelSession.ChiaveStudio;

public class SistemaEPostazioniTest {

	/**
	 * Operation codes passed to MacchinaSet; 1 is also the value written in the machines file for
	 * a document entry.
	 */
	private static final int DOCUMENTO = 1;
	private static final int ELENCHI = 2;
	private static final int BATCH = 3;

	@Rule
	public TemporaryFolder cartella = new TemporaryFolder();

	/**
	 * Each test gets its own empty root, so no archive, guide or lock carries over between tests.
	 */
	@Before
	public void radice() {
		new SystemPath(cartella.getRoot().getPath());
	}

	/**
	 * Creates the archive and system folders and the studies file when they are absent.
	 */
	private static void creaSistema() {
		new SistemaSet().controlloDatiSistema(new String[] { SystemPath.GERICO_ARCHIVI, SystemPath.GERICO_SISTEMA },
				new String[] { SystemPath.FILE_STUDI });
	}

	@Test
	public void controlloDatiSistemaCreaCartelleEFileSenzaToccareQuelliPresenti() throws Exception {
		creaSistema();
		assertTrue(new File(SystemPath.GERICO_SISTEMA).isDirectory());
		assertEquals(0, new File(SystemPath.FILE_STUDI).length());
		Files.write(new File(SystemPath.FILE_STUDI).toPath(), "riga\n".getBytes());
		creaSistema();
		// The second run left the five bytes of riga\n untouched.
		assertEquals(5, new File(SystemPath.FILE_STUDI).length());
	}

	@Test
	public void allineamentoTogliePosizioniSenzaArchivio() throws Exception {
		creaSistema();
		PosizioneSetTest.salva("00743110157", "100000");
		PosizioneSetTest.salva("RSSMRA80A01H501U", "200000");
		assertTrue(new SistemaSet().allineamentoArchivi());

		List<String> guida = Files.readAllLines(new File(SystemPath.FILE_STUDI).toPath());
		// The first 8 characters of a guide line name that position's archive file; deleting it
		// leaves an orphan entry.
		String orfano = guida.get(0).substring(0, 8);
		new File(SystemPath.GERICO_ARCHIVI + orfano + SystemPath.FILE_EXT).delete();
		SistemaSet sistema = new SistemaSet();
		assertFalse(sistema.allineamentoArchivi());
		assertEquals("I", sistema.getMessaggio().get(0));
		assertTrue(((String) sistema.getMessaggio().get(1)).endsWith("00743110157 "));
		// Only the line of the remaining position is kept.
		assertEquals(Arrays.asList(guida.get(1)), Files.readAllLines(new File(SystemPath.FILE_STUDI).toPath()));
	}

	@Test
	public void allineamentoRigeneraLaGuidaDagliArchivi() throws Exception {
		creaSistema();
		PosizioneSetTest.salva("00743110157", "100000");
		List<String> guida = Files.readAllLines(new File(SystemPath.FILE_STUDI).toPath());
		// With the guide emptied, alignment rebuilds the same lines from the archives.
		Files.write(new File(SystemPath.FILE_STUDI).toPath(), new byte[0]);
		assertTrue(new SistemaSet().allineamentoArchivi());
		assertEquals(guida, Files.readAllLines(new File(SystemPath.FILE_STUDI).toPath()));
	}

	@Test
	public void unaPostazioneRegistrataBloccaLeAltreFinoAlRilascio() {
		creaSistema();
		ChiaveStudio chiave = new ChiaveStudio("00743110157", 2015, "472100", "01", "WM01U");
		assertTrue(new MacchinaSet().registraUtente(DOCUMENTO, chiave));
		assertTrue(new File(SystemPath.FILE_MACCHINE).length() > 0);

		MacchinaSet seconda = new MacchinaSet();
		// A new instance reads the lock from the file, so the same key is refused; the error text
		// sits at index 1.
		assertFalse(seconda.operazioneFileMacchine(DOCUMENTO, chiave));
		assertEquals("Documento gia' in uso", seconda.getMessaggiErrore().get(1));
		// A batch is refused while a document is held.
		assertFalse(new MacchinaSet().operazioneFileMacchine(BATCH, null));
		// A different progressive is a different document and is allowed.
		assertTrue(new MacchinaSet().operazioneFileMacchine(DOCUMENTO,
				new ChiaveStudio("00743110157", 2015, "472100", "02", "WM01U")));

		// chiudiOperazione releases the lock, so the first key can be taken again.
		assertTrue(new MacchinaSet().chiudiOperazione());
		assertTrue(new MacchinaSet().operazioneFileMacchine(DOCUMENTO, chiave));

		assertTrue(new MacchinaSet().registraUtente(BATCH, null));
		MacchinaSet elenchi = new MacchinaSet();
		// With a batch registered, lists are refused with their own message.
		assertFalse(elenchi.operazioneFileMacchine(ELENCHI, null));
		assertEquals("Acquisizione in corso presso un'altra postazione", elenchi.getMessaggiErrore().get(1));
	}

	@Test
	public void esitoDellaFornituraRilettoABlocchi() throws Exception {
		String dir = cartella.newFolder("fornitura").getPath() + File.separator;
		FornituraSet fornitura = new FornituraSet();
		// The text has five lines, the fourth empty, which getEsito(dir) returns one by one.
		assertTrue(fornitura.scrivi(new StringBuffer("Fornitura F1\nPrimo blocco\nriga 2\n\nSecondo blocco\n"),
				dir + SystemPath.FILE_ESITO, false));
		assertEquals(5, fornitura.getEsito(dir).size());
		// Starting at 0, the block returned is the lines after the first, up to the empty line.
		assertEquals("Primo blocco\nriga 2\n", fornitura.getEsito(0, dir).toString());
		// A folder without esito.txt gives null and sets the message read below.
		assertNull(fornitura.getEsito(0, dir + "assente" + File.separator));
		assertEquals("Impossibile trovare il file esito.txt", fornitura.getMessaggioErrore().get(1));
		assertTrue(fornitura.controlloEsistenza(dir + SystemPath.FILE_ESITO));
	}

	@Test
	public void inizializzazioneCreaCartelleFileERisorse() throws Exception {
		InizializzaFileDalJar inizializza = new InizializzaFileDalJar();
		inizializza.creaStrutturaCartelle(new String[] { SystemPath.GERICO_ARCHIVI, SystemPath.GERICO_SISTEMA });
		assertTrue(new File(SystemPath.GERICO_ARCHIVI).isDirectory());
		inizializza.verificaECrea(new String[] { SystemPath.FILE_STUDI, SystemPath.FILE_MACCHINE });
		assertTrue(new File(SystemPath.FILE_MACCHINE).exists());
		// Copies installati.txt from the classpath; the copy is read back from the system folder,
		// one activity*description*study line each.
		inizializza.allineaRisorseDaJar(new String[] { "installati.txt" }, SystemPath.GERICO_DATI);
		List<String> copia = Files.readAllLines(new File(SystemPath.GERICO_SISTEMA + "installati.txt").toPath());
		assertEquals(15, copia.size());
		assertEquals("711100*Attivita' degli studi di architettura*UK30U", copia.get(0));
	}

	@Test
	public void unDocumentoInUsoDopoUnaRigaDiAnnotazioniResta() throws Exception {
		creaSistema();
		// The first line is an entry for operation 6 with no key; the second holds the WM01U
		// document for the same tax code, activity, progressive and year.
		Files.write(new File(SystemPath.FILE_MACCHINE).toPath(),
				"ALTRA*6*\nALTRA*1*WM01U00743110157472100012015*\n".getBytes());
		MacchinaSet seconda = new MacchinaSet();
		// The check reads past the first line and finds the document entry.
		assertFalse(seconda.operazioneFileMacchine(DOCUMENTO, new ChiaveStudio("00743110157", 2015, "472100", "01", "WM01U")));
		assertEquals("Documento gia' in uso", seconda.getMessaggiErrore().get(1));
	}
}
