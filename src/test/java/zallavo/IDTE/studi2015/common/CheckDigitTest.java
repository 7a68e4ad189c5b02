/*
 * Checks the check-character test on a tax code in CheckDigit and on an eleven-digit VAT number in
 * the two CkPartitaIva classes, which must give the same answers.
 */
package zallavo.IDTE.studi2015.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CheckDigitTest {

	@Test
	public void codiceFiscale() {
		CheckDigit checkDigit = new CheckDigit();
		assertTrue(checkDigit.checkcontrol("RSSMRA80A01H501U"));
		// The same code with another last character fails.
		assertFalse(checkDigit.checkcontrol("RSSMRA80A01H501X"));
		// A code shorter than full length is rejected.
		assertFalse(checkDigit.checkcontrol("RSSMRA80"));
	}

	@Test
	public void partitaIvaNelleDueCopie() {
		CkPartitaIva ck = new CkPartitaIva();
		zallavo.IDTE.studi2015.telematico.parametri.utility.CkPartitaIva ckParametri =
				new zallavo.IDTE.studi2015.telematico.parametri.utility.CkPartitaIva();
		assertTrue(ck.controlPartIva("00743110157"));
		assertTrue(ckParametri.controlPartIva("00743110157"));
		assertFalse(ck.controlPartIva("00743110158"));
		assertFalse(ckParametri.controlPartIva("00743110158"));
		// Both classes reject a letter in place of a digit.
		assertFalse(ck.controlPartIva("0074311015A"));
		assertFalse(ckParametri.controlPartIva("0074311015A"));
	}
}
