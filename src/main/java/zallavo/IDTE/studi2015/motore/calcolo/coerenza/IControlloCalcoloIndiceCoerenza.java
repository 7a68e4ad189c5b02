package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

/**
 * Strategia di controllo del valore calcolato di un indicatore di coerenza: l'analisi del valore
 * (infinito, NaN) e, se il valore e' utilizzabile, la stima della coerenza con le soglie.
 */
public interface IControlloCalcoloIndiceCoerenza {

	void analizzaValoreCalcolato(Indice indice);

	/**
	 * StimaIndiceCoerenzaSvc calls this only after analizzaValoreCalcolato, and only when the
	 * value is usable.
	 */
	void stimaCoerenza(Indice indice);

	/**
	 * @return true se il valore calcolato non e' infinito ne' NaN
	 */
	boolean isControlloValoreCalcolato();
}
