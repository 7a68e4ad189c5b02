package zallavo.IDTE.studi2015.jalbelix.matrici.caricamento;

import zallavo.IDTE.studi2015.jalbelix.Motore;
import zallavo.IDTE.studi2015.resources.caricamento.CaricatoreRisorsaException;

/**
 * Modulo di caricamento delle matrici di uno studio nel motore (regressione e, per le varianti
 * serializzate, medie e covarianza dell'analisi discriminante).
 */
public interface CaricatoreMatrici {

	/**
	 * Motore passes the study code in lower case and the region never null, with empty meaning
	 * national.
	 */
	void caricaMatrici(Motore motore, String codiceStudio, String codiceRegione) throws CaricatoreRisorsaException;

	/**
	 * Le matrici dei professionisti degli studi con doppio quadro contabile.
	 */
	void caricaMatriciProf(Motore motore, String codiceStudio) throws CaricatoreRisorsaException;
}
