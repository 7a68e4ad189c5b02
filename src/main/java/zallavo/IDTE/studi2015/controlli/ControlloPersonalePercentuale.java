package zallavo.IDTE.studi2015.controlli;

import zallavo.IDTE.studi2015.beansModel.GericoModel;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.NonCoerenzaException;

import java.util.Map;

/**
 * Controllo della percentuale del personale (CPP, "CPP*a1*a2...*perc%codice&..."): se almeno uno dei campi del
 * personale (tutti tranne l'ultimo) e' compilato, deve esserlo anche l'ultimo, come WarningPersonaleContabile.
 * Il campo controllato e' l'ultimo.
 */
public class ControlloPersonalePercentuale extends GericoControllo {

	public ControlloPersonalePercentuale(String[] spec_ctrl, Map<String, GericoModel> componentiModel) throws NonCoerenzaException {
		super(spec_ctrl, componentiModel);
		aggiungiCampi(getToken());
		// Only the last code stays in campiControllati, so the error points at the percentage
		// field. listaModel still holds every field, which controlla needs.
		campiControllati.subList(0, campiControllati.size() - 1).clear();
	}

	protected boolean controlla() {
		// The spec needs at least one field. With none, ultimo is -1 and subList throws.
		int ultimo = listaModel.size() - 1;
		return !almenoUnoCompilato(listaModel.subList(0, ultimo)) || !listaModel.get(ultimo).isDefaultValue();
	}
}
