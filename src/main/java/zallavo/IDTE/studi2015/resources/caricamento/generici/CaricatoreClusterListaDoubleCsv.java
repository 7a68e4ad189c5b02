/*
 * Loading contract for a per-cluster table: an implementation returns one
 * ClusterListaDoubleCsvResult per cluster row and reports failures as CaricatoreRisorsaException.
 */
package zallavo.IDTE.studi2015.resources.caricamento.generici;

import zallavo.IDTE.studi2015.resources.caricamento.CaricatoreRisorsaException;
import zallavo.IDTE.studi2015.resources.codecs.generici.clustervalori.ClusterListaDoubleCsvResult;

import java.util.List;

/**
 * Caricatore di una tabella di valori per cluster.
 */
public interface CaricatoreClusterListaDoubleCsv {

	public List<ClusterListaDoubleCsvResult> carica() throws CaricatoreRisorsaException;
}
