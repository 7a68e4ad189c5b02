/*
 * Loads a study's thresholds through the Calcolo loader module and through the formatted-file
 * loader, then checks list sizes and selected rows by position. The positions depend on the order
 * in which the loaders return rows, so reordering the source data breaks the index-based checks.
 */
package zallavo.IDTE.studi2015.motore.calcolo.ventili.caricamento;

import static org.junit.Assert.assertEquals;
import static zallavo.IDTE.studi2015.motore.calcolo.adreg.CalcoloStudiTest.impresa;
import static zallavo.IDTE.studi2015.motore.calcolo.adreg.CalcoloStudiTest.posizione;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.Ventile;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.caricamento.serializzato.CaricatoreVentiliFormattati;

import java.util.List;

import org.junit.Test;

/**
 * Le soglie (ventili) di uno studio dai tre caricatori: risorsa VENTILI, VENTILI e VENTILI2 per le
 * imprese, file formattato ven.txt.
 */
public class CaricatoriVentiliTest {

	/**
	 * Every row checked here is expected to belong to distribution 99; bounds are compared within
	 * 1e-12.
	 */
	private static void verifica(Ventile v, String indicatore, int cluster, double minimo, double massimo) {
		assertEquals(indicatore, v.getNomeInd());
		assertEquals(cluster, v.getCluster());
		assertEquals(99, v.getDistribuzione());
		assertEquals(minimo, v.getMinimo(), 1e-12);
		assertEquals(massimo, v.getMassimo(), 1e-12);
	}

	@Test
	public void direttoDallaRisorsaVentili() throws Exception {
		Calcolo calcolo = Calcolo.creaCalcolo(impresa("WM27B"));
		// The third argument is true for the company position and false for the professional one
		// below; the empty second argument is the same in every call.
		List<Ventile> ventili = calcolo.getModuloCaricatoreVentili().caricaVentili("WM27B", "", true);
		assertEquals(17, ventili.size());
		verifica(ventili.get(2), "Ricarico", 3, 1.3, 2.3);
	}

	/** UK30U: l'impresa ha anche VENTILI2; il professionista legge solo i suoi VENTILI. */
	@Test
	public void doppioPerImpresaEProfessionista() throws Exception {
		List<Ventile> impresa = Calcolo.creaCalcolo(impresa("UK30U")).getModuloCaricatoreVentili().caricaVentili("UK30U", "", true);
		assertEquals(12, impresa.size());
		verifica(impresa.get(6), "CostiKm", 1, 11, 21);
		Calcolo professionista = Calcolo.creaCalcolo(posizione("UK30U", "2", "RSSMRA70A01H501U"));
		// The same study yields 12 rows in company mode but only 8 here.
		assertEquals(8, professionista.getModuloCaricatoreVentili().caricaVentili("UK30U", "", false).size());
	}

	@Test
	public void formattatiDalFileVen() throws Exception {
		// This loader is built directly, with no Calcolo, so its rows do not come from a position.
		List<Ventile> ventili = new CaricatoreVentiliFormattati().caricaVentili("WM27B", "", true);
		assertEquals(2, ventili.size());
		verifica(ventili.get(1), "Ricarico", 2, 1.7, 3.2);
	}
}
