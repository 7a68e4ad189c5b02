package zallavo.IDTE.studi2015.controlli;

import zallavo.IDTE.studi2015.beansModel.GericoModel;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.NonCoerenzaException;

import java.util.List;
import java.util.Map;

/**
 * Controllo di esistenza nei quadri multipli (CEQM..., WEQM...: "CEQMO*passo*c1*c2...%codice&...", con i codici
 * del primo quadro; il quadro i ha le righe spostate di i * passo), come WarningEsistenzaSingoloQM: CEQMO e
 * WEQMO passano se almeno un campo e' compilato in uno dei quadri dichiarati, gli altri se uno dei quadri
 * dichiarati ha tutti i campi compilati. Il numero dei quadri e' nel campo lettera+00001; senza quadri
 * dichiarati il controllo non e' rispettato.
 */
public class ControlloEsistenzaSingoloQM extends GericoControllo {

	private List<List<GericoModel>> quadri;

	private boolean inOR;

	public ControlloEsistenzaSingoloQM(String[] spec_ctrl, Map<String, GericoModel> componentiModel) throws NonCoerenzaException {
		super(spec_ctrl, componentiModel);
		quadri = leggiCampiPerQuadro();
		// Only CEQMO and WEQMO are OR; every other type requires a whole quadro to be filled.
		inOR = tipo.equals("CEQMO") || tipo.equals("WEQMO");
	}

	protected boolean controlla() {
		// Only the first numero quadri are examined. With 0 the loop does not run and the control
		// fails.
		int numero = numeroQuadri(campoNumeroQuadri, quadri.size());
		for (int i = 0; i < numero; i++) {
			// One quadro is enough: with AND, quadro 0 half filled and quadro 1 complete passes.
			if (inOR ? almenoUnoCompilato(quadri.get(i)) : tuttiCompilati(quadri.get(i))) {
				return true;
			}
		}
		return false;
	}
}
