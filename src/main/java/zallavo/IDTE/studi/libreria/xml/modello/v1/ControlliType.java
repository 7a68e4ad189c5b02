/*
 * Holds the controls of a quadro as one list, which JAXB fills through the field in document
 * order.
 */
package zallavo.IDTE.studi.libreria.xml.modello.v1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe Java per controlliType complex type: i controlli di un quadro.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "controlliType", propOrder = {
	"controllo"
})
public class ControlliType {

	protected List<ControlloType> controllo;

	// Returns the live list, creating it empty when no controllo was read.
	public List<ControlloType> getControllo() {
		if (controllo == null) {
			controllo = new ArrayList<>();
		}
		return this.controllo;
	}

}
