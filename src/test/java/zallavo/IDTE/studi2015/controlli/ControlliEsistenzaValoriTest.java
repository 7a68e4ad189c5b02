/*
 * Builds single controls from specification strings and checks when verifica passes and what a
 * failed control reports: its error code, its severity and its groups of wrong fields. In every
 * specification here, the code after % and the &-separated groups after it are the ones
 * assertErrato expects back. After the controls are built, imposta changes values and the same
 * controls are verified again.
 */
package zallavo.IDTE.studi2015.controlli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static zallavo.IDTE.studi2015.controlli.CampiProva.assertErrato;

import org.junit.BeforeClass;
import org.junit.Test;

import zallavo.IDTE.studi2015.libreria.gerico.TipologieGravita;

/**
 * Controlli di esistenza, percentuali, intervalli, uguaglianze, codici fiscali e comune.
 */
public class ControlliEsistenzaValoriTest {

	@BeforeClass
	public static void proprieta() throws Exception {
		CampiProva.caricaProprieta();
	}

	@Test
	public void esistenza() throws Exception {
		// A value of zero counts as empty: CE fails with both fields at 0 and passes once A00102
		// is 3.
		CampiProva c = new CampiProva().numero("A00101", "0").numero("A00102", "0");
		GericoControllo ce = c.controllo("CE*A00101*A00102%101&A00101");
		GericoControllo we = c.controllo("WE*A00101*A00102%112&A00101*A00102");
		GericoControllo ceb = c.controllo("CEB*A00101*A00102%123&A00101*A00102");
		GericoControllo cneb = c.controllo("CNEB*A00101*A00102%117&A00101*A00102");
		// CE reports only its first group, A00101, although it names two fields.
		assertErrato(ce, "101", "A00101");
		assertEquals(TipologieGravita.SCARTO_CONFERMABILE, ce.getGravitaErrore());
		// WE fails on the same values, but with ANOMALIA severity.
		assertErrato(we, "112", "A00101*A00102");
		assertEquals(TipologieGravita.ANOMALIA, we.getGravitaErrore());
		assertErrato(ceb, "123", "A00101*A00102");
		assertTrue(cneb.verifica());

		c.imposta("A00102", "3");
		assertTrue(ce.verifica());
		// A control that passes reports ASSENTE, not the severity of its earlier failure.
		assertEquals(TipologieGravita.ASSENTE, ce.getGravitaErrore());
		assertErrato(ceb, "123", "A00101*A00102");
		// With only one field filled, CEB and CNEB both fail; CEB passes once both fields are
		// filled.
		assertErrato(cneb, "117", "A00101*A00102");
		c.imposta("A00101", "1");
		assertTrue(ceb.verifica());
	}

	@Test
	public void percentuali() throws Exception {
		CampiProva c = new CampiProva().numero("A00201", "0").numero("A00202", "0").numero("A00301", "0");
		GericoControllo cp = c.controllo("CP*A00201*A00202%102&A00201&A00202");
		GericoControllo cp2 = c.controllo("CP2*A00201*A00202%118&A00201*A00202");
		GericoControllo cpcs = c.controllo("CPCS*A00201%107&A00201");
		GericoControllo cpp = c.controllo("CPP*A00301*A00201%106&A00301&A00201");
		assertTrue(cp.verifica());
		// The two values now sum to 90, so CP fails and CP2 passes; at 60 and 40 CP passes, and at
		// 60 and 50 CP2 fails.
		c.imposta("A00201", "60").imposta("A00202", "30");
		assertErrato(cp, "102", "A00201&A00202");
		assertTrue(cp2.verifica());
		c.imposta("A00202", "40");
		assertTrue(cp.verifica());
		c.imposta("A00202", "50");
		assertErrato(cp2, "118", "A00201*A00202");
		c.imposta("A00201", "120");
		assertErrato(cpcs, "107", "A00201");

		// il personale (A00301) richiede la percentuale (A00201), che e' il campo controllato
		c.imposta("A00301", "2").imposta("A00201", "0");
		assertErrato(cpp, "106", "A00301&A00201");
		// Of the two fields in CPP, only A00201 counts as controlled.
		assertEquals("[A00201]", cpp.getCampiControllati().toString());
		c.imposta("A00201", "100");
		assertTrue(cpp.verifica());
	}

	@Test
	public void intervalliEUguaglianze() throws Exception {
		CampiProva c = new CampiProva().numero("A00101", "1990").numero("A00102", "1990").numero("B00101", "3");
		// The groups after % may hold constants such as 1900 and 2015, not only field codes.
		GericoControllo cr = c.controllo("CR*A00101*1900*2015%157&A00101&1900&2015");
		GericoControllo cu = c.controllo("CU*A00101*A00102*1990%951&A00101&A00102");
		GericoControllo cui = c.controllo("CUI*B00101*1*2*3%158&B00101&1*2*3");
		assertTrue(cr.verifica());
		assertTrue(cu.verifica());
		assertTrue(cui.verifica());
		// A00101 at 2016 makes CR and CU fail, and B00101 at 4 makes CUI fail.
		c.imposta("A00101", "2016").imposta("B00101", "4");
		assertErrato(cr, "157", "A00101&1900&2015");
		assertErrato(cu, "951", "A00101&A00102");
		assertErrato(cui, "158", "B00101&1*2*3");
	}

	@Test
	public void codiciFiscali() throws Exception {
		CampiProva c = new CampiProva().testo("A00201", "");
		GericoControllo cf = c.controllo("CF*A00201%160&A00201");
		GericoControllo cff = c.controllo("CFF*A00201%161&A00201");
		assertTrue(cf.verifica());
		c.imposta("A00201", "RSRLWX43Y41X667P");
		assertTrue(cf.verifica());
		assertTrue(cff.verifica());
		// The eleven-digit number fails CF but passes CFF.
		c.imposta("A00201", "00743110157");
		assertErrato(cf, "160", "A00201");
		assertTrue(cff.verifica());
		c.imposta("A00201", "RSLUWY31K01E474N");
		assertErrato(cff, "161", "A00201");
	}

	@Test
	public void comuneProvinciaERegione() throws Exception {
		CampiProva c = new CampiProva().testo("B00201", "").testo("B00202", "MI").numero("B00203", "3");
		GericoControllo ccr = c.controllo("CCR*B00201*B00202*B00203%151&B00201");
		assertTrue(ccr.verifica());
		c.imposta("B00201", "F205");
		assertTrue(ccr.verifica());
		c.imposta("B00201", "H501");
		assertErrato(ccr, "151", "B00201");
		// The comune code that failed before now passes, so the check depends on all three fields.
		c.imposta("B00202", "RM").imposta("B00203", "12");
		assertTrue(ccr.verifica());
		c.imposta("B00201", "Z999");
		assertErrato(ccr, "151", "B00201");
	}
}
