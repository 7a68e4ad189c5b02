package zallavo.IDTE.studi2015.motore.common.calcolo.coerenza.forzalavoro;

/**
 * Le stime addizionali di applicabilita' degli indicatori: ControlloForzaLavoro controlla le
 * spese per la forza lavoro (classe ControlloForzaLavoro).
 */
public enum TipoStimaAddizionale {
	/**
	 * Named exactly like the class it selects, ControlloForzaLavoro.
	 */
	ControlloForzaLavoro
}
