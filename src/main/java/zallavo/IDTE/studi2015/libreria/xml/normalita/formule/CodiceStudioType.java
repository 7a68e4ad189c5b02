package zallavo.IDTE.studi2015.libreria.xml.normalita.formule;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe Java per codiceStudioType complex type: gli indicatori di uno studio; con doppioReddito
 * "true" ogni indice vale per le imprese o per i professionisti secondo il suo isImpresa.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "codiceStudioType", propOrder = {
	"indice"
})
public class CodiceStudioType {

	// The child element name "indice" comes from the field name under FIELD access.
	protected List<IndiceType> indice;
	@XmlAttribute
	protected String nome;
	// Kept as text, and null when absent. Only the value "true" splits the indici by isImpresa.
	@XmlAttribute
	protected String doppioReddito;

	public List<IndiceType> getIndice() {
		if (indice == null) {
			indice = new ArrayList<>();
		}
		return this.indice;
	}

	public String getNome() {
		return nome;
	}

	public String getDoppioReddito() {
		return doppioReddito;
	}

}
