package zallavo.IDTE.studi2015.telematico.parametri.controlli;

import zallavo.IDTE.studi2015.telematico.parametri.campi.GericoModel;
import zallavo.IDTE.studi2015.telematico.parametri.campi.NumericModel;

import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * VAT-rate warning. It computes a percentage from the listed fields, only when the first field's
 * value is "0".
 */
public class WarningIVA extends GericoWarning {

	/**
	 * Il costruttore esegue il parsing della specifica del controllo in
	 * formato GERICO.
	 * @param spec_line specifica del controllo in GERICO
	 * @param componentiModel riferimenti all'oggetti grafici
	 * @param nomeQuadro nome del Table Panel in cui eseguire il parsing
	 */
    WarningIVA(String spec_line, Hashtable componentiModel, String nomeQuadro) {
        super();
        this.nomeQuadro = nomeQuadro;

        StringTokenizer strTok = new StringTokenizer(spec_line,"%");
        // The first token is the control code and is discarded. The remaining tokens are model
        // codes in a fixed order that verifica indexes by position.
        StringTokenizer strTok2 = new StringTokenizer(strTok.nextToken(),"*");
        // codice del controllo, non utilizzato
        strTok2.nextToken();

        //prelevo l'elenco dei riferimenti ai modelli
        while (strTok2.hasMoreTokens()){
            this.addModel((GericoModel)componentiModel.get(strTok2.nextToken()));
        }

       //la specifica del controllo prosegue, dando informazioni relative all'eventuale messaggio di errore
       try {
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
		String[] campi1,campi2;
		StringBuffer appo = new StringBuffer();

		if (this.codErrore == 509) {
			campi1 = (String[]) this.campiMsg.elementAt(0);
			campi2 = (String[]) this.campiMsg.elementAt(1);
			appo.append("-- I campi da ").append(campi1[0]).append(" a ").append(campi2[0]);
			appo.append(" non sono corretti. L'aliquota IVA applicata sara' del 20%.");
		} else if (this.codErrore == 510) {
			appo.append("L'aliquota IVA applicata sara' pari a 0.");
		}

		this.messaggio = appo.toString();
	}

/* Public Methods */

	/**
	 * @see zallavo.IDTE.studi2015.telematico.parametri.controlli.GericoWarning#verifica()
	 */
    @Override
	public boolean verifica(){
        this.esito = true;

        // Defaults to 509 so that any out-of-range result reports the 509 message. Only a rate of
        // exactly zero switches to 510.
        this.codErrore = 509;

        // Throws if listaModel is empty. Lists of any size other than 5 or 6 always pass.
        GericoModel gm = (GericoModel) this.listaModel.elementAt(0);

        if (this.listaModel.size() == 6) {
        	if (gm.getValue().equals("0")) {
	        	// Six fields: rate = (f3 + f4 - f5) / (f1 + f2) * 100. Example: (150 + 50 - 0) /
	        	// (800 + 200) * 100 = 20, which is still accepted.
	        	double id1 = ((NumericModel) this.listaModel.elementAt(3)).getNumericValue() + ((NumericModel) this.listaModel.elementAt(4)).getNumericValue() - ((NumericModel) this.listaModel.elementAt(5)).getNumericValue();
	        	double id2 = ((NumericModel) this.listaModel.elementAt(1)).getNumericValue() + ((NumericModel) this.listaModel.elementAt(2)).getNumericValue();

	        	double id3 = (id1 / id2) * 100;

	            // A zero denominator gives NaN or Infinity, and both are rejected along with
	            // values below 0 or above 20.
	            if (id3 > 20 || id3 < 0 || Double.isNaN(id3) || Double.isInfinite(id3)) {
	            	this.esito = false;
	            } else if (id3 == 0) {
	            	this.codErrore = 510;
	            	this.esito = false;
	            }
        	}
        } else if (this.listaModel.size() == 5) {
        	if (gm.getValue().equals("0")) {
	        	// Five fields: the same rule with numerator f3 - f4.
	        	double id1 = ((NumericModel) this.listaModel.elementAt(3)).getNumericValue() - ((NumericModel) this.listaModel.elementAt(4)).getNumericValue();
	        	double id2 = ((NumericModel) this.listaModel.elementAt(1)).getNumericValue() + ((NumericModel) this.listaModel.elementAt(2)).getNumericValue();

	        	double id3 = (id1 / id2) * 100;

	        	if (id3 > 20 || id3 < 0 || Double.isNaN(id3) || Double.isInfinite(id3)) {
	            	this.esito = false;
	            } else if (id3 == 0) {
	            	this.codErrore = 510;
	            	this.esito = false;
	            }
        	}
        }

        if (!this.esito) {
        	this.impostaErrore();
    	    this.creaMessaggioErrore();
        }

        return this.esito;
    } // verifica

} // WarningIVA
