package zallavo.IDTE.studi2015.controlli;

import zallavo.IDTE.studi2015.beansModel.GericoModel;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.NonCoerenzaException;

import java.util.Map;

/**
 * Warning sul modello di dichiarazione (WMD), come WarningMD: con i modelli fino a 3 (persone fisiche) la
 * Denominazione deve essere vuota, errore 517; con i modelli da 4 a 10 devono esserlo Cognome e Nome, errore
 * 518. Legge i campi ModelloDichiarazione, Cognome, Nome e Denominazione.
 */
public class WarningMD extends GericoControllo {

	public WarningMD(String[] spec_ctrl, Map<String, GericoModel> componentiModel) throws NonCoerenzaException {
		super(spec_ctrl, componentiModel);
		// The add order fixes the indexes read in controlla: 0 model, 1 Cognome, 2 Nome, 3
		// Denominazione.
		aggiungiCampo("ModelloDichiarazione");
		aggiungiCampo("Cognome");
		aggiungiCampo("Nome");
		aggiungiCampo("Denominazione");
		// Keeps a code set during super(...); otherwise 517 stands until controlla chooses one.
		if (codiceErrore == null) {
			codiceErrore = "517";
		}
	}

	protected boolean controlla() {
		// The cast truncates, so 3.9 counts as model 3; models above 10 always pass.
		int modello = (int) valoreNumerico(listaModel.get(0));
		if (modello <= 3) {
			codiceErrore = "517";
			return listaModel.get(3).isDefaultValue();
		}
		if (modello <= 10) {
			codiceErrore = "518";
			return listaModel.get(1).isDefaultValue() && listaModel.get(2).isDefaultValue();
		}
		return true;
	}
}
