/*
 * Checks that EstraiValoriPerParametri.visualizzaValori decodes a whole U record into labelled
 * lines, adding header lines to testa and value lines to valori. The parametri map carries
 * oldTipoRecord from one call to the next, so each record gets a new instance while the map is
 * shared. After a U record the map holds U.
 */
package zallavo.IDTE.studi2015.telematico.parametri.studi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.junit.Test;

import zallavo.IDTE.studi2015.telematico.parametri.RecordU;

public class EstraiValoriPerParametriTest {

	@Test
	public void recordUConsecutiviDecodificatiPerIntero() throws Exception {
		Map<String, String> parametri = new HashMap<String, String>();
		// Starts from S, so the first U record comes after a different record type.
		parametri.put("oldTipoRecord", "S");
		Vector testa = new Vector();
		Vector valori = new Vector();
		// come fa EstraiValori: una nuova istanza per ogni riga, la mappa condivisa
		new EstraiValoriPerParametri().visualizzaValori(
				RecordU.crea("RSSMRA80A01H501U", "479110", '2', '2', "060", "52611", "P00101", "1000"), parametri, testa, valori);
		int primo = valori.size();
		new EstraiValoriPerParametri().visualizzaValori(
				RecordU.crea("VRDGPP60D04F205B", "561011", '2', '3', "080", "55301", "P02601", "20000", "P04802", "20"), parametri, testa, valori);
		assertEquals("U", parametri.get("oldTipoRecord"));
		// The first record, with one pair, adds 8 value lines, and the second, with two pairs,
		// adds 9.
		assertEquals(8, primo);
		assertEquals(primo + 9, valori.size());
		assertEquals("Codice fiscale = <RSSMRA80A01H501U>\r\n", valori.get(0));
		assertEquals("Codice fiscale = <VRDGPP60D04F205B>\r\n", valori.get(primo));
		assertEquals("Modello di dichiarazione = <3>\r\n", valori.get(primo + 3));
		// Values appear as stored in the record, right-aligned in 11 characters, so 20 keeps nine
		// leading spaces.
		assertEquals("P04802 = <         20>\r\n", valori.lastElement());
		// Header lines read "label = value" without brackets, while value lines wrap the value in
		// angle brackets, and both end with CRLF.
		assertTrue(testa.contains("Codice Attivita' = 561011\r\n"));
	}
}
