package zallavo.IDTE.studi2015.controlli;

import zallavo.IDTE.studi2015.beansModel.GericoModel;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieGravita;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.NonCoerenzaException;
import zallavo.IDTE.studi2015.telematico.parametri.libreria.gerico.UtilityGerico;

import java.util.Map;

/**
 * Warning sulle riduzioni per gli apprendisti (WRID, errore 666), come WarningPopUpRiduzioniApprendisti: se il
 * campo degli apprendisti dello studio (getCampoApprendista di telematico.parametri UtilityGerico per CodiceStudio) e'
 * compilato, deve esserlo anche X00101. Passa per gli studi senza quel campo. La gravita' e' scarto confermabile.
 */
public class WarningPopUpRiduzioniApprendisti extends GericoControllo {

	public WarningPopUpRiduzioniApprendisti(String[] spec_ctrl, Map<String, GericoModel> componentiModel) throws NonCoerenzaException {
		super(spec_ctrl, componentiModel);
		// Set after super(...), so it replaces any code that construction produced.
		codiceErrore = "666";
	}

	protected boolean controlla() {
		GericoModel codiceStudio = componentiModel.get("CodiceStudio");
		String codiceApprendisti = (codiceStudio == null) ? null : UtilityGerico.getCampoApprendista(codiceStudio.getValue());
		GericoModel apprendisti = (codiceApprendisti == null) ? null : componentiModel.get(codiceApprendisti);
		GericoModel riduzioni = componentiModel.get("X00101");
		// No study code, a study without an apprentice field, or either field absent from the
		// model all make the check pass.
		if (apprendisti == null || riduzioni == null) {
			return true;
		}
		// Fails only when apprentices are non-zero and X00101 is zero.
		return valoreNumerico(apprendisti) == 0 || valoreNumerico(riduzioni) != 0;
	}

	protected TipologieGravita gravitaSeErrato() {
		return TipologieGravita.SCARTO_CONFERMABILE;
	}
}
