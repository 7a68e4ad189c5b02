package zallavo.IDTE.studi2015.motore.crisi.efficienzaproduttiva;

import zallavo.IDTE.studi2015.motore.calcolo.interfacce.IStudioConOreSettimane;
import zallavo.IDTE.studi2015.motore.crisi.common.Annualita;

/**
 * Ore settimanali e settimane lavorate di un anno precedente (campi ORE_SETTIMANALI_nAP e
 * SETTIMANE_ANNO_nAP della posizione, n = 1, 2, 3), per gli addetti dei professionisti.
 */
public class StudioConOreSettimaneAP implements IStudioConOreSettimane {

	private final int anno;

	public StudioConOreSettimaneAP(Annualita annualita) {
		// indice + 1 turns 1AP (index 0) into year number 1. ANNUALITA_CORRENTE would give 0, that
		// is ORE_SETTIMANALI_0AP.
		this.anno = annualita.indice + 1;
	}

	public String getCodiceOldCampoOreSettimanali() {
		// For example, ANNUALITA_2AP gives "ORE_SETTIMANALI_2AP".
		return "ORE_SETTIMANALI_" + anno + "AP";
	}

	public String getCodiceOldCampoSettimaneNellAnno() {
		return "SETTIMANE_ANNO_" + anno + "AP";
	}
}
