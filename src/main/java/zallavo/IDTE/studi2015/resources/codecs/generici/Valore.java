package zallavo.IDTE.studi2015.resources.codecs.generici;

/**
 * Un valore numerico letto da una risorsa.
 */
public class Valore {

	/**
	 * Immutable: one parsed number per column.
	 */
	private final double valore;

	public Valore(double valore) {
		this.valore = valore;
	}

	public double getValore() {
		return valore;
	}
}
