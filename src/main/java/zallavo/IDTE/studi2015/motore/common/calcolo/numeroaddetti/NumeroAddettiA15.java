package zallavo.IDTE.studi2015.motore.common.calcolo.numeroaddetti;

import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.MattoniPersonale;

import java.util.Hashtable;

/**
 * Addetti del tracciato A15 del quadro A.
 */
public class NumeroAddettiA15 extends NumeroAddettiQuadroA {

	public NumeroAddettiA15(Hashtable posizione) {
		super(posizione, MattoniPersonale.MATTONE_A15);
	}

	/**
	 * Giornate retribuite ai dipendenti al netto delle giornate di sospensione (A01701).
	 */
	public double getTotaleGiornateRetribuiteNette() throws Exception {
		// A01701 is this tracciato's sospensione field, as in A10; A11 and A16 read A01801.
		return giornateRetribuiteNette("A01701");
	}
}
