package zallavo.IDTE.studi.libreria.xml.modello.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe Java per indicatoriType complex type: gli indicatori di coerenza e di normalita'
 * dello studio.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "indicatoriType", propOrder = {
	"coerenza",
	"normalita"
})
public class IndicatoriType {

	// Each list wrapper is null when its element is absent; coerenza must precede normalita in the
	// document.
	protected ListaIndiciType coerenza;
	protected ListaIndiciType normalita;

	public ListaIndiciType getCoerenza() {
		return coerenza;
	}

	public ListaIndiciType getNormalita() {
		return normalita;
	}

}
