package zallavo.IDTE.studi.libreria.xml.modello.v1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe Java per gridType complex type: una griglia di righe di celle, con i vincoli delle
 * sue colonne e righe.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "gridType", propOrder = {
	"gridColumnConstraints",
	"gridRowConstraints",
	"row"
})
public class GridType extends TagType {

	// Either constraints block is null when its element is absent; the row list never is, via
	// getRow.
	protected GridConstraintsType gridColumnConstraints;
	protected GridConstraintsType gridRowConstraints;
	// Rows keep document order; child order must match propOrder.
	protected List<RowType> row;

	public GridConstraintsType getGridColumnConstraints() {
		return gridColumnConstraints;
	}

	public GridConstraintsType getGridRowConstraints() {
		return gridRowConstraints;
	}

	public List<RowType> getRow() {
		if (row == null) {
			row = new ArrayList<>();
		}
		return this.row;
	}

}
