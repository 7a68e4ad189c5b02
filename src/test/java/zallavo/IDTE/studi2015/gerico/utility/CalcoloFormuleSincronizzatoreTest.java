/*
 * Checks two income formulas of CalcoloFormuleSincronizzatore over a map of currency fields built
 * by campi, where only the fields the test names are given values.
 */
package zallavo.IDTE.studi2015.gerico.utility;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import zallavo.IDTE.studi2015.beansModel.GericoModel;
import zallavo.IDTE.studi2015.beansModel.ValutaNumericModel;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieRecord;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.quadrocontabile.MattoneContabile;

public class CalcoloFormuleSincronizzatoreTest {

	/**
	 * Makes columns 01 and 02 for rows 1 to righi, such as F01501 for quadro F, row 15, column 1,
	 * then sets values given as code and value pairs. A code outside those rows gives a
	 * NullPointerException, and an odd count of values gives an ArrayIndexOutOfBoundsException.
	 */
	private static Map<String, GericoModel> campi(String quadro, int righi, String... valori) throws Exception {
		Map<String, GericoModel> campi = new HashMap<String, GericoModel>();
		for (int rigo = 1; rigo <= righi; rigo++) {
			for (int colonna = 1; colonna <= 2; colonna++) {
				String codice = String.format("%s%03d%02d", quadro, rigo, colonna);
				campi.put(codice, new ValutaNumericModel(null, codice, codice, 11, TipologieRecord.TIPO_RECORD_T));
			}
		}
		for (int i = 0; i < valori.length; i += 2)
			campi.get(valori[i]).setValue(valori[i + 1]);
		return campi;
	}

	@Test
	public void ilRigoF15EFraICostiSoloNelTracciatoF02() throws Exception {
		Map<String, GericoModel> campi = campi("F", 27, "F00101", "1000", "F01201", "300", "F01501", "100");
		CalcoloFormuleSincronizzatore calcolo = new CalcoloFormuleSincronizzatore();

		// The same values give 600 for F02 and 700 for F03, so F01501 at 100 is subtracted only in
		// F02.
		assertEquals(600, calcolo.calcolaValoreRedditoPerditaImpresa(MattoneContabile.MATTONE_F02, campi), 0);
		assertEquals(700, calcolo.calcolaValoreRedditoPerditaImpresa(MattoneContabile.MATTONE_F03, campi), 0);
	}

	@Test
	public void ilRedditoDiLavoroAutonomoECompensiMenoCosti() throws Exception {
		Map<String, GericoModel> campi = campi("G", 13, "G00101", "900", "G00401", "50", "G01001", "20", "G00501", "100");
		assertEquals(830, new CalcoloFormuleSincronizzatore().calcolaValoreRedditoPerditaProf(campi), 0);
	}
}
