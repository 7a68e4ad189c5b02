/*
 * Adds and subtracts the numeric fields named in a spec line, then warns when the total is above a
 * limit. The limit is 5164569.00 when ValutaNumericModel.flagEuro is true and 10000000 otherwise.
 * The constructor splits the spec at '%'. The first part, split at '*', holds a control code that
 * is skipped, then one token per field: a sign character followed by the field code. The optional
 * second part, split at '&', gives the error code and then the '*'-separated field groups used in
 * the message.
 */
package zallavo.IDTE.studi2015.telematico.parametri.controlli;

import zallavo.IDTE.studi2015.telematico.parametri.campi.GericoModel;
import zallavo.IDTE.studi2015.telematico.parametri.campi.NumericModel;
import zallavo.IDTE.studi2015.telematico.parametri.campi.ValutaNumericModel;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class WarningRicaviProventi extends GericoWarning {

	/**
	 * Runs parallel to listaModel: op at index j holds the sign for the model at index j, so both
	 * are filled together in the constructor loop.
	 */
	private Vector op = new Vector();

	WarningRicaviProventi(String spec_line, Hashtable componentiModel, String nomeQuadro) {
        super();
        this.nomeQuadro = nomeQuadro;

        StringTokenizer strTok = new StringTokenizer(spec_line,"%");
        StringTokenizer strTok2 = new StringTokenizer(strTok.nextToken(),"*");
        // codice del controllo, non utilizzato
        strTok2.nextToken();

        String modelWithSign;
        //prelevo l'elenco dei riferimenti ai modelli
        while (strTok2.hasMoreTokens()) {
        	modelWithSign = strTok2.nextToken();
        	// The first character is the sign and the rest is the field code, so "-A12" gives "-"
        	// and "A12".
        	this.op.addElement(modelWithSign.substring(0,1));
            this.addModel((GericoModel) componentiModel.get(modelWithSign.substring(1)));
        }

       //la specifica del controllo prosegue, dando informazioni relative all'eventuale messaggio di errore
       try {
            // If the spec has no '%' part, nextToken throws here. The catch below swallows it, so
            // codErrore keeps its earlier value and no message fields are added.
            strTok2 = new StringTokenizer(strTok.nextToken(),"&");
            this.codErrore = Integer.parseInt(strTok2.nextToken());
            // se c'e', c'e' sempre almeno un campo specificato per il messaggio
            while (strTok2.hasMoreTokens()){
                StringTokenizer strTok3 = new StringTokenizer(strTok2.nextToken(),"*");
                String[] campiMsg = new String[strTok3.countTokens()];
                int size = campiMsg.length;
                for (int j=0;j<size;j++) {
                    campiMsg[j] = strTok3.nextToken();
                }
                this.campiMsg.addElement(campiMsg);
            }

        // nel caso di eccezione, non c'e' messaggio per il controllo
        } catch (Exception e) {}
    }

/* Protected Methods */

	/**
	 * Costruisce il messaggio dell'errore con l'ID
	 */
    @Override
	protected void creaMessaggioErrore(){

		String[] campi;
		StringBuffer appo = new StringBuffer();
		// The text is chosen by error code. Only code 130 reads a message field, taken from the
		// first group. Any other code leaves the message empty.
		if ((this.codErrore==110)) {
			appo.append("-- La somma dei ricavi, degli aggi e degli altri proventi non deve essere maggiore di 10 miliardi di lire.");
		} else if (this.codErrore==130){
			campi = (String[]) this.campiMsg.elementAt(0);
			appo.append("-- I compensi dichiarati ( ").append(campi[0]);
			appo.append(" ) non devono essere maggiori di 10 miliardi di lire.");
		} else if (this.codErrore==148) {
			appo.append("-- La somma dei ricavi, degli aggi, degli altri proventi e la variazione delle rimanenze  non deve essere maggiore di 10 miliardi di lire.");
		}

		this.messaggio = appo.toString();
	}

/* Public Methods */

	public boolean verifica() {

		double somma = 0;

		for (int j=0,size=this.listaModel.size(); j<size; j++) {
			// Only "+" adds; any other sign character subtracts, so a total can go below zero and
			// still pass.
			if (((String) this.op.elementAt(j)).equals("+")) {
				somma += ((NumericModel) this.listaModel.elementAt(j)).getNumericValue();
			} else {
				somma -= ((NumericModel) this.listaModel.elementAt(j)).getNumericValue();
			}
		}

		// A total equal to the limit passes. With flagEuro false, +8000000, +3000000 and -500000
		// give 10500000, which is above 10000000, so esito becomes false.
		if ((ValutaNumericModel.flagEuro && (somma<=5164569.00)) || (!ValutaNumericModel.flagEuro && (somma<=10000000))) {
			this.esito = true;
		} else {
			this.esito = false;
		}

        if (!this.esito) {
        	this.impostaErrore();
        	this.creaMessaggioErrore();
        }

        return this.esito;
	}

} // WarningRicaviProventi
