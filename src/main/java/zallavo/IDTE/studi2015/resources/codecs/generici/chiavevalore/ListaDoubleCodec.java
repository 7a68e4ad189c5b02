package zallavo.IDTE.studi2015.resources.codecs.generici.chiavevalore;

import zallavo.IDTE.studi2015.resources.codecs.LinearResourceCodec;
import zallavo.IDTE.studi2015.resources.codecs.ResourceCodecException;
import zallavo.IDTE.studi2015.resources.codecs.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Un codec per il caricamento di un file csv in una lista di numeri double. Il
 * numero nella riga viene estratto dalla colonna passata nel costruttore.
 */
public class ListaDoubleCodec extends LinearResourceCodec<List<Double>> {
	/**
	 * The token is used as a regular expression by String.split.
	 */
	private String mSplittingToken;
	private int mIndiceColonnaValore;

	// costruttore
	public ListaDoubleCodec(String splittingToken, int indiceColonnaValore) {
		super();

		this.mSplittingToken = splittingToken;
		this.mIndiceColonnaValore = indiceColonnaValore;
	}

	@Override
	public List<Double> decode() throws ResourceCodecException {
		List<Double> listaValori = new ArrayList<Double>();

		String line = this.getLine();

		// Produces one value per line in file order, so a blank line or a short row throws instead
		// of being skipped.
		while (line != null) {
			// estrae la linea
			String[] splitted = line.split(this.mSplittingToken);

			String valore = splitted[mIndiceColonnaValore].trim();

			double dValore = Util.toAppropriateDoubleFormat(valore);

			listaValori.add(dValore);

			line = this.getLine();
		}

		return listaValori;
	}
}
