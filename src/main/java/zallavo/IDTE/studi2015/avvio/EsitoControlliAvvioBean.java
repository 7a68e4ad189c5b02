package zallavo.IDTE.studi2015.avvio;

/**
 * Esito del controllo degli argomenti di avvio, con la descrizione da mostrare all'utente.
 */
public class EsitoControlliAvvioBean {

	private final EsitiControlliAvvio esito;
	private final String descrizione;

	/**
	 * Both fields are final, so an esito never changes after it is created.
	 */
	public EsitoControlliAvvioBean(EsitiControlliAvvio esito, String descrizione) {
		this.esito = esito;
		this.descrizione = descrizione;
	}

	public EsitiControlliAvvio getEsito() {
		return esito;
	}

	public String getDescrizione() {
		return descrizione;
	}
}
