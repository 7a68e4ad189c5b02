/*
 * Builds the filter choices of the positions list: six labels, each paired with a list of values
 * or null.
 */
package zallavo.IDTE.studi2015.telematico.parametri.modelSession;

import java.util.Vector;

/**
 * Elenchi
 * Per la descrizione dei metodi vedi AbstractFiltraListe
 */
public class FiltraElenchi extends AbstractFiltraListe {

	public FiltraElenchi(Vector elencoRiga) {
		super(elencoRiga);
	}

	public Object[][] getListeScelta() {

		// Only the activity-code row carries values: the distinct codes of the rows, sorted. The
		// other rows pass null.
		Object result[][] = {
								{"Tutte le posizioni", null},
								{"Per codice attivita'", getCodiciAttivita()},
								{"Posizioni congruenti", null},
								{"Posizioni non congruenti", null},
								{"Posizioni entro i limiti di marginalita'", null},
								{"Posizioni al di fuori dei limiti di marginalita'", null},
							};

		return result;

	}

}
