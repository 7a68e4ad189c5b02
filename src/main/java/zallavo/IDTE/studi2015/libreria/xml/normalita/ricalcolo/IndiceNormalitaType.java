/*
 * Binds one indiceNormalita element: the indicator code in nome and its mapping entries, each
 * tying studies and an income type to recalculation fields.
 */
package zallavo.IDTE.studi2015.libreria.xml.normalita.ricalcolo;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Elemento indiceNormalita: attributo nome (codice dell'indicatore) e gli elementi mapping.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IndiceNormalitaType")
public class IndiceNormalitaType {

	protected List<MappingType> mapping;

	@XmlAttribute(name = "nome", required = true)
	protected String nome;

	/**
	 * Never null: an indicator with no mapping children yields an empty list.
	 */
	public List<MappingType> getMapping() {
		if (mapping == null) {
			mapping = new ArrayList<MappingType>();
		}
		return mapping;
	}

	public String getNome() {
		return nome;
	}
}
