/*
 * Computes an index as net margin divided by a cost base, and the base depends on the declaration
 * model: for income type 2 it adds three Quadro G amounts, otherwise two Quadro F amounts. The
 * constructor runs the inherited setup and then reflectively calls the no-argument formula named
 * by formulaCO, so the whole calculation happens during construction. formulaStandard stores the
 * ratio in valoreCalcolato, then passes this object and a check requiring the margin MAGGIORE 0 to
 * StimaIndiceCoerenzaSvc.analizza.
 */
package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import zallavo.IDTE.studi2015.libreria.gerico.UtilityGerico;
import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2015.motore.common.calcolo.coerenza.MargineService;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.CalcoliQuadroF;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabiliprof.CalcoliQuadroG;

import java.lang.reflect.Method;
import java.util.Map;

public class KC063 extends Indice {

	public static final String CODICE_SOSE = "S_IND_MOL_AMM_CVPN_N";
	public static final String CODICE_INDICE = "KC063";
	public static final String DESCRIZIONE_DEFAULT = "Indice di copertura del costo per il godimento di beni di terzi e degli ammortamenti";

	public KC063(Calcolo calcolo, String formulaCO, String descrizione, Ventilatore ventilatore,
			Map<String, String> mappaMetaDati) throws Exception {
		super(calcolo, descrizione, ventilatore, mappaMetaDati);
		// invoca per riflessione il metodo della formula indicata
		Class c = Class.forName(this.getClass().toString().substring(6));
		Method m;
		m = c.getDeclaredMethod(formulaCO);
		m.invoke(this);
	}

	public String getCodiceIndice() {
		return CODICE_INDICE;
	}

	@Override
	String getDescrizioneDefault() {
		return DESCRIZIONE_DEFAULT;
	}

	@SuppressWarnings("unused")
	private void formulaStandard() throws Exception {
		double margineNetto = 0.0;
		calcolo.getPosizione();
		margineNetto = new MargineService().calcolaMargineNetto(calcolo, ventilatoreCoerenza);
		
		double denominatore = getDenominatore();

		// Double division: for example, a margin of 10000 over a base of 5000 gives 2.0, and a
		// zero base gives Infinity or NaN here rather than an exception.
		double indiceCopertura = margineNetto / denominatore;
		valoreCalcolato = indiceCopertura;

		// Pairs the margin with 0.0 under MAGGIORE at level NON_CALCOLABILE; analizza receives it
		// together with this index after valoreCalcolato is set.
		ControlloAddizionale controlloMarginePositivo = new ControlloAddizionale(margineNetto, 0.0,
				ControlloAddizionale.OPERATORE_MATEMATICO.MAGGIORE,
				ControlloCalcoloIndiceCoerenzaConControlloAddizionale.LIVELLO_ALGORITMO.NON_CALCOLABILE);

		
		StimaIndiceCoerenzaSvc indiceCoerenzaSvc = new StimaIndiceCoerenzaSvc();

		indiceCoerenzaSvc
				.analizza(
						this,
						new ControlloCalcoloIndiceCoerenzaConControlloAddizionale(false, true,
								controlloMarginePositivo));
	}

	/**
	 * Reads F01801 through a new CalcoliQuadroF over the given field map; getAmmortamenti does the
	 * same for F02001.
	 */
	private double getCostiGodimentoBeniTerzi(Map hashCampi) throws Exception
	{
	
		CalcoliQuadroF cf = new CalcoliQuadroF();
		double costiGodimentoBeniTerzi = cf.getF01801(hashCampi);
		return costiGodimentoBeniTerzi;
		
	}
	
	private double getAmmortamenti(Map hashCampi) throws Exception
	{
		
		double ammortamenti=0.0;
		CalcoliQuadroF cf = new CalcoliQuadroF();
		ammortamenti = cf.getF02001(hashCampi);
		return ammortamenti;
		
	}
	
	private double getCanoniLocazioneFinanziariaBeniImmobili() throws Exception {

		double ammortamenti = 0;

		// Each Quadro G getter builds its own CalcoliQuadroG over the current position and reads
		// one field: G02001 here, then G02101 and G01101 in the next two methods.
		Map map = calcolo.getPosizione();

		CalcoliQuadroG cg = new CalcoliQuadroG(map);
		ammortamenti = cg.getG02001();
		
		return ammortamenti;
	}

	private double getCanoniLocazioneFinanziariaBeniMobili() throws Exception {

		double ammortamenti = 0;
		Map map = calcolo.getPosizione();

		CalcoliQuadroG cg = new CalcoliQuadroG(map);
		ammortamenti = cg.getG02101();
		
		return ammortamenti;
	}

	private double getAmmortamentiG() throws Exception {

		double ammortamenti = 0;
		Map map = calcolo.getPosizione();

		CalcoliQuadroG cg = new CalcoliQuadroG(map);
		ammortamenti = cg.getG01101();

		
		return ammortamenti;
	}

	
	private double getDenominatore() throws Exception {
		double denominatore = 0;

		// The position value must be a numeric String: a missing key or non-numeric text makes
		// parseInt throw NumberFormatException, and any other type causes a ClassCastException.
		int modello = Integer.parseInt((String) calcolo.getPosizione().get("ModelloDichiarazione"));
		int tipoReddito = UtilityGerico.modelloDichiarazioneToTipologiaReddito(modello);

		// Example: for type 2 with G02001 1000, G02101 500 and G01101 2000 the base is 3500; every
		// other type uses F01801 plus F02001.
		if (tipoReddito == 2) {
			double canoniLocazioneFinanziariaBeniImmobili = getCanoniLocazioneFinanziariaBeniImmobili();
			double canoniLocazioneFinanziariaBeniMobili = getCanoniLocazioneFinanziariaBeniMobili();
			double ammortamenti = getAmmortamentiG();

			denominatore = canoniLocazioneFinanziariaBeniImmobili + canoniLocazioneFinanziariaBeniMobili + ammortamenti;
		} else {
			double costiGodimentoBeniTerzi = getCostiGodimentoBeniTerzi(calcolo.getPosizione());
			double ammortamenti = getAmmortamenti(calcolo.getPosizione());
			denominatore = costiGodimentoBeniTerzi + ammortamenti;
		}

		return denominatore;
	}

}
