package zallavo.IDTE.studi.libreria.xml.modello.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * Classe Java per titoloType complex type: un titolo, testo con classe di stile.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "titoloType", propOrder = {
	"content"
})
public class TitoloType {

	// Text content of the element; with @XmlValue the class may hold only attributes besides it,
	// no child elements.
	@XmlValue
	protected String content;
	@XmlAttribute
	protected String styleClass;

	public String getContent() {
		return content;
	}

	public String getStyleClass() {
		return styleClass;
	}

}
