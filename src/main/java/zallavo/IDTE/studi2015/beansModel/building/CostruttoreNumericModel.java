/*
 * Picks the numeric model for a field. A field bound to a link gets a range from 0 to a maximum
 * taken from the model service. An unbound field gets a range when a min and max pair is given,
 * and a default numeric model otherwise.
 */
package zallavo.IDTE.studi2015.beansModel.building;

import zallavo.IDTE.studi2015.beansModel.DefaultNumericModel;
import zallavo.IDTE.studi2015.beansModel.GericoModel;
import zallavo.IDTE.studi2015.beansModel.RangeNumericModel;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieRecord;
import zallavo.IDTE.studi2015.libreria.gerico.legami.IdLegame;
import zallavo.IDTE.studi2015.services.model.ModelService;

import java.util.List;
import java.util.Map;

public class CostruttoreNumericModel {

	public CostruttoreNumericModel() {
		super();
	}

	public GericoModel costruisciNumericModel(final ModelService modelService,
			final String id, final String codice, final String descrizione,
			final Integer lunghezza, final IdLegame idLegame,
			final Map<String, String> argomentiMap, 
			final List<String> valoriMinMax,
			final TipologieRecord tipoRecord) 
	{
		// A link takes precedence: valoriMinMax is ignored whenever idLegame is set.
		if (idLegame != null) {
			switch (idLegame) {
			case NumeroComplessivoQuadriMultipli:
				final int maxValue = modelService.getNumeroMaxQuadriMultipli();
				return new RangeNumericModel(id, codice, descrizione, lunghezza, 0L,
						maxValue, tipoRecord);
			// Any link other than NumeroComplessivoQuadriMultipli is rejected.
			default:
				throw new IllegalArgumentException(
						"CostruttoreNumericModel, casistica non prevista per il legame "
								+ idLegame.name() + " del campo (id) " + id);
			}
		} else {
			if(valoriMinMax == null) {
				return new DefaultNumericModel(id, codice, descrizione, lunghezza, tipoRecord);
			} else if(valoriMinMax.size() == 2) {
				final String szValoreMin = valoriMinMax.get(0);
				final String szValoreMax = valoriMinMax.get(1);
				// Base-10 parsing; text that is not a whole number throws NumberFormatException to
				// the caller.
				final int valoreMin = Integer.parseInt(szValoreMin, 10);
				final int valoreMax = Integer.parseInt(szValoreMax, 10);
				return new RangeNumericModel(id, codice, descrizione, lunghezza, valoreMin, valoreMax, tipoRecord);
			} else {
				throw new IllegalArgumentException(
						"CostruttoreNumericModel, casistica non prevista" +
						" per piu' coppie di valori min e max " +
						" del campo (id) " + id);
			}
		}
	}

}
