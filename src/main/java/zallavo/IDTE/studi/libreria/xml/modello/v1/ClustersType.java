package zallavo.IDTE.studi.libreria.xml.modello.v1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe Java per clustersType complex type: i gruppi omogenei dello studio, in ordine.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "clustersType", propOrder = {
	"cluster"
})
public class ClustersType {

	protected List<ClusterType> cluster;

	// Live list, never null, filled in document order; reordering it changes which cluster comes
	// first.
	public List<ClusterType> getCluster() {
		if (cluster == null) {
			cluster = new ArrayList<>();
		}
		return this.cluster;
	}

}
