/*
 * Computes a revenue-per-service index: the constructor finds the no-argument method named by
 * formulaCO and invokes it, and that method stores the ratio in valoreCalcolato and then hands
 * this index to StimaIndiceCoerenzaSvc for analysis.
 */
package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.Ventilatore;

import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Map;

public class RicServ extends Indice {

	/** Codice Indice */
	public static final String CODICE_INDICE = "KC049";

	/** Descrizione di default dell'indice */
	public static final String DESCRIZIONE_DEFAULT = "Ricavo medio per servizio";

	public RicServ(Calcolo calcolo, String formulaCO, String descrizione,
			Ventilatore ventilatore, Map<String, String> mappaMetaDati)
			throws Exception {
		super(calcolo, descrizione, ventilatore, mappaMetaDati);
		Class c;
		Method m;

		// Class.toString() returns "class " followed by the qualified name, so substring(6) leaves
		// just the name; formulaCO must match a method declared here with no parameters, or
		// getDeclaredMethod throws.
		c = Class.forName(this.getClass().toString().substring(6));
		m = c.getDeclaredMethod(formulaCO);
		m.invoke(this);

	}

	/**
	 * Formula 2015
	 * 
	 * @throws Exception
	 */
	private void formula2015() throws Exception {

		double num_serv = getDoubleValue("D02601")+getDoubleValue("D02701")+getDoubleValue("D02801");

		double serv_compl = getDoubleValue("D00101")
				+ getDoubleValue("D00201") + getDoubleValue("D00301");
		Hashtable posizione = calcolo.getPosizione();
		double ricavi = this.getRicavi(posizione);
		double aggi = this.getRicaviAggi(posizione);

		// serv_compl is treated as a percentage, hence the factor 100: ricavi+aggi 10000,
		// serv_compl 60 and num_serv 50 give 600000/5000 = 120; num_serv 0 yields Infinity or NaN,
		// not an exception.
		valoreCalcolato = ((ricavi + aggi) * serv_compl)
				/ ( num_serv  * 100);

		StimaIndiceCoerenzaSvc stimaIndiceCoerenzaSvc = new StimaIndiceCoerenzaSvc();
		stimaIndiceCoerenzaSvc.analizza(this,
				new ControlloCalcoloIndiceCoerenzaDefault(true, true));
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
