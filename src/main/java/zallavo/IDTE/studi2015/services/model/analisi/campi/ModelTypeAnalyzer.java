package zallavo.IDTE.studi2015.services.model.analisi.campi;

import zallavo.IDTE.studi.libreria.xml.modello.v1.ElementoType;
import zallavo.IDTE.studi.libreria.xml.modello.v1.LegameType;
import zallavo.IDTE.studi.libreria.xml.modello.v1.ModelType;
import zallavo.IDTE.studi.libreria.xml.modello.v1.ParametroType;
import zallavo.IDTE.studi.libreria.xml.modello.v1.ValoriType;
import zallavo.IDTE.studi2015.libreria.gerico.legami.IdLegame;
import zallavo.IDTE.studi2015.services.binding.JaxbedXmlException;
import zallavo.IDTE.studi2015.services.binding.TagAnalyzer;
import zallavo.IDTE.studi2015.services.model.ModelService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Costruisce i model di una definizione di campo e li aggiunge a quelli del servizio: il legame
 * (id e parametri), le chiavi e i valori della lista, il file dei valori e la coppia min, max
 * (solo se il modello le da' entrambe) vengono da legame e valori.
 */
public class ModelTypeAnalyzer implements TagAnalyzer<ModelService> {

	@Override
	public void analyze(ModelService helper, String fieldName, Object parent, Object element, int index) throws JaxbedXmlException {
		ModelType modelType = (ModelType) element;

		IdLegame idLegame = null;
		Map<String, String> argomentiMap = new HashMap<String, String>();
		LegameType legame = modelType.getLegame();
		if (legame != null) {
			// An unknown id throws IllegalArgumentException from valueOf. It is outside the try
			// below, so it is not wrapped in JaxbedXmlException.
			idLegame = IdLegame.valueOf(legame.getId());
			for (ParametroType parametro : legame.getParametro()) {
				// With a repeated parameter name, the last value wins.
				argomentiMap.put(parametro.getNome(), parametro.getValore());
			}
		}

		// Parallel lists: the key and value of one element share an index.
		List<String> argomentiKeys = new ArrayList<String>();
		List<String> argomentiValues = new ArrayList<String>();
		// Without valori, fileValori and valoriMinMax stay null, while the key and value lists
		// stay empty rather than null.
		String fileValori = null;
		List<String> valoriMinMax = null;
		ValoriType valori = modelType.getValori();
		if (valori != null) {
			for (ElementoType elemento : valori.getElemento()) {
				argomentiKeys.add(elemento.getChiave());
				argomentiValues.add(elemento.getValore());
			}
			fileValori = valori.getFile();
			// With only one bound, valoriMinMax stays null, so the builder gets no range at all.
			if (valori.getMin() != null && valori.getMax() != null)
				valoriMinMax = Arrays.asList(valori.getMin(), valori.getMax());
		}

		try {
			helper.getHashcampi().putAll(helper.getCostruttoreBeanModel().costruisciGericoModel(helper, modelType.getId(),
					modelType.getCodice(), modelType.getDescrizione(), modelType.getFormato(), modelType.getLunghezza(),
					idLegame, argomentiMap, argomentiKeys, argomentiValues, fileValori, valoriMinMax,
					modelType.getTrasferimento()));
		} catch (Exception e) {
			// Any builder failure ends the whole analysis at this field.
			throw new JaxbedXmlException(e);
		}
	}
}
