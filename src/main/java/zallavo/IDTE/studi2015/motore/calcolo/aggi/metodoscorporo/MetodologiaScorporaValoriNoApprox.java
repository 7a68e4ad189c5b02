/*
 * Multiplies value by coeff_sc without rounding, e.g. 10 × 0.25 stays 2.5.
 */
package zallavo.IDTE.studi2015.motore.calcolo.aggi.metodoscorporo;

public class MetodologiaScorporaValoriNoApprox implements
IMetodologiaScorporaValori {

	public double scorporaValore(double coeff_sc, double valore) {
		double valoreScorporato = valore*coeff_sc;
		return valoreScorporato;
	}
}
