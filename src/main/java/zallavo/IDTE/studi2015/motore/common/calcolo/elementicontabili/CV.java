package zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili;

import java.util.Hashtable;

/**
 * Costo del venduto dei beni soggetti ad aggio (CV_AGGI): esistenze iniziali
 * meno rimanenze finali piu' acquisti di quei beni, meno F03701. E' la stessa
 * espressione che RICAVI sottrae, limitata a 0, dai ricavi per aggi; qui non e'
 * limitata e i chiamanti applicano max(CV_AGGI, 0).
 */
public class CV extends CalcoliQuadroF {

	protected double F00901 = 0;
	protected double F01001 = 0;
	protected double F01101 = 0;
	protected double F03701 = 0;

	public CV(Hashtable posizione) throws Exception {
		F00901 = D(Campo.F00901, posizione);
		F01001 = D(Campo.F01001, posizione);
		F01101 = D(Campo.F01101, posizione);
		F03701 = D(Campo.F03701, posizione);
	}

	public double getCV_AGGI() throws Exception {
		// Not floored: esistenze 1000, rimanenze 1500, acquisti 200 and F03701 100 give -400,
		// which callers turn into 0 with max(CV_AGGI, 0).
		return F00901 - F01001 + F01101 - F03701;
	}
}
