/*
 * Sets up the direct regression-matrix loader for the per-cluster layout. It runs the parent
 * constructor with the Calcolo and then replaces both codecs: the coefficient codec is sized by
 * the number of homogeneous groups, and the inversion codec by the column where regression values
 * start.
 */
package zallavo.IDTE.studi2015.jalbelix.matrici.caricamento.diretto.gls;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.resources.codecs.matrici.diretto.coefficienti.RegCoeffCodec;
import zallavo.IDTE.studi2015.resources.codecs.matrici.diretto.matriciregressione.RegInvCodec;
import zallavo.IDTE.studi2015.jalbelix.matrici.caricamento.diretto.CaricatoreMatriciRegrDiretto;

public class CaricatoreMatriciRegrDirettoPerCluster extends CaricatoreMatriciRegrDiretto
{
	//** voce1, voce2, segmento, cluster1, cluster2, ...
	private static final int INDICE_COLONNA_INIZIO_VALORI_REGRESSIONE = 3;

	//**Costruisce un CaricatoreMatriciRegrDirettoPerCluster
	//** inizializzando il numeroCluster
	//**in base al numero dei gruppi omogenei (getDescrizioniGruppiOmogenei())
	public CaricatoreMatriciRegrDirettoPerCluster(final Calcolo calcolo){
		
		super(calcolo);
		
		// Calling length throws NullPointerException if getDescrizioniGruppiOmogenei() returns
		// null.
		int numeroCluster = calcolo.getDescrizioniGruppiOmogenei().length;	
		mRegCoefCodec = new RegCoeffCodec(numeroCluster);
		// Values start at index 3 because columns 0 to 2 hold voce1, voce2 and segmento.
		mRegInvCodec = new RegInvCodec(INDICE_COLONNA_INIZIO_VALORI_REGRESSIONE);
	}
}
