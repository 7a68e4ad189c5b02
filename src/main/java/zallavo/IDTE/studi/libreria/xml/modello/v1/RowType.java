package zallavo.IDTE.studi.libreria.xml.modello.v1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe Java per rowType complex type: una riga di griglia, le cui celle sono elementi del
 * gruppo di sostituzione di cell.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rowType", propOrder = {
	"cell"
})
public class RowType extends TagType {

	// Cells stay wrapped in JAXBElement so the element name shows which subtype was read; use
	// getValue() for the cell itself.
	@XmlElementRef(name = "cell", namespace = "http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", type = JAXBElement.class, required = false)
	protected List<JAXBElement<? extends CellType>> cell;

	public List<JAXBElement<? extends CellType>> getCell() {
		if (cell == null) {
			cell = new ArrayList<>();
		}
		return this.cell;
	}

}
