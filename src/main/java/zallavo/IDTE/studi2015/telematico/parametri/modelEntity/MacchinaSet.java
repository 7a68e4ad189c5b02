/*
 * Coordinates workstations that share the files under PATH_INIZIALE by recording each machine's
 * running operation as a line host*operation* or host*operation*key* in dati.macchine.txt.
 * operazioneFileMacchine reloads that file through apriFile and caricaInformazioni and refuses
 * work that clashes with a recorded line; registraUtente calls it and then appends this machine's
 * line, and chiudiOperazione removes them again. A second scheme claims a directory with a flag
 * file holding the host name and logs host*path in dati.winFornitura.txt, undone by
 * chiudiWinFornitura or controlloWinFornitura. No method throws: each failure or refusal adds a
 * severity ("I" or "E") followed by its text to the list returned by getMessaggiErrore.
 */
package zallavo.IDTE.studi2015.telematico.parametri.modelEntity;

import zallavo.IDTE.studi2015.telematico.parametri.libreria.gerico.GericoConstants;
import zallavo.IDTE.studi2015.telematico.parametri.modelSession.ChiaveStudio;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

public class MacchinaSet implements GericoConstants {
	/**
	 * State rebuilt by caricaInformazioni on each load; it reflects every line in the file,
	 * whichever host wrote it.
	 */
	private boolean transf = false;
	private boolean batch = false;
	private boolean annotazioneBatch = false;
	private boolean annotazioneTransf = false;
	/**
	 * Static, so every instance shares the host name set by the constructor.
	 */
	private static String nomemacchina = null;
	private Vector chiaviinuso = null;
	private Vector chiaviAnnotazioni = null;
	/**
	 * Operation codes, stored as the second "*"-separated token of each line.
	 */
	private static final int DOCUMENTO = 1;
	private static final int ELENCHI = 2;
	private static final int BATCH = 3;
	private static final int TRANSF = 4;
	private static final int ANNOTAZIONE = 5;
	private static final int ANNOTAZIONEBATCH = 6;
	private static final int ANNOTAZIONETRANSF = 7;
	/**
	 * Raw lines of dati.macchine.txt from the last apriFile call.
	 */
	private String[] linea = null;
	private StringTokenizer st = null;
	private String s = null;
	private int indice = 0;
	/**
	 * Filled in pairs, a severity letter then its message, and never cleared by this class.
	 */
	private Vector messaggierrore = new Vector();
	/**
	 * Concatenated document key from setChiaveDocumento, written as the third token for document
	 * lines.
	 */
	private String chiavestudio = null;
	private String chiaveAnnotazione = null;
	/**
	 * Appended to the caller's path with no separator added, so "C:/dati/" gives
	 * "C:/dati/.winfornitura.flg".
	 */
	private String winflag = ".winfornitura.flg";

	public MacchinaSet() {
		setNomeMacchina();
	}

	/**
	 * Loads all lines into linea and parses them; an empty or missing file (length 0) returns true
	 * with the previous state left untouched, and a read error returns false.
	 */
	private boolean apriFile() {
		try {
			boolean bool = true;

			FileReader file = null;
			BufferedReader buffer = null;

			int i;

			File f = new File(PATH_INIZIALE + "dati.macchine.txt");

			if (f.length() > 0L) {
				file = new FileReader(PATH_INIZIALE + "dati.macchine.txt");
				buffer = new BufferedReader(file);

				Vector vettore = new Vector();
				for (String s = buffer.readLine(); s != null; s = buffer
						.readLine()) {
					vettore.addElement(s);
				}
				buffer.close();

				this.linea = new String[vettore.size()];
				i = 0;

				Enumeration e = vettore.elements();
				String appo = "";
				while (e.hasMoreElements()) {
					appo = (String) e.nextElement();
					this.linea[i] = appo;
					i++;
				}
				caricaInformazioni();
			}
			return bool;
		} catch (FileNotFoundException fnf) {
		} catch (IOException ioe) {
		}
		return false;
	}

