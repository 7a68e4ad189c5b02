package zallavo.IDTE.studi2015.controlli;

import zallavo.IDTE.studi2015.beansModel.GericoModel;
import zallavo.IDTE.studi2015.common.CheckDigit;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.NonCoerenzaException;

import java.util.Map;

/**
 * Controllo del codice fiscale (CF, "CF*c1...%codice&..."): ogni campo elencato, se compilato, e' un codice
 * fiscale di persona fisica valido (16 caratteri, carattere di controllo di CheckDigit).
 */
public class ControlloCF extends GericoControllo {

	public ControlloCF(String[] spec_ctrl, Map<String, GericoModel> componentiModel) throws NonCoerenzaException {
		super(spec_ctrl, componentiModel);
		aggiungiCampi(getToken());
	}

	protected boolean controlla() {
		for (GericoModel gm : listaModel) {
			// Empty fields are skipped. The first invalid value stops the loop.
			if (!gm.isDefaultValue() && !isValido(gm.getValue().trim())) {
				return false;
			}
		}
		return true;
	}

	protected boolean isValido(String codiceFiscale) {
		// The length is checked first, so CheckDigit only receives 16 characters.
		return codiceFiscale.length() == 16 && new CheckDigit().checkcontrol(codiceFiscale);
	}
}
