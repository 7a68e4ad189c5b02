/*
 * Checks that a filled-in municipal cadastral code appears in a list read once from a jar
 * resource, and that the fields after it match that row's province and region columns. The
 * constructor collects the fields, rejects more than three, then loads the shared map. controlla
 * compares each field with the row column at the same position.
 */
package zallavo.IDTE.studi2015.controlli;

import zallavo.IDTE.studi2015.beansModel.GericoModel;
import zallavo.IDTE.studi2015.libreria.io.LettoreRisorse;
import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.NonCoerenzaException;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Controllo del comune (CCR, "CCR*comune*provincia[*regione]%codice&..."): se il codice catastale del comune
 * e' compilato, deve essere nell'elenco SystemPath.FILE_CODICE_CATASTALE_PROVINCIA_REGIONE, e i campi che
 * seguono devono avere la sigla della sua provincia e il codice della sua regione. Ogni riga dell'elenco e'
 * "codiceCatastale;siglaProvincia;codiceRegione".
 */
public class ControlloComuneRegione extends GericoControllo {

	/**
	 * Shared by all instances and filled by caricaComuni; null until the first load succeeds.
	 */
	private static Map<String, String[]> sComuni;

	public ControlloComuneRegione(String[] spec_ctrl, Map<String, GericoModel> componentiModel) throws NonCoerenzaException {
		super(spec_ctrl, componentiModel);
		aggiungiCampi(getToken());
		// Field j is compared with column j of a three-column row, so a fourth field would index
		// past the row.
		if (listaModel.size() > 3) {
			throw new NonCoerenzaException("Troppi campi nel controllo del comune: " + spec_ctrl[0]);
		}
		caricaComuni();
	}

	private static synchronized void caricaComuni() throws NonCoerenzaException {
		if (sComuni != null) {
			return;
		}
		// Built locally and assigned only at the end, so a failed read leaves sComuni null and a
		// later construction tries again.
		Map<String, String[]> comuni = new HashMap<String, String[]>();
		try {
			BufferedReader reader = new LettoreRisorse().leggiFileDaJar(SystemPath.FILE_CODICE_CATASTALE_PROVINCIA_REGIONE);
			if (reader == null) {
				throw new NonCoerenzaException("Elenco dei comuni assente: " + SystemPath.FILE_CODICE_CATASTALE_PROVINCIA_REGIONE);
			}
			for (String riga = reader.readLine(); riga != null; riga = reader.readLine()) {
				String[] colonne = riga.split(";");
				// Rows without exactly three columns are skipped; the key is the trimmed code.
				if (colonne.length == 3) {
					comuni.put(colonne[0].trim(), colonne);
				}
			}
			reader.close();
		} catch (IOException e) {
			throw new NonCoerenzaException("Elenco dei comuni illeggibile: " + e.getMessage());
		}
		sComuni = comuni;
	}

	protected boolean controlla() {
		GericoModel comune = listaModel.get(0);
		if (comune.isDefaultValue()) {
			return true;
		}
		String[] riga = sComuni.get(comune.getValue().trim());
		if (riga == null) {
			return false;
		}
		// Example: with only comune and provincia fields, j is only 1, so the region column goes
		// unchecked.
		for (int j = 1; j < listaModel.size(); j++) {
			if (!ControlloUguaglianza.uguali(riga[j], listaModel.get(j).getValue())) {
				return false;
			}
		}
		return true;
	}
}
