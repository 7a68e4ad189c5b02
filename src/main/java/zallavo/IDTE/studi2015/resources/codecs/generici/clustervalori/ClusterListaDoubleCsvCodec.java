/*
 * Decodes a per-cluster value table, line by line from getLine, into a list of
 * ClusterListaDoubleCsvResult in file order. Each line is split on the separator regex. The
 * cluster number is read from column mColonnaCluster, and every later column becomes a Valore.
 * Columns before the cluster column are skipped, which lets the subclass place the study code
 * first.
 */
package zallavo.IDTE.studi2015.resources.codecs.generici.clustervalori;

import zallavo.IDTE.studi2015.resources.codecs.LinearResourceCodec;
import zallavo.IDTE.studi2015.resources.codecs.ResourceCodecException;
import zallavo.IDTE.studi2015.resources.codecs.generici.Valore;
import zallavo.IDTE.studi2015.resources.codecs.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabella per cluster, una riga per cluster: "cluster;valore1;valore2;...". Il separatore e' una
 * espressione regolare, come negli altri codec; le righe vuote sono saltate.
 */
public class ClusterListaDoubleCsvCodec extends LinearResourceCodec<List<ClusterListaDoubleCsvResult>> {

	private final String mSeparatore;

	/** Colonna del numero di cluster; i valori seguono. */
	private final int mColonnaCluster;

	public ClusterListaDoubleCsvCodec(String separatore) {
		this(separatore, 0);
	}

	protected ClusterListaDoubleCsvCodec(String separatore, int colonnaCluster) {
		this.mSeparatore = separatore;
		this.mColonnaCluster = colonnaCluster;
	}

	@Override
	public List<ClusterListaDoubleCsvResult> decode() throws ResourceCodecException {
		List<ClusterListaDoubleCsvResult> lista = new ArrayList<ClusterListaDoubleCsvResult>();
		for (String line = getLine(); line != null; line = getLine()) {
			if (line.trim().length() == 0)
				continue;
			// Without a limit, split drops trailing empty columns, so "3;1,5;;" yields only ["3",
			// "1,5"]: cluster 3 with a single value.
			String[] splitted = line.split(mSeparatore);
			int cluster = Integer.parseInt(splitted[mColonnaCluster].trim());
			List<Valore> valori = new ArrayList<Valore>();
			for (int index = mColonnaCluster + 1; index < splitted.length; index++) {
				valori.add(new Valore(Util.toAppropriateDoubleFormat(splitted[index])));
			}
			lista.add(new ClusterListaDoubleCsvResult(cluster, valori));
		}
		return lista;
	}
}
