/*
 * Turns each line of the resource into one map entry, taking the key and the value from the two
 * column indexes given at construction and trimming both.
 */
package zallavo.IDTE.studi2015.resources.codecs.generici.chiavevalore;

import zallavo.IDTE.studi2015.resources.codecs.LinearResourceCodec;
import zallavo.IDTE.studi2015.resources.codecs.ResourceCodecException;

import java.util.HashMap;
import java.util.Map;

/**
 * Un codec per il caricamento delle istanze in strutture dati a chiave-valore.
 */
public class ChiaveValoreCodec extends LinearResourceCodec<Map<String, String>> {
	private String mSplittingToken;
	private int mIndiceColonnaChiave;
	private int mIndiceColonnaValore;

	// costruttore
	public ChiaveValoreCodec(String splittingToken, int indiceColonnaChiave, int indiceColonnaValore) {
		super();

		this.mSplittingToken = splittingToken;
		this.mIndiceColonnaChiave = indiceColonnaChiave;
		this.mIndiceColonnaValore = indiceColonnaValore;
	}

	@Override
	public Map<String, String> decode() throws ResourceCodecException {
		Map<String, String> mappaChiaveValore = new HashMap<String, String>();

		String line = this.getLine();

		while (line != null) {
			// estrae la linea
			String[] splitted = line.split(this.mSplittingToken);

			String chiave = splitted[mIndiceColonnaChiave].trim();
			String valore = splitted[mIndiceColonnaValore].trim();

			// A later line with the same key overwrites the earlier value.
			mappaChiaveValore.put(chiave, valore);

			line = this.getLine();
		}

		return mappaChiaveValore;
	}
}
