package zallavo.IDTE.studi2015.libreria.gerico.filtri;

/**
 * Filtro registrato nell'ApplicationContext per una tipologia: riceve gli oggetti da filtrare e li
 * modifica sul posto.
 */
public interface Filtro {

	/**
	 * Which objects arrive, and in what order, depends on the TipologieFiltri point.
	 */
	public void filtra(Object... objsDaFiltrare) throws Exception;
}
