/*
 * Models one study position as a table of field models keyed by code: it builds that table from
 * specification lists, fills it from a hashtable or from fixed-width records, writes it back as
 * records and runs its checks. Every constructor calls initialize, which loads the header, field
 * and control specifications through ModelloSet and sorts each field code into the header,
 * positional, non-positional or calculation lists. The field flagged NQ holds the current count of
 * repeated frames, and the frame specifications sit in one flat vector indexed by frame and field.
 * Reading a document first sets that count so the models of extra frames exist, then fills values,
 * applies sign flags and builds controls for frames after the first. Checks append Anomalia
 * objects to messaggioErrore, and the euro flag lives in a static field of ValutaNumericModel
 * shared by all instances.
 */
package zallavo.IDTE.studi2015.telematico.parametri.modelSession;

import zallavo.IDTE.studi2015.telematico.parametri.anomalie.Anomalia;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.ControlloFormaleException;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.NonCoerenzaException;
import zallavo.IDTE.studi2015.telematico.parametri.campi.AlfaNumericModel;
import zallavo.IDTE.studi2015.telematico.parametri.campi.CodFiscModel;
import zallavo.IDTE.studi2015.telematico.parametri.campi.ComboBoxCustomModel;
import zallavo.IDTE.studi2015.telematico.parametri.campi.ComboBoxFile;
import zallavo.IDTE.studi2015.telematico.parametri.campi.ComboBoxModel;
import zallavo.IDTE.studi2015.telematico.parametri.campi.GeneraBeanModel;
import zallavo.IDTE.studi2015.telematico.parametri.campi.GericoModel;
import zallavo.IDTE.studi2015.telematico.parametri.campi.NumericModel;
import zallavo.IDTE.studi2015.telematico.parametri.campi.ToggleButtonModel;
import zallavo.IDTE.studi2015.telematico.parametri.campi.ValutaNumericModel;
import zallavo.IDTE.studi2015.telematico.parametri.campi.ValutaNumericModelConSegno;
import zallavo.IDTE.studi2015.telematico.parametri.controlli.GericoControllo;
import zallavo.IDTE.studi2015.telematico.parametri.controlli.GericoWarning;
import zallavo.IDTE.studi2015.telematico.parametri.libreria.gerico.GericoConstants;
import zallavo.IDTE.studi2015.telematico.parametri.libreria.gerico.UtilityGerico;
import zallavo.IDTE.studi2015.telematico.parametri.modelEntity.ModelloSet;
import zallavo.IDTE.studi2015.telematico.parametri.modelEntity.PosizioneSet;
import zallavo.IDTE.studi2015.telematico.parametri.utility.MetodiUtili;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

public final class Posizione implements GestioneQuadroMultiplo, GericoConstants {

    /**
     * Either "S" or "U" when given to the constructor, and it selects which specification files
     * initialize reads; leggiRecords later overwrites it with the first character of every record
     * it reads, so after a read it holds the type of the last record.
     */
    private String tipoRecord;
    private ChiaveStudio chiave;
    private boolean batchComune;
    private String codiceStudio;
    private int tipoReddito;
    /**
     * Holds GericoControllo objects in specification order plus, at most once, the frame name
     * String placed where the first control with flag M appeared; eseguiControlliDocumento and
     * getControlliQuadro run the per-frame controls of controlliQM at that position.
     */
    private Vector controlli;
    private Vector controlliComuneProvincia;
    private Vector campiErrati;
    /**
     * One Vector of control specification strings per frame: element 0 is filled from the file by
     * costruisciControllo and the others are derived by aggiornaSpecificheControlliQM, so index i
     * matches frame i.
     */
    private Vector specificheControlliQM;
    /**
     * One Vector of built GericoControllo per frame; element 0 is filled during initialize and
     * later ones are appended by costruisciControlloQM, which must be called with ascending frame
     * indices for positions to match frames.
     */
    private Vector controlliQM;
    /**
     * Signed currency models met while values are read; once all values are in, each is negated
     * when its companion sign field holds "1".
     */
    private Vector vettoreSNM;
    /**
     * Codes of header fields (specifications with only type and line), in file order; the record
     * writers and sezionaRecordPosizionale walk them in this order, so the order is the record
     * layout.
     */
    private Vector vecTesta;
    /**
     * Codes flagged S or X, in order: the fixed-width body of the positional record.
     */
    private Vector chiaviCampiPosizionali;
    /**
     * Codes flagged T that start with "K"; aggiornaCampiCalcolo fills them from the engine table
     * and formattaAreaCalcolo resets them.
     */
    private Vector chiaviCampiCalcolo;
    /**
     * Codes written as code/value pairs in T records: fields flagged T, NQ and F, with every frame
     * code inserted right after the NQ code by initialize.
     */
    private Vector chiaviCampiNonPosizionali;
    /**
     * Field specifications (String[] of type and line) of all frames in one flat list: with n
     * fields per frame, field c of frame q sits at q * n + c, and the list size divided by
     * numeroMaxQuadri gives n.
     */
    private Vector quadroMultiplo;
    private Vector vecMsgErrori;
    private Vector vecMsgWarning;
    private Vector warning;
    /**
     * Every field model keyed by its code; models of frames after the first are present only once
     * the frame count has been raised past them.
     */
    private Hashtable campi;
    /**
     * Source of computed values that aggiornaCampiCalcolo reads through getHashCampiMotore, keyed
     * by field code.
     */
    private Hashtable hashCampiMotore;
    private Map<String, String> mappaSalvataggioCampiRicalcolo = new Hashtable<String, String>();
    private Hashtable<String, String> hashCampiMotoreRicalcolo;
    private boolean flagCalcolabile;
    private boolean flagCoerente;
    private String ricavoDichiarato;
    private int inizioAreaCalcolo;
    /**
     * Largest number of frames, parsed from the last "*" token of the NQ field's specification
     * line; it stays zero when no NQ field exists, and getNumeroCampiMultiplo then returns 0.
     */
    private int numeroMaxQuadri;
    /**
     * Code of the field whose value is the current frame count; empty until an NQ specification is
     * met.
     */
    private String codiceNumeroQM;
    /**
     * Frame codes whose value was rejected while reading after the frame count; sezionaRecordT
     * uses it to decide whether an empty frame comes from rejected input.
     */
    private Hashtable codiciErratiQM = null;
    /**
     * Anomalia objects collected by reading and by checks; only initialize and the start of
     * leggiRecords replace it with a new list.
     */
    private Vector messaggioErrore;
    /**
     * Non-null only while sezionaRecordT is reading the frame section opened by the frame-count
     * field; setting it to null ends that mode.
     */
    private Vector messaggioErroreQM;

    /**
     * sezionaRecordT stops reading pairs once its offset reaches the record length minus this
     * value.
     */
    private final int CODA_RECORD = 15;
    private final String RETURN = "\n";

    /**
     * Offset of the first code/value pair in T records; with 105 pairs of 17 characters (6 for the
     * code, 11 for the value) the pairs end at 101 + 1785 = 1886.
     */
    private final int LUNGHEZZA_TESTA = 101;
    private final int MODEL_CODE = 0;
    private final int MODEL_ERRORDESCRIPTION = 1;
    private final int MODEL_LENGTH = 2;
    private final int MODEL_QUARTO_PARAMETRO = 3;

    private final String E_MODELLO_TIPO_REDD = "Il modello dichiarazione non e' coerente con il tipo reddito";
    private final String E_MOD_DICH_COD_STU = "Il modello dichiarazione non e' congruente con lo studio";

    private boolean isImpresa = false;

    public String nomeFile;

    /**
     * Tail written after the last pair of every T record.
     */
    private static final String CODA_T = "           A";
    public static final String RECORD_S = "S";
    private boolean isQuestionario = false;

    public static final String RECORD_U = "U";
    /**
     * For U records this is both the offset of the first pair and the length of the header prefix
     * that leggiRecords cuts from the first record.
     */
    public static final int LUNGHEZZA_TESTA_PARAMETRI = 657;
    private int impresa;
    private int autonomo;

    private static final String ANOMALIA = "anomalia";
    private static final String SCARTO = "scarto";
    private static final String ERR_INCONGRUENZA_QM = "ErroreMultiQuadro";

    private String progN = "";

    private Hashtable studiEuro = null;

    public Vector v_out;

    private boolean richiestoCalcoloCrisi = true;

    /**
     * Sets only study code and income type, keeping no key and no record type, before initialize
     * loads the specifications.
     */
    public Posizione(String codice, int tipRedd) {
        codiceStudio = codice;
        tipoReddito = tipRedd;

        initialize();
    }

    /**
     * The record type passed here ("S" or "U") decides which header and field specification files
     * initialize loads.
     */
    public Posizione(ChiaveStudio chiaveStudio, String tipoRecord) {
        chiave = chiaveStudio;
        codiceStudio = chiave.getCodiceStudio();
        tipoReddito = chiave.getTipoReddito();
        this.tipoRecord = tipoRecord;

        initialize();
    }

    /**
     * The flag is handed to every GeneraBeanModel this instance creates; the record type stays
     * null.
     */
    public Posizione(ChiaveStudio chiaveStudio, boolean comune) {
        chiave = chiaveStudio;
        codiceStudio = chiave.getCodiceStudio();
        tipoReddito = chiave.getTipoReddito();
        batchComune = comune;
        initialize();
    }

    public void aggiornaControlliModelQM(int indiceQM) {
    }

