/*
 * Computes the index as a revenue figure per unit of E00501 scaled by the calculation's month
 * weighting, through one of two formulas picked by name. Both formulas divide by E00501 times
 * getPonderazioneMesi. Both pass that same weighting to the month-weighted check before the
 * analysis runs.
 */
package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.RICAVI;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabiliprof.CalcoliQuadroG;

import java.lang.reflect.Method;
import java.util.Map;

public class ResaRiu extends Indice
{
	
	public final static String CODICE_INDICE = "KC038";
	public final static String DESCRIZIONE_DEFAULT = "Resa del riunito";

    public ResaRiu(Calcolo calcolo, String formulaCO, String descrizione, Ventilatore ventilatore,Map<String, String> mappaMetaDati) throws Exception
	{
		super(calcolo,descrizione,ventilatore,mappaMetaDati);
		// Resolves formulaCO against the methods declared here; the name must match exactly and
		// the method must take no arguments.
		java.lang.Class c = java.lang.Class.forName(this.getClass().toString().substring(6));  
		Method m;  
		m = c.getDeclaredMethod(formulaCO); 
		@SuppressWarnings("unused")
		final Object risultato = m.invoke(this);
	}

    @SuppressWarnings({ "unused", "null" })
	private void formula2013_1() throws Exception 
	{
    	
		final RICAVI formuleRicavi = new RICAVI(calcolo.getPosizione());
		final double ricavi = formuleRicavi.getRICAVI();
		final double aggi = formuleRicavi.getAggiDerivanteDallaVenditaDiGeneriSoggettiAdAggio();
		
    	// With ricavi 120000, aggi 0, E00501 equal to 2 and weighting 0.5, the value is 120000 / 1
    	// = 120000. A zero count or weighting yields Infinity or NaN.
    	final double rigoE_01 =  (getDoubleValue("E00501") * calcolo.getPonderazioneMesi());
        
        valoreCalcolato = (ricavi + aggi)/ rigoE_01;
        
        new StimaIndiceCoerenzaSvc().analizza(this,new ControlloCalcoloIndiceCoerenzaDefaultPondMesi(true, false,calcolo.getPonderazioneMesi()));

    } 
    
    @SuppressWarnings({ "unused", "null" })
	private void formula2013_2() throws Exception 
	{ 
		final CalcoliQuadroG formuleG = new CalcoliQuadroG(calcolo.getPosizione());
		
		// The numerator is only G00101 from CalcoliQuadroG, with no aggi term, over the same
		// weighted E00501 denominator.
		final double g01 = formuleG.getG00101(calcolo.getPosizione());
		
		final double e05 = getDoubleValue("E00501");
		
		valoreCalcolato = g01 /(e05 * calcolo.getPonderazioneMesi());
        
        new StimaIndiceCoerenzaSvc().analizza(this,new ControlloCalcoloIndiceCoerenzaDefaultPondMesi(true, false,calcolo.getPonderazioneMesi()));

    } 




	@Override
	String getDescrizioneDefault() 
	{
		return DESCRIZIONE_DEFAULT;
	}      
	
	public String getCodiceIndice() 
	{
		return CODICE_INDICE;
	}
   
}
