/*
 * Checks template controls, conditional controls and checks on sums of amounts. A template is
 * written as signed terms joined by *, then a comparison between underscores, then the other side.
 * Each test verifies, changes a value with imposta and verifies the same controls again.
 */
package zallavo.IDTE.studi2015.controlli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static zallavo.IDTE.studi2015.controlli.CampiProva.assertErrato;

import org.junit.BeforeClass;
import org.junit.Test;

import zallavo.IDTE.studi2015.libreria.gerico.TipologieGravita;

/**
 * Controlli a modello, condizionati e sulle somme degli importi.
 */
public class ControlliTemplateTest {

	@BeforeClass
	public static void proprieta() throws Exception {
		CampiProva.caricaProprieta();
	}

	@Test
	public void template() throws Exception {
		CampiProva c = new CampiProva().numero("A00101", "10").numero("A00102", "4").numero("A00103", "6");
		// 10 - 4 = 6 <= 6 passes; with A00102 at 3, 10 - 3 = 7 > 6 fails.
		GericoControllo campi = c.controllo("CT*+A00101*-A00102_<=_+A00103%122&A00101&A00103");
		// 4 + 6 == 10 passes; with A00102 at 3, 3 + 6 = 9 fails, with ANOMALIA severity.
		GericoControllo costante = c.controllo("WT*+A00102*+A00103_==_10%122&A00102&A00103");
		// 10 - 4 = 6 > 6 is false, so the control fails; with A00102 at 3, 7 > 6 passes.
		GericoControllo condizionato = c.controllo("CTCC*+A00101*-A00102_>_+A00103%137&A00101*A00102&A00103");
		assertTrue(campi.verifica());
		assertTrue(costante.verifica());
		assertErrato(condizionato, "137", "A00101*A00102&A00103");
		c.imposta("A00102", "3");
		assertErrato(campi, "122", "A00101&A00103");
		assertErrato(costante, "122", "A00102&A00103");
		assertEquals(TipologieGravita.ANOMALIA, costante.getGravitaErrore());
		assertTrue(condizionato.verifica());
		// con tutti i campi vuoti il modello condizionato non si verifica
		c.imposta("A00101", "0").imposta("A00102", "0").imposta("A00103", "0");
		assertTrue(condizionato.verifica());
	}

	@Test
	public void templateConOperatoriAlgebrici() throws Exception {
		CampiProva c = new CampiProva().numero("A00101", "2").casella("A00201", "1").numero("A00301", "700");
		// x lega prima di +: 2 * 365 - 700 * 1 = 30
		GericoControllo giornate = c.controllo("CT2*+A00101*x365*-A00301*xA00201_==_30%139&A00101&A00301");
		// 700 / 2 = 350 is above 300 * 1, so it fails; with A00301 at 600, 300 <= 300 passes.
		GericoControllo quota = c.controllo("CT2*+A00301*/A00101_<=_+300*x1%139&A00301&A00101");
		assertTrue(giornate.verifica());
		assertErrato(quota, "139", "A00301&A00101");
		// Now 2 * 365 - 700 * 0 = 730, which is no longer 30.
		c.imposta("A00201", "0");
		assertErrato(giornate, "139", "A00101&A00301");
		c.imposta("A00301", "600");
		assertTrue(quota.verifica());
	}

	@Test
	public void condizionato() throws Exception {
		CampiProva c = new CampiProva().numero("A00101", "0").numero("A00102", "0").numero("A00103", "0");
		GericoControllo c2 = c.controllo("C2*A00101^CE*A00101^CE*A00102*A00103^%114&A00101&A00102*A00103");
		assertTrue(c2.verifica());
		// A00101 filled alone fails; filling A00103 as well makes it pass.
		c.imposta("A00101", "5");
		assertErrato(c2, "114", "A00101&A00102*A00103");
		c.imposta("A00103", "1");
		assertTrue(c2.verifica());
	}

	@Test
	public void sommeDegliImporti() throws Exception {
		CampiProva c = new CampiProva().importo("F00101", "5164570").importo("F00201", "0")
				.importo("F00901", "100").importo("F01001", "300");
		GericoControllo crp = c.controllo("CRP*+F00101*-F00201%148&F00101");
		GericoControllo wcv = c.controllo("WCV*+F00901*-F01001%521&F00901");
		// 5164570 - 0 fails CRP and 100 - 300 fails WCV; with F00201 at 1 and F01001 at 100, both
		// pass.
		assertErrato(crp, "148", "F00101");
		assertErrato(wcv, "521", "F00901");
		assertEquals(TipologieGravita.ANOMALIA, wcv.getGravitaErrore());
		c.imposta("F00201", "1").imposta("F01001", "100");
		assertTrue(crp.verifica());
		assertTrue(wcv.verifica());
	}
}
