/*
 * Checks how InterpreteRecordDGN splits a fixed-width record. Type, tax code, severity and error
 * code come from the front, and the 60-character tail gives wrong-field groups split on & and
 * codes split on *.
 */
package zallavo.IDTE.studi2015.decod;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class InterpreteRecordDGNTest {

	@Test
	public void estraeICampiDelRecord() {
		String campi = String.format("%-60s", "RG2 col.2&1500&F01*F02&1400");
		String record = "S" + "RSSMRA80A01H501U" + "14" + "8407" + String.format("%-17s", "SWG61A123456") + campi;
		InterpreteRecordDGN interprete = new InterpreteRecordDGN(record);
		assertEquals("S", interprete.getTipoRecord());
		assertEquals("RSSMRA80A01H501U", interprete.getCodiceFiscale());
		assertEquals("14", interprete.getGravitaErrore());
		assertEquals("8407", interprete.getCodiceErrore());
		// Four groups, the third with two codes; the trailing padding is not part of the last
		// group.
		assertEquals(4, interprete.getCampiErrati().size());
		assertArrayEquals(new String[] { "F01", "F02" }, interprete.getCampiErrati().get(2));
		assertArrayEquals(new String[] { "1400" }, interprete.getCampiErrati().get(3));
	}
}
