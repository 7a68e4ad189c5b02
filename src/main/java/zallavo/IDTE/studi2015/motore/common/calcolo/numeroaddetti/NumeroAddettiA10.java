package zallavo.IDTE.studi2015.motore.common.calcolo.numeroaddetti;

import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.MattoniPersonale;

import java.util.Hashtable;

/**
 * Addetti del tracciato A10 del quadro A.
 */
public class NumeroAddettiA10 extends NumeroAddettiQuadroA {

	public NumeroAddettiA10(Hashtable posizione) {
		super(posizione, MattoniPersonale.MATTONE_A10);
	}

	/**
	 * Giornate retribuite ai dipendenti al netto delle giornate di sospensione (A01701).
	 */
	public double getTotaleGiornateRetribuiteNette() throws Exception {
		// A01701 is this tracciato's sospensione field, as in A15; A11 and A16 read A01801.
		return giornateRetribuiteNette("A01701");
	}
}
