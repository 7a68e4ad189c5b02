package zallavo.IDTE.studi.libreria.xml.modello.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe Java per tagType complex type: gli attributi comuni agli elementi della vista
 * (quadro, griglia, riga, cella): identificativo e classe di stile.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tagType")
public class TagType {

	/**
	 * Inherited by quadro, griglia, riga and every cell; both attributes are null when absent from
	 * the element.
	 */
	@XmlAttribute
	protected String id;
	@XmlAttribute
	protected String styleClass;

	public String getId() {
		return id;
	}

	public String getStyleClass() {
		return styleClass;
	}

}
