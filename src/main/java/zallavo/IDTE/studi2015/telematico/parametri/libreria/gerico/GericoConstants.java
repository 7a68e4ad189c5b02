/*
 * Holds application-wide constants as fields of a single interface. These include study-code lists
 * grouped by year and by kind, record and area markers, and six-character calculation codes built
 * from a shared "K" prefix, with suffix letters and their labels. Further groups are file and
 * help-page names built by concatenation, one-character separator tokens, and string keys for
 * declaration and accounting variables. Every field is implicitly public static final, even where
 * final is not written. Most values are compile-time constants that the compiler copies into the
 * classes reading them, so editing one requires recompiling those classes. The arrays, the three
 * maps, LINE_SEPARATOR, PATH_INIZIALE and the names built on PATH_INIZIALE are instead created
 * when the interface is first initialized, and the maps come from UtilityGerico at that moment.
 */
package zallavo.IDTE.studi2015.telematico.parametri.libreria.gerico;

import java.io.File;
import java.util.Map;

/**
 * Costanti a livello applicazione.
 */
public interface GericoConstants {


    /**
     * Ten labels in a fixed order: three quadro variants each for persone fisiche and societa' di
     * persone, one entry for societa' di capitali, then three for enti non commerciali. The array
     * reference is final but its elements are not, so a write to any slot changes the list for
     * every reader, and an index into it selects by this order.
     */
    public static final String[] MODELLI_DICHIARAZIONE = new String[]{
            "UNICO - Persone fisiche - Quadro RE",
            "UNICO - Persone fisiche - Quadro RF",
            "UNICO - Persone fisiche - Quadro RG",
            "UNICO - Societa' di persone - Quadro RE",
            "UNICO - Societa' di persone - Quadro RF",
            "UNICO - Societa' di persone - Quadro RG",
            "UNICO - Societa' di capitali",
            "UNICO - Enti non commerciali - Quadro RE",
            "UNICO - Enti non commerciali - Quadro RF",
            "UNICO - Enti non commerciali - Quadro RG"
    };

    /**
     * A bare file name with no folder prefix, unlike the names built later from GERICO_DATI or
     * PATH_INIZIALE.
     */
    public final static String ELENCO_VARIABILI = "elencovariabili.xml";

    /**
     * Codes here are in lower case, with one entry ending in an upper-case letter, while the year
     * lists below use upper case throughout. A case-sensitive comparison such as String.equals
     * therefore finds a given code in only one of the two styles.
     */
    public static final String[] CODICI_STUDIO_DOPPIO_CONTABILE = new String[]{"tg41u", "tg91u", "tg93u", "tg94u",
            "tg99u", "tk26u", "tk28u", "tk30u", "ug53u", "ug73B", "ug74u", "ug82u", "ug87u", "uk08u", "uk16u",
            "uk19u", "uk23u", "vk21u"};

    /**
     * Same lower-case style as the list above. All seven codes of CODICI_STUDIO_NO_NORMALITA
     * appear here in lower-case form, for example "tk29u" here and "TK29U" there.
     */
    public static final String[] CODICI_STUDIO_LAVORO_AUTONOMO = new String[]{"tk27u", "tk29u", "uk01u", "uk02u", "uk06u", "uk10u",
            "uk17u", "uk20u", "uk22u", "uk24u", "uk25u", "uk56u", "vk03u", "vk04u", "vk05u", "vk18u"};

    /**
     * The year lists hold five-character upper-case codes, mostly ending in "U". Lettered variants
     * such as "UD07A" and "UD07B" are separate entries, so each variant must be listed on its own
     * to be found. CODICI_STUDIO_PROF_PREST is drawn wholly from this list.
     */
    public static final String[] CODICI_STUDIO_2008 = new String[]{"TD39U", "TD40U", "TD41U", "TD42U", "TD43U", "TD44U",
            "TD45U", "TD46U", "TD49U", "TG41U", "TG90U", "TG91U", "TG92U", "TG93U", "TG94U", "TG95U", "TK26U",
            "TK27U", "TK28U", "TM41U", "TM80U", "TM82U", "TM83U", "TM84U", "TM85U", "TM86U", "UD01U", "UD02U",
            "UD06U", "UD07A", "UD07B", "UD08U", "UD10B", "UD12U", "UD13U", "UD14U", "UD18U", "UD34U", "UG39U",
            "UG44U", "UG61A", "UG61B", "UG61C", "UG61D", "UG61E", "UG61F", "UG61G", "UG61H", "UG66U", "UG67U",
            "UG74U", "UK02U", "UK06U", "UK17U", "UM01U", "UM02U", "UM03A", "UM03B", "UM03C", "UM03D", "UM04U",
            "UM05U", "UM07U", "UM15A", "UM27A", "UM27B", "UM28U", "UM40A"};

    /**
     * Same upper-case format. TK29U here is also in CODICI_STUDIO_NO_NORMALITA and, in lower case,
     * in CODICI_STUDIO_LAVORO_AUTONOMO.
     */
    public static final String[] CODICI_STUDIO_2009 = new String[]{"TG57U", "TG96U", "TK29U", "TM47U", "TM81U", "UD03U", "UD04A",
            "UD04B", "UD09A", "UD09B", "UD16U", "UD19U", "UD20U", "UD21U", "UD24U", "UD26U", "UD27U", "UD28U",
            "UD32U", "UD33U", "UD35U", "UD38U", "UD47U", "UG31U", "UG33U", "UG34U", "UG36U", "UG37U", "UG50U",
            "UG51U", "UG55U", "UG58U", "UG60U", "UG68U", "UG70U", "UG72A", "UG72B", "UG75U", "UK01U", "UK08U",
            "UK16U", "UK20U", "UK56U", "UM06A", "UM06B", "UM08U", "UM09A", "UM09B", "UM10U", "UM15B", "UM16U",
            "UM18A", "UM18B", "UM19U", "UM20U", "UM21A", "UM21B", "UM21C", "UM21D", "UM21E", "UM22A", "UM22B",
            "UM22C", "UM25A", "UM25B", "UM29U", "UM30U", "UM32U", "UM35U"};

    /**
     * Contains all three codes of CODICI_STUDIO_FATTORE_CORRETTIVO_2010, and every code of
     * CODICI_STUDIO_NO_NORMALITA except TK29U, which sits in the previous year list.
     */
    public static final String[] CODICI_STUDIO_2010 = new String[]{"TG98U", "TG99U", "TK30U", "TM87U", "TM88U", "UD05U", "UD11U",
            "UD15U", "UD17U", "UD22U", "UD23U", "UD25U", "UD29U", "UD30U", "UD31U", "UD36U", "UD37U", "UG38U",
            "UG40U", "UG42U", "UG46U", "UG48U", "UG52U", "UG53U", "UG54U", "UG69U", "UG73A", "UG73B", "UG76U",
            "UG77U", "UG78U", "UG79U", "UG81U", "UG82U", "UG83U", "UG85U", "UG87U", "UG88U", "UG89U", "UK10U",
            "UK19U", "UK22U", "UK23U", "UK24U", "UK25U", "UM11U", "UM12U", "UM13U", "UM17U", "UM23U", "UM24U",
            "UM31U", "UM33U", "UM34U", "UM36U", "UM37U", "UM39U", "UM40B", "UM42U", "UM43U", "UM44U", "UM45U",
            "UM46U", "UM48U", "VK03U", "VK04U", "VK05U", "VK18U", "VK21U"};

    /**
     * Every code here is also in CODICI_STUDIO_2008 in the same upper case, and in
     * CODICI_STUDIO_LAVORO_AUTONOMO in lower case. String.equals matches the first of those lists
     * but not the second.
     */
    public static final String[] CODICI_STUDIO_PROF_PREST = new String[]{"UK02U", "UK06U", "UK17U"};

