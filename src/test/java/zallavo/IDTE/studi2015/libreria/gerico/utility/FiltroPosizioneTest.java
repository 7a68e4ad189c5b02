/*
 * Checks that FiltroPosizione.getInstance, for a given study, maps the codes listed in that
 * study's resource to their new names and returns other codes unchanged.
 */
package zallavo.IDTE.studi2015.libreria.gerico.utility;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import zallavo.IDTE.studi2015.libreria.gerico.studio.StudioDiSettore;
import zallavo.IDTE.studi2015.libreria.io.SystemPath;

public class FiltroPosizioneTest {

	private static StudioDiSettore studio(String codiceStudio) {
		StudioDiSettore studio = new StudioDiSettore();
		studio.setCodiceStudio(codiceStudio);
		return studio;
	}

	@Test
	public void traduceICodiciNominatiDallaRisorsaDelloStudioELasciaGliAltri() {
		new SystemPath();
		FiltroPosizione filtro = FiltroPosizione.getInstance(studio("TT01U"));
		assertEquals("A00601", filtro.getCodiceNew("A00601_NEW"));
		assertEquals("A00602_NEW", filtro.getCodiceNew("A00602_NEW"));
		// For WM01U the same code stays as it is.
		assertEquals("A00601_NEW", FiltroPosizione.getInstance(studio("WM01U")).getCodiceNew("A00601_NEW"));
	}
}
