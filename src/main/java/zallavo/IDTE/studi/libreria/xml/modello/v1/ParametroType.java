package zallavo.IDTE.studi.libreria.xml.modello.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe Java per parametroType complex type: un parametro nome/valore di un legame.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "parametroType")
public class ParametroType {

	/**
	 * nome and valore stay raw text, null when absent; no conversion or duplicate check on nome
	 * happens here.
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
