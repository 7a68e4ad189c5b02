package zallavo.IDTE.studi2015.controlli;

import zallavo.IDTE.studi2015.beansModel.GericoModel;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.NonCoerenzaException;

import java.util.Map;

/**
 * Warning sull'aliquota IVA (WIVA, "WIVA*c1*...*c6%509&..."), come WarningIVA: solo se il primo campo vale "0",
 * con sei campi l'aliquota e' (c4 + c5 - c6) / (c2 + c3) * 100, con cinque (c4 - c5) / (c2 + c3) * 100. Fuori
 * da 0..20, o non calcolabile, da' l'errore 509; pari a 0 da' l'errore 510. Con altri numeri di campi passa.
 */
public class WarningIVA extends GericoControllo {

	public WarningIVA(String[] spec_ctrl, Map<String, GericoModel> componentiModel) throws NonCoerenzaException {
		super(spec_ctrl, componentiModel);
		aggiungiCampi(getToken());
	}

	private double valore(int indice) {
		return valoreNumerico(listaModel.get(indice));
	}

	protected boolean controlla() {
		// Reset to 509 on every run so an earlier 510 does not carry over; only the zero-rate
		// branch switches it.
		codiceErrore = "509";
		// Indexes up to 4 or 5 are read below, so any other field count skips the check.
		if ((listaModel.size() != 5 && listaModel.size() != 6) || !listaModel.get(0).getValue().equals("0")) {
			return true;
		}
		double imposta = valore(3) - valore(4);
		if (listaModel.size() == 6) {
			imposta = valore(3) + valore(4) - valore(5);
		}
		// Example with five fields: c4 = 20, c5 = 2, c2 + c3 = 100 gives 18, which passes. A zero
		// denominator yields NaN or Infinity, rejected below.
		double aliquota = imposta / (valore(1) + valore(2)) * 100;
		if (aliquota > 20 || aliquota < 0 || Double.isNaN(aliquota) || Double.isInfinite(aliquota)) {
			return false;
		}
		if (aliquota == 0) {
			codiceErrore = "510";
			return false;
		}
		return true;
	}
}
