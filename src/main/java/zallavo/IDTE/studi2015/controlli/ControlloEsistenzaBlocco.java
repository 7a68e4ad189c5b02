package zallavo.IDTE.studi2015.controlli;

import zallavo.IDTE.studi2015.beansModel.GericoModel;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.NonCoerenzaException;

import java.util.Map;

/**
 * Controllo di esistenza di un blocco (CEB, "CEB*c1*c2...%codice&..."): passa se tutti i campi del blocco
 * sono compilati.
 */
public class ControlloEsistenzaBlocco extends GericoControllo {

	public ControlloEsistenzaBlocco(String[] spec_ctrl, Map<String, GericoModel> componentiModel) throws NonCoerenzaException {
		super(spec_ctrl, componentiModel);
		aggiungiCampi(getToken());
	}

	protected boolean controlla() {
		// A single empty field fails the block, e.g. c1 filled and c2 empty.
		return tuttiCompilati(listaModel);
	}
}
