/*
 * Computes average revenue per unit of a sum of D fields, with two formulas that differ only in
 * which fields enter that sum. Both take revenue from CalcoliUtili.getRicavi for the position.
 * Both pass the quotient to the default check with both flags false.
 */
package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;

import java.lang.reflect.Method;
import java.util.Map;

public class RicMedOra extends Indice
{
	
	public final static String CODICE_INDICE = "KC045";
	public final static String DESCRIZIONE_DEFAULT = "Ricavo medio orario";

    public RicMedOra(Calcolo calcolo, String formulaCO, String descrizione, Ventilatore ventilatore,Map<String, String> mappaMetaDati) throws Exception
	{
		super(calcolo,descrizione,ventilatore,mappaMetaDati);
		// substring(6) removes the "class " prefix that Class.toString adds, leaving a name
		// forName accepts.
		java.lang.Class c = java.lang.Class.forName(this.getClass().toString().substring(6));  
		Method m;  
		m = c.getDeclaredMethod(formulaCO); 
		@SuppressWarnings("unused")
		final Object risultato = m.invoke(this);
	}

    @SuppressWarnings(value = {  "unused", "null" })
	private void formula1() throws Exception 
	{ 
    	// Adds the twelve fields D00101 through D01201. For example, ricavi 60000 over a total of
    	// 1200 gives 50, while a zero total gives Infinity or NaN.
    	final double h_1 = this.getDoubleValue("D00101")+this.getDoubleValue("D00201")+this.getDoubleValue("D00301")+this.getDoubleValue("D00401")+this.getDoubleValue("D00501")+this.getDoubleValue("D00601")+this.getDoubleValue("D00701")+this.getDoubleValue("D00801")+this.getDoubleValue("D00901")+this.getDoubleValue("D01001")+this.getDoubleValue("D01101")+this.getDoubleValue("D01201");

    	valoreCalcolato= CalcoliUtili.getRicavi(calcolo.getPosizione()) / h_1;
        
        new StimaIndiceCoerenzaSvc().analizza(this,new ControlloCalcoloIndiceCoerenzaDefault(false, false));

    } 
    
    @SuppressWarnings(value = {  "unused", "null" })
	private void formula2() throws Exception 
	{ 
    	// Adds eleven fields: D00701_NEW takes the place of D00701 and D00801 is not included, so
    	// the divisor can differ from formula1 for the same data.
    	final double h_1 = this.getDoubleValue("D00101")+this.getDoubleValue("D00201")+this.getDoubleValue("D00301")+this.getDoubleValue("D00401")+this.getDoubleValue("D00501")+this.getDoubleValue("D00601")+this.getDoubleValue("D00701_NEW")+this.getDoubleValue("D00901")+this.getDoubleValue("D01001")+this.getDoubleValue("D01101")+this.getDoubleValue("D01201");

    	valoreCalcolato= CalcoliUtili.getRicavi(calcolo.getPosizione()) / h_1;
        
        new StimaIndiceCoerenzaSvc().analizza(this,new ControlloCalcoloIndiceCoerenzaDefault(false, false));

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
