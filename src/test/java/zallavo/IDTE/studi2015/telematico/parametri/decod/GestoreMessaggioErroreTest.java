/*
 * Checks that GestoreMessaggioErrore.interpretaRecordsDGN turns one DGN record into an array of
 * display lines that ends with a newline entry. The first record comes from Anomalia.getRecordDgn,
 * so the two classes must agree on the layout. The second record is built by hand to the same
 * 105-character layout.
 */
package zallavo.IDTE.studi2015.telematico.parametri.decod;

import static org.junit.Assert.assertArrayEquals;

import it.zallavo.entrate.sco.common.v1.Trace;

import org.junit.Test;

import zallavo.IDTE.studi2015.telematico.parametri.anomalie.Anomalia;
import zallavo.IDTE.studi2015.telematico.parametri.modelSession.ChiaveStudio;

public class GestoreMessaggioErroreTest {

	/**
	 * Passes a Trace whose scriviDiagnostici does nothing, so building the record writes no
	 * diagnostics.
	 */
	private static String dgn(Anomalia a) {
		return a.getRecordDgn(false, false, new Trace() {
			public void scriviDiagnostici(String recordDGN) {
			}
		});
	}

	@Test
	public void decodificaUnRecordDgn() {
		String record = dgn(new Anomalia(new ChiaveStudio("RSSMRA80A01H501U", "479110"), "U", "anomalia", "961", "VE40*20000*P02601*19000"));
		// With true as the second argument the array opens with "(*)", and the asterisk-separated
		// field text becomes one sentence that names both fields and their values.
		assertArrayEquals(new String[] { "(*)", "Record tipo U", "Attivita' 479110",
				"Il campo VE40 della dichiarazione (20000) e' diverso dal campo P02601 dei parametri (19000)", "\n" },
				GestoreMessaggioErrore.interpretaRecordsDGN(record, true));
	}

	@Test
	public void campiDelCalcoloDescrittiDallaTabellaDelloStudio() {
		// un codice K prende la descrizione dalla tabella dati_gerico/<studio>/<studio>.txt, letta con leggiFile
		String record = "1RSSMRA80A01H501U048122YYZSXX00U479110 1" + String.format("%-60s", "KARIST*P00101") + "00001";
		assertArrayEquals(new String[] { "Record tipo S", "Studio XX00U - Attivita' 479110 - Progressivo 1",
				"Il campo Ricavo stimato (KARIST) deve essere minore o uguale al campo P00101", "\n" },
				GestoreMessaggioErrore.interpretaRecordsDGN(record, false));
	}
}
