package zallavo.IDTE.studi2015.libreria.gerico.utility;

import zallavo.IDTE.studi2015.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2015.libreria.gerico.studio.StudioDiSettore;
import zallavo.IDTE.studi2015.libreria.io.LettoreRisorse;
import zallavo.IDTE.studi2015.libreria.io.SystemPath;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

/**
 * Traduce i codici dei campi della codifica comune (quella dei mattoni del quadro del personale,
 * ad esempio "A00601_NEW") nei codici dello studio. La corrispondenza e' la risorsa
 * GERICO_DATI/cs/cs + SystemPath.FILE_OLDNEW (proprieta' codiceComune=codiceStudio, cs il codice
 * studio in minuscolo); un codice che non vi compare, o uno studio senza risorsa, resta com'e'.
 * Un'istanza per studio, creata alla prima richiesta.
 */
public class FiltroPosizione {

	/**
	 * The cache is keyed by the code as given, so "AB12U" and "ab12u" load the same resource into
	 * two instances.
	 */
	private static final Map<String, FiltroPosizione> ISTANZE = new Hashtable<String, FiltroPosizione>();

	private final Properties codiciNuovi = new Properties();

	private FiltroPosizione(String codiceStudio) {
		String cs = codiceStudio.toLowerCase();
		String nomeRisorsa = SystemPath.GERICO_DATI + cs + SystemPath.FILE_SEPARATOR_JAR + cs + SystemPath.FILE_OLDNEW;
		// A missing resource leaves the table empty, so every code maps to itself. An IOException
		// is only logged.
		try (InputStream is = new LettoreRisorse().creaInputStreamDaJar(nomeRisorsa)) {
			if (is != null)
				codiciNuovi.load(is);
		} catch (IOException e) {
			MetodiUtili.logEccezioni(e);
		}
	}

	/**
	 * Synchronized so that concurrent callers asking for a new study create and store one
	 * instance.
	 */
	public static synchronized FiltroPosizione getInstance(StudioDiSettore studioDiSettore) {
		String codiceStudio = studioDiSettore.getCodiceStudio();
		// A null study code throws NullPointerException from Hashtable.
		FiltroPosizione filtro = ISTANZE.get(codiceStudio);
		if (filtro == null) {
			filtro = new FiltroPosizione(codiceStudio);
			ISTANZE.put(codiceStudio, filtro);
		}
		return filtro;
	}

	public String getCodiceNew(String codiceOld) {
		return codiciNuovi.getProperty(codiceOld, codiceOld);
	}
}
