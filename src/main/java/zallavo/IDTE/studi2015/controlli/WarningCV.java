package zallavo.IDTE.studi2015.controlli;

import zallavo.IDTE.studi2015.beansModel.GericoModel;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.NonCoerenzaException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Warning sul costo del venduto (WCV, "WCV*+esistenze*-rimanenze*+acquisti...%codice&..."): il costo del
 * venduto, somma dei campi col loro segno, non deve essere negativo.
 */
public class WarningCV extends GericoControllo {

	/**
	 * Initialised before the constructor body runs, so the list already exists when the
	 * constructor hands it to aggiungiCampiConSegno.
	 */
	private List<String> segni = new ArrayList<String>();

	private List<GericoModel> campi;

	public WarningCV(String[] spec_ctrl, Map<String, GericoModel> componentiModel) throws NonCoerenzaException {
		super(spec_ctrl, componentiModel);
		campi = aggiungiCampiConSegno(getToken(), segni);
	}

	protected boolean controlla() {
		// Zero passes; only a strictly negative cost of goods sold fails.
		return sommaAlgebrica(campi, segni) >= 0;
	}
}
