package zallavo.IDTE.studi.libreria.xml.modello.v1;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Classe Java per modelloType complex type: la radice del modello di uno studio
 * (elemento modello), con codice dello studio, tipologia di reddito e anno di decorrenza, le attivita',
 * i gruppi omogenei, le definizioni dei campi, i quadri e gli indicatori.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "modelloType", propOrder = {
	"attivita",
	"clusters",
	"models",
	"forms",
	"indicatori",
	"calcolo"
})
public class ModelloType {

	// Child elements must follow propOrder; every section getter returns null when its element is
	// missing.
	protected AttivitaType attivita;
	protected ClustersType clusters;
	protected ModelsType models;
	protected FormsType forms;
	protected IndicatoriType indicatori;
	protected CalcoloType calcolo;
	@XmlAttribute
	protected String nome;
	// positiveInteger is only a schema hint; without schema validation zero or negative values
	// load unchanged.
	@XmlAttribute
	@XmlSchemaType(name = "positiveInteger")
	protected BigInteger tipologiaReddito;
	// gYear: only the year field is set; month, day and time are undefined, so read it with
	// getYear().
	@XmlAttribute
	@XmlSchemaType(name = "gYear")
	protected XMLGregorianCalendar annoDecorrenza;

	public AttivitaType getAttivita() {
		return attivita;
	}

	public ClustersType getClusters() {
		return clusters;
	}

	public ModelsType getModels() {
		return models;
	}

	public FormsType getForms() {
		return forms;
	}

	public IndicatoriType getIndicatori() {
		return indicatori;
	}

	public CalcoloType getCalcolo() {
		return calcolo;
	}

	public String getNome() {
		return nome;
	}

	public BigInteger getTipologiaReddito() {
		return tipologiaReddito;
	}

	public XMLGregorianCalendar getAnnoDecorrenza() {
		return annoDecorrenza;
	}

}
