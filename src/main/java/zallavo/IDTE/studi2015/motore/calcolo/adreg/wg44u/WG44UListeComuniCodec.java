/*
 * Reads delimited lines into a map from the trimmed key column to a Vector of the trimmed
 * value-column entries, in file order and keeping duplicates. Example with (";", 3, 1): the lines
 * "x;C1;y;K" and "x;C2;y;K" yield K → [C1, C2]. The separator is used as a String.split regular
 * expression. A line with too few columns throws ArrayIndexOutOfBoundsException.
 */
package zallavo.IDTE.studi2015.motore.calcolo.adreg.wg44u;

import zallavo.IDTE.studi2015.resources.codecs.ResourceCodecException;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/*
 * Decodifica un file a colonne separate in una mappa che associa a ogni
 * valore della colonna chiave la lista dei valori della colonna valore.
 */

public class WG44UListeComuniCodec extends
		WG44UListaCluCodec<Map<String, Vector<String>>> {

	private String mSplittingToken;
	private int mIndiceColonnaChiave;
	private int mIndiceColonnaValore;

	public WG44UListeComuniCodec(String splittingToken, int indiceColonnaChiave,
			int indiceColonnaValore) {
		mSplittingToken = splittingToken;
		mIndiceColonnaChiave = indiceColonnaChiave;
		mIndiceColonnaValore = indiceColonnaValore;
	}

	public Map<String, Vector<String>> decode() throws ResourceCodecException {

		Map<String, Vector<String>> mappaChiaveValore = new HashMap<String, Vector<String>>();

		for (String line = getLine(); line != null; line = getLine()) {
			String[] splitted = line.split(mSplittingToken);
			String chiave = splitted[mIndiceColonnaChiave].trim();
			String valore = splitted[mIndiceColonnaValore].trim();
			// An existing key has its Vector appended to in place, with no duplicate check.
			if (mappaChiaveValore.containsKey(chiave)) {
				Vector<String> liste_clu = mappaChiaveValore.get(chiave);
				liste_clu.addElement(valore);
				mappaChiaveValore.put(chiave, liste_clu);
			} else {
				Vector<String> liste_clu = new Vector<String>();
				liste_clu.addElement(valore);
				mappaChiaveValore.put(chiave, liste_clu);
			}
		}

		return mappaChiaveValore;
	}

}
