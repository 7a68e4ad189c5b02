package zallavo.IDTE.studi.libreria.xml.modello.v1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe Java per tokensMessaggioType complex type: i token del messaggio di un controllo.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tokensMessaggioType", propOrder = {
	"tokenMessaggio"
})
public class TokensMessaggioType {

	protected List<TokenMessaggioType> tokenMessaggio;

	// Live list, never null; tokens keep document order, and adding to it changes the object in
	// place.
	public List<TokenMessaggioType> getTokenMessaggio() {
		if (tokenMessaggio == null) {
			tokenMessaggio = new ArrayList<>();
		}
		return this.tokenMessaggio;
	}

}
