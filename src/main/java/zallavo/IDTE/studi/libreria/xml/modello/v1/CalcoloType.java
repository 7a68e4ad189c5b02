package zallavo.IDTE.studi.libreria.xml.modello.v1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe Java per calcoloType complex type: impostazioni del calcolo dello studio come
 * coppie chiave/valore.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "calcoloType", propOrder = {
	"chiave"
})
public class CalcoloType {

	protected List<ChiaveType> chiave;

	// Live list, never null; duplicate nome entries are kept separately, in document order.
	public List<ChiaveType> getChiave() {
		if (chiave == null) {
			chiave = new ArrayList<>();
		}
		return this.chiave;
	}

}
