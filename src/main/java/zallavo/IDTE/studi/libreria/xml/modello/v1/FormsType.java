/*
 * Collects the quadri of the model in document order; JAXB fills the field directly.
 */
package zallavo.IDTE.studi.libreria.xml.modello.v1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe Java per formsType complex type: i quadri del modello.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "formsType", propOrder = {
	"form"
})
public class FormsType {

	protected List<FormType> form;

	// Never returns null: an absent list becomes an empty, modifiable one.
	public List<FormType> getForm() {
		if (form == null) {
			form = new ArrayList<>();
		}
		return this.form;
	}

}
