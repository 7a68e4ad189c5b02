/*
 * Computes margin per non-employee worker with a seasonal weighting. The head count uses the
 * smaller of the month weighting from calcolo and the PondService weighting, and the margin is
 * divided by that count times 1000. The result goes to analizza with a check that the margin is
 * MAGGIORE 0.
 */
package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2015.motore.common.calcolo.coerenza.MargineService;
import zallavo.IDTE.studi2015.motore.common.calcolo.nice.PondService;
import zallavo.IDTE.studi2015.motore.common.calcolo.numeroaddetti.NumeroAddettiService;

import java.lang.reflect.Method;
import java.util.Map;

public class KC065 extends Indice {
	public static final String CODICE_SOSE = "S_IND_MOL_LD_ND_ST_CVPN_EURO";
	public static final String CODICE_INDICE = "KC065";
	public static final String DESCRIZIONE_DEFAULT = "Margine per addetto non dipendente - stagionale (in migliaia di euro)";

	public KC065(Calcolo calcolo, String formulaCO, String descrizione, Ventilatore ventilatore,
			Map<String, String> mappaMetaDati) throws Exception {
		super(calcolo, descrizione, ventilatore, mappaMetaDati);
		// invoca per riflessione il metodo della formula indicata
		Class c = Class.forName(this.getClass().toString().substring(6));
		Method m;
		m = c.getDeclaredMethod(formulaCO);
		// The formula runs inside the constructor, so if it fails, construction fails with an
		// InvocationTargetException.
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
		double margine = 0.0;

		double pond = calcolo.getPonderazioneMesi();
		double pond_stag = calcolaPondStag();
		// Example: a month weighting of 1.0 and a seasonal weighting of 0.5 give p = 0.5.
		double p = Math.min(pond, pond_stag);
		calcolo.isCodFisc();
		calcolo.getPosizione();
		margine = new MargineService().calcolaMargine(calcolo);
		double numeroAddetti = new NumeroAddettiService().calcolaNumeroAddettiNonDipendenti(calcolo, p);

		// Example: a margin of 60000 and 2 workers give 60000 / 2000 = 30.0; zero workers give
		// Infinity or NaN, not an exception.
		double indiceCopertura = margine / (numeroAddetti * 1000);
		valoreCalcolato = indiceCopertura;

		ControlloAddizionale controlloMarginePositivo = new ControlloAddizionale(margine, 0.0,
				ControlloAddizionale.OPERATORE_MATEMATICO.MAGGIORE,
				ControlloCalcoloIndiceCoerenzaConControlloAddizionale.LIVELLO_ALGORITMO.NON_CALCOLABILE);

		StimaIndiceCoerenzaSvc indiceCoerenzaSvc = new StimaIndiceCoerenzaSvc();

		indiceCoerenzaSvc
				.analizza(
						this,
						new ControlloCalcoloIndiceCoerenzaConControlloAddizionalePondMesi(false, true, pond,
								controlloMarginePositivo));
	}

	private double calcolaPondStag() throws Exception {
		double pondStag;
		pondStag = new PondService().getPond(calcolo);
		return pondStag;
	}
}
