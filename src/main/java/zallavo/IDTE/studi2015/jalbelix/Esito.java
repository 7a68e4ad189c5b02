package zallavo.IDTE.studi2015.jalbelix;

import java.util.Vector;

/**
 * Esito del calcolo di uno studio: le righe di spiegazione e il vettore dei cluster scritti
 * dall'analisi discriminante, il ricavo atteso e il ricavo minimo della regressione.
 */
public class Esito {

	/**
	 * Start as empty vectors, so the getters return null only after a setter was given null.
	 */
	private Vector spiegazioni = new Vector();
	private Vector vettoreCluster = new Vector();
	/**
	 * Both stay 0 until set, as calcolaRicavi does once all clusters are computed.
	 */
	private double ricavoAtteso;
	private double ricavoMinimo;

	public Vector getSpiegazioni() {
		return spiegazioni;
	}

	public void setSpiegazioni(Vector spiegazioni) {
		this.spiegazioni = spiegazioni;
	}

	public Vector getVettoreCluster() {
		return vettoreCluster;
	}

	public void setVettoreCluster(Vector vettoreCluster) {
		this.vettoreCluster = vettoreCluster;
	}

	public double getRicavoAtteso() {
		return ricavoAtteso;
	}

	public void setRicavoAtteso(double ricavoAtteso) {
		this.ricavoAtteso = ricavoAtteso;
	}

	public double getRicavoMinimo() {
		return ricavoMinimo;
	}

	public void setRicavoMinimo(double ricavoMinimo) {
		this.ricavoMinimo = ricavoMinimo;
	}
}
