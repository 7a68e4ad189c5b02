package zallavo.IDTE.studi2015.motore.common.calcolo.numeroaddetti;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.MattonePersonaleUtil;

import java.util.Hashtable;

/**
 * Addetti non dipendenti della posizione di un calcolo, dal tracciato del quadro A dello studio:
 * familiari diversi e associati; per le persone fisiche anche il titolare (pond) e i collaboratori
 * dell'impresa familiare, per le altre i soci e gli amministratori non soci pesati con pond.
 */
public class NumeroAddettiService {

	public double calcolaNumeroAddettiNonDipendenti(Calcolo calcolo, double pond) throws Exception {
		MattonePersonaleUtil util = new MattonePersonaleUtil();
		Hashtable posizione = calcolo.getPosizione();
		String codiceStudio = calcolo.getCodiceStudio();
		// The same non-dipendenti figures as formulaGenerale, looked up by study code through
		// MattonePersonaleUtil. Dipendenti and CoCoCo are left out.
		double addetti = util.getFamiliariDiversi(codiceStudio, posizione) + util.getAssociati(codiceStudio, posizione);
		// isCodFisc selects the persona-fisica branch, where the titolare counts as pond.
		if (calcolo.isCodFisc())
			return addetti + pond + util.getCoFamiliari(codiceStudio, posizione);
		return addetti + util.getSoci(codiceStudio, posizione) + util.getAmmNonSoci(codiceStudio, posizione) * pond;
	}
}
