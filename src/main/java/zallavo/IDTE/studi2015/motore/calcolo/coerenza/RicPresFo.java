package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.Ventilatore;

import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Map;

public class RicPresFo extends Indice {

	/** Codice Indice */
	public static final String CODICE_INDICE = "KC058";

	/** Descrizione di default dell'indice */
	public static final String DESCRIZIONE_DEFAULT = "Ricavo medio per presenza relativo ad utenza a forfait mensile/stagionale/annuale";

	public RicPresFo(Calcolo calcolo, String formulaCO, String descrizione,
			Ventilatore ventilatore, Map<String, String> mappaMetaDati)
			throws Exception {
		super(calcolo, descrizione, ventilatore, mappaMetaDati);
		Class c;
		Method m;

		// Strips the "class " prefix from Class.toString() to get the name that Class.forName
		// needs, then invokes the private formula method named by formulaCO.
		c = Class.forName(this.getClass().toString().substring(6));
		m = c.getDeclaredMethod(formulaCO);
		m.invoke(this);

	}

	/**
	 * La formula tiene conto dei ricavi per aggi e calcola il totale dei
	 * ricavi derivante solo da utenze a forfait, applicando la percentuale
	 * del rigo D01301.
	 * 
	 * @throws Exception
	 */
	private void formula2015() throws Exception {
		Hashtable map = calcolo.getPosizione();
		
		double D00101=calcolo.getDoubleValue("D00101");
		double D00201=calcolo.getDoubleValue("D00201");
		double D00301=calcolo.getDoubleValue("D00301");
		double D00401=calcolo.getDoubleValue("D00401");
		double D00501=calcolo.getDoubleValue("D00501");
		double D01301=calcolo.getDoubleValue("D01301");
		double ricavi = getRicavi(map);
		double aggi = getRicaviAggi(map);

		// Share of revenue from rows D001 to D005, then the forfait percentage D01301 of that; for
		// example 100000 revenue, 80 percent total and D01301 of 25 give 20000.
		double totRic = (((D00101+D00201+D00301+D00401+D00501) / 100 * (ricavi + aggi)) * D01301) / 100;

		// Presences come from B00501 summed across local units; a zero sum makes the quotient
		// Infinity or NaN.
		double presenze=calcolo.getSommaUnitaLocali("B00501");
		valoreCalcolato = totRic / presenze;
		StimaIndiceCoerenzaSvc stimaIndiceCoerenzaSvc = new StimaIndiceCoerenzaSvc();
		stimaIndiceCoerenzaSvc.analizza(this, new ControlloCalcoloIndiceCoerenzaDefault(true, true));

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
