package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import static org.junit.Assert.assertEquals;

import java.util.Hashtable;

/**
 * Verifica dei campi KCnnn scritti dal calcolo: A (calcolabile), B (coerente), C (segno) come
 * testo, D, E, F (valore, minimo, massimo) come importi con i decimali della precisione.
 */
public class VerificaIndice {

	/**
	 * Two decimals, matching precision 100.
	 */
	public static void indice(Hashtable<String, String> p, String codice, String a, String b, double d, double e, double f) {
		indice(p, codice, a, b, d, e, f, 2);
	}

	public static void indice(Hashtable<String, String> p, String codice, String a, String b, double d, double e, double f, int decimali) {
		assertEquals(codice + "A", a, p.get(codice + "A"));
		assertEquals(codice + "B", b, p.get(codice + "B"));
		// D holds only the magnitude, so a negative expected value sets C to "1" and compares
		// abs(d). The thresholds E and F are compared signed.
		assertEquals(codice + "C", d < 0 ? "1" : "0", p.get(codice + "C"));
		double scala = Math.pow(10, decimali);
		// Rounded to integers: 1.67 at two decimals is 167, and 3.333 at three is 3333.
		assertEquals(codice + "D", Math.round(Math.abs(d) * scala), Long.parseLong(p.get(codice + "D")));
		assertEquals(codice + "E", Math.round(e * scala), Long.parseLong(p.get(codice + "E")));
		assertEquals(codice + "F", Math.round(f * scala), Long.parseLong(p.get(codice + "F")));
	}
}
