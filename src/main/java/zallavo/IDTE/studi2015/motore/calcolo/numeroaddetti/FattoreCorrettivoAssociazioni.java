package zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.interfacce.IStudioConOreSettimane;

/**
 * Fattore correttivo del tempo di lavoro di un'associazione di professionisti: come
 * FattoreCorrettivoIndividuale con ore e settimane divise per il numero dei professionisti; 0
 * senza professionisti.
 */
public class FattoreCorrettivoAssociazioni {

	public double calcola(Calcolo calcolo, double numeroProfessionisti) throws Exception {
		// Guards both divisions. Zero or negative counts give 0 instead of an infinite or negative
		// factor.
		if (numeroProfessionisti <= 0)
			return 0;
		IStudioConOreSettimane studio = (IStudioConOreSettimane) calcolo;
		// Example: 120 hours and 3 professionals count as 40 hours each.
		double ore = calcolo.getDoubleValue(studio.getCodiceOldCampoOreSettimanali()) / numeroProfessionisti;
		double settimane = calcolo.getDoubleValue(studio.getCodiceOldCampoSettimaneNellAnno()) / numeroProfessionisti;
		return FattoreCorrettivoIndividuale.tempoDiLavoro(ore, settimane, calcolo.getPonderazioneMesi());
	}
}
