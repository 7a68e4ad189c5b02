package zallavo.IDTE.studi2015.motore.modelEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * Lettura dei file dati del motore di calcolo dalla cartella dati delle risorse.
 */
public class CalcoloSet {

	private static final String PATH_DATI = "/finanze/IDTE/studi2015/risorse/dati/";

	/**
	 * Le righe della risorsa nomeFile della cartella dati, per esempio l'elenco dei codici studio
	 * di codicistudio.txt; null se la risorsa manca o non si legge.
	 */
	public static Vector leggi(String nomeFile) {
		InputStream is = CalcoloSet.class.getResourceAsStream(PATH_DATI + nomeFile);
		if (is == null) {
			System.out.println("CalcoloSet: leggi: " + nomeFile);
			return null;
		}
		Vector righe = new Vector();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			for (String riga = reader.readLine(); riga != null; riga = reader.readLine())
				righe.addElement(riga);
			reader.close();
		} catch (IOException ioe) {
			System.out.println("CalcoloSet: leggi: " + nomeFile);
			return null;
		}
		return righe;
	}
}
