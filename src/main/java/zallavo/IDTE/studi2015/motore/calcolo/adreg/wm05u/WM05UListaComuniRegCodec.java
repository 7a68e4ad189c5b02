/*
 * Decodes the lines returned by getLine into a map from a trimmed key column to the list of every
 * trimmed value read for that key, kept in reading order. Decoding stops when getLine returns
 * null.
 */
package zallavo.IDTE.studi2015.motore.calcolo.adreg.wm05u;

import zallavo.IDTE.studi2015.resources.codecs.ResourceCodecException;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class WM05UListaComuniRegCodec extends WM05UListaCluCodec<Map<String, Vector<String>>> {

	private String mSplittingToken;
	private int mIndiceColonnaChiave;
	private int mIndiceColonnaValore;

	public WM05UListaComuniRegCodec(String splittingToken,
			int indiceColonnaChiave, int indiceColonnaValore) {
		mSplittingToken = splittingToken;
		mIndiceColonnaChiave = indiceColonnaChiave;
		mIndiceColonnaValore = indiceColonnaValore;
	}

	public Map<String, Vector<String>> decode() throws ResourceCodecException {

		Vector<String> liste_clu;
		Map<String, Vector<String>> mappaChiaveValore = new HashMap<String, Vector<String>>();

		for (String line = getLine(); line != null; line = getLine()) {
			// split treats the token as a regular expression and drops trailing empty fields, so
			// with columns 1 and 2 a line such as "a;b;" gives only two fields, and reading the
			// value throws ArrayIndexOutOfBoundsException.
			String[] splitted = line.split(mSplittingToken);

			String chiave = splitted[mIndiceColonnaChiave].trim();
			String valore = splitted[mIndiceColonnaValore].trim();

			// A repeated key appends to its existing list, e.g. lines "x;K;L1" and "y;K;L2" give K
			// → [L1, L2]; repeated values are kept as well.
			if (mappaChiaveValore.containsKey(chiave)) {
				liste_clu = mappaChiaveValore.get(chiave);
				liste_clu.addElement(valore);
				mappaChiaveValore.put(chiave, liste_clu);
			} else {
				liste_clu = new Vector<String>();
				liste_clu.addElement(valore);
				mappaChiaveValore.put(chiave, liste_clu);
			}
		}

		return mappaChiaveValore;
	}
}
