package zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili;

import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;

import java.util.Map;

/**
 * Base degli elementi contabili del quadro F (imprese): i campi del quadro
 * letti dalla posizione, dove un campo assente vale 0.
 */
public class CalcoliQuadroF {

	/**
	 * Campi del quadro F; il nome e' il codice campo nella posizione.
	 */
	public enum Campo {
		/**
		 * A constant's name is the key looked up in the posizione, so renaming a constant changes
		 * which field is read.
		 */
		F00101, F00201, F00202, F00601, F00602, F00701, F00702, F00801, F00901, F01001, F01101,
		F01201, F01301, F01401, F01501, F01601, F01602, F01701, F01801, F01802, F01901, F01903,
		F01905, F02001, F02202, F02203, F02901, F03601, F03701, F03801
	}

	public CalcoliQuadroF() {
	}

	/**
	 * Every getter and subclass reads fields through here, using the constant's name as the key.
	 */
	protected double D(Campo campo, Map posizione) throws Exception {
		return CalcoliUtili.getDoubleValue(campo.name(), posizione);
	}

	/**
	 * Math.max, so a NaN on either side gives NaN.
	 */
	protected double MAX(double a, double b) {
		return Math.max(a, b);
	}

	/**
	 * Costo per il godimento di beni di terzi.
	 */
	public double getF01801(Map posizione) throws Exception {
		return D(Campo.F01801, posizione);
	}

	/**
	 * Ammortamenti.
	 */
	public double getF02001(Map posizione) throws Exception {
		return D(Campo.F02001, posizione);
	}

	/**
	 * Valore dei beni strumentali.
	 */
	public double getF02901(Map posizione) throws Exception {
		return D(Campo.F02901, posizione);
	}
}
