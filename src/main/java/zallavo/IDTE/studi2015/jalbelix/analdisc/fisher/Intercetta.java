package zallavo.IDTE.studi2015.jalbelix.analdisc.fisher;

/**
 * Intercetta della funzione discriminante di Fisher di un cluster.
 */
public class Intercetta {

	/**
	 * Immutable; added once, without a weight, to the Fisher function's sum.
	 */
	private final double valore;

	public Intercetta(double valore) {
		this.valore = valore;
	}

	public double getValore() {
		return valore;
	}
}
