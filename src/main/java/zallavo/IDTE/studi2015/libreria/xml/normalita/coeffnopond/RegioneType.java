/*
 * Reads one regione element of a non-weighted coefficient entry, keeping its code and coefficient
 * as unparsed strings.
 */
package zallavo.IDTE.studi2015.libreria.xml.normalita.coeffnopond;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe Java per regioneType complex type: il coefficiente di una regione.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "regioneType")
public class RegioneType {

	@XmlAttribute
	protected String codiceRegione;
	@XmlAttribute
	protected String coeffRegione;

	/**
	 * Both getters return null when their attribute is absent, since nothing here parses or
	 * defaults the values.
	 */
	public String getCodiceRegione() {
		return codiceRegione;
	}

	public String getCoeffRegione() {
		return coeffRegione;
	}

}
