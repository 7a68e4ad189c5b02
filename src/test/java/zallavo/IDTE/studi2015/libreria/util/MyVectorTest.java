/*
 * Checks that MyVector.addElementSorted keeps the elements ordered by the given Comparator as they
 * are added.
 */
package zallavo.IDTE.studi2015.libreria.util;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

import zallavo.IDTE.studi2015.telematico.parametri.utility.Comparator;

public class MyVectorTest {

	@Test
	public void inserimentoOrdinato() {
		Comparator perLunghezza = new Comparator() {
			public int compare(Object o1, Object o2) {
				return ((String) o1).length() - ((String) o2).length();
			}
		};
		MyVector vettore = new MyVector(String.class);
		for (String s : new String[] { "ccc", "a", "dddd", "bb", "xx" })
			vettore.addElementSorted(s, perLunghezza);
		// bb and xx have equal length and stay in insertion order, so a new equal element goes
		// after the ones already there.
		assertArrayEquals(new String[] { "a", "bb", "xx", "ccc", "dddd" }, (String[]) vettore.toArray());
	}
}