    /**
     * Derives the control specifications of every further multiple frame from those of the
     * first one, shifting the field codes by the frame offset.
     */
    private void aggiornaSpecificheControlliQM() {
        Vector specificheCtrlQ = null;
        Vector descrizioniQM = new Vector();
        descrizioniQM = getQuadroMultiplo(0, SPECIFICA_CAMPI);
        // verificaIncremento on the first frame's specifications yields a pair: element 0 is added
        // to and element 1 subtracted from the per-frame code step.
        int inc = MetodiUtili.verificaIncremento(descrizioniQM)[0];
        int decr = MetodiUtili.verificaIncremento(descrizioniQM)[1];
        Vector specPrimoQM = (Vector) specificheControlliQM.firstElement();
        for (int i = 1; i <= getNumeroMaxQuadri() - 1; i++) {
            specificheCtrlQ = new Vector();
            // Shift for frame i: with 5 fields per frame, inc 1 and decr 0, frame 2 gets 2 * (5 +
            // 1 - 0) = 12.
            int incremento = i * (getNumeroCampiMultiplo() + inc - decr);
            for (int k = 0; k < specPrimoQM.size(); k++) {
                StringBuffer appo = new StringBuffer();
                // Each specification has the form "type*codes%message&params". Only the part
                // before "%" and the parameter list after "&" have their codes shifted.
                StringTokenizer strTok = new StringTokenizer((String) specPrimoQM.elementAt(k), "%");
                String primaParte = strTok.nextToken();
                StringTokenizer strTok2 = new StringTokenizer(primaParte, "*");
                String tipoControllo = strTok2.nextToken();
                appo.append(tipoControllo);

                // For these types every code after the type tag is shifted by creaSpecificaCE; the
                // tag itself was already appended.
                if (tipoControllo.equalsIgnoreCase("CE") || tipoControllo.equalsIgnoreCase("CEB") || tipoControllo.equalsIgnoreCase("CP")) {
                    appo.append(creaSpecificaCE(strTok2, incremento));

                }

                if (tipoControllo.equalsIgnoreCase("CUI")) {
                    appo.append(creaSpecificaCUI(strTok2, incremento));

                }

                if (tipoControllo.equalsIgnoreCase("CR")) {
                    appo.append(creaSpecificaCR(strTok2, incremento));

                }

                // CT and CT2 specifications hold operands separated by "_", so creaSpecificaCT
                // receives the whole first part rather than the tokenizer.
                if (tipoControllo.equalsIgnoreCase("CT")) {
                    appo.append(creaSpecificaCT(primaParte, incremento));

                }
                if (tipoControllo.equalsIgnoreCase("CT2")) {
                    appo.append(creaSpecificaCT(primaParte, incremento));

                }

                // C2 specifications chain sub-controls joined by "^", and creaSpecificaC2 rebuilds
                // each one.
                if (tipoControllo.equalsIgnoreCase("C2")) {
                    appo.append(creaSpecificaC2(primaParte, incremento));

                }

                appo.append("%");

                // After "%", the first "&" token (the message part) is copied unchanged; the
                // remaining tokens are parameter groups, each a "*"-separated list.
                StringTokenizer strTok3 = new StringTokenizer(strTok.nextToken(), "&");
                appo.append(strTok3.nextToken());
                Vector descrizioni = new Vector();
                String[] campiMsg;
                boolean chek = false;
                while (strTok3.hasMoreTokens()) {
                    StringTokenizer strTok4 = new StringTokenizer(strTok3.nextToken(), "*");
                    int numTok = strTok4.countTokens();
                    String str = "";
                    // For CT only, a group holding a single token is set aside in str and tested
                    // for a "+"-joined code list.
                    if (numTok == 1 && tipoControllo.equalsIgnoreCase("CT") && !chek) {
                        str = strTok4.nextToken();
                    }
                    // Only the first such group gets this treatment: its codes are shifted with
                    // creaCodCampoMsg, the first one is followed by "+", and chek then sends later
                    // groups down the generic path.
                    if (numTok == 1 && str.indexOf("+") != -1 && str.indexOf("*") == -1 && !chek) {
                        StringTokenizer tok = new StringTokenizer(str, "+");
                        String cod_descr = tok.nextToken();
                        appo.append("&").append(creaCodCampoMsg(cod_descr, incremento)).append("+");

                        while (tok.hasMoreTokens()) {
                            String cod_desc = tok.nextToken();
                            appo.append(creaCodCampoMsg(cod_desc, incremento));
                        }
                        chek = true;
                        continue;
                    }
                    // Other CT groups met before the "+" list are kept as one-item groups holding
                    // str.
                    if (tipoControllo.equalsIgnoreCase("CT") && !chek) {
                        campiMsg = new String[numTok];
                        campiMsg[0] = str;
                        descrizioni.addElement(campiMsg);
                        continue;
                    }
                    // Generic path: every "*" token of the group becomes one item.
                    campiMsg = new String[numTok];
                    int size = campiMsg.length;
                    for (int j = 0; j < size; j++) {
                        campiMsg[j] = strTok4.nextToken();
                    }
                    descrizioni.addElement(campiMsg);
                }

                if (!descrizioni.isEmpty()) {
                    String descAggiornata = "";
                    String descrizione = "";
                    for (int y = 0; y < descrizioni.size(); y++) {
                        appo.append("&");
                        String[] campi = (String[]) descrizioni.elementAt(y);
                        for (int z = 0; z < campi.length; z++) {
                            descrizione = "";
                            // An unquoted item containing a space carries a description: only the
                            // text before the first space is a code to shift, and the rest is
                            // appended unchanged after it.
                            if ((campi[z].indexOf(" ") != -1) && (!campi[z].startsWith("'"))) {
                                descrizione = campi[z].substring(campi[z].indexOf(" "));
                                campi[z] = campi[z].substring(0, campi[z].indexOf(" "));
                            }
                            // Quoted items are literals: the surrounding quotes are dropped and
                            // the text is not shifted.
                            if (campi[z].startsWith("'")) {
                                descAggiornata = campi[z].substring(1, campi[z].length() - 1);
                            } else {
                                descAggiornata = creaCodCampoMsg(campi[z], incremento);
                            }
                            appo.append(descAggiornata);
                            appo.append(descrizione);
                            if ((campi.length > 1) && (z < campi.length - 1)) {
                                appo.append("*");
                            }
                        }
                    }
                } else {
                    // With no groups, a bare "&" still closes the specification.
                    appo.append("&");
                }
                specificheCtrlQ.addElement(appo.toString());
            }
            // Frames are appended in order 1, 2, ..., so the index in specificheControlliQM equals
            // the frame index that costruisciControlloQM receives.
            specificheControlliQM.addElement(specificheCtrlQ);
        }
    }

    /**
     * Returns false when PosizioneSet holds no document for the key; otherwise returns the result
     * of leggi on the stored code-to-value table.
     */
    public boolean apriPosizione(ChiaveStudio chiave) {
        PosizioneSet fileDocumento = new PosizioneSet();
        Hashtable hash = fileDocumento.apriDocumento(chiave);
        if (hash == null) {
            return false;
        }

        return leggi(hash);
    }

    /**
     * Builds the flat code-to-text table for the calculation engine. Plain fields are stored
     * trimmed; frame fields are then renamed to the first frame's code plus a two-digit frame
     * number and their own keys are removed, so with reference code Q00101 frame index 0 becomes
     * Q0010101 and index 9 becomes Q0010110. Fixed values for increment, reduction and other
     * engine keys are then added according to the study code and the flag.
     */
    private Hashtable creaHashtablePerMotore(boolean azzeraMaggiorCV) {
        GericoModel gm = null;
        String codice = null;
        String valore = null;
        Hashtable htPerMotore = new Hashtable();
        Enumeration enumeration = getCampi().keys();
        while (enumeration.hasMoreElements()) {
            codice = (String) enumeration.nextElement();
            gm = (GericoModel) getCampi().get(codice);
            valore = gm.getFormattedValue().trim();
            htPerMotore.put(codice, valore);
        }
        int nQuadMult = getNumeroQuadriMultipli();
        int nCampiMult = getNumeroCampiMultiplo();

        // The first frame field of type CCM or PBM maps CODE_COMUNE1 or CODE_PROVINCIA1 to that
        // field's code, not its value; the loop stops at whichever comes first, so only one of the
        // two keys is set.
        if (nQuadMult > 0) {
            String elemento = null;
            Vector vecModelQM = getQuadroMultiplo(0, TIPO_MODEL_CAMPI);
            Vector vecCodiciQM = getQuadroMultiplo(0, CODICE_CAMPI);
            for (int i = 0; i < vecModelQM.size(); i++) {
                elemento = (String) vecModelQM.elementAt(i);
                if (elemento.equalsIgnoreCase("CCM")) {
                    htPerMotore.put(CODE_COMUNE1, vecCodiciQM.elementAt(i));
                    break;
                }
                if (elemento.equalsIgnoreCase("PBM")) {
                    htPerMotore.put(CODE_PROVINCIA1, vecCodiciQM.elementAt(i));
                    break;
                }
            }
        } else {
            for (int i = 0; i < chiaviCampiNonPosizionali.size(); i++) {
                String codCampo = (String) chiaviCampiNonPosizionali.elementAt(i);
                if (codCampo.length() == 6 && codCampo.startsWith("B")) {
                    gm = (GericoModel) getCampi().get(codCampo);
                }
            }
        }
        for (int i = 0; i < nCampiMult; i++) {
            String codiceRiferimento = (String) getQuadroMultiplo(0, CODICE_CAMPI).elementAt(i);
            for (int j = 0; j < nQuadMult; j++) {
                StringBuffer sbCodice = new StringBuffer(codiceRiferimento);
                // Frame numbers 1 to 9 get a leading zero so that every suffix has two digits.
                if (j < 9) {
                    sbCodice.append("0");
                }
                sbCodice.append(j + 1);
                codice = (String) getQuadroMultiplo(j, CODICE_CAMPI).elementAt(i);
                gm = (GericoModel) getCampi().get(codice);
                valore = gm.getFormattedValue();
                // A frame field still at its default but with non-blank formatted text is sent as
                // "0.0"; frame values, unlike plain fields, are not trimmed.
                if (gm.isDefaultValue() && !valore.trim().equals("")) {
                    valore = "0.0";
                }
                htPerMotore.put(sbCodice.toString(), valore);
                htPerMotore.remove(codice);
            }
        }
        // The frame count goes in as a base-10 string, e.g. "3".
        htPerMotore.put(CODE_NUMERO_QUADRI_MULTIPLI, Integer.toString(getNumeroQuadriMultipli(), 10));

        // When requested, increment and extra-quantity keys are forced, some to "0.0" and others
        // to "-1".
        if (azzeraMaggiorCV) {
            htPerMotore.put(CODICE_INCREMENTO_MAGAZZINO, "0.0");
            htPerMotore.put(CODICE_INCREMENTO_CUM_KWH, "0.0");

            htPerMotore.put(CODICE_INCREMENTO_TOT_GG, "0.0");
            htPerMotore.put(CODICE_INCREMENTO_TEMPO, "-1");
            htPerMotore.put(CODICE_INCREMENTO_QCD_DAYS_N, "0.0");
            htPerMotore.put(CODICE_INCREMENTO_VBS, "0.0");

            htPerMotore.put(CODICE_MAGGIOR_CARBURANTE, "0.0");
            htPerMotore.put(CODICE_NEW_CARB, "-1");
            htPerMotore.put(CODICE_MAGG_KM, "-1");
            htPerMotore.put(CODICE_NUOVO_INCREMENTO_MAGAZZINO, "-1");
            htPerMotore.put(CODE_PESO_SSN, "-1");

        }

        // For study uk23u the two FC keys are left out when TipRedd is 2; for every other study
        // they are set to "-1".
        boolean impostare = true;
        if (codiceStudio.equalsIgnoreCase("uk23u")) {
            int tipoReddito = Integer.parseInt(getCampo("TipRedd").getValue());
            if (tipoReddito == 2) {
                impostare = false;
            }
        }
        if (impostare) {
            htPerMotore.put(CODE_FC_NEW, "-1");
            htPerMotore.put(CODE_FC_DICH, "-1");
        }

        // Reduction keys depend on the study code, and the chain stops at the first matching
        // branch.
        if (codiceStudio.equalsIgnoreCase("td40u") || codiceStudio.equalsIgnoreCase("td41u")) {
            htPerMotore.put(CODICE_RIDUZIONE_1, "0");
            htPerMotore.put(CODICE_RIDUZIONE_2, "0");
        } else if (codiceStudio.equalsIgnoreCase("tg40u") || codiceStudio.equalsIgnoreCase("tg69u")) {
            htPerMotore.put(CODICE_RIDUZIONE_1, "-1");
        } else if (codiceStudio.equalsIgnoreCase("ug44u")) {
            htPerMotore.put(CODICE_RIDUZIONE_1, "0");
        } else if (UtilityGerico.isProfPrest(codiceStudio)) {

            // For studies where UtilityGerico.isProfPrest holds, increment keys are set to "0.0"
            // for codes D0xx01 with xx from 04 to 13; i = 4 gives D00401 and i = 13 gives D01301.
            int i = 4;
            for (; i < 14; i++) {
                String indCampo = (i <= 9 ? (("0").concat(Integer.toString(i))) : (Integer.toString(i)));
                String codCampo = "D0".concat(indCampo).concat("01");
                htPerMotore.put(CODICE_INCREMENTO_COD_CAMPO.concat(codCampo), "0.0");
            }
            // Some studies add further ranges: uk02u adds 14 to 19, uk17u adds 01 to 03, and uk06u
            // adds 01 to 03 and 14 to 29.
            if (codiceStudio.equalsIgnoreCase("uk02u")) {
                for (i = 14; i < 20; i++) {
                    String indCampo = (i <= 9 ? (("0").concat(Integer.toString(i))) : (Integer.toString(i)));
                    String codCampo = "D0".concat(indCampo).concat("01");
                    htPerMotore.put(CODICE_INCREMENTO_COD_CAMPO.concat(codCampo), "0.0");
                }
            } else if (codiceStudio.equalsIgnoreCase("uk17u")) {
                for (i = 1; i < 4; i++) {
                    String indCampo = (i <= 9 ? (("0").concat(Integer.toString(i))) : (Integer.toString(i)));
                    String codCampo = "D0".concat(indCampo).concat("01");
                    htPerMotore.put(CODICE_INCREMENTO_COD_CAMPO.concat(codCampo), "0.0");
                }

            } else if (codiceStudio.equalsIgnoreCase("uk06u")) {
                for (i = 1; i < 4; i++) {
                    String indCampo = (i <= 9 ? (("0").concat(Integer.toString(i))) : (Integer.toString(i)));
                    String codCampo = "D0".concat(indCampo).concat("01");
                    htPerMotore.put(CODICE_INCREMENTO_COD_CAMPO.concat(codCampo), "0.0");
                }
                for (i = 14; i < 30; i++) {
                    String indCampo = (i <= 9 ? (("0").concat(Integer.toString(i))) : (Integer.toString(i)));
                    String codCampo = "D0".concat(indCampo).concat("01");
                    htPerMotore.put(CODICE_INCREMENTO_COD_CAMPO.concat(codCampo), "0.0");
                }
            }
        }
        return htPerMotore;
    }

