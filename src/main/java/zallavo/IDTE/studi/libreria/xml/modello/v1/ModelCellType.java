package zallavo.IDTE.studi.libreria.xml.modello.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe Java per modelCellType complex type: una cella legata a un campo, con l'id della sua
 * definizione (model@id).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "modelCellType")
public class ModelCellType extends CellType {

	/**
	 * Null when absent; the id is not resolved to a model definition during unmarshalling.
	 */
	@XmlAttribute
	protected String model;

	public String getModel() {
		return model;
	}

}
