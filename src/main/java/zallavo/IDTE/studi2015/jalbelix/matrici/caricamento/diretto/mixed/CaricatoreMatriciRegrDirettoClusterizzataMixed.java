/*
 * Sets up the direct loader for the clustered mixed layout. It calls the parent constructor, then
 * replaces the coefficient codec with a MixedCoeffClusterizzataCodec sized by the number of
 * homogeneous groups. The inversion codec reads regression values starting after three leading
 * columns.
 */
package zallavo.IDTE.studi2015.jalbelix.matrici.caricamento.diretto.mixed;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.resources.codecs.matrici.diretto.coefficienti.MixedCoeffClusterizzataCodec;
import zallavo.IDTE.studi2015.resources.codecs.matrici.diretto.matriciregressione.RegInvCodec;
import zallavo.IDTE.studi2015.jalbelix.matrici.caricamento.diretto.CaricatoreMatriciRegrDiretto;

public class CaricatoreMatriciRegrDirettoClusterizzataMixed extends CaricatoreMatriciRegrDiretto
{
	//** voce1, voce2, segmento, c1, c2, ...
	private static final int INDICE_COLONNA_INIZIO_VALORI_REGRESSIONE = 3;

	//**Costruisce un CaricatoreMatriciRegrDirettoClusterizzataMixed
	//** inizializzando il numeroCluster
	//**in base al numero dei gruppi omogenei (getDescrizioniGruppiOmogenei())
	public CaricatoreMatriciRegrDirettoClusterizzataMixed(final Calcolo calcolo){
		
		super(calcolo);
		
		// One cluster is counted per entry of the group description array; a null array throws
		// NullPointerException.
		final int numeroCluster = calcolo.getDescrizioniGruppiOmogenei().length;	
		mRegCoefCodec = new MixedCoeffClusterizzataCodec(numeroCluster);
		// Columns 0, 1 and 2 are voce1, voce2 and segmento, so regression values begin at 3.
		mRegInvCodec = new RegInvCodec(INDICE_COLONNA_INIZIO_VALORI_REGRESSIONE);
	}
}
