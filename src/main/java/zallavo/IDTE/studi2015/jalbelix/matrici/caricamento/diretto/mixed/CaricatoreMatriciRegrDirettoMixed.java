/*
 * Sets up the direct loader for the non-clustered mixed layout. After the parent constructor runs,
 * it assigns a MixedCoeffCodec sized by the group count and a RegInvCodec whose values start at
 * column 2.
 */
package zallavo.IDTE.studi2015.jalbelix.matrici.caricamento.diretto.mixed;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.resources.codecs.matrici.diretto.coefficienti.MixedCoeffCodec;
import zallavo.IDTE.studi2015.resources.codecs.matrici.diretto.matriciregressione.RegInvCodec;
import zallavo.IDTE.studi2015.jalbelix.matrici.caricamento.diretto.CaricatoreMatriciRegrDiretto;

public class CaricatoreMatriciRegrDirettoMixed extends CaricatoreMatriciRegrDiretto
{
	//** voce1, voce2, g1, g2, ...
	private static final int INDICE_COLONNA_INIZIO_VALORI_REGRESSIONE = 2;

	//**Costruisce un CaricatoreMatriciRegrDirettoMixed
	//** inizializzando il numeroCluster
	//**in base al numero dei gruppi omogenei (getDescrizioniGruppiOmogenei())
	public CaricatoreMatriciRegrDirettoMixed(final Calcolo calcolo){
		
		super(calcolo);
		
		// Reading length on the returned array fails with NullPointerException if the array is
		// null.
		int numeroCluster = calcolo.getDescrizioniGruppiOmogenei().length;
		mRegCoefCodec = new MixedCoeffCodec(numeroCluster);
		// Value columns begin at 2, right after voce1 and voce2.
		mRegInvCodec = new RegInvCodec(INDICE_COLONNA_INIZIO_VALORI_REGRESSIONE);
	}
}