    /**
     * All three codes also appear in CODICI_STUDIO_2010.
     */
    public static final String[] CODICI_STUDIO_FATTORE_CORRETTIVO_2010 = new String[]{"UK23U", "UG40U", "UG69U"};

    /**
     * Seven upper-case codes, all also present in lower case in CODICI_STUDIO_LAVORO_AUTONOMO. Six
     * come from CODICI_STUDIO_2010 and TK29U from CODICI_STUDIO_2009.
     */
    public static final String[] CODICI_STUDIO_NO_NORMALITA = new String[]{"TK29U", "UK24U", "UK25U", "VK03U", "VK04U", "VK05U", "VK18U"};

    /**
     * A one-element array, read the same way as the other code lists. UK23U is also in
     * CODICI_STUDIO_FATTORE_CORRETTIVO_2010 and, as "uk23u", in CODICI_STUDIO_DOPPIO_CONTABILE.
     */
    public static final String[] CODICI_STUDIO_NORMALITA_SOLO_IMPRESA = new String[]{"UK23U"};

    /**
     * ANNO_MIN and ANNO_MAX differ by one, so the span covers two consecutive values when both
     * ends are included.
     */
    public static final int ANNO_MIN = 2009;
    public static final int ANNO_MAX = 2010;

    // Variabili
    public static final String RECORD_POSIZIONALE = "S";
    /**
     * Record, area and quadro markers are short Strings, so comparisons need equals. String
     * literals are interned, so == may succeed between two constants yet fail for the same text
     * read from a file.
     */
    public static final String RECORD_NON_POSIZIONALE = "T";
    public static final String RECORD_U = "U";
    public static final String AREA_FISSA = "F";
    public static final String AREA_MULTIPLA = "M";
    /**
     * NUMERO_QUADRI is two characters, while the other markers in this group are one character
     * each.
     */
    public static final String NUMERO_QUADRI = "NQ";
    public static final String QUADRO_MULTIPLO = "B";
    /**
     * FLAG_ZERO and FLAG_UNO hold the same text as FLAG_INDICATORE_NON_MODIFICATO and
     * FLAG_INDICATORE_NON_APPLICATO, so equals cannot tell these constants apart by value.
     */
    public static final String FLAG_ZERO = "0";
    public static final String FLAG_UNO = "1";

    /**
     * Base text for the increment codes below, which are built by concatenation. Every piece is a
     * constant, so the results are compile-time constants too, for example
     * CODICE_INCREMENTO_CUM_KWH is "MaggiorKWH".
     */
    public static final String CODICE_INCREMENTO_COD_CAMPO = "Maggior";
    public static final String CODICE_INCREMENTO_CUM_KWH = CODICE_INCREMENTO_COD_CAMPO + "KWH";
    public static final String CODICE_INCREMENTO_TEMPO = CODICE_INCREMENTO_COD_CAMPO + "Tempo";
    /**
     * Each _RIC code appends "Ricalc" to its base, so CODICE_INCREMENTO_TEMPO_RIC is "Maggior" +
     * "Tempo" + "Ricalc" = "MaggiorTempoRicalc". Editing a base renames both the plain and the
     * Ricalc code.
     */
    public static final String CODICE_INCREMENTO_TEMPO_RIC = CODICE_INCREMENTO_TEMPO + "Ricalc";
    public static final String CODICE_INCREMENTO_TOT_GG = CODICE_INCREMENTO_COD_CAMPO + "Giornate";
    public static final String CODICE_INCREMENTO_TOT_GG_RIC = CODICE_INCREMENTO_TOT_GG + "Ricalc";
    /**
     * "MaggiorGiornateLavorateAnno" begins with the text of CODICE_INCREMENTO_TOT_GG
     * ("MaggiorGiornate"). A startsWith test for that code therefore also matches this one, its
     * Ricalc form and "MaggiorGiornateRicalc".
     */
    public static final String CODICE_INCREMENTO_QCD_DAYS_N = CODICE_INCREMENTO_COD_CAMPO + "GiornateLavorateAnno";
    public static final String CODICE_INCREMENTO_QCD_DAYS_N_RIC = CODICE_INCREMENTO_QCD_DAYS_N + "Ricalc";
    public static final String CODICE_INCREMENTO_VBS = CODICE_INCREMENTO_COD_CAMPO + "VBS";
    public static final String CODICE_INCREMENTO_VBS_RIC = CODICE_INCREMENTO_VBS + "Ricalc";

    /**
     * Plain codes written out in full, outside the "Maggior" family.
     */
    public static final String CODICE_NEW_CARB = "NEW_CARB";
    public static final String CODICE_MAGG_KM = "MAGG_KM";

    /**
     * Six characters each, the same as LUNGHEZZA_CODICE_CAMPO, and differing only in the last
     * digit.
     */
    public static final String CODICE_RIDUZIONE_1 = "X99901";
    public static final String CODICE_RIDUZIONE_2 = "X99902";

    // Probabilita', coerenza e territorialita'
    public static final String PREFISSO_AREA_CALCOLO = "K";

    /**
     * Each CODE_ and CODICE_ value in this group is PREFISSO_AREA_CALCOLO plus five more
     * characters, six in total like LUNGHEZZA_CODICE_CAMPO; for example, CODE_CALCOLABILE is "K" +
     * "FCALC" = "KFCALC". Editing the prefix renames all of them at once.
     */
    public static final String CODE_CALCOLABILE = PREFISSO_AREA_CALCOLO + "FCALC";
    public static final String CODE_NON_CONGRUITA = PREFISSO_AREA_CALCOLO + "FCONG";
    public static final String CODE_FLAG_CONGRUO_DOPO_CRISI = PREFISSO_AREA_CALCOLO + "FCOCR";
    public static final String CODE_CONGIUNTURALE = PREFISSO_AREA_CALCOLO + "FCORR";
    /**
     * Estimated and minimum values come in pairs ending "RIST" and "RIMI", with the letter after
     * "K" giving the variant. Here that letter is G, S or N, and R or A below; for example,
     * "KGRIST" pairs with "KGRIMI".
     */
    public static final String CODE_RICAVO_STIMATO_CONG = PREFISSO_AREA_CALCOLO + "GRIST"; // Ricavo congiunturale
    public static final String CODE_RICAVO_MINIMO_CONG = PREFISSO_AREA_CALCOLO + "GRIMI"; // Ricavo minimo congiunturale
    public static final String CODE_RICAVO_STIMATO_SIMULATO = PREFISSO_AREA_CALCOLO + "SRIST"; // Ricavo simulato calcolato
    public static final String CODE_RICAVO_MINIMO_SIMULATO = PREFISSO_AREA_CALCOLO + "SRIMI"; // Ricavo simulato minimo
    public static final String CODE_RICAVO_STIMATO_NORMALITA = PREFISSO_AREA_CALCOLO + "NRIST"; // Ricavo normalita'
    public static final String CODE_RICAVO_MINIMO_NORMALITA = PREFISSO_AREA_CALCOLO + "NRIMI"; // Ricavo minimo normalita'

