package zallavo.IDTE.studi.libreria.xml.modello.v1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe Java per modelsType complex type: le definizioni dei campi dello studio.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "modelsType", propOrder = {
	"model"
})
public class ModelsType {

	protected List<ModelType> model;

	// Live list, never null; model entries with duplicate ids are kept as separate entries.
	public List<ModelType> getModel() {
		if (model == null) {
			model = new ArrayList<>();
		}
		return this.model;
	}

}
