package zallavo.IDTE.studi2015.motore.crisi.common;

/**
 * Le annualita' del correttivo crisi: la corrente e le tre precedenti. indice e' la posizione
 * dell'anno precedente nelle liste dei campi (1AP = 0); -1 per la corrente.
 */
public enum Annualita {
	/**
	 * The current year has no position in the history lists. Code that adds 1 to indice would turn
	 * it into year 0.
	 */
	ANNUALITA_CORRENTE(-1),
	ANNUALITA_1AP(0),
	ANNUALITA_2AP(1),
	ANNUALITA_3AP(2);

	public final int indice;

	Annualita(int indice) {
		this.indice = indice;
	}
}
