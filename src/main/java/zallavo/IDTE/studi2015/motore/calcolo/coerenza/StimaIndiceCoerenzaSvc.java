package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

/**
 * Stima della coerenza di un indicatore con la sua strategia di controllo: analizza il valore
 * calcolato e, se e' utilizzabile, stima la coerenza con le soglie.
 */
public class StimaIndiceCoerenzaSvc {

	public void analizza(Indice indice, IControlloCalcoloIndiceCoerenza controllo) throws Exception {
		controllo.analizzaValoreCalcolato(indice);
		// For an unusable value, the flags stay as the analysis set them.
		if (controllo.isControlloValoreCalcolato())
			controllo.stimaCoerenza(indice);
	}
}
