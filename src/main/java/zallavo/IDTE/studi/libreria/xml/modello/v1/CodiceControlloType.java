package zallavo.IDTE.studi.libreria.xml.modello.v1;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe Java per codiceControlloType: il tipo di un controllo, come lo intende
 * CostruttoreControlloStandard (CEQM, WEQM e C2QM ne sono i prefissi); toString() lo restituisce.
 */
@XmlType(name = "codiceControlloType")
@XmlEnum
public enum CodiceControlloType {

	/**
	 * Constant names are the exact XML values: renaming or removing one breaks reading files that
	 * use it.
	 */
	CE,
	WE,
	CEB,
	CNEB,
	CTQM,
	CNQMA,
	CNQMO,
	CEQM,
	WEQM,
	C2QM,
	CP,
	WP,
	CP2,
	CPP,
	CR,
	CRP,
	CU,
	CUI,
	C2,
	W2,
	CT,
	WT,
	CT2,
	WT2,
	CF,
	CFF,
	CPCS,
	CCR,
	CTCC,
	WTCC,
	CGAXM03YQM,
	WCV,
	WIVA,
	WMD,
	WRID,
	WRICALC;

}
