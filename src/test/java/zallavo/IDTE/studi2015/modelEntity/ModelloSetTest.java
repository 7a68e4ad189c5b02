/*
 * Checks the model tables ModelloSet reads for a study: header fields, the fields and controls of
 * WM01U, the record-type map and the panels of the view. Each row is a String array whose second
 * item packs code, description and length separated by '*'.
 */
package zallavo.IDTE.studi2015.modelEntity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import zallavo.IDTE.studi2015.libreria.io.SystemPath;

public class ModelloSetTest {

	/**
	 * Runs once for the class, so every test reads from the target base path.
	 */
	@BeforeClass
	public static void percorsi() {
		new SystemPath("target");
	}

	@Test
	public void testaModelloControlliEBeansDelloStudio() {
		ModelloSet modello = new ModelloSet();
		Vector testa = modello.getTesta();
		assertEquals(5, testa.size());
		assertArrayEquals(new String[] { "CFM", "CodiceFiscale*Codice fiscale*16", "", "S", "" }, (String[]) testa.get(0));

		Vector campi = modello.getModel("WM01U", "");
		// Nine fields for WM01U; the first is the return model, and the sixth and ninth are
		// checked for their codes and flags.
		assertEquals(9, campi.size());
		assertArrayEquals(new String[] { "RNM", "ModelloDichiarazione*Modello dichiarazione*2*1*10", "S", "S" }, (String[]) campi.get(0));
		assertArrayEquals(new String[] { "DNM", "A00101*Dipendenti a tempo pieno*6", "T", "T" }, (String[]) campi.get(5));
		assertArrayEquals(new String[] { "VNM", "F00201*Altri proventi considerati ricavi*11", "F", "F" }, (String[]) campi.get(8));

		Vector controlli = modello.getControlli("wm01u", "");
		assertEquals(1, controlli.size());
		// The control expression is kept as one string, with its operands separated by '*', '%'
		// and '&'.
		assertArrayEquals(new String[] { "CE*A00101*A00201%104&A00101*A00201", "Personale addetto all'attivita'", "", "T" },
				(String[]) controlli.get(0));

		assertEquals("CodFiscModel*16", modello.getTipoRecord().get("CFM"));
	}

	@Test
	public void vistaDeiPannelli() {
		Vector vista = new ModelloSet().getView("wm01u", "");
		assertEquals(2, vista.size());
		assertArrayEquals(new String[] { "Personale", "commercio.pnlpersonale" }, (String[]) vista.get(0));
		assertArrayEquals(new String[] { "Note aggiuntive", "commercio.pnlnoteaggiuntive" }, (String[]) vista.get(1));
	}
}
