package zallavo.IDTE.studi2015.libreria.lang;

/**
 * Operazioni sulle stringhe.
 */
public class MyString {

	private String testo;

	public MyString(String testo) {
		this.testo = testo;
	}

	/**
	 * Confronto lessicografico per l'ordinamento: negativo, zero o positivo come String.compareTo.
	 */
	public static int compare(String s1, String s2) {
		return s1.compareTo(s2);
	}

	public boolean startsWith(String prefisso) {
		return testo.startsWith(prefisso);
	}

	public boolean startsWithIgnoreCase(String prefisso) {
		// A prefix longer than the text gives false rather than an exception. A null prefix throws
		// NullPointerException.
		return testo.regionMatches(true, 0, prefisso, 0, prefisso.length());
	}

	public boolean equalsIgnoreCase(String altro) {
		return testo.equalsIgnoreCase(altro);
	}
}
