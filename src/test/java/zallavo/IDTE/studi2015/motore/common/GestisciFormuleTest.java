/*
 * Evaluates arithmetic expressions over field codes against a position map. It checks operator
 * precedence, left-to-right grouping, decimal commas, the value used for blank or missing fields,
 * and the errors raised for malformed input.
 */
package zallavo.IDTE.studi2015.motore.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Hashtable;

import org.junit.Test;

/**
 * Valutazione delle espressioni sui codici campo.
 */
public class GestisciFormuleTest {

	/**
	 * A leading-zero value and a blank value cover how stored strings are read; A09901 is left out
	 * on purpose so it stays absent.
	 */
	private static Hashtable<String, String> posizione() {
		Hashtable<String, String> pos = new Hashtable<String, String>();
		pos.put("A00101", "00624");
		pos.put("A00201", "12");
		pos.put("A00301", " ");
		return pos;
	}

	@Test
	public void calcolaEspressioneSuiCampi() throws Exception {
		Hashtable<String, String> pos = posizione();
		// (624 + 12 - 12) / 312 = 2, with blank A00301 and absent A09901 each adding 0.
		assertEquals(2.0, GestisciFormule.calcolaEspressione("(A00101 + A00201 - 12) / 312 + A00301 + A09901", pos), 1e-12);
		assertEquals(14.0, GestisciFormule.calcolaEspressione("2+3*4", pos), 1e-12);
		assertEquals(8.0, GestisciFormule.calcolaEspressione("2*(3+1)", pos), 1e-12);
		assertEquals(-5.0, GestisciFormule.calcolaEspressione("2-3-4", pos), 1e-12);
		assertEquals(1.0, GestisciFormule.calcolaEspressione("8/2/4", pos), 1e-12);
		// 1.5 * 12 = 18, plus 2 * (1 + 1) = 4, minus 12 / 4 = 3, minus 0, gives 19.
		assertEquals(19.0, GestisciFormule.calcolaEspressione("1,5*A00201+(2*(1+(0,5+0,5)))-(A00201/4)-0", pos), 1e-12);
		assertEquals(0.0, GestisciFormule.calcolaEspressione("  ", pos), 0);
		assertEquals(0.0, GestisciFormule.calcolaEspressione(null, pos), 0);
	}

	@Test
	public void espressioniErrateLancianoEccezione() {
		// Each of these must be rejected: unary minus, codes of the wrong length, an unsupported
		// operator, adjacent operands, and unbalanced or empty parentheses.
		String[] errate = { "(1+2", "1+2)", "A0010", "A001011+1", "1 % 2", "-3", "2 3", "2*+3", "()", "A00101 A00201", "3A00101", "2*(-3+5)" };
		for (String espressione : errate) {
			// The catch takes Exception, so the AssertionError from fail() passes through and an
			// accepted expression still fails the test.
			try {
				GestisciFormule.calcolaEspressione(espressione, posizione());
				fail("accettata: " + espressione);
			} catch (Exception e) {
				assertTrue(e.getMessage().startsWith("Espressione errata"));
			}
		}
		Hashtable<String, String> pos = posizione();
		pos.put("A00401", "abc");
		try {
			// A field holding non-numeric text must raise an error whose message names that field.
			GestisciFormule.calcolaEspressione("1+A00401", pos);
			fail();
		} catch (Exception e) {
			assertTrue(e.getMessage().contains("A00401"));
		}
	}
}
