package zallavo.IDTE.studi2015.telematico.parametri.controlli;

import zallavo.IDTE.studi2015.telematico.parametri.campi.GericoModel;

import java.util.Hashtable;

/**
 * Checks that the declaration model code agrees with which name fields are filled. The four models
 * are kept in a table keyed by code.
 */
public class WarningMD extends GericoWarning {

	private Hashtable listaModel_ht = new Hashtable();

	/**
	 * Il costruttore crea il controllo, aggiungendo ad esso i riferimenti agli oggetti
	 * grafici da controllare
	 * @param componentiModel riferimenti all'oggetti grafici
	 * @param nomeQuadro nome del Table Panel in cui eseguire il parsing
	 */
	WarningMD(Hashtable componentiModel, String nomeQuadro){
		super();

		this.nomeQuadro = nomeQuadro;

		this.addModel((GericoModel) componentiModel.get("ModelloDichiarazione"));
		this.addModel((GericoModel) componentiModel.get("Cognome"));
		this.addModel((GericoModel) componentiModel.get("Nome"));
		this.addModel((GericoModel) componentiModel.get("Denominazione"));
	} // costruttore

/* Protected Methods */

	@Override
	protected void addModel(GericoModel gm){
	    super.addModel(gm);
	    // Keeps the table in step with listaModel so verifica can look fields up by code. A null
	    // model throws here.
	    this.listaModel_ht.put(gm.getCode(),gm);
	} // addModel

	/**
	 * Costruisce il messaggio dell'errore con l'ID
	 */
    @Override
	protected void creaMessaggioErrore(){

		if (this.codErrore == 517) {
			this.messaggio = "-- Incongruenza tra Codice Fiscale e presenza di Denominazione .";
		} else if (this.codErrore == 518) {
			this.messaggio = "-- Incongruenza tra Codice Fiscale e presenza di Cognome e Nome .";
		}
	}

/* Public Methods */


	/**
	 * @see zallavo.IDTE.studi2015.telematico.parametri.controlli.GericoWarning#verifica()
	 */
    @Override
	public boolean verifica(){
		this.esito = true;
		GericoModel gm = (GericoModel) this.listaModel_ht.get("ModelloDichiarazione");

		// Throws NumberFormatException if the value is not an integer.
		int modDichiarazione = Integer.parseInt(gm.getValue());
		// Models 3 and below must leave Denominazione empty. Models 4 to 10 must leave both
		// Cognome and Nome empty. Any other value always passes.
		if (modDichiarazione <= 3) {
			this.esito = ((GericoModel) this.listaModel_ht.get("Denominazione")).isDefaultValue();
			this.codErrore = 517;
		} else if ((modDichiarazione >= 4) && (modDichiarazione <= 10)) {
			this.esito = ((GericoModel) this.listaModel_ht.get("Cognome")).isDefaultValue() && ((GericoModel) this.listaModel_ht.get("Nome")).isDefaultValue();
			this.codErrore = 518;
		}

		if (!this.esito) {
			this.impostaErrore();
			this.creaMessaggioErrore();
	    }

	    return this.esito;
    } // verifica

} // WarningMD
