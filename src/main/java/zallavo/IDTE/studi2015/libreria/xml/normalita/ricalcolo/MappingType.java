package zallavo.IDTE.studi2015.libreria.xml.normalita.ricalcolo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Elemento mapping: attributi elencoStudi (codici separati da virgola, o TUTTI), tipoReddito
 * (1 o 2; assente vale per entrambi) e campiRicalcolo (codici di ricalcolo separati da virgola).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MappingType")
public class MappingType {

	@XmlAttribute(name = "elencoStudi", required = true)
	protected String elencoStudi;

	/**
	 * Null when absent, meaning the mapping applies to both tipoReddito 1 and 2.
	 */
	@XmlAttribute(name = "tipoReddito")
	protected String tipoReddito;

	/**
	 * Comma-separated codici di ricalcolo that must match codiceRicalcolo of the campo elements.
	 */
	@XmlAttribute(name = "campiRicalcolo", required = true)
	protected String campiRicalcolo;

	public String getElencoStudi() {
		return elencoStudi;
	}

	public String getTipoReddito() {
		return tipoReddito;
	}

	public String getCampiRicalcolo() {
		return campiRicalcolo;
	}
}
