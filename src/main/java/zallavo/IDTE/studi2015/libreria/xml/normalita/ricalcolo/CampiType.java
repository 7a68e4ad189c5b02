/*
 * Wraps the list of campo elements inside a ricalcolo root.
 */
package zallavo.IDTE.studi2015.libreria.xml.normalita.ricalcolo;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Elemento campi: l'elenco degli elementi campo.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CampiType")
public class CampiType {

	protected List<CampoType> campo;

	/**
	 * Creates the list on first use, so an empty campi element yields an empty list rather than
	 * null.
	 */
	public List<CampoType> getCampo() {
		if (campo == null) {
			campo = new ArrayList<CampoType>();
		}
		return campo;
	}
}
