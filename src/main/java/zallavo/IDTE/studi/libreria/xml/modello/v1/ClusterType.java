package zallavo.IDTE.studi.libreria.xml.modello.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe Java per clusterType complex type: un gruppo omogeneo (numero da 1) e la sua descrizione.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "clusterType")
public class ClusterType {

	/**
	 * numero is kept as written text; callers parse it and must handle null when absent.
	 */
	@XmlAttribute
	protected String numero;
	@XmlAttribute
	protected String descrizione;

	public String getNumero() {
		return numero;
	}

	public String getDescrizione() {
		return descrizione;
	}

}
