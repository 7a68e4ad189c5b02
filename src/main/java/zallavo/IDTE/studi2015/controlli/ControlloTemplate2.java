package zallavo.IDTE.studi2015.controlli;

import zallavo.IDTE.studi2015.beansModel.GericoModel;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.NonCoerenzaException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Controllo a modello con operatori algebrici (CT2, WT2: "CT2*+c1*x2*-c3_op_valore" o "..._op_+d1*xd2", poi
 * "%codice&..."), come WarningTemplate2: ogni operando e' un campo (anche una casella, che vale 1 o 0) o una
 * costante, preceduto da +, -, x o /; x e / legano prima di + e -. Le due espressioni si confrontano con op.
 */
public class ControlloTemplate2 extends GericoControllo {

	private List<String> operatori = new ArrayList<String>();

	private List<String> operandi = new ArrayList<String>();

	private String operatore;

	private List<String> operatori2 = new ArrayList<String>();

	private List<String> operandi2 = new ArrayList<String>();

	public ControlloTemplate2(String[] spec_ctrl, Map<String, GericoModel> componentiModel) throws NonCoerenzaException {
		super(spec_ctrl, componentiModel);
		String[] parti = ControlloTemplate.dividiEspressione(parteControllo);
		List<String> token = new ArrayList<String>(Arrays.asList(parti[0].split("\\*")));
		leggiEspressione(token.subList(1, token.size()), operatori, operandi);
		operatore = parti[1];
		try {
			// A constant becomes a single "+" term, so calcola treats both right-side forms alike.
			Double.parseDouble(parti[2]);
			operatori2.add("+");
			operandi2.add(parti[2]);
		} catch (NumberFormatException nfe) {
			leggiEspressione(Arrays.asList(parti[2].split("\\*")), operatori2, operandi2);
		}
	}

	private void leggiEspressione(List<String> token, List<String> operatori, List<String> operandi) throws NonCoerenzaException {
		for (String termine : token) {
			// Each term needs at least one character; an empty token, as from "**", makes
			// substring throw instead of NonCoerenzaException.
			String op = termine.substring(0, 1);
			String operando = termine.substring(1);
			if (!Arrays.asList("+", "-", "x", "/").contains(op)) {
				throw new NonCoerenzaException("Errore nell'uso degli operatori algebrici: " + specifica[0]);
			}
			// A model code is checked before the number reading, so a token that is both is taken
			// as a field.
			if (componentiModel.containsKey(operando)) {
				aggiungiCampo(operando);
			} else {
				try {
					Double.parseDouble(operando);
				} catch (NumberFormatException nfe) {
					throw new NonCoerenzaException("L'operando " + operando + " non e' un campo ne' un numero: " + specifica[0]);
				}
			}
			operatori.add(op);
			operandi.add(operando);
		}
	}

	private double valoreOperando(String operando) {
		GericoModel gm = componentiModel.get(operando);
		// This uses the same lookup order as leggiEspressione: a model key is always read as a
		// field.
		return (gm != null) ? valoreNumerico(gm) : Double.parseDouble(operando);
	}

	/**
	 * Somma dei termini; ogni termine e' un operando seguito dalle x e / che lo moltiplicano o dividono
	 * ("+2*x3*-4" da' 6 - 4 = 2).
	 */
	private double calcola(List<String> operatori, List<String> operandi) {
		double somma = 0;
		double termine = 0;
		for (int j = 0; j < operandi.size(); j++) {
			String op = operatori.get(j);
			double valore = valoreOperando(operandi.get(j));
			// On the first operand, x or / acts as +, since j is 0 and only "-" negates.
			if (j > 0 && op.equals("x")) {
				termine *= valore;
			} else if (j > 0 && op.equals("/")) {
				// A zero divisor gives Infinity or NaN, not an exception. With NaN every
				// comparison fails except !=.
				termine /= valore;
			} else {
				// A + or - operand closes the previous term; at j 0 this adds the initial 0.
				somma += termine;
				termine = op.equals("-") ? -valore : valore;
			}
		}
		return somma + termine;
	}

	protected boolean controlla() {
		return ControlloTemplate.confronta(calcola(operatori, operandi), operatore, calcola(operatori2, operandi2));
	}
}
