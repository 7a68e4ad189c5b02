package zallavo.IDTE.studi2015.controlli;

import zallavo.IDTE.studi2015.beansModel.GericoModel;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.NonCoerenzaException;

import java.util.Map;
import java.util.StringTokenizer;

/**
 * Controllo condizionato (C2, W2: "C2*c1*c2^controllo se^controllo allora^%codice&..."): i due sottocontrolli
 * si costruiscono dalle loro specifiche, e il controllo allora si verifica solo se il controllo se e'
 * rispettato, come WarningCondizionato. I campi del primo segmento sono quelli controllati.
 */
public class ControlloCondizionato extends GericoControllo {

	private GericoControllo controlloSe;

	private GericoControllo controlloAllora;

	public ControlloCondizionato(String[] spec_ctrl, Map<String, GericoModel> componentiModel) throws NonCoerenzaException {
		super(spec_ctrl, componentiModel);
		// The segments are "C2*c1*c2", then the se control, then the allora control.
		StringTokenizer strTok = new StringTokenizer(parteControllo, "^");
		StringTokenizer strTok2 = new StringTokenizer(strTok.nextToken(), "*");
		// The first token is the type, not a field.
		strTok2.nextToken();
		while (strTok2.hasMoreTokens()) {
			aggiungiCampo(strTok2.nextToken());
		}
		// Counts the segments left after the first; at least two are needed, and any extras are
		// ignored.
		if (strTok.countTokens() < 2) {
			throw new NonCoerenzaException("Controllo condizionato senza condizione o conseguenza: " + spec_ctrl[0]);
		}
		controlloSe = costruisciControllo(strTok.nextToken());
		controlloAllora = costruisciControllo(strTok.nextToken());
	}

	protected boolean controlla() {
		// This is an implication: if se fails it passes, and allora is not evaluated.
		return !controlloSe.verifica() || controlloAllora.verifica();
	}
}