    /**
     * Copies engine results into the calculation fields. Each numeric text is rounded to the
     * nearest whole number ("12.6" becomes "13"), and text that does not parse is kept as it is.
     */
    private void aggiornaCampiCalcolo() {
        GericoModel gm = null;
        String codice = null;
        String valore = null;

        for (int i = 0; i < chiaviCampiCalcolo.size(); i++) {
            try {
                codice = (String) chiaviCampiCalcolo.elementAt(i);
                // A code missing from the engine table makes trim throw here; the outer catch
                // prints the code and the loop goes on with the next field.
                valore = ((String) getHashCampiMotore().get(codice)).trim();
                try {
                    Double l = new Double(valore);
                    valore = "" + Math.round(l.doubleValue());
                } catch (Exception e) {

                }

                // Codes with no model are skipped silently.
                if (campi.containsKey(codice)) {
                    gm = (GericoModel) getCampi().get(codice);
                    try {
                        gm.setValue(valore);
                        campi.put(codice, gm);
                    } catch (ControlloFormaleException e) {
                        // When the model rejects the value, the text before the first "." is tried
                        // once; a second rejection is only printed.
                        try {
                            gm.setValue(valore.substring(0, valore.indexOf(".")));
                        } catch (ControlloFormaleException e1) {
                            e1.printStackTrace();
                        }
                        campi.put(codice, gm);
                    }
                }
            } catch (Exception e) {
                System.out.println("codice = " + codice);
                e.printStackTrace();
            }
        }

    }

    /**
     * Studies for which UtilityGerico.hasDoppioQuadroContabile holds are always coherent.
     * Otherwise models 1, 4 and 8 are coherent only for studies where
     * UtilityGerico.isLavoroAutonomo holds, and every other model only for studies where it does
     * not. A non-numeric ModelloDichiarazione makes parseInt throw.
     */
    private boolean coerenzaModDichCodiceStudio() {

        boolean coerente = true;
        boolean nonCoerrente = false;

        if (UtilityGerico.hasDoppioQuadroContabile(codiceStudio)) {
            return coerente;
        }
        int modello = Integer.parseInt(getCampo("ModelloDichiarazione").getValue());

        switch (modello) {
            case 1:
            case 4:
            case 8:
                if (UtilityGerico.isLavoroAutonomo(codiceStudio)) {
                    return coerente;
                }
                return nonCoerrente;

            default:
                if (UtilityGerico.isLavoroAutonomo(codiceStudio)) {
                    return nonCoerrente;
                }
                return coerente;

        }

    }

