package zallavo.IDTE.studi2015.avvio;

/**
 * Esiti possibili del controllo degli argomenti di avvio.
 */
public enum EsitiControlliAvvio {
	TUTTO_OK,
	/**
	 * KO is the esito AvvioTestInvisibile puts in IllegalArgomentiAvvioException.
	 */
	KO
}
