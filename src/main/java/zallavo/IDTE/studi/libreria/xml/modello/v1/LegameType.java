package zallavo.IDTE.studi.libreria.xml.modello.v1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe Java per legameType complex type: il legame di un campo (un nome di IdLegame) con i
 * suoi parametri.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "legameType", propOrder = {
	"parametro"
})
public class LegameType {

	protected List<ParametroType> parametro;
	// id is kept as text; it is not checked against IdLegame names here, so an unknown id loads
	// without error.
	@XmlAttribute
	protected String id;

	public List<ParametroType> getParametro() {
		if (parametro == null) {
			parametro = new ArrayList<>();
		}
		return this.parametro;
	}

	public String getId() {
		return id;
	}

}
