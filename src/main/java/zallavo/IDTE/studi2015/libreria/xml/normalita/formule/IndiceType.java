/*
 * Maps one indice element of a formula-mapping file: three formula lists, a list of name/value
 * meta-data and six string attributes, none parsed or defaulted here. Child elements follow the
 * propOrder sequence, and each list getter creates its list on first use, so callers can iterate
 * without null checks.
 */
package zallavo.IDTE.studi2015.libreria.xml.normalita.formule;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe Java per indiceType complex type: un indicatore (nome della sua classe), con le sue
 * formule, i meta-dati e i flag che contano se presenti.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "indiceType", propOrder = {
	"formulaCalcolo",
	"formulaCoerenza",
	"formulaMR",
	"metaData"
})
public class IndiceType {

	protected List<FormulaType> formulaCalcolo;
	protected List<FormulaType> formulaCoerenza;
	protected List<FormulaType> formulaMR;
	// The XML element is named meta-data, which is not a legal Java name, so the field maps it
	// explicitly.
	@XmlElement(name = "meta-data")
	protected List<MetaDataType> metaData;
	@XmlAttribute
	protected String nome;
	@XmlAttribute
	protected String descrizione;
	// This and the other flag attributes stay null when missing, and any value is passed through
	// as written.
	@XmlAttribute
	protected String isImpresa;
	// Attribute mRSeCalcolabile is bound to field mrSeCalcolabile and read through
	// getMRSeCalcolabile, so renaming either side needs this annotation kept in step.
	@XmlAttribute(name = "mRSeCalcolabile")
	protected String mrSeCalcolabile;
	@XmlAttribute
	protected String normaleSeIndeterminato;
	@XmlAttribute
	protected String normaleSeNonCalcolabile;

	public List<FormulaType> getFormulaCalcolo() {
		if (formulaCalcolo == null) {
			formulaCalcolo = new ArrayList<>();
		}
		return this.formulaCalcolo;
	}

	public List<FormulaType> getFormulaCoerenza() {
		if (formulaCoerenza == null) {
			formulaCoerenza = new ArrayList<>();
		}
		return this.formulaCoerenza;
	}

	public List<FormulaType> getFormulaMR() {
		if (formulaMR == null) {
			formulaMR = new ArrayList<>();
		}
		return this.formulaMR;
	}

	public List<MetaDataType> getMetaData() {
		if (metaData == null) {
			metaData = new ArrayList<>();
		}
		return this.metaData;
	}

	public String getNome() {
		return nome;
	}

	public String getDescrizione() {
		return descrizione;
	}

	public String getIsImpresa() {
		return isImpresa;
	}

	public String getMRSeCalcolabile() {
		return mrSeCalcolabile;
	}

	public String getNormaleSeIndeterminato() {
		return normaleSeIndeterminato;
	}

	public String getNormaleSeNonCalcolabile() {
		return normaleSeNonCalcolabile;
	}

}
