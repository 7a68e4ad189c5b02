package zallavo.IDTE.studi2015.telematico.parametri.campi;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.Vector;

import org.junit.Test;

/**
 * Un campo lista scelto con il codice del valore.
 */
public class ComboBoxCustomModelTest {

	@Test
	public void ilCodiceDiUnaVoceNeDiventaIlValore() throws Exception {
		ComboBoxCustomModel campo = new ComboBoxCustomModel("P00101", "Scelta", 2, new Vector<String>(List.of("Dieci", "Venti")),
				new Vector<String>(List.of("10", "20")));
		// The second vector holds the codes, so setting "20" selects the second entry and both
		// getters return the code, not "Venti".
		campo.setValue("20");
		assertEquals("20", campo.getFormattedValue());
		assertEquals("20", campo.getValue());
	}
}
