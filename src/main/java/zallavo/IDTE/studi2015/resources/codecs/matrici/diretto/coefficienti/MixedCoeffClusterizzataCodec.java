package zallavo.IDTE.studi2015.resources.codecs.matrici.diretto.coefficienti;

/**
 * REG_COEFF del modello misto per cluster: righe voce1;voce2;segmento;c1;...;cn, come
 * RegCoeffCodec.
 */
public class MixedCoeffClusterizzataCodec extends RegCoeffCodec {

	public MixedCoeffClusterizzataCodec(int numeroCluster) {
		// Values start at column 3, after voce1, voce2 and segmento.
		super(numeroCluster, 3);
	}
}
