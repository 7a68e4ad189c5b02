package zallavo.IDTE.studi.libreria.xml.modello.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe Java per gapType complex type: una cella vuota di spaziatura.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "gapType")
public class GapType extends CellType {

}
