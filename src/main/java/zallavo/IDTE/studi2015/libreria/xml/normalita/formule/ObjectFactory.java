/*
 * Tells JAXB which classes make up a formula-mapping file and binds the root element
 * formuleIndiciNormalita, with no namespace, to FormuleIndiciNormalitaType. Each create method
 * returns a new empty instance that unmarshalling then fills.
 */
package zallavo.IDTE.studi2015.libreria.xml.normalita.formule;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Registro JAXB del package delle mappature delle formule degli indicatori: ne crea le classi e
 * dichiara la radice formuleIndiciNormalita (senza spazio dei nomi).
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * The empty namespace means the root matches only when it sits in no namespace.
	 */
	private final static QName _FormuleIndiciNormalita_QNAME = new QName("", "formuleIndiciNormalita");

	public ObjectFactory() {
	}

	public FormuleIndiciNormalitaType createFormuleIndiciNormalitaType() {
		return new FormuleIndiciNormalitaType();
	}

	public CodiceStudioType createCodiceStudioType() {
		return new CodiceStudioType();
	}

	public IndiceType createIndiceType() {
		return new IndiceType();
	}

	public FormulaType createFormulaType() {
		return new FormulaType();
	}

	public MetaDataType createMetaDataType() {
		return new MetaDataType();
	}

	/**
	 * The null scope in the JAXBElement marks the element as global, so it can wrap a whole
	 * document.
	 */
	@XmlElementDecl(namespace = "", name = "formuleIndiciNormalita")
	public JAXBElement<FormuleIndiciNormalitaType> createFormuleIndiciNormalita(FormuleIndiciNormalitaType value) {
		return new JAXBElement<FormuleIndiciNormalitaType>(_FormuleIndiciNormalita_QNAME, FormuleIndiciNormalitaType.class, null, value);
	}

}
