package zallavo.IDTE.studi2015.jalbelix.analdisc.fisher;

import java.util.List;
import java.util.Vector;

/**
 * Funzione discriminante di Fisher di un cluster: intercetta piu' la somma dei coefficienti per le
 * variabili del vettore discriminante, prese nello stesso ordine.
 */
public class FunzioneFisher {

	private final double valore;

	/**
	 * @throws IllegalArgumentException se coefficienti e variabili non sono in pari numero
	 */
	public FunzioneFisher(Intercetta intercetta, List<CoefficienteFisher> coefficienti, Vector<Double> vettoreDiscriminante) {
		// Checked up front, so a mismatch fails with a clear message instead of an index error or
		// a short sum.
		if (coefficienti.size() != vettoreDiscriminante.size())
			throw new IllegalArgumentException("Funzione di Fisher: " + coefficienti.size() + " coefficienti per "
					+ vettoreDiscriminante.size() + " variabili discriminanti");
		// Example: intercept 1, coefficients (2, 3) and variables (4, 5) give 1 + 8 + 15 = 24.
		double somma = intercetta.getValore();
		for (int i = 0; i < coefficienti.size(); i++)
			somma += coefficienti.get(i).getValore() * vettoreDiscriminante.get(i).doubleValue();
		valore = somma;
	}

	public double getValore() {
		return valore;
	}
}
