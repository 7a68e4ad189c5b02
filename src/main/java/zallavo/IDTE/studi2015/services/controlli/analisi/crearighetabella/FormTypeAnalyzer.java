package zallavo.IDTE.studi2015.services.controlli.analisi.crearighetabella;

import zallavo.IDTE.studi.libreria.xml.modello.v1.FormType;
import zallavo.IDTE.studi2015.services.binding.JaxbedXmlException;
import zallavo.IDTE.studi2015.services.binding.TagAnalyzer;
import zallavo.IDTE.studi2015.services.controlli.ControlliService;

/**
 * All'inizio di ogni quadro azzera il titolo e annota se il quadro e' multiplo ("M") o no (""),
 * per le righe dei controlli che seguono.
 */
public class FormTypeAnalyzer implements TagAnalyzer<ControlliService> {

	@Override
	public void analyze(ControlliService helper, String fieldName, Object parent, Object element, int index) throws JaxbedXmlException {
		FormType formType = (FormType) element;
		// Cleared so that a title from the previous form is not carried into this form's rows.
		helper.setCurrentFormTitoloTab("");
		// A missing multiplo is stored as "", so the third slot of a specification is never null.
		helper.setCurrentFormSpecificaSeMultiplo(formType.getMultiplo() == null ? "" : formType.getMultiplo());
	}
}
