/*
 * Computes an INCID value for a Calcolo as the probability-weighted sum of per-cluster
 * coefficients. The coefficients are read through InputStreamResourcesService using the codec held
 * in mCoeffIncidCodec, which the constructor or set supplies. The weights come from
 * ProbabilitaAppartenenzaCluster.
 */
package zallavo.IDTE.studi2015.motore.calcolo.peso.pesossn.calcoli.incid;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.common.calcolo.discriminante.ProbabilitaAppartenenzaCluster;
import zallavo.IDTE.studi2015.resources.InputStreamResourcesService;
import zallavo.IDTE.studi2015.resources.codecs.LinearResourceCodec;
import zallavo.IDTE.studi2015.resources.codecs.ResourceCodecException;

import java.util.List;

public class INCID_V1 {
	
	/**
	 * Decodes the INCID resource into one coefficient per cluster; getValore uses whichever codec
	 * was set last.
	 */
	protected LinearResourceCodec<List<Double>> mCoeffIncidCodec;
	
	public INCID_V1(LinearResourceCodec<List<Double>> coeffIncidCodec) {
		mCoeffIncidCodec = coeffIncidCodec;
	}
	
	/**
	 * Somma dei coefficienti INCID pesati con le probabilità di appartenenza ai cluster.
	 */
	public double getValore(
			Calcolo calcolo)
					throws Exception {
		String codiceStudio = calcolo.getCodiceStudio();
		String codiceRegione = calcolo.getCodiceRegione();
		String name = calcolo.getCorrispondenzaRisorseStudio().getNomeCompletoRisorsaSpecifica(codiceStudio, codiceRegione, "INCID");
		InputStreamResourcesService<List<Double>> coeffImmcSvc = new InputStreamResourcesService<List<Double>>();
		List<Double> listaCoeffIncid = coeffImmcSvc.getResource(name, mCoeffIncidCodec);
		ProbabilitaAppartenenzaCluster probabilitaAppartenenzaCluster = new ProbabilitaAppartenenzaCluster();
		List<Double> listaProbabilitaCluster = probabilitaAppartenenzaCluster.calcolaProbabilitaAppartenenzaCluster(calcolo);
		int numeroCluster = listaProbabilitaCluster.size();
		
		// Index i of both lists must refer to the same cluster, so a length mismatch fails instead
		// of summing only part of the lists.
		if (numeroCluster != listaCoeffIncid.size())
			throw new ResourceCodecException("Numero elementi non congruenti tra cluster e coefficienti INCID.");
		
		// Dot product, e.g. probabilities [0.7, 0.3] and coefficients [10, 20] give 7 + 6 = 13;
		// with no clusters the result stays 0.
		double INCID = 0;
		for (int index = 0; index < numeroCluster; index++) {
			double probabilita = listaProbabilitaCluster.get(index).doubleValue();
			double coefficiente = listaCoeffIncid.get(index).doubleValue();
			INCID += probabilita * coefficiente;
		}
		return INCID;
	}

	public void set(LinearResourceCodec<List<Double>> coeffIncidCodec) {
		mCoeffIncidCodec = coeffIncidCodec;
	}

}
