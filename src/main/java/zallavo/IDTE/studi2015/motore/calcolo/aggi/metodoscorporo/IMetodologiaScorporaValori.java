package zallavo.IDTE.studi2015.motore.calcolo.aggi.metodoscorporo;

/**
 * Modo di scorporare dal valore di una variabile di regressione la quota degli aggi, dato il
 * coefficiente di scorporo.
 */
public interface IMetodologiaScorporaValori {

	/**
	 * coeff_sc is the coefficient from ICoefficienteScorporo, between 0 and 1.
	 */
	double scorporaValore(double coeff_sc, double valore);
}
