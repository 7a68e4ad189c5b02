/*
 * Warns when an apprentice field holds a non-zero value while the reductions field X00101 is zero;
 * it then sets code 666 and a hint to use the reductions function. The checked field depends on
 * the study: the CodiceStudio value is passed to UtilityGerico.getCampoApprendista, which returns
 * the field code. All lookups go to the component map given to the constructor, so verifica reads
 * current values rather than values saved at construction.
 */
package zallavo.IDTE.studi2015.telematico.parametri.controlli;

import zallavo.IDTE.studi2015.telematico.parametri.campi.GericoModel;
import zallavo.IDTE.studi2015.telematico.parametri.libreria.gerico.UtilityGerico;

import java.util.Hashtable;

public class WarningPopUpRiduzioniApprendisti extends GericoWarning {

	private Hashtable listaModel_ht = new Hashtable();

    public WarningPopUpRiduzioniApprendisti(String spec_line, Hashtable componentiModel, String nomeQuadro) {
        super();
        this.nomeQuadro = nomeQuadro;

        this.codErrore = 0;
        this.campiMsg = null;

        // The field now points to the caller's map and is not a copy, so addModel below adds
        // entries to that shared map.
        this.listaModel_ht = componentiModel;

    }

/* Protected Methods */

	@Override
	protected void addModel(GericoModel gm){
    	super.addModel(gm);
    	listaModel_ht.put(gm.getCode(),gm);
    }

	/**
	 * Costruisce il messaggio dell'errore con l'ID
	 */
    @Override
	protected void creaMessaggioErrore(){
		GericoModel campoContabileTest = (GericoModel) listaModel_ht.get("G00101");
		// The wording depends only on whether G00101 exists in the map: without it the message
		// names field F19, with it the message names G05.
		boolean isQuadroF = (campoContabileTest == null) ? true : false;
		String campoContabile = isQuadroF ? "'F19 - Spese per lavoro dipendente e per altre prestazioni diverse da lavoro dipendente afferenti l'attivita' dell'impresa'" : "'G05 - Spese per prestazioni di lavoro dipendente'";

		StringBuffer appo = new StringBuffer();

		appo.append("In presenza di apprendisti, dopo aver compilato il campo "+campoContabile+" e' possibile utilizzare la funzione Applica Riduzioni presente nel menu' Calcolo");

		this.messaggio = appo.toString();
	}

	/* (non-Javadoc)
	 * @see zallavo.IDTE.studi2015.telematico.parametri.controlli.GericoWarning#verifica()
	 */
	public boolean verifica() {
		this.esito = false;

		// scelgo, a seconda del codice studio selezionato, quale campo di apprendista verificare
		String codiceStudio = ((GericoModel) listaModel_ht.get("CodiceStudio")).getValue();
        String codCampoApprendista = UtilityGerico.getCampoApprendista(codiceStudio);

        GericoModel gmApprendista = (GericoModel) listaModel_ht.get(codCampoApprendista);
		GericoModel gmRid = (GericoModel) listaModel_ht.get("X00101");

		// Both values go through Double.parseDouble, so a value that is not a number throws
		// NumberFormatException here and no result is returned.
		double valApp = Double.parseDouble(gmApprendista.getValue());
		double valRid = Double.parseDouble(gmRid.getValue());
		// Example: apprentices 2 and reductions 0 skips both branches, so esito stays false and
		// code 666 is set below; apprentices 0 passes whatever the reductions value is.
		if (valApp == 0) {
			/*
			 *  se non e' stato compilato il campo di apprendisti
			 *  controllo e' ok
			 */
			esito = true;
		} else if (valRid != 0) {
			/*
			 *  se i campi appr e riduzioni per appr sono stati compilati
			 *  controllo e' ok
			 */
			esito = true;
		}

        if (!this.esito){
        	this.codErrore = 666;
        }

        if (!this.esito) {
        	this.impostaErrore();
        	this.creaMessaggioErrore();
        }

        return this.esito;
	}

    /* (non-Javadoc)
	 * @see zallavo.IDTE.studi2015.telematico.parametri.controlli.GericoWarning#getErrore()
	 */
    @Override
	public String getErrore(){
    	// The error text is rebuilt from codErrore on each call, so it reads "666" after a failed
    	// check and "0" before any failure.
    	this.errore = String.valueOf(this.codErrore);
		return this.errore;
	}

    @Override
	protected void impostaErrore() {
    	// The severity is fixed for this warning. The error text comes from getErrore, so
    	// codErrore must be set before this call.
    	this.gravitaErrore = "scarto_confermabile";
    	this.errore = this.getErrore();
    }

}
