package zallavo.IDTE.studi2015.motore.calcolo.interfacce;

import zallavo.IDTE.studi2015.motore.calcolo.peso.pesossn.ICalcoloSSN;

/**
 * Studio con un peso della quota di attivita' per il Servizio Sanitario Nazionale: il modulo che
 * lo calcola (letto dagli indicatori di normalita').
 */
public interface IStudioConCalcoloPesoSSN {

	/**
	 * The module returned gives the SSN share as a weight between 0 and 1.
	 */
	ICalcoloSSN getModuloCalcoloPesoSSN();
}
