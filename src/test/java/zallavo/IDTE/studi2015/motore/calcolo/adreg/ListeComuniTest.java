/*
 * Checks two list-backed services: AggregazioneTerritorialeService for the cluster and aggregation
 * membership of a municipal code, and DisminutiService built for WM05U for per-code values and
 * named cluster lists.
 */
package zallavo.IDTE.studi2015.motore.calcolo.adreg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.motore.calcolo.adreg.wg44u.AggregazioneTerritorialeService;
import zallavo.IDTE.studi2015.motore.calcolo.adreg.wm05u.DisminutiService;

public class ListeComuniTest {

	@Test
	public void aggregazioneTerritorialeWG44U() throws Exception {
		// Each test builds a SystemPath before it creates its service.
		new SystemPath();
		AggregazioneTerritorialeService servizio = new AggregazioneTerritorialeService();
		// Cluster names match regardless of case, since A343 is found under both "01 w" and "02
		// W".
		assertTrue(servizio.isComuneAppartenenteAlCluster("A343", "01 w"));
		assertTrue(servizio.isComuneAppartenenteAlCluster("A343", "02 W"));
		assertFalse(servizio.isComuneAppartenenteAlCluster("B065", "02 W"));
		assertTrue(servizio.isComuneAppartenenteAdAggregazioneTerritorialeERelativoCluster("A343", "MET01", "02 W"));
		// The aggregation and the cluster must fit together: A343 passes with MET01 and 02 W but
		// fails with MET02 and 01 W.
		assertFalse(servizio.isComuneAppartenenteAdAggregazioneTerritorialeERelativoCluster("A343", "MET02", "01 W"));
	}

	@Test
	public void disminutiWM05U() throws Exception {
		new SystemPath();
		DisminutiService servizio = new DisminutiService("WM05U");
		assertEquals("10", servizio.getDisminuti("F205"));
		// An unknown code gives null rather than a value.
		assertNull(servizio.getDisminuti("Z999"));
		// List names also match regardless of case.
		assertTrue(servizio.isCodiceCatastaleInLista_cluIesima("H501", "lista_clu_3"));
		assertFalse(servizio.isCodiceCatastaleInLista_cluIesima("F205", "LISTA_CLU_1"));
	}
}
