package zallavo.IDTE.studi2015.motore.calcolo.interfacce;

import zallavo.IDTE.studi2015.jalbelix.Esito;

import java.util.Hashtable;

/**
 * Studio con uno sconto sul ricavo stimato: il calcolo, dopo la regressione, applica lo sconto
 * all'esito quando e' applicabile alla posizione.
 */
public interface IStudioConSconto {

	boolean isApplicabile(Hashtable posizione) throws Exception;

	/**
	 * Changes esito in place; a recalculation from here must pass conSconto false to Ricalcolo.
	 */
	void applicaSconto(Hashtable posizione, Esito esito) throws Exception;
}
