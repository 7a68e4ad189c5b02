package zallavo.IDTE.studi2015.motore.calcolo.aggi.salvataggio;

import java.util.Hashtable;

/**
 * Scrive nella posizione i campi di output degli aggi dopo il test di calcolabilita'.
 */
public interface ISalvaCampiAggi {

	/**
	 * @param coefficienteScorporo il coefficiente applicato, 1 quando gli aggi non sono calcolabili
	 */
	void salvaCampiAggi(Hashtable posizione, boolean aggiCalcolabili, double coefficienteScorporo) throws Exception;
}
