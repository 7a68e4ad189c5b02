/*
 * Checks ManagerAnomalie once the application properties and control resources have been loaded
 * for the whole class. The tests cover how each anomaly gets its control type, error code,
 * severity and field groups, and how record type U changes the key fields. Each test builds its
 * own manager, so anomalies do not carry over between tests, but all tests share the statically
 * loaded context.
 */
package zallavo.IDTE.studi2015.anomalie;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import zallavo.IDTE.studi2015.beansModel.RangeNumericModel;
import zallavo.IDTE.studi2015.libreria.common.ApplicationContext;
import zallavo.IDTE.studi2015.libreria.gerico.Applicazioni;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieControlli;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieGravita;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieRecord;
import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.libreria.risorse.controlli.CaricaRisorseControlli;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.ControlloFormaleException;
import zallavo.IDTE.studi2015.telematico.parametri.modelSession.ChiaveStudio;

public class ManagerAnomalieTest {

	/**
	 * The key takes, in order, a tax code, a year, an activity code, "01" and a study code; the
	 * first test expects WM01U back as the study code.
	 */
	private static final ChiaveStudio CHIAVE = new ChiaveStudio("RSSMRA80A01H501U", 2015, "471100", "01", "WM01U");

	/**
	 * This runs once before any manager is created, because the expected control types and
	 * severities come from the properties it loads.
	 */
	@BeforeClass
	public static void caricaProprieta() throws Exception {
		new SystemPath();
		ApplicationContext.setNomeApplicazione(Applicazioni.TELEMATICOGERICO);
		ApplicationContext.impostaProprietaGenerali();
		new CaricaRisorseControlli().caricaRisorse();
	}

	@Test
	public void creaLeAnomalieConLaTipologiaDelleProprietaEElencaPerTipologia() {
		ManagerAnomalie manager = new ManagerAnomalie();
		assertFalse(manager.presenzaAnomalieDiQualsiasiTipo());
		manager.creaAnomalia(CHIAVE, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO, "803", null, "");
		manager.creaAnomalia(CHIAVE, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, "407",
				Arrays.asList("RG2 col.2&1500&F01201*F00901&1400"), "");
		manager.creaAnomalia(CHIAVE, TipologieRecord.TIPO_RECORD_T, TipologieGravita.SCARTO_CONFERMABILE, "800", null, "Z");

		assertTrue(manager.presenzaAnomalieDiQualsiasiTipo());
		List<Anomalia> bloccanti = manager.getListaAnomalieDiTipo(TipologieControlli.CONTROLLO_BLOCCANTE);
		assertEquals(1, bloccanti.size());
		// The stored code is the given one with "8" in front, so "803" becomes "8803".
		assertEquals("8803", bloccanti.get(0).getCodiceErrore());
		// A null field list gives an empty list of groups, not null.
		assertTrue(bloccanti.get(0).getCampiErrati().isEmpty());

		Anomalia confronto = manager.getListaAnomalieDiTipo(TipologieControlli.CONTROLLO_CONFRONTO_DICHIARAZIONE).get(0);
		// Severity is read back as a number: this anomaly, created as scarto confermabile, is
		// expected to read 14.
		assertEquals(14, confronto.getGravitaErrore());
		assertEquals("WM01U", confronto.getCodiceStudio());
		// The message string is split on '&' into four groups, and each group on '*', so the third
		// group is {F01201, F00901}.
		assertEquals(4, confronto.getCampiErrati().size());
		assertArrayEquals(new String[] { "F01201", "F00901" }, confronto.getCampiErrati().get(2));

		Anomalia quadri = manager.getListaAnomalieDiTipo(TipologieControlli.CONTROLLO_NON_BLOCCANTE).get(0);
		// For this record-T anomaly, created with a null field list, the last argument "Z" becomes
		// the only entry of the first group.
		assertArrayEquals(new String[] { "Z" }, quadri.getCampiErrati().get(0));
		// The three anomalies fall into three different control types, and the list of any type
		// holds all three.
		assertEquals(3, manager.getListaAnomalieDiQualsiasiTipo().size());
	}

	@Test
	public void creaLAnomaliaDallErroreFormaleDiUnCampo() {
		// The range 2015..2015 makes every other year fail the formal check.
		RangeNumericModel annoModel = new RangeNumericModel(null, "Anno", "Anno modello", 4, 2015L, 2015L, TipologieRecord.TIPO_RECORD_S);
		ManagerAnomalie manager = new ManagerAnomalie();
		try {
			// This call must throw; otherwise the catch is skipped, no anomaly is created and
			// get(0) below fails on an empty list.
			annoModel.setValue("2014");
		} catch (ControlloFormaleException cfe) {
			manager.creaAnomalia(CHIAVE, annoModel);
		}

		Anomalia anomalia = manager.getListaAnomalieDiTipo(TipologieControlli.CONTROLLO_FORMALE).get(0);
		// The field's "012" code gets the same "8" prefix as the codes passed in directly.
		assertEquals("8012", anomalia.getCodiceErrore());
		assertEquals(TipologieGravita.SCARTO.gravita(), anomalia.getGravitaErrore());
		assertEquals(TipologieRecord.TIPO_RECORD_S, anomalia.getTipologiaRecord());
		// The field group holds the field's description, "Anno modello", not its code "Anno".
		assertArrayEquals(new String[] { "Anno modello" }, anomalia.getCampiErrati().get(0));
	}

	@Test
	public void unCodiceSenzaProprietaEBloccanteSeScartoNonBloccanteAltrimenti() {
		ManagerAnomalie manager = new ManagerAnomalie();
		// Code 999 is expected to have no entry in the loaded properties, so the control type
		// follows the severity: scarto is blocking and anomalia is not.
		manager.creaAnomalia(CHIAVE, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO, "999", null, "");
		manager.creaAnomalia(CHIAVE, TipologieRecord.TIPO_RECORD_S, TipologieGravita.ANOMALIA, "999", null, "");

		// The list keeps creation order: the scarto anomaly first, the anomalia second.
		assertEquals(TipologieControlli.CONTROLLO_BLOCCANTE, manager.getListaAnomalieDiQualsiasiTipo().get(0).getTipologiaControllo());
		assertEquals(TipologieControlli.CONTROLLO_NON_BLOCCANTE, manager.getListaAnomalieDiQualsiasiTipo().get(1).getTipologiaControllo());
	}

	@Test
	public void perIRecordUSiTieneLaSolaAttivitaEIlCodiceFiscaleVaA16Caratteri() {
		ManagerAnomalie manager = new ManagerAnomalie();
		manager.creaAnomalia(new ChiaveStudio("01234567890", 2015, "471100", "01", "WM01U"), TipologieRecord.TIPO_RECORD_U,
				TipologieGravita.ANOMALIA, "961", null, "");

		Anomalia anomalia = manager.getListaAnomalieDiQualsiasiTipo().get(0);
		// The 11-character tax code is padded on the right with spaces to 16 characters.
		assertEquals("01234567890     ", anomalia.getCodiceFiscale());
		assertEquals("471100", anomalia.getCodiceAttivita());
		// For record type U only the activity code is kept; the study code and progressivo come
		// back empty.
		assertEquals("", anomalia.getCodiceStudio());
		assertEquals("", anomalia.getProgressivo());
	}
}
