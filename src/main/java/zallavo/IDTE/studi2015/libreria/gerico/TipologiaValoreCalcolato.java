package zallavo.IDTE.studi2015.libreria.gerico;

/**
 * Stato del valore calcolato di un indicatore: calcolabile, non calcolabile, indeterminato.
 */
public enum TipologiaValoreCalcolato {
	/**
	 * Indicatore carries a normalita flag named for each of the last two states.
	 */
	CALCOLABILE,
	NON_CALCOLABILE,
	INDETERMINATO
}
