/*
 * Loads the resource-name table of study TT01U and checks that it has two entries and that
 * DIS_COEFF points to the file tt01u_discoeff.txt.
 */
package zallavo.IDTE.studi2015.libreria.risorse.corrispondenza;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Test;

import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.libreria.risorse.CaricaRisorseException;

public class CaricaCorrispondenzaRisorseStudioTest {

	@Test
	public void leggeLeCorrispondenzeDelloStudio() throws CaricaRisorseException {
		new SystemPath();
		CaricaCorrispondenzaRisorseStudio caricatore = new CaricaCorrispondenzaRisorseStudio();
		// Parameters are set before caricaRisorse, whose map getResult then returns.
		caricatore.setParam("TT01U", "true");
		caricatore.caricaRisorse();
		Map<String, String> mappa = caricatore.getResult();
		assertEquals(2, mappa.size());
		assertEquals("tt01u_discoeff.txt", mappa.get("DIS_COEFF"));
	}
}
