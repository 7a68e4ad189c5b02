package zallavo.IDTE.studi2015.motore.calcolo.normalita;

import zallavo.IDTE.studi2015.libreria.gerico.CodiciStudio;
import zallavo.IDTE.studi2015.telematico.parametri.libreria.gerico.GericoConstants;
import zallavo.IDTE.studi2015.libreria.io.LettoreRisorse;
import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.libreria.risorse.ResourcesLoader;
import zallavo.IDTE.studi2015.libreria.xml.normalita.coeff.ClusterType;
import zallavo.IDTE.studi2015.libreria.xml.normalita.coeff.CodStudioType;
import zallavo.IDTE.studi2015.libreria.xml.normalita.coeff.CoeffIncCosGestRicNEType;
import zallavo.IDTE.studi2015.libreria.xml.normalita.coeffnopond.CodStudioNoPondType;
import zallavo.IDTE.studi2015.libreria.xml.normalita.coeffnopond.CoeffAmmBeniNEType;
import zallavo.IDTE.studi2015.libreria.xml.normalita.coeffnopond.RegioneType;
import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2015.jalbelix.Motore;
import zallavo.IDTE.studi2015.jalbelix.analdisc.CalcoloDiscriminante;
import zallavo.IDTE.studi2015.jalbelix.matrici.caricamento.CaricatoreMatrici;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.transform.stream.StreamSource;

public class LettoreCoeffNE implements GericoConstants{

	
	
	private String[] fileCoefficientiPondCluster = {"ne_coeffinccncompne", "ne_coeffinccoscarne", 
										"ne_coeffinccosgestricne", "ne_coeffinccosgestvalprodne",
										"ne_coeffinccvprodne", "ne_coeffincondivricne"};
	
	
	private String[] fileCoefficientiNoPondCluster = {"ne_coeffammbenine", "ne_coeffinccosdispne",
												   "ne_coeffinccoslocfne"
												 };
	
	/**
	 * Set by calcolaCoeffMR before each read and consulted by valorizzaRootElement, so an instance
	 * is not meant to run concurrent calculations.
	 */
	private boolean coefficientePonderato;
	
	
	
	/**
	 * Valorizza l'element root del file di coefficienti indicato dal percorso
	 * @param percorsoFile
	 * @return
	 * @throws JAXBException
	 * @throws IOException
	 */
	private Object valorizzaRootElement(String percorsoFile) throws JAXBException, IOException{
		Object rootElement = null;
		LettoreRisorse lettoreRisorse = new LettoreRisorse();
		
		StreamSource ss = new StreamSource(lettoreRisorse.creaInputStreamDaJar(percorsoFile));
		
		JAXBContext jc = null;
		
		// The JAXB package and root type must match the list the file name came from; a mismatched
		// cast in the lookup methods would throw ClassCastException.
		if(coefficientePonderato){
			jc = JAXBContext.newInstance("zallavo.IDTE.studi2015.libreria.xml.normalita.coeff") ;
			Unmarshaller unmash = jc.createUnmarshaller();
			
			JAXBElement<CoeffIncCosGestRicNEType> jaxbElement = unmash.unmarshal(ss, CoeffIncCosGestRicNEType.class);
			
			rootElement = jaxbElement.getValue();
		}else{
			
			jc = JAXBContext.newInstance("zallavo.IDTE.studi2015.libreria.xml.normalita.coeffnopond") ;
			Unmarshaller unmash = jc.createUnmarshaller();
			
			JAXBElement<CoeffAmmBeniNEType> jaxbElement = unmash.unmarshal(ss, CoeffAmmBeniNEType.class);
			
			rootElement = jaxbElement.getValue();
		}
		
		
		return rootElement;
	}
	