	/**
	 * Claims the flag file in path for this machine. Returns true only if it did not exist;
	 * otherwise it reports which machine created it and returns false. The machine*path line is
	 * appended to the record file.
	 */
	public boolean apriWinFornitura(String path) {
		try {
			File f = new File(path + this.winflag);

			if (!f.exists()) {
				FileWriter w = new FileWriter(f);
				BufferedWriter bufferWriter = new BufferedWriter(w);

				bufferWriter.write(nomemacchina);
				bufferWriter.newLine();
				bufferWriter.close();

				File file = new File(PATH_INIZIALE + "dati.winFornitura.txt");
				FileWriter win = new FileWriter(file, true);
				BufferedWriter bufferWin = new BufferedWriter(win);
				bufferWin.write(nomemacchina + "*" + path);
				bufferWin.newLine();

				bufferWin.close();
				return true;
			}

			// il flag esiste gia': contiene il nome della postazione che lo ha creato
			FileReader fileReader = new FileReader(f);
			BufferedReader bufferedReader = new BufferedReader(fileReader);

			String nomeMacchina = bufferedReader.readLine();
			bufferedReader.close();
			this.messaggierrore.addElement("I");
			this.messaggierrore
					.addElement("Visualizzazione pannello archivi in corso presso la postazione "+nomeMacchina+" o l'utente "+nomeMacchina+" deve riavviare l'applicazione");
			return false;
		} catch (IOException io) {
			this.messaggierrore.addElement("E");
			this.messaggierrore
					.addElement("Impossibile accedere al file dati.winFornitura.txt");
		}
		return false;
	}

	/**
	 * True when some line records a batch (3) or transfer (4) run.
	 */
	private boolean batchTransf() {
		return (this.batch) || (this.transf);
	}

	private boolean batchTransfAnnotazione() {
		return (this.annotazioneBatch) || (this.annotazioneTransf);
	}

	/**
	 * Resets the key lists and flags before parsing, so state from an earlier load never carries
	 * over. For example "PC1*1*K9*" has three tokens (StringTokenizer skips the empty token after
	 * the last "*") and adds K9 to chiaviinuso.
	 */
	private void caricaInformazioni() {
		this.chiaviinuso = new Vector();
		this.chiaviAnnotazioni = new Vector();
		this.batch = false;
		this.transf = false;
		this.annotazioneBatch = false;
		this.annotazioneTransf = false;

		String s = "";
		for (int i = 0; i < this.linea.length; i++) {
			this.st = new StringTokenizer(this.linea[i], "*");

			// Two-token lines are machine*operation. A batch (3) or transfer (4) stops the scan at
			// once, so lines after it are never read and the key lists stay partial; the annotation
			// variants (6, 7) only set their flag and the scan goes on.
			if (this.st.countTokens() == 2) {
				this.st.nextToken();
				s = this.st.nextToken();

				if (s.equals(String.valueOf(BATCH))) {
					this.batch = true;
					return;
				}

				if (s.equals(String.valueOf(TRANSF))) {
					this.transf = true;
					return;
				}

				if (s.equals(String.valueOf(ANNOTAZIONEBATCH))) {
					this.annotazioneBatch = true;
					continue;
				}

				if (s.equals(String.valueOf(ANNOTAZIONETRANSF))) {
					this.annotazioneTransf = true;
					continue;
				}
			}

			// countTokens reports only unread tokens, so a two-token line already read above fails
			// this test.
			if (this.st.countTokens() == 3) {
				this.st.nextToken();
				String operazione = this.st.nextToken();

				if (operazione.equals(String.valueOf(DOCUMENTO))) {
					s = this.st.nextToken();
					this.chiaviinuso.addElement(s);
				}

				if (operazione.equals(String.valueOf(ANNOTAZIONE))) {
					s = this.st.nextToken();
					this.chiaviAnnotazioni.addElement(s);
				}
			}

			// Also reached by lines whose earlier tokens were consumed above; indice keeps the
			// index of the last line whose remaining single token equals this host name.
			if ((this.st.countTokens() == 1)
					&& (nomemacchina.equals(this.st.nextToken())))
				this.indice = i;
		}
	}

	/**
	 * Removes every line of this machine by copying the rest to a .bak file and renaming it over
	 * the original. Matching is on the whole name, so a machine whose name starts with this one's
	 * keeps its lines.
	 */
	public boolean chiudiOperazione() {
		// A missing file raises FileNotFoundException, an IOException, so it ends in the "E"
		// message and false.
		try {
			FileReader fr = null;
			BufferedReader br = null;
			FileWriter file = null;
			BufferedWriter bw = null;
			File txt = new File(PATH_INIZIALE + "dati.macchine.txt");
			fr = new FileReader(txt);
			br = new BufferedReader(fr);
			File bak = new File(PATH_INIZIALE + "dati.macchine.bak");
			file = new FileWriter(bak);
			bw = new BufferedWriter(file);

			for (String s = br.readLine(); s != null; s = br.readLine()) {
				if (!s.equals(nomemacchina) && !s.startsWith(nomemacchina + "*")) {
					bw.write(s);
					bw.newLine();
				}
			}

			br.close();
			bw.close();

			// The original is deleted before the rename because the .bak is renamed onto its name.
			txt.delete();
			bak.renameTo(new File(PATH_INIZIALE + "dati.macchine.txt"));
			return true;
		} catch (IOException ioe) {
			this.messaggierrore.addElement("E");
			this.messaggierrore
					.addElement("Impossibile accedere al file dati.macchine.txt");
		}
		return false;
	}

