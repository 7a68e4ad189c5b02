package zallavo.IDTE.studi2015.controlli;

import zallavo.IDTE.studi2015.beansModel.GericoModel;
import zallavo.IDTE.studi2015.common.CkPartitaIva;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.NonCoerenzaException;

import java.util.Map;

/**
 * Controllo del codice fiscale in entrambe le forme (CFF, "CFF*c1...%codice&..."): ogni campo elencato, se
 * compilato, e' un codice fiscale di persona fisica valido o uno numerico di 11 cifre valido (CkPartitaIva).
 */
public class ControlloCFF extends ControlloCF {

	public ControlloCFF(String[] spec_ctrl, Map<String, GericoModel> componentiModel) throws NonCoerenzaException {
		super(spec_ctrl, componentiModel);
	}

	protected boolean isValido(String codiceFiscale) {
		// 11 characters go only to CkPartitaIva; any other length must pass the 16-character
		// check, so 13 fails.
		if (codiceFiscale.length() == 11) {
			return new CkPartitaIva().controlPartIva(codiceFiscale);
		}
		return super.isValido(codiceFiscale);
	}
}
