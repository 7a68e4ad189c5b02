package zallavo.IDTE.studi2015.motore.crisi.io;

import zallavo.IDTE.studi2015.libreria.io.LettoreRisorse;
import zallavo.IDTE.studi2015.motore.crisi.common.GericoCrisiConstants;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Legge i file dei coefficienti dei correttivi crisi, risorse in GericoCrisiConstants.DIR_CRISI
 * con nome studio (minuscolo) + suffisso del correttivo + ".txt" per le imprese o "prof.txt" per
 * il lavoro autonomo. Il file dei coefficienti di efficienza (suffisso _corr5_eff) e' un file di
 * properties con le chiavi KEY_COEFF_INTERCETTA, KEY_COEFF_VBS e KEY_COEFF_ADDETTI.
 */
public class LettoreCorrettivi {

	public static final String KEY_COEFF_INTERCETTA = "KEY_COEFF_INTERCETTA";
	public static final String KEY_COEFF_VBS = "KEY_COEFF_VBS";
	public static final String KEY_COEFF_ADDETTI = "KEY_COEFF_ADDETTI";

	/**
	 * @param percorsoCompleto true per il nome con la cartella DIR_CRISI, false per il solo nome
	 * @param tipoReddito 2 lavoro autonomo, altrimenti impresa
	 */
	public static String getNomeFile(String codStudio, String suffisso, boolean percorsoCompleto, int tipoReddito) {
		// The study code is lower-cased, so "VK28U" and "vk28u" name the same file. Any
		// tipoReddito other than 2, 0 included, takes the impresa suffix.
		return (percorsoCompleto ? GericoCrisiConstants.DIR_CRISI : "") + codStudio.toLowerCase() + suffisso
				+ (tipoReddito == 2 ? GericoCrisiConstants.SUFFISSO_AUTONOMO : GericoCrisiConstants.SUFFISSO_IMPRESA);
	}

	/**
	 * I coefficienti di efficienza del file (percorso completo); un file assente solleva
	 * IOException.
	 */
	public Map<String, Double> loadCoefficientiEfficienza(String nomeFile) throws IOException {
		Properties coefficienti = new Properties();
		InputStream is = new LettoreRisorse().creaInputStreamDaJar(nomeFile);
		// A missing resource raises an exception instead of returning an empty map. Callers
		// therefore cannot mistake absence for missing coefficients.
		if (is == null)
			throw new IOException("File dei coefficienti di efficienza non trovato: " + nomeFile);
		try {
			coefficienti.load(is);
		} finally {
			// The stream is closed in finally, so it is released even when load fails on a
			// malformed file.
			is.close();
		}
		Map<String, Double> mappa = new HashMap<String, Double>();
		for (String chiave : coefficienti.stringPropertyNames())
			mappa.put(chiave, Double.valueOf(coefficienti.getProperty(chiave).trim()));
		return mappa;
	}
}
