package zallavo.IDTE.studi2015.controlli;

import zallavo.IDTE.studi2015.beansModel.GericoModel;
import zallavo.IDTE.studi2015.resources.caricamento.CaricatoreRisorsaException;
import zallavo.IDTE.studi2015.resources.caricamento.territorialita.CaricatoreComuneProvinciaRegione;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.NonCoerenzaException;

import java.util.Map;

/**
 * Controllo del comune (CCR, "CCR*comune*provincia[*regione]%codice&..."): se il codice catastale del comune
 * e' compilato, deve essere nell'elenco dei comuni di CaricatoreComuneProvinciaRegione (lo stesso del calcolo),
 * e i campi che seguono devono avere la sigla della sua provincia e il codice della sua regione.
 */
public class ControlloComuneRegione extends GericoControllo {

	private final CaricatoreComuneProvinciaRegione comuni = new CaricatoreComuneProvinciaRegione();

	public ControlloComuneRegione(String[] spec_ctrl, Map<String, GericoModel> componentiModel) throws NonCoerenzaException {
		super(spec_ctrl, componentiModel);
		aggiungiCampi(getToken());
		if (listaModel.size() > 3) {
			throw new NonCoerenzaException("Troppi campi nel controllo del comune: " + spec_ctrl[0]);
		}
		try {
			comuni.getSiglaProvincia("");
		} catch (CaricatoreRisorsaException e) {
			throw new NonCoerenzaException("Elenco dei comuni illeggibile: " + e.getMessage());
		}
	}

	protected boolean controlla() {
		GericoModel comune = listaModel.get(0);
		if (comune.isDefaultValue()) {
			return true;
		}
		String[] voce;
		try {
			voce = new String[] { null, comuni.getSiglaProvincia(comune.getValue()), comuni.getCodiceRegione(comune.getValue()) };
		} catch (CaricatoreRisorsaException e) {
			// l'elenco e' gia' stato caricato dal costruttore
			return false;
		}
		if (voce[1] == null) {
			return false;
		}
		for (int j = 1; j < listaModel.size(); j++) {
			if (!ControlloUguaglianza.uguali(voce[j], listaModel.get(j).getValue())) {
				return false;
			}
		}
		return true;
	}
}
