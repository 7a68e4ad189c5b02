package zallavo.IDTE.studi.libreria.xml.modello.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe Java per fieldCellType complex type: una cella di immissione del campo indicato.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "fieldCellType")
public class FieldCellType extends ModelCellType {

}
