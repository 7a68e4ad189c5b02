/*
 * JAXB fills the studio list from the root's studio children through field access. getStudio
 * creates the list on first use, so it never returns null, and callers add entries to the returned
 * list directly.
 */
package zallavo.IDTE.studi2015.telematico.parametri.libreria.xml.territorialita;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Radice mappaturaTerritorialita: l'elenco degli elementi studio.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MappaturaTerritorialitaType")
public class MappaturaTerritorialitaType {

	@XmlElement(name = "studio")
	protected List<StudioType> studio;

	public List<StudioType> getStudio() {
		if (studio == null)
			studio = new ArrayList<StudioType>();
		return studio;
	}
}
