package zallavo.IDTE.studi2015.motore.common.calcolo.coerenza.forzalavoro;

/**
 * Condizione di applicabilita' di una stima addizionale sull'importo controllato.
 */
public enum Operatore {
	/**
	 * The controlled amount is tested against zero: equal to zero or greater than zero.
	 */
	UGUALE_A_ZERO,
	MAGGIORE_DI_ZERO
}
