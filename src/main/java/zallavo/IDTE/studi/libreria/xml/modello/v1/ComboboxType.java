package zallavo.IDTE.studi.libreria.xml.modello.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe Java per comboboxType complex type: un elenco di valori.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "comboboxType")
public class ComboboxType extends FieldCellType {

}
