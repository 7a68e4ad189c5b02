package zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili;

import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2015.telematico.parametri.libreria.gerico.GericoConstants;

import java.util.Hashtable;

/**
 * Valore dei beni strumentali (VBS) del quadro F. Formula ricavata dal nome e
 * dal campo che la normalita' legge per lo stesso valore (F02901, come
 * VbsNE.formulaCA2013_01_740), piu' l'incremento MaggiorVBS che la posizione
 * porta per il ricalcolo (0 quando assente o neutro).
 */
public class VBS extends CalcoliQuadroF {

	protected double F02901 = 0;
	protected double maggiorVBS = 0;

	public VBS(Hashtable posizione) throws Exception {
		F02901 = D(Campo.F02901, posizione);
		// Read under GericoConstants.CODICE_INCREMENTO_VBS rather than through a Campo, so it is
		// not in the CalcoliQuadroF enum.
		maggiorVBS = CalcoliUtili.getDoubleValue(GericoConstants.CODICE_INCREMENTO_VBS, posizione);
	}

	public double getVBS_EURO() throws Exception {
		// Example: F02901 20000 and an increment of 5000 give 25000.
		return F02901 + maggiorVBS;
	}
}
