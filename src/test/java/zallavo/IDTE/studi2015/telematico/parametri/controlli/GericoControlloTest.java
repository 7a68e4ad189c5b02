/*
 * Builds controls from text specifications with GericoControllo.getIstanza and evaluates them
 * against three currency fields. A specification starts with a type tag, lists signed field codes
 * or factors separated by '*', puts the comparison between underscores, and gives the error code
 * after '%'. Unknown tags and unknown fields make getIstanza throw NonCoerenzaException. The campi
 * helper builds new fields for each case, so each verifica sees only the values passed in.
 */
package zallavo.IDTE.studi2015.telematico.parametri.controlli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;

import org.junit.Test;

import zallavo.IDTE.studi2015.telematico.parametri.anomalie.NonCoerenzaException;
import zallavo.IDTE.studi2015.telematico.parametri.campi.GericoModel;
import zallavo.IDTE.studi2015.telematico.parametri.campi.ValutaNumericModel;

public class GericoControlloTest {

	private static Hashtable<String, GericoModel> campi(long a, long b, long c) throws Exception {
		Hashtable<String, GericoModel> campi = new Hashtable<String, GericoModel>();
		String[] codici = { "A00101", "A00201", "A00301" };
		long[] valori = { a, b, c };
		for (int i = 0; i < codici.length; i++) {
			ValutaNumericModel m = new ValutaNumericModel(codici[i], codici[i], 11);
			m.setValue(String.valueOf(valori[i]));
			campi.put(codici[i], m);
		}
		return campi;
	}

	private static GericoControllo crea(String spec, Hashtable campi) throws NonCoerenzaException {
		return GericoControllo.getIstanza(new String[] { spec, "Quadro A" }, campi);
	}

	@Test
	public void templateConCostanteOConAltriCampi() throws Exception {
		// 100 - 60 = 40, which is within 50, so the control passes. With 40 the difference is 60
		// and it fails.
		GericoControllo ct = crea("CT*+A00101*-A00201_<=_50%122&A00101&A00201", campi(100, 60, 0));
		assertTrue(ct instanceof ControlloTemplate);
		assertTrue(ct.verifica());
		assertFalse(crea("CT*+A00101*-A00201_<=_50%122&A00101&A00201", campi(100, 40, 0)).verifica());
		// The right side sums A00201 and A00301, 40 + 60 = 100, equal to A00101.
		// getValoreConfronto exposes that 100, and the '>' variant fails because 100 > 100 is
		// false.
		GericoControllo somma = crea("CT*+A00101_==_+A00201*+A00301%143", campi(100, 40, 60));
		assertTrue(somma.verifica());
		assertEquals(100, ((ControlloTemplate) somma).getValoreConfronto(), 0);
		assertFalse(crea("CT*+A00101_>_+A00201*+A00301%143", campi(100, 40, 60)).verifica());
		assertEquals("Quadro A", ct.getNomeQuadro());
		assertEquals("122", ct.getErrore());
		// A CT control reports "scarto" as its severity, while the C2 control below reports
		// "anomalia".
		assertEquals("scarto", ct.getGravitaErrore());
	}

	@Test
	public void template2ConfrontaConLaCostante() throws Exception {
		// 100 x 2 - 60 = 140
		assertTrue(crea("CT2*+A00101*x2*-A00201_==_140%320&Errore", campi(100, 60, 0)).verifica());
		assertFalse(crea("CT2*+A00101*x2*-A00201_<_0%320&Errore", campi(100, 60, 0)).verifica());
		// -100 x 2 + 60 = -140
		assertTrue(crea("CT2*-A00101*x2*+A00201_==_-140%320&Errore", campi(100, 60, 0)).verifica());
	}

	@Test
	public void condizionatoEsistenzaETipiSconosciuti() throws Exception {
		String c2 = "C2*A00101*A00201^CT*+A00101_>_0^CT*+A00201_>_0^%106&A00101&A00201";
		assertTrue(crea(c2, campi(0, 0, 0)).verifica());
		GericoControllo condizionato = crea(c2, campi(5, 0, 0));
		assertFalse(condizionato.verifica());
		assertEquals("106", condizionato.getErrore());
		assertEquals("anomalia", condizionato.getGravitaErrore());
		assertEquals("-- In presenza del campo A00101, il campo A00201  deve essere presente. ", ((GericoWarning) condizionato).getMessaggio());
		// The CE control fails when both named fields are zero. The 9 sits in A00201, which this
		// control does not read.
		assertFalse(crea("CE*A00101*A00301%112&A00101*A00301", campi(0, 9, 0)).verifica());
		try {
			crea("CUI*A00101*A00201%120", campi(0, 0, 0));
			throw new AssertionError("tipo senza classe accettato");
		} catch (NonCoerenzaException atteso) {
		}
		try {
			// Z99901 is not among the supplied fields, so creation throws before any check runs.
			crea("CT*+A00101*-Z99901_<=_50%122", campi(0, 0, 0));
			throw new AssertionError("campo inesistente accettato");
		} catch (NonCoerenzaException atteso) {
		}
	}
}
