package zallavo.IDTE.studi.libreria.xml.modello.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe Java per atecoType complex type: un codice attivita' con la sua descrizione.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "atecoType")
public class AtecoType {

	/**
	 * Both attributes are null when absent from the element; nothing here checks code or
	 * description format.
	 */
	@XmlAttribute
	protected String codice;
	@XmlAttribute
	protected String descrizione;

	public String getCodice() {
		return codice;
	}

	public String getDescrizione() {
		return descrizione;
	}

}
