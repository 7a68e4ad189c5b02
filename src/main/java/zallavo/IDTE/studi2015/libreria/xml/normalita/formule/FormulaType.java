package zallavo.IDTE.studi2015.libreria.xml.normalita.formule;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe Java per formulaType complex type: una formula: il nome del metodo, il modello di
 * dichiarazione (740, 750, 760) e, per il maggior ricavo, il file del coefficiente.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "formulaType")
public class FormulaType {

	/**
	 * All attributes are unparsed text. coeff is null when the formula has no coefficient file.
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
