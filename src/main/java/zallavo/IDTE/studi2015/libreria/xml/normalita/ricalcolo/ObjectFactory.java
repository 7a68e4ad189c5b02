/*
 * Lets JAXB build the five classes of the ricalcolo file and binds the namespace-free root
 * ricalcolo to RicalcoloType.
 */
package zallavo.IDTE.studi2015.libreria.xml.normalita.ricalcolo;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Registro JAXB del package di ne_ricalcolo.xml, con l'elemento radice ricalcolo (senza
 * namespace).
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Empty namespace: a root element placed in any namespace would not match this name.
	 */
	private final static QName _Ricalcolo_QNAME = new QName("", "ricalcolo");

	public RicalcoloType createRicalcoloType() {
		return new RicalcoloType();
	}

	public IndiceNormalitaType createIndiceNormalitaType() {
		return new IndiceNormalitaType();
	}

	public MappingType createMappingType() {
		return new MappingType();
	}

	public CampiType createCampiType() {
		return new CampiType();
	}

	public CampoType createCampoType() {
		return new CampoType();
	}

	/**
	 * Wraps a RicalcoloType under the root name; the null scope in the JAXBElement marks the
	 * element as global.
	 */
	@XmlElementDecl(namespace = "", name = "ricalcolo")
	public JAXBElement<RicalcoloType> createRicalcolo(RicalcoloType value) {
		return new JAXBElement<RicalcoloType>(_Ricalcolo_QNAME, RicalcoloType.class, null, value);
	}
}
