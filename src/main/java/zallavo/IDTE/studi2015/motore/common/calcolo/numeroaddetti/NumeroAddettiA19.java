package zallavo.IDTE.studi2015.motore.common.calcolo.numeroaddetti;

import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.MattoniPersonale;
import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.sezioni.DipendentiCassaIntegrazione;

import java.util.Hashtable;

/**
 * Addetti del tracciato A19 del quadro A: la formula generale di NumeroAddetti,
 * con i dipendenti al netto delle giornate di sospensione, come le formule di
 * NumeroAddetti per i tracciati che le hanno.
 */
public class NumeroAddettiA19 extends NumeroAddettiQuadroA {

	public NumeroAddettiA19(Hashtable posizione) {
		super(posizione, MattoniPersonale.MATTONE_A19);
	}

	public double getNumeroAddettiDitteIndividuali(double pond) throws Exception {
		// Ditte individuali take the persona-fisica branch (titolare, collaboratori familiari);
		// societa take the other. Both draw dipendenti from DipendentiCassaIntegrazione rather
		// than Dipendenti.
		return formulaGenerale(pond, true, new DipendentiCassaIntegrazione());
	}

	public double getNumeroAddettiSocieta(double pond) throws Exception {
		return formulaGenerale(pond, false, new DipendentiCassaIntegrazione());
	}
}
