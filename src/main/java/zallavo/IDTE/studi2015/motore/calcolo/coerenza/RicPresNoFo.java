package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.Ventilatore;

import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Map;

public class RicPresNoFo extends Indice {

	/** Codice Indice */
	public static final String CODICE_INDICE = "KC059";

	/** Descrizione di default dell'indice */
	public static final String DESCRIZIONE_DEFAULT = "Ricavo medio per presenza relativo ad utenza non a forfait mensile/stagionale/annuale";

	public RicPresNoFo(Calcolo calcolo, String formulaCO, String descrizione,
			Ventilatore ventilatore, Map<String, String> mappaMetaDati)
			throws Exception {
		super(calcolo, descrizione, ventilatore, mappaMetaDati);
		Class c;
		Method m;

		// Strips the "class " prefix from Class.toString() and reflectively runs the private
		// formula named by formulaCO during construction.
		c = Class.forName(this.getClass().toString().substring(6));
		m = c.getDeclaredMethod(formulaCO);
		m.invoke(this);

	}

	/**
	 * La formula tiene conto dei ricavi per aggi e considera solo la quota di
	 * ricavi non derivante da utenze a forfait (100 - D01301).
	 * 
	 * @throws Exception
	 */
	private void formula2015() throws Exception {
		Hashtable map = calcolo.getPosizione();
		double D00101 = calcolo.getDoubleValue("D00101");
		double D00201 = calcolo.getDoubleValue("D00201");
		double D00301 = calcolo.getDoubleValue("D00301");
		double D00401 = calcolo.getDoubleValue("D00401");
		double D00501 = calcolo.getDoubleValue("D00501");
		
		double D01301=calcolo.getDoubleValue("D01301");

		double ricavi = getRicavi(map);
		double aggi = getRicaviAggi(map);
		
		// Same revenue share as the forfait index but weighted by the complement 100 - D01301;
		// with 100000, 80 percent and D01301 of 25 this gives 60000.
		double totRic = ((D00101+D00201+D00301+D00401+D00501) / 100 * (ricavi + aggi) *(100-D01301)) / 100;

		double totPres = 0;
		// Each multiple frame contributes B00401 minus B00501, clamped at zero so a frame with
		// more forfait presences than total cannot reduce the sum.
		for (int i = 0; i < calcolo.getNumeroQuadriMultipli(); i++) {
			totPres += Math.max(
					calcolo.getDoubleValueQuadroMultiplo("B00401", i)
							- calcolo.getDoubleValueQuadroMultiplo("B00501", i), 0);
		}

		// If every frame clamps to zero, totPres is zero and the result is Infinity or NaN.
		valoreCalcolato = totRic / totPres;

		StimaIndiceCoerenzaSvc stimaIndiceCoerenzaSvc = new StimaIndiceCoerenzaSvc();
		stimaIndiceCoerenzaSvc.analizza(this, new ControlloCalcoloIndiceCoerenzaDefault(false, true));

	}

	/**
	 * Restituisce il codice dell'indice
	 * 
	 * @return String contenente il codice dell'indice
	 */
	public String getCodiceIndice() {
		return CODICE_INDICE;
	}

	/**
	 * Restituisce la descrizione di default dell'indice
	 * 
	 * @return
	 */
	@Override
	String getDescrizioneDefault() {
		return DESCRIZIONE_DEFAULT;
	}

}
