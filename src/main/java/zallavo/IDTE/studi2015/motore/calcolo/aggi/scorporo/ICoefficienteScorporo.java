package zallavo.IDTE.studi2015.motore.calcolo.aggi.scorporo;

/**
 * Coefficiente di scorporo degli aggi della posizione del calcolo: la quota (tra 0 e 1) delle
 * variabili di costo che resta all'attivita' senza aggi.
 */
public interface ICoefficienteScorporo {

	/**
	 * The 2012 and 2013 versions return CVPROD / (CVPROD + aggi * IMMC).
	 */
	double getCoefficienteScorporo() throws Exception;
}
