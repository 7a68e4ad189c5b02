package zallavo.IDTE.studi.libreria.xml.modello.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe Java per columnConstraintsType complex type: il vincolo di una colonna di griglia.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "columnConstraintsType")
public class ColumnConstraintsType {

	/**
	 * Boxed so an absent attribute reads as null; unboxing it without a check throws
	 * NullPointerException.
	 */
	@XmlAttribute
	protected Double percentWidth;

	public Double getPercentWidth() {
		return percentWidth;
	}

}
