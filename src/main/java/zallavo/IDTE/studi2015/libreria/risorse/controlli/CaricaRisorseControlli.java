package zallavo.IDTE.studi2015.libreria.risorse.controlli;

import zallavo.IDTE.studi2015.libreria.beans.ProprietaControlloBean;
import zallavo.IDTE.studi2015.libreria.common.ApplicationContext;
import zallavo.IDTE.studi2015.libreria.gerico.Applicazioni;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieControlli;
import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.libreria.risorse.CaricaRisorseException;
import zallavo.IDTE.studi2015.libreria.risorse.CaricatoreRisorseProperty;
import zallavo.IDTE.studi2015.libreria.xml.controlli.ControlloType;
import zallavo.IDTE.studi2015.libreria.xml.controlli.NomeType;
import zallavo.IDTE.studi2015.libreria.xml.controlli.ProprietaControlliType;
import zallavo.IDTE.studi2015.libreria.xml.io.LettoreJAXBXml;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.JAXBElement;

/**
 * Carica le proprieta' dei controlli da SystemPath.FILE_PROPRIETA_CONTROLLO_XML
 * (proprietacontrolli.xml) nell'ApplicationContext. Formato:
 * <pre>
 * &lt;proprietaControlli xmlns="http://www.sds.it/proprietacontrolli/"&gt;
 *   &lt;controllo codice="407" tipologia="CONTROLLO_CONFRONTO_DICHIARAZIONE"
 *       messaggio="Il campo ## ..." applicazioni="gerico telematicogerico"/&gt;
 * &lt;/proprietaControlli&gt;
 * </pre>
 * codice e' il codice errore di tre cifre; la chiave nella mappa e' "8"+codice, come nei record
 * diagnostici. tipologia e' il nome di una TipologieControlli. Nel messaggio i segnaposto ##, @@,
 * $$, &amp;&amp;, %% prendono, nell'ordine, i gruppi dei campi errati. applicazioni elenca i nomi
 * NomeType a cui il controllo si applica: si caricano i controlli senza applicazioni e quelli che
 * nominano l'applicazione dell'ApplicationContext (tutti, se questa non e' impostata). Con due
 * voci caricate per lo stesso codice vale l'ultima; una tipologia sconosciuta solleva
 * IllegalArgumentException.
 */
public class CaricaRisorseControlli implements CaricatoreRisorseProperty<Object, Map<String, ProprietaControlloBean>> {

	/**
	 * JAXB context path. It must name the package holding this file's ObjectFactory, otherwise the
	 * proprietaControlli root cannot be resolved.
	 */
	private static final String PACKAGE_JAXB = "zallavo.IDTE.studi2015.libreria.xml.controlli";

	/**
	 * Stays null until caricaRisorse completes. It is then replaced as a whole and never changed
	 * in place.
	 */
	private Map<String, ProprietaControlloBean> mMappaProprietaControlli;

	/**
	 * Nessun parametro: il file e l'applicazione vengono da SystemPath e ApplicationContext.
	 */
	public void setParam(Object... p) {
	}

	/**
	 * Any read or unmarshalling failure is wrapped in CaricaRisorseException. A null root counts
	 * as a missing resource.
	 */
	public void caricaRisorse() throws CaricaRisorseException {
		JAXBElement<?> radice;
		try {
			radice = new LettoreJAXBXml().unmarshRootElement(PACKAGE_JAXB, SystemPath.FILE_PROPRIETA_CONTROLLO_XML,
					ProprietaControlliType.class);
		} catch (Exception e) {
			throw new CaricaRisorseException(e);
		}
		if (radice == null) {
			throw new CaricaRisorseException("Risorsa non trovata: " + SystemPath.FILE_PROPRIETA_CONTROLLO_XML);
		}

		// A null application means no filter: every controllo is loaded.
		Applicazioni applicazione = ApplicationContext.getNomeApplicazione();
		Map<String, ProprietaControlloBean> mappa = new HashMap<String, ProprietaControlloBean>();
		for (ControlloType controllo : ((ProprietaControlliType) radice.getValue()).getControllo()) {
			// Short-circuit matters here. NomeType.valueOf runs only when both the application and
			// the list are present, and it throws IllegalArgumentException if the Applicazioni
			// name has no NomeType of the same name.
			if (applicazione == null || controllo.getApplicazioni().isEmpty()
					|| controllo.getApplicazioni().contains(NomeType.valueOf(applicazione.name()))) {
				// Codice "407" gives key "8407". A later entry with the same codice overwrites the
				// earlier one.
				mappa.put("8" + controllo.getCodice(), new ProprietaControlloBean(controllo.getMessaggio(),
						TipologieControlli.valueOf(controllo.getTipologia())));
			}
		}
		// The map is built locally and published only after the loop. If a tipologia is unknown,
		// the previous map stays in both the field and ApplicationContext.
		mMappaProprietaControlli = mappa;
		ApplicationContext.setMappaProprietaControlli(mappa);
	}

	/**
	 * Returns null before the first successful caricaRisorse.
	 */
	public Map<String, ProprietaControlloBean> getResult() {
		return mMappaProprietaControlli;
	}
}
