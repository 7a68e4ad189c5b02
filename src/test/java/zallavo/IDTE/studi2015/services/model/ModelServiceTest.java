/*
 * Builds the field models of a WM01U position once for the class and checks their count, the model
 * class chosen for each field definition and format, and how list, catastal-code and range fields
 * take or refuse values. List and catastal fields look values up in their files, so a code is
 * shown with its text. A refused value raises ControlloFormaleException and leaves error code 012
 * on the field; values set in one test stay in the shared map.
 */
package zallavo.IDTE.studi2015.services.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import zallavo.IDTE.studi2015.beansModel.GericoModel;
import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.services.studio.StudioService;
import zallavo.IDTE.studi2015.services.studio.StudioServiceTest;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.ControlloFormaleException;

/**
 * I model dei campi di una posizione WM01U, uno per definizione e formato; le liste e i codici
 * catastali leggono i loro file dei valori.
 */
public class ModelServiceTest {

	private static ModelService modelService;

	@BeforeClass
	public static void creaModelService() throws Exception {
		new SystemPath();
		StudioService studioService = StudioServiceTest.creaWM01U();
		modelService = new ModelService(studioService);
	}

	@Test
	public void costruisceUnModelPerDefinizioneEFormato() {
		Map<String, GericoModel> campi = modelService.getHashcampi();
		// 125 definizioni, piu' i segni dei due importi con segno
		assertEquals(127, campi.size());
		assertEquals(3, modelService.getNumeroMaxQuadriMultipli());
		assertEquals("WM01U", modelService.getCodiceStudio());

		// Kept in insertion order, with the field code as the assertion message so a failure names
		// the field. F00202, next to the signed amount F00201, is a plain RangeNumericModel.
		Map<String, String> classePerCampo = new LinkedHashMap<String, String>();
		classePerCampo.put("A00101", "RangeNumericModel");
		classePerCampo.put("A00201", "DefaultNumericModel");
		classePerCampo.put("B00001", "RangeNumericModel");
		classePerCampo.put("B00901", "ListaValoriModel");
		classePerCampo.put("B01101", "ListaValoriModel");
		classePerCampo.put("B01201", "ProvinciaModel2");
		classePerCampo.put("B00101", "CodiceCatastaleModel3");
		classePerCampo.put("B01301", "RangeNumericModel");
		classePerCampo.put("B01401", "DecimaleModel");
		classePerCampo.put("D00701", "ToggleButtonModelGerico");
		classePerCampo.put("D01401", "RangeNumericModel");
		classePerCampo.put("F00101", "ValutaNumericModel");
		classePerCampo.put("F00201", "ValutaNumericModelConSegno");
		classePerCampo.put("F00202", "RangeNumericModel");
		classePerCampo.put("F00301", "DecimaleModel");
		classePerCampo.put("Z00101", "CodFiscModel");
		classePerCampo.put("Z00201", "UpperCaseLettersModel");
		classePerCampo.put("Z00301", "AlfaNumericModel");
		classePerCampo.put("Z00401", "AlfaNumericModelMultiLine");
		classePerCampo.put("Z00501", "CodAttModel");
		classePerCampo.put("Z00601", "CodStudioModel");
		for (Map.Entry<String, String> atteso : classePerCampo.entrySet()) {
			assertEquals(atteso.getKey(), atteso.getValue(), campi.get(atteso.getKey()).getClass().getSimpleName());
		}
		assertEquals("Dipendenti a tempo pieno", campi.get("A00101").getDescription());
		assertEquals("A02", campi.get("A00201").getDescription());
	}

	@Test
	public void listeECodiciCatastaliAccettanoSoloIValoriDeiLoroFile() throws Exception {
		Map<String, GericoModel> campi = modelService.getHashcampi();
		GericoModel ubicazione = campi.get("B00901");
		// "2" is shown with its text from the list file.
		ubicazione.setValue("2");
		assertEquals("Centro storico", ubicazione.getPrintValue());
		GericoModel tipologia = campi.get("B01101");
		// The leading zero is dropped from the stored value, and the description lookup still
		// matches.
		tipologia.setValue("04");
		assertEquals("4", tipologia.getValue());
		assertEquals("Ipermercato", tipologia.getPrintValue());
		GericoModel comune = campi.get("B00101");
		// The catastal code is upper-cased, and a blank resets the field to its default.
		comune.setValue("h501");
		assertEquals("H501", comune.getFormattedValue());
		comune.setValue(" ");
		assertEquals(true, comune.isDefaultValue());
		GericoModel unitaLocali = campi.get("B00001");
		// 3 is accepted here, while 4 is refused in the loop below.
		unitaLocali.setValue("3");

		// Each value falls outside its list file, catastal file or range; fail throws
		// AssertionError, which this catch does not take, so an accepted value fails the test.
		for (String[] valoreErrato : new String[][] { { "B01101", "5" }, { "B00101", "Z999" }, { "B00001", "4" } }) {
			try {
				campi.get(valoreErrato[0]).setValue(valoreErrato[1]);
				fail(valoreErrato[0] + " accetta " + valoreErrato[1]);
			} catch (ControlloFormaleException e) {
				assertEquals("012", campi.get(valoreErrato[0]).getCodiceErrore());
			}
		}
	}
}
