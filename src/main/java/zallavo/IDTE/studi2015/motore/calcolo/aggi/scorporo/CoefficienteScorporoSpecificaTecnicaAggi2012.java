package zallavo.IDTE.studi2015.motore.calcolo.aggi.scorporo;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.CVPROD;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.RICAVI;
import zallavo.IDTE.studi2015.resources.InputStreamResourcesService;
import zallavo.IDTE.studi2015.resources.codecs.ResourceCodecException;
import zallavo.IDTE.studi2015.resources.codecs.aggi.immc.diretto.CoeffIMMCCodec;

import java.util.List;

/**
 * Coefficiente di scorporo degli aggi (specifica aggi 2012). Gli aggi della posizione (RICAVI_AGGI
 * meno il costo del venduto dei generi ad aggio, se positivo) sono convertiti in costo equivalente
 * con il coefficiente IMMC, media dei coefficienti dei cluster pesata con le probabilita' del
 * calcolo; il coefficiente e' CVPROD / (CVPROD + aggi * IMMC). La risorsa IMMC dello studio ha
 * una riga "cluster;coefficiente" per cluster, in ordine di cluster.
 */
public class CoefficienteScorporoSpecificaTecnicaAggi2012 implements ICoefficienteScorporo {

	protected final Calcolo calcolo;

	public CoefficienteScorporoSpecificaTecnicaAggi2012(Calcolo calcolo) {
		this.calcolo = calcolo;
	}

	public double getCoefficienteScorporo() throws Exception {
		List<Double> probabilita = calcolo.getProbabilitaCluster();
		// Coefficient k belongs to the cluster of probability k, so the two lists must have the
		// same length and order.
		List<Double> coefficienti = caricaCoefficientiImmc(probabilita.size());
		double immc = 0;
		// IMMC is the probability-weighted mean. For example, probabilities 0.25 and 0.75 with
		// coefficients 2 and 4 give 3.5.
		for (int k = 0; k < probabilita.size(); k++)
			immc += probabilita.get(k) * coefficienti.get(k);
		double cvprod = new CVPROD(calcolo.getPosizione()).getCVPROD_EURO();
		double aggi = new RICAVI(calcolo.getPosizione()).getAggiDerivanteDallaVenditaDiGeneriSoggettiAdAggio();
		// Example: CVPROD 80000, aggi 10000 and IMMC 2 give 80000 / 100000 = 0.8.
		return cvprod / (cvprod + aggi * immc);
	}

	/**
	 * I coefficienti IMMC dei cluster 1..numeroCluster.
	 */
	protected List<Double> caricaCoefficientiImmc(int numeroCluster) throws Exception {
		List<Double> coefficienti = new InputStreamResourcesService<List<Double>>().getResource(getNomeRisorsaImmc(), new CoeffIMMCCodec());
		// A resource with more or fewer lines than clusters fails here. Otherwise the extra
		// coefficients would be dropped, or the loop would run past the end of the list.
		if (coefficienti.size() != numeroCluster)
			throw new ResourceCodecException("IMMC: " + coefficienti.size() + " coefficienti per " + numeroCluster + " cluster");
		return coefficienti;
	}

	protected String getNomeRisorsaImmc() {
		return calcolo.getCorrispondenzaRisorseStudio().getNomeCompletoRisorsaSpecifica(calcolo.getCodiceStudio(), calcolo.getCodiceRegione(), "IMMC");
	}
}
