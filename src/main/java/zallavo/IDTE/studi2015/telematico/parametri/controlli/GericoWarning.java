package zallavo.IDTE.studi2015.telematico.parametri.controlli;

import zallavo.IDTE.studi2015.telematico.parametri.campi.GericoModel;

/**
 * Base dei controlli di avvertimento: oltre al codice d'errore costruiscono un messaggio leggibile.
 * Un avvertimento non superato e' un'anomalia.
 */
public abstract class GericoWarning extends GericoControllo {

	protected String messaggio = "";

	/**
	 * Set here so every warning starts as "anomalia" instead of the base default "scarto".
	 */
	protected GericoWarning() {
		super();
		gravitaErrore = "anomalia";
	}

	protected void addModel(GericoModel gm) {
		listaModel.addElement(gm);
	}

	/**
	 * Registra l'errore del controllo non superato: il codice e la gravita' anomalia.
	 */
	protected void impostaErrore() {
		// Stores the three-digit padded code.
		errore = getErrore();
		gravitaErrore = "anomalia";
	}

	/**
	 * Costruisce in messaggio il testo dell'avvertimento per il codice d'errore corrente.
	 */
	protected abstract void creaMessaggioErrore();

	/**
	 * I codici dei campi controllati.
	 */
	public String[] getCampiControllati() {
		// Codes in the order the fields were added to listaModel.
		String[] codici = new String[listaModel.size()];
		for (int i = 0; i < codici.length; i++)
			codici[i] = ((GericoModel) listaModel.elementAt(i)).getCode();
		return codici;
	}

	public String getMessaggio() {
		return messaggio;
	}
}
