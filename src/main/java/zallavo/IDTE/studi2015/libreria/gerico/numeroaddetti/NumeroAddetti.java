package zallavo.IDTE.studi2015.libreria.gerico.numeroaddetti;

import zallavo.IDTE.studi2015.libreria.gerico.numeroaddetti.quadropersonale.MattoneUtil;
import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.interfacce.IStudioConOreSettimane;
import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.FattoreCorrettivoIndividuale;

import java.util.Hashtable;

/**
 * Numero degli addetti di una posizione dalle sezioni del personale di un MattoneUtil, con la
 * formula generale: dipendenti, collaboratori coordinati pesati, familiari diversi e
 * associati; per le persone fisiche anche il titolare e i collaboratori dell'impresa familiare,
 * per le altre i soci e gli amministratori non soci pesati. Il titolare pesa pond, o il tempo di
 * lavoro (FattoreCorrettivoIndividuale.tempoDiLavoro) dei campi dello
 * studio con ore e settimane indicato.
 */
public class NumeroAddetti {

	/**
	 * Same count with cassaIntegrazione false.
	 */
	public double calcola(Calcolo calcolo, MattoneUtil util, IStudioConOreSettimane studioConOreSettimane, boolean minimoAUno, double pond)
			throws Exception {
		return calcola(calcolo, util, studioConOreSettimane, minimoAUno, pond, false);
	}

	/**
	 * @param cassaIntegrazione dipendenti al netto della cassa integrazione
	 */
	public double calcola(Calcolo calcolo, MattoneUtil util, IStudioConOreSettimane studioConOreSettimane, boolean minimoAUno, double pond,
			boolean cassaIntegrazione) throws Exception {
		Hashtable posizione = calcolo.getPosizione();
		String codiceStudio = calcolo.getCodiceStudio();
		// pond weights the collaboratori coordinati here and the amministratori non soci below.
		// For example, pond 0.5 with 2 dipendenti and 2 collaboratori gives 3.
		double addetti = util.getDipendenti(codiceStudio, posizione, cassaIntegrazione) + util.getCoCoCoPrevImp(codiceStudio, posizione) * pond
				+ util.getFamiliariDiversi(codiceStudio, posizione) + util.getAssociati(codiceStudio, posizione);
		if (calcolo.isCodFisc()) {
			double titolare = pond;
			// Without a studio con ore e settimane, the titolare counts as pond. With one, the two
			// fields are read from calcolo by their old codes.
			if (studioConOreSettimane != null) {
				double ore = calcolo.getDoubleValue(studioConOreSettimane.getCodiceOldCampoOreSettimanali());
				double settimane = calcolo.getDoubleValue(studioConOreSettimane.getCodiceOldCampoSettimaneNellAnno());
				titolare = FattoreCorrettivoIndividuale.tempoDiLavoro(ore, settimane, pond);
			}
			addetti += titolare + util.getCoFamiliari(codiceStudio, posizione);
		} else {
			addetti += util.getSoci(codiceStudio, posizione) + util.getAmmNonSoci(codiceStudio, posizione) * pond;
		}
		// minimoAUno raises a total below 1, such as 0.5, to 1; larger totals are unchanged.
		return minimoAUno ? Math.max(addetti, 1) : addetti;
	}
}
