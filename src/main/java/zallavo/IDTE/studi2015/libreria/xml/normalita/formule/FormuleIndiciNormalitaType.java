package zallavo.IDTE.studi2015.libreria.xml.normalita.formule;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe Java per formuleIndiciNormalitaType complex type: la radice del file di mappatura
 * delle formule degli indicatori (_ne_mappaturaformule.xml, _co_mappaturaformule.xml); chi la
 * legge usa solo il primo codiceStudio.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "formuleIndiciNormalitaType", propOrder = {
	"codiceStudio"
})
public class FormuleIndiciNormalitaType {

	// The element name codiceStudio comes from the field name. Readers use only index 0.
	protected List<CodiceStudioType> codiceStudio;

	// Never null, but it may be empty, so check before taking the first entry.
	public List<CodiceStudioType> getCodiceStudio() {
		if (codiceStudio == null) {
			codiceStudio = new ArrayList<>();
		}
		return this.codiceStudio;
	}

}
