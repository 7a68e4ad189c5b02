package zallavo.IDTE.studi2015.libreria.xml.normalita.ricalcolo;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Elemento radice ricalcolo di ne_ricalcolo.xml: gli indicatori di normalita' con i campi che
 * ricalcolano, e l'elenco dei campi di ricalcolo.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RicalcoloType", propOrder = { "indiceNormalita", "campi" })
public class RicalcoloType {

	// The indiceNormalita elements come before campi, as fixed by propOrder.
	protected List<IndiceNormalitaType> indiceNormalita;

	@XmlElement(required = true)
	protected CampiType campi;

	public List<IndiceNormalitaType> getIndiceNormalita() {
		if (indiceNormalita == null) {
			indiceNormalita = new ArrayList<IndiceNormalitaType>();
		}
		return indiceNormalita;
	}

	// Unlike the lists, no default is created. This returns null when no campi element was read.
	public CampiType getCampi() {
		return campi;
	}
}
