/*
 * JAXB uses this registry to create the mapping types and to wrap a MappaturaTerritorialitaType as
 * the root element mappaturaTerritorialita. The QName held in the static field is the same one
 * declared on createMappaturaTerritorialita.
 */
package zallavo.IDTE.studi2015.telematico.parametri.libreria.xml.territorialita;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Registro JAXB del file di mappatura della territorialita', con l'elemento radice
 * mappaturaTerritorialita (senza namespace).
 */
@XmlRegistry
public class ObjectFactory {

	private final static QName _MappaturaTerritorialita_QNAME = new QName("", "mappaturaTerritorialita");

	public MappaturaTerritorialitaType createMappaturaTerritorialitaType() {
		return new MappaturaTerritorialitaType();
	}

	public StudioType createStudioType() {
		return new StudioType();
	}

	@XmlElementDecl(namespace = "", name = "mappaturaTerritorialita")
	public JAXBElement<MappaturaTerritorialitaType> createMappaturaTerritorialita(MappaturaTerritorialitaType value) {
		// The scope argument is null, so the wrapper is a global element rather than one local to
		// another type.
		return new JAXBElement<MappaturaTerritorialitaType>(_MappaturaTerritorialita_QNAME, MappaturaTerritorialitaType.class, null, value);
	}
}
