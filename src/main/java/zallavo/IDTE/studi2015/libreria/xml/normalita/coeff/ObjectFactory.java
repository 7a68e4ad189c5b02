package zallavo.IDTE.studi2015.libreria.xml.normalita.coeff;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Registro JAXB del package dei coefficienti di normalita' ponderati per gruppo omogeneo: ne crea
 * le classi e dichiara la radice coeffIncCosGestRicNE (senza spazio dei nomi).
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Empty namespace: the root must carry no xmlns, or it will not match this declaration.
	 */
	private final static QName _CoeffIncCosGestRicNE_QNAME = new QName("", "coeffIncCosGestRicNE");

	public ObjectFactory() {
	}

	public CoeffIncCosGestRicNEType createCoeffIncCosGestRicNEType() {
		return new CoeffIncCosGestRicNEType();
	}

	public CodStudioType createCodStudioType() {
		return new CodStudioType();
	}

	public ClusterType createClusterType() {
		return new ClusterType();
	}

	/**
	 * Declares the root, so unmarshalling returns a JAXBElement wrapping CoeffIncCosGestRicNEType.
	 */
	@XmlElementDecl(namespace = "", name = "coeffIncCosGestRicNE")
	public JAXBElement<CoeffIncCosGestRicNEType> createCoeffIncCosGestRicNE(CoeffIncCosGestRicNEType value) {
		return new JAXBElement<CoeffIncCosGestRicNEType>(_CoeffIncCosGestRicNE_QNAME, CoeffIncCosGestRicNEType.class, null, value);
	}

}
