/*
 * Binds the cells of an hbox; each cell keeps its element wrapper, so its concrete kind is read
 * from the element name or the value's type.
 */
package zallavo.IDTE.studi.libreria.xml.modello.v1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe Java per childrenType complex type: le celle contenute in un hbox.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "childrenType", propOrder = {
	"cell"
})
public class ChildrenType {

	// References the cell substitution group, so any element substituting cell is accepted and
	// wrapped in a JAXBElement.
	@XmlElementRef(name = "cell", namespace = "http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", type = JAXBElement.class, required = false)
	protected List<JAXBElement<? extends CellType>> cell;

	// Creates the list lazily, so callers never receive null.
	public List<JAXBElement<? extends CellType>> getCell() {
		if (cell == null) {
			cell = new ArrayList<>();
		}
		return this.cell;
	}

}
