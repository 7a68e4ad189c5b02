package zallavo.IDTE.studi2015.motore.common;

/**
 * Valore numerico nello stack delle espressioni.
 */
class Value extends StackItem {

	/**
	 * Has no setter, so it is fixed once built.
	 */
	private double valore;

	Value(double valore) {
		this.valore = valore;
	}

	double getValue() {
		return valore;
	}
}
