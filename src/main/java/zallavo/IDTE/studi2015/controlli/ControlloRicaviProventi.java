package zallavo.IDTE.studi2015.controlli;

import zallavo.IDTE.studi2015.beansModel.GericoModel;
import zallavo.IDTE.studi2015.beansModel.ValutaNumericModel;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.NonCoerenzaException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Controllo dei ricavi e proventi (CRP, "CRP*+c1*-c2...%codice&..."): la somma dei campi col loro segno non
 * supera 5.164.569 euro (10 miliardi di lire), o 10.000.000 se gli importi non sono in euro, come
 * WarningRicaviProventi. Il limite e' compreso.
 */
public class ControlloRicaviProventi extends GericoControllo {

	private List<String> segni = new ArrayList<String>();

	private List<GericoModel> campi;

	public ControlloRicaviProventi(String[] spec_ctrl, Map<String, GericoModel> componentiModel) throws NonCoerenzaException {
		super(spec_ctrl, componentiModel);
		campi = aggiungiCampiConSegno(getToken(), segni);
	}

	protected boolean controlla() {
		double somma = sommaAlgebrica(campi, segni);
		// flagEuro is static and read on every check, so the limit follows its current value, not
		// the one at construction.
		return ValutaNumericModel.flagEuro ? somma <= 5164569.00 : somma <= 10000000;
	}
}
