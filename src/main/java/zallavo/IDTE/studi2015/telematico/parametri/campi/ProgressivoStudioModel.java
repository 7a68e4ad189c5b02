package zallavo.IDTE.studi2015.telematico.parametri.campi;

/**
 * Progressivo della posizione: un intero compreso tra un minimo e un massimo.
 */
public class ProgressivoStudioModel extends RangeNumericModel {

	/**
	 * Behaves exactly like RangeNumericModel; only the type differs.
	 */
	public ProgressivoStudioModel(String codice, String descrizione, int lunghezza, long valoreMinimo, long valoreMassimo) {
		super(codice, descrizione, lunghezza, valoreMinimo, valoreMassimo);
	}
}
