package zallavo.IDTE.studi2015.libreria.xml.normalita.coeffnopond;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe Java per codStudioNoPondType complex type: il coefficiente di uno studio (per le
 * imprese o i professionisti se isImpresa e' indicato) e i coefficienti regionali.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "codStudioNoPondType", propOrder = {
	"regione"
})
public class CodStudioNoPondType {

	// The child element name "regione" comes from the field name under FIELD access.
	protected List<RegioneType> regione;
	@XmlAttribute
	protected String nome;
	// Kept as text, and null when absent. In that case the coefficient is not tied to imprese or
	// professionisti.
	@XmlAttribute
	protected String isImpresa;
	// Unparsed text, and null when absent.
	@XmlAttribute
	protected String coeff;

	public List<RegioneType> getRegione() {
		if (regione == null) {
			regione = new ArrayList<>();
		}
		return this.regione;
	}

	public String getNome() {
		return nome;
	}

	public String getIsImpresa() {
		return isImpresa;
	}

	public String getCoeff() {
		return coeff;
	}

}