    /**
     * "KRRIST" and "KRRIMI" start with the same two characters as PREFISSO_RICALCOLO, as do
     * "KRRISA" and "KRRIMA". The last two end in "RISA" and "RIMA", so a suffix test on "RIST" or
     * "RIMI" misses them.
     */
    public static final String CODE_RICAVO_STIMATO_RICALC = PREFISSO_AREA_CALCOLO + "RRIST";
    public static final String CODE_RICAVO_MINIMO_RICALC = PREFISSO_AREA_CALCOLO + "RRIMI";
    public static final String CODE_RICAVO_STIMATO_ANTICRISI = PREFISSO_AREA_CALCOLO + "ARIST";
    public static final String CODE_RICAVO_MINIMO_ANTICRISI = PREFISSO_AREA_CALCOLO + "ARIMI";
    public static final String CODE_RICAVO_STIMATO_ANTICRISI_RICALC = PREFISSO_AREA_CALCOLO + "RRISA";
    public static final String CODE_RICAVO_MINIMO_ANTICRISI_RICALC = PREFISSO_AREA_CALCOLO + "RRIMA";

    /**
     * "KIALME", "KIRIST" and "KIRIMI"; the two IVA codes reuse the RIST/RIMI endings with "I" as
     * the variant letter.
     */
    public static final String CODE_ALIQUOTA_MEDIA = PREFISSO_AREA_CALCOLO + "IALME";
    public static final String CODE_IVA_DOVUTA_STIMATO = PREFISSO_AREA_CALCOLO + "IRIST";
    public static final String CODE_IVA_DOVUTA_MINIMO = PREFISSO_AREA_CALCOLO + "IRIMI";

    /**
     * "KNMACV" and "KRMACV" differ only in the letter after "K"; the same holds for NNUCV/RNUCV
     * and NCARB/RCARB below. These are written out from PREFISSO_AREA_CALCOLO, not from
     * PREFISSO_NORMALITA or PREFISSO_RICALCOLO, so editing those two prefixes leaves them
     * unchanged.
     */
    public static final String CODICE_INCREMENTO_MAGAZZINO = PREFISSO_AREA_CALCOLO + "NMACV";
    public static final String CODE_MAGGIOR_CV_RICALCOLO = PREFISSO_AREA_CALCOLO + "RMACV";

    public static final String CODICE_NUOVO_INCREMENTO_MAGAZZINO = PREFISSO_AREA_CALCOLO + "NNUCV";
    public static final String CODE_NUOVO_CV_RICALCOLO = PREFISSO_AREA_CALCOLO + "RNUCV";

    public static final String CODICE_MAGGIOR_CARBURANTE = PREFISSO_AREA_CALCOLO + "NCARB";
    public static final String CODE_MAGGIOR_CARBURANTE_RICALCOLO = PREFISSO_AREA_CALCOLO + "RCARB";

    /**
     * "KNPSSN", "KNFCDI" and "KNFCNO" also start with "KN".
     */
    public static final String CODE_PESO_SSN = PREFISSO_AREA_CALCOLO + "NPSSN";
    public static final String CODE_FC_DICH = PREFISSO_AREA_CALCOLO + "NFCDI";
    public static final String CODE_FC_NEW = PREFISSO_AREA_CALCOLO + "NFCNO";

    /**
     * "KACOR1" to "KACOR3" differ only in the final digit.
     */
    public static final String CODICE_CORRETTIVO_ANTICRISI_1LIVELLO = PREFISSO_AREA_CALCOLO + "ACOR1";
    public static final String CODICE_CORRETTIVO_ANTICRISI_2LIVELLO = PREFISSO_AREA_CALCOLO + "ACOR2";
    public static final String CODICE_CORRETTIVO_ANTICRISI_3LIVELLO = PREFISSO_AREA_CALCOLO + "ACOR3";

    /**
     * Two-character prefixes made by appending one letter to "K", for example PREFISSO_COERENZA is
     * "KC". Full codes above such as "KNMACV" or "KRRIST" begin with "KN" or "KR", so a startsWith
     * test on these prefixes also matches them.
     */
    public static final String PREFISSO_PROBABILITA = PREFISSO_AREA_CALCOLO + "P";
    public static final String PREFISSO_COERENZA = PREFISSO_AREA_CALCOLO + "C";
    public static final String PREFISSO_NORMALITA = PREFISSO_AREA_CALCOLO + "N";
    public static final String PREFISSO_RICALCOLO = PREFISSO_AREA_CALCOLO + "R";
    public static final String PREFISSO_TERRITORIALITA = PREFISSO_AREA_CALCOLO + "T";
    /**
     * "KTGENE" is a complete six-character code. PREFISSO_CLUSTER_SPECIFICO ("KTS") and
     * PREFISSO_TERRITORIALITA_PONDERATA ("KTP") are three-character prefixes, and all three are
     * built on PREFISSO_TERRITORIALITA, so editing "KT" changes each of them.
     */
    public static final String CODE_CLUSTER_GENERALE = PREFISSO_TERRITORIALITA + "GENE";
    public static final String PREFISSO_CLUSTER_SPECIFICO = PREFISSO_TERRITORIALITA + "S";
    public static final String PREFISSO_TERRITORIALITA_PONDERATA = PREFISSO_TERRITORIALITA + "P";
    /**
     * The 17 SUFFISSO constants are all different single letters: A to I, then L, N, M, O to S,
     * with no J or K. Any value or lookup keyed by letter must go by the value, not by position in
     * this list.
     */
    public static final String SUFFISSO_FLAG_CALCOLABILE = "A";
    public static final String SUFFISSO_FLAG_COERENTE = "B";
    public static final String SUFFISSO_FLAG_SEGNO = "C";
    public static final String SUFFISSO_VALORE_CALCOLATO = "D";
    public static final String SUFFISSO_VALORE_MINIMO = "E";
    public static final String SUFFISSO_VALORE_MASSIMO = "F";
    public static final String SUFFISSO_VALORE_RIFERIMENTO = "G";
    public static final String SUFFISSO_VALORE_NORMALE = "H";
    public static final String SUFFISSO_COEFFICIENTE = "I";
    public static final String SUFFISSO_MAGGIOR_RICAVO = "L";
    /**
     * NUM_ORE takes "N" and FLAG_APPLICAZIONE takes "M", so declaration order differs from
     * alphabetical order here.
     */
    public static final String SUFFISSO_NUM_ORE = "N";
    public static final String SUFFISSO_FLAG_APPLICAZIONE = "M";
    public static final String SUFFISSO_MAGGIOR_ORE = "O";
    public static final String SUFFISSO_MAGGIOR_PREST = "P";
    public static final String SUFFISSO_NUM_GIORN = "Q";
    public static final String SUFFISSO_CONSUMI = "R";
    public static final String SUFFISSO_FLAG_SEGNO_VALORE_NORMALE = "S";

    /**
     * Readable labels that pair by name with the SUFFISSO constants above.
     * DESCRIZIONE_SUFFISSO_FLAG_CONGIUNTURALE has no SUFFISSO counterpart in this interface, so
     * there are 18 labels for 17 letters.
     */
    public static final String DESCRIZIONE_SUFFISSO_FLAG_CALCOLABILE = "flag calcolabilita'";
    public static final String DESCRIZIONE_SUFFISSO_FLAG_COERENTE = "flag coerenza";
    public static final String DESCRIZIONE_SUFFISSO_FLAG_SEGNO = "segno";
    public static final String DESCRIZIONE_SUFFISSO_FLAG_CONGIUNTURALE = "Flag congiunturale";
    public static final String DESCRIZIONE_SUFFISSO_VALORE_CALCOLATO = "valore calcolato";
    public static final String DESCRIZIONE_SUFFISSO_VALORE_MINIMO = "valore minimo";
    public static final String DESCRIZIONE_SUFFISSO_VALORE_MASSIMO = "valore massimo";
    public static final String DESCRIZIONE_SUFFISSO_VALORE_RIFERIMENTO = "valore di riferimento";
    public static final String DESCRIZIONE_SUFFISSO_VALORE_NORMALE = "valore normale";
    public static final String DESCRIZIONE_SUFFISSO_COEFFICIENTE = "coefficiente";
    public static final String DESCRIZIONE_SUFFISSO_MAGGIOR_RICAVO = "maggior ricavo";
    public static final String DESCRIZIONE_SUFFISSO_NUM_ORE = "numero ore";
    public static final String DESCRIZIONE_SUFFISSO_FLAG_APPLICAZIONE = "flag applicazione";
    public static final String DESCRIZIONE_SUFFISSO_MAGGIOR_ORE = "maggiori ore";
    public static final String DESCRIZIONE_SUFFISSO_MAGGIOR_PREST = "maggiori prestazioni";
    public static final String DESCRIZIONE_SUFFISSO_NUM_GIORN = "numero giorni";
    public static final String DESCRIZIONE_SUFFISSO_CONSUMI = "consumi";
    public static final String DESCRIZIONE_SUFFISSO_FLAG_SEGNO_VALORE_NORMALE = "segno valore normale";

