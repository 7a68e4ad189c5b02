package zallavo.IDTE.studi2015.motore.common.calcolo.coerenza.forzalavoro;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.CE_SPS_DIP;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabiliprof.CalcoliQuadroG;

/**
 * Stima addizionale sulla forza lavoro retribuita: l'importo controllato sono le spese per il
 * personale, quelle del rigo F19 (CE_SPS_DIP) per le imprese, le spese per lavoro dipendente e
 * per collaboratori (G00501 + G00601) per il lavoro autonomo.
 */
public class ControlloForzaLavoro extends StimaAddizionale {

	public ControlloForzaLavoro(Operatore siApplicaSe, Calcolo calcolo) throws Exception {
		super(siApplicaSe, calcolo);
	}

	@Override
	public double calcolaImportoDaControllare() throws Exception {
		// tipoReddito 2 reads quadro G; every other value uses the business staff costs of row
		// F19.
		if (myCalcolo.tipoReddito == 2) {
			CalcoliQuadroG quadroG = new CalcoliQuadroG(myCalcolo.getPosizione());
			return quadroG.getG00501(myCalcolo.getPosizione()) + quadroG.getG00601(myCalcolo.getPosizione());
		}
		return new CE_SPS_DIP(myCalcolo.getPosizione(), false).getCE_SPS_DIP_EURO(false);
	}
}
