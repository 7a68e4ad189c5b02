/*
 * Builds a map from each line's key column to the remaining trimmed fields of that line, kept in
 * their original order.
 */
package zallavo.IDTE.studi2015.resources.codecs.generici;

import zallavo.IDTE.studi2015.resources.codecs.LinearResourceCodec;
import zallavo.IDTE.studi2015.resources.codecs.ResourceCodecException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BasicCsvConChiaveCodec extends LinearResourceCodec<Map<String, List<String>>> {
	private String mSeparator;
	private final int mColonnaChiaveIndex;
	
	public BasicCsvConChiaveCodec(String separator, int colonnaChiaveIndex) {
		super();
		this.mSeparator = separator;
		this.mColonnaChiaveIndex = colonnaChiaveIndex;
	}
	
	@Override
	public Map<String, List<String>> decode() throws ResourceCodecException {
		Map<String, List<String>> mappa = new HashMap<String, List<String>>();
		
		List<String> rigaValori = null;
		
		// riga corrente
		String line = this.getLine();
		while(line != null) {
			String[] splitted = line.split(mSeparator);
			
			rigaValori = new ArrayList<String>();
			String key = null;
			
			for (int index = 0; index < splitted.length; index++) {
				String element = splitted[index].trim();
				
				// The key field is left out of the values: with key index 0, "A;1;2" maps A to [1,
				// 2].
				if(index == this.mColonnaChiaveIndex) {
					key = element;
				} else {
					rigaValori.add(element.trim());
				}
			}

			// A repeated key replaces the earlier line's values, and a line with too few fields to
			// reach the key index is stored under a null key.
			mappa.put(key, rigaValori);
			
			line = this.getLine();
		}

		return mappa;
	}
}
