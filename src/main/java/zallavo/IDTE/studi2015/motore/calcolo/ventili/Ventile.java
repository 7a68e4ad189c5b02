/*
 * An immutable row of a study's threshold tables (ventili): the constructor sets all five fields
 * once and the getters only read them. CaricatoreVentili returns lists of these rows.
 */
package zallavo.IDTE.studi2015.motore.calcolo.ventili;

/**
 * Una riga delle soglie (ventili) di uno studio: indicatore, cluster, distribuzione, soglia
 * minima e massima.
 */
public class Ventile {

	private final String nomeInd;
	private final int cluster;
	private final int distribuzione;
	/**
	 * Kept as passed, with no rounding here. SogliaMinimaMassima applies roundSas8 to the
	 * thresholds it builds.
	 */
	private final double minimo;
	private final double massimo;

	public Ventile(String nomeInd, int cluster, int distribuzione, double minimo, double massimo) {
		this.nomeInd = nomeInd;
		this.cluster = cluster;
		this.distribuzione = distribuzione;
		this.minimo = minimo;
		this.massimo = massimo;
	}

	public String getNomeInd() {
		return nomeInd;
	}

	public int getCluster() {
		return cluster;
	}

	public int getDistribuzione() {
		return distribuzione;
	}

	public double getMinimo() {
		return minimo;
	}

	public double getMassimo() {
		return massimo;
	}
}
