/*
 * Computes average revenue per unit of the summed E00201 to E01101 counts, per month weighting,
 * and runs a check that ric is greater than zero. If the raw quotient is infinite and ric is not
 * positive, a second analysis checks E00101 the same way. Both checks use the month-weighted
 * variant with the same weighting.
 */
package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.RICAVI;

import java.lang.reflect.Method;
import java.util.Map;

public class RicMedApp extends Indice
{
	
	public final static String CODICE_INDICE = "KC043";
	public final static String DESCRIZIONE_DEFAULT = "Ricavo medio per apparecchio senza vincita in denaro";

    public RicMedApp(Calcolo calcolo, String formulaCO, String descrizione, Ventilatore ventilatore,Map<String, String> mappaMetaDati) throws Exception
	{
		super(calcolo,descrizione,ventilatore,mappaMetaDati);
		java.lang.Class c = java.lang.Class.forName(this.getClass().toString().substring(6));  
		Method m;  
		m = c.getDeclaredMethod(formulaCO); 
		@SuppressWarnings("unused")
		final Object risultato = m.invoke(this);
	}
    
    @SuppressWarnings({ "null", "unused" })
	private void formula2013_2_740() throws Exception
	{ 
    	final double pond = calcolo.getPonderazioneMesi();
    	
    	final RICAVI ricavi = new RICAVI(calcolo.getPosizione());
    	final double numero_apparecchi_senza_vincita_denaro = calcolo.sommaCampi("E00201","E00301", "E00401", "E00501", "E00601", "E00701", "E00801", "E00901", "E01001", "E01101");
    	final double ricaviVincita = ricavi.getRICAVI();
		final double ricaviAggi = ricavi.getAggiDerivanteDallaVenditaDiGeneriSoggettiAdAggio();
		
    	// The three D fields act as a percentage of ricavi plus aggi. Ricavi 50000, aggi 0 and
    	// percentages summing to 40 give ric 20000; ten counted units at weighting 1 then give
    	// 2000.
    	final double ric = (ricaviVincita + ricaviAggi) * ((getDoubleValue("D01101")+getDoubleValue("D01201")+getDoubleValue("D01301")) / 100.0);

    	valoreCalcolato=( ric/numero_apparecchi_senza_vincita_denaro) / pond;
    	
    	// Taken before any analysis runs, so the branch below depends on the quotient as computed
    	// here.
    	boolean isInfinity = Double.isInfinite(valoreCalcolato);
    	
    	final ControlloAddizionale ctrl_ric = new ControlloAddizionale(ric, 0.0,ControlloAddizionale.OPERATORE_MATEMATICO.MAGGIORE,ControlloCalcoloIndiceCoerenzaConControlloAddizionale.LIVELLO_ALGORITMO.NON_CALCOLABILE);
    	new StimaIndiceCoerenzaSvc().analizza(this,new ControlloCalcoloIndiceCoerenzaConControlloAddizionalePondMesi(false, false,pond,ctrl_ric));
    	
    	if(isInfinity)
    	{
    		// An infinite quotient needs a nonzero ric over a zero count or weighting, because
    		// zero over zero is NaN and not infinite. So this branch runs only when ric is
    		// negative.
    		if(ric <= 0)
    		{
    			final ControlloAddizionale ctrl_E00101 = new ControlloAddizionale(getDoubleValue("E00101"), 0.0,ControlloAddizionale.OPERATORE_MATEMATICO.MAGGIORE,ControlloCalcoloIndiceCoerenzaConControlloAddizionale.LIVELLO_ALGORITMO.NON_CALCOLABILE);
    			new StimaIndiceCoerenzaSvc().analizza(this,new ControlloCalcoloIndiceCoerenzaConControlloAddizionalePondMesi(false, false,pond,ctrl_E00101));
    	    	
    		}
    	}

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
