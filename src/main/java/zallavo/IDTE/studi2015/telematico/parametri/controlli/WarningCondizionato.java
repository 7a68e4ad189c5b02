/*
 * Builds a conditional warning check from one spec line and runs it. The constructor reads four
 * "^"-separated sections in order: the fields under check, the condition control, the consequent
 * control, and the error code with the message field groups. verifica runs gw_If first and runs
 * gw_Then only when gw_If succeeds. Only a failing gw_Then makes the warning fail. On failure it
 * fills codErrore, campiMsg and messaggio, which are inherited from GericoWarning and shared with
 * impostaErrore. creaMessaggioErrore reads campiMsg by fixed positions, so the spec's groups must
 * match the layout each code expects.
 */
package zallavo.IDTE.studi2015.telematico.parametri.controlli;

import zallavo.IDTE.studi2015.telematico.parametri.anomalie.NonCoerenzaException;
import zallavo.IDTE.studi2015.telematico.parametri.campi.GericoModel;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Descrive un generico controllo warning condizionato
 */
public class WarningCondizionato extends GericoWarning {

    /**
     * Condition control, built from the second "^" section; its esito decides whether gw_Then is
     * evaluated at all.
     */
    protected GericoControllo gw_If;
    /**
     * Consequent control, built from the third "^" section; its esito becomes this warning's esito
     * when the condition holds.
     */
    protected GericoControllo gw_Then;
    /**
     * Alternate error code. verifica swaps it into codErrore on a failure only when it is nonzero
     * and thisCampiMsg is not null, then resets it to 0, so the swap happens at most once.
     */
    private int thisCodErrore;
    /**
     * Alternate message groups, moved into campiMsg together with thisCodErrore and then set to
     * null.
     */
    private Vector thisCampiMsg;

    /**
     * Costruttore predefinito
     */
    WarningCondizionato() {
        // Leaves gw_If and gw_Then null; verifica dereferences both, so they must be assigned
        // before verifica is called on an instance built this way.
        super();
    }

    /**
     * Costruttore completo
     *
     * @param spec_line        la stringa contenente tutte le informazioni per la costruzione di istanze della
     *                         classe (cioe' i datti contenuti in una riga del file delle specifiche)
     * @param componentiModel  la lista dei campi del quadro
     * @param nomeQuadro       nome del quadro
     * @exception NonCoerenzaException se c'e' incongruenza tra le specifiche e il file per la costruzione della
     *                                 form
     */
    WarningCondizionato(String spec_line, Hashtable componentiModel, String nomeQuadro)
            throws NonCoerenzaException {
        // Set before the getIstanza calls below, because both controls receive this.nomeQuadro.
        this.nomeQuadro = nomeQuadro;
        // determinazione dei campi soggetti al controllo warning
        StringTokenizer strTok = new StringTokenizer(spec_line, "^");
        // The first "^" section is split on "*". For example, "W*A1*A2" yields the tokens W, A1
        // and A2.
        StringTokenizer strTok2 = new StringTokenizer(strTok.nextToken(), "*");
        // The leading token of the first section is not a field name and is discarded; in the
        // example only A1 and A2 remain.
        strTok2.nextToken();
        while (strTok2.hasMoreTokens()) {
            // Each remaining name is looked up in componentiModel and added in spec order, so the
            // order of names in the spec is the order of the monitored models.
            addModel((GericoModel)componentiModel.get(strTok2.nextToken()));
        }

        // determinazione della condizione e del controllo conseguente
        gw_If = GericoControllo.getIstanza(new String[] {strTok.nextToken(), this.nomeQuadro}, componentiModel);
        // These calls sit outside the try, so if the second or third "^" section is missing,
        // StringTokenizer.nextToken throws NoSuchElementException out of the constructor.
        gw_Then = GericoControllo.getIstanza(new String[] {strTok.nextToken(), this.nomeQuadro}, componentiModel);

        // determinazione del codice errore
        try {
            // The fourth "^" section is split on "%", and only its first piece is read. For
            // example, "105&A1&A2%rest" keeps "105&A1&A2" and ignores "rest".
            strTok = new StringTokenizer(strTok.nextToken(), "%");
            strTok2 = new StringTokenizer(strTok.nextToken(), "&");
            // The code is the text before the first "&"; in the example codErrore becomes 105. If
            // the section is missing or not numeric, the catch below swallows the exception,
            // codErrore keeps its prior value and no groups are added.
            codErrore = Integer.parseInt(strTok2.nextToken());
            // determinazione della lista dei campi per costruire la stringa del messaggio
            while (strTok2.hasMoreTokens()) {
                // Each later "&" piece becomes one group of "*"-separated names. For example,
                // "A1*A2&B" yields the groups ["A1","A2"] and ["B"], at campiMsg positions 0 and
                // 1.
                StringTokenizer strTok3 = new StringTokenizer(strTok2.nextToken(), "*");
                // countTokens sizes the array before any token is consumed, so the loop reads
                // exactly every name in the piece.
                String[] campiMsg = new String[strTok3.countTokens()];
                int size = campiMsg.length;
                for (int j = 0; j < size; j++) {
                    campiMsg[j] = strTok3.nextToken();
                }
                // The local array shadows the inherited field, so "this." is needed to append to
                // the shared campiMsg list.
                this.campiMsg.addElement(campiMsg);
            }
        }
        catch (Exception ex1) {};
    }


