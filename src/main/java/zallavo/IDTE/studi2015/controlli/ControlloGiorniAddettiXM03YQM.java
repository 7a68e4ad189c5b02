package zallavo.IDTE.studi2015.controlli;

import zallavo.IDTE.studi2015.beansModel.GericoModel;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.NonCoerenzaException;

import java.util.List;
import java.util.Map;

/**
 * Controllo delle giornate degli addetti nei quadri multipli (CGAXM03YQM, "CGAXM03YQM*passo*addetti*giornate%codice&...",
 * con i codici del primo quadro): in ciascuno dei quadri dichiarati le giornate non superano 365 per addetto.
 */
public class ControlloGiorniAddettiXM03YQM extends GericoControllo {

	private List<List<GericoModel>> quadri;

	public ControlloGiorniAddettiXM03YQM(String[] spec_ctrl, Map<String, GericoModel> componentiModel) throws NonCoerenzaException {
		super(spec_ctrl, componentiModel);
		quadri = leggiCampiPerQuadro();
		// leggiCampiPerQuadro keeps the codes in spec order, so index 0 is the addetti field and
		// index 1 the giornate field; any other count is a spec error.
		if (quadri.get(0).size() != 2) {
			throw new NonCoerenzaException("Attesi i campi degli addetti e delle giornate: " + spec_ctrl[0]);
		}
	}

	protected boolean controlla() {
		int numero = numeroQuadri(campoNumeroQuadri, quadri.size());
		for (int i = 0; i < numero; i++) {
			List<GericoModel> quadro = quadri.get(i);
			// Example: 2 addetti allow up to 730 giornate. 0 addetti allow only 0 giornate, and
			// empty fields read as 0.
			if (valoreNumerico(quadro.get(1)) > 365 * valoreNumerico(quadro.get(0))) {
				return false;
			}
		}
		return true;
	}
}
