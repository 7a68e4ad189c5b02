/*
 * A warning whose result is not computed from any field: the boolean passed to the constructor, or
 * the latest value given to setVerifica, is returned by verifica. When that value is false,
 * verifica builds a fixed text that asks the user to check the section on justifying causes. The
 * spec line is accepted but never parsed.
 */
package zallavo.IDTE.studi2015.telematico.parametri.controlli;

import zallavo.IDTE.studi2015.telematico.parametri.campi.GericoModel;

import java.util.Hashtable;

public class WarningModificaCampoDichiaratoConRicalcolo extends GericoWarning {

	private Hashtable<String, GericoModel> listaModel_ht = new Hashtable<String, GericoModel>();

	/**
	 * Holds the outcome that verifica will return; it keeps its value until setVerifica changes
	 * it.
	 */
	boolean verifica = false;

    public WarningModificaCampoDichiaratoConRicalcolo(String spec_line, boolean verifica, String nomeQuadro) {
        super();
        this.nomeQuadro = nomeQuadro;

        // The error code, message fields and field map are cleared because the message built by
        // creaMessaggioErrore is fixed and reads none of them.
        this.codErrore = 0;
        this.campiMsg = null;
        this.listaModel_ht = null;

        this.verifica = verifica;
    }

/* Protected Methods */

	/**
	 * Costruisce il messaggio dell'errore con l'ID
	 */
    @Override
	protected void creaMessaggioErrore(){

		StringBuffer appo = new StringBuffer();

		appo.append("-- ATTENZIONE: verificare la correttezza degli interventi operati nella sezione 'Presenza di cause giustificative ");
		appo.append("del non adeguamento agli indicatori di normalita segnalate dal contribuente'");

		this.messaggio = appo.toString();
	}

/* Public Methods */

	/* (non-Javadoc)
	 * @see zallavo.IDTE.studi2015.telematico.parametri.controlli.GericoWarning#verifica()
	 */
	public boolean verifica() {
		// The result is read into a local variable, so this call does not change the inherited
		// esito field.
		boolean esito = this.verifica;
        if (!esito){
    	    this.creaMessaggioErrore();
        }
        return esito;
	}

	public void setVerifica(boolean verifica) {
		this.verifica = verifica;
	}

}
