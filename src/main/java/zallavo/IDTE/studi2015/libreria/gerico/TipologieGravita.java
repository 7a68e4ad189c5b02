package zallavo.IDTE.studi2015.libreria.gerico;

/**
 * Gravita' di un'anomalia, col valore numerico scritto nel record diagnostico.
 */
public enum TipologieGravita {
	ASSENTE(0),
	ANOMALIA(4),
	SCARTO_CONFERMATO(8),
	SCARTO_CONFERMABILE(14),
	SCARTO(16);

	private final int gravita;

	TipologieGravita(int gravita) {
		this.gravita = gravita;
	}

	/**
	 * The values are not contiguous: SCARTO_CONFERMABILE has ordinal 3 but gravita 14. Use
	 * gravita(), not ordinal().
	 */
	public int gravita() {
		return gravita;
	}
}
