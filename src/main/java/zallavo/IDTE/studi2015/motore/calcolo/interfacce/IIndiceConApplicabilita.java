package zallavo.IDTE.studi2015.motore.calcolo.interfacce;

/**
 * Indicatore di coerenza che si applica solo ad alcune posizioni: il flag vale 1 se non si
 * applica (nessun valore calcolato), 0 se calcolato. Il calcolo lo scrive nel campo KCnnnJ.
 */
public interface IIndiceConApplicabilita {

	/**
	 * Only 1 and 0 carry meaning: 1 means skipped with no value, 0 means calculated.
	 */
	int getFlagApplicabilita();
}
