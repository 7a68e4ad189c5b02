/*
 * Tests ReportErroriDGN as the formatter that ManagerReport.getListaMessaggiErrori applies to the
 * anomalies of a ManagerAnomalie. Each anomaly becomes a 105-character DGN record. The
 * AreaColloquioStudi keeps the highest level seen, and the Trace counts the errors it receives.
 */
package zallavo.IDTE.studi2015.telematico.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import it.zallavo.entrate.sco.common.v1.Trace;
import it.zallavo.entrate.sco.common.v1.TraceOld;
import zallavo.IDTE.studi2015.anomalie.ManagerAnomalie;
import zallavo.IDTE.studi2015.anomalie.ManagerAnomalieTest;
import zallavo.IDTE.studi2015.anomalie.report.ManagerReport;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieGravita;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieRecord;
import zallavo.IDTE.studi2015.studi.AreaColloquioStudi;
import zallavo.IDTE.studi2015.telematico.parametri.modelSession.ChiaveStudio;

public class ReportErroriDGNTest {

	private static final ChiaveStudio CHIAVE = new ChiaveStudio("RSSMRA80A01H501U", 2015, "471100", "01", "WM01U");

	/**
	 * Both area and trace are fields built anew for each test, and the TraceOld constructor
	 * empties its file, so levels and counts start at zero in every test.
	 */
	private final AreaColloquioStudi area = new AreaColloquioStudi(new Vector<String>());

	private final Trace trace = new TraceOld("target/ReportErroriDGNTest_DGN.txt");

	@BeforeClass
	public static void caricaProprieta() throws Exception {
		// Loads the same properties that ManagerAnomalieTest uses, once for the whole class.
		ManagerAnomalieTest.caricaProprieta();
	}

	private List<String> report(ManagerAnomalie manager, boolean confermaErrori) {
		// The 60 is the width of the message field; the expected record below pads the message
		// with %-60s.
		return new ManagerReport().getListaMessaggiErrori(manager.getListaAnomalieDiQualsiasiTipo(),
				new ReportErroriDGN(area, confermaErrori, 60, trace));
	}

	@Test
	public void formattaLeAnomalieInRecordDGN() {
		ManagerAnomalie manager = new ManagerAnomalie();
		manager.creaAnomalia(CHIAVE, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, "407",
				Arrays.asList("RG2 col.2&1500&F00101+F00801&1400"), "");

		List<String> records = report(manager, false);

		assertEquals(1, records.size());
		assertEquals(105, records.get(0).length());
		// Layout: 1 + 16 fiscal-code characters = 17, then the gravity "14" and the code
		// characters reach 23, "YYZS" reaches 27, the study code 32, the activity code 38 and the
		// progressive 40. The 60 message characters make 100, and "00000" makes 105.
		assertEquals("1RSSMRA80A01H501U148407YYZSWM01U47110001"
				+ String.format("%-60s", "RG2 col.2&1500&F00101+F00801&1400") + "00000", records.get(0));
		// An unconfirmed SCARTO_CONFERMABILE leaves 14 as the highest level.
		assertEquals(14, area.getMaxLivelloErrore());
		assertEquals(1, trace.getNumeroErroriRicevute());
	}

	@Test
	public void loScartoConfermabileConfermatoScendeAOttoELAnomaliaNonContaFraGliErrori() {
		ManagerAnomalie manager = new ManagerAnomalie();
		manager.creaAnomalia(CHIAVE, TipologieRecord.TIPO_RECORD_T, TipologieGravita.ANOMALIA, "405", null, "");
		manager.creaAnomalia(CHIAVE, TipologieRecord.TIPO_RECORD_T, TipologieGravita.SCARTO_CONFERMABILE, "435",
				Arrays.asList("1200&1000"), "");

		List<String> records = report(manager, true);

		// Records follow the order in which the anomalies were created, and characters 17 and 18
		// hold the level. The two records give a count of 1, so only one of them is counted as an
		// error.
		assertEquals("04", records.get(0).substring(17, 19));
		assertEquals("08", records.get(1).substring(17, 19));
		assertEquals(8, area.getMaxLivelloErrore());
		assertEquals(1, trace.getNumeroErroriRicevute());
	}

	@Test
	public void lErrore404SuiRecordUDelleAttivitaElencateNonDaRecord() {
		ManagerAnomalie manager = new ManagerAnomalie();
		manager.creaAnomalia(new ChiaveStudio("01234567890", 2015, "476210", "", ""), TipologieRecord.TIPO_RECORD_U,
				TipologieGravita.ANOMALIA, "404", null, "");

		// This U-record 404 for activity 476210 produces no DGN record and leaves the level at 0.
		assertTrue(report(manager, false).isEmpty());
		assertEquals(0, area.getMaxLivelloErrore());
	}
}
