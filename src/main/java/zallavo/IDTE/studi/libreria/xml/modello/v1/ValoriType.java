package zallavo.IDTE.studi.libreria.xml.modello.v1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe Java per valoriType complex type: i valori ammessi di un campo, come elenco di
 * elementi chiave/valore, come file di valori (percorso relativo al modello) o come minimo e
 * massimo.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "valoriType", propOrder = {
	"elemento"
})
public class ValoriType {

	protected List<ElementoType> elemento;
	// file, min and max are raw strings, null when absent; nothing here stops them being combined
	// with elemento entries.
	@XmlAttribute
	protected String file;
	@XmlAttribute
	protected String min;
	@XmlAttribute
	protected String max;

	// Never null: empty when the values come from file or min/max.
	public List<ElementoType> getElemento() {
		if (elemento == null) {
			elemento = new ArrayList<>();
		}
		return this.elemento;
	}

	public String getFile() {
		return file;
	}

	public String getMin() {
		return min;
	}

	public String getMax() {
		return max;
	}

}
