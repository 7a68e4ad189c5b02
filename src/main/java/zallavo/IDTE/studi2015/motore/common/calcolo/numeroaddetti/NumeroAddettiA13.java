package zallavo.IDTE.studi2015.motore.common.calcolo.numeroaddetti;

import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.MattoniPersonale;
import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.sezioni.Dipendenti;

import java.util.Hashtable;

/**
 * Addetti del tracciato A13 del quadro A, per ripartire ore e settimane
 * lavorate (CalcoloUK30U): la formula generale di NumeroAddetti senza il peso
 * dei mesi, perche' e' il numero di persone a dividere le ore.
 */
public class NumeroAddettiA13 extends NumeroAddettiQuadroA {

	public NumeroAddettiA13(Hashtable posizione) {
		super(posizione, MattoniPersonale.MATTONE_A13);
	}

	public double getAddettiPerPesoOre(boolean pf) throws Exception {
		// pond fixed at 1, so the titolare and the weighted figures count as whole persons when
		// hours are split.
		return formulaGenerale(1, pf, new Dipendenti());
	}
}
