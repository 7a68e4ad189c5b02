package zallavo.IDTE.studi.libreria.xml.modello.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * Classe Java per tokenMessaggioType complex type: un token del messaggio di un controllo.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tokenMessaggioType", propOrder = {
	"value"
})
public class TokenMessaggioType {

	// The element's text content as a String; surrounding whitespace is not trimmed by this class.
	@XmlValue
	protected String value;

	public String getValue() {
		return value;
	}

}
