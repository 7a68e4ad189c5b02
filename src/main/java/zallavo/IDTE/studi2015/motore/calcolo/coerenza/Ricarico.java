/*
 * Computes the ricarico index as revenues divided by a cost-of-production value taken from the
 * position data of calcolo. The constructor invokes, through reflection, the private formula
 * method named by formulaCO; each formula stores the ratio in valoreCalcolato and then passes this
 * index to StimaIndiceCoerenzaSvc with a ControlloCalcoloIndiceCoerenzaDefault. The formulas
 * differ only in where the cost and revenue figures come from, in rounding, and in the two boolean
 * flags given to that control object.
 */
package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.CVPROD;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.CVPRODService;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.CalcoliQuadroF_WM04U;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.RICAVI;

import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Map;

public class Ricarico extends Indice {

	/** Codice Indice */
	public static final String CODICE_INDICE = "KC041";

	/** Descrizione di default dell'indice */
	public static final String DESCRIZIONE_DEFAULT = "Ricarico";

	private Hashtable tabellaCampiExtra = new Hashtable();

	public Ricarico(Calcolo calcolo, String formulaCO, String descrizione,
			Ventilatore ventilatore, Map<String, String> mappaMetaDati) throws Exception{
		super(calcolo, descrizione, ventilatore, mappaMetaDati);
		Class c;
		Method m;

		// substring(6) drops the "class " prefix of Class.toString(); formulaCO must name a
		// no-argument method declared in Ricarico, or getDeclaredMethod throws
		// NoSuchMethodException.
		c = Class.forName(this.getClass().toString().substring(6));
		m = c.getDeclaredMethod(formulaCO);
		m.invoke(this);

	}

	/**
	 *  Formula 2013
	 * 
	 * @throws Exception
	 */
	private void formula2013_01() throws Exception {

		CVPROD cvProd = new CVPROD(calcolo.getPosizione());
		double cvProdEuro = cvProd.getCVPROD_EURO();

		RICAVI ricaviObj = new RICAVI(calcolo.getPosizione());
		double ricavi = ricaviObj.getRICAVI();

		// Plain double division: a zero cost gives Infinity, or NaN when ricavi is also zero,
		// rather than an exception; for example 1500 / 1000 gives 1.5.
		valoreCalcolato = ricavi / cvProdEuro;

		StimaIndiceCoerenzaSvc stimaIndiceCoerenzaSvc = new StimaIndiceCoerenzaSvc();

		stimaIndiceCoerenzaSvc.analizza(this,
				new ControlloCalcoloIndiceCoerenzaDefault(false, false));

	}

	/**
	 * Formula basata sui calcoli del quadro F per WM04U, arrotondata a tre
	 * decimali quando il costo del venduto non e' nullo
	 * 
	 * @throws Exception
	 */
	private void formulaWM04U() throws Exception {
		// Both figures come from the quadro F calculation object, not from CVPROD and RICAVI as in
		// the 2013 formulas.
		CalcoliQuadroF_WM04U calcoliQuadroF_WM04U = new CalcoliQuadroF_WM04U(calcolo.getPosizione());
		double cvProdEuro = calcoliQuadroF_WM04U.getCVPROD_F_EURO();
		double ricavi = calcoliQuadroF_WM04U.getRICAVI();

		valoreCalcolato = ricavi / cvProdEuro;

		// Rounding is skipped for a zero cost, so an Infinity or NaN result reaches the analysis
		// unrounded; 1000 / 300 = 3.3333... becomes 3.333.
		if (cvProdEuro != 0)
			valoreCalcolato = CalcoliUtili.roundSas8(valoreCalcolato, 3);

		StimaIndiceCoerenzaSvc stimaIndiceCoerenzaSvc = new StimaIndiceCoerenzaSvc();

		stimaIndiceCoerenzaSvc.analizza(this,
				new ControlloCalcoloIndiceCoerenzaDefault(false, false));

	}

	/**
	 *  Formula 2013 seconda versione
	 * 
	 * @throws Exception
	 */
	private void formula2013_02() throws Exception {

		CVPROD cvProd = new CVPROD(calcolo.getPosizione());
		double cvProdEuro = cvProd.getCVPROD_EURO();

		RICAVI ricaviObj = new RICAVI(calcolo.getPosizione());
		double ricavi = ricaviObj.getRICAVI();

		// Same computation as formula2013_01; only the second control flag differs, being true
		// here.
		valoreCalcolato = ricavi / cvProdEuro;

		StimaIndiceCoerenzaSvc stimaIndiceCoerenzaSvc = new StimaIndiceCoerenzaSvc();

		stimaIndiceCoerenzaSvc.analizza(this,
				new ControlloCalcoloIndiceCoerenzaDefault(false, true));

	}

