package zallavo.IDTE.studi2015.controlli;

import zallavo.IDTE.studi2015.beansModel.GericoModel;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.NonCoerenzaException;

import java.util.Map;

/**
 * Controllo della percentuale di un campo (CPCS, "CPCS*p1...%codice&..."): ogni campo elencato e' una
 * percentuale tra 0 e 100.
 */
public class ControlloPercentualeCampoSingolo extends GericoControllo {

	public ControlloPercentualeCampoSingolo(String[] spec_ctrl, Map<String, GericoModel> componentiModel) throws NonCoerenzaException {
		super(spec_ctrl, componentiModel);
		aggiungiCampi(getToken());
	}

	protected boolean controlla() {
		for (GericoModel gm : listaModel) {
			double valore = valoreNumerico(gm);
			// Both bounds are included, and an empty field reads as 0 and passes. A non-numeric
			// value throws NumberFormatException from valoreNumerico.
			if (valore < 0 || valore > 100) {
				return false;
			}
		}
		return true;
	}
}