    /**
     * Mette insieme i campi contenuti nella lista dei campi (<code>campiMsg</code>) per costruire il messaggio
     * di errore.
     <!-- Assegna il messaggio di errore alla variabile <code>messaggio</code>. -->
     */
    protected void creaMessaggioErrore() {
        // Dispatch on codErrore. Each branch reads fixed campiMsg positions, so the spec must
        // supply at least that many groups or Vector.elementAt throws
        // ArrayIndexOutOfBoundsException. A code not listed here leaves messaggio as an empty
        // string.
        StringBuffer appo = new StringBuffer();
        // Only the first name of groups 0 and 1 is used; together they name the two ends of a
        // field range.
        if (codErrore == 105) { // Se almeno 1 deve essere presente
            String[] campi1 = (String[])campiMsg.elementAt(0);
            String[] campi2 = (String[])campiMsg.elementAt(1);
            appo.append("-- Almeno uno dei campi da ")
                .append(campi1[0]).append(" a ")
                .append(campi2[0]).append(" deve essere presente.");
        }
        else if (codErrore == 106) { // Se precedente presente, allora anche seguente deve essere presente
            String[] campo1 = (String[])campiMsg.elementAt(0);
            String[] campo2 = (String[])campiMsg.elementAt(1);
            appo.append("-- In presenza del campo ").append(campo1[0])
                .append(", il campo ").append(campo2[0])
                .append("  deve essere presente. ");
        }
        else if (codErrore == 107) { // Se precedente presente, allora 2 seguenti devono essere presenti
            String[] campo1 = (String[])campiMsg.elementAt(0);
            String[] campo2 = (String[])campiMsg.elementAt(1);
            String[] campo3 = (String[])campiMsg.elementAt(2);
            appo.append("-- In presenza del campo ").append(campo1[0])
                .append(",  i campi da ").append(campo2[0])
                .append(" a ").append(campo3[0])
                .append(" devono essere presenti.");
        }
        else if (codErrore == 109) { // Almeno uno tra anno di iscrizione e anno inizio attivita' deve essere presente
            // This fixed text needs no groups, so code 109 works even when the spec gives nothing
            // after the code.
            appo.append("-- Inserire l'anno di iscrizione ad albi professionali o, se non iscritto, l'anno inizio attivita'. ");
        }
        else if (codErrore == 113) { // Se precedente presente, allora il seguente deve presente
            String[] campo = (String[])campiMsg.elementAt(0);
            appo.append("-- In presenza del campo ").append(campo[0])
                .append(" il campo Comune deve essere presente.");
        }
        else if (codErrore == 114) { // Se precedente presente, allora almeno uno dei seguenti deve essere presente
            String[] campo1 = (String[])campiMsg.elementAt(0);
            String[] campi2 = (String[])campiMsg.elementAt(1);
            // Code 114 uses group 0 for the triggering field and every name in group 1 as the
            // alternatives. The loop below starts at index 1 because element 0 is already
            // appended.
            appo.append("-- In presenza del campo ").append(campo1[0])
                .append(" almeno uno dei campi ").append(campi2[0]);
            // Joins the rest of group 1 with ", ". For example, ["B1","B2","B3"] gives "B1, B2,
            // B3".
            for (int i = 1; i < campi2.length; i++) {
                appo.append(", ").append(campi2[i]);
            }
            appo.append(" deve essere presente.");
        }
        else if (codErrore == 115) { // Se 1 valorizzato, allora 2 deve essere diverso da 1
            String[] campo1 = (String[])campiMsg.elementAt(0);
            String[] campo2 = (String[])campiMsg.elementAt(1);
            appo.append("-- In presenza del campo ").append(campo1[0])
                .append(" il suo valore deve essere diverso da quello del campo ")
                .append(campo2[0]).append(".");
        }
        else if (codErrore == 116) { // Se 1 valorizzato, allora 2 deve essere diverso da 1
            // Code 116 lists all names of group 1 as the fields whose values must differ, unlike
            // 115, which uses only the first name.
            String[] campo1 = (String[])campiMsg.elementAt(0);
            String[] campi2 = (String[])campiMsg.elementAt(1);
            appo.append("-- In presenza del campo ").append(campo1[0])
                .append(" il suo valore deve essere diverso da quello dei campi ").append(campi2[0]);
            for (int i = 1; i < campi2.length; i++) {
                appo.append(", ").append(campi2[i]);
            }
            appo.append(".");
        }
        else if (codErrore == 119) { // Se almeno campo su lista1 valorizzato, allora almeno uno della lista2
                                     // deve essere valorizzato
            String[] campi1 = (String[])campiMsg.elementAt(0);
            // Code 119 needs two lists and prints both in full. For example, groups ["A","B"] and
            // ["C"] give "tra A, B deve essere presente almeno un campo tra C."
            String[] campi2 = (String[])campiMsg.elementAt(1);
            appo.append("-- In presenza di almeno un campo tra ").append(campi1[0]);
            for (int i = 1; i < campi1.length; i++) {
                appo.append(", ").append(campi1[i]);
            }
            appo.append(" deve essere presente almeno un campo tra ").append(campi2[0]);
            for (int i = 1; i < campi2.length; i++) {
                appo.append(", ").append(campi2[i]);
            }
            appo.append(".");
        }
        else if (codErrore == 124) { // Se 1 valorizzato, allora somma(2,3,...) deve 100
            String[] campo1 = (String[])campiMsg.elementAt(0);
            String[] campo2 = (String[])campiMsg.elementAt(1);
            String[] campo3 = (String[])campiMsg.elementAt(2);
            appo.append("-- In presenza del campo ").append(campo1[0])
                .append(" la somma delle percentuali dei campi da ").append(campo2[0])
                .append(" a ").append(campo3[0]).append(" deve essere uguale a 100.");
        }
        else if (codErrore == 125) { // Se 1 non valorizzato, allora 2 non puo' essere presente
            String[] campo1 = (String[])campiMsg.elementAt(0);
            String[] campo2 = (String[])campiMsg.elementAt(1);
            appo.append("-- In assenza del campo ").append(campo1[0])
                .append(" il campo ").append(campo2[0]).append(" non puo' essere presente.");
        }
        else if (codErrore == 126) {
            String[] campo1 = (String[])campiMsg.elementAt(0);
            String[] campo2 = (String[])campiMsg.elementAt(1);
            appo.append("-- Incongruenza tra  il campo ").append(campo1[0])
                .append(" e la presenza del campo ").append(campo2[0]).append(".");
        }
        else if (codErrore == 127) {
            String[] campi1 = (String[])campiMsg.elementAt(0);
            appo.append("-- Incongruenza tra  Codice Fiscale e presenza dei campi ").append(campi1[0]);
            for (int i = 1; i < campi1.length; i++) {
                appo.append(", ").append(campi1[i]);
            }
            appo.append(".");
        }
        else if (codErrore == 128) {
            String[] campi1 = (String[])campiMsg.elementAt(0);
            appo.append("-- Incongruenza tra Codice Fiscale e presenza del campo ")
                .append(campi1[0]).append(".");
        }
        else if (codErrore == 129) {
            String[] campo1 = (String[])campiMsg.elementAt(0);
            String[] campo2 = (String[])campiMsg.elementAt(1);
            String[] campo3 = (String[])campiMsg.elementAt(2);
            appo.append("-- Incongruenza tra  il campo ").append(campo1[0])
                .append(" e la presenza dei campi da ").append(campo2[0])
                .append(" a ").append(campo3[0]).append(".");
        }
        else if (codErrore == 130) { // Se omocodiceCaf presente, allora caf deve presente
            // Code 130 uses fixed text and reads no groups.
            appo.append("-- Incongruenza tra il campo Omocodice CAF e presenza di Codice Fiscale CAF.");
        }
        else if (codErrore == 131) {
            String[] campi1 = (String[])campiMsg.elementAt(0);
            String[] campo2 = (String[])campiMsg.elementAt(1);
            appo.append("-- In presenza di almeno un campo tra ").append(campi1[0]);
            for (int i = 1; i < campi1.length; i++) {
                appo.append(", ").append(campi1[i]);
            }
            appo.append(" deve essere presente il campo ").append(campo2[0]).append(".");
        }
        else if (codErrore == 132) {
            // Code 132 needs four groups: 0 and 1 bound a range, while 2 and 3 are printed as full
            // lists.
            String[] campo1 = (String[])campiMsg.elementAt(0);
            String[] campo2 = (String[])campiMsg.elementAt(1);
            String[] campi3 = (String[])campiMsg.elementAt(2);
            String[] campi4 = (String[])campiMsg.elementAt(3);
            appo.append("-- In presenza di almeno un campo da ").append(campo1[0])
                .append(" a ").append(campo2[0]).append(" (Conto Proprio e Conto Terzi) o almeno un campo tra ")
                .append(campi3[0]);
            for (int i = 1; i < campi3.length; i++) {
                appo.append(", ").append(campi3[i]);
            }
            appo.append(" deve essere presente almeno un campo tra ").append(campi4[0]);
            for (int i = 1; i < campi4.length; i++) {
                appo.append(", ").append(campi4[i]);
            }
            appo.append(".");
        }
        else if (codErrore == 133) {
            String[] campo = (String[])campiMsg.elementAt(0);
            appo.append("-- Per il Codice Fiscale inserito il campo ").append(campo[0])
                .append(" deve essere presente.");
        }
        else if (codErrore == 134) {
            String[] campo = (String[])campiMsg.elementAt(0);
            appo.append("-- Per il Codice Fiscale inserito il campo ").append(campo[0])
                .append(" deve essere maggiore o uguale a 1900.");
        }
        else if (codErrore == 135) {
            String[] campo = (String[])campiMsg.elementAt(0);
            // Group 1 holds a literal upper bound rather than a field name; its first element is
            // printed as is.
            String[] valore = (String[])campiMsg.elementAt(1);
            appo.append("-- Per il Codice Fiscale inserito il campo ").append(campo[0])
                .append(" deve essere maggiore di 0 e minore o uguale a ").append(valore[0]).append(".");

        }
        else if (codErrore == 138) { // Se 1 e' valorizzato, allora 2 deve essere compreso tra 3 e 4
            String[] campo1 = (String[])campiMsg.elementAt(0);
            String[] campo2 = (String[])campiMsg.elementAt(1);
            // Groups 2 and 3 are literal range bounds. For example, "10" and "20" give "compreso
            // tra 10 e 20."
            String[] valore1 = (String[])campiMsg.elementAt(2);
            String[] valore2 = (String[])campiMsg.elementAt(3);
            appo.append("-- In presenza del campo ").append(campo1[0])
                .append(" il campo ").append(campo2[0]).append(" deve essere compreso tra ")
                .append(valore1[0]).append(" e ").append(valore2[0]).append(".");
        }
        else if (codErrore == 141) {
            String[] campo1 = (String[])campiMsg.elementAt(0);
            String[] campo2 = (String[])campiMsg.elementAt(1);
            String[] campo3 = (String[])campiMsg.elementAt(2);
            String[] campo4 = (String[])campiMsg.elementAt(3);
            // Code 141 reads four groups: group 0 names the percentage fields, groups 1 and 2
            // bound a range, and group 3 adds one more field.
            appo.append("-- Se la somma delle percentuali dei campi  ").append(campo1[0])
                .append(" e' diversa da 100, allora deve essere presente almeno un campo da ")
                .append(campo2[0]).append(" a ").append(campo3[0]).append(" e ").append(campo4[0]).append(".");
        }
        else if (codErrore == 142) {
            // Code 142 picks its wording from the number of groups. Two groups give a bound of the
            // first field times 100, and three groups take a literal bound from group 2. Any other
            // count leaves messaggio empty.
            if (campiMsg.size() == 2) {// Se 1 e' valorizzato, allora 2 deve essere valorizzato e min o uguale a 1 per 100
                String[] campo1 = (String[])campiMsg.elementAt(0);
                String[] campo2 = (String[])campiMsg.elementAt(1);
                appo.append("-- In presenza del campo ").append(campo1[0])
                    .append(", il campo ").append(campo2[0])
                    .append(" deve essere presente e il suo valore deve essere minore o uguale al campo ")
                    .append(campo1[0]).append(", moltiplicato per 100.");
            }
            // This is a separate if, not an else; that works because the two size tests exclude
            // each other.
            if (campiMsg.size() == 3) { // Se 1 e' valorizzato, allora 2 deve essere valorizzato e min o uguale a 3
                String[] campo1 = (String[])campiMsg.elementAt(0);
                String[] campo2 = (String[])campiMsg.elementAt(1);
                String[] valore = (String[])campiMsg.elementAt(2);
                appo.append("-- In presenza del campo ").append(campo1[0])
                    .append(" il campo ").append(campo2[0]).append(" deve essere presente e il suo valore deve essere minore o uguale a ")
                    .append(valore[0]).append(".");
            }
        }
        else if (codErrore == 145) {
            String[] campo1 = (String[])campiMsg.elementAt(0);
            String[] campo2 = (String[])campiMsg.elementAt(1);
            String[] campo3 = (String[])campiMsg.elementAt(2);
            appo.append("-- In presenza di almeno un campo da ").append(campo1[0])
                .append(" a ").append(campo2[0]).append(" deve essere presente il campo ").append(campo3[0]).append(".");
        }
        else if (codErrore == 146) {
            // Code 146 prints all names of group 0 as fields that must all be present.
            String[] campi = (String[])campiMsg.elementAt(0);
            appo.append("-- In presenza del Posteggio i campi ").append(campi[0]);
            for (int i = 1; i < campi.length; i++) {
                appo.append(", ").append(campi[i]);
            }
            appo.append(" devono essere presenti. ");
        }
        else if (codErrore == 147) {
            String[] campo1 = (String[])campiMsg.elementAt(0);
            appo.append("-- In presenza dell'Unita' Locale dev'essere presente il campo ").append(campo1[0]).append(".");
        }
        else if (codErrore == 149) {
            String[] campo1 = (String[])campiMsg.elementAt(0);
            appo.append("-- In presenza della Struttura Territoriale dev'essere presente il campo ").append(campo1[0]).append(".");
        }
        else if (codErrore == 152) {
            String[] campo1 = (String[])campiMsg.elementAt(0);
            String[] campi2 = (String[])campiMsg.elementAt(1);
            appo.append("-- In presenza del campo ").append(campo1[0])
                .append(" deve essere indicato almeno un campo tra ").append(campi2[0]);
            for (int i = 1; i < campi2.length; i++) {
                appo.append(", ").append(campi2[i]);
            }
            appo.append(" - Numero delle Prestazioni a forfait.");
        }
        else if (codErrore == 153) {
            String[] campo = (String[])campiMsg.elementAt(0);
            appo.append("-- Incongruenza tra Attivita' di Impresa e presenza del campo ").append(campo[0]).append(" .");
        }
        else if (codErrore == 154) {
            String[] campi = (String[])campiMsg.elementAt(0);
            appo.append("-- Incongruenza tra Attivita' di Lavoro Autonomo e presenza dei campi ").append(campi[0]);
            for (int i = 1; i < campi.length; i++) {
                appo.append(", ").append(campi[i]);
            }
            appo.append(".");
        }
        else if (codErrore == 941) {
            String[] campo1 = (String[])campiMsg.elementAt(0);
            String[] campo2 = (String[])campiMsg.elementAt(1);
            // Code 941 takes its limit from gw_Then, so gw_Then must be a ControlloTemplate or the
            // cast throws ClassCastException. The int cast truncates the value; for example, 12.7
            // prints as 12.
            appo.append("-- In presenza del campo ").append(campo1[0])
                .append(", il valore del campo ").append(campo2[0])
                        .append(" deve essere minore o uguale di ")
                        .append((int)((ControlloTemplate) gw_Then).getValoreConfronto())
                        .append(".");
        }
        // Replaces messaggio on every call, so a later failure never keeps text from an earlier
        // one.
        messaggio = appo.toString();
    }

    /** Controllo
     * @return vera se la condizione e' soddisfatta (e quindi non si crea un errore)
     */
    public boolean verifica() {
        // Starts as passed, so when the condition does not hold the warning succeeds without
        // gw_Then being evaluated.
        esito = true;
        gw_If.verifica();
        // gw_If.verifica must run first; getEsito reports the result of that call.
        if (gw_If.getEsito()) {
            gw_Then.verifica();
            esito = gw_Then.getEsito();
            // The alternate code and groups replace the spec's values only on a failing
            // consequent. Because they are then cleared, later failures keep the swapped values.
            if (!esito && thisCampiMsg != null && thisCodErrore != 0) {
                codErrore = thisCodErrore;
                campiMsg = thisCampiMsg;
                thisCodErrore = 0;
                thisCampiMsg = null;
            }
        }
        if (!esito) {
            // impostaErrore runs before the message is built. Both run after any swap above, so
            // the message uses the swapped codErrore and campiMsg.
            this.impostaErrore();
            creaMessaggioErrore();
        }
        // True means no warning. A false result means messaggio now holds the text for the current
        // codErrore.
        return esito;
    }

}
