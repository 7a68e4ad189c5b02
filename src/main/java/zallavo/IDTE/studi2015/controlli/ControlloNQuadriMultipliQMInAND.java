package zallavo.IDTE.studi2015.controlli;

import zallavo.IDTE.studi2015.beansModel.GericoModel;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.NonCoerenzaException;

import java.util.List;
import java.util.Map;

/**
 * Controllo del numero dei quadri multipli (CNQMA, "CNQMA*passo*c1*c2...%codice&...", con i codici del primo
 * quadro): il numero dichiarato nel campo lettera+00001 e' uguale al numero dei quadri del modello che hanno
 * compilati tutti i campi elencati.
 */
public class ControlloNQuadriMultipliQMInAND extends GericoControllo {

	private List<List<GericoModel>> quadri;

	public ControlloNQuadriMultipliQMInAND(String[] spec_ctrl, Map<String, GericoModel> componentiModel) throws NonCoerenzaException {
		super(spec_ctrl, componentiModel);
		quadri = leggiCampiPerQuadro();
	}

	protected boolean controlla() {
		int compilati = 0;
		// Counts every quadro the model has, not only the declared ones, so a filled quadro beyond
		// the declared number makes the check fail.
		for (List<GericoModel> quadro : quadri) {
			if (isCompilato(quadro)) {
				compilati++;
			}
		}
		// The cast drops decimals: a declared 2.7 is compared as 2.
		return compilati == (int) valoreNumerico(campoNumeroQuadri);
	}

	protected boolean isCompilato(List<GericoModel> quadro) {
		return tuttiCompilati(quadro);
	}
}
