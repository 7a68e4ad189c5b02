package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

/**
 * Controllo addizionale sulle rimanenze finali (RF) della durata delle scorte: soddisfatto se il
 * valore RF supera la sua soglia, alla stima della coerenza.
 */
public class ControlloAddizionaleRF extends ControlloAddizionale {

	public ControlloAddizionaleRF(double valoreRF, double sogliaRF) {
		// The value comes first and the threshold second. They are compared with MAGGIORE at the
		// STIMA_COERENZA level.
		super(valoreRF, sogliaRF, OPERATORE_MATEMATICO.MAGGIORE, ControlloCalcoloIndiceCoerenzaConControlloAddizionale.LIVELLO_ALGORITMO.STIMA_COERENZA);
	}

	public double getValoreRf() {
		return valoreDaControllare;
	}

	public double getSogliaRF() {
		return valoreSoglia;
	}
}
