package zallavo.IDTE.studi2015.motore.crisi.numeroaddetti.quadropersonale;

import zallavo.IDTE.studi2015.libreria.gerico.numeroaddetti.NumeroAddetti;
import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.MattonePersonaleUtil;

/**
 * Addetti dell'anno corrente dei professionisti dello studio VK28U per il correttivo crisi: la
 * formula generale di NumeroAddetti sul quadro A dell'anno (MattonePersonaleUtil), con il
 * titolare pesato pond.
 */
public class NumeroAddettiVK28U {

	public double getAddetti(Calcolo calcolo, boolean minimoAUno, double pond) throws Exception {
		// The sections come from MattonePersonaleUtil for the current year, not from the nAP
		// fields of MattoneCrisiUtil. minimoAUno, pond and the null argument go to NumeroAddetti
		// unchanged.
		return new NumeroAddetti().calcola(calcolo, new MattonePersonaleUtil(), null, minimoAUno, pond);
	}
}
