package zallavo.IDTE.studi.libreria.xml.modello.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe Java per textfieldType complex type: una casella di testo.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "textfieldType")
public class TextfieldType extends FieldCellType {

}
