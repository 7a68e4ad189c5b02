/*
 * Loads regression matrices for a study into a Motore from resources found through the study's
 * resource-name mapping. First a REG_COEFF resource is read, and its RMSE matrix and list of
 * coefficient matrices are set on motore. Then one REG_INV resource is loaded per cluster. A
 * cluster whose REG_INV name has no mapping gets a zero matrix shaped like the first matrix that
 * did load, so that list index i always matches cluster i+1. Any failed or empty load ends in
 * CaricatoreRisorsaException.
 */
package zallavo.IDTE.studi2015.jalbelix.matrici.caricamento.diretto;

import zallavo.IDTE.studi2015.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.libreria.risorse.corrispondenza.CorrispondenzaRisorseStudio;
import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.resources.InputStreamResourcesService;
import zallavo.IDTE.studi2015.resources.ResourceServiceException;
import zallavo.IDTE.studi2015.resources.caricamento.CaricatoreRisorsaException;
import zallavo.IDTE.studi2015.resources.codecs.LinearResourceCodec;
import zallavo.IDTE.studi2015.resources.codecs.matrici.diretto.RegCoeffResult;
import zallavo.IDTE.studi2015.jalbelix.Motore;
import zallavo.IDTE.studi2015.jalbelix.matrici.caricamento.CaricatoreMatrici;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import jalbelix.Matrice;
import jalbelix.MatriceException;

public class CaricatoreMatriciRegrDiretto implements CaricatoreMatrici {

	/**
	 * Maps coded names such as REG_COEFF or REG_INV3 to resource file names. A null result for a
	 * REG_INV name marks that cluster as having no matrix.
	 */
	private CorrispondenzaRisorseStudio mCorrispondenzaRisorseStudio;
	/**
	 * Decoders handed to getResource for REG_COEFF and REG_INV resources. This class never assigns
	 * them and passes them on as they are.
	 */
	protected LinearResourceCodec<RegCoeffResult> mRegCoefCodec;
	protected LinearResourceCodec<Matrice> mRegInvCodec;
	
	public CaricatoreMatriciRegrDiretto(Calcolo calcolo) {
		this.mCorrispondenzaRisorseStudio = calcolo.getCorrispondenzaRisorseStudio();
	}

