/*
 * Maps each of the four calculation types to the string it takes in XML through JAXB, and maps
 * such a string back to its constant.
 */
package zallavo.IDTE.studi2015.libreria.xml.log;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TipologiaCalcoloType")
@XmlEnum
public enum TipologiaCalcoloType {

    @XmlEnumValue("default")
    DEFAULT("default"),
    @XmlEnumValue("ricalcoloNE")
    RICALCOLO_NE("ricalcoloNE"),
    @XmlEnumValue("calcoloRicaviSimulati")
    CALCOLO_RICAVI_SIMULATI("calcoloRicaviSimulati"),
    @XmlEnumValue("ricalcoloModificato")
    RICALCOLO_MODIFICATO("ricalcoloModificato");
    private final String value;

    TipologiaCalcoloType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Compares exact, case-sensitive strings against each constant in declaration order, so
     * "ricalcoloNE" yields RICALCOLO_NE, while "RicalcoloNE" or null falls through to
     * IllegalArgumentException.
     */
    public static TipologiaCalcoloType fromValue(String v) {
        for (TipologiaCalcoloType c: TipologiaCalcoloType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
