/*
 * Computes the index as the ratio of D00101 plus D00201 to D00501 plus D00601. It hands the result
 * to the default coherence check with flags false and true. The constructor chooses the formula by
 * name through reflection.
 */
package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.Ventilatore;

import java.lang.reflect.Method;
import java.util.Map;

public class RicAttOrg extends Indice
{
	
	public final static String CODICE_INDICE = "KC042";
	public final static String DESCRIZIONE_DEFAULT = "Ricarico per l'attivita' d'organizzazione";

    public RicAttOrg(Calcolo calcolo, String formulaCO, String descrizione, Ventilatore ventilatore,Map<String, String> mappaMetaDati) throws Exception
	{
		super(calcolo,descrizione,ventilatore,mappaMetaDati);
		java.lang.Class c = java.lang.Class.forName(this.getClass().toString().substring(6));  
		Method m;  
		m = c.getDeclaredMethod(formulaCO); 
		@SuppressWarnings("unused")
		final Object risultato = m.invoke(this);
	}
    
    private void formula1() throws Exception
	{
        // For example, 300 plus 100 over 150 plus 50 gives 2. A zero denominator gives Infinity or
        // NaN because the division is on doubles.
        final double d_numeratore = this.getDoubleValue("D00101") + this.getDoubleValue("D00201");
		final double d_denominatore = this.getDoubleValue("D00501") + this.getDoubleValue("D00601");
		
		this.valoreCalcolato =  d_numeratore / d_denominatore;
		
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
