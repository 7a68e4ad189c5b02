/*
 * Computes the SSN weight, a value capped at 1, by comparing revenue from the position with total
 * costs scaled by the INCID percentage. Subclasses supply the total costs and the workforce type,
 * and the workforce type chooses how CoeffINCIDCodec decodes the INCID resource whose path
 * getNomeRisorsa builds. INCID is the sum of those coefficients, each weighted by a cluster
 * probability from a freshly loaded Motore, and a three-case rule turns it into the result.
 */
package zallavo.IDTE.studi2015.motore.calcolo.peso.pesossn.moduli;

import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.libreria.risorse.corrispondenza.CorrispondenzaRisorseStudio;
import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.peso.pesossn.ICalcoloSSN;
import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2015.resources.InputStreamResourcesService;
import zallavo.IDTE.studi2015.resources.codecs.ResourceCodecException;
import zallavo.IDTE.studi2015.resources.codecs.peso.incid.diretto.CoeffINCIDCodec;
import zallavo.IDTE.studi2015.jalbelix.Motore;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

@Deprecated
public abstract class CalcoloPesoSSN2013 implements ICalcoloSSN {
	
	abstract CoeffINCIDCodec.ForzaLavoro valutaTipologiaforzaLavoro(
			Hashtable	posizione, 			
			boolean 	presenzaApprendisti,
			boolean 	abbattimentoApprendisti)			throws Exception;
	
	abstract double valutaTotSpeseCosti(
			Hashtable	posizione, 			
			boolean 	presenzaApprendisti,
			boolean 	abbattimentoApprendisti)			throws Exception;
	
	
	@Override
	public double getPesoSSN(
			Calcolo calcolo, 
			Hashtable	posizione, 			
			String 		codiceRicaviCompensiSSN,
			boolean 	presenzaApprendisti,
			boolean 	abbattimentoApprendisti)			
					throws Exception {
		
		double TOT_SPESE_COSTI				=	valutaTotSpeseCosti(posizione, presenzaApprendisti, abbattimentoApprendisti);
		String codiceStudio = calcolo.getCodiceStudio();
		CoeffINCIDCodec.ForzaLavoro tipologiaForzaLavoro = valutaTipologiaforzaLavoro(posizione, presenzaApprendisti, abbattimentoApprendisti);
		String name = getNomeRisorsa(calcolo, "INCID");
		InputStreamResourcesService<List<Double>> coeffImmcSvc = new InputStreamResourcesService<List<Double>>();
		// The codec is built on each call because the coefficients it decodes depend on the
		// workforce type computed just above.
		CoeffINCIDCodec coeffIncidCodec = new CoeffINCIDCodec(tipologiaForzaLavoro);
		List<Double> listaCoeffIncid = coeffImmcSvc.getResource(name, coeffIncidCodec);
		List<Double> listaProbabilitaCluster = calcolaProbabilitaAppartenenzaCluster(codiceStudio, posizione, calcolo);
		
		int numeroCluster = listaProbabilitaCluster.size();
		// Coefficients and probabilities are paired by index, so any length mismatch aborts the
		// calculation.
		if (numeroCluster != listaCoeffIncid.size())
			throw new ResourceCodecException("Numero elementi non congruenti tra cluster e coefficienti INCID.");
		
		
		// Weighted sum, e.g. probabilities [0.6, 0.4] with coefficients [20, 30] give INCID 24.
		double INCID = 0;
		for (int index = 0; index < numeroCluster; index++) {
			double probabilita = listaProbabilitaCluster.get(index).doubleValue();
			double coefficiente = listaCoeffIncid.get(index).doubleValue();
			INCID += probabilita * coefficiente;
		}
		
		
		// The revenue key comes from the caller, not from the subclass hooks.
		double ricaviCompensiSSN      = CalcoliUtili.getDoubleValue(codiceRicaviCompensiSSN, posizione);
		// Worked case 3: revenue 50, costs 200 and INCID 20 give 50 / (200 / 0.2) = 0.05. With
		// INCID 0 the divisor becomes infinite and the weight 0.
		double PESO_SSN 			  = 0;
		
		// PESO_SSN [0/1]
		// Se ricaviCompensiSSN = 0, allora PESO_SSN = 0.
		// Se ricaviCompensiSSN > 0 e TOT_SPESE_COSTI = 0, allora PESO_SSN = 1.
		// Altrimenti è il minimo tra {(ricaviCompensiSSN / (TOT_SPESE_COSTI / (INCID / 100)))} ed {1} (uno).
		
		if (ricaviCompensiSSN == 0)
			PESO_SSN = 0;	/** ---- Caso 1 */
		else if (ricaviCompensiSSN > 0 && TOT_SPESE_COSTI == 0)
			PESO_SSN = 1;	/** ---- Caso 2 */
		else				/** ---- Caso 3 */
			PESO_SSN = Math.min((ricaviCompensiSSN / (TOT_SPESE_COSTI / (INCID / 100))), 1);
				
			
		return PESO_SSN;
	}
	
	
	/**
	 * Each call builds a new Motore and reloads its matrices. The cluster count, taken from the
	 * number of homogeneous-group descriptions, is set before caricaMatrici. The AD vector is set
	 * after loading, and getPesoSSN checks the size of the returned list against the coefficient
	 * count.
	 */
	List<Double> calcolaProbabilitaAppartenenzaCluster(String codiceStudio, Hashtable posizione, Calcolo calcolo) 
			throws Exception {
		
		List<Double> listaProbabilita = null;	

		String codiceRegione = calcolo.getCodiceRegione();
		Motore m = new Motore(codiceStudio, codiceRegione, calcolo.getModuloCalcoloDiscriminante(), calcolo.getModuloCaricatoreMatriciRegressione());
		m.setNumCluster   (calcolo.getDescrizioniGruppiOmogenei().length);
		m.caricaMatrici();
		
		Vector ad = calcolo.getAD();
		m.setVettoreDiscriminante(ad);
		
		listaProbabilita = m.calcolaAnalisiDiscriminante();
		
		return listaProbabilita;
	}
	
	
	
	/**
	 * Builds GERICO_DATI + lowercased study code, adds separator + region + "_" + study code only
	 * when the region is non-empty, then separator + mapped file name; e.g. AB12, R1, f gives
	 * GERICO_DATI + ab12, sep, R1_ab12, sep, f.
	 */
	String getNomeRisorsa(Calcolo calcolo, String corrispondenzaRisorsa) throws Exception {
		String codiceStudio = calcolo.getCodiceStudio();
		String codiceStudioLowerCase = codiceStudio.toLowerCase();
		CorrispondenzaRisorseStudio corrispondenzaRisorseStudio = calcolo.getCorrispondenzaRisorseStudio();
		
		String risorseFilename = corrispondenzaRisorseStudio.getNomeRisorsa(corrispondenzaRisorsa);
		
		StringBuffer sbRisorsaPath = new StringBuffer(SystemPath.GERICO_DATI);
		sbRisorsaPath.append(codiceStudioLowerCase);
		
		String codiceRegione = calcolo.getCodiceRegione();
		
		if (!codiceRegione.equals("")) {
			sbRisorsaPath.append(SystemPath.FILE_SEPARATOR_JAR);
			sbRisorsaPath.append(codiceRegione);
			sbRisorsaPath.append("_");
			sbRisorsaPath.append(codiceStudioLowerCase);
		}
		
		sbRisorsaPath.append(SystemPath.FILE_SEPARATOR_JAR);
		sbRisorsaPath.append(risorseFilename);

		return sbRisorsaPath.toString();
	}

}
