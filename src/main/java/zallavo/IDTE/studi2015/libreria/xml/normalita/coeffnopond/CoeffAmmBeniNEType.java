package zallavo.IDTE.studi2015.libreria.xml.normalita.coeffnopond;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe Java per coeffAmmBeniNEType complex type: la radice di un file di coefficienti di
 * normalita' non ponderati.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "coeffAmmBeniNEType", propOrder = {
	"codStudio"
})
public class CoeffAmmBeniNEType {

	// The element name codStudio comes from the field name under FIELD access.
	protected List<CodStudioNoPondType> codStudio;

	// Never null. An empty file gives an empty list.
	public List<CodStudioNoPondType> getCodStudio() {
		if (codStudio == null) {
			codStudio = new ArrayList<>();
		}
		return this.codStudio;
	}

}