    /**
     * Implicitly final, like every interface field, so the reference is fixed while the contents
     * are whatever UtilityGerico returns. The method is called when the interface is initialized,
     * which the first read of any field that is not a compile-time constant triggers. An exception
     * thrown there fails that initialization with ExceptionInInitializerError. This is a raw Map,
     * so reads need casts; mappaturaCampiApprendisti below is filled the same way and is typed
     * Map<String, String>.
     */
    public static Map s_mappaIndiciCoerenza = UtilityGerico.inizializzaMappaIndiciCoerenza();
    /**
     * Filled by a separate UtilityGerico call during the same interface initialization as the
     * coherence map.
     */
    public static Map s_mappaIndiciNormalita = UtilityGerico.inizializzaMappaIndiciNormalita();

    /**
     * Plain codes written out in full, not built from PREFISSO_AREA_CALCOLO.
     */
    public static final String CODICE_RFCRISI1 = "RF_CRISI_1";
    public static final String CODICE_RFCRISI2 = "RF_CRISI_2";
    /**
     * A three-state flag held as text "0", "1" and "2", so it is compared with equals rather than
     * numerically.
     */
    public static final String FLAG_INDICATORE_NON_MODIFICATO = "0";
    public static final String FLAG_INDICATORE_NON_APPLICATO = "1";
    public static final String FLAG_INDICATORE_MODIFICATO = "2";

    // Mappatura campi apprendisti
    public static Map<String, String> mappaturaCampiApprendisti = UtilityGerico.inizializzaCodiciCampoApprendisti();
    /**
     * Read from the system property at interface initialization, so it follows the running
     * platform, for example "\r\n" on Windows and "\n" on Unix-like systems. Unlike the string
     * literals, it is not copied into callers at compile time.
     */
    public final static String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * Three int states. GRCFILE_ERRATO is negative, so a sign test alone separates it from the
     * empty and full states.
     */
    public final static int GRCFILE_VUOTO = 0;
    public final static int GRCFILE_PIENO = 1;
    public final static int GRCFILE_ERRATO = -1;

    public final static String FILE_SETTAGGI_SVILUPPO = "setup.property";

    /**
     * Seven short option codes. NORMALITA holds "n", which is a different value from
     * PREFISSO_NORMALITA despite the shared name.
     */
    public final static String AZZERA_CAMPI_CALCOLO = "acc";
    public final static String PERDITA_IMPRESA_PROF = "pip";
    public final static String VERIFICAFORNITURA = "vf";
    public final static String NORMALITA = "n";
    public final static String VERIFICA_CRISI = "vc";
    public final static String LOGXML = "lx";
    public final static String LOG_CORRETTIVO = "lc";
    /**
     * Implicitly final despite the missing keyword. FILE_SEPARATOR and FILE_EXT are compile-time
     * constants and are inlined, while PATH_INIZIALE is computed at run time. The value is a dot,
     * so folder names built with it become dotted prefixes, for example GERICO_DATI is "dati.".
     */
    public static String FILE_SEPARATOR = ".";
    /**
     * The absolute form of the relative name " " is the working directory, the platform separator
     * and a space. trim() removes the trailing space, leaving the directory with a trailing
     * separator, for example "/work/" when user.dir is "/work". The value is fixed at interface
     * initialization, so a later change to user.dir is not reflected.
     */
    public static String PATH_INIZIALE = new File(" ").getAbsolutePath().trim();
    public static String FILE_EXT = ".txt";

    /**
     * Folder prefixes ending in FILE_SEPARATOR yield "dati.", "archivi.", "stampe." and so on.
     * Names built on them, such as FILE_GRC = "dati.grcfile.txt", carry no PATH_INIZIALE part and
     * stay relative.
     */
    public static String GERICO_DATI = "dati" + GericoConstants.FILE_SEPARATOR;
    public static String GERICO_ARCHIVI = "archivi" + GericoConstants.FILE_SEPARATOR;
    public static String GERICO_STAMPE = "stampe" + GericoConstants.FILE_SEPARATOR;
    public static String GERICO_ARCHIVI_PER_UNICO = "archiviperunico" + GericoConstants.FILE_SEPARATOR;
    public static String GERICO_DATI_ACCESSIBILITA = "accessibilita" + GericoConstants.FILE_SEPARATOR;

    /**
     * "archivi." + "studi" + ".txt" gives "archivi.studi.txt". The two .bak names use a literal
     * extension instead of FILE_EXT.
     */
    public final static String FILE_STUDI = GERICO_ARCHIVI + "studi" + GericoConstants.FILE_EXT;
    public final static String FILE_STUDI_BAK = GERICO_ARCHIVI + "studi.bak";
    public final static String FILE_STUDITXT_BAK = GERICO_ARCHIVI + "studitxt.bak";
    /**
     * Starts with PATH_INIZIALE, so this name is absolute and fixed at interface initialization.
     * With PATH_INIZIALE "/work/" it becomes "/work/dati.studimodificati.txt".
     */
    public final static String FILE_STUDI_MODIFICATI = PATH_INIZIALE + GERICO_DATI + "studimodificati.txt";
    /**
     * Names under GERICO_DATI are compile-time constants copied into each class that reads them.
     * An edit to GERICO_DATI or FILE_SEPARATOR reaches those classes only when they are
     * recompiled.
     */
    public final static String FILE_CODICI_STUDIO = GERICO_DATI + "codicistudio.txt";
    public final static String FILE_GRC = GERICO_DATI + "grcfile.txt";
    /**
     * A bare name, unlike FILE_GRC just above, which carries the "dati." prefix.
     */
    public final static String FILE_GRCQUEST = "grcquest.txt";
    public final static String FILE_INSTALLATI = GERICO_DATI + "installati.txt";
    /**
     * Each .bak name shares the folder prefix and base name of its .txt counterpart.
     */
    public final static String FILE_MACCHINE = GERICO_DATI + "macchine.txt";
    public final static String FILE_MACCHINE_BAK = GERICO_DATI + "macchine.bak";
    public final static String FILE_TESTA = GERICO_DATI + "testa.txt";
    public final static String FILE_TRACE = GERICO_DATI + "trace.txt";
    public final static String FILE_UTENTI = GERICO_DATI + "utenti.txt";
    public final static String FILE_UTENTI_BAK = GERICO_DATI + "utenti.bak";
    public final static String FILE_WINFORNITURA = GERICO_DATI + "winFornitura.txt";
    public final static String FILE_WINFORNITURA_BAK = GERICO_DATI + "winFornitura.bak";

