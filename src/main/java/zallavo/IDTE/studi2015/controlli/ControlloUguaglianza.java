package zallavo.IDTE.studi2015.controlli;

import zallavo.IDTE.studi2015.beansModel.GericoModel;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.NonCoerenzaException;

import java.util.List;
import java.util.Map;

/**
 * Controllo di uguaglianza (CU, "CU*campo*x1*x2...%codice&..."): ogni x, valore di un campo del modello o
 * costante, e' uguale al valore del primo campo. Due valori numerici si confrontano come numeri.
 */
public class ControlloUguaglianza extends GericoControllo {

	private List<String> termini;

	public ControlloUguaglianza(String[] spec_ctrl, Map<String, GericoModel> componentiModel) throws NonCoerenzaException {
		super(spec_ctrl, componentiModel);
		termini = getToken();
		aggiungiCampo(termini.get(0));
		for (String termine : termini.subList(1, termini.size())) {
			// Terms that are not model codes stay constants, so a mistyped code is compared as
			// text and not rejected.
			if (componentiModel.containsKey(termine)) {
				aggiungiCampo(termine);
			}
		}
	}

	protected boolean controlla() {
		String valore = listaModel.get(0).getValue();
		for (String termine : termini.subList(1, termini.size())) {
			GericoModel gm = componentiModel.get(termine);
			if (!uguali(valore, (gm == null) ? termine : gm.getValue())) {
				return false;
			}
		}
		return true;
	}

	static boolean uguali(String a, String b) {
		try {
			// Example: "1.0" and "01" are equal. If either side is not a number (an empty value
			// included), the trimmed texts are compared, so "" equals "".
			return Double.parseDouble(a.trim()) == Double.parseDouble(b.trim());
		} catch (NumberFormatException e) {
			return a.trim().equals(b.trim());
		}
	}
}
