package zallavo.IDTE.studi2015.libreria.gerico;

/**
 * Tipologia di un controllo, letta per codice errore da proprietacontrolli.xml: formale (sul
 * singolo campo), bloccante (ferma il calcolo), non bloccante, confronto con la dichiarazione.
 */
public enum TipologieControlli {
	CONTROLLO_FORMALE,
	CONTROLLO_BLOCCANTE,
	CONTROLLO_NON_BLOCCANTE,
	CONTROLLO_CONFRONTO_DICHIARAZIONE
}
