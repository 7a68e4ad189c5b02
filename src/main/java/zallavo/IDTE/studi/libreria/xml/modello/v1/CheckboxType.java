package zallavo.IDTE.studi.libreria.xml.modello.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe Java per checkboxType complex type: una casella di spunta.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "checkboxType")
public class CheckboxType extends FieldCellType {

}
