/*
 * Mutable holder filled through its setters. Each field stays null or 0 until it is set, and each
 * getter returns exactly what was last set; the coefficient list is kept by reference, not copied.
 */
package zallavo.IDTE.studi2015.resources.codecs.analdisc.fisher;

import zallavo.IDTE.studi2015.jalbelix.analdisc.fisher.CoefficienteFisher;
import zallavo.IDTE.studi2015.jalbelix.analdisc.fisher.Intercetta;

import java.util.List;

/**
 * Una riga della risorsa DIS_COEFF: studio, cluster, intercetta e coefficienti della funzione di
 * Fisher del cluster.
 */
public class DisCoeffResult {

	private String codiceStudio;
	private int cluster;
	private Intercetta intercetta;
	/**
	 * The coefficients of the cluster's Fisher function, in the order the setter received them.
	 */
	private List<CoefficienteFisher> listaCoefficientiFisher;

	public String getCodiceStudio() {
		return codiceStudio;
	}

	public void setCodiceStudio(String codiceStudio) {
		this.codiceStudio = codiceStudio;
	}

	public int getCluster() {
		return cluster;
	}

	public void setCluster(int cluster) {
		this.cluster = cluster;
	}

	public Intercetta getIntercetta() {
		return intercetta;
	}

	public void setIntercetta(Intercetta intercetta) {
		this.intercetta = intercetta;
	}

	public List<CoefficienteFisher> getListaCoefficientiFisher() {
		return listaCoefficientiFisher;
	}

	public void setListaCoefficientiFisher(List<CoefficienteFisher> listaCoefficientiFisher) {
		this.listaCoefficientiFisher = listaCoefficientiFisher;
	}
}
