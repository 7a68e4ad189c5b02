package zallavo.IDTE.studi2015.motore.common.calcolo.numeroaddetti;

import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.MattoniPersonale;

import java.util.Hashtable;

/**
 * Addetti del tracciato A16 del quadro A.
 */
public class NumeroAddettiA16 extends NumeroAddettiQuadroA {

	public NumeroAddettiA16(Hashtable posizione) {
		super(posizione, MattoniPersonale.MATTONE_A16);
	}

	/**
	 * Giornate retribuite ai dipendenti al netto delle giornate di sospensione (A01801).
	 */
	public double getTotaleGiornateRetribuiteNette() throws Exception {
		// A01801 is this tracciato's sospensione field, as in A11; A10 and A15 read A01701.
		return giornateRetribuiteNette("A01801");
	}
}