	public double calcolaCoeffMR(Calcolo calcolo, String codiceStudio, String filePath,
			boolean isImpresa) throws Exception {
		// The file name alone picks the branch: weighted names are unmarshalled as
		// CoeffIncCosGestRicNEType and the others as CoeffAmmBeniNEType. A name in neither list is
		// rejected before any resource is touched.
		if(Arrays.asList(fileCoefficientiPondCluster).contains(filePath)){
			coefficientePonderato = true;
		}else if(Arrays.asList(fileCoefficientiNoPondCluster).contains(filePath)){
			coefficientePonderato = false;
		}else{
			throw new Exception("LettoreCoeffNE: File dei coefficienti " + filePath + " inesistente");
		}
		
		
		StringBuilder sbRisorsaFilePath = new StringBuilder();
		// Path shape: GERICO_DATI + lowercased study code + jar separator + lowercased study code
		// + "_" + file name + ".xml".
		sbRisorsaFilePath.append(SystemPath.GERICO_DATI).append(codiceStudio.toLowerCase()).append(SystemPath.FILE_SEPARATOR_JAR);
		sbRisorsaFilePath.append(codiceStudio.toLowerCase()).append("_");
		sbRisorsaFilePath.append(filePath).append(".xml");
		
		Object rootElement = null;
		
		// The resource is probed first so that a missing file gives a message naming the full
		// path, instead of a failure inside the unmarshaller.
		if (ResourcesLoader.class.getResourceAsStream(sbRisorsaFilePath.toString()) == null) {
			throw new Exception("LettoreCoeffNE::calcolaCoeffMR impossibile caricare il coefficiente in quanto non esiste il file " + sbRisorsaFilePath.toString());
		}
		
		rootElement = valorizzaRootElement(sbRisorsaFilePath.toString());
		double coeff = 1;
		
		if (coefficientePonderato) {
			coeff = calcolaCoeffPonderato(calcolo, codiceStudio, rootElement);
		}else{
			// The non-weighted lookup returns text, so a coefficient that is not a number fails
			// here with NumberFormatException.
			coeff = Double.parseDouble(calcolaCoeffNonPonderato(calcolo, codiceStudio,
					isImpresa, rootElement));
		}
		
		return coeff;
	}
	
	
	
	
	/**
	 * Ritorna il nodo cluster avente come parametro d'ingresso
	 * i parametri specificati, in particolare si cerca nell'organizzazione ad albero
	 * il nodo con quegli attributi, non è considerato usuale restituire un null, in
	 * quanto, dopo le verifiche deve esistere una normalità per ogni cluster, eventuali
	 * null potrebbero inficiare il calcolo con conseguenti possibili null pointer exception.
	 * 
	 * @param codiceStudio
	 * @param clusterNumero
	 * @param codiceRegione
	 * @param rootElement
	 * @return nodo con quegli attributi
	 */
	private ClusterType getNodoClusterPond(String codiceStudio, String clusterNumero,
			String codiceRegione, Object rootElement) {
		
		//recupero il codice studio element
		CodStudioType codStudioElement = ottieniElementoCodiceStudioPond(codiceStudio, codiceRegione, rootElement);
		
		//trovo il cluster con quel numero
		for(ClusterType cluster: codStudioElement.getCluster()){
			if(cluster.getNumero().equals(clusterNumero)){
				return cluster;
			}
		}
		
		return null;
	}
	
	private CodStudioType ottieniElementoCodiceStudioPond(String codiceStudio, String codiceRegione, Object rootElement){
		//cerco il codice studio
		for(CodStudioType element: ((CoeffIncCosGestRicNEType)rootElement).getCodStudio()){
			if(element.getNome().equals(codiceStudio) ){
				/*recupero il primo elemento che ha quel codice studio, ma mi assicuro che
				 la sua regione, se indicata, coincida con la regione trovata;
				 se è null il codice studio e la regione sono indipendenti.*/
				if(element.getRegione() == null || element.getRegione().equals(codiceRegione) ){
					return element;
				}
			}
		}
		return null;
	}
	
	
	/**
	 * ritorna il valore del coefficiente che avente quelle determinate regole.
	 * 
	 * @param codiceStudio
	 * @param clusterNumero
	 * @param codiceRegione
	 * @param rootElement
	 * @return
	 */
	private String getCoefficienteClusterPond(String codiceStudio, String clusterNumero,
			String codiceRegione, Object rootElement) {
		
		ClusterType cluster = getNodoClusterPond(codiceStudio, clusterNumero, codiceRegione, rootElement);
		
		// A cluster number absent for the matching study element makes getNodoClusterPond return
		// null, and this call then throws NullPointerException.
		return cluster.getCoeff();
	}
	

	
	
