package zallavo.IDTE.studi.libreria.xml.modello.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe Java per modelType complex type: la definizione di un campo, da cui si costruisce il
 * suo model: id, codice, descrizione (facoltativa), formato (un nome di TipologiaFormatoModel),
 * lunghezza, tipo record di trasferimento (S, T, U, X), legame e valori ammessi.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "modelType", propOrder = {
	"legame",
	"valori"
})
public class ModelType {

	// Children must appear as legame then valori; each is null when absent.
	protected LegameType legame;
	protected ValoriType valori;
	@XmlAttribute
	protected String id;
	@XmlAttribute
	protected String codice;
	@XmlAttribute
	protected String descrizione;
	@XmlAttribute
	protected String formato;
	// Boxed: null when lunghezza is absent, and unboxing it then throws NullPointerException.
	@XmlAttribute
	protected Integer lunghezza;
	// Kept as text; a letter outside S, T, U, X is not rejected here.
	@XmlAttribute
	protected String trasferimento;

	public LegameType getLegame() {
		return legame;
	}

	public ValoriType getValori() {
		return valori;
	}

	public String getId() {
		return id;
	}

	public String getCodice() {
		return codice;
	}

	public String getDescrizione() {
		return descrizione;
	}

	public String getFormato() {
		return formato;
	}

	public Integer getLunghezza() {
		return lunghezza;
	}

	public String getTrasferimento() {
		return trasferimento;
	}

}
