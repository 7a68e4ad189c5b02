package zallavo.IDTE.studi.libreria.xml.modello.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe Java per textareaType complex type: un'area di testo.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "textareaType")
public class TextareaType extends FieldCellType {

}
