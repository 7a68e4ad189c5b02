package zallavo.IDTE.studi2015.motore.common.calcolo.nice;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;

/**
 * Ponderazione degli indicatori di copertura (KC064, KC065, margine netto): i mesi di attivita'
 * della posizione su 12.
 */
public class PondService {

	/**
	 * No per-study rule; this always returns the months weighting from Calcolo.
	 */
	public double getPond(Calcolo calcolo) throws Exception {
		return calcolo.getPonderazioneMesi();
	}
}
