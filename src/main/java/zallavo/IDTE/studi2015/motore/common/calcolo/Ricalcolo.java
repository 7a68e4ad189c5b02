package zallavo.IDTE.studi2015.motore.common.calcolo;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * Ricalcolo di una posizione con alcuni valori cambiati: il calcolo completo dello studio su una
 * copia della posizione in cui i valori di incremento sostituiscono quelli dei loro codici. La
 * posizione passata non cambia; la copia restituita porta i campi di output del ricalcolo
 * (KGRIST, KGRIMI...).
 */
public class Ricalcolo {

	/**
	 * @param conSconto se applicare lo sconto degli studi che lo prevedono; uno sconto che ricalcola
	 *            la posizione passa false, altrimenti il ricalcolo si ripeterebbe senza fine
	 */
	public Hashtable ricalcolo(Map valoriIncremento, Hashtable posizione, boolean conSconto) throws Exception {
		// A shallow clone. Replacing entries in the copy leaves the caller's Hashtable untouched.
		Hashtable copia = (Hashtable) posizione.clone();
		Iterator iterator = valoriIncremento.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry voce = (Map.Entry) iterator.next();
			// Values are stored as text, for example 1500.0 becomes "1500.0", replacing any
			// existing entry for that code.
			copia.put(voce.getKey(), String.valueOf(voce.getValue()));
		}
		// The calculation writes its output fields into the copy, which is why the copy is
		// returned.
		Calcolo.creaCalcolo(copia).calcola(conSconto);
		return copia;
	}
}
