package zallavo.IDTE.studi2015.resources.codecs.generici.clustervalori;

/**
 * Tabella per cluster nel formato classico, col codice studio in prima colonna:
 * "codiceStudio;cluster;valore1;valore2;...".
 */
public class CodiceStudioClusterListaDoubleCsvCodec extends ClusterListaDoubleCsvCodec {

	public CodiceStudioClusterListaDoubleCsvCodec(String separatore) {
		// The study code in column 0 is not checked, so every row is kept whatever its study.
		super(separatore, 1);
	}
}
