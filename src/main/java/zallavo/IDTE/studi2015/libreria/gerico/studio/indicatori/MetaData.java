package zallavo.IDTE.studi2015.libreria.gerico.studio.indicatori;

/**
 * Un metadato di un indicatore (coppia nome, valore).
 */
public class MetaData {

	/**
	 * Names are not checked for uniqueness; an indicator's list keeps every pair added.
	 */
	private final String name;
	private final String value;

	public MetaData(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
