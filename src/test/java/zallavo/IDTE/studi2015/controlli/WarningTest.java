/*
 * Checks warning controls whose result depends on several fields together. WIVA works over T00101
 * and five amounts, WMD over the declaration model and the name fields, and WRID over a study
 * code, a count and an amount. WRICALC's result is set from outside with setVerifica.
 */
package zallavo.IDTE.studi2015.controlli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static zallavo.IDTE.studi2015.controlli.CampiProva.assertErrato;

import org.junit.BeforeClass;
import org.junit.Test;

import zallavo.IDTE.studi2015.libreria.gerico.TipologieGravita;

/**
 * Warning sull'aliquota IVA, sul modello di dichiarazione, sulle riduzioni per gli apprendisti e sul ricalcolo.
 */
public class WarningTest {

	@BeforeClass
	public static void proprieta() throws Exception {
		CampiProva.caricaProprieta();
	}

	@Test
	public void aliquotaIva() throws Exception {
		CampiProva c = new CampiProva().numero("T00101", "0").importo("F00101", "800").importo("F00201", "200")
				.importo("F00301", "150").importo("F00401", "50").importo("F00501", "0");
		GericoControllo wiva = c.controllo("WIVA*T00101*F00101*F00201*F00301*F00401*F00501%509&F00101&F00501");
		assertTrue(wiva.verifica());
		c.imposta("F00301", "300");
		// One control reports either 509 or 510 depending on the amounts; with T00101 at 1, the
		// same amounts pass.
		assertErrato(wiva, "509", "F00101&F00501");
		c.imposta("F00301", "0").imposta("F00401", "0");
		assertErrato(wiva, "510", "F00101&F00501");
		c.imposta("T00101", "1");
		assertTrue(wiva.verifica());
	}

	@Test
	public void modelloDichiarazione() throws Exception {
		CampiProva c = new CampiProva().numero("ModelloDichiarazione", "1").testo("Cognome", "ROSSI")
				.testo("Nome", "MARIO").testo("Denominazione", "");
		GericoControllo wmd = c.controllo("WMD");
		assertTrue(wmd.verifica());
		c.imposta("Denominazione", "ROSSI SRL");
		// WMD carries no wrong-field groups; its code, 517 or 518, depends on the model and the
		// names.
		assertErrato(wmd, "517", "");
		c.imposta("ModelloDichiarazione", "5");
		assertErrato(wmd, "518", "");
		c.imposta("Cognome", "").imposta("Nome", "");
		assertTrue(wmd.verifica());
	}

	@Test
	public void riduzioniApprendistiERicalcolo() throws Exception {
		CampiProva c = new CampiProva().testo("CodiceStudio", "UD14U").numero("A00701", "2").importo("X00101", "0");
		GericoControllo wrid = c.controllo("WRID");
		assertErrato(wrid, "666", "");
		assertEquals(TipologieGravita.SCARTO_CONFERMABILE, wrid.getGravitaErrore());
		c.imposta("X00101", "1500");
		assertTrue(wrid.verifica());

		WarningModificaCampoDichiaratoConRicalcolo wricalc = (WarningModificaCampoDichiaratoConRicalcolo) c.controllo("WRICALC");
		// WRICALC fails until setVerifica(true) is called.
		assertEquals(false, wricalc.verifica());
		wricalc.setVerifica(true);
		assertTrue(wricalc.verifica());
	}
}
