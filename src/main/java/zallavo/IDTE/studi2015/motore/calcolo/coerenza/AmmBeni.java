/*
 * Computes an index as 100 times the depreciation of movable capital goods over their value,
 * weighted by the calculation's month weighting (getPonderazioneMesi). The constructor first lets
 * the superclass store the calculation, description, ventilatore and metadata map. It then invokes
 * by reflection the private no-argument method named by formulaCO. Each formula sets
 * valoreCalcolato and only then passes this index to StimaIndiceCoerenzaSvc for checking.
 */
package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * @description: <b>"Incidenza degli ammortamenti per beni strumentali mobili rispetto al valore degli stessi"</b>
 */
public class AmmBeni extends Indice {

	/**
	 * Codice Indice
	 */
	public static final String CODICE_INDICE = "KC061";

	/**
	 * Descrizione di default che costituisce il nome del controllo di coerenza
	 */
	public static final String DESCRIZIONE_DEFAULT = "Incidenza degli ammortamenti per beni strumentali mobili rispetto al valore degli stessi";

	@Override
	String getDescrizioneDefault() {
		return DESCRIZIONE_DEFAULT;
	}

	public AmmBeni(Calcolo cal, String formulaCO, String parDescrizioneControllo, Ventilatore ventilatore, Map<String, String> mappaMetaDati) throws Exception {
		super(cal, parDescrizioneControllo, ventilatore, mappaMetaDati);

		// reflctionNomeFormula
		Class c = Class.forName(this.getClass().toString().substring(6));
		// substring(6) removes the "class " prefix of toString, which is six characters. A
		// formulaCO that names no declared method makes getDeclaredMethod throw
		// NoSuchMethodException.
		Method m = c.getDeclaredMethod(formulaCO);

		// Esecuzione
		m.invoke(this);
	}

	@Override
	public String getCodiceIndice() {
		return CODICE_INDICE;
	}

	/**
	 * @formula 100 * ammortamenti beni strumentali mobili / (max(beni strumentali mobili in proprieta', 0) * PPM)
	 */
	private void formula1() throws Exception {

		double numeratore = 100 * CalcoliUtili.getAmmortamentiMobStrum(calcolo.getPosizione());
		
		double denominatore = Math.max(
				+ CalcoliUtili.getBeniStrumentaliMobiliProp(calcolo.getPosizione())
				, 0)
        * calcolo.getPonderazioneMesi();
		
		valoreCalcolato =  numeratore / denominatore;

		new StimaIndiceCoerenzaSvc().analizza(this, new ControlloCalcoloIndiceCoerenzaDefaultPondMesi(false,true, calcolo.getPonderazioneMesi()));
	}

	/**
	 * @formula 100 * max(F02002 - F03901, 0) / (max(F02901 - F02902 - F02903 - F03901, 0) * PPM)
	 */
	private void formula2015_1() throws Exception {
		double F02901 = calcolo.getDoubleValue("F02901");
		double F02902 = calcolo.getDoubleValue("F02902");
		double F02903 = calcolo.getDoubleValue("F02903");
		double F03901 = calcolo.getDoubleValue("F03901");
		double F02002 = calcolo.getDoubleValue("F02002");
		// exp1
		double ammortamenti = 0d;
		ammortamenti = Math.max(F02002 - F03901, 0d);
		// exp2
		double pondMesi = calcolo.getPonderazioneMesi();
		double valBeniStrMob = 0d;
		// Example: F02901=10000, F02902=1000, F02903=500, F03901=200 gives 8300. With F02002=1000,
		// depreciation is 800, so the result is 100*800/8300, about 9.64 when pondMesi is 1.
		valBeniStrMob = Math.max((F02901 - F02902 - F02903 - F03901), 0d);
		valoreCalcolato = 100d * (ammortamenti) / (valBeniStrMob * pondMesi);
		new StimaIndiceCoerenzaSvc().analizza(this, new ControlloCalcoloIndiceCoerenzaDefaultPondMesi(false, true, calcolo.getPonderazioneMesi()));

	}

}
