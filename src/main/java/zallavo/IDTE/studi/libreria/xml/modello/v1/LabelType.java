package zallavo.IDTE.studi.libreria.xml.modello.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe Java per labelType complex type: un'etichetta con il suo testo, o la descrizione del
 * campo indicato.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "labelType")
public class LabelType extends ModelCellType {

	/**
	 * Null when absent; testo and model are both optional, and nothing enforces one of them.
	 */
	@XmlAttribute
	protected String testo;

	public String getTesto() {
		return testo;
	}

}
