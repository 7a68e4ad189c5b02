package zallavo.IDTE.studi.libreria.xml.modello.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe Java per controlloType complex type: un controllo, con codice (CE, CP, ...), campi
 * ("A", "A-B" o "A,B"), codice di errore, tipo record e, facoltativi, i token del messaggio.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "controlloType", propOrder = {
	"tokensMessaggio"
})
public class ControlloType {

	// Element child, unlike the others which are attributes; null when the message has no tokens.
	protected TokensMessaggioType tokensMessaggio;
	// An unlisted codice or tipoRecord value yields null rather than an error, so check before
	// use.
	@XmlAttribute
	protected CodiceControlloType codice;
	@XmlAttribute
	protected String campi;
	@XmlAttribute
	protected String codiceErrore;
	@XmlAttribute
	protected TipoRecordType tipoRecord;

	public TokensMessaggioType getTokensMessaggio() {
		return tokensMessaggio;
	}

	public CodiceControlloType getCodice() {
		return codice;
	}

	public String getCampi() {
		return campi;
	}

	public String getCodiceErrore() {
		return codiceErrore;
	}

	public TipoRecordType getTipoRecord() {
		return tipoRecord;
	}

}
