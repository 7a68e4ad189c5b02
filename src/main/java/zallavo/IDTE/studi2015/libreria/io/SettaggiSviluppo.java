package zallavo.IDTE.studi2015.libreria.io;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Settaggi di sviluppo letti da SystemPath.FILE_SETTAGGI_SVILUPPO (setup.property), file di
 * properties con chiavi booleane: "vc" applica i correttivi crisi e i relativi filtri del calcolo,
 * "vf" verifica l'integrita' della fornitura, "lc" scrive il log del correttivo crisi. Una chiave
 * assente, o il file assente, vale false. Il file e' letto una volta sola.
 */
public class SettaggiSviluppo {

	private static Properties settaggi;

	public static synchronized boolean getEsito(String chiave) {
		if (settaggi == null) {
			// Assigned before loading, so a failed read leaves every key false for the rest of the
			// run.
			settaggi = new Properties();
			if (SystemPath.FILE_SETTAGGI_SVILUPPO == null) {
				new SystemPath();
			}
			try {
				InputStream is = new LettoreRisorse().creaInputStreamDaJar(SystemPath.FILE_SETTAGGI_SVILUPPO);
				if (is != null) {
					settaggi.load(is);
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// trim accepts "true" with trailing spaces. parseBoolean ignores case, and any other text
		// is false.
		return Boolean.parseBoolean(settaggi.getProperty(chiave, "false").trim());
	}
}
