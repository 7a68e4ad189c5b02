/*
 * Wraps a list of indice entries; IndicatoriType uses it for both coerenza and normalita.
 */
package zallavo.IDTE.studi.libreria.xml.modello.v1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe Java per listaIndiciType complex type: un elenco di indicatori.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listaIndiciType", propOrder = {
	"indice"
})
public class ListaIndiciType {

	protected List<IndiceType> indice;

	// Returns the live list, created empty when no indice was read, so it is never null.
	public List<IndiceType> getIndice() {
		if (indice == null) {
			indice = new ArrayList<>();
		}
		return this.indice;
	}

}
