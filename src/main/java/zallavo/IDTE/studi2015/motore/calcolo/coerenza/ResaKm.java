/*
 * Computes the index from revenue and distance fields through one of two formulas chosen by name
 * at construction. Each formula stores its quotient in valoreCalcolato and only then hands this
 * object to StimaIndiceCoerenzaSvc, so the analysis sees the finished value.
 */
package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.Ventilatore;

import java.lang.reflect.Method;
import java.util.Map;


public class ResaKm extends Indice
{
	
	public final static String CODICE_INDICE = "KC036";
	public final static String DESCRIZIONE_DEFAULT = "Resa chilometrica";
	
    public ResaKm(Calcolo calcolo, String formulaCO, String descrizione, Ventilatore ventilatore,Map<String, String> mappaMetaDati) throws Exception
	{
		super(calcolo,descrizione,ventilatore,mappaMetaDati);
		// Strips the leading "class " from the Class string to look up the named formula among
		// this class's declared methods. Exceptions thrown inside the formula reach the caller
		// wrapped by invoke.
		java.lang.Class c = java.lang.Class.forName(this.getClass().toString().substring(6));  
		Method m;  
		m = c.getDeclaredMethod(formulaCO); 
		@SuppressWarnings("unused")
		final Object risultato = m.invoke(this);
	}
    
    @SuppressWarnings({ "unused", "null" })
	private void formula2015_1() throws Exception
	{
    	final double ricavi= this.getRicavi(calcolo.getPosizione());
    			
		this.valoreCalcolato = ricavi /getDoubleValue("D02401");

		new StimaIndiceCoerenzaSvc().analizza(this,new ControlloCalcoloIndiceCoerenzaDefault(false, false));

	    
	}
	
	@SuppressWarnings({ "unused", "null" })
	private void formula2015_2() throws Exception
	{
		final double D01501 = getDoubleValue("D01501");
		final double D02001 = getDoubleValue("D02001");
		
		final double ricavi= this.getRicavi(calcolo.getPosizione());
		
		// Fixed at zero, so the numerator equals ricavi. For example, ricavi 90000 over D01501
		// 20000 plus D02001 10000 gives 3. Unlike formula2015_1, this formula passes true, true to
		// the default check.
		final double contributiOrdinariInContoEsercizio = 0;
		
		final double totalePercorrenzaKilometricaAnnua = D01501+ D02001;
		
		this.valoreCalcolato =(ricavi + contributiOrdinariInContoEsercizio) / totalePercorrenzaKilometricaAnnua; 

		new StimaIndiceCoerenzaSvc().analizza(this,new ControlloCalcoloIndiceCoerenzaDefault(true, true));

	    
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
