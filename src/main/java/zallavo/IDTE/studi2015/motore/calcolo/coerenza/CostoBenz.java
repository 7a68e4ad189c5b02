package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.Ventilatore;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * <b>"Prezzo medio benzina"</b>
 */
public class CostoBenz extends Indice {

	/**
	 * Codice Indice
	 */
	public static final String CODICE_INDICE = "KC060";

	/**
	 * Descrizione di default che costituisce il nome del controllo di coerenza
	 */
	public static final String DESCRIZIONE_DEFAULT = "Costo per litro di benzina o gasolio consumato durante il periodo d'imposta";

	@Override
	String getDescrizioneDefault() {
		return DESCRIZIONE_DEFAULT;
	}

	public CostoBenz(Calcolo cal, String formulaCO,
			String parDescrizioneControllo, Ventilatore ventilatore, Map<String, String> mappaMetaDati) throws Exception {
        super(cal, parDescrizioneControllo, ventilatore, mappaMetaDati);

		// reflctionNomeFormula
		Class c = Class.forName(this.getClass().toString().substring(6));
		Method m = c.getDeclaredMethod(formulaCO);

		// Esecuzione
		m.invoke(this);
	}

	@Override
	public String getCodiceIndice() {
		return CODICE_INDICE;
	}

	/**
	 * @formula D04601_NEW / D05801 (solo per lo studio VG68U, altrimenti 0 / 0)
	 **/
	private void formula1_740() throws Exception {

		double costi = 0;
		double consumi = 0;

		// For any other studio the result is 0/0 = NaN, which the (false, true) flags mark as
		// coerente, effectively neutralising this indice.
		if (calcolo.getCodiceStudio().equalsIgnoreCase("VG68U")) {
			costi = getDoubleValue("D04601_NEW");
			consumi = getDoubleValue("D05801");
		}

		// Calcolo indicatore
		valoreCalcolato = costi / consumi;

		// Controllo valore calcolato
		new StimaIndiceCoerenzaSvc().analizza(this, new ControlloCalcoloIndiceCoerenzaDefault(false, true));
	}

	/**
	 * @formula D05001 / D06201
	 **/
	private void formula2015_1() throws Exception {

		double costi = 0.0;
		double consumi = 0.0;

		costi = getDoubleValue("D05001");
		consumi = getDoubleValue("D06201");

		// Calcolo indicatore
		valoreCalcolato = costi / consumi;

		// Controllo valore calcolato
		new StimaIndiceCoerenzaSvc().analizza(this, new ControlloCalcoloIndiceCoerenzaDefault(false, true));
	}

}
