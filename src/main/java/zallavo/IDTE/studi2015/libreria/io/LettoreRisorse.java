package zallavo.IDTE.studi2015.libreria.io;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Legge le risorse del programma: dal classpath (nomi assoluti come quelli di SystemPath, ad
 * esempio "/finanze/IDTE/studi2015/risorse/dati/...") o dal file system. Il testo e' letto in UTF-8,
 * come fanno i codec.
 */
public class LettoreRisorse {

	/**
	 * Restituisce lo stream della risorsa del classpath, o null se la risorsa non esiste. Un nome
	 * senza "/" iniziale (come quelli di GericoTelemConstants) parte anch'esso dalla radice.
	 */
	public InputStream creaInputStreamDaJar(String nomeRisorsa) throws IOException {
		// The leading "/" is added because Class.getResourceAsStream resolves a relative name from
		// this class's package, not from the root.
		return LettoreRisorse.class.getResourceAsStream(nomeRisorsa.startsWith("/") ? nomeRisorsa : "/" + nomeRisorsa);
	}

	/**
	 * Restituisce un reader sulla risorsa del classpath, o null se la risorsa non esiste.
	 */
	public BufferedReader leggiFileDaJar(String nomeRisorsa) throws IOException {
		InputStream is = creaInputStreamDaJar(nomeRisorsa);
		if (is == null) {
			return null;
		}
		// Closing the reader also closes the stream. Callers own both and must check for null.
		return new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
	}

	/**
	 * Restituisce un reader sul file indicato; un file inesistente solleva FileNotFoundException.
	 */
	public BufferedReader leggiFileDaFileSystem(String percorsoFile) throws IOException {
		return new BufferedReader(new InputStreamReader(new FileInputStream(percorsoFile), StandardCharsets.UTF_8));
	}
}