	/**
	 * Calcola il coefficiente ponderato dal codice studio, codice regione, file coefficiente,
	 * e le classi presenti als seguito dell'esecuzione dell'analisi discriminante, tale if ottiene
	 * come nodo iniziale il nodo cluster del documento xml ed estrae il valore del coefficiente dal
	 * parametro 'coeff', 
	 * 
	 * @param calcolo
	 * @param codiceStudio
	 * @param rootElement
	 * @return
	 * @throws Exception 
	 */
	private double calcolaCoeffPonderato(Calcolo calcolo, String codiceStudio, Object rootElement) throws Exception{
		double coeff = 0;
		double coeffPond = 0;
		String clusterNumero = null;
		String codiceRegione = calcolo.getCodiceRegione();
		String modelloDichiarazione = (String) calcolo.getPosizione().get("ModelloDichiarazione");
		CalcoloDiscriminante moduloCalcoloDiscriminante = calcolo.getModuloCalcoloDiscriminante();
		CaricatoreMatrici moduloCaricatoreMatriciRegressione = calcolo.getModuloCaricatoreMatriciRegressione();
		
		Motore m = new Motore(codiceStudio, codiceRegione, moduloCalcoloDiscriminante, moduloCaricatoreMatriciRegressione);
		m.setNumCluster(calcolo.getDescrizioniGruppiOmogenei().length);
		
		// Studies with a double accounting section load the professional matrices when tipoReddito
		// is 2; every other case loads the standard ones.
		if(CodiciStudio.CodiciStudioService.hasDoppioQuadroContabile(codiceStudio) && calcolo.tipoReddito == 2) {
			m.caricaMatriciProf();
		}
		else {
			m.caricaMatrici();
		}
		
		m.setVettoreDiscriminante(calcolo.getValoriCalcolatiAnalisiDiscriminante());
		
		Vector probabilita = m.calcolaAnalisiDiscriminante();
		
		int size = calcolo.getValoriProbabilitaCluster().length;
		// The loop bound comes from the count of cluster probabilities in calcolo, not from the
		// size of probabilita, so both are expected to hold one entry per cluster.
		for(int j = 0; j < size; j++){
			clusterNumero = Integer.toString(j + 1);
			coeff = Double.parseDouble(getCoefficienteClusterPond(codiceStudio, 
					clusterNumero, codiceRegione, rootElement));
			
			
			// Each cluster coefficient is weighted by the discriminant probability at the same
			// index, so cluster "1" pairs with probabilita.get(0). Example: coefficients 1.2 and
			// 0.8 with probabilities 0.75 and 0.25 give 0.9 + 0.2 = 1.1.
			coeffPond += coeff * ((Double)probabilita.get(j)).doubleValue();
			
		}
		
		// The weighted sum is rounded to 4 decimals with the SAS-compatible rounding used
		// elsewhere in the calculation.
		coeffPond = CalcoliUtili.roundSas8(coeffPond, 4);
		
		return coeffPond;
	}
	
	

	
	
	/**
	 * restituisce il nodo del codice studio avente quelle
	 * determinate regole.
	 * 
	 * @param codiceStudio
	 * @param isImpresa
	 * @param rootElement
	 */
	private CodStudioNoPondType ottieniElemementoCodiceStudioNoPond(String codiceStudio, boolean isImpresa, Object rootElement) {

		//cerco il codice studio
		for(CodStudioNoPondType element: ((CoeffAmmBeniNEType)rootElement).getCodStudio()){
			if(element.getNome().equals(codiceStudio) ){
				// isImpresa is compared as the text "true" or "false"; a null attribute matches
				// both kinds of taxpayer.
				if(element.getIsImpresa() == null || element.getIsImpresa().equals(String.valueOf(isImpresa))){
					return element;
				}
			}
		}
		return null;
	}
	
	/**
	 * Calcola il coefficiente non ponderato, a parte il caso in cui
	 * si utilizza il coefficiente ammortamento beni non energetici regionale,
	 * per tutti gli altri casi, tale coefficiente è estratto indipendentemente
	 * dal gruppo omogeneo, quindi si itera soltanto sui codici studi fino ad ottenere
	 * quello atteso.
	 * 
	 * @param calcolo
	 * @param codiceStudio
	 * @param isImpresa
	 * @param rootElement
	 * @return il coefficiente non ponderato
	 * @throws IOException 
	 */
	private String calcolaCoeffNonPonderato(Calcolo calcolo, String codiceStudio,
			boolean isImpresa, Object rootElement) throws IOException, Exception {
    	
		String coeff = "1";
		CodStudioNoPondType studio = ottieniElemementoCodiceStudioNoPond(codiceStudio, 
				isImpresa, rootElement);
		
		// The regional path is chosen by the region code held in calcolo, and that code is searched.
		boolean calcoloRegionale = !calcolo.getCodiceRegione().equals("");
		
		if(calcoloRegionale){
			String codiceRegione = calcolo.getCodiceRegione();

    		List<RegioneType> regioni = studio.getRegione();
			if(studio.getCoeff() != null){
				coeff = studio.getCoeff();
			}
			// No break: if several regions share the code, the last match wins. If none matches,
			// coeff keeps the study coefficient, or "1" when the study has none.
			for(RegioneType r: regioni){
				if(r.getCodiceRegione().equals(codiceRegione)){
					coeff = r.getCoeffRegione();
				}
			}
		}else{
			// When no study element matches, studio is null and this throws NullPointerException.
			coeff = studio.getCoeff();
		}
		
		return coeff;
	}

	
	
	

	
}
