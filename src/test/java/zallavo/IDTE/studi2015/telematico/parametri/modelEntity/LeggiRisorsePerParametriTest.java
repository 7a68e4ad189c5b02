/*
 * Tests how the parameter resources under PARAMETRI are read. LeggiRisorsePerParametri builds a
 * vector of description and length pairs from the header and table files, and its main prints bean
 * types. InterpreteTabellaSet splits the same table into sections and pannelli rows. The first
 * test depends on call order, because leggiTabella appends after the ten rows leggiTesta added.
 */
package zallavo.IDTE.studi2015.telematico.parametri.modelEntity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import org.junit.Test;

import zallavo.IDTE.studi2015.telematico.parametri.modelSession.SezioneTabella;

public class LeggiRisorsePerParametriTest {

	/**
	 * Class-path resource folder with a leading slash, shared by every test.
	 */
	private static final String PARAMETRI = "/zallavo/IDTE/studi2015/risorse/telem/parametri/";

	@Test
	public void testataETabellaDeiParametri() throws Exception {
		Vector specifiche = new Vector();
		LeggiRisorsePerParametri risorse = new LeggiRisorsePerParametri();
		risorse.leggiTesta(specifiche, PARAMETRI + "testa_parametri.txt");
		int larghezza = 0;
		// Adds up the header row lengths to find how many record positions they cover.
		for (Object o : specifiche)
			larghezza += Integer.parseInt(((String[]) o)[1]);
		// la testata copre le posizioni 1-656 del record U
		assertEquals(656, larghezza);
		assertArrayEquals(new String[] { "Codice fiscale", "16" }, (String[]) specifiche.get(0));
		assertArrayEquals(new String[] { "#", "72" }, (String[]) specifiche.get(1));
		// Appends the table rows after the ten header rows, so the first table row sits at index
		// 10.
		risorse.leggiTabella(specifiche, PARAMETRI + "parametri.txt", false);
		// i campi a coppie e quelli della coda sono saltati per larghezza
		assertEquals(10 + 23 + 4, specifiche.size());
		// The first table row is an 11-character filler, shown by the "#" description.
		assertArrayEquals(new String[] { "#", "11" }, (String[]) specifiche.get(10));
	}

	@Test
	public void mainStampaITipiDeiBeans() {
		// Swaps System.out for a buffer to capture what main prints, and restores it in finally
		// even if main throws.
		PrintStream out = System.out;
		ByteArrayOutputStream stampa = new ByteArrayOutputStream();
		System.setOut(new PrintStream(stampa));
		try {
			LeggiRisorsePerParametri.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertTrue(stampa.toString().contains("CFM=16"));
		assertTrue(stampa.toString().contains("VNM=0"));
	}

	@Test
	public void sezioniDellaTabella() {
		// Of the two sections, the test reads the first of type T and the first of type S.
		InterpreteTabellaSet tabella = new InterpreteTabellaSet(PARAMETRI + "parametri.txt");
		assertEquals(2, tabella.getSezioni().length);
		SezioneTabella quadroP = tabella.getSezioniPerTipo("T")[0];
		assertEquals("Quadro P", quadroP.getNome());
		assertEquals("2", quadroP.getTipologiaReddito());
		assertEquals(23, quadroP.getRigheBeansModel().length);
		// The first Quadro P bean row is 11 characters long, the same as the filler at index 10 in
		// the first test.
		assertEquals(11, quadroP.getRigheBeansModel()[0].getLunghezza());
		assertEquals(3, quadroP.getRigheControlli().length);
		assertEquals(4, tabella.getSezioniPerTipo("S")[0].getRigheBeansModel().length);
		assertEquals("PnlQuadroP", tabella.getSezioneTabellaPannelli().getRigheTabellaPannelli()[0].getClasse());
	}
}
