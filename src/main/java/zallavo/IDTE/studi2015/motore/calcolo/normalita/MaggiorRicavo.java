package zallavo.IDTE.studi2015.motore.calcolo.normalita;

/**
 * I maggiori ricavi degli indicatori di normalita' di un calcolo, uno per indicatore nell'ordine
 * della mappatura.
 */
public class MaggiorRicavo {

	private final double[] maggioriRicavi;

	public MaggiorRicavo(int numeroIndicatori) {
		maggioriRicavi = new double[numeroIndicatori];
	}

	public void setMaggiorRicavo(double maggiorRicavo, int progressivo) {
		// progressivo is 0-based and must be below numeroIndicatori, or
		// ArrayIndexOutOfBoundsException is thrown.
		maggioriRicavi[progressivo] = maggiorRicavo;
	}

	/**
	 * Somma dei maggiori ricavi degli indicatori prima del progressivo indicato.
	 */
	public double calcolaSommaMaggiorRicavi(int progressivo) {
		// Example: values {10, 20, 30} and progressivo 2 give 30; progressivo 0 gives 0.
		double somma = 0;
		for (int i = 0; i < progressivo; i++)
			somma += maggioriRicavi[i];
		return somma;
	}
}
