/*
 * Stores on the ModelService the maximum number of multiple forms, read from the form elements
 * during the quadri analysis that ModelService requests before the campi analysis.
 */
package zallavo.IDTE.studi2015.services.model.analisi.quadri;

import zallavo.IDTE.studi.libreria.xml.modello.v1.FormType;
import zallavo.IDTE.studi2015.services.binding.JaxbedXmlException;
import zallavo.IDTE.studi2015.services.binding.TagAnalyzer;
import zallavo.IDTE.studi2015.services.model.ModelService;

/**
 * Prende dal quadro che lo dichiara il numero massimo dei quadri multipli.
 */
public class FormTypeAnalyzer implements TagAnalyzer<ModelService> {

	@Override
	public void analyze(ModelService helper, String fieldName, Object parent, Object element, int index) throws JaxbedXmlException {
		FormType formType = (FormType) element;
		// Forms without the attribute leave the stored value unchanged, so it stays 0 unless some
		// form declares it; if several forms declare it, the last one analysed wins.
		if (formType.getNumeroMaxQuadriMultipli() != null)
			helper.setNumeroMaxQuadriMultipli(formType.getNumeroMaxQuadriMultipli().intValue());
	}
}
