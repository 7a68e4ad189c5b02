package zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili;

/**
 * Ricavi dichiarati di una posizione.
 */
public interface IRicaviService {

	/**
	 * Implemented by RICAVI and CalcoliQuadroF_WM04U; RICAVIService picks one per study.
	 */
	double getRICAVI() throws Exception;
}
