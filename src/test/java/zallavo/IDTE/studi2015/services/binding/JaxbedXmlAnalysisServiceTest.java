/*
 * Unmarshals the ricalcolo XML and walks it with JaxbedXmlAnalysisService, which calls the
 * analyzer it finds by name in the prova package; that analyzer writes one line per mapping into
 * the helper list.
 */
package zallavo.IDTE.studi2015.services.binding;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.libreria.xml.io.LettoreJAXBXml;
import zallavo.IDTE.studi2015.libreria.xml.normalita.ricalcolo.RicalcoloType;

public class JaxbedXmlAnalysisServiceTest {

	private static final String CONTESTO = "zallavo.IDTE.studi2015.libreria.xml.normalita.ricalcolo";

	@Test
	public void chiamaLAnalizzatoreTrovatoPerNome() throws Exception {
		new SystemPath();
		Object radice = new LettoreJAXBXml().unmarshRootElement(CONTESTO, SystemPath.FILE_RICALCOLO_XML,
				RicalcoloType.class);
		List<String> helper = new ArrayList<String>();
		new JaxbedXmlAnalysisService<List<String>>().analizza(helper, CONTESTO, radice,
				"zallavo.IDTE.studi2015.services.binding.prova");
		// One call: field mapping, index 0, recalculation field KR086.
		assertEquals("[mapping[0]=KR086]", helper.toString());
	}
}