	/**
	 * Deletes this machine's flag and drops its lines from dati.winFornitura.txt; the file is
	 * removed when nothing is left. Surviving lines are written one per line.
	 */
	public void chiudiWinFornitura(String path) {
		// The flag file is deleted before and regardless of whether the record file can be
		// rewritten.
		File f = new File(path + this.winflag);
		f.delete();
		try {
			File file = new File(PATH_INIZIALE + "dati.winFornitura.txt");
			File fileBak = new File(PATH_INIZIALE + "dati.winFornitura.bak");

			if (file.exists()) {
				FileWriter w = new FileWriter(fileBak);
				BufferedWriter bw = new BufferedWriter(w);
				FileReader fr = new FileReader(file);
				BufferedReader br = new BufferedReader(fr);

				String nome = br.readLine();
				while (nome != null) {
					// On a match the next line is read in its place and written; if that was the
					// last line the loop ends. With host A and "A*C:/x" alone, the .bak is empty
					// and the renamed file is then deleted.
					if (nome.startsWith(nomemacchina + "*")) {
						nome = br.readLine();
						if (nome == null) {
							break;
						}
					}
					bw.write(nome);
					bw.newLine();
					nome = br.readLine();
				}

				br.close();
				bw.close();

				file.delete();
				fileBak.renameTo(new File(PATH_INIZIALE
						+ "dati.winFornitura.txt"));

				File fdelete = new File(PATH_INIZIALE + "dati.winFornitura.txt");
				// length() is 0 for an empty file, so a record with no lines left disappears.
				if (fdelete.length() == 0L)
					fdelete.delete();
			}
		} catch (FileNotFoundException fnf) {
			this.messaggierrore.addElement("E");
			this.messaggierrore
					.addElement("Impossibile trovare il file dati.winFornitura.txt");
		} catch (IOException io) {
			this.messaggierrore.addElement("E");
			this.messaggierrore
					.addElement("Impossibile accedere al file dati.winFornitura.txt");
		}
	}

	private boolean controlloBloccante() {
		if ((this.chiaviinuso != null) && (this.chiaviinuso.size() != 0)) {
			return true;
		}
		return false;
	}

	private boolean controlloBloccanteAnnotazione() {
		if ((this.chiaviAnnotazioni != null)
				&& (this.chiaviAnnotazioni.size() != 0)) {
			return true;
		}
		return false;
	}

	/**
	 * Rewrites dati.winFornitura.txt like chiudiWinFornitura, but also deletes the flag under each
	 * path recorded for this host; returns true when the record file does not exist.
	 */
	public boolean controlloWinFornitura() {
		try {
			File file = new File(PATH_INIZIALE + "dati.winFornitura.txt");
			File fileBak = new File(PATH_INIZIALE + "dati.winFornitura.bak");

			if (file.exists()) {
				FileWriter w = new FileWriter(fileBak);
				BufferedWriter bw = new BufferedWriter(w);
				FileReader fr = new FileReader(file);
				BufferedReader br = new BufferedReader(fr);

				String nome = br.readLine();
				while (nome != null) {
					if (nome.startsWith(nomemacchina + "*")) {
						// riga nel formato nomemacchina*path: elimina il flag nel path indicato
						StringTokenizer st = new StringTokenizer(nome, "*");
						st.nextToken();
						File f = new File(st.nextToken() + this.winflag);
						f.delete();
						nome = br.readLine();
						if (nome == null) {
							break;
						}
					}
					bw.write(nome);
					bw.newLine();
					nome = br.readLine();
				}

				br.close();
				bw.close();

				file.delete();
				fileBak.renameTo(new File(PATH_INIZIALE
						+ "dati.winFornitura.txt"));

				File fdelete = new File(PATH_INIZIALE + "dati.winFornitura.txt");
				if (fdelete.length() == 0L)
					fdelete.delete();
			}
			// Reached both after a rewrite and when there was no record file at all.
			return true;
		} catch (FileNotFoundException fnf) {
			this.messaggierrore.addElement("E");
			this.messaggierrore
					.addElement("Impossibile trovare il file dati.winFornitura.txt");
		} catch (IOException io) {
			this.messaggierrore.addElement("E");
			this.messaggierrore
					.addElement("Impossibile accedere al file dati.winFornitura.txt");
		}
		return false;
	}

