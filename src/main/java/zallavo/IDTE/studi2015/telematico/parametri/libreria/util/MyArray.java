package zallavo.IDTE.studi2015.telematico.parametri.libreria.util;

import java.lang.reflect.Array;

/**
 * Array con la sostituzione di un tratto di elementi; il risultato conserva il tipo degli elementi
 * dell'array di partenza.
 */
public class MyArray {

	private Object[] elementi;

	public MyArray(Object[] elementi) {
		this.elementi = elementi;
	}

	/**
	 * Restituisce un nuovo MyArray in cui gli elementi da inizio (compreso) a fine (escluso) sono
	 * sostituiti da quelli di nuovi.
	 */
	public MyArray replace(int inizio, int fine, Object[] nuovi) {
		// Length is old length minus the replaced span plus the new elements: 5 elements,
		// replace(1, 3, {x}) gives 4, [e0, x, e3, e4].
		Object[] risultato = (Object[]) Array.newInstance(elementi.getClass().getComponentType(),
				elementi.length - (fine - inizio) + nuovi.length);
		System.arraycopy(elementi, 0, risultato, 0, inizio);
		// With inizio equal to fine nothing is removed, so this inserts.
		System.arraycopy(nuovi, 0, risultato, inizio, nuovi.length);
		System.arraycopy(elementi, fine, risultato, inizio + nuovi.length, elementi.length - fine);
		return new MyArray(risultato);
	}

	public Object[] arrayValue() {
		return elementi;
	}
}
