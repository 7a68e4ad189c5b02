package zallavo.IDTE.studi2015.resources.codecs.ventili.diretto;

import zallavo.IDTE.studi2015.libreria.risorse.corrispondenza.CorrispondenzaRisorseStudio;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.Ventile;
import zallavo.IDTE.studi2015.resources.codecs.LinearResourceCodec;
import zallavo.IDTE.studi2015.resources.codecs.ResourceCodecException;
import zallavo.IDTE.studi2015.resources.codecs.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Codec delle risorse VENTILI e VENTILI2 di uno studio. Formato, testo UTF-8: una riga per soglia,
 * "indicatore;cluster;distribuzione;minimo;massimo", dove indicatore e' il nome della classe
 * dell'indicatore (per esempio Ricarico), cluster il gruppo omogeneo (da 1), distribuzione il
 * codice della distribuzione territoriale (99 = nessuna); le righe vuote sono ignorate.
 */
public class SoglieVentiliCodec extends LinearResourceCodec<List<Ventile>> {

	/**
	 * Le corrispondenze delle risorse dello studio di cui si leggono le soglie; le righe portano
	 * tutto cio' che serve, percio' non sono consultate.
	 */
	public SoglieVentiliCodec(CorrispondenzaRisorseStudio corrispondenzaRisorseStudio) {
	}

	@Override
	public List<Ventile> decode() throws ResourceCodecException {
		List<Ventile> ventili = new ArrayList<Ventile>();
		for (String riga = getLine(); riga != null; riga = getLine()) {
			if (riga.trim().length() == 0)
				continue;
			// split drops trailing empty fields, so "Ricarico;1;99;0,5;" yields 4 columns and is
			// rejected here, not parsed with an empty maximum.
			String[] colonne = riga.split(";");
			if (colonne.length != 5)
				throw new ResourceCodecException("VENTILI: attese 5 colonne nella riga: " + riga);
			// The integer columns are trimmed because Integer.parseInt rejects spaces. A bad
			// number escapes as NumberFormatException, without the row text.
			ventili.add(new Ventile(colonne[0].trim(), Integer.parseInt(colonne[1].trim()), Integer.parseInt(colonne[2].trim()),
					Util.toAppropriateDoubleFormat(colonne[3]), Util.toAppropriateDoubleFormat(colonne[4])));
		}
		return ventili;
	}
}
