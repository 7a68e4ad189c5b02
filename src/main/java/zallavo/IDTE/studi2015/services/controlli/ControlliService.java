package zallavo.IDTE.studi2015.services.controlli;

import zallavo.IDTE.studi2015.services.binding.JaxbedXmlAnalysisService;
import zallavo.IDTE.studi2015.services.binding.JaxbedXmlException;
import zallavo.IDTE.studi2015.services.model.ModelService;
import zallavo.IDTE.studi2015.services.studio.StudioService;

import java.util.ArrayList;
import java.util.List;

/**
 * Le specifiche dei controlli del modello dello studio, raccolte con gli analyzer di
 * analisi.crearighetabella nell'ordine del modello. Ogni specifica e' {riga, nome del quadro,
 * "M" se il quadro e' multiplo o "", tipo record}, la forma che ManagerCostruzione costruisce; la
 * riga e' "CODICE*campo...%codiceErrore&descrizione...".
 */
public class ControlliService {

	/**
	 * Analyzer classes are looked up under this package name, so moving them means changing this
	 * constant.
	 */
	public static final String PACKAGE_ANALYZER_CREA_RIGHE_TABELLA = "zallavo.IDTE.studi2015.services.controlli.analisi.crearighetabella";

	private final ModelService mModelService;
	private final List<String[]> mListaSpecificheControlli = new ArrayList<String[]>();
	/**
	 * Set by FormTypeAnalyzer at each form and read by the control rows that follow it. Meaningful
	 * only while the constructor's analysis runs.
	 */
	private String mCurrentFormTitoloTab;
	private String mCurrentFormSpecificaSeMultiplo;

	public ControlliService(ModelService modelService) throws JaxbedXmlException {
		this.mModelService = modelService;
		StudioService studioService = modelService.getStudioService();
		// Analyzers call back into this object before the constructor returns.
		// mListaSpecificheControlli is already built then, because field initializers run before
		// this body.
		new JaxbedXmlAnalysisService<ControlliService>().analizza(this, studioService.getJaxbPackage(), studioService.getModello(),
				PACKAGE_ANALYZER_CREA_RIGHE_TABELLA);
	}

	public ModelService getModelService() {
		return mModelService;
	}

	/**
	 * The live list: analyzers append to it, and callers see any later change.
	 */
	public List<String[]> getListaSpecificheControlli() {
		return mListaSpecificheControlli;
	}

	public String getCurrentFormTitoloTab() {
		return mCurrentFormTitoloTab;
	}

	public void setCurrentFormTitoloTab(String currentFormTitoloTab) {
		this.mCurrentFormTitoloTab = currentFormTitoloTab;
	}

	public String getCurrentFormSpecificaSeMultiplo() {
		return mCurrentFormSpecificaSeMultiplo;
	}

	public void setCurrentFormSpecificaSeMultiplo(String currentFormSpecificaSeMultiplo) {
		this.mCurrentFormSpecificaSeMultiplo = currentFormSpecificaSeMultiplo;
	}
}
