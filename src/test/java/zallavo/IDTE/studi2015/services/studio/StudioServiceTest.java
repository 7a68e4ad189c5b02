/*
 * Loads the WM01U study model from its data folder through StudioService and checks its identity,
 * base path and the coherence and normality indicators it holds. It also checks how
 * generaPathCompleto resolves paths against the model folder, and that a study code without a
 * model throws FileNotFoundException. creaWM01U is public and static so the model and controls
 * tests build the same study.
 */
package zallavo.IDTE.studi2015.services.studio;

import static org.junit.Assert.assertEquals;

import java.io.FileNotFoundException;

import org.junit.BeforeClass;
import org.junit.Test;

import zallavo.IDTE.studi2015.libreria.gerico.TipoReddito;
import zallavo.IDTE.studi2015.libreria.gerico.studio.StudioDiSettore;
import zallavo.IDTE.studi2015.libreria.gerico.studio.indicatori.Indicatore;
import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.telematico.parametri.modelSession.ChiaveStudio;

/**
 * Il modello di uno studio letto dalla sua cartella, e la risoluzione dei percorsi relativi.
 */
public class StudioServiceTest {

	/**
	 * Package of the v1 model XML classes, passed with every study key.
	 */
	public static final String PACKAGE_V1 = "zallavo.IDTE.studi.libreria.xml.modello.v1";

	@BeforeClass
	public static void inizializzaPercorsi() {
		new SystemPath();
	}

	public static StudioService creaWM01U() throws Exception {
		return StudioService.creaStudioService(new ChiaveStudio("RSSMRA80A01H501U", 2015, "471100", "01", "WM01U"), PACKAGE_V1);
	}

	@Test
	public void caricaIlModelloDelloStudio() throws Exception {
		StudioService studioService = creaWM01U();
		assertEquals("WM01U", studioService.getCodiceStudio());
		assertEquals(TipoReddito.IMPRESA, studioService.getTipoReddito());
		assertEquals(2015, studioService.getAnnoDecorrenza());
		// The data folder, the study code in lower case and a trailing slash.
		assertEquals(SystemPath.GERICO_DATI + "wm01u/", studioService.getXmlBasePath());

		StudioDiSettore studio = studioService.getStudioDiSettore();
		assertEquals(2, studio.getListaIndicatoriCoerenza().size());
		// Indicators come back in model order: Ricarico first among coherence ones, VbsNE first
		// among normality ones.
		Indicatore ricarico = studio.getListaIndicatoriCoerenza().get(0);
		assertEquals("Ricarico", ricarico.getNome());
		assertEquals("750", ricarico.getListaFormuleCoerenza().get(1).getModello());
		assertEquals("metadata.coerenza.nonCoerenteSeMaggioreDiIndMax", ricarico.getListaMetaData().get(0).getName());
		Indicatore vbs = studio.getListaIndicatoriNormalita().get(0);
		assertEquals("VbsNE", vbs.getNome());
		assertEquals("2013_01_740", vbs.getListaFormuleCalcolo().get(0).getNome());
		// The same coefficient file name the normality tests pass to LettoreCoeffNE; the flags are
		// strings, and an unset one is null.
		assertEquals("ne_coeffammbenine", vbs.getListaFormuleMaggiorRicavo().get(1).getCoeff());
		assertEquals("true", vbs.getMRSeCalcolabile());
		assertEquals(null, vbs.getNormaleSeIndeterminato());
	}

	@Test
	public void risolveIPercorsiRelativiAllaCartellaDelModello() {
		String base = "/finanze/IDTE/studi2015/risorse/dati/wm01u/";
		// ".." climbs one folder, "." stays in the base, and a leading "/" ignores the base.
		assertEquals("/finanze/IDTE/studi2015/risorse/dati/provincie.txt", StudioService.generaPathCompleto(base, "../provincie.txt"));
		assertEquals(base + "tipologie.txt", StudioService.generaPathCompleto(base, "./tipologie.txt"));
		assertEquals("/altro/file.txt", StudioService.generaPathCompleto(base, "/altro/file.txt"));
	}

	@Test(expected = FileNotFoundException.class)
	public void unoStudioSenzaModelloNonSiCrea() throws Exception {
		StudioService.creaStudioService(new ChiaveStudio("RSSMRA80A01H501U", 2015, "471100", "01", "ZZ99U"), PACKAGE_V1);
	}
}
