/*
 * Exercises PosizioneSet, UtentiSet, MacchinaSet and SistemaSet, which keep their archives as
 * files in the process's working directory. The test prepares a temporary folder under target
 * holding a dati.installati.txt line. It then runs this class's main in a child JVM with that
 * folder as its working directory. main prints one line per step and the test compares the whole
 * output, so the steps must keep their order and wording. Most steps use a new instance of the
 * archive class.
 */
package zallavo.IDTE.studi2015.telematico.parametri.modelEntity;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

import zallavo.IDTE.studi2015.telematico.parametri.modelSession.ChiaveStudio;
import zallavo.IDTE.studi2015.telematico.parametri.modelSession.FiltraElenchi;

/**
 * Gli archivi stanno nella cartella di lavoro del processo: la prova gira in una JVM figlia con
 * cartella di lavoro sotto target/.
 */
public class ArchiviTest {

	@Test
	public void archiviNellaCartellaDiLavoro() throws Exception {
		// A new folder for each run, so files left by earlier runs cannot change the outcome.
		File cartella = Files.createTempDirectory(new File("target").toPath(), "archivi").toFile();
		FileWriter installati = new FileWriter(new File(cartella, "dati.installati.txt"));
		installati.write("479110*Commercio al dettaglio via internet*WM05U\n");
		installati.close();
		// The child uses the parent's java executable and class path, and merging stderr into
		// stdout makes any stack trace show up in the compared output.
		Process figlio = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), ArchiviTest.class.getName()).directory(cartella).redirectErrorStream(true).start();
		// readAllBytes reads until the child closes its output, so the child cannot block on a
		// full pipe before waitFor.
		String uscita = new String(figlio.getInputStream().readAllBytes());
		figlio.waitFor();
		// One expected line for each println in main, in the same order.
		assertEquals("salvato true\napribile RSSMRA80A01H501U ROSSI\nfiltro [479110]\neliminato true file false\n"
				+ "utente true, di nuovo false A, cancellato true\nmacchina true, bloccata false\n"
				+ "sistema false [I, Non e' possibile avviare il prodotto senza aver installato almeno uno Studio di Settore]\n", uscita);
	}

	/** Il lavoro della JVM figlia, nella cartella preparata dalla prova. */
	public static void main(String[] args) throws Exception {
		PosizioneSet posizioni = new PosizioneSet();
		Hashtable campi = new Hashtable();
		campi.put("CodiceFiscale", "RSSMRA80A01H501U");
		campi.put("CodiceAttivita", "479110");
		campi.put("Progressivo", "1");
		campi.put("Anno", "2015");
		campi.put("Cognome", "ROSSI");
		campi.put("Nome", "MARIO");
		// The array passes the study code WM05U and three further values along with the field
		// table.
		System.out.println("salvato " + posizioni.salvaDocumento(campi, new String[] { "WM05U", "0", "0", "1000" }));
		ChiaveStudio chiave = new ChiaveStudio("RSSMRA80A01H501U", 2015, "479110", "1", "WM05U");
		Hashtable letto = new PosizioneSet().apriDocumento(chiave);
		System.out.println("apribile " + letto.get("CodiceFiscale") + " " + letto.get("Cognome"));
		// getListeScelta returns a two-level array, and its [1][1] entry prints here as [479110].
		System.out.println("filtro " + new FiltraElenchi(new PosizioneSet().getDocumenti()).getListeScelta()[1][1]);
		String nome = new PosizioneSet().getDocumento(chiave).getNomeFile();
		// The file name is read before eliminaStudio runs, and afterwards archivi.<name>.txt must
		// no longer exist, which prints "file false".
		System.out.println("eliminato " + new PosizioneSet().eliminaStudio(chiave) + " file " + new File("archivi." + nome + ".txt").exists());

		// The first start returns true, a second instance's start returns false with first message
		// A, and cancellaUtente then leaves dati.utenti.txt empty.
		boolean primo = new UtentiSet().avvioApplicazione();
		UtentiSet secondo = new UtentiSet();
		boolean ancora = secondo.avvioApplicazione();
		secondo.cancellaUtente();
		System.out.println("utente " + primo + ", di nuovo " + ancora + " " + secondo.getMessaggoErrore().get(0)
				+ ", cancellato " + new String(Files.readAllBytes(new File("dati.utenti.txt").toPath())).isEmpty());

		// un'acquisizione (operazione 3) blocca le operazioni delle altre postazioni
		MacchinaSet macchina = new MacchinaSet();
		// Empties dati.macchine.txt after the MacchinaSet is built and before operation 3 is
		// registered.
		new FileWriter("dati.macchine.txt").close();
		// A fresh instance asking for operation 2 gets false while operation 3 is registered.
		System.out.println("macchina " + macchina.registraUtente(3, null) + ", bloccata " + new MacchinaSet().operazioneFileMacchine(2, null));

		SistemaSet sistema = new SistemaSet();
		System.out.println("sistema " + sistema.controlloDocumentiInstallati() + " " + new Vector(sistema.getMessaggio()));
	}
}
