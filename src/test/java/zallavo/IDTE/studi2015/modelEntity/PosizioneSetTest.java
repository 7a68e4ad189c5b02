/*
 * Runs PosizioneSet against a fresh temporary folder for each test, after setting the SystemPath
 * root and creating the folders and the guide file. Positions are saved, opened, listed and
 * deleted. The salva helper stores one WM01U position and returns the key that apriDocumento,
 * getDocumento and eliminaStudio use. Checks read the guide file as '*'-separated lines to pin its
 * layout, and look for the archive file named in each row.
 */
package zallavo.IDTE.studi2015.modelEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.telematico.parametri.modelSession.ChiaveStudio;

public class PosizioneSetTest {

	@Rule
	public TemporaryFolder cartella = new TemporaryFolder();

	@Before
	public void archivio() {
		new SystemPath(cartella.getRoot().getPath());
		new InizializzaFileDalJar().creaStrutturaCartelle(new String[] { SystemPath.GERICO_ARCHIVI, SystemPath.GERICO_SISTEMA });
		new InizializzaFileDalJar().verificaECrea(new String[] { SystemPath.FILE_STUDI });
	}

	/** Salva una posizione di WM01U e ne restituisce la chiave. */
	static ChiaveStudio salva(String codiceFiscale, String ricavi) {
		// Fields of the position, keyed by field code. CodiceStudio is left empty and comes back
		// as WM01U when the position is opened.
		Hashtable<String, String> campi = new Hashtable<String, String>();
		campi.put("CodiceFiscale", codiceFiscale);
		campi.put("CodiceAttivita", "472100");
		campi.put("Progressivo", "1");
		campi.put("Anno", "2015");
		campi.put("Denominazione", "FRUTTA SRL");
		campi.put("CodiceStudio", "");
		campi.put("F00101", ricavi);
		campi.put("KNRIMI", "90000");
		// The second argument carries the study code, two zeros and the revenue again.
		// salvaDocumento must report success or the test stops here.
		assertTrue(new PosizioneSet().salvaDocumento(campi, new String[] { "WM01U", "0", "0", ricavi }));
		// The key uses progressivo "01" while the saved field holds "1", and the tests below show
		// it still finds the position.
		return new ChiaveStudio(codiceFiscale, 2015, "472100", "01", "WM01U");
	}

	@Test
	public void salvaApreEliminaUnaPosizione() throws Exception {
		ChiaveStudio chiave = salva("00743110157", "100000");
		PosizioneSet archivio = new PosizioneSet();
		assertTrue(archivio.posizioneInArchivio(chiave));

		List<String> guida = Files.readAllLines(new File(SystemPath.FILE_STUDI).toPath());
		assertEquals(1, guida.size());
		String[] campiGuida = guida.get(0).split("\\*");
		// Field 0 is the archive file name. Fields 1 to 8 hold study code, tax code, activity
		// code, progressive, year and three zeros; field 12 holds KNRIMI and field 17 the name.
		assertEquals(18, campiGuida.length);
		assertEquals("WM01U*00743110157*472100*1*2015*0*0*0", String.join("*", Arrays.copyOfRange(campiGuida, 1, 9)));
		assertEquals("90000", campiGuida[12]);
		assertEquals("FRUTTA SRL", campiGuida[17]);

		Hashtable documento = archivio.apriDocumento(chiave);
		assertEquals("100000", documento.get("F00101"));
		assertEquals("WM01U", documento.get("CodiceStudio"));
		assertNull(documento.get("RigaFileGuida"));

		Vector righe = archivio.getDocumenti();
		RigaPosizioneSet riga = (RigaPosizioneSet) righe.get(0);
		assertEquals(campiGuida[0], riga.getNomeFile());
		assertEquals("FRUTTA SRL", riga.denominazione);

		File fileArchivio = new File(SystemPath.GERICO_ARCHIVI + riga.getNomeFile() + SystemPath.FILE_EXT);
		assertTrue(fileArchivio.exists());
		// Deleting removes the archive file but keeps the guide row, now with flag_eliminato set
		// to "1".
		assertTrue(archivio.eliminaStudio(chiave));
		assertFalse(fileArchivio.exists());
		assertEquals("1", archivio.getDocumento(chiave).flag_eliminato);
		// A key that differs only in progressivo finds nothing, and apriDocumento returns null
		// rather than throwing.
		assertNull(archivio.apriDocumento(new ChiaveStudio("00743110157", 2015, "472100", "2", "WM01U")));
	}

	@Test
	public void unSecondoSalvataggioAggiornaLaStessaRiga() throws Exception {
		salva("00743110157", "100000");
		// Saving again under the same key rewrites the existing line instead of adding a second
		// one.
		ChiaveStudio chiave = salva("00743110157", "250000");
		List<String> guida = Files.readAllLines(new File(SystemPath.FILE_STUDI).toPath());
		assertEquals(1, guida.size());
		assertEquals("250000", guida.get(0).split("\\*")[11]);
		assertEquals("250000", new PosizioneSet().apriDocumento(chiave).get("F00101"));
	}

	@Test
	public void documentiEStudiInstallati() {
		// Each entry is a String[] with the activity code at index 0 and the study code at index
		// 2.
		Vector installati = new PosizioneSet().getDocumentiInstallati();
		assertEquals(15, installati.size());
		String[] primo = (String[]) installati.get(0);
		assertEquals("711100", primo[0]);
		assertEquals("UK30U", primo[2]);
		assertTrue(PosizioneSet.isStudioInstallato("475210"));
		Vector errori = new Vector();
		assertFalse(PosizioneSet.isStudioInstallato(errori, "620100"));
		assertEquals("Lo studio non risulta installato.", ((String[]) errori.get(0))[1]);
		assertEquals("Commercio al dettaglio di calzature e accessori", new PosizioneSet().getDescrizioneCodAtt("477210", 2015));
	}

	@Test
	public void eliminareUnaPosizioneAssenteLasciaLeAltre() throws Exception {
		ChiaveStudio chiave = salva("00743110157", "100000");
		PosizioneSet archivio = new PosizioneSet();
		String nome = archivio.getDocumento(chiave).getNomeFile();
		// An unknown key returns false and leaves both the saved file and its delete flag
		// untouched.
		assertFalse(archivio.eliminaStudio(new ChiaveStudio("00743110157", 2015, "472100", "2", "WM01U")));
		assertTrue(new File(SystemPath.GERICO_ARCHIVI + nome + SystemPath.FILE_EXT).exists());
		assertEquals("0", archivio.getDocumento(chiave).flag_eliminato);
	}

	@Test
	public void unSecondoArchivioLettoNonEreditaLeChiaviDelPrimo() throws Exception {
		String primo = SystemPath.GERICO_ARCHIVI + "primo", secondo = SystemPath.GERICO_ARCHIVI + "secondo";
		Files.write(new File(primo + SystemPath.FILE_EXT).toPath(), "AnnoProduzione=2014\nF00101=100\n".getBytes());
		Files.write(new File(secondo + SystemPath.FILE_EXT).toPath(), "F00201=200\n".getBytes());
		ServizioPosizioneSet servizio = new ServizioPosizioneSet();
		assertEquals("100", servizio.leggi(primo).get("F00101"));
		assertTrue(servizio.isFormatoAnnoPrecedente);
		// The second result holds only its own key, so neither F00101 nor AnnoProduzione carries
		// over, and the flag is reset.
		assertEquals(new Hashtable<String, String>(Map.of("F00201", "200")), servizio.leggi(secondo));
		assertFalse(servizio.isFormatoAnnoPrecedente);
	}
}
