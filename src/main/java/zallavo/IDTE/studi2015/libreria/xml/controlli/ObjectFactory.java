/*
 * Registers the classes JAXB builds from proprietacontrolli.xml and binds the root element
 * proprietaControlli, in NAMESPACE, to ProprietaControlliType. CaricaRisorseControlli reads the
 * file through this package and casts the root value to that type.
 */
package zallavo.IDTE.studi2015.libreria.xml.controlli;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Registro JAXB del package di proprietacontrolli.xml, con l'elemento radice proprietaControlli.
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Public so ProprietaControlliType can use it, keeping the root and its controllo children in
	 * one namespace.
	 */
	public static final String NAMESPACE = "http://www.sds.it/proprietacontrolli/";

	private final static QName _ProprietaControlli_QNAME = new QName(NAMESPACE, "proprietaControlli");

	public ProprietaControlliType createProprietaControlliType() {
		return new ProprietaControlliType();
	}

	public ControlloType createControlloType() {
		return new ControlloType();
	}

	@XmlElementDecl(namespace = NAMESPACE, name = "proprietaControlli")
	public JAXBElement<ProprietaControlliType> createProprietaControlli(ProprietaControlliType value) {
		return new JAXBElement<ProprietaControlliType>(_ProprietaControlli_QNAME, ProprietaControlliType.class, null, value);
	}
}
