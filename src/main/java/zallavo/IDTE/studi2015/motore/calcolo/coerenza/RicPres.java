package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.RICAVI;

import java.lang.reflect.Method;
import java.util.Map;

public class RicPres extends Indice {

	/** Codice Indice */
	public static final String CODICE_INDICE = "KC048";

	/** Descrizione di default dell'indice */
	public static final String DESCRIZIONE_DEFAULT = "Ricavi per presenza";

	/**
	 * Costruttore.
	 * 
	 * @param calcolo
	 *            Calcolo
	 * @param formulaCO
	 *            nome del metodo di formula da invocare
	 * @param descrizione
	 *            String
	 * @throws Exception
	 */
	public RicPres(Calcolo calcolo, String formulaCO, String descrizione,
			Ventilatore ventilatore, Map<String, String> mappaMetaDati)
			throws Exception {
		super(calcolo, descrizione, ventilatore, mappaMetaDati);

		Class c;
		Method m;

		// Class.toString() yields "class " followed by the binary name, so substring(6) strips
		// that prefix; the named formula method is then looked up on this exact class.
		c = Class.forName(this.getClass().toString().substring(6));
		// getDeclaredMethod finds the private no-argument formula methods declared here but not
		// inherited ones; an unknown name throws NoSuchMethodException out of the constructor.
		m = c.getDeclaredMethod(formulaCO);
		// The formula runs inside the constructor, after super(), so valoreCalcolato and the
		// analysis are complete once construction returns.
		m.invoke(this);

	}

	/**
	 * In questo caso la formula comprende i ricavi per aggi e la percentuale
	 * dei ricavi indicata nei righi D00101, D00201, D00301 e D00401
	 * 
	 * @throws Exception
	 */
	private void formula2014_1() throws Exception {
		RICAVI r = new RICAVI(this.calcolo.getPosizione());
		double ricavi=r.getRICAVI();
		double aggi=r.getAggiDerivanteDallaVenditaDiGeneriSoggettiAdAggio();

		// The D rows are percentages summed, then applied to revenue plus aggi; for example 200000
		// total with rows 40+30+0+0 gives 140000.
		double ricPer = ((ricavi + aggi) * (getDoubleValue("D00101")
				+ getDoubleValue("D00201") + getDoubleValue("D00301") + getDoubleValue("D00401"))) / 100;

		double totPres = calcolo.getSommaUnitaLocali("B01501");

		// No guard on the divisor: zero presences in B01501 give Infinity, or NaN when ricPer is
		// also zero.
		valoreCalcolato = ricPer / totPres;

		StimaIndiceCoerenzaSvc stimaIndiceCoerenzaSvc = new StimaIndiceCoerenzaSvc();
		stimaIndiceCoerenzaSvc.analizza(this, new ControlloCalcoloIndiceCoerenzaDefault(false, false));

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
