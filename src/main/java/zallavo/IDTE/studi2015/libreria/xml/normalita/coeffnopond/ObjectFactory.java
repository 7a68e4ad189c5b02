package zallavo.IDTE.studi2015.libreria.xml.normalita.coeffnopond;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Registro JAXB del package dei coefficienti di normalita' non ponderati: ne crea le classi e
 * dichiara la radice coeffAmmBeniNE (senza spazio dei nomi).
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Empty namespace: the root coeffAmmBeniNE must have no xmlns to match.
	 */
	private final static QName _CoeffAmmBeniNE_QNAME = new QName("", "coeffAmmBeniNE");

	public ObjectFactory() {
	}

	public CoeffAmmBeniNEType createCoeffAmmBeniNEType() {
		return new CoeffAmmBeniNEType();
	}

	public CodStudioNoPondType createCodStudioNoPondType() {
		return new CodStudioNoPondType();
	}

	public RegioneType createRegioneType() {
		return new RegioneType();
	}

	/**
	 * Declares the root, so unmarshalling returns a JAXBElement wrapping CoeffAmmBeniNEType.
	 */
	@XmlElementDecl(namespace = "", name = "coeffAmmBeniNE")
	public JAXBElement<CoeffAmmBeniNEType> createCoeffAmmBeniNE(CoeffAmmBeniNEType value) {
		return new JAXBElement<CoeffAmmBeniNEType>(_CoeffAmmBeniNE_QNAME, CoeffAmmBeniNEType.class, null, value);
	}

}
