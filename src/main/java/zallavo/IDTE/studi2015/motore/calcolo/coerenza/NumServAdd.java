/*
 * Computes coherence index KC021, services per worker, with two formulas picked by name through
 * reflection in the constructor. formula2015 divides the sum of three declared service counts by
 * the weighted worker count. formula2015_WG34U instead estimates services from revenue shares and
 * average prices per local unit. It spreads them over the opening days and divides by a worker
 * count weighted by seasonality. Both pass the result to StimaIndiceCoerenzaSvc with the months
 * factor.
 */
package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2015.motore.common.calcolo.numeroaddetti.NumeroAddettiA19;
import zallavo.IDTE.studi2015.motore.common.calcolo.numeroaddetti.NumeroAddettiWG34U;

import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Map;

public class NumServAdd extends Indice {

	public static final String CODICE_INDICE = "KC021";
	public static final String DESCRIZIONE_DEFAULT = "Numero di servizi per addetto";

	public NumServAdd(Calcolo calcolo, String formulaCO, String descrizione, Ventilatore ventilatore, Map<String, String> mappaMetaDati) throws Exception {
		super(calcolo, descrizione, ventilatore, mappaMetaDati);
		
		// invoca per riflessione il metodo della formula indicata
		Class c = Class.forName(getClass().toString().substring(6)); 

		Method m = c.getDeclaredMethod(formulaCO);
		
		m.invoke(this);
	}
	
	private void formula2015() throws Exception {
		boolean isCodFisc = calcolo.isCodFisc();
		double pond = calcolo.getPonderazioneMesi();
	
		// Month weighting enters only through the worker count: 300, 200 and 100 services over 4
		// workers give 150.
		double num_serv = getDoubleValue("D02601")+getDoubleValue("D02701")+getDoubleValue("D02801");
		
		NumeroAddettiA19 numAddettiA19 = new NumeroAddettiA19(calcolo.getPosizione());	
		double numAddetti = 0;

		if (isCodFisc) numAddetti = numAddettiA19.getNumeroAddettiDitteIndividuali(pond);
		else  		   numAddetti = numAddettiA19.getNumeroAddettiSocieta(pond);
			    
		valoreCalcolato = num_serv/numAddetti;		
		
		new StimaIndiceCoerenzaSvc().analizza(this, new ControlloCalcoloIndiceCoerenzaDefaultPondMesi(false, false, calcolo.getPonderazioneMesi()));
	}
	
	private void formula2015_WG34U() throws Exception {
		Hashtable<?,?> map = calcolo.getPosizione();
		double ricavi = getRicavi(map);
		double aggi = getRicaviAggi(map);
		
		/** Donna **/
		
		double media_taglio_donna  = getMediaCampoUnitaLocali(calcolo, "B01801");	
		double media_piega_donna   = getMediaCampoUnitaLocali(calcolo, "B01901");
		
		double num_serv_donna = 0;
		
		// D00401 percent of revenue plus aggi, divided by the summed average prices. It is skipped
		// when both averages are zero, so the division never hits zero. Example: 100000 revenue,
		// D00401 60 and averages 20 and 15 give about 1714.
		if (media_taglio_donna+media_piega_donna>0)
			num_serv_donna = (calcolo.getDoubleValue("D00401")*((ricavi+aggi)/100))/(media_taglio_donna+media_piega_donna);
		
		/** Uomo **/
		
		double media_taglio_uomo  	  = getMediaCampoUnitaLocali(calcolo, "B01401");
		double media_shampoo_uomo     = getMediaCampoUnitaLocali(calcolo, "B01601");
		
		double num_serv_uomo = 0;
		
		// Same estimate as above, using D00501 with the B01401 and B01601 averages.
		if (media_taglio_uomo+media_shampoo_uomo>0)		
			num_serv_uomo = (calcolo.getDoubleValue("D00501")*((ricavi+aggi)/100))/(media_taglio_uomo+media_shampoo_uomo);		
		
		/**Bambino **/
		
		double media_taglio_bambino   = getMediaCampoUnitaLocali(calcolo, "NEW002");	
		double media_shampoo_bambino  = getMediaCampoUnitaLocali(calcolo, "NEW003");			

		double num_serv_bambino = 0;
		
		// Same estimate again, using D00601 with the NEW002 and NEW003 averages.
		if (media_taglio_bambino+media_shampoo_bambino>0)			
			num_serv_bambino = (calcolo.getDoubleValue("D00601")*((ricavi+aggi)/100))/(media_taglio_bambino+media_shampoo_bambino);
		
		double num_serv_tot = num_serv_donna+num_serv_uomo+num_serv_bambino;
		double giorniApertura = getMediaCampoUnitaLocali(calcolo, "B01001");
		double num_serv_giorn = 0;		
		
		// An average above 365 or of zero falls back to 365 days before the daily rate is taken.
		if (giorniApertura > 365 || giorniApertura == 0) giorniApertura = 365;
		
	    num_serv_giorn = num_serv_tot/giorniApertura;
	    
		// Seasonality is the largest B01001 among the local units over 365, so 292 days give 0.8;
		// zero or anything above one is reset to 1.
		double pondStag = calcolo.getMaxUnitaLocali("B01001", "B01001")/365.0;
		
		if (pondStag > 1 || pondStag == 0) pondStag = 1;		
		
		// The smaller of the months factor and seasonality weights the worker count.
		double minPondPondStag = min(calcolo.getPonderazioneMesi(), pondStag);
	    
		NumeroAddettiWG34U numAddettiWG34U = new NumeroAddettiWG34U(calcolo.getPosizione());
		
		double numAddetti = calcolo.isCodFisc() ? numAddettiWG34U.getNumeroAddettiDitteIndividuali(minPondPondStag) : numAddettiWG34U.getNumeroAddettiSocieta(minPondPondStag);
		
		valoreCalcolato = num_serv_giorn/numAddetti;	

		
		new StimaIndiceCoerenzaSvc().analizza(this, new ControlloCalcoloIndiceCoerenzaDefaultPondMesi(false, false, calcolo.getPonderazioneMesi()));
	}	
	
	// media dei valori positivi del campo sulle unita' locali compilate
	private static double getMediaCampoUnitaLocali(Calcolo calcolo, String campo) {		
		// Sums only positive values across every multiple quadro and divides by the count of local
		// units filled in for the field. A value that fails to parse is skipped. Values 20 and 30
		// with a count of 2 give 25, and a count of zero returns 0.
		double denominatoreCalcolo = calcolo.getUnitaLocaliCompilate(new String[]{campo});
		double numeratoreCalcolo = 0;
		int nNumeroQuadri = 0;
		
		if (denominatoreCalcolo>0) {
			nNumeroQuadri = calcolo.getNumeroQuadriMultipli();
			for (int i=0; i<nNumeroQuadri; i++) {
				try	{
					double dVal = calcolo.getDoubleValueQuadroMultiplo(campo, i);
					if (dVal > 0) numeratoreCalcolo = numeratoreCalcolo + calcolo.getDoubleValueQuadroMultiplo(campo, i);
				}catch(NumberFormatException e){}
			}
			return numeratoreCalcolo/denominatoreCalcolo;
		}
		return 0;		
	}	
	
	public String getCodiceIndice() {
		return CODICE_INDICE;
	}

	@Override
	String getDescrizioneDefault() {
		return DESCRIZIONE_DEFAULT;
	}
	
}
