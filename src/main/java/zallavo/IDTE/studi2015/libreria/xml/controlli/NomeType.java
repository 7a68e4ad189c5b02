/*
 * Enumerates five program names, each bound by JAXB to a lowercase XML string; value() returns
 * that string and fromValue maps it back.
 */
package zallavo.IDTE.studi2015.libreria.xml.controlli;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "NomeType")
@XmlEnum
public enum NomeType {

	@XmlEnumValue("gerico")
	GERICO("gerico"),
	@XmlEnumValue("gericoinvisibile")
	GERICOINVISIBILE("gericoinvisibile"),
	@XmlEnumValue("gericow")
	GERICOW("gericow"),
	@XmlEnumValue("telematicogerico")
	TELEMATICOGERICO("telematicogerico"),
	@XmlEnumValue("parametri")
	PARAMETRI("parametri");
	private final String value;

	NomeType(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	public static NomeType fromValue(String v) {
		for (NomeType c : NomeType.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		// Matching is exact and case-sensitive, so "Gerico" or null reach this throw, carrying the
		// input as the message.
		throw new IllegalArgumentException(v);
	}

}
