package zallavo.IDTE.studi.libreria.xml.modello.v1;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe Java per formType complex type: un quadro, con i suoi titoli (quello di stile titoloTab
 * e' il nome del quadro nei controlli), le griglie dei campi e i controlli. Per un quadro
 * multiplo, multiplo e' la specifica del quadro multiplo e numeroMaxQuadriMultipli il numero
 * massimo dei suoi moduli.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "formType", propOrder = {
	"titolo",
	"grid",
	"controlli"
})
public class FormType extends TagType {

	// Element order must follow propOrder: titolo, then grid, then controlli; renaming a field
	// means updating propOrder too.
	protected List<TitoloType> titolo;
	protected List<GridType> grid;
	protected ControlliType controlli;
	@XmlAttribute
	protected String multiplo;
	// Null for a non-multiple quadro; positiveInteger is a schema hint, not checked on
	// unmarshalling without a schema.
	@XmlAttribute
	@XmlSchemaType(name = "positiveInteger")
	protected BigInteger numeroMaxQuadriMultipli;

	public List<TitoloType> getTitolo() {
		if (titolo == null) {
			titolo = new ArrayList<>();
		}
		return this.titolo;
	}

	public List<GridType> getGrid() {
		if (grid == null) {
			grid = new ArrayList<>();
		}
		return this.grid;
	}

	// Null when the quadro has no controlli element.
	public ControlliType getControlli() {
		return controlli;
	}

	public String getMultiplo() {
		return multiplo;
	}

	public BigInteger getNumeroMaxQuadriMultipli() {
		return numeroMaxQuadriMultipli;
	}

}
