package zallavo.IDTE.studi2015.controlli;

import zallavo.IDTE.studi2015.beansModel.GericoModel;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.NonCoerenzaException;

import java.util.List;
import java.util.Map;

/**
 * Controllo a modello nei quadri multipli (CTQM, "CTQM*passo*+c1*-c2_op_valore%codice&...", con i codici del
 * primo quadro): la regola di ControlloTemplate e' rispettata in ciascuno dei quadri dichiarati; il quadro i
 * ha le righe dei codici spostate di i * passo.
 */
public class ControlloTemplateQM extends GericoControllo {

	private List<GericoControllo> controlliQuadri;

	public ControlloTemplateQM(String[] spec_ctrl, Map<String, GericoModel> componentiModel) throws NonCoerenzaException {
		super(spec_ctrl, componentiModel);
		// Each quadro gets its own CT control. Their codes go into campiControllati, but their
		// fields stay in the sub-controls and not in this listaModel.
		controlliQuadri = leggiControlliPerQuadro("CT");
	}

	protected boolean controlla() {
		return verificaNeiQuadri(controlliQuadri);
	}
}
