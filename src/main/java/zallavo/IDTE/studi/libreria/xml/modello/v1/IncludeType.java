package zallavo.IDTE.studi.libreria.xml.modello.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe Java per includeType complex type: il riferimento a un file da includere.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "includeType")
public class IncludeType {

	/**
	 * Raw path text, null when absent; nothing here resolves or checks the file.
	 */
	@XmlAttribute
	protected String file;

	public String getFile() {
		return file;
	}

}
