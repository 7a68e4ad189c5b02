/*
 * Binds the repeated ateco elements into one list, which JAXB fills directly through the field.
 */
package zallavo.IDTE.studi.libreria.xml.modello.v1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe Java per attivitaType complex type: i codici attivita' dello studio.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "attivitaType", propOrder = {
	"ateco"
})
public class AttivitaType {

	protected List<AtecoType> ateco;

	// Returns the live list, creating it empty when no ateco was read, so additions go straight
	// into this object.
	public List<AtecoType> getAteco() {
		if (ateco == null) {
			ateco = new ArrayList<>();
		}
		return this.ateco;
	}

}
