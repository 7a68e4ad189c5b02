package zallavo.IDTE.studi2015.motore.common.calcolo.nice;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;

/**
 * Ponderazione giornaliera dello studio WM03A: i giorni di apertura (il massimo di B01001 sulle
 * unita' locali) su 365, al massimo 1; senza giorni indicati i mesi di attivita' su 12.
 */
public class PondWM03A {

	public double getPond(Calcolo calcolo) throws Exception {
		double giorni = calcolo.getMaxUnitaLocali("B01001", "B01001");
		// Example: 180 days give 180/365 ≈ 0.49, 400 days cap at 1, and 0 days fall back to the
		// months.
		return giorni > 0 ? Math.min(giorni / 365, 1) : calcolo.getPonderazioneMesi();
	}
}
