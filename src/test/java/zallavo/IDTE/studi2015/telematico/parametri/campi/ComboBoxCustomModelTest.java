/*
 * Checks that ComboBoxCustomModel, built from a list of labels and a parallel list of codes, takes
 * a code as its value and returns it unchanged. It also checks that this package's
 * DefaultComboBoxModel announces removals and drops the selection when the selected item goes.
 */
package zallavo.IDTE.studi2015.telematico.parametri.campi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.junit.Test;

/**
 * Un campo lista scelto con il codice del valore.
 */
public class ComboBoxCustomModelTest {

	@Test
	public void ilCodiceDiUnaVoceNeDiventaIlValore() throws Exception {
		ComboBoxCustomModel campo = new ComboBoxCustomModel("P00101", "Scelta", 2, new Vector<String>(List.of("Dieci", "Venti")),
				new Vector<String>(List.of("10", "20")));
		campo.setValue("20");
		assertEquals("20", campo.getFormattedValue());
		assertEquals("20", campo.getValue());
	}

	@Test
	public void leRimozioniDalModelloDellaListaSonoAnnunciate() {
		// This is not the Swing class: with no import, the name resolves to the class in this
		// package.
		DefaultComboBoxModel lista = new DefaultComboBoxModel(new Object[] { "Dieci", "Venti", "Trenta" });
		List<String> rimossi = new ArrayList<String>();
		lista.addListDataListener(new ListDataListener() {
			public void intervalAdded(ListDataEvent e) {
			}

			public void intervalRemoved(ListDataEvent e) {
				rimossi.add(e.getIndex0() + "-" + e.getIndex1());
			}

			public void contentsChanged(ListDataEvent e) {
			}
		});
		lista.setSelectedItem("Venti");
		lista.removeItem("Venti");
		assertNull(lista.getSelectedItem());
		lista.removeAllItems();
		// Clearing the two remaining items sends a single 0-1 event.
		assertEquals(List.of("1-1", "0-1"), rimossi);
	}
}
