/*
 * Loads the filters listed for the telematic program, creates each one from its class name and
 * registers it in ApplicationContext, then applies them through filtra. The filters for control
 * specifications remove a row from the given vector in place for one study code. A filter type
 * with nothing registered leaves a bean unchanged. A class that cannot be found makes
 * creaIstanzaFiltro throw CaricamentoFiltriException.
 */
package zallavo.IDTE.studi2015.filtri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Vector;

import org.junit.After;
import org.junit.Test;

import zallavo.IDTE.studi2015.libreria.beans.BeanRicavi;
import zallavo.IDTE.studi2015.libreria.common.ApplicationContext;
import zallavo.IDTE.studi2015.libreria.gerico.filtri.CaricamentoFiltriException;
import zallavo.IDTE.studi2015.libreria.gerico.filtri.TipologieFiltri;

public class ManagerFiltriTest {

	/**
	 * Registered filters stay in ApplicationContext beyond one test, so they are cleared after
	 * each test.
	 */
	@After
	public void pulisci() {
		ApplicationContext.clearFiltri();
	}

	@Test
	public void iFiltriDelTelematicoSiApplicanoAlleSpecificheDeiControlli() throws Exception {
		ManagerFiltri manager = new ManagerFiltri();
		assertTrue(manager.caricaFiltriCrisiCalcolo().isEmpty());
		// come ModSettore.caricaFiltri: ogni filtro elencato si crea per nome e si registra
		for (ManagerFiltri.FiltroInfo info : manager.caricaFiltriTelematico())
			ApplicationContext.addFiltro(info.getTipologia(), manager.creaIstanzaFiltro(info.getClassName()));

		Vector<String[]> specifiche = new Vector<String[]>();
		// The same shape CampiProva passes to ManagerCostruzione: specification, quadro, an empty
		// entry and record.
		specifiche.add(new String[] { "WCV*F00101%500", "F", "", "F" });
		specifiche.add(new String[] { "CE*A00101%104", "A", "", "A" });
		// For study VK23U, the WCV row is dropped and the CE row is kept.
		manager.filtra(TipologieFiltri.FILTRO_SPECIFICHE_CONTROLLI, "VK23U", specifiche);
		assertEquals(1, specifiche.size());
		assertEquals("CE*A00101%104", specifiche.get(0)[0]);

		// una tipologia senza filtri lascia gli oggetti come sono
		BeanRicavi ricavi = new BeanRicavi("KNRIMI", "KNRIST", "KRRIMI", "KRRIST");
		manager.filtra(TipologieFiltri.FILTRO_CRISI_PER_CODICI_CAMPO_RICAVI, ricavi);
		assertEquals("KNRIMI", ricavi.getCodiceCampoRicavoMinimo());
	}

	@Test
	public void unaClasseAssenteNonSiCarica() {
		try {
			new ManagerFiltri().creaIstanzaFiltro("zallavo.IDTE.studi2015.filtri.FiltroAssente");
			fail();
		} catch (CaricamentoFiltriException e) {
			// The ClassNotFoundException is kept as the cause.
			assertTrue(e.getCause() instanceof ClassNotFoundException);
		}
	}
}
