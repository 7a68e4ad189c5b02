/*
 * Holds the controllo entries of the proprietaControlli root, in document order, which
 * CaricaRisorseControlli walks to fill its map of control properties.
 */
package zallavo.IDTE.studi2015.libreria.xml.controlli;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Elemento radice proprietaControlli di proprietacontrolli.xml: l'elenco dei controlli.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProprietaControlliType")
public class ProprietaControlliType {

	@XmlElement(name = "controllo", namespace = ObjectFactory.NAMESPACE)
	protected List<ControlloType> controllo;

	/**
	 * Never returns null: with no controllo element the list is created empty, so the loader's
	 * loop adds nothing.
	 */
	public List<ControlloType> getControllo() {
		if (controllo == null) {
			controllo = new ArrayList<ControlloType>();
		}
		return controllo;
	}
}
