package zallavo.IDTE.studi.libreria.xml.modello.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe Java per cellType complex type: la cella di una griglia, testa del gruppo di
 * sostituzione di cell (combobox, hbox, label, textfield, textarea, gap, checkbox).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cellType")
public class CellType extends TagType {

}
