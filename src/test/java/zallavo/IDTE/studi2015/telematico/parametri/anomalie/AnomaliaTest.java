package zallavo.IDTE.studi2015.telematico.parametri.anomalie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import it.zallavo.entrate.sco.common.v1.Trace;

import org.junit.Test;

import zallavo.IDTE.studi2015.telematico.parametri.modelSession.ChiaveStudio;

public class AnomaliaTest {

	/**
	 * Discards DGN records; only the value set with setStartRec is used.
	 */
	private static final Trace TRACE = new Trace() {
		public void scriviDiagnostici(String recordDGN) {
		}
	};

	@Test
	public void recordDgnEdEsi() {
		TRACE.setStartRec(42);
		Anomalia a = new Anomalia(new ChiaveStudio("RSSMRA80A01H501U", "479110"), "U", "scarto", "809", "P99901");
		String dgn = a.getRecordDgn(false, false, TRACE);
		assertEquals(105, dgn.length());
		// Type 1, the fiscal code, 168 with code 809 and YYZ, the record type U, the activity and
		// the field code.
		assertEquals("1RSSMRA80A01H501U168809YYZU     479110  P99901", dgn.substring(0, 46));
		// The start record 42 appears zero-padded to 5 digits at position 100.
		assertEquals("00042", dgn.substring(100));
		assertEquals("16RSSMRA80A01H501U8809YYZUP99901          ", a.getRecordEsi(false));
		// lo scarto confermabile diventa confermato su richiesta; le anomalie non hanno record ESI
		Anomalia c = new Anomalia(new ChiaveStudio("12345678901"), "U", "scarto_confermabile", "013", "Codice fiscale");
		// With confirmation requested, the scarto_confermabile is written with 088 where the
		// scarto had 168.
		assertEquals("1" + "12345678901     " + "088013", c.getRecordDgn(false, true, TRACE).substring(0, 23));
		assertNull(new Anomalia(new ChiaveStudio("RSSMRA80A01H501U"), "U", "anomalia", "961").getRecordEsi(false));
	}

	@Test
	public void regoleDiBancheEPoste() {
		// l'errore 800 sui record S e T diventa anomalia per banche e poste, sui record U no
		assertNull(new Anomalia(new ChiaveStudio("RSSMRA80A01H501U"), "S", "scarto", "800").getRecordEsi(true));
		assertEquals("16", new Anomalia(new ChiaveStudio("RSSMRA80A01H501U"), "U", "scarto", "800").getRecordEsi(true).substring(0, 2));
		// per alcune attivita' l'errore 404 dei record U non produce il record DGN
		assertEquals("", new Anomalia(new ChiaveStudio("RSSMRA80A01H501U", "476210"), "U", "anomalia", "404").getRecordDgn(false, false, TRACE));
	}

	@Test(expected = IllegalArgumentException.class)
	public void gravitaSconosciuta() {
		// Any gravity other than scarto, scarto_confermabile or anomalia throws
		// IllegalArgumentException.
		new Anomalia(new ChiaveStudio("RSSMRA80A01H501U"), "U", "grave", "013");
	}
}
