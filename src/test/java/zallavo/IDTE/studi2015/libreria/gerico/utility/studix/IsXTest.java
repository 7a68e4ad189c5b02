/*
 * Checks IsX: which activity codes can belong to an X study, which study and activity pairs count
 * as X, and which installed study serves an activity for a given income type.
 */
package zallavo.IDTE.studi2015.libreria.gerico.utility.studix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import zallavo.IDTE.studi2015.libreria.gerico.TipoReddito;
import zallavo.IDTE.studi2015.libreria.io.SystemPath;

public class IsXTest {

	@Test
	public void laCoppiaXEUnCodiceDellElencoConUnoStudioDeiProfessionisti() {
		assertTrue(IsX.isPotenzialmenteCodiceAttivitaDaStudioX("620100"));
		assertFalse(IsX.isPotenzialmenteCodiceAttivitaDaStudioX("472100"));
		assertTrue(IsX.isX("WK21U", "620100"));
		// The study code is also accepted in lower case.
		assertTrue(IsX.isX("vk21u", "862203"));
		assertFalse(IsX.isX("WG70U", "620100"));
		assertFalse(IsX.isX("WK56U", "702100"));
	}

	@Test
	public void studioInstallatoPerTipoDiReddito() {
		// Sets the base path to target before studies are looked up.
		new SystemPath("target");
		assertEquals("WM01U", IsX.getCodiceStudio("472100", TipoReddito.IMPRESA));
		assertNull(IsX.getCodiceStudio("472100", TipoReddito.LAVORO_AUTONOMO));
		assertNull(IsX.getCodiceStudio("620100", TipoReddito.IMPRESA));
	}
}
