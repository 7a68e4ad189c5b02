/*
 * Computes coherence index KC013: D00801 as a percentage of D00401 net of D05001, D05101 and
 * D05201, then hands the index to StimaIndiceCoerenzaSvc. The formula method is chosen by name
 * through reflection in the constructor, which throws if formulaCO matches no method declared
 * here.
 */
package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.Ventilatore;

import java.lang.reflect.Method;
import java.util.Map;

public class MargIntComSer extends Indice {

	public static final String CODICE_INDICE = "KC013";
	public static final String DESCRIZIONE_DEFAULT = "Margine d'intermediazione commerciale relativo alla vendita di biglietterie ed altri servizi (al netto delle quote non commissionabili)";

	public MargIntComSer(Calcolo calcolo, String formulaCO, String descrizione, Ventilatore ventilatore, Map<String, String> mappaMetaDati) throws Exception {
		super(calcolo, descrizione, ventilatore, mappaMetaDati);
		
		// invoca per riflessione il metodo della formula indicata
		Class c = Class.forName(getClass().toString().substring(6)); 

		Method m = c.getDeclaredMethod(formulaCO);
		
		m.invoke(this);
	}
	
	private void formula2013_2() throws Exception {
		// The three subtracted fields come off the base before dividing: D00801 20, D00401 500 and
		// deductions summing to 100 give 2000/400 = 5.
		valoreCalcolato = (getDoubleValue("D00801")*100)/(getDoubleValue("D00401")-(getDoubleValue("D05001")+getDoubleValue("D05101")+getDoubleValue("D05201")));	
		
		new StimaIndiceCoerenzaSvc().analizza(this, new ControlloCalcoloIndiceCoerenzaDefault(false, true));				
	}
	
	public String getCodiceIndice() {
		return CODICE_INDICE;
	}

	@Override
	String getDescrizioneDefault() {
		return DESCRIZIONE_DEFAULT;
	}
	
}
