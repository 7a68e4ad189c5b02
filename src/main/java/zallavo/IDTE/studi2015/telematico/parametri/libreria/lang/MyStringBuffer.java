package zallavo.IDTE.studi2015.telematico.parametri.libreria.lang;

/**
 * Testo modificabile con la sostituzione di tutte le occorrenze di una stringa.
 */
public class MyStringBuffer {

	private String testo;

	public MyStringBuffer(String testo) {
		this.testo = testo;
	}

	/**
	 * Sostituisce, da sinistra a destra, ogni occorrenza di vecchia con nuova.
	 */
	public MyStringBuffer replace(String vecchia, String nuova) {
		// Literal replacement, not a regular expression.
		testo = testo.replace(vecchia, nuova);
		return this;
	}

	/**
	 * Returns the text after all replacements so far.
	 */
	public String toString() {
		return testo;
	}
}
