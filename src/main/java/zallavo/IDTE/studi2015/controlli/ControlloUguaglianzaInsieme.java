package zallavo.IDTE.studi2015.controlli;

import zallavo.IDTE.studi2015.beansModel.GericoModel;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.NonCoerenzaException;

import java.util.List;
import java.util.Map;

/**
 * Controllo di appartenenza a un insieme (CUI, "CUI*campo*v1*v2...%codice&..."): il valore del campo e' uno
 * dei valori elencati. Solo il primo token e' un campo.
 */
public class ControlloUguaglianzaInsieme extends GericoControllo {

	private List<String> valori;

	public ControlloUguaglianzaInsieme(String[] spec_ctrl, Map<String, GericoModel> componentiModel) throws NonCoerenzaException {
		super(spec_ctrl, componentiModel);
		List<String> token = getToken();
		aggiungiCampo(token.get(0));
		// The values are constants and are never looked up in the model.
		valori = token.subList(1, token.size());
	}

	protected boolean controlla() {
		String valore = listaModel.get(0).getValue();
		for (String ammesso : valori) {
			if (ControlloUguaglianza.uguali(valore, ammesso)) {
				return true;
			}
		}
		// With no values listed, the check always fails.
		return false;
	}
}
