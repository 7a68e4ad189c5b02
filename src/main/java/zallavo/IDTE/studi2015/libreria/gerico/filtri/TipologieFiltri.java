package zallavo.IDTE.studi2015.libreria.gerico.filtri;

/**
 * Punti dell'elaborazione in cui si applicano i filtri registrati.
 */
public enum TipologieFiltri {
	FILTRO_CRISI_PER_CODICI_CAMPO_RICAVI,
	FILTRO_CALCOLO_ELENCO_INE_ELIMINA_VBS_NE,
	/** Specifiche dei controlli di uno studio: codice studio e Vector di String[]. */
	FILTRO_SPECIFICHE_CONTROLLI
}
