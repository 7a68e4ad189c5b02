/*
 * Builds a U record with RecordU.crea and checks that each CreaChiave getter reads back the value
 * put in. It then turns the record into an S record carrying year and progressive, and checks the
 * key that getChiaveDoc builds from it.
 */
package zallavo.IDTE.studi2015.telematico.parametri.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import zallavo.IDTE.studi2015.telematico.parametri.RecordU;
import zallavo.IDTE.studi2015.telematico.parametri.modelSession.ChiaveStudio;

public class CreaChiaveTest {

	@Test
	public void campiEChiaveDaUnRecord() {
		String u = RecordU.crea("rssmra80a01h501u", "479110", '2', '3', "060", "52611");
		// Before the flags are read, characters 654 and 655 are overwritten with "11".
		u = u.substring(0, 654) + "11" + u.substring(656);
		// The fiscal code was given in lower case and is read back in upper case.
		assertEquals("RSSMRA80A01H501U", CreaChiave.getCodFisc(u));
		assertEquals("479110", CreaChiave.getCodAtt(u));
		assertEquals("52611", CreaChiave.getCodAtt93(u));
		assertEquals("060", CreaChiave.getPercAtt2007(u));
		assertEquals("2", CreaChiave.getTipologiaContribuente(u));
		assertEquals("3", CreaChiave.getModelloDichParametri(u));
		assertTrue(CreaChiave.getFlagEuro(u));
		assertTrue(CreaChiave.getFlagNonConformita(u));
		// Changing only the first character makes getFlagEuro false.
		assertFalse(CreaChiave.getFlagEuro("X" + u.substring(1)));

		// "201501" at positions 95 to 100 gives year 2015 and progressive "01".
		ChiaveStudio chiave = CreaChiave.getChiaveDoc("S" + u.substring(1, 95) + "201501" + u.substring(101));
		assertEquals("RSSMRA80A01H501U", chiave.getCodiceFiscale());
		assertEquals(2015, chiave.getAnno());
		assertEquals("479110", chiave.getCodiceAttivita());
		assertEquals("01", chiave.getProgressivo());
	}
}
