package zallavo.IDTE.studi2015.motore.common.calcolo.numeroaddetti;

import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.MattoniPersonale;

import java.util.Hashtable;

/**
 * Addetti del tracciato A17 del quadro A.
 */
public class NumeroAddettiA17 extends NumeroAddettiQuadroA {

	public NumeroAddettiA17(Hashtable posizione) {
		super(posizione, MattoniPersonale.MATTONE_A17);
	}

	/**
	 * Giornate retribuite ai dipendenti al netto delle giornate di sospensione (A01301).
	 */
	public double getTotaleGiornateRetribuiteNette() throws Exception {
		// A01301 is this tracciato's sospensione field; the other tracciati read A01701 or A01801.
		return giornateRetribuiteNette("A01301");
	}
}
