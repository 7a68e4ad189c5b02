/*
 * Checks Calcolo methods against hand-worked values on positions built by the shared impresa
 * helper. The helper takes the study code followed by alternating field names and values. Most
 * tests start from the same three-unit position, so the expected numbers in unitaLocali,
 * territorialita and differenziali all trace back to its fields. The recalculation test goes
 * through Ricalcolo instead and compares the returned table with the input one.
 */
package zallavo.IDTE.studi2015.motore.calcolo.adreg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static zallavo.IDTE.studi2015.motore.calcolo.adreg.CalcoloStudiTest.impresa;

import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.motore.common.calcolo.Ricalcolo;
import zallavo.IDTE.studi2015.resources.caricamento.territorialita.CaricatoreComuneProvinciaRegione;

import java.util.Collections;
import java.util.Hashtable;

import org.junit.Test;

/**
 * Le regole della base del calcolo su cui poggiano gli studi: unita' locali, territorialita',
 * differenziali, settori merceologici, scelta dello studio e ricalcolo.
 */
public class CalcoloTest {

	/**
	 * Tre unita' locali: Milano (superficie 100, peso 60), Roma (50, 40), Napoli senza superficie.
	 */
	private static Calcolo treUnita() throws Exception {
		// Unit fields end in a two-digit unit number, 01 to 03, and the tests pass only the prefix
		// to Calcolo; the Z percentages 50, 30 and 20 feed the regional differentials.
		return Calcolo.creaCalcolo(impresa("WM27B", "QuadriMultipli", "3", "B0010101", "F205", "B0030101", "100", "B0130101", "60",
				"B0010102", "H501", "B0030102", "50", "B0130102", "40", "B0010103", "F839", "B0030103", "0", "CodiceCatastale", "G273",
				"Z00101", "50", "Z00201", "30", "Z00301", "20"));
	}

	@Test
	public void unitaLocali() throws Exception {
		Calcolo c = treUnita();
		// All three units fill B00101, but only two have a non-zero B00301 because Naples is "0",
		// giving 3 and 2.
		assertEquals(3, c.getUnitaLocaliCompilate(new String[] { "B00101" }), 0);
		assertEquals(2, c.getUnitaLocaliCompilate(new String[] { "B00301" }), 0);
		// 100 + 50 = 150; the conditional sum adds the B01301 weights 60 + 40 only for units whose
		// B00301 is filled.
		assertEquals(150, c.getSommaUnitaLocali("B00301"), 0);
		assertEquals(100, c.getSommaCondizionataUnitaLocali("B01301", "B00301"), 0);
		assertEquals(100, c.getMaxUnitaLocali("B00301", "B01301"), 0);
		// Milan has the largest B00301 (100), so its B01301 value 60 is returned.
		assertEquals(60, c.getQMConSommaMaxPrimo(new String[] { "B00301" }, "B01301"), 0);
		// Only the field list and the last flag differ between the first two calls, and they turn
		// the same greater-than-60 test on B00301 from true to false; equality holds against the
		// listed values 50 and 100.
		assertTrue(c.confrontaCampoUnitaLocali("B00301", Calcolo.CONFRONTO_MAGGIORE, new double[] { 60 }, null, true));
		assertFalse(c.confrontaCampoUnitaLocali("B00301", Calcolo.CONFRONTO_MAGGIORE, new double[] { 60 }, new String[] { "B00301" }, false));
		assertTrue(c.confrontaCampoUnitaLocali("B00301", Calcolo.CONFRONTO_UGUALE, new double[] { 50, 100 }, new String[] { "B00301" }, false));
	}

