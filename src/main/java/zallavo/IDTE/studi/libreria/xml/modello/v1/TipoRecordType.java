package zallavo.IDTE.studi.libreria.xml.modello.v1;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe Java per tipoRecordType: la lettera del tipo record a cui si riferisce un controllo;
 * toString() la restituisce.
 */
@XmlType(name = "tipoRecordType")
@XmlEnum
public enum TipoRecordType {

	/**
	 * Names are the XML values; renaming one breaks existing files.
	 */
	S,
	T,
	U,
	X;

}
