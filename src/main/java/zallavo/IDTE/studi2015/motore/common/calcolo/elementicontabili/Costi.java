package zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili;

import java.util.Hashtable;

/**
 * Costi della produzione del quadro F esclusi il personale e gli ammortamenti: il costo del
 * venduto (CVPROD), i costi per servizi (F01601) e, salvo escludiGodimentoBeniTerzi, il costo per
 * il godimento di beni di terzi (F01801).
 */
public class Costi extends CalcoliQuadroF {

	protected double cvProd = 0;
	protected double F01601 = 0;
	protected double F01801 = 0;

	public Costi(Hashtable posizione, boolean escludiGodimentoBeniTerzi) throws Exception {
		// CVPROD is evaluated once here, so getCosti returns a cost fixed at construction.
		cvProd = new CVPROD(posizione).getCVPROD_EURO();
		F01601 = D(Campo.F01601, posizione);
		// When excluded, F01801 stays 0 and drops out of the sum.
		if (!escludiGodimentoBeniTerzi)
			F01801 = D(Campo.F01801, posizione);
	}

	public double getCosti() throws Exception {
		return cvProd + F01601 + F01801;
	}
}
