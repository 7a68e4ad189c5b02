package zallavo.IDTE.studi2015.telematico.parametri.modelEntity;

import zallavo.IDTE.studi2015.telematico.parametri.libreria.gerico.GericoConstants;
import zallavo.IDTE.studi2015.telematico.parametri.modelSession.ChiaveStudio;

import java.io.File;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

/**
 * Base dei documenti d'archivio: ciascun documento e' il file "archivi.&lt;nome&gt;.txt" nella
 * cartella di lavoro, con un nome casuale di al massimo 8 cifre.
 */
public abstract class DocumentoSet implements GericoConstants {

	protected String nomefile = null;
	protected ServizioPosizioneSet filedocumento = null;
	protected Vector documento = null;

	public abstract Hashtable apriDocumento(ChiaveStudio chiave);

	protected abstract String[] leggi();

	protected abstract String leggi(String nome);

	public abstract boolean salvaDocumento(Hashtable dati, String[] righe);

	protected abstract boolean scrivi();

	public abstract void setChiaveDocumento(ChiaveStudio chiave);

	protected abstract void setDocumento(Hashtable dati, String[] righe) throws Exception;

	/**
	 * Sceglie un nome casuale non ancora usato in archivio.
	 */
	protected void setNomeFile() {
		// Names are decimal digits of a random long, cut to the first 8, e.g. 1234567890123 gives
		// "12345678".
		Random random = new Random();
		do {
			String nome = String.valueOf(Math.abs(random.nextLong()));
			nomefile = nome.length() > 8 ? nome.substring(0, 8) : nome;
		} while (new File(PATH_INIZIALE + "archivi." + nomefile + FILE_EXT).exists());
	}
}