    /**
     * Bare file names with no folder prefix. The same holds for every name down to the last one
     * here, except the guide names and the three names built on GERICO_DATI or PATH_INIZIALE.
     */
    public final static String FILE_MARGINALI = "marginali.txt";
    public final static String FILE_ACC = "acc.txt";
    public final static String FILE_COEFFCON = "coeffcon.txt";
    public final static String FILE_ESITO = "esito.txt";
    public final static String FILE_GERICOUT = "gericout.txt";
    public final static String FILE_IND_RIF = "indRif.txt";
    public final static String FILE_INFO = "info.txt";
    public final static String FILE_LOG = "log.txt";
    public final static String FILE_MEDIANE = "mediane.txt";
    public final static String FILE_OLD = "old.txt";
    public final static String FILE_OLDNEW = "oldnew.txt";
    public final static String FILE_PONDREG = "pondreg.txt";
    public final static String FILE_POPTK = "poptk.txt";
    public final static String FILE_SETTMERCTG61 = "settmerctg61.txt";
    public final static String FILE_SETTMERCTM03 = "settmerctm03.txt";
    public final static String FILE_SETTMERCBEVANDE = "settmercbevande.txt";
    public final static String FILE_VENTILI = "ven.txt";
    public final static String FILE_VENTILI_PROF = "vpr.txt";

    /**
     * Values do not always repeat the constant name, for example FILE_COMREG is "commreg.txt" and
     * FILE_SG50TPROV is "sg50tpro.txt". A file on disk is found by the value.
     */
    public final static String FILE_ABBIGL = "abbigl.txt";
    public final static String FILE_CC = "cc.txt";
    public final static String FILE_CERAMICA = "ceramica.txt";
    public final static String FILE_COMREG = "commreg.txt";
    public final static String FILE_COMTR = "comtr.txt";
    public final static String FILE_DESC_TERR = "descter.txt";
    public final static String FILE_GENTR = "gentr.txt";
    public final static String FILE_SD08TER = "sd08ter.txt";
    public final static String FILE_SGPROVTR = "sgprovtr.txt";
    public final static String FILE_SG50TPROV = "sg50tpro.txt";
    public final static String FILE_SG50TREG = "sg50treg.txt";
    public final static String FILE_SM21TER = "sm21ter.txt";
    public final static String FILE_TRASPRO = "traspro.txt";

    /**
     * These pair by name with the seven short option codes above, for example FILE_NO_NORMALITA
     * with NORMALITA. Five names start with "no_" and two with "si_".
     */
    public final static String FILE_NO_AZZERA_CAMPI_CALCOLO = "no_azzeramentoCampiCalcolo.txt";
    public final static String FILE_NO_PERDITA_IMPRESA_PROF = "no_perditaimpresaprof.txt";
    public final static String FILE_NO_VERIFICAFORNITURA = "no_verificafornitura.txt";
    public final static String FILE_NO_NORMALITA = "no_normalita.txt";
    public final static String FILE_NO_VERIFICA_CRISI = "no_verificacrisi.txt";
    public final static String FILE_SI_LOGXML = "si_logXml.txt";
    public final static String FILE_SI_LOG_CORRETTIVO = "si_logCorrettivo.txt";

    /**
     * Most crisis-corrective names are XML; the territorial list name is .txt. A UM04U-specific
     * name sits beside the general first-level one.
     */
    public final static String FILE_TRACE_CORRETTIVO = "traceCorrettivo.txt";
    public final static String FILE_CORRETTIVO_CRISI1_UM04U = "correttivocrisi1um04u.xml";
    public final static String FILE_CORRETTIVO_CRISI1 = "correttivocrisi1.xml";
    public final static String FILE_CORRETTIVO_CRISI2 = "correttivocrisi2.xml";
    public final static String FILE_CORRETTIVO_CRISI3str = "correttivocrisi3str.xml";
    public final static String FILE_CORRETTIVO_CRISI3ter = "correttivocrisi3ter.xml";
    public final static String FILE_CORRETTIVO_CRISI3_LISTA_FILE_TER = "correttivocrisi3territorialita.txt";
    public final static String FILE_GENERICO_MINIMI_CIRC = "minimiCircondariali.txt";

    /**
     * Help root "guida.", built with the same dot separator as the data folders.
     */
    public final static String GERICO_GUIDA = "guida" + GericoConstants.FILE_SEPARATOR;

    /**
     * "guida." + "generale" + "." + "studi" + "." + "home.htm" gives
     * "guida.generale.studi.home.htm".
     */
    public final static String GERICO_GUIDA_GEN_GUIDAOPERATIVA = GERICO_GUIDA + "generale" + GericoConstants.FILE_SEPARATOR + "studi" + GericoConstants.FILE_SEPARATOR + "home.htm";
    /**
     * Gives "guida.ne."; the company document below becomes
     * "guida.ne.nota-metodologica-ane-imprese.pdf".
     */
    public final static String GERICO_GUIDA_NORM_ECON = GERICO_GUIDA + "ne" + GericoConstants.FILE_SEPARATOR;
    public final static String GERICO_GUIDA_NORM_ECON_IMPRESE = GERICO_GUIDA_NORM_ECON + "nota-metodologica-ane-imprese.pdf";
    public final static String GERICO_GUIDA_NORM_ECON_AUTONOMO = GERICO_GUIDA_NORM_ECON + "nota-metodologica-ane-professionisti.pdf";

    /**
     * Normality data names share the "ne_" prefix. Endings "_s" and "_c" separate two names on one
     * topic, such as the AMMORTAMENTO_BENI pair.
     */
    public final static String FILE_INCIDENZA_COSTI_DISPONIBILITA_BENI_SOGLIE = "ne_inccosdisben_s.txt";
    public final static String FILE_INCIDENZA_COSTI_DISPONIBILITA_BENI_COEFF = "ne_inccosdisben_c.txt";
    public final static String FILE_GESTIONE_MAGAZZINO_SOGLIE = "ne_gesmag_s.txt";
    public final static String FILE_STUDIO_TERRITOR = "ne_studterritor.txt";
    public final static String FILE_STUDIO_TERRITOR_PROF = "ne_studterritor_prof.txt";
    public final static String FILE_COMUNE_ANAGRAFICO = "ne_comuneanag.txt";
    public final static String FILE_VALORE_AGGIUNTO_SOGLIE = "ne_valaggadd_s.txt";
    public final static String FILE_REDDITIVITA_BENI_SOGLIE = "ne_redben_s.txt";
    public final static String FILE_AMMORTAMENTO_BENI_SOGLIE = "ne_ammben_s.txt";
    public final static String FILE_AMMORTAMENTO_BENI_COEFF = "ne_ammben_c.txt";
    public final static String FILE_RESA_ORA_PROF_SOGLIE = "ne_resaoraprof_s.txt";
    /**
     * Both XML names here start with PATH_INIZIALE and are absolute.
     * FILE_COEFF_INC_COS_GEST_RIC_NE uses GERICO_DATI alone and stays relative, and
     * FILE_FORMULE_NORMALITA_XML has no folder at all.
     */
    public final static String FILE_TERRITORIALITA_XML = PATH_INIZIALE + GERICO_DATI + "mappaturaTerritorialita.xml";
    public final static String FILE_RICALCOLO_XML = PATH_INIZIALE + GERICO_DATI + "ne_ricalcolo.xml";
    public final static String FILE_TRACELOG_XML = "tracelog.xml";
    public final static String FILE_COEFF_INC_COS_GEST_RIC_NE = GericoConstants.GERICO_DATI + "ne_coeffinccosgestricne.xml";
    public final static String FILE_FORMULE_NORMALITA_XML = "ne_mappaturaformule.xml";
    /**
     * Built as lower-case study code plus "minimiprov.txt", for example "uk23uminimiprov.txt". A
     * code gets a provincial-minimum name only if it is listed here.
     */
    public final static String FILE_MINIMI_PROVINCIALI_UK23U = "uk23uminimiprov.txt";
    public final static String FILE_MINIMI_PROVINCIALI_UK24U = "uk24uminimiprov.txt";
    public final static String FILE_MINIMI_PROVINCIALI_UK25U = "uk25uminimiprov.txt";
    public final static String FILE_MINIMI_PROVINCIALI_VK05U = "vk05uminimiprov.txt";
    public final static String FILE_MINIMI_PROVINCIALI_VK18U = "vk18uminimiprov.txt";

