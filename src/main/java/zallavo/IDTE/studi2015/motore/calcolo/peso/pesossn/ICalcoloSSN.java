package zallavo.IDTE.studi2015.motore.calcolo.peso.pesossn;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;

import java.util.Hashtable;

/**
 * Modulo del peso SSN (tra 0 e 1) della posizione: la quota di ricavi o compensi dal Servizio
 * Sanitario Nazionale, letti dal campo indicato.
 */
public interface ICalcoloSSN {

	/**
	 * codiceRicaviCompensiSSN is the position key holding the SSN revenue or fees.
	 */
	double getPesoSSN(Calcolo calcolo, Hashtable posizione, String codiceRicaviCompensiSSN, boolean presenzaApprendisti,
			boolean abbattimentoApprendisti) throws Exception;
}
