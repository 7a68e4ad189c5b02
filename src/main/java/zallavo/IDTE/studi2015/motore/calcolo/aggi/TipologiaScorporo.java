package zallavo.IDTE.studi2015.motore.calcolo.aggi;

/**
 * Che cosa il calcolo di uno studio scorpora quando gli aggi sono calcolabili: nulla, oppure le
 * variabili di regressione elencate dallo studio.
 */
public enum TipologiaScorporo {
	/**
	 * Nothing is scorporated, even when the aggi are calcolabili.
	 */
	SCORPORO_ASSENTE,
	SCORPORO_SOLO_REGRESSIONE
}
