/*
 * Checks readers of study data. GestoreElencoVariabiliAdReg lists the variables of a study. The
 * territoriality and recalculation XML sets are loaded from classpath resources and queried by
 * study code. An unknown study gives empty results rather than an error.
 */
package zallavo.IDTE.studi2015.telematico.parametri.libreria;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

import zallavo.IDTE.studi2015.telematico.parametri.libreria.xml.io.normalita.ricalcolo.InformazioneCampiRicalcolo;
import zallavo.IDTE.studi2015.telematico.parametri.libreria.xml.io.normalita.ricalcolo.RicalcoloXmlSet;
import zallavo.IDTE.studi2015.telematico.parametri.libreria.xml.io.territorialita.TerritorialitaXmlSet;
import zallavo.IDTE.studi2015.telematico.parametri.modelSession.GestoreElencoVariabiliAdReg;
import zallavo.IDTE.studi2015.telematico.parametri.utility.BeanStudioInElaborazione;

public class LettoriXmlTest {

	private static String file(String risorsa) throws Exception {
		// Goes through a URI so that escaped characters in the resource URL become a plain file
		// path.
		return new File(LettoriXmlTest.class.getResource(risorsa).toURI()).getPath();
	}

	@Test
	public void elencoDelleVariabiliDelloStudio() {
		GestoreElencoVariabiliAdReg gestore = new GestoreElencoVariabiliAdReg(new BeanStudioInElaborazione("WM05U", new Hashtable()));
		assertEquals(2, gestore.getElencoVariabiliAd().size());
		assertEquals("Costo del venduto", gestore.getElencoVariabiliReg().get(0).getDescrizione());
		GestoreElencoVariabiliAdReg senzaVoce = new GestoreElencoVariabiliAdReg(new BeanStudioInElaborazione("WZ99Z", new Hashtable()));
		// For an unknown study both arrays are empty, and the sum of their lengths checks both at
		// once.
		assertEquals(0, senzaVoce.getArrayElencoVariabiliAd().length + senzaVoce.getArrayElencoVariabiliReg().length);
	}

	@Test
	public void territorialitaERicalcolo() throws Exception {
		TerritorialitaXmlSet territorialita = new TerritorialitaXmlSet(file("/finanze/IDTE/studi2015/risorse/dati/mappaturaTerritorialita.xml"));
		// The lower-case study code is accepted and yields one file name.
		assertEquals(Arrays.asList("TERR_MINUTI_FOC_2012.txt"), territorialita.ottieniListaTerritorialita("wm05u", "1", ".txt"));
		assertEquals(Arrays.asList(), territorialita.ottieniListaTerritorialita("WG61A", "1", ".txt"));
		RicalcoloXmlSet ricalcolo = new RicalcoloXmlSet(file("/finanze/IDTE/studi2015/risorse/dati/ne_ricalcolo.xml"));
		// For code KN086 of WM05U with argument 1 there is one recalculation entry, and its code
		// is KR086.
		Vector<InformazioneCampiRicalcolo> campi = ricalcolo.ottieniVettoreCampiRicalcolo("KN086", "WM05U", 1);
		assertEquals(1, campi.size());
		assertEquals("KR086", campi.get(0).getCodiceRicalcolo());
	}
}