	/**
	 * comtr: Milano 1, Roma 2, Napoli 5; sm21ter (per provincia): MI 1, RM 3; gentr: Palermo
	 * (domicilio) 5.
	 */
	@Test
	public void territorialita() throws Exception {
		Calcolo c = treUnita();
		// Index i holds cluster i+1: filtering on B00301 keeps Milan (1) and Rome (2), while
		// B00101 also keeps Naples (5), whose surface is 0.
		assertArrayEquals(new double[] { 1, 1, 0, 0, 0, 0, 0 }, c.getClustersTerritoriali(SystemPath.FILE_COMTR, new String[] { "B00301" }, false, false), 0);
		assertArrayEquals(new double[] { 1, 1, 0, 0, 1, 0, 0 }, c.getClustersTerritoriali(SystemPath.FILE_COMTR, new String[] { "B00101" }, false, false), 0);
		// By province, MI gives cluster 1 and RM cluster 3, hence positions 0 and 2.
		assertArrayEquals(new double[] { 1, 0, 1, 0, 0, 0, 0 }, c.getClustersTerritoriali(SystemPath.FILE_SM21TER, "B00101", new String[] { "B00301" }, true, true), 0);
		// The cluster range 1..1 sums only Milan's weight 60; 2..7 sums Rome's 40, and Naples adds
		// nothing because it has no weight.
		assertEquals(60, c.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_COMTR, "B01301", 1, 1), 0);
		assertEquals(40, c.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_COMTR, "B01301", 2, 7), 0);
		// Unit index 2 is the third unit, Naples: cluster 5 when B00101 is the filter, 0 when
		// B00301 excludes it.
		assertEquals(5, c.getClusterSingolaUnitaLocalePerVentili(SystemPath.FILE_COMTR, "B00101", new String[] { "B00101" }, 2, false, false));
		assertEquals(0, c.getClusterSingolaUnitaLocalePerVentili(SystemPath.FILE_COMTR, "B00101", new String[] { "B00301" }, 2, false, false));
		// An unknown code yields -1 instead of a cluster.
		assertEquals(-1, c.getClusterTerritoriale(SystemPath.FILE_COMTR, "Z999", 0));
		assertEquals(5, c.getTerrCoerenza());
		assertEquals("15", new CaricatoreComuneProvinciaRegione().getCodiceRegione("F839"));
		// With no units, the gentr lookup sets position 1 (cluster 2) from CodiceCatastale only
		// when the first flag is true; with false the array stays all zeros.
		Calcolo senzaUnita = Calcolo.creaCalcolo(impresa("WM27B", "CodiceCatastale", "F839"));
		assertArrayEquals(new double[] { 0, 1, 0, 0, 0, 0, 0 }, senzaUnita.getClustersTerritoriali(SystemPath.FILE_GENTR, new String[] { "B00101" }, true, false), 0);
		assertArrayEquals(new double[7], senzaUnita.getClustersTerritoriali(SystemPath.FILE_GENTR, new String[] { "B00101" }, false, false), 0);
		assertEquals(5, senzaUnita.getClusterAnagrafico(SystemPath.FILE_SGPROVTR, "provinciale"));
	}

	/**
	 * Regionali: 50% Lazio (1,10), 30% Campania (0,90), 20% fuori regione (1). Comunali: reddito
	 * Milano 1,30 e Roma 1,15; SMCOMP2 Milano 1,15 e Roma 1,05.
	 */
	@Test
	public void differenziali() throws Exception {
		Calcolo c = treUnita();
		// 0.5 * 1.10 + 0.3 * 0.90 + 0.2 * 1 = 0.55 + 0.27 + 0.20 = 1.02, with region codes 12 and
		// 15 paired in order with Z00101 and Z00201, and Z00301 counted at 1.
		assertEquals(1.02, c.getSommaDifferenzialiRegionali(SystemPath.FILE_DIFFERENZIALI_REGIONALE_REDDITO, new String[] { "Z00101", "Z00201" },
				new String[] { "12", "15" }, new String[] { "Z00301" }, 4), 1e-12);
		assertEquals(1.30 * 60 + 1.15 * 40, c.getProdottoDifferenzialiComunali(SystemPath.FILE_DIFFERENZIALI_COMUNALE_REDDITO, "B00101",
				new String[] { "B00301" }, "B01301"), 1e-9);
		// Added up, 1.15 + 1.05 = 2.2; with the flag set the result is their mean, 1.1.
		assertEquals(2.2, c.getSommaDifferenzialiComunali(SystemPath.FILE_DIFFERENZIALI_SMCOMP2, "B00101", new String[] { "B00301" }, false), 1e-9);
		assertEquals(1.1, c.getSommaDifferenzialiComunali(SystemPath.FILE_DIFFERENZIALI_SMCOMP2, "B00101", new String[] { "B00301" }, true), 1e-9);
	}

	/** Le coppie codice/percentuale della risorsa SETTORI_MERCEOLOGICI di WG61A. */
	@Test
	public void settoriMerceologici() throws Exception {
		Calcolo c = Calcolo.creaCalcolo(impresa("WG61A", "D09001", "26", "D09002", "30", "D09101", "026", "D09102", "20", "D09201", "41",
				"D09202", "50"));
		// The pairs are 26/30, 026/20 and 41/50, and "026" counts as 26: the range 26..40 gives 30
		// + 20 = 50, 20..45 gives 100, and 42..289 matches nothing.
		Hashtable settori = c.sommaVarCode("WG61A");
		assertEquals(50, c.sommaSetMerc(settori, 26, 40), 0);
		assertEquals(100, c.sommaSetMerc(settori, 20, 45), 0);
		assertEquals(0, c.sommaSetMerc(settori, 42, 289), 0);
	}

	@Test(expected = IllegalArgumentException.class)
	public void studioSenzaCalcolo() throws Exception {
		// A study code with no calculation makes creaCalcolo throw.
		Calcolo.creaCalcolo(impresa("XX00U"));
	}

	/**
	 * Il ricalcolo WM27B con acquisti 60000 da' 1250 + 1,025 * 1,2 * 60000 sulla copia; la
	 * posizione resta com'era.
	 */
	@Test
	public void ricalcoloSuUnaCopia() throws Exception {
		Hashtable<String, String> p = impresa("WM27B", "F01201", "50000", "QuadriMultipli", "1", "B0010101", "F205", "B0030101", "100");
		// The returned table gets 1250 + 1.025 * 1.2 * 60000 = 75050, while p keeps F01201 at
		// 50000 and gets no KGRIST.
		Hashtable copia = new Ricalcolo().ricalcolo(Collections.singletonMap("F01201", 60000), p, true);
		assertEquals("75050", copia.get("KGRIST"));
		assertNull(p.get("KGRIST"));
		assertEquals("50000", p.get("F01201"));
	}
}
