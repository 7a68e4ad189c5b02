/*
 * Contract for keys identified by a tax code and a year.
 */
package zallavo.IDTE.studi2015.telematico.parametri.modelSession;

public interface Chiave {

	int getAnno();

	String getCodiceFiscale();

}
