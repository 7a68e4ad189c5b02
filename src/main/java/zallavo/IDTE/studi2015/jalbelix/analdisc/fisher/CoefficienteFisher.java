package zallavo.IDTE.studi2015.jalbelix.analdisc.fisher;

/**
 * Coefficiente di una variabile nella funzione discriminante di Fisher di un cluster.
 */
public class CoefficienteFisher {

	/**
	 * Immutable; its position in the list must match its variable's position in the discriminant
	 * vector.
	 */
	private final double valore;

	public CoefficienteFisher(double valore) {
		this.valore = valore;
	}

	public double getValore() {
		return valore;
	}
}
