package zallavo.IDTE.studi.libreria.xml.modello.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe Java per rowConstraintsType complex type: il vincolo di una riga di griglia.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rowConstraintsType")
public class RowConstraintsType {

	/**
	 * Boxed so an absent attribute reads as null rather than zero; check before unboxing.
	 */
	@XmlAttribute
	protected Double percentHeight;

	public Double getPercentHeight() {
		return percentHeight;
	}

}
