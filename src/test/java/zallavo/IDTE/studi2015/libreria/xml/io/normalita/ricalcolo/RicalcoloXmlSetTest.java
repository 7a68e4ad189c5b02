/*
 * Reads the recalculation XML through RicalcoloXmlSet and checks the field pair for one indicator,
 * then checks that LettoreJAXBXml gives null for a resource that is not there.
 */
package zallavo.IDTE.studi2015.libreria.xml.io.normalita.ricalcolo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Vector;

import org.junit.Test;

import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.libreria.xml.io.LettoreJAXBXml;
import zallavo.IDTE.studi2015.libreria.xml.normalita.ricalcolo.RicalcoloType;

public class RicalcoloXmlSetTest {

	@Test
	public void campiDiRicalcoloDellIndicatore() throws Exception {
		new SystemPath();
		RicalcoloXmlSet ricalcolo = new RicalcoloXmlSet(SystemPath.FILE_RICALCOLO_XML);
		// Arguments are the declared code, the study and 1; for KN086 in WG61A the recalculated
		// field is KR086.
		Vector<InformazioneCampiRicalcolo> campi = ricalcolo.ottieniVettoreCampiRicalcolo("KN086", "WG61A", 1);
		assertEquals(1, campi.size());
		assertEquals("KN086", campi.get(0).getCodiceDichiarato());
		assertEquals("KR086", campi.get(0).getCodiceRicalcolo());
	}

	@Test
	public void risorsaAssenteDaNull() throws Exception {
		// A missing path yields null instead of an exception.
		assertNull(new LettoreJAXBXml().unmarshRootElement("zallavo.IDTE.studi2015.libreria.xml.normalita.ricalcolo",
				"/prova/assente.xml", RicalcoloType.class));
	}
}
