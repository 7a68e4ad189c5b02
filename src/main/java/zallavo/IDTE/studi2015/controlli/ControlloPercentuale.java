package zallavo.IDTE.studi2015.controlli;

import zallavo.IDTE.studi2015.beansModel.GericoModel;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.NonCoerenzaException;

import java.util.Map;

/**
 * Controllo delle percentuali (CP, WP: "CP*p1*p2...%codice&..."): se almeno una percentuale e' compilata, la
 * somma delle percentuali elencate deve essere 100.
 */
public class ControlloPercentuale extends GericoControllo {

	public ControlloPercentuale(String[] spec_ctrl, Map<String, GericoModel> componentiModel) throws NonCoerenzaException {
		super(spec_ctrl, componentiModel);
		aggiungiCampi(getToken());
	}

	protected boolean controlla() {
		double somma = 0;
		for (GericoModel gm : listaModel) {
			somma += valoreNumerico(gm);
		}
		// The sum is compared exactly as a double, with no tolerance. With all fields empty the
		// check passes whatever the sum.
		return !almenoUnoCompilato(listaModel) || somma == 100;
	}
}
