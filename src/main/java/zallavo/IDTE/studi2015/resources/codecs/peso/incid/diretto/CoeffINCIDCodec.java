package zallavo.IDTE.studi2015.resources.codecs.peso.incid.diretto;

import zallavo.IDTE.studi2015.resources.codecs.LinearResourceCodec;
import zallavo.IDTE.studi2015.resources.codecs.ResourceCodecException;
import zallavo.IDTE.studi2015.resources.codecs.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Codec della risorsa INCID con un coefficiente per tipologia di forza lavoro: una riga per
 * cluster, in ordine di cluster, "cluster;coefficiente senza forza lavoro;coefficiente con forza
 * lavoro"; la tipologia sceglie la colonna. Le righe vuote sono ignorate.
 */
public class CoeffINCIDCodec extends LinearResourceCodec<List<Double>> {

	/**
	 * Tipologia di forza lavoro della posizione, con la colonna del suo coefficiente.
	 */
	public enum ForzaLavoro {
		SENZA_FORZA_LAVORO(1),
		CON_FORZA_LAVORO(2);

		private final int colonna;

		ForzaLavoro(int colonna) {
			this.colonna = colonna;
		}
	}

	private final ForzaLavoro forzaLavoro;

	public CoeffINCIDCodec(ForzaLavoro forzaLavoro) {
		this.forzaLavoro = forzaLavoro;
	}

	@Override
	public List<Double> decode() throws ResourceCodecException {
		List<Double> coefficienti = new ArrayList<Double>();
		for (String riga = getLine(); riga != null; riga = getLine()) {
			if (riga.trim().length() == 0)
				continue;
			// String.split drops trailing empty fields, so a row ending in ";" has one column
			// fewer and fails the check below instead of parsing an empty value.
			String[] colonne = riga.split(";");
			// colonna is 1 or 2, so a row needs at least 2 or 3 columns. Column 0, the cluster, is
			// never read: the list position comes from row order, not from the cluster value.
			if (colonne.length <= forzaLavoro.colonna)
				throw new ResourceCodecException("INCID: manca la colonna " + forzaLavoro.colonna + " nella riga: " + riga);
			// A non-numeric coefficient escapes as NumberFormatException, not as
			// ResourceCodecException.
			coefficienti.add(Util.toAppropriateDoubleFormat(colonne[forzaLavoro.colonna]));
		}
		return coefficienti;
	}
}
