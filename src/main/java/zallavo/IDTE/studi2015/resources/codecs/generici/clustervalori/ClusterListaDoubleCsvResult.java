package zallavo.IDTE.studi2015.resources.codecs.generici.clustervalori;

import zallavo.IDTE.studi2015.resources.codecs.generici.Valore;

import java.util.List;

/**
 * Una riga di una tabella per cluster: il numero del cluster e i suoi valori, nell'ordine delle
 * colonne.
 */
public class ClusterListaDoubleCsvResult {

	private final int cluster;
	private final List<Valore> listaValori;

	public ClusterListaDoubleCsvResult(int cluster, List<Valore> listaValori) {
		this.cluster = cluster;
		// Stores the caller's list, not a copy.
		this.listaValori = listaValori;
	}

	public int getCluster() {
		return cluster;
	}

	public List<Valore> getListaValori() {
		return listaValori;
	}
}
