/*
 * Computes coherence index KC012 as a percentage ratio of two declared fields, then hands the
 * index to StimaIndiceCoerenzaSvc. The constructor picks the formula by name at run time, so each
 * formula must be a no-argument method declared in this class.
 */
package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.Ventilatore;

import java.lang.reflect.Method;
import java.util.Map;

public class MargIntComPac extends Indice {

	public static final String CODICE_INDICE = "KC012";
	public static final String DESCRIZIONE_DEFAULT = "Margine di intermediazione commerciale relativo alla vendita di pacchetti e servizi turistici";

	public MargIntComPac(Calcolo calcolo, String formulaCO, String descrizione, Ventilatore ventilatore, Map<String, String> mappaMetaDati) throws Exception {
		super(calcolo, descrizione, ventilatore, mappaMetaDati);
		
		// invoca per riflessione il metodo della formula indicata
		Class c = Class.forName(getClass().toString().substring(6)); 

		// Class.toString() yields "class " followed by the full name, so the substring from 6 is
		// the plain class name; getDeclaredMethod throws NoSuchMethodException if formulaCO names
		// no method here.
		Method m = c.getDeclaredMethod(formulaCO);
		
		m.invoke(this);
	}
	
	private void formula1() throws Exception {
		// D00701 times 100 over D00301: 30 and 200 give 15. A zero D00301 gives Infinity or NaN,
		// not an exception.
		valoreCalcolato = (getDoubleValue("D00701")*100)/getDoubleValue("D00301");	
		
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
