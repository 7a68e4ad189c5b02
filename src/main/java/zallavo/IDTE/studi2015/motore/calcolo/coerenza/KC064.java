/*
 * Computes margin per non-employee worker, but only when ForzaLavoroSvc judges the calculation
 * applicable; otherwise it sets flagApplicabilita to 1 and zeroes min and max without computing a
 * value. When applicable, one PondService weighting feeds both the head count and the final check,
 * and a per-study factor from FattoreMoltiplicativoKC064Service scales the divisor. As in the
 * other indices, all of this runs from the constructor through the formula named by formulaCO.
 */
package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.interfacce.IIndiceConApplicabilita;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2015.motore.common.calcolo.coerenza.MargineService;
import zallavo.IDTE.studi2015.motore.common.calcolo.coerenza.forzalavoro.Operatore;
import zallavo.IDTE.studi2015.motore.common.calcolo.coerenza.forzalavoro.TipoStimaAddizionale;
import zallavo.IDTE.studi2015.motore.common.calcolo.nice.FattoreMoltiplicativoKC064Service;
import zallavo.IDTE.studi2015.motore.common.calcolo.nice.PondService;
import zallavo.IDTE.studi2015.motore.common.calcolo.numeroaddetti.NumeroAddettiService;

import java.lang.reflect.Method;
import java.util.Map;

public class KC064 extends Indice  implements IIndiceConApplicabilita 
{
	public static final String CODICE_SOSE = "S_IND_MOL_LD_ND_GG_CVPN_EURO";
	public static final String CODICE_INDICE = "KC064";
	public static final String DESCRIZIONE_DEFAULT = "Margine per addetto non dipendente (in migliaia di euro)";
	
	public KC064(Calcolo calcolo, String formulaCO, String descrizione, Ventilatore ventilatore,
			Map<String, String> mappaMetaDati) throws Exception 
	{
		super(calcolo, descrizione, ventilatore, mappaMetaDati);
		// invoca per riflessione il metodo della formula indicata
		Class c = Class.forName(this.getClass().toString().substring(6));
		Method m;
		// getDeclaredMethod with no parameter types matches only a no-argument method, such as
		// formulaStandard.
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

	/**
	 * Field initializers run right after super(...) and before the reflective call, so this 0
	 * never overwrites the value formulaStandard sets; getFlagApplicabilita exposes the value
	 * through IIndiceConApplicabilita.
	 */
	private int flagApplicabilita = 0;
	
	@SuppressWarnings("unused")	
	private void formulaStandard() throws Exception
	{
		
		// controllo applicabilita'
		ForzaLavoroSvc flSvc = new ForzaLavoroSvc();
		boolean calcoloApplicabile = flSvc.stimaApplicabilita(TipoStimaAddizionale.ControlloForzaLavoro, Operatore.UGUALE_A_ZERO, calcolo);
		if ( !calcoloApplicabile )
		{
			// In this branch valoreCalcolato is not assigned and analizza is not called.
			flagApplicabilita=1;
			min = 0;
			max = 0;
		}
		else
		{
			flagApplicabilita=0;
		double margine = 0.0;
		double numeroAddettiNonDipendenti = 1;


		// The same pond goes to the head count and to the PondMesi check below, so both use one
		// weighting.
		double pond = calcolaPonderazione(calcolo);
		double coeff = calcolaCoeff(calcolo);
		margine = new MargineService().calcolaMargine(calcolo);
		
		numeroAddettiNonDipendenti = new NumeroAddettiService().calcolaNumeroAddettiNonDipendenti(calcolo, pond);

		// Example: a margin of 60000, 2 workers and a factor of 1000 give 30.0.
		double indiceCopertura = margine / (numeroAddettiNonDipendenti * coeff);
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
	}

	private double calcolaPonderazione(Calcolo calcolo) throws Exception {
		return new PondService().getPond(calcolo);
	}
	
	private double calcolaCoeff(Calcolo calcolo) throws Exception {
		
		double coeff;
		// The factor is looked up by the study code alone, not from the position data.
		coeff = new FattoreMoltiplicativoKC064Service().getFattoreMoltiplicativo(calcolo.getCodiceStudio());
		return coeff;
	}
	
	public int getFlagApplicabilita()
	{
		return flagApplicabilita;
	}
}
