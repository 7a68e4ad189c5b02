package zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.MattonePersonaleUtil;

import java.util.Hashtable;

/**
 * Numero degli addetti della posizione di un calcolo, dal tracciato del quadro A dello studio
 * (MattonePersonaleUtil), con la formula generale di NumeroAddetti: dipendenti, collaboratori
 * coordinati pesati, familiari diversi e associati; per le persone fisiche anche il titolare
 * pesato e i collaboratori dell'impresa familiare, per le altre i soci e gli amministratori non
 * soci pesati.
 */
public class NumeroAddetti2 {

	/**
	 * @param minimoAUno almeno un addetto
	 * @param pond peso del titolare, dei collaboratori coordinati e degli amministratori
	 * @param cassaIntegrazione dipendenti al netto della cassa integrazione
	 */
	public double calcolaPerNormalita(Calcolo calcolo, boolean minimoAUno, double pond, boolean cassaIntegrazione) throws Exception {
		MattonePersonaleUtil util = new MattonePersonaleUtil();
		Hashtable posizione = calcolo.getPosizione();
		String codiceStudio = calcolo.getCodiceStudio();
		double addetti = util.getDipendenti(codiceStudio, posizione, cassaIntegrazione) + util.getCoCoCoPrevImp(codiceStudio, posizione) * pond
				+ util.getFamiliariDiversi(codiceStudio, posizione) + util.getAssociati(codiceStudio, posizione);
		if (calcolo.isCodFisc())
			addetti += pond + util.getCoFamiliari(codiceStudio, posizione);
		else
			addetti += util.getSoci(codiceStudio, posizione) + util.getAmmNonSoci(codiceStudio, posizione) * pond;
		return minimoAUno ? Math.max(addetti, 1) : addetti;
	}
}