	public Vector getMessaggiErrore() {
		return this.messaggierrore;
	}

	private boolean isAnnotazioneUso(String key) {
		if (this.chiaveAnnotazione.indexOf(key) != -1) {
			return false;
		}
		return true;
	}

	/**
	 * Returns false when the key is already listed, so callers negate it to detect a document in
	 * use.
	 */
	private boolean isDocumentoInUso(String key) {
		if (this.chiaviinuso.indexOf(key) != -1) {
			return false;
		}
		return true;
	}

	/**
	 * Returns true when the requested operation may start and adds an "I" or "E" message when it
	 * may not. The key is stored first so registraUtente can write it even when the method returns
	 * early.
	 */
	public boolean operazioneFileMacchine(int operazione, ChiaveStudio key) {
		if (key != null) {
			setChiaveDocumento(key);
		}
		File f = new File(PATH_INIZIALE + "dati.macchine.txt");
		// A missing or empty file means no machine is busy, so every operation is allowed.
		if (f.length() == 0L) {
			return true;
		}
		if (!apriFile()) {
			this.messaggierrore.addElement("E");
			this.messaggierrore
					.addElement("Base informativa danneggiata. Reinstallare il pacchetto.");
			return false;
		}
		// A batch or transfer line blocks every operation, including ELENCHI and this host's own
		// lines, because parsing does not filter by host.
		if (batchTransf()) {
			this.messaggierrore.addElement("I");
			if (this.batch)
				this.messaggierrore
						.addElement("Acquisizione in corso presso un'altra postazione");
			else
				this.messaggierrore
						.addElement("Trasferimento in corso presso un'altra postazione");
			return false;
		}

		// A document is refused only when its exact concatenated key is already listed.
		if ((operazione == DOCUMENTO) && (key != null)
				&& (!isDocumentoInUso(this.chiavestudio))) {
			this.messaggierrore.addElement("I");
			this.messaggierrore.addElement("Documento gia' in uso");
			return false;
		}

		// ELENCHI skips the checks below, which only concern batch and transfer.
		if (operazione == ELENCHI) {
			return true;
		}
		// Batch and transfer need no document to be open on any machine.
		if ((operazione == BATCH) && (controlloBloccante())) {
			this.messaggierrore.addElement("I");
			this.messaggierrore
					.addElement("Impossibile eseguire archivi esterni. Operazione in corso presso un'altra postazione");
			return false;
		}

		if ((operazione == TRANSF) && (controlloBloccante())) {
			this.messaggierrore.addElement("I");
			this.messaggierrore
					.addElement("Impossibile eseguire archivi esterni. Operazione in corso presso un'altra postazione");
			return false;
		}

		return true;
	}

	public boolean registraUtente(int operazione, ChiaveStudio key) {
		if (operazioneFileMacchine(operazione, key)) {
			String nuovaoperazione = "";

			// Codes below 2 (DOCUMENTO) carry the key: host PC1, code 1, key K9 gives "PC1*1*K9*";
			// code 3 gives "PC1*3*".
			if (operazione < 2)
				nuovaoperazione = nomemacchina + "*" + operazione + "*"
						+ this.chiavestudio + "*";
			else {
			nuovaoperazione = nomemacchina + "*" + operazione + "*";
			}
			try {
				// Opened in append mode so lines of other machines stay in place.
				FileWriter file = new FileWriter(PATH_INIZIALE.trim()
						+ "dati.macchine.txt", true);
				BufferedWriter bw = new BufferedWriter(file);

				bw.write(nuovaoperazione);
				bw.newLine();

				bw.close();
				return true;
			} catch (IOException ioe) {
				this.messaggierrore.addElement("E");
				this.messaggierrore
						.addElement("Impossibile accedere al file dati.macchine.txt");
			}
		}
		return false;
	}

	/**
	 * The five fields are joined with no separator into one string.
	 */
	private void setChiaveDocumento(ChiaveStudio key) {
		this.chiavestudio = (key.getCodiceStudio() + key.getCodiceFiscale()
				+ key.getCodiceAttivita() + key.getProgressivo() + key
				.getAnno());
	}

	/**
	 * Falls back to "LocalHost" when the local host name cannot be resolved.
	 */
	private static void setNomeMacchina() {
		try {
			nomemacchina = InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException uhe) {
			nomemacchina = "LocalHost";
		}
	}
}
