/*
 * Tests Posizione, which reads U records built by RecordU.crea, checks their fields into a list of
 * Anomalia objects, and rebuilds a T record of code/value pairs and an S positional record. leggi
 * sets the key's tipo reddito and feeds a single record, and anomalie reduces each Anomalia to its
 * code and field so the lists compare in order. The cases cover a clean record, cross-field checks
 * with their gravities, and reading errors.
 */
package zallavo.IDTE.studi2015.telematico.parametri.modelSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

import zallavo.IDTE.studi2015.telematico.parametri.RecordU;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.Anomalia;

public class PosizioneTest {

	private static final String CF = "RSSMRA80A01H501U";

	/**
	 * tipo - '0' turns the digit character into its int value, so '2' gives 2.
	 */
	private static Posizione leggi(char tipo, String record) {
		ChiaveStudio chiave = new ChiaveStudio(CF, "479110");
		chiave.setTipoReddito(tipo - '0');
		Posizione posizione = new Posizione(chiave, "U");
		posizione.leggiRecords(new Vector(Arrays.asList(record)));
		return posizione;
	}

	private static List<String> anomalie(Posizione posizione) {
		List<String> esito = new ArrayList<String>();
		for (Object o : posizione.getMessaggioErrore()) {
			Anomalia a = (Anomalia) o;
			// trim drops the trailing space when an anomaly has no field, leaving just the code,
			// as with 806 below.
			esito.add((a.getCodiceErrore() + " " + a.getCampoErrato()).trim());
		}
		return esito;
	}

	@Test
	public void leggeControllaERicostruisceIRecord() {
		// Four pairs, P00901 5000, P02601 20000, P02801 18000 and P04701 3000, that raise no
		// anomaly.
		Posizione posizione = leggi('2', RecordU.crea(CF, "479110", '2', '2', "060", "52611",
				"P00901", "5000", "P02601", "20000", "P02801", "18000", "P04701", "3000"));
		assertEquals(Arrays.asList(), anomalie(posizione));
		assertEquals("18000", posizione.getCampo("P02801").getValue());
		assertEquals("52611", posizione.getCampo("CodiceAttivita1993").getValue());
		Vector<StringBuffer> tabellari = posizione.getRecordTabellari();
		assertEquals(1, tabellari.size());
		String t = tabellari.get(0).toString();
		assertEquals(1898, t.length());
		assertTrue(t.startsWith("T" + CF));
		// The T record writes each pair as the six-character code followed by the value
		// zero-padded to 11 digits, so 5000 becomes 00000005000.
		assertTrue(t.contains("P0090100000005000P0260100000020000P0280100000018000P0470100000003000"));
		String s = posizione.getRecordPosizionale().toString();
		assertTrue(s.startsWith("S" + CF));
		// Offset 89 is also where RecordU.crea puts the activity code in the U record.
		assertEquals("479110", s.substring(89, 95));
	}

	@Test
	public void controlliEAvvertimentiDiParametri() {
		Posizione posizione = leggi('2', RecordU.crea(CF, "479110", '2', '2', "060", "52611",
				"P02601", "100", "P02801", "200", "P03601", "50"));
		// The list comes in this order: 122 on P02801 against P02601, then 106 on P03601 against
		// P04701, then 112 listing P00101, P00501 and P00901.
		assertEquals(Arrays.asList("122 P02801*P02601", "106 P03601*P04701", "112 P00101,P00501,P00901"), anomalie(posizione));
		assertEquals(16, ((Anomalia) posizione.getMessaggioErrore().get(0)).getGravitaErrore());
		assertEquals(4, ((Anomalia) posizione.getMessaggioErrore().get(1)).getGravitaErrore());
	}

	@Test
	public void erroriDiLettura() {
		// codice ripetuto, codice inesistente, valore non numerico
		Posizione posizione = leggi('2', RecordU.crea(CF, "479110", '2', '2', "060", "52611",
				"P00901", "5000", "P00901", "6000", "P99901", "1", "P04802", "1X", "P00101", "1"));
		// The repeated P00901 gives 808 and the unknown P99901 gives 809, while P04802's value 1X
		// is reported as 011 under a field description instead of a code.
		assertEquals(Arrays.asList("808 P00901", "809 P99901", "011 Percentuale dei ricavi della seconda attivita'"), anomalie(posizione));
		// codice fiscale e modello di dichiarazione; modello e tipologia del contribuente
		assertEquals(Arrays.asList("802 Codice fiscale"), anomalie(leggi('2', RecordU.crea(CF, "479110", '2', '5', "060", "52611", "P00101", "1"))));
		// Model '1' with tipo '2' gives only 806, with no field.
		assertEquals(Arrays.asList("806"), anomalie(leggi('2', RecordU.crea(CF, "479110", '2', '1', "060", "52611", "P00101", "1"))));
	}
}
