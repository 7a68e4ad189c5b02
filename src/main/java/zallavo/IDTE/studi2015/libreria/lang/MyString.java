package zallavo.IDTE.studi2015.libreria.lang;

/**
 * Operazioni sulle stringhe.
 */
public class MyString {

	/**
	 * Confronto lessicografico per l'ordinamento: negativo, zero o positivo come String.compareTo.
	 */
	public static int compare(String s1, String s2) {
		return s1.compareTo(s2);
	}
}
