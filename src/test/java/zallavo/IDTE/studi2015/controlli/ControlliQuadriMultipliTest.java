/*
 * Checks controls repeated over multiple quadri. B00001 holds the number of quadri declared, and
 * the fields of quadro 2 are those of quadro 1 moved down two rows: B00301 and B00401 in place of
 * B00101 and B00201. quadri builds a position with every field at zero. Each test then sets values
 * and the declared count and verifies the same controls again.
 */
package zallavo.IDTE.studi2015.controlli;

import static org.junit.Assert.assertTrue;
import static zallavo.IDTE.studi2015.controlli.CampiProva.assertErrato;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Controlli sui quadri multipli: tre quadri di due righe (B001-B002, B003-B004, B005-B006), col numero dei quadri
 * compilati in B00001.
 */
public class ControlliQuadriMultipliTest {

	@BeforeClass
	public static void proprieta() throws Exception {
		CampiProva.caricaProprieta();
	}

	/**
	 * The count B00001 and column 01 of rows 001 to 006, all at zero.
	 */
	private static CampiProva quadri() throws Exception {
		CampiProva c = new CampiProva().numero("B00001", "0");
		for (String riga : new String[] { "001", "002", "003", "004", "005", "006" }) {
			c.numero("B" + riga + "01", "0");
		}
		return c;
	}

	@Test
	public void esistenzaInUnQuadro() throws Exception {
		CampiProva c = quadri();
		GericoControllo tutti = c.controllo("CEQMA*2*B00101*B00201%914&B00101*B00201");
		GericoControllo almenoUno = c.controllo("CEQMO*2*B00101*B00201%913&B00101*B00201");
		// With every field empty, CEQMO fails.
		assertErrato(almenoUno, "913", "B00101*B00201");
		// il quadro 2 e' compilato, ma ne e' dichiarato uno solo
		c.imposta("B00301", "1").imposta("B00401", "200");
		assertErrato(tutti, "914", "B00101*B00201");
		// Two quadri are declared and both quadro 2 fields are filled, so CEQMA passes.
		c.imposta("B00001", "2");
		assertTrue(tutti.verifica());
		// Quadro 2 is now half filled: CEQMA fails while CEQMO passes.
		c.imposta("B00401", "0");
		assertErrato(tutti, "914", "B00101*B00201");
		assertTrue(almenoUno.verifica());
	}

	@Test
	public void templateECondizionatoInOgniQuadro() throws Exception {
		CampiProva c = quadri().imposta("B00001", "1").imposta("B00101", "2").imposta("B00201", "10")
				.imposta("B00301", "12");
		GericoControllo ctqm = c.controllo("CTQM*2*+B00101_<=_10%915&B00101&10");
		GericoControllo c2qm = c.controllo("C2QM*2*B00101^CE*B00101^CE*B00201^%916&B00101&B00201");
		assertTrue(ctqm.verifica());
		assertTrue(c2qm.verifica());
		// Declaring two quadri brings in B00301 = 12, which is more than 10, so CTQM fails; C2QM
		// fails too.
		c.imposta("B00001", "2");
		assertErrato(ctqm, "915", "B00101&10");
		assertErrato(c2qm, "916", "B00101&B00201");
		c.imposta("B00301", "3").imposta("B00401", "5");
		assertTrue(ctqm.verifica());
		assertTrue(c2qm.verifica());
	}

	@Test
	public void numeroDeiQuadriEGiornate() throws Exception {
		CampiProva c = quadri().imposta("B00001", "1").imposta("B00101", "1").imposta("B00201", "365")
				.imposta("B00301", "2");
		// These two controls carry no wrong-field groups, so the expected string is empty.
		GericoControllo inAnd = c.controllo("CNQMA*2*B00101*B00201%800");
		GericoControllo inOr = c.controllo("CNQMO*2*B00101*B00201%800");
		GericoControllo giornate = c.controllo("CGAXM03YQM*2*B00101*B00201%917&B00201&B00101");
		assertTrue(inAnd.verifica());
		assertErrato(inOr, "800", "");
		assertTrue(giornate.verifica());
		// Two quadri declared with B00401 = 731 makes both count checks pass and the days check
		// fail.
		c.imposta("B00001", "2").imposta("B00401", "731");
		assertTrue(inAnd.verifica());
		assertTrue(inOr.verifica());
		assertErrato(giornate, "917", "B00201&B00101");
		c.imposta("B00401", "0");
		assertErrato(inAnd, "800", "");
	}
}
