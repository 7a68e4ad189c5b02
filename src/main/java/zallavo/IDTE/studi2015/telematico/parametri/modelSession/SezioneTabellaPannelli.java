/*
 * Builds a named panel section: the header line minus its first and last character is the name.
 * Each later line before end is parsed untrimmed into a RigaTabellaPannelli, so a malformed line
 * throws.
 */
package zallavo.IDTE.studi2015.telematico.parametri.modelSession;

import java.util.Vector;

public class SezioneTabellaPannelli {
private String nome = null;
private RigaTabellaPannelli[] righeTabellaPannelli = null;

public SezioneTabellaPannelli(String[] righe, int start, int end) {
	nome = righe[start].substring(1, righe[start].length()-1);
	Vector temp = new Vector();
	for ( int i = start+1; i < end; i++) temp.addElement(new RigaTabellaPannelli(righe[i]));
	righeTabellaPannelli = new RigaTabellaPannelli[temp.size()];
	temp.copyInto(righeTabellaPannelli);
}
public String getNome() { return(nome); }
public RigaTabellaPannelli[] getRigheTabellaPannelli() { return(righeTabellaPannelli); }
public String toString() {
	return(super.toString() +"[nome=" +nome  + "]");
	}	
}
