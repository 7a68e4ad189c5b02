package zallavo.IDTE.studi2015.services.model;

import zallavo.IDTE.studi2015.beansModel.GericoModel;
import zallavo.IDTE.studi2015.beansModel.building.CostruttoreBeanModelStandard;
import zallavo.IDTE.studi2015.services.binding.JaxbedXmlAnalysisService;
import zallavo.IDTE.studi2015.services.binding.JaxbedXmlException;
import zallavo.IDTE.studi2015.services.studio.StudioService;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * I model dei campi di una posizione, costruiti con CostruttoreBeanModelStandard dalle definizioni
 * del modello dello studio. Il modello si percorre due volte: prima i quadri (analisi.quadri: il
 * numero massimo dei quadri multipli, che serve al campo legato), poi le definizioni dei campi
 * (analisi.campi), nell'ordine del modello.
 */
public class ModelService {

	public static final String PACKAGE_ANALYZER_QUADRI = "zallavo.IDTE.studi2015.services.model.analisi.quadri";
	public static final String PACKAGE_ANALYZER_CAMPI = "zallavo.IDTE.studi2015.services.model.analisi.campi";

	private final StudioService mStudioService;
	private final CostruttoreBeanModel<ModelService> mCostruttoreBeanModel = new CostruttoreBeanModelStandard();
	/**
	 * Insertion order follows the definitions. A repeated code replaces the value but keeps the
	 * position of its first insertion.
	 */
	private final Map<String, GericoModel> mHashcampi = new LinkedHashMap<String, GericoModel>();
	private int mNumeroMaxQuadriMultipli;

	public ModelService(StudioService studioService) throws JaxbedXmlException {
		this.mStudioService = studioService;
		// Quadri must come before campi, so that the maximum number of multiple forms is known
		// when the linked field is built. Fields are initialized before these callbacks.
		new JaxbedXmlAnalysisService<ModelService>().analizza(this, studioService.getJaxbPackage(), studioService.getModello(),
				PACKAGE_ANALYZER_QUADRI, PACKAGE_ANALYZER_CAMPI);
	}

	/** I model dei campi per codice, nell'ordine delle definizioni. */
	public Map<String, GericoModel> getHashcampi() {
		return mHashcampi;
	}

	public CostruttoreBeanModel<ModelService> getCostruttoreBeanModel() {
		return mCostruttoreBeanModel;
	}

	public StudioService getStudioService() {
		return mStudioService;
	}

	public String getCodiceStudio() {
		return mStudioService.getCodiceStudio();
	}

	/** Il numero massimo dei quadri multipli dichiarato dal quadro multiplo; 0 se non ce n'e'. */
	public int getNumeroMaxQuadriMultipli() {
		// Stays 0 if no form declares it. If several forms declare it, the last one in model order
		// wins.
		return mNumeroMaxQuadriMultipli;
	}

	public void setNumeroMaxQuadriMultipli(int numeroMaxQuadriMultipli) {
		this.mNumeroMaxQuadriMultipli = numeroMaxQuadriMultipli;
	}
}
