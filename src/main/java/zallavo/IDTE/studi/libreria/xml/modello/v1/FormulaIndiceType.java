package zallavo.IDTE.studi.libreria.xml.modello.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe Java per formulaIndiceType complex type: una formula di un indicatore: il nome del
 * metodo, il modello di dichiarazione (740, 750, 760) e, per il maggior ricavo, il file del
 * coefficiente.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "formulaIndiceType")
public class FormulaIndiceType {

	/**
	 * All three are raw strings, null when absent; coeff is expected only for the maggior ricavo
	 * formula, and nothing here enforces it.
	 */
	@XmlAttribute
	protected String nome;
	@XmlAttribute
	protected String modello;
	@XmlAttribute
	protected String coeff;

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
