package zallavo.IDTE.studi2015.resources.codecs.util;

/**
 * Utilita' dei codec.
 */
public final class Util {

	private Util() {
	}

	/**
	 * Converte il testo di un numero decimale, con la virgola o col punto come separatore dei
	 * decimali e con eventuali spazi attorno: " -1,25" da' -1.25. Un testo non numerico solleva
	 * NumberFormatException.
	 */
	public static double toAppropriateDoubleFormat(String valore) {
		// Every comma becomes a dot, so a grouped value such as "1.234,5" turns into "1.234.5" and
		// fails to parse.
		return Double.parseDouble(valore.trim().replace(',', '.'));
	}
}
