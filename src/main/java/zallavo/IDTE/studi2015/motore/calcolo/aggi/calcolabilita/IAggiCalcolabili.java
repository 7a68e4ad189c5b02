package zallavo.IDTE.studi2015.motore.calcolo.aggi.calcolabilita;

import java.util.Hashtable;

/**
 * Test di calcolabilita' degli aggi (ricavi da generi di monopolio e simili) di una posizione.
 */
public interface IAggiCalcolabili {

	/**
	 * False means the coefficient to save is 1, as ISalvaCampiAggi requires.
	 */
	boolean aggiCalcolabili(Hashtable posizione) throws Exception;
}
