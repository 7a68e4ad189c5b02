/*
 * Holds a grid's row and column constraints as two separate lists; by propOrder, all
 * rowConstraints elements come before the columnConstraints ones.
 */
package zallavo.IDTE.studi.libreria.xml.modello.v1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe Java per gridConstraintsType complex type: i vincoli delle righe o delle colonne di
 * una griglia.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "gridConstraintsType", propOrder = {
	"rowConstraints",
	"columnConstraints"
})
public class GridConstraintsType {

	protected List<RowConstraintsType> rowConstraints;
	protected List<ColumnConstraintsType> columnConstraints;

	// Each getter creates only its own list on first call, so reading one side leaves the other
	// null until it is asked for.
	public List<RowConstraintsType> getRowConstraints() {
		if (rowConstraints == null) {
			rowConstraints = new ArrayList<>();
		}
		return this.rowConstraints;
	}

	public List<ColumnConstraintsType> getColumnConstraints() {
		if (columnConstraints == null) {
			columnConstraints = new ArrayList<>();
		}
		return this.columnConstraints;
	}

}
