package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.Ventilatore;

import java.lang.reflect.Method;
import java.util.Map;

public class TasMed extends Indice {

	/** Codice Indice */
	public static final String CODICE_INDICE = "KC052";
	/** Descrizione di default dell'indice */
	public static final String DESCRIZIONE_DEFAULT = "Tasso medio di occupazione";

	public TasMed(Calcolo calcolo, String formulaCO, String descrizione,
			Ventilatore ventilatore, Map<String, String> mappaMetaDati)
			throws Exception {
		super(calcolo, descrizione, ventilatore, mappaMetaDati);
		Class c;
		Method m;

		// Strips the "class " prefix from Class.toString() and reflectively invokes the private
		// formula named by formulaCO.
		c = Class.forName(this.getClass().toString().substring(6));
		m = c.getDeclaredMethod(formulaCO);
		m.invoke(this);

	}

	/**
	 * Calcolo i posti letto come somma ponderata dei posti letto e del numero
	 * di mesi di attivita' riferiti solamente ai dati relativi ai modelli
	 * 
	 * @return
	 * @throws Exception
	 */
	protected double getPostiLetto() throws Exception {

		double sommaPonderata = 0;
		for (int i = 0; i < calcolo.getNumeroQuadriMultipli(); i++) {
			// Each frame's B00801 value is multiplied by its B01601 value and the products are
			// summed, so a frame with zero in either row adds nothing.
			sommaPonderata += calcolo.getDoubleValueQuadroMultiplo("B00801", i)
					* calcolo.getDoubleValueQuadroMultiplo("B01601", i);
		}
		return sommaPonderata;
	}

	/**
	 * Calcola le presenze come somma del rigo B00701 di tutti i quadri
	 * multipli.
	 * 
	 * @return
	 * @throws Exception
	 */
	protected double getPresenze_ug44u() throws Exception {
		double presenze = 0;
		// D38_39 is computed but does not enter the returned value.
		double D38_39 = calcolo.getDoubleValue("D03801")
				+ calcolo.getDoubleValue("D03901");
		for (int i = 0; i < calcolo.getNumeroQuadriMultipli(); i++) {
			presenze += calcolo.getDoubleValueQuadroMultiplo("B00701", i);
		}
		return presenze;
	}

	/**
	 * 2014
	 * 
	 * @throws Exception
	 */
	private void formula2014_1() throws Exception {
		double totPresenze = calcolo.getSommaUnitaLocali("B01501");
		double totPostiLetto = getPostiLetto2014();

		// Gives the occupancy as a percentage; for example 3650 presences over a weighted capacity
		// of 7300 gives 50. A zero capacity gives Infinity or NaN.
		valoreCalcolato = (totPresenze * 100) / totPostiLetto;

		StimaIndiceCoerenzaSvc stimaIndiceCoerenzaSvc = new StimaIndiceCoerenzaSvc();
		stimaIndiceCoerenzaSvc.analizza(this,
				new ControlloCalcoloIndiceCoerenzaDefault(false, false));

	}

	/**
	 * Calcola i posti letto come somma ponderata dei posti letto e del numero
	 * di mesi di attivita' riferiti solamente ai dati relativi ai modelli
	 * 
	 * @return
	 * @throws Exception
	 */
	protected double getPostiLetto2014() throws Exception {

		double sommaPonderata = 0;
		for (int i = 0; i < calcolo.getNumeroQuadriMultipli(); i++) {
			// Same weighted sum as getPostiLetto but using rows B00601 and B02201; this is the
			// version formula2014_1 uses.
			sommaPonderata += calcolo.getDoubleValueQuadroMultiplo("B00601", i)
					* calcolo.getDoubleValueQuadroMultiplo("B02201", i);
		}

		return sommaPonderata;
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
