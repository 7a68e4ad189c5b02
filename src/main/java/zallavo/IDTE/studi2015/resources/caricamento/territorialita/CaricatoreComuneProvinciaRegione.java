package zallavo.IDTE.studi2015.resources.caricamento.territorialita;

import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.resources.InputStreamResourcesService;
import zallavo.IDTE.studi2015.resources.ResourceServiceException;
import zallavo.IDTE.studi2015.resources.caricamento.CaricatoreRisorsaException;
import zallavo.IDTE.studi2015.resources.codecs.generici.BasicCsvCodec;

import java.util.Hashtable;
import java.util.List;

/**
 * Provincia e regione di ogni comune, lette una volta dalla risorsa
 * SystemPath.FILE_CODICE_CATASTALE_PROVINCIA_REGIONE. Formato, testo UTF-8: una riga per comune,
 * "codice catastale;sigla della provincia;codice della regione" (regione su due cifre, 01-20),
 * per esempio "A343;AQ;13".
 */
public class CaricatoreComuneProvinciaRegione {

	/**
	 * The cache is static and shared by all instances. It is filled on the first lookup and never
	 * reloaded.
	 */
	private static Hashtable<String, String[]> comuni;

	/**
	 * Il codice della regione del comune, o null se il comune non c'e'.
	 */
	public String getCodiceRegione(String codiceCatastale) throws CaricatoreRisorsaException {
		// The code is trimmed and upper-cased, so " a343" finds "A343". A null code throws
		// NullPointerException.
		String[] voce = getComuni().get(codiceCatastale.trim().toUpperCase());
		// voce[1] holds the third column of the row, the region; voce[0] holds the province.
		return voce == null ? null : voce[1];
	}

	/**
	 * La sigla della provincia del comune, o null se il comune non c'e'.
	 */
	public String getSiglaProvincia(String codiceCatastale) throws CaricatoreRisorsaException {
		String[] voce = getComuni().get(codiceCatastale.trim().toUpperCase());
		return voce == null ? null : voce[0];
	}

	/**
	 * Synchronized, so concurrent first calls load the file only once.
	 */
	private static synchronized Hashtable<String, String[]> getComuni() throws CaricatoreRisorsaException {
		if (comuni == null) {
			if (SystemPath.FILE_CODICE_CATASTALE_PROVINCIA_REGIONE == null)
				new SystemPath();
			List<List<String>> righe;
			try {
				righe = new InputStreamResourcesService<List<List<String>>>().getResource(SystemPath.FILE_CODICE_CATASTALE_PROVINCIA_REGIONE,
						new BasicCsvCodec(";"));
			} catch (ResourceServiceException e) {
				throw new CaricatoreRisorsaException(e);
			}
			Hashtable<String, String[]> mappa = new Hashtable<String, String[]>();
			for (List<String> riga : righe) {
				// Rows with fewer than three columns are skipped silently. A repeated code keeps
				// its last row.
				if (riga.size() >= 3)
					mappa.put(riga.get(0).toUpperCase(), new String[] { riga.get(1), riga.get(2) });
			}
			// The cache is assigned only after the whole map is built. A failed load leaves it
			// null, and the next call tries again.
			comuni = mappa;
		}
		return comuni;
	}
}
