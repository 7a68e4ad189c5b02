package zallavo.IDTE.studi2015.controlli;

import zallavo.IDTE.studi2015.beansModel.GericoModel;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.NonCoerenzaException;

import java.util.List;
import java.util.Map;

/**
 * Controllo del numero dei quadri multipli (CNQMO, "CNQMO*passo*c1*c2...%codice&..."): come
 * ControlloNQuadriMultipliQMInAND, ma un quadro e' compilato se almeno uno dei campi elencati lo e'.
 */
public class ControlloNQuadriMultipliQMInOR extends ControlloNQuadriMultipliQMInAND {

	public ControlloNQuadriMultipliQMInOR(String[] spec_ctrl, Map<String, GericoModel> componentiModel) throws NonCoerenzaException {
		super(spec_ctrl, componentiModel);
	}

	/**
	 * A quadro counts as soon as one listed field is filled, so this count is never lower than the
	 * AND count on the same fields.
	 */
	protected boolean isCompilato(List<GericoModel> quadro) {
		return almenoUnoCompilato(quadro);
	}
}
