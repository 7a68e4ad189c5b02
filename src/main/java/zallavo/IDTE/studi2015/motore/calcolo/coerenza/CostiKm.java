package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.Ventilatore;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * @description: <b>"costo dei carburanti per chilometri percorsi"</b>
 */
public class CostiKm extends Indice {

	/**
	 * Codice Indice
	 */
	public static final String CODICE_INDICE = "KC003";

	/**
	 * Descrizione di default che costituisce il nome del controllo di coerenza
	 */
	public static final String DESCRIZIONE_DEFAULT = "Costo dei carburanti per chilometri percorsi";

	@Override
	String getDescrizioneDefault() {
		return DESCRIZIONE_DEFAULT;
	}

	public CostiKm(Calcolo cal, String formulaCO,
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
	 * @formula 100 * D01401 / D01001
	 */
	private void formula1() throws Exception {

		double carburanti = getDoubleValue("D01401");
		double percorrenza = getDoubleValue("D01001");

		// Calcolo indice
		valoreCalcolato = (100 * carburanti) / percorrenza;

		// Controllo valore calcolato
		new StimaIndiceCoerenzaSvc().analizza(this, new ControlloCalcoloIndiceCoerenzaDefault(false, false));
	}

	/**
	 * @formula D04501 / D05501
	 */
	private void formula2() throws Exception {

		double carburanti = getDoubleValue("D04501");
		double percorrenza = getDoubleValue("D05501");

		// Calcolo indice
		valoreCalcolato = (carburanti) / percorrenza;

		// Controllo valore calcolato
		new StimaIndiceCoerenzaSvc().analizza(this, new ControlloCalcoloIndiceCoerenzaDefault(false, false));
	}

	/**
	 * @formula 100 * D03601 / (D01501 + D02001)
	 */
	private void formula3() throws Exception {

		// This is the same calculation as formula5; they differ only in the control flags, and
		// formula5 treats Infinity and NaN as coerente.
		double carburanti = getDoubleValue("D03601") * 100;
		double percorrenza = getDoubleValue("D01501") + getDoubleValue("D02001");

		// Calcolo indice
		valoreCalcolato = carburanti / percorrenza;

		// Controllo valore calcolato
		new StimaIndiceCoerenzaSvc().analizza(this, new ControlloCalcoloIndiceCoerenzaDefault(false, false));
	}

	/**
	 * @formula 100 * D03601 / (D01501 + D02001)
	 */
	private void formula5() throws Exception {

		double carburanti = getDoubleValue("D03601") * 100;
		double percorrenza = getDoubleValue("D01501") + getDoubleValue("D02001");

		// Calcolo indice
		valoreCalcolato = carburanti / percorrenza;

		// Controllo valore calcolato
		new StimaIndiceCoerenzaSvc().analizza(this, new ControlloCalcoloIndiceCoerenzaDefault(true, true));
	}

	/**
	 * @formula 100 * (Z00201 + Z00301 + Z00401 + Z00501) / D02101
	 */
	private void formula4() throws Exception {

		// The four fuel amounts are summed before scaling, so a single empty field only lowers the
		// sum.
		double carburanti = getDoubleValue("Z00201") + getDoubleValue("Z00301") + getDoubleValue("Z00401") + getDoubleValue("Z00501");
		double percorrenza = getDoubleValue("D02101");

		// Calcolo indice
		valoreCalcolato = (100 * carburanti) / percorrenza;

		// Controllo valore calcolato
		new StimaIndiceCoerenzaSvc().analizza(this, new ControlloCalcoloIndiceCoerenzaDefault(false, false));
	}

	/**
	 * @formula 100 * (D00701 + D00801 + D00901 + D01001) / D02401
	 */
	private void formula2015() throws Exception {

		double D00701 = getDoubleValue("D00701");
		double D00801 = getDoubleValue("D00801");
		double D00901 = getDoubleValue("D00901");
		double D01001 = getDoubleValue("D01001");
		double D02401 = getDoubleValue("D02401");

		// Calcolo indice
		double costoCarburanti = (D00701 + D00801 + D00901 + D01001);
		double percorrenzaChilometricaAnnua = (D02401);
		// Example: 100 * (300 + 200 + 0 + 0) / 2500 = 20.
		valoreCalcolato = (100 * costoCarburanti) / percorrenzaChilometricaAnnua;

		// Controllo valore calcolato
		new StimaIndiceCoerenzaSvc().analizza(this, new ControlloCalcoloIndiceCoerenzaDefault(false, false));
	}

	/**
	 * @formula 100 * D03701 / (D01501 + D02001)
	 */
	private void formula2015_2() throws Exception {
		double D03701 = getDoubleValue("D03701");
		double D01501 = getDoubleValue("D01501");
		double D02001 = getDoubleValue("D02001");

		// Calcolo indice
		double costoCarburanti =  (D03701);
		// The two distances are added before dividing, so only a total of 0 makes the result non
		// calcolabile.
		double percorrenzaChilometricaAnnua = (D01501 + D02001) ;

		valoreCalcolato = ((costoCarburanti) * 100 )/ (percorrenzaChilometricaAnnua);

		// Controllo valore calcolato
		new StimaIndiceCoerenzaSvc().analizza(this, new ControlloCalcoloIndiceCoerenzaDefault(true, true));
	}


}