    public final static String FILE_MINIMI_PROVINCIALI_VK03U = "vk03uminimiprov.txt";
    public final static String FILE_MINIMI_PROVINCIALI_TK24U = "tk24uminimiprov.txt";
    public final static String FILE_MINIMI_PROVINCIALI_TK23U = "tk23uminimiprov.txt";
    public final static String FILE_MINIMI_PROVINCIALI_TK25U = "tk25uminimiprov.txt";
    public final static String FILE_MINIMI_PROVINCIALI_TK29U = "tk29uminimiprov.txt";
    public final static String FILE_MINIMI_PROVINCIALI_UK01U = "uk01uminimiprov.txt";
    public final static String FILE_MINIMI_PROVINCIALI_UK02U = "uk02uminimiprov.txt";
    public final static String FILE_MINIMI_PROVINCIALI_UK03U = "uk03uminimiprov.txt";
    public final static String FILE_MINIMI_PROVINCIALI_UK04U = "uk04uminimiprov.txt";
    public final static String FILE_MINIMI_PROVINCIALI_UK05U = "uk05uminimiprov.txt";
    public final static String FILE_MINIMI_PROVINCIALI_UK06U = "uk06uminimiprov.txt";
    public final static String FILE_MINIMI_PROVINCIALI_UK17U = "uk17uminimiprov.txt";
    public final static String FILE_MINIMI_PROVINCIALI_UK18U = "uk18uminimiprov.txt";

    public final static String FILE_MINIMI_PROVINCIALI_UK21U = "uk21uminimiprov.txt";
    /**
     * Puts the study code after "diffprov", the reverse of the minimiprov pattern above.
     */
    public final static String FILE_DIFFERENZIALE_VK21U = "diffprovvk21u.txt";

    /**
     * Named "diff" + group letters + "comp" + digit, for example "diffsgcomp8.txt".
     */
    public final static String FILE_DIFFERENZIALI_SGCOMP8 = "diffsgcomp8.txt";

    public final static String FILE_DIFFERENZIALI_SGCOMP1 = "diffsgcomp1.txt";
    public final static String FILE_DIFFERENZIALI_SMCOMP2 = "diffsmcomp2.txt";
    public final static String FILE_DIFFERENZIALI_SMCOMP3 = "diffsmcomp3.txt";
    public final static String FILE_DIFFERENZIALI_SDCOMP1 = "diffsdcomp1.txt";
    public final static String FILE_DIFFERENZIALI_SDCOMP2 = "diffsdcomp2.txt";
    public final static String FILE_DIFFERENZIALI_SGCOMP3 = "diffsgcomp3.txt";
    public final static String FILE_DIFFERENZIALI_SGCOMP4 = "diffsgcomp4.txt";
    public final static String FILE_DIFFERENZIALI_SGCOMP6 = "diffsgcomp6.txt";
    public final static String FILE_DIFFERENZIALI_SGCOMP7 = "diffsgcomp7.txt";

    /**
     * Named "diff" + level ("com", "prov" or "reg") + topic, for example "diffprovredd.txt".
     */
    public final static String FILE_DIFFERENZIALI_COMUNALE_REDDITO = "diffcomredd.txt";
    public final static String FILE_DIFFERENZIALI_PROVINCIALE_REDDITO = "diffprovredd.txt";
    public final static String FILE_DIFFERENZIALI_REGIONALE_REDDITO = "diffregredd.txt";
    public final static String FILE_DIFFERENZIALI_COMUNALE_CANONE_AFFITTO_LOCALI = "diffcomcanaffloc.txt";
    public final static String FILE_DIFFERENZIALI_MERCATO_POTENZIALE = "diffmercatopotenziale.txt";
    public final static String FILE_DIFFERENZIALI_GRANDI_MAGAZZINI = "diffgranmag.txt";
    /**
     * Same level abbreviations, with "immobili" as the topic.
     */
    public final static String FILE_DIFFIMMOBILI_COMUNALI = "diffcomimmobili.txt";
    public final static String FILE_DIFFIMMOBILI_PROVINCIALI = "diffprovimmobili.txt";
    public final static String FILE_DIFFIMMOBILI_REGIONALI = "diffregimmobili.txt";

    public final static String FILE_CORRETTIVO_CRISI1_UG68U = "correttivocrisi1ug68u.txt";

    /**
     * Six characters, the length of the K-prefixed calculation codes, "X99901", "F02801", "G01301"
     * and the first field of DATI_MODEL_CAMPO_V01. Word keys such as "CodiceStudio" are longer and
     * do not follow it.
     */
    public static final int LUNGHEZZA_CODICE_CAMPO = 6;
    /**
     * A String "-1", not an int, so it cannot be compared against the int GRCFILE_ERRATO;
     * comparing it needs equals.
     */
    public final static String FLAG_CVPROD_NON_REIMPOSTATO = "-1";

    /**
     * One-character tokens, all different from each other. "*", "$", "^" and "|" are
     * regular-expression metacharacters, so passing them to String.split or replaceAll needs
     * Pattern.quote first. Unquoted, "*" throws PatternSyntaxException and the others match
     * positions or empty text rather than the character.
     */
    public final static String TOKEN_FIELD_SEPARATOR = "*";
    public final static String TOKEN_BLOCK_SEPARATOR = "#";
    public final static String TOKEN_ID_PANNELLO = "$";
    public final static String TOKEN_CONTROLLI_SEPARATOR = "@";
    public final static String TOKEN_MODEL_PANNELLO = "!";
    public final static String TOKEN_CONTROLLI_MSG = "%";
    public final static String TOKEN_CONTROLLI_MSG_CAMPI = "&";

    public final static String TOKEN_CONTROLLI_RE_SEPARATOR = "^";
    public final static String TOKEN_CONTROLLI_CT_SEPARATOR = "_";
    public final static String TOKEN_CONTROLLI_LREC_SEPARATOR = "|";

    /**
     * TOKEN_SEGNO is the minus sign that also begins FLAG_CVPROD_NON_REIMPOSTATO "-1".
     */
    public final static String TOKEN_SEGNO = "-";
    public final static String TOKEN_APICE = "'";

    /**
     * The header contains TOKEN_FIELD_SEPARATOR between "S" and "Coda". Splitting a line on "*"
     * also splits this header, into "[S" and "Coda]".
     */
    public final static String INTESTAZIONE_SEZIONE_CODA = "[S*Coda]";
    /**
     * Plain strings that the compiler does not tie to any type. Renaming a class leaves
     * NOME_CLASSE_PANNELLO_NOTE unchanged.
     */
    public final static String CODICE_MODEL_QUADRO_NOTE = "AMML";
    public final static String TIPO_RECORD_QUADRO_NOTE = "X";
    /**
     * Splitting on TOKEN_FIELD_SEPARATOR gives three parts, "H00101", "H01" and "1790". The first
     * part is six characters, like LUNGHEZZA_CODICE_CAMPO.
     */
    public final static String DATI_MODEL_CAMPO_V01 = "H00101*H01*1790";
    public final static String DESCRIZIONE_PANNELLO_NOTE = "Note aggiuntive";
    public final static String NOME_CLASSE_PANNELLO_NOTE = "PnlNoteAggiuntive";

