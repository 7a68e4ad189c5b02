package zallavo.IDTE.studi2015.resources.codecs.matrici.diretto.coefficienti;

/**
 * REG_COEFF del modello unico con un coefficiente per gruppo: righe voce1;voce2;g1;...;gn, senza
 * la colonna segmento; per il resto come RegCoeffCodec.
 */
public class RegCoeffUnicaCodec extends RegCoeffCodec {

	public RegCoeffUnicaCodec(int numeroCluster) {
		// Values start at column 2, as there is no segmento column.
		super(numeroCluster, 2);
	}
}
