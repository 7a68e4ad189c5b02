package zallavo.IDTE.studi2015.libreria.xml.normalita.coeff;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe Java per codStudioType complex type: i coefficienti per gruppo omogeneo di uno studio,
 * per la regione indicata o, senza regione, per tutte.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "codStudioType", propOrder = {
	"cluster"
})
public class CodStudioType {

	// With FIELD access and no XmlElement, the child element name is the field name "cluster".
	// Renaming the field changes what is read.
	protected List<ClusterType> cluster;
	@XmlAttribute
	protected String nome;
	// Null when absent, meaning the coefficients apply to every region.
	@XmlAttribute
	protected String regione;

	public List<ClusterType> getCluster() {
		if (cluster == null) {
			cluster = new ArrayList<>();
		}
		return this.cluster;
	}

	public String getNome() {
		return nome;
	}

	public String getRegione() {
		return regione;
	}

}
