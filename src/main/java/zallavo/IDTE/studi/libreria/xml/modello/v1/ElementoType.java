package zallavo.IDTE.studi.libreria.xml.modello.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe Java per elementoType complex type: un valore ammesso di un campo lista, con la chiave
 * registrata nel record e il valore mostrato.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "elementoType")
public class ElementoType {

	/**
	 * Either attribute is null when missing; nothing enforces unique chiave values within a valori
	 * list.
	 */
	@XmlAttribute
	protected String chiave;
	@XmlAttribute
	protected String valore;

	public String getChiave() {
		return chiave;
	}

	public String getValore() {
		return valore;
	}

}
