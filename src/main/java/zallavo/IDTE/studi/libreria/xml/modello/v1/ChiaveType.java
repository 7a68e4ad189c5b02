package zallavo.IDTE.studi.libreria.xml.modello.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe Java per chiaveType complex type: una coppia nome/valore delle impostazioni del calcolo.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "chiaveType")
public class ChiaveType {

	/**
	 * nome and valore are raw strings, null when missing; any conversion of valore is left to the
	 * reader.
	 */
	@XmlAttribute
	protected String nome;
	@XmlAttribute
	protected String valore;

	public String getNome() {
		return nome;
	}

	public String getValore() {
		return valore;
	}

}
