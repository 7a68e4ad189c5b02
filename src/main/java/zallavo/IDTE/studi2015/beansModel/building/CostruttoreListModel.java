package zallavo.IDTE.studi2015.beansModel.building;

import zallavo.IDTE.studi2015.beansModel.GericoModel;
import zallavo.IDTE.studi2015.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieRecord;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Costruisce il model di un campo a lista (ListaValoriModel): le chiavi e le descrizioni vengono
 * dal file dei valori, se c'e' (una riga "chiave*descrizione" per voce), altrimenti dagli elementi
 * del modello.
 */
public class CostruttoreListModel {

	public GericoModel costruisciListModel(final String codiceStudio, final String id, final String codice,
			final String descrizione, final Integer lunghezza, final List<String> argomentiKeys,
			final List<String> argomentiValues, final String fileValoriPath, final TipologieRecord tipoRecord) throws IOException {
		List<String> chiavi = argomentiKeys;
		List<String> descrizioni = argomentiValues;
		// When there is a file, argomentiKeys and argomentiValues are ignored.
		if (fileValoriPath != null) {
			chiavi = new ArrayList<String>();
			descrizioni = new ArrayList<String>();
			for (String riga : MetodiUtili.getInformazioniModel(fileValoriPath)) {
				// Blank lines are skipped so that they produce no empty key.
				if (riga.trim().isEmpty())
					continue;
				// Limit 2 splits only at the first "*": "01*A*B" gives key "01" and description
				// "A*B". A line without "*" gets "".
				String[] parti = riga.split("\\*", 2);
				chiavi.add(parti[0].trim());
				descrizioni.add(parti.length > 1 ? parti[1].trim() : "");
			}
		}
		// Key i goes with description i, so the element lists must have the same size. lunghezza
		// must not be null.
		return new ListaValoriModel(id, codice, descrizione, lunghezza, chiavi, descrizioni, tipoRecord);
	}
}
