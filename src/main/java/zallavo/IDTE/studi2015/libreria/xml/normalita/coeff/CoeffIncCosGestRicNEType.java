package zallavo.IDTE.studi2015.libreria.xml.normalita.coeff;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe Java per coeffIncCosGestRicNEType complex type: la radice di un file di coefficienti
 * di normalita' ponderati per gruppo omogeneo.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "coeffIncCosGestRicNEType", propOrder = {
	"codStudio"
})
public class CoeffIncCosGestRicNEType {

	// The element name codStudio comes from the field name under FIELD access. Keep the two
	// identical.
	protected List<CodStudioType> codStudio;

	// Never null. A file with no codStudio gives an empty list.
	public List<CodStudioType> getCodStudio() {
		if (codStudio == null) {
			codStudio = new ArrayList<>();
		}
		return this.codStudio;
	}

}
