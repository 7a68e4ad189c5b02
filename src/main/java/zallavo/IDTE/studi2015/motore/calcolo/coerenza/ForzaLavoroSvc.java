/*
 * Answers whether an indicator applies under an additional estimate: for the ControlloForzaLavoro
 * type it computes the amount and tests the operator's condition on the calcolo.
 */
package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.common.calcolo.coerenza.forzalavoro.ControlloForzaLavoro;
import zallavo.IDTE.studi2015.motore.common.calcolo.coerenza.forzalavoro.Operatore;
import zallavo.IDTE.studi2015.motore.common.calcolo.coerenza.forzalavoro.TipoStimaAddizionale;

/**
 * Applicabilita' di un indicatore secondo una stima addizionale: calcola l'importo della stima e
 * verifica la condizione dell'operatore.
 */
public class ForzaLavoroSvc {

	public boolean stimaApplicabilita(TipoStimaAddizionale tipo, Operatore operatore, Calcolo calcolo) throws Exception {
		switch (tipo) {
		case ControlloForzaLavoro:
			ControlloForzaLavoro stima = new ControlloForzaLavoro(operatore, calcolo);
			// The amount is computed and stored on the same instance before
			// isCondizioneSoddisfatta is called.
			stima.setImportoDaControllarePassato(stima.calcolaImportoDaControllare());
			return stima.isCondizioneSoddisfatta();
		default:
			// Any other TipoStimaAddizionale fails with IllegalArgumentException instead of
			// returning a default.
			throw new IllegalArgumentException("Stima addizionale non prevista: " + tipo);
		}
	}
}
