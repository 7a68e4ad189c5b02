/*
 * Computes average revenue per E00101 unit per month weighting from the D01001 percentage of
 * ricavi plus aggi, then checks that ric is above zero. When the quotient is infinite and ric is
 * not positive, a second analysis checks the summed E00201 to E01101 counts instead. The
 * constructor picks the formula by name through reflection.
 */
package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.RICAVI;

import java.lang.reflect.Method;
import java.util.Map;

public class RicMedAppVin extends Indice
{
	
	public final static String CODICE_INDICE = "KC044";
	public final static String DESCRIZIONE_DEFAULT = "Ricavo medio per apparecchio con vincita in denaro";

    public RicMedAppVin(Calcolo calcolo, String formulaCO, String descrizione, Ventilatore ventilatore,Map<String, String> mappaMetaDati) throws Exception
	{
		super(calcolo,descrizione,ventilatore,mappaMetaDati);
		java.lang.Class c = java.lang.Class.forName(this.getClass().toString().substring(6));  
		Method m;  
		m = c.getDeclaredMethod(formulaCO); 
		@SuppressWarnings("unused")
		final Object risultato = m.invoke(this);
	}
    
    @SuppressWarnings({ "null", "unused" })
	private void formula2013_3_740() throws Exception
	{ 
    	final double pond = calcolo.getPonderazioneMesi();
    	final RICAVI ricavi = new RICAVI(calcolo.getPosizione());
    	final double numero_apparecchi_terra = getDoubleValue("E00101");
    	// Used only by the fallback check below, not in the division.
    	final double numero_apparecchi_senza_vincita_denaro = calcolo.sommaCampi("E00201","E00301", "E00401", "E00501", "E00601", "E00701", "E00801", "E00901", "E01001", "E01101");
    	final double ricaviVincita = ricavi.getRICAVI();
		final double ricaviAggi = ricavi.getAggiDerivanteDallaVenditaDiGeneriSoggettiAdAggio();
		
    	// Ricavi 80000, aggi 0 and D01001 of 25 give ric 20000. With E00101 of 4 and weighting
    	// 0.5, the value is 20000 / 2 = 10000.
    	final double ric = (ricaviVincita + ricaviAggi) * getDoubleValue("D01001") / 100.0;
        	
    	valoreCalcolato=( ric/ (numero_apparecchi_terra * pond));
    	
    	boolean isInfinity = Double.isInfinite(valoreCalcolato);
    	
    	// The additional control compares ric with 0.0 using MAGGIORE and carries the
    	// NON_CALCOLABILE level.
    	final ControlloAddizionale ctrl_ric = new ControlloAddizionale(ric, 0.0,ControlloAddizionale.OPERATORE_MATEMATICO.MAGGIORE,ControlloCalcoloIndiceCoerenzaConControlloAddizionale.LIVELLO_ALGORITMO.NON_CALCOLABILE);
    	new StimaIndiceCoerenzaSvc().analizza(this,new ControlloCalcoloIndiceCoerenzaConControlloAddizionalePondMesi(false, false,pond,ctrl_ric));
    	
    	// isInfinity was captured before the first analysis. Infinity with ric at most zero means
    	// ric is negative over a zero E00101 or weighting, since zero over zero gives NaN.
    	if(isInfinity)
    	{
    		if(ric <= 0)
    		{
    			final ControlloAddizionale ctrl_numApparecchiSenzaVincitaDenaro = new ControlloAddizionale(numero_apparecchi_senza_vincita_denaro, 0.0,ControlloAddizionale.OPERATORE_MATEMATICO.MAGGIORE,ControlloCalcoloIndiceCoerenzaConControlloAddizionale.LIVELLO_ALGORITMO.NON_CALCOLABILE);
    			new StimaIndiceCoerenzaSvc().analizza(this,new ControlloCalcoloIndiceCoerenzaConControlloAddizionalePondMesi(false, false,pond,ctrl_numApparecchiSenzaVincitaDenaro));
    	    	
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
