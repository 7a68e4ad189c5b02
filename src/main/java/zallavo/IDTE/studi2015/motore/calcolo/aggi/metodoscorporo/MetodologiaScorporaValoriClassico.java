/*
 * Multiplies value by coeff_sc and rounds with Math.round, e.g. 10 × 0.25 = 2.5 → 3.
 */
package zallavo.IDTE.studi2015.motore.calcolo.aggi.metodoscorporo;

public class MetodologiaScorporaValoriClassico implements
		IMetodologiaScorporaValori {

	public double scorporaValore(double coeff_sc, double valore) {
		double valoreScorporato = Math.round(valore*coeff_sc);
		return valoreScorporato;
	}

}
