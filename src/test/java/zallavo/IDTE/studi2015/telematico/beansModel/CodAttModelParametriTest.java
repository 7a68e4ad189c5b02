/*
 * Tests CodAttModelParametri, an activity-code field that, when setValue is asked to check, throws
 * ControlloFormaleException on a bad value and leaves an error code readable from getCodiceErrore.
 * A field built for 1993 codes also reports a tipologia and has no 2007 link list. A field built
 * for 2007 codes holds two link lists that pair 2007 and 1993 codes by index.
 */
package zallavo.IDTE.studi2015.telematico.beansModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import zallavo.IDTE.studi2015.libreria.gerico.TipologieRecord;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.ControlloFormaleException;

public class CodAttModelParametriTest {

	private static final TipologieRecord U = TipologieRecord.TIPO_RECORD_U;

	/**
	 * Returns null when setValue accepts the value and the field's error code when it throws, so
	 * each assertion states one expected outcome.
	 */
	private static String esito(CodAttModelParametri campo, String valore, boolean controllo) {
		try {
			campo.setValue(valore, controllo);
			return null;
		} catch (ControlloFormaleException e) {
			return campo.getCodiceErrore();
		}
	}

	@Test
	public void codici1993ConTipologia() {
		CodAttModelParametri codAtt93 = new CodAttModelParametri("1", "CodiceAttivita93", "Codice attivita' 1993", U);
		assertNull(esito(codAtt93, "55301", true));
		assertEquals("3", codAtt93.getTipologia());
		assertEquals("55301", codAtt93.getValue());
		assertNull(esito(codAtt93, "74111", true));
		assertEquals("1", codAtt93.getTipologia());
		// A six-character code in the 1993 field gives 022, and an unlisted five-character code
		// gives 012.
		assertEquals("022", esito(codAtt93, "741110", true));
		assertEquals("012", esito(codAtt93, "99999", true));
		// A 1993 field has no 2007 link list, so this getter gives null.
		assertNull(codAtt93.getV_codatt_racc_2007());
	}

	@Test
	public void codici2007ERaccordo() {
		CodAttModelParametri codAtt = new CodAttModelParametri("2", "CodiceAttivita", "Codice attivita'", U);
		assertNull(esito(codAtt, "479110", true));
		assertNull(codAtt.getTipologia());
		assertEquals("022", esito(codAtt, "47911", true));
		assertEquals("012", esito(codAtt, "999999", true));
		// senza controllo un codice assente e' accettato com'e'
		assertNull(esito(codAtt, "999999", false));
		assertEquals("999999", codAtt.getValue());

		// il raccordo lega ogni codice 2007 ai suoi codici 1993, indice per indice
		int primo = codAtt.getV_codatt_racc_2007().indexOf("479110");
		int ultimo = codAtt.getV_codatt_racc_2007().lastIndexOf("479110");
		// The first and last positions of 479110 map to different 1993 codes, so one 2007 code can
		// fill several entries, and both lists must have the same length for index lookups to line
		// up.
		assertEquals("52611", codAtt.getV_codatt_racc_1993().get(primo));
		assertEquals("52612", codAtt.getV_codatt_racc_1993().get(ultimo));
		assertEquals(codAtt.getV_codatt_racc_2007().size(), codAtt.getV_codatt_racc_1993().size());
	}
}
