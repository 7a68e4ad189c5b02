/*
 * Computes one coherence index for the current position and passes it to a shared analysis. The
 * constructor lets the superclass store its inputs, then reflectively runs the private formula
 * whose name arrives in formulaCO. That formula divides getCompensiDichiaratiG minus
 * getCompensiTerziG by a summed expression. It stores the result in the inherited valoreCalcolato
 * and only then calls StimaIndiceCoerenzaSvc with this object.
 */
package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2015.motore.common.GestisciFormule;

import java.lang.reflect.Method;
import java.util.Map;

public class ResaGior extends Indice
{
	
	public final static String CODICE_INDICE = "KC034";
	public final static String DESCRIZIONE_DEFAULT = "Resa Giornaliera per Addetto";

    public ResaGior(Calcolo calcolo, String formulaCO, String descrizione, Ventilatore ventilatore,Map<String, String> mappaMetaDati) throws Exception
	{
		super(calcolo,descrizione,ventilatore,mappaMetaDati);
		// Class.toString yields "class " plus the full name, so substring(6) leaves the name
		// forName accepts. getDeclaredMethod then finds no-argument methods declared in this class
		// only, and an unknown name throws NoSuchMethodException.
		java.lang.Class c = java.lang.Class.forName(this.getClass().toString().substring(6));  
		Method m;  
		m = c.getDeclaredMethod(formulaCO); 
		@SuppressWarnings("unused")
		final Object risultato = m.invoke(this);
	}

	@SuppressWarnings(value = { "unused", "null" })
	private void formula1() throws Exception 
	{
        final double rigoD_01 = CalcoliUtili.getCompensiDichiaratiG(calcolo.getPosizione()) - CalcoliUtili.getCompensiTerziG(calcolo.getPosizione());
        // The expression adds the 41 fields D00101 through D04101 and is evaluated against the
        // position. A zero total makes the division below give Infinity or NaN rather than an
        // exception, because it is a double division.
        final double rigoE_01 =GestisciFormule.calcolaEspressione( "D00101+ D00201+ D00301+ D00401 + D00501 + D00601 + D00701 + D00801 + " +
    			"D00901 +D01001 + D01101 + D01201 + D01301 + D01401 +" +
    			"D01501 + D01601 + D01701 + D01801 + D01901 + D02001 + " +
    			"D02101 + D02201 + D02301 + D02401 + D02501 + D02601 + " +
    			"D02701 + D02801 + D02901 + D03001 + D03101 +" +
    			"D03201 + D03301 + D03401 + D03501 + D03601 + D03701 + " +
    			"D03801 + D03901 + D04001 + D04101",calcolo.getPosizione());
        
        valoreCalcolato = rigoD_01 / rigoE_01;
        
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
