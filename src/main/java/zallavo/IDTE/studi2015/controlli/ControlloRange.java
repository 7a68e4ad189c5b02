package zallavo.IDTE.studi2015.controlli;

import zallavo.IDTE.studi2015.beansModel.GericoModel;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.NonCoerenzaException;

import java.util.List;
import java.util.Map;

/**
 * Controllo dell'intervallo (CR, "CR*campo*min*max%codice&..."): il valore del campo e' tra min e max, estremi
 * compresi. Solo il primo token e' un campo.
 */
public class ControlloRange extends GericoControllo {

	private double minimo;

	private double massimo;

	public ControlloRange(String[] spec_ctrl, Map<String, GericoModel> componentiModel) throws NonCoerenzaException {
		super(spec_ctrl, componentiModel);
		List<String> token = getToken();
		// Only the first token is looked up in the model; the other two must be numbers.
		aggiungiCampo(token.get(0));
		try {
			minimo = Double.parseDouble(token.get(1));
			massimo = Double.parseDouble(token.get(2));
		} catch (RuntimeException e) {
			throw new NonCoerenzaException("Estremi dell'intervallo errati: " + spec_ctrl[0]);
		}
	}

	protected boolean controlla() {
		double valore = valoreNumerico(listaModel.get(0));
		// If min is greater than max, no value can pass.
		return valore >= minimo && valore <= massimo;
	}
}
