/*
 * Sets up the direct regression-matrix loader for the single (unica) layout. After the parent
 * constructor runs, it assigns a RegCoeffUnicaCodec sized by the group count and a RegInvCodec
 * whose values start after the two item columns.
 */
package zallavo.IDTE.studi2015.jalbelix.matrici.caricamento.diretto.gls;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.resources.codecs.matrici.diretto.coefficienti.RegCoeffUnicaCodec;
import zallavo.IDTE.studi2015.resources.codecs.matrici.diretto.matriciregressione.RegInvCodec;
import zallavo.IDTE.studi2015.jalbelix.matrici.caricamento.diretto.CaricatoreMatriciRegrDiretto;

public class CaricatoreMatriciRegrDirettoUnica extends CaricatoreMatriciRegrDiretto
{
	//** voce1, voce2, g1, g2, ...
	private static final int INDICE_COLONNA_INIZIO_VALORI_REGRESSIONE = 2;

	//**Costruisce un CaricatoreMatriciRegrDirettoUnica
	//** inizializzando il numeroCluster
	//**in base al numero dei gruppi omogenei (getDescrizioniGruppiOmogenei())
	public CaricatoreMatriciRegrDirettoUnica(final Calcolo calcolo){
		
		super(calcolo);
		
		// The group count is the length of the description array, so a null array would throw
		// NullPointerException here.
		int numeroCluster = calcolo.getDescrizioniGruppiOmogenei().length;	
		mRegCoefCodec = new RegCoeffUnicaCodec(numeroCluster);
		// Index 2 follows from the two leading columns voce1 and voce2 (0 and 1).
		mRegInvCodec = new RegInvCodec(INDICE_COLONNA_INIZIO_VALORI_REGRESSIONE);
	}
}
