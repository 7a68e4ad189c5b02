package zallavo.IDTE.studi2015.motore.common.calcolo.discriminante;

import zallavo.IDTE.studi2015.jalbelix.Motore;
import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;

import java.util.List;

/**
 * Probabilita' di appartenenza ai cluster della posizione di un calcolo: un motore nuovo con i
 * moduli e il vettore discriminante dello studio, come CalcoloPesoSSN2013.
 */
public class ProbabilitaAppartenenzaCluster {

	public List<Double> calcolaProbabilitaAppartenenzaCluster(Calcolo calcolo) throws Exception {
		// A new Motore on each call, so nothing is shared with the calculation's own engine.
		Motore motore = new Motore(calcolo.getCodiceStudio(), calcolo.getCodiceRegione(), calcolo.getModuloCalcoloDiscriminante(),
				calcolo.getModuloCaricatoreMatriciRegressione());
		// One cluster per homogeneous-group description, so one probability per group.
		motore.setNumCluster(calcolo.getDescrizioniGruppiOmogenei().length);
		motore.caricaMatrici();
		motore.setVettoreDiscriminante(calcolo.getAD());
		return motore.calcolaAnalisiDiscriminante();
	}
}
