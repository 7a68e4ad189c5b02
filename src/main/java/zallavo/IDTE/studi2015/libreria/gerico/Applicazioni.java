package zallavo.IDTE.studi2015.libreria.gerico;

/**
 * Applicazioni che usano il modulo; i nomi sono quelli di NomeType in proprietacontrolli.xml.
 */
public enum Applicazioni {
	/**
	 * Keep each name spelled exactly as its NomeType value.
	 */
	GERICO,
	GERICOINVISIBILE,
	GERICOW,
	TELEMATICOGERICO,
	PARAMETRI
}