    // dati record A
    public final static String REC_A_CODICE_FORNITURA = "GER10";
    /**
     * Record A values mix types: REC_A_FLAG_CONTROLLO is the String "1" while REC_A_FLAG_INTERNET
     * is the int 1, so each is compared in its own type. REC_A_VERSIONE is a six-digit String,
     * which keeps its leading zero.
     */
    public final static String REC_A_VERSIONE = "010000";
    public final static String REC_A_DATA_VERSIONE = "20100527";
    public final static String REC_A_FLAG_CONTROLLO = "1";
    public final static int REC_A_FLAG_INTERNET = 1;
    public final static int REC_A_FLAG_COMPILAZIONE = 0;

    // dati parametri di fornitura utilizzati come codici di variabili
    public final static String CODE_STUDIO = "CodiceStudio";
    /**
     * Parameter keys are camel-case words, so as Strings they match only the same spelling and
     * case.
     */
    public final static String CODE_FISCALE = "CodiceFiscale";
    public final static String CODE_ATTIVITA = "CodiceAttivita";
    public final static String CODE_PROGRESSIVO = "Progressivo";
    public final static String CODE_MODELLO_DICHIARAZIONE = "ModelloDichiarazione";
    public final static String CODE_ANNO = "Anno";
    public final static String CODE_EURO = "Euro";
    public final static String CODE_OMOCODICE = "Omocodice";
    public final static String CODE_OMOFISCCAF2 = "OmocodiceCAF2";

    // codici di variabili utilizzate nella dichiarazione modello
    public final static String CODE_COGNOME = "Cognome";
    public final static String CODE_NOME = "Nome";
    public final static String CODE_DENOMINAZIONE = "Denominazione";
    public final static String CODE_DESCRIZIONE = "DescrCodAtt";
    public final static String CODE_TIPO_REDDITO = "TipRedd";
    public final static String CODE_ANOMALIE = "FlagAnomalie";
    public final static String CODE_NUMERO_QUADRI_MULTIPLI = "QuadriMultipli";
    public final static String CODE_INIZIO_CESSAZIONE = "InizioCessazione";
    public final static String CODE_MESI_ATTIVITA = "MesiAttPerImp";
    public final static String CODE_STUDIO_RICAVI = "CodiceStudioRicavi";
    public final static String CODE_STUDIO_SECONDARIO_2 = "CodiceStudioSecondario2";
    public final static String CODE_STUDIO_SECONDARIO_2_RICAVI = "CodiceStudioSecondario2Ricavi";
    public final static String CODE_STUDIO_SECONDARIO_3 = "CodiceStudioSecondario3";
    public final static String CODE_STUDIO_SECONDARIO_3_RICAVI = "CodiceStudioSecondario3Ricavi";
    public final static String CODE_STUDIO_SECONDARIO_4 = "CodiceStudioSecondario4";
    public final static String CODE_STUDIO_SECONDARIO_4_RICAVI = "CodiceStudioSecondario4Ricavi";
    public final static String CODE_RICAVI_ALTRE_ATT_STUDI = "RicaviAltreAttStudi";
    public final static String CODE_RICAVI_ALTRE_ATT_NON_STUDI = "RicaviAltreAttNonStudi";
    public final static String CODE_RICAVI_AGGI_FISSI = "RicaviAggiFissi";
    /**
     * These two keys follow the six-character field-code form of LUNGHEZZA_CODICE_CAMPO rather
     * than the word form around them.
     */
    public final static String CODE_REDDITO_PERDITA_IMPRESA = "F02801";
    public final static String CODE_REDDITO_PERDITA_PROF = "G01301";

    public final static String CODE_COMUNE1 = "comune1QuadroMultiplo";
    public final static String CODE_PROVINCIA1 = "provincia1QuadroMultiplo";

    /**
     * CONT_ values are upper case and mostly equal the constant name without "CONT_".
     * CONT_COSTO_GOD_BENI_TER_LOC_FIN, CONT_ONERI_DIVERSI_GIORNALI and CONT_ONERI_DIVERSI_OMAGGIO
     * keep the prefix, so a key must be taken from the constant, not rebuilt from the name.
     */
    public final static String CONT_RICAVI_85AB = "RICAVI_85AB";
    public final static String CONT_ALTRI_PROVENTI = "ALTRI_PROVENTI";
    public final static String CONT_ALTRI_PROVENTI_85F = "ALTRI_PROVENTI_85F";
    public final static String CONT_ADEGUAMENTO = "ADEGUAMENTO";
    public final static String CONT_INCREM_IMMOB = "INCREM_IMMOB";
    public final static String CONT_ALTRI_COMP_POS = "ALTRI_COMP_POS";
    public final static String CONT_ESISTENZE_ULTRA = "ESISTENZE_ULTRA";
    public final static String CONT_ESISTENZE_ULTRA_ART93 = "ESISTENZE_ULTRA_ART93";
    public final static String CONT_RIMANENZE_ULTRA = "RIMANENZE_ULTRA";
    public final static String CONT_RIMANENZE_ULTRA_ART93 = "RIMANENZE_ULTRA_ART93";
    public final static String CONT_RICAVI_AGGI = "RICAVI_AGGI";
    public final static String CONT_ESISTENZE_AGGI = "ESISTENZE_AGGI";
    public final static String CONT_RIMANENZE_AGGI = "RIMANENZE_AGGI";
    public final static String CONT_ACQUISTI_AGGI = "ACQUISTI_AGGI";
    public final static String CONT_ESISTENZE_NON_ULTRA = "ESISTENZE_NON_ULTRA";
    public final static String CONT_RIMANENZE_NON_ULTRA = "RIMANENZE_NON_ULTRA";
    public final static String CONT_ACQUISTI = "ACQUISTI";
    public final static String CONT_COSTO_PROD_SER = "COSTO_PROD_SER";
    public final static String CONT_SPESE_ACQ_SER = "SPESE_ACQ_SER";
    public final static String CONT_ALTRI_COSTI_SERV = "ALTRI_COSTI_SERV";

    /**
     * The four keys share "COSTO_GOD_BENI_TER", and only the last one is preceded by "CONT_".
     */
    public final static String CONT_COSTO_GOD_BENI_TER = "COSTO_GOD_BENI_TER";
    public final static String CONT_COSTO_GOD_BENI_TER_CANONI = "COSTO_GOD_BENI_TER_CANONI";
    public final static String CONT_COSTO_GOD_BENI_TER_LOCAZIONE = "COSTO_GOD_BENI_TER_LOCAZIONE";
    public final static String CONT_COSTO_GOD_BENI_TER_LOC_FIN = "CONT_COSTO_GOD_BENI_TER_LOC_FIN";

    public final static String CONT_SPESE_LAV_DIP = "SPESE_LAV_DIP";
    public final static String CONT_SPESE_LAV_DIP_PROF = "SPESE_LAV_DIP_PROF";
    public final static String CONT_SPESE_LAV_DIP_DISTAC = "SPESE_LAV_DIP_DISTAC";
    public final static String CONT_SPESE_LAV_DIP_COCOCO = "SPESE_LAV_DIP_COCOCO";

