package zallavo.IDTE.studi2015.services.model;

import zallavo.IDTE.studi2015.beansModel.GericoModel;
import zallavo.IDTE.studi2015.libreria.gerico.legami.IdLegame;

import java.util.List;
import java.util.Map;

/**
 * Costruttore dei model di una definizione di campo del modello dello studio: restituisce i model
 * per codice (di solito uno; l'importo con segno ne da' due).
 *
 * @param <S> il servizio che da' il contesto della costruzione
 */
public interface CostruttoreBeanModel<S> {

	/**
	 * The keys are field codes. ModelService merges them with putAll, so a code that is already
	 * present replaces the earlier model. Any exception is wrapped by the caller.
	 */
	public Map<String, GericoModel> costruisciGericoModel(S servizio, String id, String codice, String descrizione,
			String formato, Integer lunghezza, IdLegame idLegame, Map<String, String> argomentiMap,
			List<String> argomentiKeys, List<String> argomentiValues, String fileValori,
			List<String> valoriMinMax, String trasferimento) throws Exception;
}
