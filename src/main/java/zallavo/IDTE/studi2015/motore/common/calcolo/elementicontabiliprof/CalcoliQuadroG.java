package zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabiliprof;

import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;

import java.util.Map;

/**
 * Elementi contabili del quadro G (professionisti): i campi del quadro letti
 * dalla posizione, dove un campo assente vale 0. I metodi con la posizione
 * leggono quella passata, quelli senza la posizione del costruttore.
 */
public class CalcoliQuadroG {

	/**
	 * Campi del quadro G; il nome e' il codice campo nella posizione.
	 */
	public enum Campo {
		G00101, G00501, G00601, G00701, G00801, G00901, G01101, G01401, G02001, G02101
	}

	/**
	 * Used only by the no-argument getters; the others ignore it and read the map they are given.
	 */
	private Map posizione;

	public CalcoliQuadroG(Map posizione) {
		this.posizione = posizione;
	}

	/**
	 * Unlike CalcoliQuadroF.D, this declares no checked exception. The constant's name is the key.
	 */
	protected double D(Campo campo, Map posizione) {
		return CalcoliUtili.getDoubleValue(campo.name(), posizione);
	}

	/** Compensi dichiarati. */
	public double getG00101(Map posizione) {
		return D(Campo.G00101, posizione);
	}

	/** Spese per prestazioni di lavoro dipendente. */
	public double getG00501(Map posizione) {
		return D(Campo.G00501, posizione);
	}

	/** Spese per collaboratori coordinati e continuativi. */
	public double getG00601(Map posizione) {
		return D(Campo.G00601, posizione);
	}

	/** Compensi corrisposti a terzi. */
	public double getG00701(Map posizione) {
		return D(Campo.G00701, posizione);
	}

	/** Consumi. */
	public double getG00801(Map posizione) {
		return D(Campo.G00801, posizione);
	}

	/** Altre spese. */
	public double getG00901(Map posizione) {
		return D(Campo.G00901, posizione);
	}

	/** Valore dei beni strumentali. */
	public double getG01401(Map posizione) {
		return D(Campo.G01401, posizione);
	}

	/** Ammortamenti. */
	public double getG01101() {
		return D(Campo.G01101, posizione);
	}

	/** Canoni di locazione finanziaria di beni immobili. */
	public double getG02001() {
		return D(Campo.G02001, posizione);
	}

	/** Canoni di locazione finanziaria di beni mobili. */
	public double getG02101() {
		return D(Campo.G02101, posizione);
	}
}
