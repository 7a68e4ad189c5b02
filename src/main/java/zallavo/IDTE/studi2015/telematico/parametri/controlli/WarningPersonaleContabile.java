package zallavo.IDTE.studi2015.telematico.parametri.controlli;

import zallavo.IDTE.studi2015.telematico.parametri.campi.GericoModel;

import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Rule: if any of the listed fields except the last is filled, the last field must also be filled.
 */
public class WarningPersonaleContabile extends GericoWarning {
	
	/**
	 * Il costruttore esegue il parsing della specifica del controllo in
	 * formato GERICO.
	 * @param spec_line specifica del controllo in GERICO
	 * @param componentiModel riferimenti all'oggetti grafici
	 * @param nomeQuadro nome del Table Panel in cui eseguire il parsing
	 */
    WarningPersonaleContabile(String spec_line, Hashtable componentiModel, String nomeQuadro) {
        super();
        this.nomeQuadro = nomeQuadro;

        StringTokenizer strTok = new StringTokenizer(spec_line,"%");
        StringTokenizer strTok2 = new StringTokenizer(strTok.nextToken(),"*");
        // codice del controllo, non utilizzato
        strTok2.nextToken();

        //prelevo l'elenco dei riferimenti ai modelli
        while (strTok2.hasMoreTokens()){
            // The order of the tokens matters: the last model listed is the one required.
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
		StringBuffer appo = new StringBuffer();
		
		String[] campi1,campi2;
		// 106 and 108 need two message groups and 109 needs three. Fewer groups throws
		// ArrayIndexOutOfBoundsException.
		if (this.codErrore==106) {
			campi1 = (String[]) this.campiMsg.elementAt(0);
			campi2 = (String[]) this.campiMsg.elementAt(1);
			
			appo.append("-- In presenza del campo ").append(campi1[0]);
			appo.append(" il campo ").append(campi2[0]).append(" deve essere presente.");
		} else if (this.codErrore==108) {
			campi1 = (String[]) this.campiMsg.elementAt(0);
			campi2 = (String[]) this.campiMsg.elementAt(1);
			
			appo.append("-- In presenza di almeno uno tra i campi  ").append(campi1[0]);
			
			for (int i=1;i<campi1.length;i++) {
				appo.append(", ").append(campi1[i]);
			}
			
			appo.append(" del quadro Personale deve essere presente il campo ").append(campi2[0]).append(".");
		
		} else if (this.codErrore==109) {
			String[] campo1 = (String[]) this.campiMsg.elementAt(0);
			String[] campo2 = (String[]) this.campiMsg.elementAt(1);
			String[] campo3 = (String[]) this.campiMsg.elementAt(2);
			appo.append("-- In presenza di almeno uno tra i campi da ").append(campo1[0]).append(" a ").append(campo2[0]);
			appo.append(" del Personale deve essere presente il campo ").append(campo3[0]).append(".");
		}

		this.messaggio = appo.toString();
	}

/* Public Methods */

	/**
	 * @return il codice dell'ultimo modello della lista, oppure null se la lista e' vuota
	 */
    @Override
	public String[] getCampiControllati(){
        if (this.listaModel.size() == 0)
            return null;
        // Only the required, last field is reported as the checked field.
        return new String[]{((GericoModel)this.listaModel.lastElement()).getCode()};
    }

    /* (non-Javadoc)
	 * @see zallavo.IDTE.studi2015.telematico.parametri.controlli.GericoWarning#verifica()
	 */
	public boolean verifica() {
        boolean esistePersonale = false;
        this.esito = true;
        // The loop bound excludes the last element, and the scan stops at the first filled field.
        for (int j=0,size=this.listaModel.size()-1; j<size; j++) {
        	esistePersonale = !((GericoModel) this.listaModel.elementAt(j)).isDefaultValue();
        	if (esistePersonale) {
        		break;
        	}
        }
        if (esistePersonale) {
        	if (((GericoModel) this.listaModel.lastElement()).isDefaultValue()) {
        		this.esito = false;
        	}
        }
        
        if (!this.esito) {
        	this.impostaErrore();
        	this.creaMessaggioErrore();
        }
        
        return this.esito;
    }

} // WarningPersonaleContabile
