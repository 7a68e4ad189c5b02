package zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili;

import java.util.Hashtable;

/**
 * Elementi del quadro F per lo studio WM04U: costo del venduto e ricavi. Nessuna
 * formula propria nel codice: il quadro F di WM04U e' letto come per gli altri
 * studi, cioe' con CVPROD e RICAVI.
 */
public class CalcoliQuadroF_WM04U extends CalcoliQuadroF implements IRicaviService {

	private CVPROD cvProd;
	private RICAVI ricavi;

	/**
	 * Both helpers are built here from the same posizione and reused by every getter.
	 */
	public CalcoliQuadroF_WM04U(Hashtable posizione) throws Exception {
		cvProd = new CVPROD(posizione);
		ricavi = new RICAVI(posizione);
	}

	public double getCVPROD_F_EURO() throws Exception {
		return cvProd.getCVPROD_EURO();
	}

	public double getCVPROD_POS_F_EURO() throws Exception {
		// getCVPROD_F_EURO may be negative; this variant floors it at 0.
		return MAX(getCVPROD_F_EURO(), 0.0);
	}

	public double getRICAVI() throws Exception {
		return ricavi.getRICAVI();
	}
}
