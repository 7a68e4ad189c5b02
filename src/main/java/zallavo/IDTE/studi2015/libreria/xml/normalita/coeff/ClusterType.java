package zallavo.IDTE.studi2015.libreria.xml.normalita.coeff;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe Java per clusterType complex type: il coefficiente di un gruppo omogeneo (numero da 1).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "clusterType")
public class ClusterType {

	/**
	 * Both attributes are kept as unparsed text, and each is null when absent.
	 */
	@XmlAttribute
	protected String numero;
	@XmlAttribute
	protected String coeff;

	public String getNumero() {
		return numero;
	}

	public String getCoeff() {
		return coeff;
	}

}
