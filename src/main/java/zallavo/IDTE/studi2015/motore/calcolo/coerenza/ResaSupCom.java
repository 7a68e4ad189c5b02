/*
 * Computes revenue plus net aggi per weighted unit of B00401 summed across local units, then runs
 * the month-weighted coherence check. The single formula is reached only through the name passed
 * to the constructor.
 */
package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.CV;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.RICAVI;

import java.lang.reflect.Method;
import java.util.Map;

public class ResaSupCom extends Indice
{
	
	public final static String CODICE_INDICE = "KC057";
	public final static String DESCRIZIONE_DEFAULT = "Resa delle superfici commerciali";
	
    public ResaSupCom(Calcolo calcolo, String formulaCO, String descrizione, Ventilatore ventilatore,Map<String, String> mappaMetaDati) throws Exception
	{
		super(calcolo,descrizione,ventilatore,mappaMetaDati);
		java.lang.Class c = java.lang.Class.forName(this.getClass().toString().substring(6));  
		Method m;  
		m = c.getDeclaredMethod(formulaCO); 
		@SuppressWarnings("unused")
		final Object risultato = m.invoke(this);
	}
    
    @SuppressWarnings({ "null", "unused" })
	private void formula2014_01() throws Exception 
	{ 		
		final RICAVI formuleRicavi= new RICAVI(calcolo.getPosizione());
		
		final CV formuleCV = new CV(calcolo.getPosizione());
		// A negative CV_AGGI is treated as zero, so aggi never exceeds RICAVI_AGGI. For example,
		// RICAVI_AGGI 1000 with CV_AGGI 300 gives 700, and with CV_AGGI -200 gives 1000.
		final double aggi = formuleRicavi.getRICAVI_AGGI() - Math.max(formuleCV.getCV_AGGI(),0); 
		
		
		final double numeratore = formuleRicavi.getRICAVI() + aggi;

		// The calculation sums B00401 across local units before the weighting is applied. A zero
		// sum or weighting makes the quotient Infinity or NaN.
		final double denominatore = calcolo.getSommaUnitaLocali("B00401") * calcolo.getPonderazioneMesi();
		
		valoreCalcolato = numeratore / denominatore;
        
        new StimaIndiceCoerenzaSvc().analizza(this,new ControlloCalcoloIndiceCoerenzaDefaultPondMesi(false, false, calcolo.getPonderazioneMesi()));
 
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
