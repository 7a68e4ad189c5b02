package zallavo.IDTE.studi2015.services.studio;

import zallavo.IDTE.studi2015.libreria.gerico.TipoReddito;
import zallavo.IDTE.studi2015.libreria.gerico.studio.StudioDiSettore;
import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.libreria.xml.io.LettoreJAXBXml;
import zallavo.IDTE.studi2015.services.binding.JaxbedXmlAnalysisService;
import zallavo.IDTE.studi2015.services.binding.JaxbedXmlException;
import zallavo.IDTE.studi2015.telematico.parametri.modelSession.ChiaveStudio;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.xml.bind.JAXBException;

/**
 * Il modello XML di uno studio, letto dalla risorsa GERICO_DATI + cs + "/" + cs + "_modello.xml"
 * (cs = codice studio in minuscolo) e analizzato con gli analyzer di
 * services.studio.analisi.trasversale: ne tiene la radice, per i servizi dei campi e dei controlli,
 * e lo StudioDiSettore (codice, tipologia di reddito, anno di decorrenza, indicatori).
 */
public class StudioService {

	public static final String PACKAGE_ANALYZER_TRASVERSALE = "zallavo.IDTE.studi2015.services.studio.analisi.trasversale";
	private static final String SUFFISSO_FILE_MODELLO = "_modello.xml";

	private final String mJaxbPackage;
	private final String mXmlBasePath;
	private final StudioDiSettore mStudioDiSettore = new StudioDiSettore();
	private Object mModello;

	private StudioService(String jaxbPackage, String xmlBasePath) {
		this.mJaxbPackage = jaxbPackage;
		this.mXmlBasePath = xmlBasePath;
	}

	/**
	 * Legge il modello dello studio della chiave con il contesto JAXB indicato e lo analizza; un
	 * modello assente solleva FileNotFoundException.
	 */
	public static StudioService creaStudioService(ChiaveStudio chiave, String jaxbPackage) throws IOException, JAXBException, JaxbedXmlException {
		// Example: " WM01U" gives "wm01u", so the model is read from GERICO_DATI +
		// "wm01u/wm01u_modello.xml".
		String cs = chiave.getCodiceStudio().trim().toLowerCase();
		StudioService studioService = new StudioService(jaxbPackage, SystemPath.GERICO_DATI + cs + "/");
		String fileModello = studioService.getXmlBasePath() + cs + SUFFISSO_FILE_MODELLO;
		// A null root is treated like a missing file.
		studioService.mModello = new LettoreJAXBXml().unmarshRootElement(jaxbPackage, fileModello);
		if (studioService.mModello == null)
			throw new FileNotFoundException("Modello dello studio non trovato: " + fileModello);
		// Runs after mModello is assigned, because the analyzers fill mStudioDiSettore from the
		// model.
		new JaxbedXmlAnalysisService<StudioService>().analizza(studioService, jaxbPackage, studioService.mModello, PACKAGE_ANALYZER_TRASVERSALE);
		return studioService;
	}

	/**
	 * Unisce un percorso relativo alla cartella base risolvendo "." e ".."; un percorso che inizia
	 * con "/" resta com'e'. Esempio: ("/d/wm01u/", "../provincie.txt") da' "/d/provincie.txt".
	 */
	public static String generaPathCompleto(String xmlBasePath, String percorsoRelativo) {
		if (percorsoRelativo.startsWith(SystemPath.FILE_SEPARATOR_JAR))
			return percorsoRelativo;
		Deque<String> parti = new ArrayDeque<String>();
		// Doubled separators give empty parts, which are skipped below like ".".
		for (String parte : (xmlBasePath + percorsoRelativo).split(SystemPath.FILE_SEPARATOR_JAR)) {
			if (parte.equals("..")) {
				// pollLast on an empty deque returns null, so ".." past the root is dropped.
				// Example: ("/a/", "../../b") gives "/b".
				parti.pollLast();
			} else if (!parte.isEmpty() && !parte.equals(".")) {
				parti.addLast(parte);
			}
		}
		StringBuilder sbPercorso = new StringBuilder();
		for (String parte : parti) {
			// The result always starts with the separator and loses any trailing one. If every
			// part is consumed, it is "".
			sbPercorso.append(SystemPath.FILE_SEPARATOR_JAR).append(parte);
		}
		return sbPercorso.toString();
	}

	/** La cartella del modello dello studio, con "/" finale. */
	public String getXmlBasePath() {
		return mXmlBasePath;
	}

	public String getJaxbPackage() {
		return mJaxbPackage;
	}

	/** La radice del modello come letta da JAXB. */
	public Object getModello() {
		return mModello;
	}

	public StudioDiSettore getStudioDiSettore() {
		return mStudioDiSettore;
	}

	public String getCodiceStudio() {
		return mStudioDiSettore.getCodiceStudio();
	}

	public void setCodiceStudio(String codiceStudio) {
		mStudioDiSettore.setCodiceStudio(codiceStudio);
	}

	public TipoReddito getTipoReddito() {
		return mStudioDiSettore.getTipoReddito();
	}

	/** 1 impresa, 2 lavoro autonomo; altri valori sollevano IllegalArgumentException. */
	public void initDaTipologiaReddito(int tipologiaReddito) {
		mStudioDiSettore.setTipoReddito(TipoReddito.impostaTipologia(tipologiaReddito));
	}

	public int getAnnoDecorrenza() {
		return mStudioDiSettore.getAnnoDecorrenza();
	}

	public void setAnnoDecorrenza(int annoDecorrenza) {
		mStudioDiSettore.setAnnoDecorrenza(annoDecorrenza);
	}
}
