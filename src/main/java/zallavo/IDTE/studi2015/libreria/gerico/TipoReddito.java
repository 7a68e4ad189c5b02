package zallavo.IDTE.studi2015.libreria.gerico;

/**
 * Tipologia di reddito di una posizione: 1 impresa, 2 lavoro autonomo (il valore di
 * UtilityGerico.modelloDichiarazioneToTipologiaReddito).
 */
public enum TipoReddito {
	IMPRESA(1),
	LAVORO_AUTONOMO(2);

	private final int tipologia;

	TipoReddito(int tipologia) {
		this.tipologia = tipologia;
	}

	/**
	 * Un valore diverso da 1 e 2 solleva IllegalArgumentException.
	 */
	public static TipoReddito impostaTipologia(int tipologia) {
		// This agrees with modelloDichiarazioneToTipologiaReddito: model 4 gives 2, which selects
		// LAVORO_AUTONOMO, and model 5 gives 1, which selects IMPRESA.
		for (TipoReddito tipoReddito : values()) {
			if (tipoReddito.tipologia == tipologia) {
				return tipoReddito;
			}
		}
		throw new IllegalArgumentException("Tipologia di reddito non valida: " + tipologia);
	}
}
