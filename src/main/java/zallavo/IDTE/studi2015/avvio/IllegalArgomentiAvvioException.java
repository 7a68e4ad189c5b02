package zallavo.IDTE.studi2015.avvio;

/**
 * Argomenti di avvio non validi: porta con se' l'esito del controllo che li ha rifiutati.
 */
public class IllegalArgomentiAvvioException extends Exception {

	private final EsitoControlliAvvioBean esitoControlliAvvio;

	public IllegalArgomentiAvvioException(EsitoControlliAvvioBean esitoControlliAvvio) {
		// The exception message is the descrizione. esitoControlliAvvio must not be null.
		super(esitoControlliAvvio.getDescrizione());
		this.esitoControlliAvvio = esitoControlliAvvio;
	}

	public EsitoControlliAvvioBean getEsitoControlliAvvio() {
		return esitoControlliAvvio;
	}
}
