package zallavo.IDTE.studi2015.controlli;

import zallavo.IDTE.studi2015.beansModel.GericoModel;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.NonCoerenzaException;

import java.util.Map;

/**
 * Controllo di esistenza (CE, WE: "CE*c1*c2...%codice&..."): passa se almeno uno dei campi elencati e'
 * compilato, come WarningEsistenza.
 */
public class ControlloEsistenza extends GericoControllo {

	public ControlloEsistenza(String[] spec_ctrl, Map<String, GericoModel> componentiModel) throws NonCoerenzaException {
		super(spec_ctrl, componentiModel);
		aggiungiCampi(getToken());
	}

	protected boolean controlla() {
		// An example: c1 empty and c2 filled passes.
		return almenoUnoCompilato(listaModel);
	}
}
