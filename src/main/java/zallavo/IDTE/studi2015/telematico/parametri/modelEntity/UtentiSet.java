package zallavo.IDTE.studi2015.telematico.parametri.modelEntity;

import zallavo.IDTE.studi2015.telematico.parametri.libreria.gerico.GericoConstants;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Tracks which hosts have the application open, one "hostname*" line per host in dati.utenti.txt
 * under PATH_INIZIALE. Messages go into errori as pairs: a severity code ("E" or "A") followed by
 * the text.
 */
public class UtentiSet implements GericoConstants {

	private static String nomemacchina = null;
	private Vector errori = new Vector();

	/**
	 * Gestore delle informazioni sugli utenti che accedono alla procedura
	 */
	public UtentiSet() {

		super();

		// The host name is static, so every instance created here resets it for the whole class.
		setNomeMacchina();

	}

	/**
	 * Checks the host and registers it if possible. Returns false whenever any message, warning
	 * included, was collected, even from earlier calls, because errori is never cleared.
	 */
	public boolean avvioApplicazione() {

		controlloPresenzaUtente();

		if(errori.size() > 0) {
			
			return false;
			
		} else {
		
			return true;
			
		}

	}

	/**
	 * Cancella il record del pc in uso nella lista di quelle in uso.
	 */
	public void cancellaUtente() {

		try {

			File txt = new File(PATH_INIZIALE + "dati.utenti.txt");
			FileReader fr = new FileReader(txt);
			BufferedReader br = new BufferedReader(fr);
			File bak = new File(PATH_INIZIALE + "dati.utenti.bak");
			FileWriter file = new FileWriter(bak);
			BufferedWriter bw = new BufferedWriter(file);

			// Letto il primo elemento
			String s = br.readLine();
			while(s != null) {

				// The match includes the separator, so host "PC1" does not drop the line of
				// "PC10", as in the presence check below.
				if(!s.startsWith(nomemacchina + "*")) {

					// L'elemento è diverso dal nome del pc
					bw.write(s);
					bw.newLine();

					s = br.readLine();

				} else {

					// L'elemento corrisponde al nome del pc, avanti col prossimo
					s = br.readLine();

				}

			}

			// Letto tutto occorre rinominare il bak e cancellare il txt
			br.close();
			bw.close();

			// The file is rewritten through dati.utenti.bak. The delete must come before the
			// rename, because renaming over an existing file fails on some platforms. The results
			// of both calls are ignored.
			txt.delete();
			bak.renameTo(new File(PATH_INIZIALE + "dati.utenti.txt"));

		} catch(IOException ioe) {

			errori.addElement("E");
			errori.addElement("Impossibile accedere al file dati.utenti.txt");

		}

	}

	/**
	 * Adds warning "A" if this host is already listed, otherwise registers it. The check is
	 * skipped when the file is missing or empty.
	 */
	private void controlloPresenzaUtente() {

		File f = new File(PATH_INIZIALE + "dati.utenti.txt");

		// Controlla se esiste il file
		if(f.exists() && f.length() > 0) {

			// File esistente non vuoto
			try {
			
				FileReader reader = new FileReader(PATH_INIZIALE + "dati.utenti.txt");
				BufferedReader buffer = new BufferedReader(reader);
				StringTokenizer st = null;
	
				// Sono stati letti dei nomi macchina, occorre verificare se ce n'è uno uguale
				// a quello corrente
				for(String linea = buffer.readLine(); linea != null; linea = buffer.readLine()) {
	
					st = new StringTokenizer(linea, "*");
	
					// A blank line or a line made only of "*" has no tokens and is skipped.
					if(st.hasMoreTokens() && st.nextToken().equals(nomemacchina)) {
		
						// Trovato un nome macchina uguale a quella corrente, avverti
						errori.addElement("A");
						errori.addElement("ATTENZIONE! L'applicazione risulta gia' essere attiva sulla " +
										  "postazione. Procedere nel caso in cui si sia verificata una caduta " +
										  "di sistema. Diversamente premere il tasto annulla");
						buffer.close();
						return;
	
					}
	
				}
				
				// Nessun nome macchina uguale, registra il nuovo
				buffer.close();
				
			} catch(FileNotFoundException fnf) {
				
				// The file vanished between the exists check and the open. The host is registered
				// here and then registered again below, so it can be appended twice.
				registraUtente();
				
			} catch(IOException ioe) {
	
				errori.addElement("E");
				errori.addElement("Impossibile accedere al file dati.utenti.txt");
	
				return;
	
			}
		}

			// Registra il nome corrente nel file
			registraUtente();

	}

	public Vector getMessaggoErrore() {

		return errori;

	}

	/**
	 * Does nothing while errori holds any message, so a host that already got a warning is never
	 * appended a second time. The file is opened in append mode and created if absent.
	 */
	public void registraUtente() {
		
		if(errori.size() > 0) {
			
			return;
			
		}

		try {

			FileWriter fileWriter = new FileWriter(PATH_INIZIALE + "dati.utenti.txt", true);
			BufferedWriter writer = new BufferedWriter(fileWriter);

			String utente = nomemacchina + "*";

			writer.write(utente);
			writer.newLine();
			writer.close();

		} catch(IOException io) {

			errori.addElement("E");
			errori.addElement("Impossibile accedere al file dati.utenti.txt");

		}

	}

	private static void setNomeMacchina() {

		try {

			nomemacchina = InetAddress.getLocalHost().getHostName();

		} catch(UnknownHostException uhe) {

			// This fallback name lets every host that fails to resolve share one entry in the
			// file.
			nomemacchina = "LocalHost";

		}

	}

}
