package zallavo.IDTE.studi2015.motore.calcolo.normalita.caricamento.vbsne.benistrumentali;

import zallavo.IDTE.studi2015.resources.caricamento.CaricatoreRisorsaException;

import java.util.List;

/**
 * Carica i codici dei campi dei beni strumentali letti dall'indicatore VbsNE.
 */
public interface CaricatoreBeniStrumentali {

	/**
	 * Returns field codes only; the indicator reads their values from the position.
	 */
	List<String> caricaCodiciCampoBeniStrumentali() throws CaricatoreRisorsaException;
}
