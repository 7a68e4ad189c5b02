package zallavo.IDTE.studi2015.jalbelix.analdisc.fisher;

import zallavo.IDTE.studi2015.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.libreria.risorse.corrispondenza.CorrispondenzaRisorseStudio;
import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.resources.InputStreamResourcesService;
import zallavo.IDTE.studi2015.resources.ResourceServiceException;
import zallavo.IDTE.studi2015.resources.codecs.analdisc.fisher.DisCoeffCodec;
import zallavo.IDTE.studi2015.resources.codecs.analdisc.fisher.DisCoeffResult;
import zallavo.IDTE.studi2015.jalbelix.Motore;
import zallavo.IDTE.studi2015.jalbelix.analdisc.CalcoloDiscriminante;
import zallavo.IDTE.studi2015.jalbelix.analdisc.CalcoloDiscriminanteException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

public class CalcoloDiscriminanteFunzioneFisher implements CalcoloDiscriminante {
	
	private CorrispondenzaRisorseStudio mCorrispondenzaRisorseStudio = null; 
	
	/**
	 * Crea un'istanza della classe calcolo discriminante:
	 * 	Calcola la probabilita' di appartenere a un cluster
	 * 
	 */
	public CalcoloDiscriminanteFunzioneFisher(Calcolo calcolo) {
		this.mCorrispondenzaRisorseStudio = calcolo.getCorrispondenzaRisorseStudio();
	}

	/**
	 * Calcola il vettore delle probabilita' di appartenenza ai cluster e
	 * imposta spiegazioni e vettore dei cluster nell'esito del motore
	 * 
	 */	
	@Override
	public List<Double> calcola(Motore motore, String codiceStudio) throws CalcoloDiscriminanteException {
		
		// Vettore di valore di probabilita' da ritornare
		List<Double> vettoreProbabilita = new Vector<Double>();
		
		// Lettura delle intercette e dei coefficienti di Fisher per il calcolo della funzione di Fisher
		String disCoeffFilename = mCorrispondenzaRisorseStudio.getNomeRisorsa("DIS_COEFF");
		StringBuffer sbDisCoeffPath = new StringBuffer(SystemPath.GERICO_DATI);
		sbDisCoeffPath.append(codiceStudio);
		sbDisCoeffPath.append(SystemPath.FILE_SEPARATOR_JAR);
		sbDisCoeffPath.append(disCoeffFilename);
		InputStreamResourcesService<List<DisCoeffResult>> resSvc = new InputStreamResourcesService<List<DisCoeffResult>>();
		DisCoeffCodec codec = new DisCoeffCodec();
		List<DisCoeffResult> listaDisCoeffResult = null;
		try {
			listaDisCoeffResult = resSvc.getResource(sbDisCoeffPath.toString(), codec);
		} catch (ResourceServiceException e) {
			throw new CalcoloDiscriminanteException(e);
		}
		if (listaDisCoeffResult == null) {
			StringBuilder sbMsg = new StringBuilder("Impossibile caricare la risorsa DIS_COEFF per lo studio ");
			sbMsg.append(codiceStudio);
			throw new CalcoloDiscriminanteException(sbMsg.toString());
		}

		// Vettore delle funzioni di Fisher
		List<Double> vettoreFunzioneFisher = new ArrayList<Double>();
		
		// Calcolo della probabilita' condizionata di appartenere a ciascun cluster
		int numeroCluster = motore.getNumCluster();
		// The file must hold at least numeroCluster entries, in cluster order; otherwise get
		// throws.
		for (int cluster = 0; cluster < numeroCluster; cluster++) {
			
			// Intercetta e vettore dei coefficienti di Fisher
			DisCoeffResult disCoeffResult = listaDisCoeffResult.get(cluster);
			Intercetta intercetta = disCoeffResult.getIntercetta();
			List<CoefficienteFisher> vettoreCoefficienti = disCoeffResult.getListaCoefficientiFisher();
			
			// Vettore discriminante della modalita'-soggetto
			Vector<Double> vettoreDiscriminante = motore.getVettoreDiscriminante();
			
			// Calcolo del valore della funzione di Fisher
			FunzioneFisher funzioneFisher = new FunzioneFisher(intercetta, vettoreCoefficienti, vettoreDiscriminante);
			
			// Recupera il valore della funzione di Fisher e lo inserisce nel vettore delle funzioni di Fisher
			double valore = funzioneFisher.getValore();
			vettoreFunzioneFisher.add(new Double(valore));
		}

		// Calcolo della probabilita': elementi del vettore della funzione di Fisher depurati del valore massimo --> stabilita' numerica
		Double valoreMassimoFunzioneFisher = Collections.max(vettoreFunzioneFisher);

		// Calcolo del denominatore (e' la somma degli elementi del vettore della funzione di Fisher depurati del valore massimo)
		double valoreDenominatore = 0;
		for (Double valoreFunzioneFisher : vettoreFunzioneFisher) {
			// Subtracting the maximum makes every exponent 0 or below, so exp cannot overflow. The
			// maximum term is exp(0) = 1, which keeps the denominator at least 1. For example,
			// values 1000 and 998 give 1 and e^-2, about 0.135, so the probabilities are about
			// 0.881 and 0.119.
			valoreDenominatore += Math.exp(valoreFunzioneFisher-valoreMassimoFunzioneFisher);
		}
		Double denominatore = new Double(valoreDenominatore);
		
		// Calcolo del numeratore e della frazione
		for (int cluster = 0; cluster < numeroCluster; cluster++) {
			double valoreProbabilita = Math.exp(vettoreFunzioneFisher.get(cluster)-valoreMassimoFunzioneFisher)/denominatore;
			Double probabilita = new Double(valoreProbabilita);
			vettoreProbabilita.add(probabilita);
		}
		
		// Spiegazioni e vettore dei cluster con la probabilita' in percentuale arrotondata a tre decimali
		Vector spieg=new Vector();
		Vector vclu=new Vector();
		String[] vclu1 = new String[4];
		MetodiUtili mu = new MetodiUtili();
		long pb;
		double pb2;
		Double pb1;
		Long pb3;
		for (int t=0; t< vettoreProbabilita.size(); t++) {
		  pb1=vettoreProbabilita.get(t);
		  // The probability becomes a percentage rounded to three decimals: 0.1234567 × 100000 =
		  // 12345.67, which rounds to 12346, and 12346 / 1000 gives 12.346.
		  pb2=pb1*100000;
		  pb= Math.round(pb2);
		  pb3 = new Long(pb);
		  pb2= ((double)pb3)/1000;
		  spieg.addElement("Cluster N. " + mu.allineaDestra(new Integer(t+1).toString(),2) + " Probabilita' " + mu.allineaDestra(new Double(pb2).toString(),5));
		  // Only the first two slots are filled: the 1-based cluster number and the percentage.
		  // The other two stay null.
		  vclu1=new String[4];
		  vclu1[0]= new Integer(t+1).toString();
		  vclu1[1]= new Double(pb2).toString();
		  vclu.addElement(vclu1);
		}
		motore.getEsito().setSpiegazioni(spieg);
		motore.getEsito().setVettoreCluster(vclu);
		return vettoreProbabilita;
	}
}
