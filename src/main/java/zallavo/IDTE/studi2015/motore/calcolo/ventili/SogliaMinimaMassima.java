package zallavo.IDTE.studi2015.motore.calcolo.ventili;

import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;

/**
 * Soglia minima e massima di un indicatore, arrotondate al numero di decimali indicato (2 se non
 * indicato).
 */
public class SogliaMinimaMassima {

	private final double minimo;
	private final double massimo;

	public SogliaMinimaMassima(double minimo, double massimo, int precisione) {
		// Rounded once here, so the getters return rounded values. NaN or infinite bounds pass
		// through unchanged.
		this.minimo = CalcoliUtili.roundSas8(minimo, precisione);
		this.massimo = CalcoliUtili.roundSas8(massimo, precisione);
	}

	public SogliaMinimaMassima(double minimo, double massimo) {
		this(minimo, massimo, 2);
	}

	public double getMinimo() {
		return minimo;
	}

	public double getMassimo() {
		return massimo;
	}
}
