package zallavo.IDTE.studi2015.telematico.parametri.controlli;

import zallavo.IDTE.studi2015.telematico.parametri.campi.GericoModel;
import zallavo.IDTE.studi2015.telematico.parametri.campi.NumericModel;

import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Descrive un controllo warning consumi
 */
public class WarningConsumi extends GericoWarning {

    /**
     * Costruttore completo
     *
     * @param spec_line        la stringa contenente tutte le informazioni per la costruzione di istanze della
     *                         classe (cioe' i datti contenuti in una riga del file delle specifiche)
     * @param componentiModel  la lista dei campi del quadro
     * @param nomeQuadro       nome del quadro
     */
    WarningConsumi(String spec_line, Hashtable componentiModel, String nomeQuadro) {
        this.nomeQuadro = nomeQuadro;
        // determinazione dei campi soggetti al controllo warning
        StringTokenizer strTok = new StringTokenizer(spec_line, "%");
        // The first "%" segment lists the fields after a skipped leading token; verifica reads
        // only the first two, in spec order.
        StringTokenizer strTok2 = new StringTokenizer(strTok.nextToken(), "*");
        strTok2.nextToken();
        while (strTok2.hasMoreTokens()) {
            addModel((GericoModel)componentiModel.get(strTok2.nextToken()));
        }

        // determinazione del codice errore
        try {
            strTok2 = new StringTokenizer(strTok.nextToken(), "&");
            // The rest of the spec is parsed as in the other warnings; any parse exception is
            // swallowed.
            codErrore = Integer.parseInt(strTok2.nextToken());
            // determinazione della lista dei campi per costruire la stringa del messaggio
            while (strTok2.hasMoreTokens()) {
                StringTokenizer strTok3 = new StringTokenizer(strTok2.nextToken(), "*");
                String[] campiMsg = new String[strTok3.countTokens()];
                int size = campiMsg.length;
                for (int j = 0; j < size; j++) {
                    campiMsg[j] = strTok3.nextToken();
                }
                this.campiMsg.addElement(campiMsg);
            }
        }
        catch (Exception ex1) {};
    }

    /**
     * Mette insieme i campi contenuti nella lista dei campi (<code>campiMsg</code>) per costruire il messaggio
     * di errore.
     */
    protected void creaMessaggioErrore() {
        StringBuffer appo = new StringBuffer();
        if (codErrore == 519) {
            String[] campi1 = (String[])campiMsg.elementAt(0);
            // Code 519 expects a single group holding both field names, at positions 0 and 1.
            appo.append("-- Il valore del campo ")
                .append(campi1[0]).append(" e' inferiore a quello del campo ").append(campi1[1])
                .append(" per una quota superiore al 30%.");
        }
        messaggio = appo.toString();
    }

    /** Controllo
     * @return vera se la condizione e' soddisfatta (e quindi non si crea un errore)
     */
    public boolean verifica() {
        esito = true;
        double id = ((NumericModel)listaModel.elementAt(0)).getNumericValue();
        double id1 = ((NumericModel)listaModel.elementAt(1)).getNumericValue();
        // A zero reference value always passes, which also prevents dividing by zero below.
        if (id1 == 0) {
            return esito;
        }
        // scostamento percentuale del primo valore rispetto al secondo
        double id2 = (id1 - id)/id1*100;
        if (id2 > 30) {
            esito = false;
        }
        if (!esito) {
            impostaErrore();
            creaMessaggioErrore();
        }
        return esito;
    }

}
