package zallavo.IDTE.studi2015.controlli;

import zallavo.IDTE.studi2015.beansModel.GericoModel;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.NonCoerenzaException;

import java.util.Map;

/**
 * Controllo di non esistenza di un blocco (CNEB, "CNEB*c1*c2...%codice&..."): passa se nessuno dei campi del
 * blocco e' compilato.
 */
public class ControlloNonEsistenzaBlocco extends GericoControllo {

	public ControlloNonEsistenzaBlocco(String[] spec_ctrl, Map<String, GericoModel> componentiModel) throws NonCoerenzaException {
		super(spec_ctrl, componentiModel);
		aggiungiCampi(getToken());
	}

	protected boolean controlla() {
		// With no fields listed almenoUnoCompilato is false, so the check always passes.
		return !almenoUnoCompilato(listaModel);
	}
}
