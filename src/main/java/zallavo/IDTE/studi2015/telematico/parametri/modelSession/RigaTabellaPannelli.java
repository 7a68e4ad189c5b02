/*
 * Splits a '*'-separated panel line into nome and classe, the first two non-empty tokens. Extra
 * tokens are ignored, and fewer than two throw NoSuchElementException.
 */
package zallavo.IDTE.studi2015.telematico.parametri.modelSession;

import java.util.StringTokenizer;

public class RigaTabellaPannelli {
private String nome = null;
private String classe = null;

public RigaTabellaPannelli(String riga) {
	StringTokenizer st = new StringTokenizer(riga, "*");
	nome = st.nextToken();
	classe = st.nextToken();
}
	public String getClasse() { return(classe); }
	public String getNome() { return(nome); }
	public String toString() {
		return(super.toString() +"[nome=" +nome +", classe=" +classe +"]");
	}
}
