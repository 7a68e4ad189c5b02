package zallavo.IDTE.studi2015.controlli.building.costruttori;

import zallavo.IDTE.studi2015.beansModel.GericoModel;
import zallavo.IDTE.studi2015.controlli.GericoControllo;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.NonCoerenzaException;

import java.util.Map;

/**
 * Costruisce il controllo descritto da una specifica sui campi del modello.
 */
public interface CostruttoreControllo {

	/**
	 * Implementations return the control for spec_ctrl over the fields in componentiModel, or
	 * throw NonCoerenzaException.
	 */
	GericoControllo costruisci(String[] spec_ctrl, Map<String, GericoModel> componentiModel) throws NonCoerenzaException;
}