	public void caricaMatrici(Motore motore, String codiceStudio, String codiceRegione) throws CaricatoreRisorsaException {

		// Sets how many REG_INV resources are looked up, numbered 1 to clusters.
		int clusters = motore.getNumCluster();
		String regCoeffFilename = this.mCorrispondenzaRisorseStudio.getNomeRisorsa("REG_COEFF");
		
		StringBuffer sbRegCoeffPath = new StringBuffer(SystemPath.GERICO_DATI);

		sbRegCoeffPath.append(codiceStudio);
		
		// A non-empty region inserts a subfolder "region_study", giving GERICO_DATI + study + sep
		// + region_study + sep + file. An empty region gives GERICO_DATI + study + sep + file.
		// codiceRegione must not be null.
		if (!codiceRegione.equals("")) {
			sbRegCoeffPath.append(SystemPath.FILE_SEPARATOR_JAR);
			sbRegCoeffPath.append(codiceRegione);
			sbRegCoeffPath.append("_");
			sbRegCoeffPath.append(codiceStudio);
		}
		
		sbRegCoeffPath.append(SystemPath.FILE_SEPARATOR_JAR)
			.append(regCoeffFilename);
		
		String name= sbRegCoeffPath.toString();

		InputStreamResourcesService<RegCoeffResult> resMatriceSvc = new InputStreamResourcesService<RegCoeffResult>();
		
		RegCoeffResult regCoeffResult = null;
		
		try {
			regCoeffResult = resMatriceSvc.getResource(name, this.mRegCoefCodec);
		} catch (ResourceServiceException e) {                       
			throw new CaricatoreRisorsaException(e);
		}
		
		// A null result is treated as a failure just like a service exception, so motore is never
		// left with a null RMSE matrix.
		if (regCoeffResult == null) {
			StringBuilder sbMsg = new StringBuilder("Impossibile caricare la risorsa REG_COEFF per lo studio ");
			sbMsg.append(codiceStudio);
			throw new CaricatoreRisorsaException(sbMsg.toString());
		}
		
		Matrice matriceRms = regCoeffResult.getMatriceRms();
		motore.setMatriceRmse(matriceRms);
		
		Vector<Matrice> listaMatriciCoefficienti = regCoeffResult.getListaMatriciCoefficienti();
		motore.setMatriciCoefficientiRegressione(listaMatriciCoefficienti);

		Matrice matriceRegressione = null;
		InputStreamResourcesService<Matrice> resMatriceRegSvc = new InputStreamResourcesService<Matrice> ();
		// Per i cluster privi di matrice REG_INV si inseriscono matrici azzerate.

		List<Integer> listaClusterMatriciMancanti = new ArrayList<Integer>();
		Vector<Matrice> listaMatriciRegressione = new Vector<Matrice> ();
		
		for(int cluster = 1; cluster  < clusters + 1; cluster++) {
			
			StringBuilder sbNomeCodificatoRegInvNima = new StringBuilder("REG_INV"); 
		
			sbNomeCodificatoRegInvNima.append(cluster);
			
			String nomeCodificatoRegInvNima = sbNomeCodificatoRegInvNima.toString();

			String regInvNimaFilename = this.mCorrispondenzaRisorseStudio.getNomeRisorsa(nomeCodificatoRegInvNima);

			matriceRegressione = null;
			
			if (regInvNimaFilename == null) {
				// Stored zero-based, as the position the zero matrix must occupy in the final
				// list.
				listaClusterMatriciMancanti.add(Integer.valueOf(cluster - 1));
			} else {
				
				StringBuffer sbRegInvNimaPath = new StringBuffer(SystemPath.GERICO_DATI);
			
				sbRegInvNimaPath.append(codiceStudio);
				
				if (!codiceRegione.equals("")) {
					sbRegInvNimaPath.append(SystemPath.FILE_SEPARATOR_JAR);
					sbRegInvNimaPath.append(codiceRegione);
					sbRegInvNimaPath.append("_");
					sbRegInvNimaPath.append(codiceStudio);
				}
				
				sbRegInvNimaPath.append(SystemPath.FILE_SEPARATOR_JAR)
					.append(regInvNimaFilename);
			
				try {
					matriceRegressione = resMatriceRegSvc.getResource(sbRegInvNimaPath.toString(), this.mRegInvCodec);
				} catch (ResourceServiceException e) {                       
					throw new CaricatoreRisorsaException(e);
				}
				
				// A mapped name that yields nothing aborts the whole load. Only an unmapped name
				// is filled with zeros.
				if (matriceRegressione == null) {
					StringBuilder sbMsg = new StringBuilder("Impossibile caricare la matrice di regressione REG_INV del cluster ");
					sbMsg.append(cluster);
					sbMsg.append(" per lo studio ");
					sbMsg.append(codiceStudio);
					throw new CaricatoreRisorsaException(sbMsg.toString());
				}
				
				listaMatriciRegressione.add(matriceRegressione);
			}
		}

		Matrice matriceRegressioneMancante = null;

		// Missing indices are in ascending order, so each insert lands at its final position.
		// Example with 4 clusters missing 2 and 3: [m1, m4] becomes [m1, 0, m4], then [m1, 0, 0,
		// m4].
		for(Integer indiceClusterMancante : listaClusterMatriciMancanti) {
			try {
				if (listaMatriciRegressione.size() != 0) {
					int righe = listaMatriciRegressione.get(0).righe;
					int colonne = listaMatriciRegressione.get(0).colonne;

					matriceRegressioneMancante = MetodiUtili.creaMatriceZero(righe, colonne);
					listaMatriciRegressione.add(indiceClusterMancante.intValue(), matriceRegressioneMancante);
				} else {
					// If every cluster lacked a mapping, there is no matrix to copy the size from,
					// so the load fails.
					throw new CaricatoreRisorsaException("Nessuna matrice REG INV caricata, impossibile creare una matrice zero");
				}
			} catch (MatriceException e) {
				throw new CaricatoreRisorsaException(e);
			}
		}
		motore.setMatriciRegressione(listaMatriciRegressione);
	}
	
	/**
	 * Same load with an empty region, so the paths omit the region subfolder.
	 */
	public void caricaMatriciProf(Motore motore, String codiceStudio) throws CaricatoreRisorsaException {
		this.caricaMatrici(motore, codiceStudio, "");
	}
}
