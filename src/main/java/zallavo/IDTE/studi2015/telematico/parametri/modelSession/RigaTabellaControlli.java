/*
 * Parses one control line and keeps as tipo the first non-empty '*'-separated token of the text
 * before the first '%'. An empty line throws NoSuchElementException.
 */
package zallavo.IDTE.studi2015.telematico.parametri.modelSession;

import java.util.StringTokenizer;

// riga di controllo nel formato: tipo * ... % ...
public class RigaTabellaControlli {
	private String tipo = null;
	
	public RigaTabellaControlli(String riga) {
		StringTokenizer st = new StringTokenizer(riga, "%");
		String primaParte = st.nextToken();
		String secondaParte = null;
		if (st.hasMoreTokens()) secondaParte = st.nextToken();
		st = new StringTokenizer(primaParte, "*");
		tipo = st.nextToken();
	}
	public String toString() {
		return(super.toString() +"[tipo=" +tipo +"]");
	}
}
