/*
 * Adds readLines, which reads from the current position to the end of the stream. It returns the
 * lines in order, without their terminators; an exhausted stream gives an empty array.
 */
package zallavo.IDTE.studi2015.telematico.parametri.libreria.io;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Vector;

/**
 * BufferedReader che legge in una volta tutte le righe rimaste.
 */
public class MyBufferedReader extends BufferedReader {

	public MyBufferedReader(Reader in) {
		super(in);
	}

	public String[] readLines() throws IOException {
		Vector righe = new Vector();
		for (String riga = readLine(); riga != null; riga = readLine())
			righe.addElement(riga);
		String[] risultato = new String[righe.size()];
		righe.copyInto(risultato);
		return risultato;
	}
}
