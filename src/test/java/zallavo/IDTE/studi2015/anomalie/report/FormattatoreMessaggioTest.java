/*
 * Checks formatMessage, which fills the placeholders of a message template with groups of field
 * codes. The codes of one group are written joined by commas, and a template without placeholders
 * comes back unchanged. A template whose placeholders outnumber the groups raises an exception
 * with a fixed text.
 */
package zallavo.IDTE.studi2015.anomalie.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;

public class FormattatoreMessaggioTest {

	private final FormattatoreMessaggio formattatore = new FormattatoreMessaggio();

	@Test
	public void iCampiDiUnGruppoSonoSeparatiDaVirgolaEUnMessaggioSenzaSegnapostoResta() throws Exception {
		// The one ## placeholder takes the one group, so P00101 and P00501 appear as P00101,P00501
		// with no space after the comma.
		assertEquals("Almeno uno dei campi P00101,P00501 deve essere presente", formattatore.formatMessage(
				"Almeno uno dei campi ## deve essere presente", Arrays.asList(new String[][] { { "P00101", "P00501" } })));
		assertEquals("Record X senza la posizione corrispondente", formattatore.formatMessage(
				"Record X senza la posizione corrispondente", Arrays.asList(new String[][] { { "" } })));
	}

	@Test
	public void segnapostoEGruppiInNumeroDiversoSollevanoUnEccezione() {
		try {
			formattatore.formatMessage("Il campo ## deve essere minore o uguale al campo @@",
					Arrays.asList(new String[][] { { "P02801" } }));
			// fail throws an AssertionError, which the catch of Exception below does not take, so
			// the test fails if formatMessage returns normally.
			fail();
		} catch (Exception e) {
			assertEquals("Incongruenza tra il numero di parametri presenti nel messaggio e i parametri presenti sul record del file DGN.",
					e.getMessage());
		}
	}
}
