package zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.sezioni;

import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.MattoniPersonale;

import java.util.Hashtable;

/**
 * Sezione del quadro A (dipendenti, collaboratori, soci...): il suo valore per
 * un tracciato sui campi di una posizione.
 */
public interface SezionePersonale {

	/**
	 * posizione maps field codes to text values; each layout can read different fields for the
	 * same section.
	 */
	double getValore(MattoniPersonale mattone, Hashtable<String, String> posizione) throws Exception;
}
