/*
 * Computes revenue per weighted square metre. The D00401 to D00801 percentages are applied to
 * ricavi plus net aggi, then divided by the D03401 to D03404 areas times the month weighting. The
 * result goes to the default check with flags false and true.
 */
package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.CV;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.RICAVI;

import java.lang.reflect.Method;
import java.util.Map;

public class RicMqLocato extends Indice
{
	
	public final static String CODICE_INDICE = "KC047";
	public final static String DESCRIZIONE_DEFAULT = "Ricavi per metro quadro locato";

    public RicMqLocato(Calcolo calcolo, String formulaCO, String descrizione, Ventilatore ventilatore,Map<String, String> mappaMetaDati) throws Exception
	{
		super(calcolo,descrizione,ventilatore,mappaMetaDati);
		// If no declared method matches formulaCO, NoSuchMethodException is thrown and no formula
		// runs.
		java.lang.Class c = java.lang.Class.forName(this.getClass().toString().substring(6));  
		Method m;  
		m = c.getDeclaredMethod(formulaCO); 
		@SuppressWarnings("unused")
		final Object risultato = m.invoke(this);
	}

   	@SuppressWarnings("unused")
	private void formula2013_1() throws Exception
	{

		final RICAVI formuleRicavi = new RICAVI(calcolo.getPosizione());
		
		final CV formuleCV = new CV(calcolo.getPosizione());
		
		final double ricavi = formuleRicavi.getRICAVI();
		// Subtracts only a positive CV_AGGI, keeping aggi no larger than RICAVI_AGGI.
		final double aggi = formuleRicavi.getRICAVI_AGGI() - Math.max(formuleCV.getCV_AGGI(),0); 
		
		final double percentuale_sui_ricavi_locazione_fabbricati = this.getDoubleValue("D00401")+this.getDoubleValue("D00501")+this.getDoubleValue("D00601")+this.getDoubleValue("D00701")+this.getDoubleValue("D00801");
		// The weighting scales the area, so a zero weighting or zero total area makes the quotient
		// Infinity or NaN.
		final double totale_metri_quadri_fabbricati_locati = (this.getDoubleValue("D03401")+this.getDoubleValue("D03402")+this.getDoubleValue("D03403")+this.getDoubleValue("D03404")) * calcolo.getPonderazioneMesi();
		
		// For example, ricavi plus aggi of 200000 with percentages summing to 25 gives 50000, and
		// 500 square metres at weighting 1 give 100.
		valoreCalcolato=( (ricavi + aggi) * percentuale_sui_ricavi_locazione_fabbricati/100.0)/totale_metri_quadri_fabbricati_locati;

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
