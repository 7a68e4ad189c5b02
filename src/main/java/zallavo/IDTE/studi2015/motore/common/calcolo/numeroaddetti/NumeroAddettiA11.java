package zallavo.IDTE.studi2015.motore.common.calcolo.numeroaddetti;

import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.MattoniPersonale;

import java.util.Hashtable;

/**
 * Addetti del tracciato A11 del quadro A.
 */
public class NumeroAddettiA11 extends NumeroAddettiQuadroA {

	public NumeroAddettiA11(Hashtable posizione) {
		super(posizione, MattoniPersonale.MATTONE_A11);
	}

	/**
	 * Giornate retribuite ai dipendenti al netto delle giornate di sospensione (A01801).
	 */
	public double getTotaleGiornateRetribuiteNette() throws Exception {
		// A01801 is this tracciato's sospensione field, as in A16; A10 and A15 read A01701.
		return giornateRetribuiteNette("A01801");
	}
}
