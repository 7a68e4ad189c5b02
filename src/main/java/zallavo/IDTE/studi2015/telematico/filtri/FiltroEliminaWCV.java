/*
 * Removes from the specification vector every String[] whose first element starts with "WCV*",
 * only for study codes VG40U, VG69U and VK23U, ignoring case.
 */
package zallavo.IDTE.studi2015.telematico.filtri;

import zallavo.IDTE.studi2015.libreria.gerico.filtri.Filtro;

import java.util.Iterator;
import java.util.Vector;

public class FiltroEliminaWCV implements Filtro {

	/**
	 * Il metodo elimina i campi WCV*
	 */
	public void filtra(Object... objsDaFiltrare) throws Exception {
		
		final String codiceStudio = (String) objsDaFiltrare[0];
		final Vector vecSpecifiche = (Vector) objsDaFiltrare[1];
		
		if (codiceStudio.equalsIgnoreCase("VG40U") || codiceStudio.equalsIgnoreCase("VG69U")
				|| codiceStudio.equalsIgnoreCase("VK23U")) {

			Iterator<String[]> iterator = vecSpecifiche.iterator();
			
			while (iterator.hasNext()) {
				String[] specifica = iterator.next();
				if (specifica[0].startsWith("WCV*")) {
					// Removing through the iterator keeps the loop valid while the vector shrinks.
					iterator.remove();
				}
			}
		}
		
	}
	
}
