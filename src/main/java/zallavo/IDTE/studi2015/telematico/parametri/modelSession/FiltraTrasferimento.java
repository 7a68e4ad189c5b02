/*
 * Builds the two filter choices of the transfer list: all positions, or one activity code.
 */
package zallavo.IDTE.studi2015.telematico.parametri.modelSession;

import java.util.Vector;

public class FiltraTrasferimento extends AbstractFiltraListe {

	public FiltraTrasferimento(Vector elencoRiga) {
		super(elencoRiga);
	}

	public Object[][] getListeScelta() {

		// The second row carries the distinct activity codes, sorted.
		Object result[][] = {
								{"Tutte le posizioni", null},
								{"Per codice attivit\u00e0", getCodiciAttivita()},
							};

		return result;
		
	}

}
