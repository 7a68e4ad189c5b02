package zallavo.IDTE.studi2015.telematico.parametri.controlli;

import zallavo.IDTE.studi2015.telematico.parametri.campi.GericoModel;

import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Descrive un generico controllo warning esistenza
 */
public class WarningEsistenza extends GericoWarning {

    /**
     * Costruttore completo
     *
     * @param spec_line        la stringa contenente tutte le informazioni per la costruzione di istanze della
     *                         classe (cioe' i datti contenuti in una riga del file delle specifiche)
     * @param componentiModel  la lista dei campi del quadro
     * @param nomeQuadro       nome del quadro
     */
    WarningEsistenza(String spec_line, Hashtable componentiModel, String nomeQuadro) {
        this.nomeQuadro = nomeQuadro;
        // determinazione dei campi soggetti al controllo warning
        StringTokenizer strTok = new StringTokenizer(spec_line, "%");
        // The first "%" segment lists the checked fields; its first token is skipped. A missing
        // key adds null.
        StringTokenizer strTok2 = new StringTokenizer(strTok.nextToken(), "*");
        strTok2.nextToken();
        while (strTok2.hasMoreTokens()) {
            addModel((GericoModel)componentiModel.get(strTok2.nextToken()));
        }

        // determinazione del codice errore
        try {
            strTok2 = new StringTokenizer(strTok.nextToken(), "&");
            // The error code and "&" groups follow as in the other warnings; parse exceptions are
            // swallowed, leaving codErrore unchanged.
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
     <!--Assegna il messaggio di errore alla variabile <code>messaggio</code>. -->
     */
    protected void creaMessaggioErrore() {
        StringBuffer appo = new StringBuffer();
        // Codes with no branch here leave the message empty. Branches that read campiMsg need the
        // matching "&" groups in the spec.
        if (codErrore == 104) { // Il campo deve essere presente
            String[] campo = (String[])campiMsg.elementAt(0);
            appo.append("-- Il campo ").append(campo[0]).append(" deve essere presente.");
        }
        else if (codErrore == 105) { // Se almeno 1 deve essere presente
            String[] campi1 = (String[])campiMsg.elementAt(0);
            String[] campi2 = (String[])campiMsg.elementAt(1);
            appo.append("-- Almeno uno dei campi da ")
                .append(campi1[0]).append(" a ")
                .append(campi2[0]).append(" deve essere presente.");
        }
        else if (codErrore == 110) {
            appo.append("-- Il campo Provincia deve essere valorizzato correttamente.");
        }
        else if (codErrore == 111) {
            appo.append("-- Il campo Comune deve essere valorizzato correttamente (il comune errato viene rimosso).");
        }
        else if (codErrore == 112) {
            String[] campi = (String[])campiMsg.elementAt(0);
            appo.append("-- Almeno uno dei campi ").append(campi[0]);
            for (int i = 1; i < campi.length; i++) {
                appo.append(", ").append(campi[i]);
            }
            appo.append(" deve essere presente.");
        }
        else if (codErrore == 126) {
            appo.append("-- Nessun campo del quadro 'Luoghi destinati all'Attivita' di Vendita' e' stato riempito.");
        }
        else if (codErrore == 151) {
            String[] campo = (String[])campiMsg.elementAt(0);
            appo.append("-- Il campo ").append(campo[0])
                .append(" deve essere valorizzato correttamente (il comune errato viene rimosso).");
        }
        messaggio = appo.toString();
    }

    /** Controllo
     * @return vera se almeno un campo e' presente
     */
    public boolean verifica() {
        // Starts as failed, so with no fields listed the check always fails and raises the error.
        esito = false;
        int size = listaModel.size();
        for (int j = 0; j < size; j++) {
            // basta un campo valorizzato per superare il controllo
            esito = !((GericoModel)listaModel.elementAt(j)).isDefaultValue();
            if (esito) {
                break;
            }
        }
        if (!esito) {
            impostaErrore();
            creaMessaggioErrore();
        }
        return esito;
    }

}
