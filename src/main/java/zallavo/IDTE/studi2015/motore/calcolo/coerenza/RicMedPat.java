/*
 * Computes the share of ricavi plus net aggi given by the D00101 and D00201 percentages, divided
 * by D07001. It then runs the default check with flags false and true. The formula is selected at
 * construction by the name in formulaCO.
 */
package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.CV;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.RICAVI;

import java.lang.reflect.Method;
import java.util.Map;

public class RicMedPat extends Indice
{
	
	public final static String CODICE_INDICE = "KC046";
	public final static String DESCRIZIONE_DEFAULT = "Ricavo medio per patente";

    public RicMedPat(Calcolo calcolo, String formulaCO, String descrizione, Ventilatore ventilatore,Map<String, String> mappaMetaDati) throws Exception
	{
		super(calcolo,descrizione,ventilatore,mappaMetaDati);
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
		
		final CV formuleCV = new CV(calcolo.getPosizione());
		// A CV_AGGI below zero counts as zero, so aggi is at most RICAVI_AGGI.
		final double aggi = formuleRicavi.getRICAVI_AGGI() - Math.max(formuleCV.getCV_AGGI(),0); 
		
		final double NumeroIscrittiPatenti = this.getDoubleValue("D07001");
    	
		// Evaluated left to right: percentages 60, ricavi 100000 and aggi 0 give 0.6 times 100000
		// = 60000, and dividing by D07001 of 200 gives 300. A zero D07001 gives Infinity or NaN.
		valoreCalcolato=( (this.getDoubleValue("D00101") + this.getDoubleValue("D00201"))/ 100.0) * ((ricavi + aggi))/ NumeroIscrittiPatenti;

		new StimaIndiceCoerenzaSvc().analizza(this,new ControlloCalcoloIndiceCoerenzaDefault(false, true));
        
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
