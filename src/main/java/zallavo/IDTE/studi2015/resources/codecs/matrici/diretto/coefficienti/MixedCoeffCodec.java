package zallavo.IDTE.studi2015.resources.codecs.matrici.diretto.coefficienti;

/**
 * REG_COEFF del modello misto: righe voce1;voce2;g1;...;gn, come RegCoeffUnicaCodec.
 */
public class MixedCoeffCodec extends RegCoeffCodec {

	public MixedCoeffCodec(int numeroCluster) {
		// Values start at column 2, as there is no segmento column.
		super(numeroCluster, 2);
	}
}
