package zallavo.IDTE.studi2015.controlli;

import zallavo.IDTE.studi2015.beansModel.GericoModel;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.NonCoerenzaException;

import java.util.List;
import java.util.Map;

/**
 * Controllo condizionato nei quadri multipli (C2QM..., "C2QM*passo*c1^controllo se^controllo allora^%codice&...",
 * con i codici del primo quadro): la regola di ControlloCondizionato e' rispettata in ciascuno dei quadri
 * dichiarati; il quadro i ha le righe dei codici spostate di i * passo.
 */
public class ControlloCondizionatoSingoloQM extends GericoControllo {

	private List<GericoControllo> controlliQuadri;

	public ControlloCondizionatoSingoloQM(String[] spec_ctrl, Map<String, GericoModel> componentiModel) throws NonCoerenzaException {
		super(spec_ctrl, componentiModel);
		// The per-quadro sub-controls are built once, as type "C2".
		controlliQuadri = leggiControlliPerQuadro("C2");
	}

	protected boolean controlla() {
		return verificaNeiQuadri(controlliQuadri);
	}
}
