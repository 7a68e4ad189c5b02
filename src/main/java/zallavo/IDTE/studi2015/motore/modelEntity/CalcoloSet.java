package zallavo.IDTE.studi2015.motore.modelEntity;

import zallavo.IDTE.studi2015.libreria.common.MetodiUtili;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Vector;

import jalbelix.Matrice;

/**
 * Lettura dei file dati del motore di calcolo dalla cartella dati delle risorse: righe di testo, e
 * matrici jalbelix.Matrice serializzate (.ser) lette una alla volta con setNomeFile, leggiMatrici,
 * getMatrice.
 */
public class CalcoloSet {

	/**
	 * The leading slash makes getResourceAsStream resolve from the classpath root, not from this
	 * class's package.
	 */
	private static final String PATH_DATI = "/finanze/IDTE/studi2015/risorse/dati/";

	/**
	 * Le righe della risorsa nomeFile della cartella dati, per esempio l'elenco dei codici studio
	 * di codicistudio.txt; null se la risorsa manca o non si legge.
	 */
	public static Vector leggi(String nomeFile) {
		return MetodiUtili.leggiFile(PATH_DATI + nomeFile);
	}

	/**
	 * This state is static and shared. setNomeFile, leggiMatrici and getMatrice must run in
	 * sequence with no other caller in between.
	 */
	private static String nomeFile;
	private static Matrice matrice;

	/**
	 * Il file .ser della prossima leggiMatrici, relativo alla cartella dati (per esempio
	 * "wm27b/wm27binv.ser").
	 */
	public static void setNomeFile(String nome) {
		nomeFile = nome;
	}

	/**
	 * Legge la matrice serializzata del file impostato.
	 */
	public static void leggiMatrici() throws IOException, ClassNotFoundException {
		InputStream is = CalcoloSet.class.getResourceAsStream(PATH_DATI + nomeFile);
		// If setNomeFile was never called, the path ends in "null" and this exception is raised.
		if (is == null)
			throw new FileNotFoundException(PATH_DATI + nomeFile);
		ObjectInputStream ois = new ObjectInputStream(is);
		try {
			// If readObject or the cast fails, the previous matrix stays in place.
			matrice = (Matrice) ois.readObject();
		} finally {
			ois.close();
		}
	}

	/**
	 * La matrice dell'ultima leggiMatrici.
	 */
	public static Matrice getMatrice() {
		// Returns null until the first successful leggiMatrici.
		return matrice;
	}
}
