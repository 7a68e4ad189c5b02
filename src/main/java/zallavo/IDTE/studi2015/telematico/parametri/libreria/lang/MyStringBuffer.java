package zallavo.IDTE.studi2015.telematico.parametri.libreria.lang;

/**
 * Testo modificabile con la sostituzione di tutte le occorrenze di una stringa.
 */
public class MyStringBuffer {

	private StringBuffer testo;

	public MyStringBuffer(String testo) {
		this.testo = new StringBuffer(testo);
	}

	/**
	 * Sostituisce, da sinistra a destra, ogni occorrenza di vecchia con nuova.
	 */
	public MyStringBuffer replace(String vecchia, String nuova) {
		int inizio = testo.indexOf(vecchia);
		while (inizio != -1) {
			testo.replace(inizio, inizio + vecchia.length(), nuova);
			inizio = testo.indexOf(vecchia, inizio + nuova.length());
		}
		return this;
	}

	public String toString() {
		return testo.toString();
	}
}
