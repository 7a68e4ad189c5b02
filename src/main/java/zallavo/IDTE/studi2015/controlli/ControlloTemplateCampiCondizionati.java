package zallavo.IDTE.studi2015.controlli;

import zallavo.IDTE.studi2015.beansModel.GericoModel;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.NonCoerenzaException;

import java.util.Map;

/**
 * Controllo a modello sui campi compilati (CTCC, WTCC): la regola di ControlloTemplate, verificata solo se
 * almeno uno dei suoi campi e' compilato; con tutti i campi vuoti il controllo e' rispettato.
 */
public class ControlloTemplateCampiCondizionati extends ControlloTemplate {

	public ControlloTemplateCampiCondizionati(String[] spec_ctrl, Map<String, GericoModel> componentiModel) throws NonCoerenzaException {
		super(spec_ctrl, componentiModel);
	}

	protected boolean controlla() {
		// listaModel holds the fields of both sides, so a filled field on the right side alone
		// also brings the rule into play.
		return !almenoUnoCompilato(listaModel) || super.controlla();
	}
}