    public final static String CONT_QF_SPS_AMM_EURO = "QF_SPS_AMM_EURO";
    public final static String CONT_QF_SERVIZI_AMM_EURO = "QF_SERVIZI_AMM_EURO";
    public final static String CONT_QA_SOCI_AMMIN_P = "QA_SOCI_AMMIN_P";
    public final static String CONT_QA_SOCI_NOAMMIN_P = "QA_SOCI_NOAMMIN_P";
    public final static String CONT_QA_ASS_TOT_P = "QA_ASS_TOT_P";
    public final static String CONT_QA_COLFAM_P = "QA_COLFAM_P";
    public final static String CONT_QA_FAMIL_P = "QA_FAMIL_P";
    /**
     * Three parallel triples, NUM_SOCI, PERC_LAV and SPESE_COMP, one triple each for COCOCO,
     * LAV_DIP and ALTRI_RAP.
     */
    public final static String CONT_NUM_SOCI_COCOCO = "NUM_SOCI_COCOCO";
    public final static String CONT_PERC_LAV_COCOCO = "PERC_LAV_COCOCO";
    public final static String CONT_SPESE_COMP_COCOCO = "SPESE_COMP_COCOCO";
    public final static String CONT_NUM_SOCI_LAV_DIP = "NUM_SOCI_LAV_DIP";
    public final static String CONT_PERC_LAV_LAV_DIP = "PERC_LAV_LAV_DIP";
    public final static String CONT_SPESE_COMP_LAV_DIP = "SPESE_COMP_LAV_DIP";
    public final static String CONT_NUM_SOCI_ALTRI_RAP = "NUM_SOCI_ALTRI_RAP";
    public final static String CONT_PERC_LAV_ALTRI_RAP = "PERC_LAV_ALTRI_RAP";
    public final static String CONT_SPESE_COMP_ALTRI_RAP = "SPESE_COMP_ALTRI_RAP";

    public final static String CONT_AMMORTAMENTI = "AMMORTAMENTI";
    public final static String CONT_AMMORTAMENTI_MOB_STRUM = "AMMORTAMENTI_MOB_STRUM";
    public final static String CONT_ACCANTONAMENTI = "ACCANTONAMENTI";
    public final static String CONT_ONERI_DIVERSI = "ONERI_DIVERSI";
    public final static String CONT_ONERI_DIVERSI_GIORNALI = "CONT_ONERI_DIVERSI_GIORNALI";
    public final static String CONT_ONERI_DIVERSI_OMAGGIO = "CONT_ONERI_DIVERSI_OMAGGIO";
    public final static String CONT_ALTRE_COMP_NEG = "ALTRE_COMP_NEG";
    public final static String CONT_ALTRE_COMP_NEG_UTILI = "ALTRE_COMP_NEG_UTILI";
    public final static String CONT_RISULT_GEST_FIN = "RISULT_GEST_FIN";
    public final static String CONT_INT_ONERI_FIN = "INT_ONERI_FIN";
    public final static String CONT_PROV_STRAORD = "PROV_STRAORD";
    public final static String CONT_ONERI_STRAORD = "ONERI_STRAORD";
    public final static String CONT_REDD_IMPR = "REDD_IMPR";

    public final static String CONT_VAL_BENI_STRUM = "VAL_BENI_STRUM";
    public final static String CONT_VAL_BENI_STRUM_LOCAZIONE = "VAL_BENI_STRUM_LOCAZIONE";
    public final static String CONT_VAL_BENI_STRUM_LOCAZIONE_FIN = "VAL_BENI_STRUM_LOCAZIONE_FIN";

    /**
     * ESENZIONE_IVA, VOLUME_AFFARI, ALTRE_OPERAZIONI_IVA, IVA_OPER_IMPONIBILI and ALTRA_IVA each
     * have a "G_" counterpart below; IVA_OPER_INTRATTENIMENTO has none.
     */
    public final static String CONT_ESENZIONE_IVA = "ESENZIONE_IVA";
    public final static String CONT_VOLUME_AFFARI = "VOLUME_AFFARI";
    public final static String CONT_ALTRE_OPERAZIONI_IVA = "ALTRE_OPERAZIONI_IVA";
    public final static String CONT_IVA_OPER_IMPONIBILI = "IVA_OPER_IMPONIBILI";
    public final static String CONT_IVA_OPER_INTRATTENIMENTO = "IVA_OPER_INTRATTENIMENTO";
    public final static String CONT_ALTRA_IVA = "ALTRA_IVA";

    // X01 - spese apprendisti
    public final static String CONT_SPESE_APPRENDISTI_X01 = "SPESE_APPRENDISTI";
    // X02 - riduzioni apprendisti
    public final static String CONT_RIDUZIONI_APPRENDISTI_X02 = "RIDUZIONI_APPRENDISTI";

    /**
     * A parallel set whose values start with "G_", several of them mirroring a key above, such as
     * "G_ADEGUAMENTO" and "ADEGUAMENTO".
     */
    public final static String CONT_G_COMPENSI_DICHIARATI = "G_COMPENSI_DICHIARATI";
    public final static String CONT_G_ADEGUAMENTO = "G_ADEGUAMENTO";
    public final static String CONT_G_ALTRI_PROVENTI = "G_ALTRI_PROVENTI";
    public final static String CONT_G_PLUSVALENZE = "G_PLUSVALENZE";
    public final static String CONT_G_SPESE_PREST_LAV_DIP = "G_SPESE_PREST_LAV_DIP";
    public final static String CONT_G_SPESE_PREST_LAV_DIP_COCOCO = "G_SPESE_PREST_LAV_DIP_COCOCO";
    public final static String CONT_G_SPESE_PREST_COCOCO = "G_SPESE_PREST_COCOCO";
    public final static String CONT_G_COMPENSI_TERZI = "G_COMPENSI_TERZI";
    public final static String CONT_G_CONSUMI = "G_CONSUMI";
    public final static String CONT_G_ALTRE_SPESE = "G_ALTRE_SPESE";
    public final static String CONT_G_MINUSVALENZE = "G_MINUSVALENZE";
    public final static String CONT_G_AMMORTAMENTI = "G_AMMORTAMENTI";
    public final static String CONT_G_AMMORTAMENTI_MOB_STRUM = "G_AMMORTAMENTI_MOB_STRUM";
    public final static String CONT_G_ALTRE_COMP_NEG = "G_ALTRE_COMP_NEG ";
    public final static String CONT_G_REDD_PROF = "G_REDD_PROF";
    public final static String CONT_G_VAL_BENI_STRUM_MOB = "G_VAL_BENI_STRUM_MOB";
    public final static String CONT_G_VAL_BENI_STRUM_MOB_LOCAZIONE = "G_VAL_BENI_STRUM_MOB_LOCAZIONE";
    public final static String CONT_G_ESENZIONE_IVA = "G_ESENZIONE_IVA";
    public final static String CONT_G_VOLUME_AFFARI = "G_VOLUME_AFFARI";
    public final static String CONT_G_ALTRE_OPERAZIONI_IVA = "G_ALTRE_OPERAZIONI_IVA";
    public final static String CONT_G_IVA_OPER_IMPONIBILI = "G_IVA_OPER_IMPONIBILI";
    public final static String CONT_G_ALTRA_IVA = "G_ALTRA_IVA";

    /**
     * Camel-case keys like the fornitura parameters, not upper-case CONT_ style.
     */
    public final static String CODE_RIC_CONG_2007 = "Ric2007";
    public final static String CODE_RIC_CONG_2008 = "Ric2008";
    /**
     * These keys begin with lower-case "perc", unlike "CodiceStudio"-style keys, so a
     * case-sensitive match must use that exact spelling.
     */
    public final static String CODE_INC_CORSO_COMPL_PERC = "percIncCorsoCompl";
    public final static String CODE_INC_ALTRI = "percIncAltri";

}
