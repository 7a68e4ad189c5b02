package zallavo.IDTE.studi2015.motore.calcolo.ventili;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static zallavo.IDTE.studi2015.motore.calcolo.adreg.CalcoloStudiTest.impresa;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;

import java.util.Hashtable;

import org.junit.Test;

/**
 * Soglie di coerenza dai ventili, pesate con le probabilita' dei cluster 1 e 2 (0,75 e 0,25).
 */
public class VentilatoreCoerenzaTest {

	/**
	 * Runs the calculation first so cluster probabilities exist. The ventili are always read as
	 * impresa.
	 */
	private static VentilatoreCoerenza ventilatore(Hashtable<String, String> posizione) throws Exception {
		Calcolo calcolo = Calcolo.creaCalcolo(posizione);
		calcolo.calcola();
		return new VentilatoreCoerenza(calcolo, calcolo.getCodiceStudio(), true);
	}

	/**
	 * Distribuzione 99 (WM01U, Ricarico: cluster 1 1,1-2,1, cluster 2 1,2-2,2), a due decimali; un
	 * indicatore senza righe non ha soglie.
	 */
	@Test
	public void distribuzioneSemplice() throws Exception {
		VentilatoreCoerenza v = ventilatore(impresa("WM01U"));
		SogliaMinimaMassima soglie = v.individuaSoglie("Ricarico");
		// 0.75 * 1.1 + 0.25 * 1.2 = 1.125, rounded to 1.13. The maximum 2.125 rounds to 2.13.
		assertEquals(1.13, soglie.getMinimo(), 1e-9);
		assertEquals(2.13, soglie.getMassimo(), 1e-9);
		assertNull(v.individuaSoglie("CostiKm"));
	}

	/**
	 * Distribuzioni 35/36 (WG61A, ResaKm): il 40% dei ricavi nei comuni dei cluster 2 e 5 (Z02301)
	 * e il 60% negli altri (Z01101); cluster 1: 35 1-2, 36 2-4; cluster 2: 35 3-6, 36 5-10.
	 * Minimo 0,75 (0,4 + 1,2) + 0,25 (1,2 + 3) = 2,25, massimo 0,75 (0,8 + 2,4) + 0,25 (2,4 + 6) =
	 * 4,5.
	 */
	@Test
	public void ponderazioneTerritoriale() throws Exception {
		SogliaMinimaMassima soglie = ventilatore(impresa("WG61A", "Z02301", "40", "Z01101", "60")).individuaSoglie("ResaKm");
		assertEquals(2.25, soglie.getMinimo(), 1e-9);
		assertEquals(4.5, soglie.getMassimo(), 1e-9);
		// All of Z02901 goes to distribution 35: 0.75 * 1 + 0.25 * 3 = 1.5 and 0.75 * 2 + 0.25 * 6
		// = 3.
		soglie = ventilatore(impresa("WG61A", "Z02901", "100")).individuaSoglie("ResaKm");
		assertEquals(0.75 + 0.75, soglie.getMinimo(), 1e-9);
		assertEquals(1.5 + 1.5, soglie.getMassimo(), 1e-9);
	}
}
