/*
 * Reads every line of the resource into a list of trimmed fields, keeping line order, using the
 * separator given at construction.
 */
package zallavo.IDTE.studi2015.resources.codecs.generici;

import zallavo.IDTE.studi2015.resources.codecs.LinearResourceCodec;
import zallavo.IDTE.studi2015.resources.codecs.ResourceCodecException;

import java.util.ArrayList;
import java.util.List;

public class BasicCsvCodec extends LinearResourceCodec<List<List<String>>> {
	private String mSeparator;
	
	public BasicCsvCodec(String separator) {
		super();
		this.mSeparator = separator;
	}
	
	@Override
	public List<List<String>> decode() throws ResourceCodecException {
		List<List<String>> csv = new ArrayList<List<String>>();
		List<String> rigaCsv = null;
		
		String line = this.getLine();
		while(line != null) {
			// The separator is a regular expression, and trailing empty fields are dropped:
			// "a;b;;" gives [a, b], and an empty line gives one empty field.
			String[] splitted = line.split(mSeparator);
			
			rigaCsv = new ArrayList<String>();
			for (String element : splitted) {
				rigaCsv.add(element.trim());
			}

			csv.add(rigaCsv);
			
			line = this.getLine();
		}

		return csv;
	}
}
