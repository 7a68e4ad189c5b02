/*
 * Turns ventile tables into minimum and maximum thresholds for an indicator, weighting each
 * cluster's ventile bounds by that cluster's membership probability from Calcolo. The constructor
 * loads the table once through the Calcolo's ventile loader for the study, region and firm flag.
 * The range methods then look up rows by indicator, cluster and distribution. Subclasses implement
 * individuaSoglie and getPrecisione.
 */
package zallavo.IDTE.studi2015.motore.calcolo.ventili;

import zallavo.IDTE.studi2015.telematico.parametri.libreria.gerico.GericoConstants;
import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.resources.caricamento.CaricatoreRisorsaException;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

public abstract class Ventilatore implements GericoConstants {

	Calcolo			calcolo;
	/**
	 * Holds the rows for this study and region, fixed after construction; each lookup scans it
	 * linearly.
	 */
	private List<Ventile> tabellaVentili;
	String codiceStudio;
	
	public Ventilatore(Calcolo calcolo, String codiceStudio, boolean isImpresa) throws CaricatoreRisorsaException, Exception {
		this.calcolo = calcolo;
		this.codiceStudio = codiceStudio;
		String codiceRegione = this.calcolo.getCodiceRegione();
		tabellaVentili = calcolo.getModuloCaricatoreVentili().caricaVentili(codiceStudio, codiceRegione, isImpresa);
	}

	
	SogliaMinimaMassima impostaRange(
			String 	nomeIndicatore, 
			String 	modelloDichiarazioneDaSpecifica					)
					{
		
		Ventile    ven			= null;
		String     prob       	= null;
		double 	   min  		= 0;
		double 	   max  		= 0;
		SogliaMinimaMassima sogliaMinima_e_Massima = null;
		
		int	       size 		= calcolo.getValoriProbabilitaCluster().length;

		// La probabilità del cluster è una stringa di cifre con il separatore decimale implicito dopo la prima cifra
		for(int j=0; j<size ; j++)	{
			// Cluster numbers in the table start at 1, hence j+1; the declaration model must parse
			// as an int or a NumberFormatException escapes.
			ven           			= individuaVentile(nomeIndicatore,	j+1,	Integer.parseInt(modelloDichiarazioneDaSpecifica));
			if(ven == null) throw new NullPointerException("IN individuaVentile() DI NORMALITA': SOGLIA VENTILICA NON TROVATA.");
			prob         			= calcolo.getValoriProbabilitaCluster()[j];
			// Each probability string gets a point after its first digit, e.g. "0735" becomes
			// 0.735, so a ventile minimum of 200 adds 147.
			min  					= min  + ven.getMinimo()*new Double(prob.substring(0,1)+"."+prob.substring(1)).doubleValue();
			max  					= max  + ven.getMassimo()*new Double(prob.substring(0,1)+"."+prob.substring(1)).doubleValue();
		}
		// Unlike the territorial variant, this range always passes precision 2.
		sogliaMinima_e_Massima 		=	new SogliaMinimaMassima(min, max, 2);
		
		return sogliaMinima_e_Massima;
	}
	
	
	SogliaMinimaMassima impostaRangeConPonderazioneTerritoriale(
			String 					nomeIndicatore, 
			Hashtable<String, String>	htSoglieCoeff			)
					{


		double min  			=  0;
		double max  			=  0;
		String probCluster		= null;
		String sogliaDistribuzione;
		Ventile venTMP          = null;
		int		precisione;


		precisione = getPrecisione(calcolo.getCodiceStudio(), nomeIndicatore);
		
		int	size = calcolo.getValoriProbabilitaCluster().length;
		for (int j=0; j<size; j++)	{
			probCluster = calcolo.getValoriProbabilitaCluster()[j];
			
			// Ogni distribuzione contribuisce con il proprio coefficiente territoriale
			Enumeration<String> chiavi = htSoglieCoeff.keys();
			// Every distribution key adds its ventile bounds times its territorial coefficient
			// times the cluster probability; e.g. coefficient 0.4, probability "05" and minimum
			// 100 add 20, whatever the Hashtable key order.
			while(chiavi.hasMoreElements())	{
				sogliaDistribuzione 	 = chiavi.nextElement();
				venTMP 					 = individuaVentile(nomeIndicatore, j+1, Integer.parseInt(sogliaDistribuzione));
				min  = min  + venTMP.getMinimo()*Double.parseDouble(htSoglieCoeff.get(sogliaDistribuzione))*    	new Double(probCluster.substring(0,1)+"."+probCluster.substring(1)).doubleValue();
				max  = max  + venTMP.getMassimo()*Double.parseDouble(htSoglieCoeff.get(sogliaDistribuzione))*   	new Double(probCluster.substring(0,1)+"."+probCluster.substring(1)).doubleValue();					
			}
		}

		
		return new SogliaMinimaMassima(min, max, precisione);
	}

	
	private Ventile individuaVentile(
			String 		nomeClasse 		, 
			int 		cluster 		, 
			int 		distribuzione	)
					{
		
		// A missing row yields a zero ventile, so an absent cluster or distribution adds nothing
		// to the sums rather than failing.
		for (int i = 0; i < (tabellaVentili.size()); i++) {
			if (
					tabellaVentili.get(i).getNomeInd().equals(nomeClasse)	&&	tabellaVentili.get(i).getCluster() == cluster		&&	
						tabellaVentili.get(i).getDistribuzione() == distribuzione) return tabellaVentili.get(i);
		}


		// Ventile non trovato: soglie a zero
		return new Ventile(nomeClasse, cluster, distribuzione, 0d, 0d);
	}
	
	
	int trovaIndiceDiDistribuzioneMinimo(String 	nomeIndicatore		){
			
			// Starts at 9999 and keeps the smallest distribution among rows whose name matches
			// ignoring case; with no matching row, 9999 is returned.
			int valoreMinimoIndiceDistribuzione = 9999; 
	
			for (int i=0; i < tabellaVentili.size(); i++)
			{
				if (
						(			    tabellaVentili.get(i).getNomeInd().equalsIgnoreCase(nomeIndicatore)			)		&& 
						(tabellaVentili.get(i).getDistribuzione() < valoreMinimoIndiceDistribuzione              )  
					)
				{
					valoreMinimoIndiceDistribuzione = tabellaVentili.get(i).getDistribuzione();
				}
			}
				
			return valoreMinimoIndiceDistribuzione;
	}
	

	public abstract SogliaMinimaMassima  individuaSoglie(String    nomeIndicatore) throws Exception;

	public abstract int getPrecisione(String codiceStudio, String nomeIndicatore);
	

}
