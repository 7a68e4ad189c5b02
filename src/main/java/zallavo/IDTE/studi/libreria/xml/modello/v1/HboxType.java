package zallavo.IDTE.studi.libreria.xml.modello.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe Java per hboxType complex type: una cella che affianca altre celle.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "hboxType", propOrder = {
	"children"
})
public class HboxType extends CellType {

	protected ChildrenType children;

	// Null when the hbox has no children element; check before calling getCell on it.
	public ChildrenType getChildren() {
		return children;
	}

}
