package zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabiliprof;

import java.util.Hashtable;

/**
 * Totale spese dei professionisti (TOT_SPE): G00501 + G00601 + G00701 + G00801
 * + G00901, come lo calcolano CalcoloUK30U e CalcoloWK56U.
 */
public class TOT_SPE {

	private CalcoliQuadroG quadroG;
	private Hashtable posizione;

	/**
	 * The same table goes to CalcoliQuadroG and to the getters that take a map, so both read one
	 * posizione.
	 */
	public TOT_SPE(Hashtable posizione) {
		this.posizione = posizione;
		this.quadroG = new CalcoliQuadroG(posizione);
	}

	public double getTOT_SPE() throws Exception {
		return quadroG.getG00501(posizione) + quadroG.getG00601(posizione) + quadroG.getG00701(posizione)
				+ quadroG.getG00801(posizione) + quadroG.getG00901(posizione);
	}
}
