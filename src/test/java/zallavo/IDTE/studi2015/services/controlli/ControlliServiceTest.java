/*
 * Builds one ControlliService over the WM01U model for the whole class and checks the control
 * specifications it collects, then turns each one into a GericoControllo through
 * ManagerCostruzione and runs a percentage control. The setup prepares paths, then the application
 * name and general properties, then the control resources, and last the model service over the
 * WM01U study. Values set on fields stay in the shared model for any later test.
 */
package zallavo.IDTE.studi2015.services.controlli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import zallavo.IDTE.studi2015.beansModel.GericoModel;
import zallavo.IDTE.studi2015.controlli.GericoControllo;
import zallavo.IDTE.studi2015.controlli.building.ManagerCostruzione;
import zallavo.IDTE.studi2015.libreria.common.ApplicationContext;
import zallavo.IDTE.studi2015.libreria.gerico.Applicazioni;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieControlli;
import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.libreria.risorse.controlli.CaricaRisorseControlli;
import zallavo.IDTE.studi2015.services.model.ModelService;
import zallavo.IDTE.studi2015.services.studio.StudioServiceTest;

/**
 * Le specifiche dei controlli CE e CP del modello WM01U: campo singolo, intervallo ed elenco,
 * nel quadro semplice e in quello multiplo.
 */
public class ControlliServiceTest {

	/**
	 * Shared by both tests and built once in the class setup.
	 */
	private static ControlliService controlliService;

	@BeforeClass
	public static void creaControlliService() throws Exception {
		new SystemPath();
		ApplicationContext.setNomeApplicazione(Applicazioni.TELEMATICOGERICO);
		ApplicationContext.impostaProprietaGenerali();
		new CaricaRisorseControlli().caricaRisorse();
		controlliService = new ControlliService(new ModelService(StudioServiceTest.creaWM01U()));
	}

	@Test
	public void raccoglieLeSpecificheDeiControlliDelModello() {
		String quadroA = "Quadro A - Personale addetto all'attivita'";
		String quadroB = "Quadro B - Unita' locali destinate all'attivita' di vendita";
		String quadroD = "Quadro D - Elementi specifici dell'attivita'";
		String quadroE = "Quadro E - Modalita' di espletamento dell'attivita'";
		// Each specification is four strings: the coded rule, the section title, "M" for a
		// multiple section or empty, and "T". The rule holds the type CE or CP, the fields after
		// each "*", the error code after "%" and the labels after each "&", as in the CP rule with
		// %131 whose control reports code 131 below.
		List<List<String>> attese = Arrays.asList(
				Arrays.asList("CE*A00101%104&Dipendenti a tempo pieno", quadroA, "", "T"),
				Arrays.asList("CE*B00401%104&B04", quadroB, "M", "T"),
				Arrays.asList("CE*B00301*B00401*B00501*B00601%105&B03&B06", quadroB, "M", "T"),
				Arrays.asList("CP*D01401*D01501*D01601*D01701*D01801*D01901*D02001*D02101*D02301*D02401*D02801*D02901*D03201%131&D14&D32", quadroD, "", "T"),
				Arrays.asList("CP*D01401*D01501*D01601%132&D14&D15&D16", quadroD, "", "T"),
				Arrays.asList("CE*E00501*E00701%113&E05&E07", quadroE, "", "T"));
		List<List<String>> specifiche = new ArrayList<List<String>>();
		// Arrays compare by identity, so each is turned into a list before the ordered comparison.
		for (String[] specifica : controlliService.getListaSpecificheControlli()) {
			specifiche.add(Arrays.asList(specifica));
		}
		assertEquals(attese, specifiche);
	}

	@Test
	public void managerCostruzioneNeFaIControlliConLaTipologiaDelCodice() throws Exception {
		Map<String, GericoModel> campi = controlliService.getModelService().getHashcampi();
		List<GericoControllo> controlli = new ArrayList<GericoControllo>();
		for (String[] specifica : controlliService.getListaSpecificheControlli()) {
			GericoControllo controllo = new ManagerCostruzione().costruisci(specifica, campi);
			assertEquals(TipologieControlli.CONTROLLO_BLOCCANTE, controllo.getTipologiaControllo());
			controlli.add(controllo);
		}
		// The third specification, CE over four B fields, yields a ControlloEsistenza.
		assertEquals("ControlloEsistenza", controlli.get(2).getClass().getSimpleName());
		GericoControllo percentuali = controlli.get(3);
		assertEquals("ControlloPercentuale", percentuali.getClass().getSimpleName());
		// The same control object fails and then passes, so verifica reads the current field
		// values each time it runs.
		campi.get("D02401").setValue("60");
		assertFalse(percentuali.verifica());
		assertEquals("131", percentuali.getCodiceErrore());
		campi.get("D02901").setValue("40");
		assertTrue(percentuali.verifica());
	}
}
