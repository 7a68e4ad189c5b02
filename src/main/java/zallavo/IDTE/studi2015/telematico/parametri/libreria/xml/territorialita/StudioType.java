package zallavo.IDTE.studi2015.telematico.parametri.libreria.xml.territorialita;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Elemento studio: attributi nome (codice studio), tipoReddito (1 o 2; assente vale per entrambi)
 * e file (nomi dei file di territorialita' separati da virgola, senza estensione).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StudioType")
public class StudioType {

	/**
	 * JAXB enforces required only under schema validation; otherwise a missing attribute reads as
	 * null.
	 */
	@XmlAttribute(name = "nome", required = true)
	protected String nome;

	@XmlAttribute(name = "tipoReddito")
	protected String tipoReddito;

	@XmlAttribute(name = "file", required = true)
	protected String file;

	public String getNome() {
		return nome;
	}

	public String getTipoReddito() {
		return tipoReddito;
	}

	public String getFile() {
		return file;
	}
}