	/**
	 * Formula 2013 terza versione
	 * 
	 * @throws Exception
	 */
	private void formula2013_03() throws Exception {

		CVPROD cvProd = new CVPROD(calcolo.getPosizione());
		double cvProdEuro = cvProd.getCVPROD_EURO();

		RICAVI ricaviObj = new RICAVI(calcolo.getPosizione());
		double ricavi = ricaviObj.getRICAVI();

		// Same ratio again, with both control flags set to true.
		valoreCalcolato = ricavi / cvProdEuro;

		StimaIndiceCoerenzaSvc stimaIndiceCoerenzaSvc = new StimaIndiceCoerenzaSvc();

		stimaIndiceCoerenzaSvc.analizza(this,
				new ControlloCalcoloIndiceCoerenzaDefault(true, true));

	}

	/**
	 *  Formula 2015 prima versione
	 * 
	 * @throws Exception
	 */
	private void formulaCO2015_1() throws Exception {
		// Unlike the other 2015 formulas, the cost comes from getCVPROD_POS_EURO; revenues come
		// from the inherited getRicavi, and aggi are not added.
		double cvProd = new CVPRODService(calcolo)
				.getCVPROD_POS_EURO(calcolo.getPosizione());
		double ricavi = getRicavi(calcolo.getPosizione());

		valoreCalcolato = ricavi / cvProd;

		StimaIndiceCoerenzaSvc stimaIndiceCoerenzaSvc = new StimaIndiceCoerenzaSvc();

		stimaIndiceCoerenzaSvc.analizza(this,
				new ControlloCalcoloIndiceCoerenzaDefault(false, false));

	}

	/***
	 *  Formula 2015 seconda versione
	 * 
	 * @throws Exception
	 */
	private void formulaCO2015_2() throws Exception {
		double cvProd = new CVPRODService(calcolo)
				.getCVPROD_EURO(calcolo.getPosizione());
		double ricavi = getRicavi(calcolo.getPosizione());

		valoreCalcolato = ricavi / cvProd;

		StimaIndiceCoerenzaSvc stimaIndiceCoerenzaSvc = new StimaIndiceCoerenzaSvc();

		// Differs from formulaCO2015_3 and formulaCO2015_4 only in these flags: (true, true) here,
		// (true, false) and (false, false) there.
		stimaIndiceCoerenzaSvc.analizza(this,
				new ControlloCalcoloIndiceCoerenzaDefault(true, true));
	}

	/**
	 *  Formula 2015 terza versione
	 * 
	 * @throws Exception
	 */
	private void formulaCO2015_3() throws Exception {
		double cvProd = new CVPRODService(calcolo)
				.getCVPROD_EURO(calcolo.getPosizione());
		double ricavi = getRicavi(calcolo.getPosizione());

		valoreCalcolato = ricavi / cvProd;

		StimaIndiceCoerenzaSvc stimaIndiceCoerenzaSvc = new StimaIndiceCoerenzaSvc();

		stimaIndiceCoerenzaSvc.analizza(this,
				new ControlloCalcoloIndiceCoerenzaDefault(true, false));
	}

	/**
	 *  Formula 2015 quarta versione
	 * 
	 * @throws Exception
	 */
	private void formulaCO2015_4() throws Exception
	{
		double cvProd = new CVPRODService(calcolo)
				.getCVPROD_EURO(calcolo.getPosizione());
		double ricavi = getRicavi(calcolo.getPosizione());

		valoreCalcolato = ricavi / cvProd;

		StimaIndiceCoerenzaSvc stimaIndiceCoerenzaSvc = new StimaIndiceCoerenzaSvc();

		// Same flags as formulaCO2015_1, but the cost is read with getCVPROD_EURO instead of
		// getCVPROD_POS_EURO.
		stimaIndiceCoerenzaSvc.analizza(this,
				new ControlloCalcoloIndiceCoerenzaDefault(false, false));
	}

	public String getCodiceIndice() {
		return CODICE_INDICE;
	}

	@Override
	String getDescrizioneDefault() {
		return DESCRIZIONE_DEFAULT;
	}

}
