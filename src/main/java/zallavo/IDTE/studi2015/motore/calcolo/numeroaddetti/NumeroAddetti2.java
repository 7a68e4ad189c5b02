package zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti;

import zallavo.IDTE.studi2015.libreria.gerico.numeroaddetti.NumeroAddetti;
import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.MattonePersonaleUtil;

/**
 * Numero degli addetti della posizione di un calcolo, dal tracciato del quadro A dello studio
 * (MattonePersonaleUtil), con la formula di libreria.gerico.numeroaddetti.NumeroAddetti.
 */
public class NumeroAddetti2 {

	/**
	 * @param minimoAUno almeno un addetto
	 * @param pond peso del titolare, dei collaboratori coordinati e degli amministratori
	 * @param cassaIntegrazione dipendenti al netto della cassa integrazione
	 */
	public double calcolaPerNormalita(Calcolo calcolo, boolean minimoAUno, double pond, boolean cassaIntegrazione) throws Exception {
		// Builds a new NumeroAddetti and MattonePersonaleUtil on each call; no instance is shared
		// between positions.
		return new NumeroAddetti().calcola(calcolo, new MattonePersonaleUtil(), null, minimoAUno, pond, cassaIntegrazione);
	}
}
