package zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili;

/**
 * Costo del venduto e della produzione di servizi (CVPROD) di una posizione.
 */
public interface ICVPROD {

	double getCVPROD_EURO() throws Exception;

	/**
	 * CVPROD floored at 0; the CVPRODService implementations use a max with 0.
	 */
	double getCVPROD_POS_EURO() throws Exception;
}
