package zallavo.IDTE.studi2015.libreria.gerico.studio.indicatori;

/**
 * Una formula di un indicatore: nome del metodo, modello di dichiarazione (740, 750, 760) e, per
 * il maggior ricavo, il coefficiente.
 */
public class FormulaIndicatore {

	private final String nome;
	private final String modello;
	/**
	 * The coefficient is kept as text; converting it to a number is left to the caller.
	 */
	private final String coeff;

	public FormulaIndicatore(String nome, String modello, String coeff) {
		this.nome = nome;
		this.modello = modello;
		this.coeff = coeff;
	}

	public String getNome() {
		return nome;
	}

	public String getModello() {
		return modello;
	}

	public String getCoeff() {
		return coeff;
	}
}
