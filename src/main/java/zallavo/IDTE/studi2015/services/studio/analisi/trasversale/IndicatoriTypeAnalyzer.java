/*
 * Copies the model's coherence and normality indicators into the StudioDiSettore held by the
 * StudioService, creating one Indicatore for each index element. analyze passes each section to
 * aggiungiIndicatori. That method builds the indicator with its flags, fills its three formula
 * lists through aggiungiFormule, adds its metadata and then appends it, so model order is kept.
 * Items are appended and never replaced, so analysing the same element twice duplicates them.
 */
package zallavo.IDTE.studi2015.services.studio.analisi.trasversale;

import zallavo.IDTE.studi.libreria.xml.modello.v1.FormulaIndiceType;
import zallavo.IDTE.studi.libreria.xml.modello.v1.IndicatoriType;
import zallavo.IDTE.studi.libreria.xml.modello.v1.IndiceType;
import zallavo.IDTE.studi.libreria.xml.modello.v1.ListaIndiciType;
import zallavo.IDTE.studi.libreria.xml.modello.v1.MetaDataType;
import zallavo.IDTE.studi2015.libreria.gerico.studio.indicatori.FormulaIndicatore;
import zallavo.IDTE.studi2015.libreria.gerico.studio.indicatori.Indicatore;
import zallavo.IDTE.studi2015.libreria.gerico.studio.indicatori.MetaData;
import zallavo.IDTE.studi2015.services.binding.JaxbedXmlException;
import zallavo.IDTE.studi2015.services.binding.TagAnalyzer;
import zallavo.IDTE.studi2015.services.studio.StudioService;

import java.util.List;

/**
 * Copia gli indicatori di coerenza e di normalita' del modello nelle due liste dello
 * StudioDiSettore, con formule e metadati nell'ordine del modello.
 */
public class IndicatoriTypeAnalyzer implements TagAnalyzer<StudioService> {

	@Override
	public void analyze(StudioService helper, String fieldName, Object parent, Object element, int index) throws JaxbedXmlException {
		IndicatoriType indicatoriType = (IndicatoriType) element;
		aggiungiIndicatori(indicatoriType.getCoerenza(), helper.getStudioDiSettore().getListaIndicatoriCoerenza());
		aggiungiIndicatori(indicatoriType.getNormalita(), helper.getStudioDiSettore().getListaIndicatoriNormalita());
	}

	private void aggiungiIndicatori(ListaIndiciType listaIndiciType, List<Indicatore> listaIndicatori) {
		// A model with no coherence section, or no normality section, adds nothing to that list.
		if (listaIndiciType == null)
			return;
		for (IndiceType indice : listaIndiciType.getIndice()) {
			Indicatore indicatore = new Indicatore(indice.getNome(), indice.getDescrizione(), indice.getMRSeCalcolabile(),
					indice.getNormaleSeIndeterminato(), indice.getNormaleSeNonCalcolabile());
			// Calculation, coherence and greater-revenue formulas go into three separate lists of
			// the indicator, each kept in model order.
			aggiungiFormule(indice.getFormulaCalcolo(), indicatore.getListaFormuleCalcolo());
			aggiungiFormule(indice.getFormulaCoerenza(), indicatore.getListaFormuleCoerenza());
			aggiungiFormule(indice.getFormulaMR(), indicatore.getListaFormuleMaggiorRicavo());
			for (MetaDataType metaData : indice.getMetaData()) {
				indicatore.getListaMetaData().add(new MetaData(metaData.getName(), metaData.getValue()));
			}
			// The indicator is appended only after its formulas and metadata are filled.
			listaIndicatori.add(indicatore);
		}
	}

	/**
	 * Each formula keeps its name, model and coefficient exactly as the model gives them.
	 */
	private void aggiungiFormule(List<FormulaIndiceType> formule, List<FormulaIndicatore> listaFormule) {
		for (FormulaIndiceType formula : formule) {
			listaFormule.add(new FormulaIndicatore(formula.getNome(), formula.getModello(), formula.getCoeff()));
		}
	}
}
