/*
 * Builds the path of a per-study text resource inside the jar from the study code and a business
 * or professional flag. It reads that resource as Java properties and copies every key-value pair
 * into a HashMap, which getResult exposes. setParam must run before caricaRisorse. getResult
 * returns null until a load completes, and read failures are wrapped in CaricaRisorseException.
 */
package zallavo.IDTE.studi2015.libreria.risorse.corrispondenza;

import zallavo.IDTE.studi2015.libreria.io.LettoreRisorse;
import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.libreria.risorse.CaricaRisorseException;
import zallavo.IDTE.studi2015.libreria.risorse.CaricatoreRisorseProperty;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * Classe per caricare la mappa con le corrispondenze tra i nomi delle risorse
 * dello studio richiesto e i nomi univoci delle stesse.
 */
public class CaricaCorrispondenzaRisorseStudio implements
		CaricatoreRisorseProperty<String, Map<String, String>> {

	/**
	 * Stored lowercased by setParam and used twice in the path, once as the folder and once as the
	 * file-name prefix.
	 */
	private String mCodiceStudio;
	private boolean mIsImpresa;
	private Map<String, String> mMappaCorrispondenza;

	public void caricaRisorse() throws CaricaRisorseException {
		// Costruisco il nome del file
		StringBuffer sbNomefile = new StringBuffer(SystemPath.GERICO_DATI);
		sbNomefile.append(mCodiceStudio);
		sbNomefile.append(SystemPath.FILE_SEPARATOR_JAR);
		sbNomefile.append(mCodiceStudio);

		// For code "ab12" the name ends in "ab12", the jar separator, then "ab12_risorse.txt" when
		// mIsImpresa is true, otherwise "ab12_risorseprof.txt".
		if (mIsImpresa) {
			sbNomefile.append("_risorse.txt");
		} else {
			sbNomefile.append("_risorseprof.txt");
		}

		LettoreRisorse lettoreRisorse = new LettoreRisorse();
		InputStream inputStream = null;
		try {
			inputStream = lettoreRisorse.creaInputStreamDaJar(sbNomefile
					.toString());
		} catch (IOException e) {
			throw new CaricaRisorseException(e);
		}
		Properties properties = new Properties();

		try {
			properties.load(inputStream);
		} catch (IOException e) {
			throw new CaricaRisorseException(e);
		}

		// Each load builds a new map that replaces any earlier result, so getResult reflects only
		// the last file read.
		mMappaCorrispondenza = new HashMap<String, String>();
		Iterator iterator = properties.keySet().iterator();
		while (iterator.hasNext()) {
			String key = (String) iterator.next();
			String value = properties.getProperty(key);
			mMappaCorrispondenza.put(key, value);
		}

	}

	/**
	 * Parametri attesi: codice studio e flag impresa ("true"/"false").
	 */
	public void setParam(String... s) {
		// Needs at least two entries. Boolean.valueOf is true only for "true" in any letter case,
		// so any other text selects the professional file.
		mCodiceStudio = s[0].toLowerCase();
		mIsImpresa = Boolean.valueOf(s[1]);

	}

	public Map<String, String> getResult() {
		return mMappaCorrispondenza;
	}

}
