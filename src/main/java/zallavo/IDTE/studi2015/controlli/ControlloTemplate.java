package zallavo.IDTE.studi2015.controlli;

import zallavo.IDTE.studi2015.beansModel.GericoModel;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.NonCoerenzaException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Controllo a modello (CT, WT: "CT*+c1*-c2_op_valore" o "CT*+c1*-c2_op_+d1*-d2", poi "%codice&..."): la somma
 * dei campi col loro segno confrontata, con op tra minore, minore o uguale, maggiore, maggiore o uguale, uguale (==) e diverso (!=), con la costante o con la
 * somma dei campi a destra, come WarningTemplate.
 */
public class ControlloTemplate extends GericoControllo {

	private List<String> segni = new ArrayList<String>();

	private List<GericoModel> campi;

	private String operatore;

	private double valore;

	private List<String> segni2 = new ArrayList<String>();

	private List<GericoModel> campi2 = new ArrayList<GericoModel>();

	public ControlloTemplate(String[] spec_ctrl, Map<String, GericoModel> componentiModel) throws NonCoerenzaException {
		super(spec_ctrl, componentiModel);
		String[] parti = dividiEspressione(parteControllo);
		// Token 0 is the type and is skipped.
		List<String> token = new ArrayList<String>(Arrays.asList(parti[0].split("\\*")));
		campi = aggiungiCampiConSegno(token.subList(1, token.size()), segni);
		operatore = parti[1];
		try {
			// A right side that parses as a number is a constant; otherwise it is read as signed
			// fields.
			valore = Double.parseDouble(parti[2]);
		} catch (NumberFormatException nfe) {
			campi2 = aggiungiCampiConSegno(Arrays.asList(parti[2].split("\\*")), segni2);
		}
	}

	protected boolean controlla() {
		// campi2 is empty only when the right side is a constant, since a field right side adds at
		// least one field or throws.
		double confronto = campi2.isEmpty() ? valore : sommaAlgebrica(campi2, segni2);
		return confronta(sommaAlgebrica(campi, segni), operatore, confronto);
	}

	/**
	 * Le tre parti "sinistra_op_destra" della regola.
	 * @throws NonCoerenzaException se le parti non sono tre o l'operatore relazionale non e' ammesso
	 */
	static String[] dividiEspressione(String parteControllo) throws NonCoerenzaException {
		String[] parti = parteControllo.split("_");
		// split drops trailing empty strings, so "x_<_" yields two parts and is rejected. An '_'
		// inside a side also breaks the count of three.
		if (parti.length != 3 || !Arrays.asList("<", "<=", ">", ">=", "==", "!=").contains(parti[1])) {
			throw new NonCoerenzaException("Errore nell'operatore relazionale: " + parteControllo);
		}
		return parti;
	}

	static boolean confronta(double a, String operatore, double b) {
		if (operatore.equals("<"))
			return a < b;
		if (operatore.equals("<="))
			return a <= b;
		if (operatore.equals(">"))
			return a > b;
		if (operatore.equals(">="))
			return a >= b;
		// This is exact double equality, with no tolerance.
		if (operatore.equals("=="))
			return a == b;
		// Any other operator falls through to !=; dividiEspressione admits only the six listed.
		return a != b;
	}
}
