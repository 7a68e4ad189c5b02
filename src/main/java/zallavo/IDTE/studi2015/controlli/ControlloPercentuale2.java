package zallavo.IDTE.studi2015.controlli;

import zallavo.IDTE.studi2015.beansModel.GericoModel;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.NonCoerenzaException;

import java.util.Map;

/**
 * Controllo delle percentuali parziali (CP2, "CP2*p1*p2...%codice&..."): la somma delle percentuali elencate
 * non deve superare 100.
 */
public class ControlloPercentuale2 extends GericoControllo {

	public ControlloPercentuale2(String[] spec_ctrl, Map<String, GericoModel> componentiModel) throws NonCoerenzaException {
		super(spec_ctrl, componentiModel);
		aggiungiCampi(getToken());
	}

	protected boolean controlla() {
		double somma = 0;
		for (GericoModel gm : listaModel) {
			somma += valoreNumerico(gm);
		}
		// Empty fields count as 0, so an all-empty block passes. A negative value lowers the sum.
		return somma <= 100;
	}
}
