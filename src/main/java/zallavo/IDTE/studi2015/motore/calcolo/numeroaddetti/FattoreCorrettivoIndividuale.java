package zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.interfacce.IStudioConOreSettimane;

/**
 * Fattore correttivo del tempo di lavoro di un professionista individuale: ore settimanali
 * (al massimo 50) su 50 per settimane lavorate (al massimo 48 pesate con i mesi di attivita') su
 * 48. Lo studio del calcolo deve essere IStudioConOreSettimane, che da' i codici dei due campi.
 */
public class FattoreCorrettivoIndividuale {

	public double calcola(Calcolo calcolo) throws Exception {
		// Throws ClassCastException if the Calcolo does not implement IStudioConOreSettimane.
		IStudioConOreSettimane studio = (IStudioConOreSettimane) calcolo;
		double ore = calcolo.getDoubleValue(studio.getCodiceOldCampoOreSettimanali());
		double settimane = calcolo.getDoubleValue(studio.getCodiceOldCampoSettimaneNellAnno());
		return tempoDiLavoro(ore, settimane, calcolo.getPonderazioneMesi());
	}

	/**
	 * Ore (al massimo 50) su 50 per settimane (al massimo 48 pesate con pond) su 48.
	 */
	public static double tempoDiLavoro(double ore, double settimane, double pond) {
		// Example: 40 hours, 44 weeks, pond 1 give 0.8 * 44 / 48 = 0.733. With pond 0.5 the week
		// cap is 24, so 30 weeks count as 24, giving 0.4.
		return Math.min(50, ore) / 50 * Math.min(48 * pond, settimane) / 48;
	}
}
