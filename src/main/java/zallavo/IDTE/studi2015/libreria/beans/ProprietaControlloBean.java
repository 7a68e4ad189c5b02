package zallavo.IDTE.studi2015.libreria.beans;

import zallavo.IDTE.studi2015.libreria.gerico.TipologieControlli;

/**
 * Proprieta' di un codice errore lette da proprietacontrolli.xml: il messaggio, con i segnaposto
 * dei campi errati, e la tipologia del controllo.
 */
public class ProprietaControlloBean {

	/**
	 * Immutable after construction; the bean only holds messaggio and does not fill its
	 * placeholders.
	 */
	private final String messaggio;
	private final TipologieControlli tipologia;

	public ProprietaControlloBean(String messaggio, TipologieControlli tipologia) {
		this.messaggio = messaggio;
		this.tipologia = tipologia;
	}

	public String getMessaggio() {
		return messaggio;
	}

	public TipologieControlli getTipologia() {
		return tipologia;
	}
}
