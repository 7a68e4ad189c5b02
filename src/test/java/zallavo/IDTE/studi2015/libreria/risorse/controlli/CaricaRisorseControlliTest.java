/*
 * Loads the control definitions into ApplicationContext and checks that each listed error code has
 * an entry with the expected type and message. Path, application name and general properties are
 * set first, in that order, before CaricaRisorseControlli.caricaRisorse runs.
 */
package zallavo.IDTE.studi2015.libreria.risorse.controlli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.Map;

import org.junit.Test;

import zallavo.IDTE.studi2015.libreria.beans.ProprietaControlloBean;
import zallavo.IDTE.studi2015.libreria.common.ApplicationContext;
import zallavo.IDTE.studi2015.libreria.gerico.Applicazioni;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieControlli;
import zallavo.IDTE.studi2015.libreria.io.SystemPath;

public class CaricaRisorseControlliTest {

	/** I codici errore che il codice solleva (ModSettore, ConfrontoDichiaratoCalcolato, beansModel, record U). */
	private static final String[] CODICI = { "011", "012", "016", "020", "022", "024", "162", "163", "164", "165",
			"166", "167", "168", "169", "170", "171", "172", "185", "186", "187", "188", "189", "190", "191", "192",
			"193", "194", "195", "405", "407", "408", "410", "411", "421", "434", "435", "800", "802", "803", "804",
			"810", "813", "814", "816", "817", "818", "902", "907", "960", "967", "968", "969", "970", "971", "972",
			"973", "974", "975", "976", "977", "978", "979", "980", "005", "013", "106", "112", "122", "179", "180",
			"806", "807", "808", "809", "811", "812", "908", "961", "962", "964" };

	@Test
	public void caricaLeProprietaNelContesto() throws Exception {
		new SystemPath();
		ApplicationContext.setNomeApplicazione(Applicazioni.TELEMATICOGERICO);
		ApplicationContext.impostaProprietaGenerali();
		new CaricaRisorseControlli().caricaRisorse();

		Map<String, ProprietaControlloBean> mappa = ApplicationContext.getMappaProprietaControlli();
		for (String codice : CODICI) {
			// Keys carry a leading 8 before the three-digit code; the code is passed as the
			// assertion message, so a missing entry is named in the failure.
			assertNotNull(codice, mappa.get("8" + codice));
		}
		assertEquals(TipologieControlli.CONTROLLO_BLOCCANTE, mappa.get("8907").getTipologia());
		assertEquals(TipologieControlli.CONTROLLO_BLOCCANTE, mappa.get("8902").getTipologia());
		assertEquals(TipologieControlli.CONTROLLO_FORMALE, mappa.get("8011").getTipologia());
		assertEquals(TipologieControlli.CONTROLLO_CONFRONTO_DICHIARAZIONE, mappa.get("8407").getTipologia());
		// The message keeps its ## placeholder as loaded.
		assertEquals("Il campo ## non e' numerico", mappa.get("8011").getMessaggio());
	}
}