    /**
     * Checks against the key's income type, not the TipRedd field: models 1, 4 and 8 fail with
     * type 2, models 2, 3, 5, 6 and 7 fail with type 1, and any other model number fails. For
     * example, model 5 with type 2 is coherent.
     */
    private boolean coerenzaModDichTipoReddito(int modelloDichiarazione) {
        switch (modelloDichiarazione) {
            case 1:
            case 4:
            case 8:
                if (chiave.getTipoReddito() == 2) {
                    return false;
                }
                return true;
            case 2:
            case 3:
            case 5:
            case 6:
            case 7:
                if (chiave.getTipoReddito() == 1) {
                    return false;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Rebuilds the key from the header fields after a read, and a non-numeric Anno throws
     * NumberFormatException. The Euro and Omocodice flags are true only for the value "1", and the
     * income type comes from this instance, not from a field.
     */
    private void completaChiave() {
        chiave = new ChiaveStudio(getCampo("CodiceFiscale").getValue(), Integer.parseInt(getCampo("Anno").getValue()),
                getCampo("CodiceAttivita").getValue(), getCampo("Progressivo").getValue(), codiceStudio);
        String modDic = getCampo("ModelloDichiarazione").getValue();
        boolean eu = false;
        boolean omo = false;
        if (getCampo("Euro").getValue().equalsIgnoreCase("1")) {
            eu = true;
        }
        if (getCampo("Omocodice").getValue().equalsIgnoreCase("1")) {
            omo = true;
        }

        chiave.setEuro(eu);
        chiave.setModelloDic(modDic);
        chiave.setOmocodice(omo);
        chiave.setTipoReddito(tipoReddito);

    }

    /**
     * Looks up the key held by this instance through getChiave(), returning true when PosizioneSet
     * has no document for it.
     */
    public boolean controllaPresenzaChiave(ChiaveStudio chiave) {

        PosizioneSet posizioneSet = new PosizioneSet();
        boolean esito = false;

        if (posizioneSet.getDocumento(getChiave()) == null) {
            esito = true;
        }
        return esito;

    }

    /**
     * Returns {present in an active multiple frame, belongs to any multiple frame}.
     */
    private boolean[] controllaValiditaCodice(String codice) {
        // Scans all numeroMaxQuadri frames, built or not, and the first match decides; with 10
        // frames allowed and 3 declared, a code of frame 5 returns {false, true}.
        for (int i = 0; i < numeroMaxQuadri; i++) {
            Vector vecCodici = getQuadroMultiplo(i, CODICE_CAMPI);
            for (int j = 0; j < vecCodici.size(); j++) {
                if (vecCodici.elementAt(j).equals(codice)) {
                    if (i < getNumeroQuadriMultipli()) {
                        return new boolean[]{true, true};
                    } else {
                        return new boolean[]{false, true};
                    }
                }
            }
        }
        return new boolean[]{false, false};
    }

    /**
     * Registers one field. The array is {type, line} for header fields or {type, line, flag}
     * otherwise, and only the part of the line before "#" is split on "*" into parameters for
     * creaBeanModel. Any failure, including an unknown type that leaves the model null, prints
     * "Riga errata" with the specification, logs the exception and stops registration at that
     * point.
     */
    private void costruisciCampo(String[] specificaCampo) {
        try {
            GericoModel gm = null;
            String type = specificaCampo[0];
            String spec_line = specificaCampo[1];
            Vector specif_lineVet = new Vector();
            StringTokenizer strTok = new StringTokenizer(spec_line, "#");
            String spec_block1 = strTok.nextToken();
            String spec_block2 = strTok.hasMoreTokens() ? strTok.nextToken() : null;
            strTok = new StringTokenizer(spec_block1, "*");
            while (strTok.hasMoreTokens()) {
                specif_lineVet.addElement(strTok.nextToken());
            }

            gm = creaBeanModel(type, specif_lineVet);
            // The study code field takes this instance's code rather than a value from the file.
            if ((gm.getCode().equals("CodiceStudio"))) {
                gm.setValue(codiceStudio);
            }

            // A later specification with the same code replaces the model in campi, while the key
            // lists receive the code again.
            campi.put(gm.getCode(), gm);


            // Two-element specifications are header fields.
            if (specificaCampo.length == 2) {
                vecTesta.addElement(gm.getCode());
            }
            else if (specificaCampo.length == 3) {
                // S and X mean positional, T non-positional, NQ the frame-count field and F
                // non-positional; M (frame fields) adds nothing beyond campi, because initialize
                // inserts the frame codes itself. Any other flag only stores the model.
                if (specificaCampo[2].equalsIgnoreCase("S") || specificaCampo[2].equalsIgnoreCase("X")) {
                    chiaviCampiPosizionali.addElement(gm.getCode());
                } else if (specificaCampo[2].equalsIgnoreCase("T")) {
                    chiaviCampiNonPosizionali.addElement(gm.getCode());
                    if (gm.getCode().startsWith("K")) {
                        chiaviCampiCalcolo.addElement(gm.getCode());
                    }

                } else if (specificaCampo[2].equalsIgnoreCase("M")) {
                } else if (specificaCampo[2].equalsIgnoreCase("NQ")) {
                    // The frame-count field is also written in T records, and numeroMaxQuadri
                    // comes from the last "*" token of the whole line, so a line ending in "*10"
                    // allows 10 frames.
                    codiceNumeroQM = gm.getCode();
                    chiaviCampiNonPosizionali.addElement(codiceNumeroQM);
                    numeroMaxQuadri = Integer.parseInt(estraiNumMaxQuadri(spec_line));
                } else if (specificaCampo[2].equalsIgnoreCase("F")) {
                    chiaviCampiNonPosizionali.addElement(gm.getCode());
                }
            }
        } catch (Exception ex) {
            System.out.print("Riga errata: ");
            for (int i = 0; i < specificaCampo.length; i++) {
                System.out.print(specificaCampo[i] + "*");
            }
            System.out.println(" ");
            MetodiUtili.logEccezioni(ex);
        }

    }

    /**
     * Registers one control from {line, frame name, flag}. A null instance or any failure prints
     * "Riga errata" and is logged, so a bad line drops only that control.
     */
    private void costruisciControllo(String[] specificaControllo) {
        try {
            String[] specificaContr = new String[2];
            String spec_line = specificaControllo[0];
            String nomeQuadroControllo = specificaControllo[1];
            GericoControllo gc = null;
            specificaContr[0] = spec_line;
            specificaContr[1] = nomeQuadroControllo;
            try {
                gc = GericoControllo.getIstanza(specificaContr, campi);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (gc == null) {
                throw new Exception();
            }
            // The first M control opens frame 0: it creates the frame-0 vectors and puts the frame
            // name String in controlli as the marker for where frame controls run.
            if (specificaControllo[2].equalsIgnoreCase("M") && controlliQM.isEmpty()) {
                Vector primoMultiplo = new Vector();

                controlliQM.addElement(primoMultiplo);

                // Frame controls are named "<frame> 1", and costruisciControlloQM strips the last
                // two characters of this name to name later frames.
                gc.setNomeQuadro(nomeQuadroControllo + " " + 1);

                ((Vector) controlliQM.firstElement()).addElement(gc);

                controlli.addElement(nomeQuadroControllo);

                specificheControlliQM.addElement(new Vector());
                ((Vector) specificheControlliQM.firstElement()).addElement(spec_line);

            } else if (specificaControllo[2].equalsIgnoreCase("M")) {
                // Later M controls join frame 0 and keep their line in the frame-0 specifications,
                // ready to be copied to other frames.
                gc.setNomeQuadro(nomeQuadroControllo + " " + 1);
                ((Vector) controlliQM.firstElement()).addElement(gc);
                ((Vector) specificheControlliQM.firstElement()).addElement(spec_line);

            } else {
                try {
                    controlli.addElement(gc);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception ex) {
            System.out.print("Riga errata: ");
            for (int i = 0; i < specificaControllo.length; i++) {
                System.out.print(specificaControllo[i] + " ");
            }
            System.out.println(" ");
            MetodiUtili.logEccezioni(ex);
        }
    }

    /**
     * Builds the controls of one later frame from the derived specifications stored at that index
     * of specificheControlliQM and appends them to controlliQM. It does nothing when no frame
     * control exists, and a failing specification aborts the frame so that nothing is appended for
     * it.
     */
    public void costruisciControlloQM(int indiceQuadro) {
        try {
            Vector specificheSingoloQ = new Vector();
            GericoControllo gc = null;
            Vector appoggio = new Vector();
            if (!controlliQM.isEmpty()) {
                String nomePrimoQuadro = ((GericoControllo) ((Vector) controlliQM.firstElement()).firstElement()).getNomeQuadro();
                // Drops the " 1" suffix of frame 0: "Quadro X 1" becomes "Quadro X", and index 2
                // is then named "Quadro X 3".
                String nomeQuadro = nomePrimoQuadro.substring(0, nomePrimoQuadro.length() - 2);
                specificheSingoloQ = (Vector) specificheControlliQM.elementAt(indiceQuadro);
                for (int i = 0; i < specificheSingoloQ.size(); i++) {
                    String[] specificaContr = new String[2];
                    specificaContr[0] = (String) specificheSingoloQ.elementAt(i);
                    specificaContr[1] = nomeQuadro + " " + (indiceQuadro + 1);
                    try {
                        gc = GericoControllo.getIstanza(specificaContr, campi);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (gc == null) {
                        throw new Exception();
                    }
                    appoggio.addElement(gc);
                }
                controlliQM.addElement(appoggio);
            }
        } catch (Exception ex) {
            System.out.println("GericoControllo su QM non e' stato istanziato ");
            MetodiUtili.logEccezioni(ex);
        }
    }

    /**
     * Builds a single CT control comparing CodiceAttivita with the key's activity code, with
     * message code 999 and the study code as parameter, and adds it to controlli; failures are
     * logged.
     */
    private void costruisciControlloQuestionario() {
        try {
            String[] specificaContr = new String[2];
            String codAtt = chiave.getCodiceAttivita();
            String codStudio = chiave.getCodiceStudio();
            String spec_line = "CT*+CodiceAttivita_!=_+" + codAtt + "%" + "999&" + codStudio;
            String nomeQuadroControllo = "";
            GericoControllo gc = null;
            specificaContr[0] = spec_line;
            specificaContr[1] = nomeQuadroControllo;

            try {
                gc = GericoControllo.getIstanza(specificaContr, campi);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (gc == null) {
                throw (new Exception());
            }
            try {
                controlli.addElement(gc);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception ex) {
            MetodiUtili.logEccezioni(ex);
        }
    }

    /**
     * Maps each type tag to its GeneraBeanModel factory, and the constructor flag reaches every
     * factory; an unknown tag returns null.
     */
    private GericoModel creaBeanModel(String type, Vector specif_lineVet) {
        GericoModel gm = null;
        GeneraBeanModel creaBean = new GeneraBeanModel(batchComune);
        if (type.equalsIgnoreCase("DNM")) {
            gm = creaBean.creaNumericModel(specif_lineVet);
        } else if (type.equalsIgnoreCase("RNM")) {
            gm = creaBean.creaRangeModel(specif_lineVet);
        } else if (type.equalsIgnoreCase("PSM")) {
            gm = creaBean.creaProgressivoModel(specif_lineVet);
        } else if (type.equalsIgnoreCase("VNM")) {
            gm = creaBean.creaValutaModel(specif_lineVet);
        } else if (type.equalsIgnoreCase("SM")) {
            gm = creaBean.creaStringModel(specif_lineVet);
        } else if (type.equalsIgnoreCase("UCLM")) {
            gm = creaBean.creaUpperCaseLettersModel(specif_lineVet);
        } else if (type.equalsIgnoreCase("AM")) {
            gm = creaBean.creaAlfaNumericModel(specif_lineVet);
        } else if (type.equalsIgnoreCase("AMML")) {
            gm = creaBean.creaAlfaNumericModelMultiLine(specif_lineVet);
        } else if (type.equalsIgnoreCase("CBM")) {
            gm = creaBean.creaComboModel(specif_lineVet);
        } else if (type.equalsIgnoreCase("CBCM")) {
            gm = creaBean.creaComboCustomModel(specif_lineVet);
        } else if (type.equalsIgnoreCase("TBM")) {
            gm = creaBean.creaToggleModel(specif_lineVet);
        } else if (type.equalsIgnoreCase("SCM")) {
            gm = creaBean.creaStringaKModel(specif_lineVet);
        } else if (type.equalsIgnoreCase("CFM")) {
            gm = creaBean.creaCodiceFiscaleModel(specif_lineVet);
        } else if (type.equalsIgnoreCase("CAFM")) {
            gm = creaBean.creaCodiceCAFModel(specif_lineVet);
        } else if (type.equalsIgnoreCase("CSM")) {
            gm = creaBean.creaCodiceStudioModel(specif_lineVet);
        } else if (type.equalsIgnoreCase("DM")) {
            gm = creaBean.creaDataModel(specif_lineVet);
        } else if (type.equalsIgnoreCase("DEM")) {
            gm = creaBean.creaDecimalModel(specif_lineVet);
        } else if (type.equalsIgnoreCase("SNM")) {
            gm = creaBean.creaSegnoNumericModel(specif_lineVet);
        } else if (type.equalsIgnoreCase("CBF")) {
            gm = creaBean.creaComboBoxModel(specif_lineVet);
        }
        return gm;

    }

    /**
     * Shifts the number after the first letter: "F00101" with increment 12 gives 101 + 12 = 113
     * and the result "F113", since leading zeros are not kept. A non-numeric remainder throws
     * NumberFormatException.
     */
    private String creaCodCampoMsg(String codice, int incremento) {
        int num1 = Integer.parseInt(codice.substring(1, codice.length()));

        num1 += incremento;

        codice = codice.substring(0, 1) + num1;
        return codice;

    }

    /**
     * Sets the count to 1, then each getModelNuovoQuadroMultiplo call builds one more frame and
     * raises the count, so 3 ends with count 3 and models added for frames 1 and 2, while 0 or 1
     * leave the count at 1.
     */
    private void creaModelQM(int numeroQuadri) {
        setNumeroQuadriMultipli(1);
        for (int i = 1; i < numeroQuadri; i++) {
            getModelNuovoQuadroMultiplo();
        }

    }

    /**
     * Builds a separate table of models for reduction fields from {type, line} pairs, accepting
     * only DNM, RNM, VNM, DM and TBM. Other types are logged as "Errore in tabella" with the
     * specification and left out, and none of the models enter campi.
     */
    public Hashtable creaModelRiduzioni(Vector spec_model) {
        Hashtable componentiModelSconti = new Hashtable();
        GeneraBeanModel creaBean = new GeneraBeanModel(batchComune);
        Enumeration en_spec_campi = spec_model.elements();
        while (en_spec_campi.hasMoreElements()) {
            String[] spec_campo = (String[]) en_spec_campi.nextElement();
            Vector v = new Vector();
            v = elaboraSpecificheDiLinea(spec_campo[1]);

            GericoModel gm = null;
            String type = spec_campo[0];
            if (type.equalsIgnoreCase("DNM")) {
                gm = creaBean.creaNumericModel(v);
            } else if (type.equalsIgnoreCase("RNM")) {
                gm = creaBean.creaRangeModel(v);
            } else if (type.equalsIgnoreCase("VNM")) {
                gm = creaBean.creaValutaModel(v);
            } else if (type.equalsIgnoreCase("DM")) {
                gm = creaBean.creaDataModel(v);
            } else if (type.equalsIgnoreCase("TBM")) {
                gm = creaBean.creaToggleModel(v);
            }

            if (gm == null) {
                MetodiUtili.logEccezioni(new IOException("Errore in tabella: " + Arrays.toString(spec_campo)));
            }
            if (gm != null) {
                componentiModelSconti.put(gm.getCode(), gm);
            }
        }
        return componentiModelSconti;
    }

    /**
     * Rebuilds a compound specification whose sub-controls are separated by "^". Each part is
     * written with its codes shifted by the same increment and closed with "^". The caller already
     * wrote the first "C2" tag, so "C2" is written here only for later C2 parts, and CU parts are
     * copied unchanged.
     */
    private String creaSpecificaC2(String primaParte, int incremento) {
        String controllo;
        StringBuffer appo = new StringBuffer();
        StringTokenizer strTok = new StringTokenizer(primaParte, "^");

        while (strTok.hasMoreElements()) {
            controllo = strTok.nextToken();
            StringTokenizer strTok2 = new StringTokenizer(controllo, "*");
            String tipoControllo = strTok2.nextToken();

            if (tipoControllo.equalsIgnoreCase("C2")) {
                if (appo.length() > 0) {
                    appo.append("C2");
                }
                appo.append(creaSpecificaCE(strTok2, incremento));
            }

            if (tipoControllo.equalsIgnoreCase("CE") || tipoControllo.equalsIgnoreCase("CEB") || tipoControllo.equalsIgnoreCase("CP")) {
                appo.append(tipoControllo);
                appo.append(creaSpecificaCE(strTok2, incremento));

            }

            if (tipoControllo.equalsIgnoreCase("CR")) {
                appo.append(tipoControllo);
                appo.append(creaSpecificaCR(strTok2, incremento));

            }

            if (tipoControllo.equalsIgnoreCase("CT")) {
                appo.append(tipoControllo);
                appo.append(creaSpecificaCT(controllo, incremento));
            }
            if (tipoControllo.equalsIgnoreCase("CT2")) {
                appo.append(tipoControllo);
                appo.append(creaSpecificaCT(controllo, incremento));
            }
            if (tipoControllo.equalsIgnoreCase("CUI")) {
                appo.append(tipoControllo);
                appo.append(creaSpecificaCUI(strTok2, incremento));
            }

            if (tipoControllo.equalsIgnoreCase("CU")) {
                appo.append(controllo);
            }

            appo.append("^");
        }
        return appo.toString();

    }

    /**
     * Collects the remaining tokens and writes each as "*" plus the token. Six-character codes
     * starting with the same letter as the frame-count code are shifted through
     * MetodiUtili.creaCodice; other six-character codes and longer tokens stay as they are, and
     * shorter tokens are dropped with a printed message.
     */
    private String creaSpecificaCE(StringTokenizer strTok, int incremento) {
        String codAggiornato;
        StringBuffer appo = new StringBuffer();
        Vector codici = new Vector();

        while (strTok.hasMoreTokens()) {
            codici.addElement(strTok.nextToken());
        }
        for (int x = 0; x < codici.size(); x++) {
            if (((String) codici.elementAt(x)).length() == 6) {
                codAggiornato = (String) codici.elementAt(x);
                if (codAggiornato.startsWith(codiceNumeroQM.substring(0, 1))) {
                    codAggiornato = MetodiUtili.creaCodice((String) codici.elementAt(x), incremento);
                }
                appo.append("*").append(codAggiornato);
            } else if (((String) codici.elementAt(x)).length() > 6) {

                appo.append("*").append(((String) codici.elementAt(x)));

            } else {
                System.out.println("Valore non corrispondente a codice di bean: lunghezza minore di 6!");
            }
        }

        return appo.toString();
    }

    /**
     * Only the first operand is shifted, and all later tokens are copied.
     */
    private String creaSpecificaCR(StringTokenizer strTok, int incremento) {
        String codAggiornato;
        StringBuffer appo = new StringBuffer();

        codAggiornato = MetodiUtili.creaCodice(strTok.nextToken(), incremento);
        appo.append("*").append(codAggiornato);

        while (strTok.hasMoreTokens()) {
            appo.append("*").append(strTok.nextToken());
        }

        return appo.toString();
    }

    /**
     * Splits a CT part on "_" into left operands, operator and right operands, skipping the type
     * tag because the caller writes it. Seven-character operands are a one-character prefix plus a
     * six-character code, and only the code is shifted; shorter operands are copied and longer
     * ones are dropped with a message.
     */
    private String creaSpecificaCT(String primaParte, int incremento) {
        StringBuffer appo = new StringBuffer();
        Vector codici1 = new Vector();
        Vector codici2 = new Vector();

        StringTokenizer strTok = new StringTokenizer(primaParte, "_");

        StringTokenizer strTok2 = new StringTokenizer(strTok.nextToken(), "*");
        strTok2.nextToken();
        while (strTok2.hasMoreTokens()) {
            codici1.addElement(strTok2.nextToken());
        }
        for (int x = 0; x < codici1.size(); x++) {
            if (((String) codici1.elementAt(x)).length() == 7) {
                String codAggiornato = MetodiUtili.creaCodice(((String) codici1.elementAt(x)).substring(1, 7), incremento);
                appo.append("*").append(((String) codici1.elementAt(x)).substring(0, 1)).append(codAggiornato);
            } else if (((String) codici1.elementAt(x)).length() < 7) {

                appo.append("*").append((String) codici1.elementAt(x));

            } else {
                System.out.println("Valore non corrispondente a un codice di bean: lunghezza diversa da 7 !");
            }
        }
        // The operator between the two "_" is copied unchanged.
        appo.append("_").append(strTok.nextToken()).append("_");

        StringTokenizer strTok3 = new StringTokenizer(strTok.nextToken(), "*");

        while (strTok3.hasMoreTokens()) {
            codici2.addElement(strTok3.nextToken());
        }
        for (int x = 0; x < codici2.size(); x++) {
            // Right operands get no leading "*", and a "*" follows each shifted code only when the
            // left side had more than one operand.
            if (((String) codici2.elementAt(x)).length() == 7) {
                appo.append(((String) codici2.elementAt(x)).substring(0, 1));
                String codAggiornato = MetodiUtili.creaCodice(((String) codici2.elementAt(x)).substring(1, 7), incremento);
                appo.append(codAggiornato);
                if (codici1.size() > 1) {
                    appo.append("*");
                }
            } else if (((String) codici2.elementAt(x)).length() < 7) {

                appo.append((String) codici2.elementAt(x));

            } else {
                System.out.println("Valore non corrispondente a un codice di bean: lunghezza diversa da 7 !");
            }
        }
        return appo.toString();
    }

    /**
     * Shifts the first operand when it is six characters long, keeps it when it is longer, and
     * copies the remaining tokens.
     */
    private String creaSpecificaCUI(StringTokenizer strTok, int incremento) {
        StringBuffer appo = new StringBuffer();
        Vector codici = new Vector();

        codici.addElement(strTok.nextToken());
        for (int x = 0; x < codici.size(); x++) {
            if (((String) codici.elementAt(x)).length() == 6) {
                String codAggiornato = MetodiUtili.creaCodice((String) codici.elementAt(x), incremento);
                appo.append("*").append(codAggiornato);
            } else if (((String) codici.elementAt(x)).length() > 6) {

                appo.append("*").append(((String) codici.elementAt(x)));

            } else {
                System.out.println("Valore non corrispondente a codice di bean: lunghezza minore di 6!");
            }
        }

        while (strTok.hasMoreTokens()) {
            appo.append("*").append(strTok.nextToken());
        }

        return appo.toString();
    }

    /**
     * Uses the same split as costruisciCampo: the part before "#", cut on "*".
     */
    private Vector elaboraSpecificheDiLinea(String specLine) {
        Vector specLineVet = new Vector();
        StringTokenizer strTok = new StringTokenizer(specLine, "#");
        String spec_block1 = strTok.nextToken();

        strTok = new StringTokenizer(spec_block1, "*");
        while (strTok.hasMoreTokens()) {
            specLineVet.addElement(strTok.nextToken());
        }
        return specLineVet;
    }

    /**
     * Runs every document control and reports failures. campiErrati and vecMsgErrori are cleared,
     * but messaggioErrore keeps earlier anomalies and receives the new ones. Returns false when
     * the activity-code check or any control fails.
     */
    public boolean eseguiControlliDocumento() {
        GericoControllo gc;
        String nomeQuadro = "";
        int index = 0;
        boolean datiAnagPresente = false;

        boolean risultato = true;
        campiErrati.removeAllElements();
        vecMsgErrori.removeAllElements();
        boolean ritorno = true;

        // The activity code must be exactly six characters and not "000000"; otherwise anomaly 012
        // is raised for that field, and the controls still run.
        if ((getCampo("CodiceAttivita").getValue().length() != 6) || (getCampo("CodiceAttivita").getValue().equals("000000"))) {
            Anomalia anomalia = new Anomalia(chiave, tipoRecord, "scarto_confermabile", "012", "CodiceAttivita");
            messaggioErrore.addElement(anomalia);
            ritorno = false;
        }

        for (int cont = 0; cont < controlli.size(); cont++) {
            // a String entry marks the position of the multiple-frame controls
            if (controlli.elementAt(cont) instanceof String) {
                for (int contQM = 0; contQM < controlliQM.size(); contQM++) {

                    Vector vecSingoloQ = new Vector();
                    vecSingoloQ = (Vector) controlliQM.elementAt(contQM);

                    for (int contSingoloQ = 0; contSingoloQ < vecSingoloQ.size(); contSingoloQ++) {

                        gc = (GericoControllo) vecSingoloQ.elementAt(contSingoloQ);
                        risultato = gc.verifica();
                        if (!risultato) {
                            Anomalia anomalia = null;
                            // On T records, failures of the Dati Anagrafici controls are reported
                            // under record type "S".
                            if (tipoRecord.equals("T") && gc.getNomeQuadro().equals("Dati Anagrafici")) {
                                anomalia = new Anomalia(chiave, "S", gc);
                            } else {
                                anomalia = new Anomalia(chiave, tipoRecord, gc);
                            }
                            messaggioErrore.addElement(anomalia);
                            ritorno = false;
                        }
                    }
                }

            } else {
                gc = (GericoControllo) controlli.elementAt(cont);

                risultato = gc.verifica();
                if (!risultato) {
                    Anomalia anomalia = null;
                    if (tipoRecord.equals("T") && gc.getNomeQuadro().equals("Dati Anagrafici")) {
                        anomalia = new Anomalia(chiave, "S", gc);
                    } else {
                        anomalia = new Anomalia(chiave, tipoRecord, gc);
                    }
                    messaggioErrore.addElement(anomalia);
                    ritorno = false;
                }
            }

        }

        return ritorno;

    }

    /**
     * Runs the check of verificaDisuguaglianzaCalcoloRedditoPerdita unless a file named
     * no_perditaimpresaprof.txt exists in the working directory. A failure adds a reject anomaly,
     * 907 when field F02801 exists and 902 otherwise, whose parameter is the formula text, and the
     * method returns false; otherwise it returns the value passed in.
     */
    private boolean eseguiControlliSupplementari(boolean ritorno) {
        if (!(new File("no_perditaimpresaprof.txt").exists())) {
            if (verificaDisuguaglianzaCalcoloRedditoPerdita(this)) {
                String err = "";
                String code = "";
                if (getCampo("F02801") != null) {
                    err = "907";
                    code = "F02801*F00101 + F00201 - F00202 + F00701 - F00702 - F00601 + F00602 + F00301 + F00801 - F00901 - F01101 + F01001 + F00202 + F00401 + F00501 + F02401 + F02601 - F02501 - F02701 - F01201 - F00602 + F01301 + F00702 - F01401 - F01501 - F01601 - F01701 - F01801 - F02201 - F02301 + F02302 - F01901 - F02001 - F02101 - F02302";
                } else {
                    err = "902";
                    code = "(G00101 + G00201 + G00301 + G00401 - G01001 - G00501) - (G00601 + G00701 + G00801 + G00901 + G01101 + G01201)*G01301";
                }
                Anomalia anomalia = new Anomalia(chiave, tipoRecord, SCARTO, err, code);
                messaggioErrore.addElement(anomalia);
                ritorno = false;
            }
        }
        return ritorno;
    }

    /**
     * Compares a value computed by CalcoloFormuleSincronizzatore with the declared one, taken from
     * field F02801 when present and from G01301 otherwise and parsed with Long.parseLong. A gap
     * above 5 sets KFCALC and FlagAnomalie to "1" and returns true: computed 1000 against declared
     * 1006 gives 6 and fails, while 1005 gives 5 and passes.
     */
    private boolean verificaDisuguaglianzaCalcoloRedditoPerdita(Posizione posizione) {
        long valoreCalcolato = 0;
        long valoreDichiarato = 0;
        CalcoloFormuleSincronizzatore m_kCalcoloFormule = new CalcoloFormuleSincronizzatore();
        if (posizione.getCampo("F02801") != null) {
            valoreCalcolato = m_kCalcoloFormule.calcolaValoreRedditoPerditaImpresa(posizione.getCampi());
            valoreDichiarato = Long.parseLong(posizione.getCampo("F02801").getValue());
        } else
        {
            valoreCalcolato = m_kCalcoloFormule.calcolaValoreRedditoPerditaProf(posizione.getCampi());
            valoreDichiarato = Long.parseLong(posizione.getCampo("G01301").getValue());
        }
        long differenza = Math.abs(valoreCalcolato - valoreDichiarato);

        if (differenza > 5) {
            try {
                posizione.getCampo("KFCALC").setValue("1");
                posizione.getCampo("FlagAnomalie").setValue("1");
            } catch (ControlloFormaleException cfe) {
                MetodiUtili.logEccezioni(cfe);
            }
            return true;
        }
        return false;
    }

    /**
     * Runs the warnings whose frame name matches, ignoring case. Earlier messages are cleared, and
     * the first failing message is preceded by the frame name and ":" unless the name is empty.
     * Returns true when none failed.
     */
    public boolean eseguiWarning(String nomeQuadro) {
        GericoWarning gw;
        Vector vetWarning = new Vector();
        vetWarning = getWarning();
        boolean assenzaWarning = true;
        vecMsgWarning.removeAllElements();
        for (int i = 0; i < vetWarning.size(); i++) {
            gw = (GericoWarning) vetWarning.elementAt(i);
            if (nomeQuadro.equalsIgnoreCase(gw.getNomeQuadro())) {
                if (!gw.verifica()) {
                    if ((vecMsgWarning.size() == 0) && (!nomeQuadro.equals(""))) {
                        vecMsgWarning.addElement(nomeQuadro + ":");
                    }
                    vecMsgWarning.addElement(gw.getMessaggio());
                    assenzaWarning = false;
                }
            }
        }
        return assenzaWarning;
    }

    /**
     * Returns the last "*" token of the whole line, including any part after "#"; the line
     * "a*b#c*12" gives "12".
     */
    private String estraiNumMaxQuadri(String specLine) {
        StringTokenizer st = new StringTokenizer(specLine, "*");
        int countTokens = st.countTokens();
        for (int i = 0; i < countTokens - 1; i++) {
            st.nextToken();
        }
        return st.nextToken();
    }

    /**
     * Puts every calculation field back to its default, except the codes listed below.
     */
    public void formattaAreaCalcolo() {

        for (int j = 0; j < chiaviCampiCalcolo.size(); j++) {
            GericoModel gm = getCampo((String) chiaviCampiCalcolo.elementAt(j));
            if (!(gm.getCode().equals("CodiceStudio") || gm.getCode().equals("OmocodiceCAF2") || gm.getCode().equals("InizioCessazione")
                    || gm.getCode().equals("MesiAttPerImp") || gm.getCode().equals("CodiceStudioRicavi")
                    || gm.getCode().equals("CodiceStudioSecondario2") || gm.getCode().equals("CodiceStudioSecondario2Ricavi")
                    || gm.getCode().equals("CodiceStudioSecondario3") || gm.getCode().equals("CodiceStudioSecondario3Ricavi")
                    || gm.getCode().equals("CodiceStudioSecondario4") || gm.getCode().equals("CodiceStudioSecondario4Ricavi")
                    || gm.getCode().equals("RicaviAltreAttStudi") || gm.getCode().equals("RicaviAltreAttNonStudi")
                    || gm.getCode().equals("RicaviAggiFissi") || gm.getCode().equals("KFCALC"))) {
                gm.setValorePredefinito();
            }
        }
    }

    /**
     * Sets the static ValutaNumericModel.flagEuro from the Euro field ("1" or "true", any case),
     * so it applies to every currency model of every instance; if campi holds no currency model,
     * the flag is left untouched.
     */
    public void gestisciEuro() {
        boolean euro = toBoolean(getCampo("Euro").getValue());
        Enumeration valore = campi.elements();

        while (valore.hasMoreElements()) {
            Object valoreInCampo = valore.nextElement();
            if (valoreInCampo instanceof ValutaNumericModel) {
                ValutaNumericModel.flagEuro = euro;
            }
        }
    }

    public Hashtable getCampi() {
        return campi;
    }

    public Vector getCampiErrati() {
        return campiErrati;
    }

    public GericoModel getCampo(String chiave) {
        return (GericoModel) campi.get(chiave);
    }

    /**
     * Reads one item of the flat frame list by absolute index: the value of its model, the type
     * tag (element 0), the code (first six characters of the line) or characters 7 to 9 of the
     * line. Any other kind gives null.
     */
    private String getCampoMultiplo(int indiceCampo, int tipoCampo) {
        switch (tipoCampo) {
            case VALORE_CAMPI:
                return (getCampo(getCampoMultiplo(indiceCampo, CODICE_CAMPI)).getValue());
            case TIPO_MODEL_CAMPI:
                return ((String[]) (quadroMultiplo.elementAt(indiceCampo)))[0];
            case CODICE_CAMPI:
                return ((String[]) (quadroMultiplo.elementAt(indiceCampo)))[1].substring(0, 6);
            case DESCRIZIONE_CAMPI:

                return ((String[]) (quadroMultiplo.elementAt(indiceCampo)))[1].substring(7, 10);
            default:
                return null;
        }
    }

    /**
     * Maps frame and field to the flat index q * n + c, so with 4 fields per frame, field 1 of
     * frame 2 is index 9. Specification requests return the String[], and model requests return
     * null when that frame's models are not built yet.
     */
    private Object getCampoMultiplo(int indiceCampo, int indiceQuadroMultiplo, int tipoCampo) {
        if (indiceCampo > getNumeroCampiMultiplo()) {
            throw (new ArrayIndexOutOfBoundsException(indiceCampo));
        }
        if (indiceQuadroMultiplo > numeroMaxQuadri) {
            throw (new ArrayIndexOutOfBoundsException(indiceQuadroMultiplo));
        }
        int indice = ((indiceQuadroMultiplo * getNumeroCampiMultiplo()) + indiceCampo);
        switch (tipoCampo) {
            case SPECIFICA_CAMPI:
                return quadroMultiplo.elementAt(indice);
            case MODEL_CAMPI:
                return getCampo(getCampoMultiplo(indice, CODICE_CAMPI));
            default:
                return getCampoMultiplo(indice, tipoCampo);
        }
    }

    public ChiaveStudio getChiave() {
        return chiave;
    }

    public Vector getControlliComuneProvincia() {
        return controlliComuneProvincia;
    }

    public Vector getControlliQM() {
        return controlliQM;
    }

    public Vector getControlliQM(int indice) {
        return (Vector) controlliQM.elementAt(indice);
    }

    /**
     * Collects the controls of one frame by name: plain controls match the name exactly (ignoring
     * case), and frame controls match the name plus " " and their frame number.
     */
    private Vector getControlliQuadro(String nomeQuadro) {
        GericoControllo gm = null;
        Vector controlliQuadroVet = new Vector();
        int cont = 0;
        int contQM = 0;
        if (controlli.size() == 0) {
            return controlliQuadroVet;
        }

        for (cont = 0; cont < controlli.size(); cont++) {
            if (controlli.elementAt(cont) instanceof String) {
                for (contQM = 0; contQM < controlliQM.size(); contQM++) {

                    Vector vecSingoloQ = new Vector();
                    vecSingoloQ = (Vector) controlliQM.elementAt(contQM);

                    for (int contSingoloQ = 0; contSingoloQ < vecSingoloQ.size(); contSingoloQ++) {

                        gm = (GericoControllo) vecSingoloQ.elementAt(contSingoloQ);

                        if (gm.getNomeQuadro().equalsIgnoreCase(nomeQuadro + " " + (contQM + 1))) {
                            controlliQuadroVet.addElement(gm);
                        }

                    }
                }
            } else {
                gm = (GericoControllo) controlli.elementAt(cont);
                if (gm.getNomeQuadro().equalsIgnoreCase(nomeQuadro)) {
                    controlliQuadroVet.addElement(gm);
                }
            }
        }
        return controlliQuadroVet;
    }

    /**
     * Encodes true as "0" and false as "1".
     */
    private String getFlagCalcolabile() {
        return flagCalcolabile ? "0" : "1";
    }

    private String getFlagCoerente() {
        return flagCoerente ? "0" : "1";
    }

    /**
     * Returns the first frame whose models all hold their defaults, or -1 if there is none; frame
     * 0 is checked even when the count is 0.
     */
    public int getIndiceAssenzaQM() {

        for (int i = 0; i < Math.max(getNumeroQuadriMultipli(), 1); i++) {
            if (isQuadroMultiploAssente(i)) {
                return i;
            }
        }
        return -1;
    }

    public Vector getMessaggioErrore() {
        return messaggioErrore;
    }

    /**
     * Builds the models of the frame whose index equals the current count, collects them in field
     * order and raises the count by one. The count must be below numeroMaxQuadri, or the flat list
     * has no entry for that frame.
     */
    public Vector getModelNuovoQuadroMultiplo() {
        int numeroQuadriMultipli = getNumeroQuadriMultipli();
        for (int i = 0; i < getNumeroCampiMultiplo(); i++) {
            String[] specifiche = (String[]) getCampoMultiplo(i, numeroQuadriMultipli, SPECIFICA_CAMPI);
            costruisciCampo(specifiche);
        }
        Vector codici = getQuadroMultiplo(numeroQuadriMultipli, CODICE_CAMPI);
        Vector models = new Vector();

        for (int i = 0; i < codici.size(); i++) {
            String codice = (String) codici.elementAt(i);
            models.addElement(campi.get(codice));
        }
        // The count is raised only after the models exist, so the codes above were read for the
        // frame just built.
        numeroQuadriMultipli++;
        setNumeroQuadriMultipli(numeroQuadriMultipli);
        return models;
    }

    /**
     * Divides the flat list size by the frame maximum, e.g. 40 / 10 = 4; a zero maximum or a
     * missing list gives 0.
     */
    private int getNumeroCampiMultiplo() {
        try {
            return quadroMultiplo.size() / numeroMaxQuadri;
        } catch (Exception e) {
            return 0;
        }
    }

    public int getNumeroMaxQuadri() {
        return numeroMaxQuadri;
    }

    /**
     * Parses the frame-count field; a missing field or a non-numeric value yields 0.
     */
    public int getNumeroQuadriMultipli() {
        try {
            return Integer.parseInt(getCampo(codiceNumeroQM).getValue());
        } catch (Exception e) {
            return 0;
        }

    }

    /**
     * Returns one flag per declared frame, true when isQuadroMultiploAssente holds for it.
     */
    private boolean[] getQuadriMultipliAssenti() {
        boolean[] quadriAssenti = new boolean[getNumeroQuadriMultipli()];

        for (int i = 0; i < getNumeroQuadriMultipli(); i++) {
            quadriAssenti[i] = isQuadroMultiploAssente(i);
        }
        return quadriAssenti;
    }

    /**
     * Returns one item per field of the frame, of the requested kind.
     */
    public Vector getQuadroMultiplo(int indiceQuadro, int tipoCampo) {
        Vector riga = new Vector();

        for (int i = 0; i < getNumeroCampiMultiplo(); i++) {
            riga.addElement(getCampoMultiplo(i, indiceQuadro, tipoCampo));
        }
        return riga;
    }

    public Vector getQuadroMultiplo() {
        return quadroMultiplo;
    }

    /**
     * Writes the positional record: "S", the header fields, then the positional fields except
     * H00101, each as its formatted value.
     */
    public StringBuffer getRecordPosizionale() {
        StringBuffer recordS = new StringBuffer();

        for (int i = 0; i < vecTesta.size(); i++) {
            String chiave = (String) vecTesta.elementAt(i);

            GericoModel gm = (GericoModel) campi.get(chiave);
            recordS.append(gm.getFormattedValue());
        }

        for (int i = 0; i < chiaviCampiPosizionali.size(); i++) {
            String chiave = (String) chiaviCampiPosizionali.elementAt(i);

            if (chiave.equalsIgnoreCase("H00101")) {
                continue;
            } else {
                GericoModel gm = (GericoModel) campi.get(chiave);
                recordS.append(gm.getFormattedValue());
            }

        }
        recordS.insert(0, "S");
        // The six characters just before the last one are overwritten with "010000": with length
        // 500, positions 493 to 498 change and the last character stays.
        recordS.replace(recordS.length() - ("010000".length()) - 1, recordS.length() - 1, "010000");


        return recordS;
    }

    /**
     * Writes the T records: "T" plus the header, then code/value pairs for every non-positional
     * field not at its default, each pair made of the six-character code and an 11-character
     * value.
     */
    public Vector<StringBuffer> getRecordTabellari() {

        String chiave = "";
        String valore = "";

        int campiT = 0;

        GericoModel gm = null;
        Vector<StringBuffer> records = new Vector<StringBuffer>();
        StringBuffer recordT = new StringBuffer();
        StringBuffer testa = new StringBuffer();


        for (int i = 0; i < vecTesta.size(); i++) {
            chiave = (String) vecTesta.elementAt(i);
            gm = (GericoModel) campi.get(chiave);
            testa.append(gm.getFormattedValue());
        }

        recordT.append("T").append(testa);

        for (int i = 0; i < chiaviCampiNonPosizionali.size(); i++) {
            chiave = (String) chiaviCampiNonPosizionali.elementAt(i);

            gm = (GericoModel) campi.get(chiave);

            if ((gm != null) && !(gm.isDefaultValue())) {


                // each T record holds at most 105 code/value pairs
                campiT++;
                // On the 106th pair the current record is closed with CODA_T, and the pair opens a
                // new record with the same header; closed full records are not padded.
                if (campiT == 106) {
                    recordT.append(CODA_T);
                    campiT = 1;
                    records.addElement(recordT);
                    recordT = new StringBuffer("T" + testa);
                }

                recordT.append(chiave);
                // Combo values are first padded with '0' to the model's own length, then with
                // spaces to 11 characters; ComboBoxCustomModel uses DESTRA where the others use
                // SINISTRA.
                if ((gm instanceof ComboBoxModel) || (gm instanceof ComboBoxFile)) {
                    valore = gm.getFormattedValue();
                    valore = MetodiUtili.formattaStringa(valore, gm.length(), MetodiUtili.SINISTRA, '0');
                    recordT.append(MetodiUtili.formattaStringa(valore, 11, MetodiUtili.SINISTRA, ' '));
                } else if (gm instanceof ComboBoxCustomModel) {
                    valore = gm.getFormattedValue();
                    valore = MetodiUtili.formattaStringa(valore, gm.length(), MetodiUtili.DESTRA, '0');
                    recordT.append(MetodiUtili.formattaStringa(valore, 11, MetodiUtili.DESTRA, ' '));
                } else {
                    valore = gm.getFormattedValue();
                    recordT.append(MetodiUtili.formattaStringa(valore, 11, MetodiUtili.SINISTRA, ' '));
                }

            }

        }

        int tmpLength = recordT.length();
        if (recordT == null || recordT.length() == 1900) {
        } else {
            // The last record is padded with spaces so that, with CODA_T, it ends at 1898
            // characters; it is emitted even when it holds no pair.
            for (int j = 0; j < (1898 - (tmpLength + CODA_T.length())); j++) {
                recordT.append(' ');
            }
            recordT.append(CODA_T);
            records.addElement(recordT);
        }


        return records;

    }

    private String getRicavoDichiarato() {
        return ricavoDichiarato;
    }

    public Vector getSpecificheControlliQM() {
        return specificheControlliQM;
    }

    /**
     * Copies the messages into a new Vector that becomes the field and empties the old one, so a
     * Vector returned by an earlier call is cleared.
     */
    public Vector getVecMsgErrori() {
        if (!vecMsgErrori.isEmpty()) {
            Vector vec = new Vector();
            for (int i = 0; i < vecMsgErrori.size(); i++) {
                vec.addElement(vecMsgErrori.elementAt(i));
            }
            vecMsgErrori.removeAllElements();
            vecMsgErrori = vec;
        }
        return vecMsgErrori;
    }

    /**
     * Same copy-and-replace as getVecMsgErrori, so a warning Vector returned earlier is emptied.
     */
    public Vector getVecMsgWarning() {
        if (!vecMsgWarning.isEmpty()) {
            Vector vec = new Vector();
            for (int i = 0; i < vecMsgWarning.size(); i++) {
                vec.addElement(vecMsgWarning.elementAt(i));
            }
            vecMsgWarning.removeAllElements();
            vecMsgWarning = vec;
        }
        return vecMsgWarning;
    }

    private Vector getWarning() {
        return warning;

    }

    /**
     * Same loop as gestisciEuro, but stores the opposite of the Euro flag in the shared static.
     */
    private void impostaEuroCalcolo() {
        boolean euro = toBoolean(getCampo("Euro").getValue());
        Enumeration valore = campi.elements();

        while (valore.hasMoreElements()) {
            Object valoreInCampo = valore.nextElement();
            if (valoreInCampo instanceof ValutaNumericModel) {
                ValutaNumericModel.flagEuro = !euro;
            }
        }
    }

    /**
     * Loads all specifications in a fixed order: header first so its fields lead the header list,
     * then the field file for the record type, the frame layout and finally the controls. The NQ
     * field must already exist when frame codes are placed after it, and controls are built only
     * after all fields.
     */
    private void initialize() {
        isImpresa = !UtilityGerico.isLavoroAutonomo(codiceStudio);
        // Studies with UtilityGerico.hasDoppioQuadroContabile and income type 2 do not set
        // isImpresa.
        if (UtilityGerico.hasDoppioQuadroContabile(codiceStudio) && tipoReddito == 2) {
            isImpresa = false;
        }
        ModelloSet specifiche = new ModelloSet(tipoRecord);
        Vector vecSpecifiche = null;
        String[] strSpecifiche = new String[2];
        String tipoRedditoStringa;
        String fileName;

        codiceNumeroQM = "";
        ricavoDichiarato = "0";
        campi = new Hashtable();
        chiaviCampiNonPosizionali = new Vector();
        chiaviCampiPosizionali = new Vector();
        chiaviCampiCalcolo = new Vector();
        vecTesta = new Vector();
        controlli = new Vector();
        controlliComuneProvincia = new Vector();
        warning = new Vector();
        campiErrati = new Vector();
        specificheControlliQM = new Vector();
        controlliQM = new Vector();
        messaggioErrore = new Vector();
        vecMsgErrori = new Vector();
        vecMsgWarning = new Vector();



        try {
            vecSpecifiche = specifiche.getTesta();
            
        } catch (IOException ioe) {
            // A failed header read becomes an IllegalArgumentException carrying the resource path
            // for S or for U.
            if (tipoRecord.equalsIgnoreCase(RECORD_S)) {
                throw (new IllegalArgumentException("/zallavo/IDTE/studi2015/risorse/telem/dati_gerico/testa.txt"));
            }
                
            if (tipoRecord.equalsIgnoreCase(RECORD_U)) {
                throw (new IllegalArgumentException("/zallavo/IDTE/studi" + "2015" + "/risorse/telem/parametri/testa_parametri.txt"));
            }

        }



        for (int i = 0; i < vecSpecifiche.size(); i++) {
            strSpecifiche = (String[]) vecSpecifiche.elementAt(i);
            costruisciCampo(strSpecifiche);
        }



        strSpecifiche = new String[3];
        tipoRedditoStringa = String.valueOf(tipoReddito);
        fileName = "";

        try {
            if (tipoRecord.equalsIgnoreCase(RECORD_S)) {
                // S records read the study's own file for the income type; U records read the
                // common parameter file and get a fixed CodiceStudio model holding "PARAM".
                vecSpecifiche = specifiche.getModel(MetodiUtili.getPathFileStudio(codiceStudio), true, tipoRedditoStringa);
            } else if (tipoRecord.equalsIgnoreCase(RECORD_U)) {

                vecSpecifiche = specifiche.getModel("/zallavo/IDTE/studi2015/risorse/telem/parametri/parametri.txt", String.valueOf(tipoReddito));
                AlfaNumericModel gm_codStudio = new AlfaNumericModel("CodiceStudio", "Codice Studio", 5);
                try {
                    gm_codStudio.setValue("PARAM");
                    campi.put("CodiceStudio", gm_codStudio);
                } catch (Exception e) {
                }
            }

        } catch (Exception e) {
            if (tipoRecord.equalsIgnoreCase(RECORD_S)) {
                throw (new IllegalArgumentException("/zallavo/IDTE/studi2015/risorse/telem/dati_gerico/testa.txt"));
            }
            if (tipoRecord.equalsIgnoreCase(RECORD_U)) {
                throw (new IllegalArgumentException(fileName));
            }
        }

        // The frame layout is taken from ModelloSet after the field file has been read.
        quadroMultiplo = specifiche.getVectorMultipli();


        for (int i = 0; i < vecSpecifiche.size(); i++) {
            strSpecifiche = (String[]) vecSpecifiche.elementAt(i);
            costruisciCampo(strSpecifiche);
        }

        // the multiple-frame codes follow the frame-count field
        int indexQM = chiaviCampiNonPosizionali.indexOf(codiceNumeroQM);
        for (int i = 0; i < quadroMultiplo.size(); i++) {
            chiaviCampiNonPosizionali.insertElementAt(getCampoMultiplo(i, CODICE_CAMPI), ++indexQM);
        }
        isQuestionario = false;
        strSpecifiche = new String[3];
        vecSpecifiche = specifiche.getControlli();

        if (!this.isQuestionario()) {
            for (int i = 0; i < vecSpecifiche.size(); i++) {
                strSpecifiche = (String[]) vecSpecifiche.elementAt(i);

                // Specifications starting with "W" are skipped, except those starting with "WCV".
                if (strSpecifiche[0].toString().startsWith("WCV") || strSpecifiche[0].charAt(0) != 'W') {
                    costruisciControllo(strSpecifiche);
                }
            }
            // The specifications of the other frames are derived only when frame controls exist.
            if (!specificheControlliQM.isEmpty()) {
                aggiornaSpecificheControlliQM();
            }
        } else {
            specificheControlliQM.removeAllElements();
        }
    }

    private void aggiungoWarningModificaCampoDichiaratoRispettoAlRicalcolato() {
        String[] strSpecifiche = new String[2];
        strSpecifiche[0] = "WRICALC";
        strSpecifiche[1] = "";
        costruisciControllo(strSpecifiche);
    }

    private void aggiungiWarningApplicaRiduzioni() {
        String[] strSpecifiche = new String[2];
        strSpecifiche[0] = "WRID";
        strSpecifiche[1] = "Personale";
        costruisciControllo(strSpecifiche);
    }

    /**
     * True when every built model of the frame holds its default; a frame whose models are not
     * built counts as absent.
     */
    public boolean isQuadroMultiploAssente(int indice) {

        Vector models = getQuadroMultiplo(indice, MODEL_CAMPI);

        for (int i = 0; i < models.size(); i++) {
            GericoModel gm = (GericoModel) models.elementAt(i);
            if (gm != null) {
                if (!gm.isValorePredefinito()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Fills values first, then rebuilds the key from the header, sets the shared euro flag and
     * builds controls for frames after the first, which needs the count the data has just set.
     */
    public boolean leggi(Hashtable hash) {
        boolean esitoLettura = leggiDatiPosizione(hash);

        completaChiave();
        gestisciEuro();
        setControlliQM();
        return esitoLettura;
    }

    /**
     * Reads the frame count before anything else so that the models of extra frames exist when
     * their values arrive. A count above the maximum adds anomaly 800 and fails, while a
     * non-numeric count fails with no anomaly.
     */
    private boolean leggiDatiPosizione(Hashtable hash) {

        String value = (String) hash.get(codiceNumeroQM);

        if (value != null) {
            try {
                int n = Integer.parseInt(value);
                // quadroMultiplo.size() / getNumeroCampiMultiplo() is the frame maximum, e.g. 40 /
                // 4 = 10.
                if (n > (quadroMultiplo.size() / getNumeroCampiMultiplo())) {
                    Anomalia anomalia = new Anomalia(chiave, tipoRecord, "scarto_confermabile", "800");
                    messaggioErrore.addElement(anomalia);
                    return false;
                }

                creaModelQM(n);

            } catch (NumberFormatException ex) {
                return false;
            }
        }
        String chiaveCampo = null;
        String valoreCampo = null;
        Enumeration chiavi = hash.keys();
        vettoreSNM = new Vector();
        boolean esito = true;
        // Every entry is tried even after a failure; an unknown code or a rejected value only
        // turns the result false.
        while (chiavi.hasMoreElements()) {
            chiaveCampo = (String) chiavi.nextElement();

            valoreCampo = (String) hash.get(chiaveCampo);
            if (!setValoreCampo(chiaveCampo, valoreCampo)) {
                esito = false;
            }
        }

        // signed amounts: the companion "..02" field holds the sign flag
        for (int i = 0; i < vettoreSNM.size(); i++) {
            String SNMCodice = ((ValutaNumericModelConSegno) vettoreSNM.elementAt(i)).getCode();
            String SNMValore = ((ValutaNumericModelConSegno) vettoreSNM.elementAt(i)).getValue();
            // The sign field shares the first four characters and ends in "02": X00301 pairs with
            // X00302, and a value of 150 with sign "1" becomes -150.
            String SNMSegno = SNMCodice.substring(0, 4) + "02";

            if (((GericoModel) campi.get(SNMSegno)).getValue().equals("1")) {
                long SNMValore1 = (new Long(SNMValore)) * -1l;
                GericoModel gm = (GericoModel) campi.get(SNMCodice);
                try {
                    gm.setValue(new Long(SNMValore1).toString());
                } catch (Exception e) {
                    // A rejected negated value stops the method with false, skipping the remaining
                    // signed fields.
                    return false;
                }
                campi.remove(SNMCodice);
                campi.put(SNMCodice, gm);
            }
        }
        return esito;
    }

    /**
     * Reads a supply. Element 0 is parsed as the positional record, then every record is cut into
     * code/value pairs by its type, signs are applied and controls are built for frames after the
     * first; a new anomaly list is started.
     */
    public boolean leggiRecords(Vector records) {

        String recT = new String();
        boolean esito = true;
        messaggioErrore = new Vector();
        vettoreSNM = new Vector();

        String recS = (String) records.elementAt(0);

        if (tipoRecord.equalsIgnoreCase(RECORD_S)) {
            Hashtable componentiErrati = new Hashtable();
            // For S records the whole first record is positional.
            componentiErrati = sezionaRecordPosizionale(recS, chiaviCampiPosizionali);
            impresa = 1;
            autonomo = 2;
            controlliCoerenza(componentiErrati);
        } else if (tipoRecord.equalsIgnoreCase(RECORD_U)) {
            Hashtable componentiErrati = new Hashtable();
            // For U records the first 657 characters plus characters 1881 to 1897 form the
            // positional text.
            componentiErrati = sezionaRecordPosizionale(recS.substring(0, LUNGHEZZA_TESTA_PARAMETRI) + recS.substring(1881, 1898), chiaviCampiPosizionali);
            impresa = 2;
            autonomo = 1;
            controlliCoerenza(componentiErrati);
        }

        for (int i = 0; i < records.size(); i++) {

            recT = (String) records.elementAt(i);

            // Only T and U records are cut into pairs, so an S record at index 0 is skipped here.
            tipoRecord = recT.substring(0, 1);
            if (tipoRecord.equalsIgnoreCase("T")) {
                sezionaRecordT(recT, LUNGHEZZA_TESTA);
            } else if (tipoRecord.equalsIgnoreCase(RECORD_U)) {
                sezionaRecordT(recT, LUNGHEZZA_TESTA_PARAMETRI);
            }

        }

        for (int i = 0; i < vettoreSNM.size(); i++) {
            String SNMCodice = ((ValutaNumericModelConSegno) vettoreSNM.elementAt(i)).getCode();
            String SNMValore = ((ValutaNumericModelConSegno) vettoreSNM.elementAt(i)).getValue();
            String SNMSegno = SNMCodice.substring(0, 4) + "02";
            if (((GericoModel) campi.get(SNMSegno)).getValue().equals("1")) {
                long SNMValore1 = (new Long(SNMValore)) * -1l;
                GericoModel gm = (GericoModel) campi.get(SNMCodice);
                try {
                    gm.setValue(new Long(SNMValore1).toString());
                } catch (Exception e) {
                    return false;
                }
                campi.remove(SNMCodice);
                campi.put(SNMCodice, gm);

            }
        }

        int numeroQm = getNumeroQuadriMultipli();
        for (int i = 1; i < numeroQm; i++) {
            costruisciControlloQM(i);
        }

        // When reading left anomalies and the last record type is not U, returns true without
        // running the document controls; otherwise it runs them and returns false whatever their
        // outcome.
        if (!messaggioErrore.isEmpty() && !tipoRecord.equalsIgnoreCase(RECORD_U)) {
            return esito;
        }
        esito = false;
        eseguiControlliDocumento();

        return esito;
    }

    public void rimuoviControlliMultiplo() {
    }

    /**
     * Removes the models of one frame from campi; the key lists keep their codes.
     */
    private void rimuoviModelQuadroMultiplo(int indice) {
        Vector codici = getQuadroMultiplo(indice, CODICE_CAMPI);
        for (int i = 0; i < codici.size(); i++) {
            campi.remove(codici.elementAt(i));
        }
    }

    /**
     * With a single frame, its fields are reset to defaults and the count drops to 0. With more
     * frames, the last frame's controls are dropped, the values of frames after indice move back
     * one, and the models of the last frame are removed: removing index 1 of 4 copies frame 2 into
     * 1 and frame 3 into 2, drops frame 3's models and leaves count 3.
     */
    public void rimuoviQuadroMultiplo(int indice) {
        int numeroQuadriMultipli = getNumeroQuadriMultipli();
        if (numeroQuadriMultipli == 1) {
            Vector models = getQuadroMultiplo(0, MODEL_CAMPI);
            for (int i = 0; i < models.size(); i++) {
                ((GericoModel) models.elementAt(i)).setValorePredefinito();
            }
        } else {
            if (getControlliQM().size() > 0) {
                getControlliQM().removeElementAt(getControlliQM().size() - 1);
            }

            // shift the following frames back by one, then drop the last one
            for (int i = indice; i < numeroQuadriMultipli - 1; i++) {

                Vector valori = getQuadroMultiplo(i + 1, VALORE_CAMPI);
                Vector models = getQuadroMultiplo(i, MODEL_CAMPI);

                for (int j = 0; j < valori.size(); j++) {
                    GericoModel gm = null;
                    try {
                        gm = (GericoModel) models.elementAt(j);
                        // A rejected value is ignored, and the field keeps its old value.
                        gm.setValue((String) valori.elementAt(j));

                    } catch (ControlloFormaleException e) {
                    }
                }
            }
            rimuoviModelQuadroMultiplo(numeroQuadriMultipli - 1);
        }
        numeroQuadriMultipli--;
        setNumeroQuadriMultipli(numeroQuadriMultipli);
    }

    /**
     * Builds controls for frames 1 to count - 1 in order, matching their positions in controlliQM.
     */
    private void setControlliQM() {
        int numQ = getNumeroQuadriMultipli();
        for (int i = 1; i < numQ; i++) {
            costruisciControlloQM(i);
        }
    }

    /**
     * A value the field rejects is ignored, and the count stays as it was.
     */
    public void setNumeroQuadriMultipli(int numero) {
        try {
            getCampo(codiceNumeroQM).setValue(String.valueOf(numero));
        } catch (ControlloFormaleException e) {
        }
    }

    /**
     * Used for table reads. A code starting with "AM" with a blank value counts as set without
     * touching the model. Signed currency models are noted before setting so that their sign is
     * applied afterwards. Returns false for an unknown code or a rejected value.
     */
    private boolean setValoreCampo(String chiave, String valore) {
        if (chiave.startsWith("AM") && (valore.trim()).equals("")) {
            return true;
        }
        GericoModel gm = (GericoModel) campi.get(chiave);
        if (gm != null) {
            try {
                if (gm instanceof ValutaNumericModelConSegno) {
                    vettoreSNM.addElement(gm);
                }
                gm.setValue(valore);
            } catch (ControlloFormaleException cfe) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Supply-reading variant that reports to messaggioErrore.
     */
    private void setValoreCampoFornitura(String codice, String valore) {
        setValoreCampoFornitura(codice, valore, messaggioErrore, "Il campo " + codice + " e' inesistente" + RETURN);

    }

    /**
     * Sets one value read from a record, skipping write-only models. A model no longer at its
     * default gets reject anomaly 808 instead of a new value, so a code met twice keeps the first
     * value. The frame-count code opens frame mode and builds or removes the frame models; any
     * other code is set trimmed. Unknown codes get anomaly 809, and codes longer than six
     * characters are reported by their last six.
     */
    private void setValoreCampoFornitura(String codice, String valore, Vector messaggio, String msg) {
        GericoModel gm = (GericoModel) campi.get(codice);
        if (gm != null) {
            if (gm instanceof ValutaNumericModelConSegno) {
                vettoreSNM.addElement(gm);
            }
            if (!gm.isOnlyWrite()) {
                try {
                    if (!gm.isValorePredefinito()) {

                        if (gm.getCode().length() == 6) {
                            Anomalia anomalia = new Anomalia(chiave, tipoRecord, SCARTO, "808", gm.getCode());
                            messaggioErrore.addElement(anomalia);
                        } else {
                            Anomalia anomalia = new Anomalia(chiave, tipoRecord, SCARTO, "808",
                                    gm.getCode().substring(gm.getCode().length() - 6, gm.getCode().length()));
                            messaggioErrore.addElement(anomalia);
                        }
                    } else if (codice.equals(codiceNumeroQM)) {
                        messaggioErroreQM = new Vector();
                        codiciErratiQM = new Hashtable();
                        try {
                            gm.setValore(valore.trim());
                            // A count of 0 removes the frame-0 models; otherwise creaModelQM
                            // builds frames up to the count.
                            if (Integer.parseInt(valore.trim()) == 0) {
                                rimuoviModelQuadroMultiplo(0);
                            } else {
                                creaModelQM((Integer.parseInt(valore.trim())));
                            }
                        } catch (ControlloFormaleException cfe) {
                            rimuoviModelQuadroMultiplo(0);
                            Anomalia anomalia = new Anomalia(chiave, tipoRecord, gm);
                            messaggioErrore.addElement(anomalia);
                        }
                    } else {
                        gm.setValore(valore.trim());
                    }
                } catch (ControlloFormaleException ex) {
                    // In frame mode a rejected code is remembered in codiciErratiQM, so
                    // sezionaRecordT can tell an empty frame from one whose input was rejected.
                    if (messaggioErroreQM != null) {
                        codiciErratiQM.put(codice, "");
                    }
                    Anomalia anomalia = new Anomalia(chiave, tipoRecord, gm);
                    if (codice.length() > 6) {
                    }
                    messaggioErrore.addElement(anomalia);
                }
            }
        } else {

            if (codice.length() == 6) {
                Anomalia anomalia = new Anomalia(chiave, tipoRecord, SCARTO, "809", codice);
                messaggioErrore.addElement(anomalia);
            } else {
                Anomalia anomalia = new Anomalia(chiave, tipoRecord, SCARTO, "809", codice.substring(codice.length() - 6, codice.length()));
                messaggioErrore.addElement(anomalia);
            }
        }
    }

    /**
     * Parses a positional record starting at offset 1, after the type character. Header fields are
     * cut by model length and set with setValue, then positional fields except H00101 follow,
     * trimmed and set with setValore. Rejected values add an anomaly, and rejected positional
     * fields are also returned by code.
     */
    private Hashtable sezionaRecordPosizionale(String recordS, Vector campiPosizionali) {
        String codice = new String();
        String risSub = new String();
        GericoModel gm = null;
        int inizio = 1;
        int lunghezza = 0;
        Hashtable componentiErrati = new Hashtable();

        for (int i = 0; i < vecTesta.size(); i++) {

            codice = (String) vecTesta.elementAt(i);
            gm = (GericoModel) campi.get(codice);

            lunghezza = gm.length();

            // A record shorter than the summed field lengths makes substring throw.
            risSub = recordS.substring(inizio, inizio + lunghezza);
            inizio += lunghezza;
            if (!gm.isOnlyWrite()) {
                try {
                    gm.setValue(risSub);
                } catch (ControlloFormaleException ex) {
                    Anomalia anomalia = new Anomalia(chiave, tipoRecord, gm);
                    messaggioErrore.addElement(anomalia);
                }
            }
        }


        for (int i = 0; i < campiPosizionali.size(); i++) {
            codice = (String) campiPosizionali.elementAt(i);

            if (codice.equalsIgnoreCase("H00101")) {
                continue;
            } else {
                gm = (GericoModel) campi.get(codice);

                lunghezza = gm.length();

                risSub = recordS.substring(inizio, inizio + lunghezza);

                inizio += lunghezza;
                if (!gm.isOnlyWrite()) {
                    try {

                        gm.setValore(risSub.trim());

                    } catch (ControlloFormaleException ex) {
                        componentiErrati.put(gm.getCode(), gm);
                        Anomalia anomalia = new Anomalia(chiave, tipoRecord, gm);
                        messaggioErrore.addElement(anomalia);
                    }
                }
            }
        }

        // For non-U records the shared euro flag is refreshed only when the Euro field parsed.
        if (!recordS.substring(0, 1).equalsIgnoreCase(RECORD_U)) {
            if (!componentiErrati.containsKey("Euro")) {
                gestisciEuro();
            }
        }

        return componentiErrati;
    }

    /**
     * Reads the 6-character code / 11-character value pairs of a tabular record,
     * stopping at the first blank code.
     */
    private void sezionaRecordT(String record, int inizio) {
        String codice = new String();
        String valore = new String();

        // With start 101 and a 1898-character record, reading stops after 105 pairs, because
        // offset 1886 is past 1898 - 15 = 1883.
        while ((((record.length() - CODA_RECORD) > inizio))) {
            codice = record.substring(inizio, inizio + 6);
            inizio += 6;

            valore = record.substring(inizio, inizio + 11);
            inizio += 11;
            if (messaggioErroreQM != null) {
                // In frame mode each code is classified as belonging to an active frame, to a
                // frame beyond the count, or to no frame.
                boolean[] flag = controllaValiditaCodice(codice);
                // A code of an active frame is set normally and frame mode continues.
                if (flag[0]) {
                    setValoreCampoFornitura(codice, valore, messaggioErroreQM, "");
                } else if (!flag[0] && flag[1]) {
                    // A code of a frame beyond the declared count raises anomaly 800; the value is
                    // still offered, which reports 809 when that frame has no models, and frame
                    // mode ends.
                    Anomalia anomalia = new Anomalia(chiave, tipoRecord, "scarto_confermabile", "800");
                    messaggioErrore.addElement(anomalia);
                    setValoreCampoFornitura(codice, valore);
                    messaggioErroreQM = null;
                } else {
                    // The first code outside the frames ends the frame section, so the declared
                    // frames are checked for emptiness.
                    if (getIndiceAssenzaQM() != -1) {
                        boolean trovatoErrato = false;
                        boolean[] quadriAssenti = getQuadriMultipliAssenti();
                        for (int i = 0; i < quadriAssenti.length; i++) {

                            // An empty frame with no rejected code raises anomaly 800 and ends the
                            // check; if every empty frame had a rejected code, the staged messages
                            // are moved to messaggioErrore instead.
                            if (quadriAssenti[i]) {
                                trovatoErrato = false;
                                Vector codici = getQuadroMultiplo(i, CODICE_CAMPI);

                                for (int j = 0; j < codici.size(); j++) {
                                    if (codiciErratiQM.get(codici.elementAt(j)) != null) {
                                        trovatoErrato = true;
                                        break;
                                    }
                                }
                                if (!trovatoErrato) {
                                    messaggioErroreQM = null;
                                    Anomalia anomalia = new Anomalia(chiave, tipoRecord, "scarto_confermabile", "800");
                                    messaggioErrore.addElement(anomalia);
                                    break;
                                }
                            }
                        }
                        if (trovatoErrato) {
                            for (int i = 0; i < messaggioErroreQM.size(); i++) {
                                messaggioErrore.addElement(messaggioErroreQM.elementAt(i));
                            }
                            messaggioErroreQM = null;
                        }

                    } else {
                        for (int i = 0; i < messaggioErroreQM.size(); i++) {
                            messaggioErrore.addElement(messaggioErroreQM.elementAt(i));
                        }
                        messaggioErroreQM = null;
                    }
                    // After frame mode the code itself is processed normally, and a blank code
                    // ends the record.
                    if (codice.trim().length() != 0) {
                        setValoreCampoFornitura(codice, valore);
                    } else {
                        break;
                    }
                }
            } else {
                // Outside frame mode a blank code ends the record.
                if (codice.trim().length() != 0) {

                    messaggioErroreQM = null;
                    setValoreCampoFornitura(codice, valore);
                } else {
                    break;
                }
            }
        }
    }

    /**
     * "true" or "1" in any case; anything else is false.
     */
    private boolean toBoolean(String value) {
        return (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("1"));
    }

    /**
     * Writes the key into the header fields and refreshes the shared euro flag. Toggles are
     * written with setValore as "1" or "0", and TipRedd is set only when that field exists. The
     * first rejected value stops the rest and is printed.
     */
    private void valorizzaBean(ChiaveStudio chiave) {
        String codiceAttivita = chiave.getCodiceAttivita();
        GericoModel gm = null;
        try {
            gm = (GericoModel) campi.get("CodiceFiscale");
            gm.setValue(chiave.getCodiceFiscale());

            gm = (GericoModel) campi.get("CodiceAttivita");
            gm.setValue(codiceAttivita);

            gm = (GericoModel) campi.get("Progressivo");
            gm.setValue(String.valueOf(chiave.getProgressivo()));

            gm = (GericoModel) campi.get("ModelloDichiarazione");
            gm.setValue(chiave.getModelloDic());

            gm = (GericoModel) campi.get("Anno");
            gm.setValue(String.valueOf(chiave.getAnno()));

            gm = (GericoModel) campi.get("Euro");
            String euro = chiave.getEuro() ? "1" : "0";
            ((ToggleButtonModel) gm).setValore(euro);

            gm = (GericoModel) campi.get("Omocodice");
            String omocodice = chiave.getEuro() ? "1" : "0";
            ((ToggleButtonModel) gm).setValore(omocodice);

            gm = (GericoModel) campi.get("TipRedd");
            if (gm != null) {
                gm.setValue(String.valueOf(chiave.getTipoReddito()));
            }
            gestisciEuro();
        } catch (ControlloFormaleException e) {
            e.printStackTrace();
        }
    }

    public String getTipoRecord() {
        return tipoRecord;
    }

    public String getCodiceNumeroQM() {
        return codiceNumeroQM;
    }

    public Hashtable getHashCampiMotore() {
        return hashCampiMotore;
    }

    /**
     * Hashtable.clone copies the table but not the models it holds.
     */
    private Hashtable duplicaHashtable(Hashtable hashSorgente) {
        Hashtable hashDuplicato = (Hashtable) hashSorgente.clone();
        return hashDuplicato;
    }

    /**
     * Runs coherence checks after the positional record, each skipped when a field it needs failed
     * to parse: the tax code against the declaration model, the model against the income type
     * (anomaly 806) and, for S records, the model against the study (anomaly 807).
     */
    private void controlliCoerenza(Hashtable componentiErrati) {
        if (!componentiErrati.containsKey("ModelloDichiarazione")) {
            int modelloDichiarazione = (int) ((NumericModel) getCampo("ModelloDichiarazione")).getNumericValue();

            if (!componentiErrati.containsKey("CodiceFiscale")) {
                CodFiscModel cfm = (CodFiscModel) getCampo("CodiceFiscale");
                try {
                    cfm.setModelloDichiarazione(modelloDichiarazione);
                } catch (NonCoerenzaException nce) {
                    Anomalia anomalia = new Anomalia(chiave, tipoRecord, cfm);
                    messaggioErrore.addElement(anomalia);
                }
            }
            if (!componentiErrati.containsKey("TipRedd")) {
                if (!coerenzaModDichTipoReddito(modelloDichiarazione)) {
                    Anomalia anomalia = new Anomalia(chiave, tipoRecord, "scarto_confermabile", "806");
                    messaggioErrore.addElement(anomalia);
                }
            }
        }

        if (!componentiErrati.containsKey("ModelloDichiarazione")) {
            if (tipoRecord.equalsIgnoreCase(RECORD_S)) {
                if (!coerenzaModDichCodiceStudio()) {
                    Anomalia anomalia = new Anomalia(chiave, tipoRecord, "scarto_confermabile", "807");
                    messaggioErrore.addElement(anomalia);
                }
            }
        }
    }


    /**
     * A non-numeric ModelloDichiarazione makes parseInt throw.
     */
    public int getModelloDichiarazione() {
        return Integer.parseInt(getCampo("ModelloDichiarazione").getValue());
    }

    public boolean isQuestionario() {
        return isQuestionario;
    }
}
