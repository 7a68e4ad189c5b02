package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

public class ControlloAddizionale {

	double valoreDaControllare;
	double valoreSoglia;
	OPERATORE_MATEMATICO operatoreControllo;
	ControlloCalcoloIndiceCoerenzaConControlloAddizionale.LIVELLO_ALGORITMO livelloAlgoritmo;

	/**
	 * UGUALE compares doubles with ==, so values that differ only by rounding do not match.
	 */
	protected static enum OPERATORE_MATEMATICO {
		UGUALE, MINORE, MAGGIORE, MINORE_UGUALE, MAGGIORE_UGUALE
	};

	public ControlloAddizionale(double valoreDaControllare, double valoreSoglia, OPERATORE_MATEMATICO operatoreControllo, ControlloCalcoloIndiceCoerenzaConControlloAddizionale.LIVELLO_ALGORITMO livelloAlgoritmo) {
		this.valoreDaControllare = valoreDaControllare;
		this.valoreSoglia = valoreSoglia;
		this.operatoreControllo = operatoreControllo;
		this.livelloAlgoritmo = livelloAlgoritmo;
	}

	protected ControlloCalcoloIndiceCoerenzaConControlloAddizionale.LIVELLO_ALGORITMO getLivelloAlgoritmo() {
		return livelloAlgoritmo;
	}

	/**
	 * Applica l'operatore matematico indicato da operatoreControllo a
	 * valoreDaControllare e valoreSoglia.
	 * 
	 * @return true se la condizione e' soddisfatta
	 */
	protected boolean isControlloSoddisfatto() {

		boolean esito = false;

		switch (operatoreControllo) {

		case UGUALE:
			// la condizione viene soddisfatta se i valori sono uguali
			if (valoreDaControllare == valoreSoglia) {
				esito = true;
			}
			break;

		case MINORE:
			// la condizione viene soddisfatta se i valoreDaControllare e' minore
			// del valoreSoglia
			if (valoreDaControllare < valoreSoglia) {
				esito = true;
			}
			break;

		case MINORE_UGUALE:
			// la condizione viene soddisfatta se i valoreDaControllare e' minore
			// o uguale al valoreSoglia
			if (valoreDaControllare <= valoreSoglia) {
				esito = true;
			}
			break;

		case MAGGIORE:
			// la condizione viene soddisfatta se i valoreDaControllare e' maggiore
			// del valoreSoglia
			if (valoreDaControllare > valoreSoglia) {
				esito = true;
			}
			break;
		case MAGGIORE_UGUALE:
			// la condizione viene soddisfatta se i valoreDaControllare e' maggiore
			// o uguale al valoreSoglia
			if (valoreDaControllare >= valoreSoglia) {
				esito = true;
			}
			break;
		default:
			esito = false;
			break;
		}
		return esito;
	}
}
