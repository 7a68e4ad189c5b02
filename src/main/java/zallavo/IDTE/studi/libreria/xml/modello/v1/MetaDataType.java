package zallavo.IDTE.studi.libreria.xml.modello.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe Java per metaDataType complex type: un meta-dato nome/valore di un indicatore.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "metaDataType")
public class MetaDataType {

	/**
	 * name and value are plain strings, null when absent; duplicate names are not merged or
	 * rejected.
	 */
	@XmlAttribute
	protected String name;
	@XmlAttribute
	protected String value;

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

}
