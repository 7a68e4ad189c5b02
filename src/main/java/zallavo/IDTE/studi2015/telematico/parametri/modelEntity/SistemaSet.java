/*
 * Checks and repairs an installation's data files on disk, collecting findings in the shared
 * errori list that getMessaggio returns. controlloDatiSistema verifies a fixed set of directories
 * and checks that each risorse.ini names only files that are present. controlloDocumentiInstallati
 * matches the study codes read from dati.grcfile.txt against the dati directory, merges each
 * installed study's info.txt into the records of dati.installati.txt, and rewrites that file.
 * allineamentoArchivi reconciles archivi.studi.txt with the files in the archivi directory,
 * removing lines through cancellaRighe and appending rebuilt lines through rigeneraFileGuida. File
 * listings and parsed files are cached in fields on first use, so one instance keeps the disk
 * state it first read. All paths are built by appending names to PATH_INIZIALE.
 */
package zallavo.IDTE.studi2015.telematico.parametri.modelEntity;

import zallavo.IDTE.studi2015.telematico.parametri.libreria.gerico.GericoConstants;
import zallavo.IDTE.studi2015.libreria.lang.MyString;
import zallavo.IDTE.studi2015.telematico.parametri.utility.Comparator;
import zallavo.IDTE.studi2015.libreria.util.MyVector;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Findings are appended to errori as two elements: a code, "E" for a problem or "I" for a notice,
 * followed by the message text.
 */
public class SistemaSet implements GericoConstants {

    /**
     * Sector subdirectory names, appended to PATH_INIZIALE + "dati." in controlloDatiSistema.
     */
    private static final String SERVIZI = "servizi.";
    private static final String MANIFATTURE = "manifatture.";
    private static final String PROFESSIONISTI = "professionisti.";
    private static final String COMMERCIO = "commercio.";
    /**
     * Names found in the dati directory, used as a set whose values are empty strings; filled once
     * by getListaFilesDati.
     */
    private java.util.Hashtable listaFilesDati = null;
    /**
     * Maps a study code (the lowercased third field of a dati.grcfile.txt line) to the vector of
     * its upper-cased lines; filled once by getCodiciStudioGRC.
     */
    private java.util.Hashtable codiciStudioGRC = null;
    /**
     * Lines of dati.installati.txt plus merged info.txt lines, each held once;
     * getRecordsFileInstallati must create it before addElementInRecordsFileInstallati or merge
     * run.
     */
    private MyVector recordsFileInstallatiOrdinato = null;
    /**
     * Lines of archivi.studi.txt as read by caricaDocumenti.
     */
    private String[] documentotxt = null;
    /**
     * Listing of the archivi directory. Once set it is not read again, so later calls to
     * allineamentoArchivi see the names as first listed, even after files were deleted.
     */
    private String[] listadocumentisalvati = null;
    private java.util.Vector errori = new java.util.Vector();

    /**
     * Adds a line only when an equal string is not already held, so a line present in both
     * installati and an info file appears once. The position comes from addElementSorted with a
     * comparator that compares the two whole strings with MyString.compare.
     */
    private void addElementInRecordsFileInstallati(String record) throws IOException {
        if (!recordsFileInstallatiOrdinato.contains(record)) {
            recordsFileInstallatiOrdinato.addElementSorted(record, new Comparator() {
                public int compare(final Object obj1, final Object obj2) {
                    final String s1 = ((String) obj1).substring(0, ((String) obj1).length());
                    final String s2 = ((String) obj2).substring(0, ((String) obj2).length());
                    return (MyString.compare(s1, s2));
                }
            });
        }
    }

    /*Effettua l'allineamento degli archivi per ripristinare il file archivi.studi.txt con le righe
             corrispondenti ai file nella directory archivi in presenza di anomalie         */
    public boolean allineamentoArchivi() {
        // flag becomes true only when lines were removed in the first branch, and the method
        // returns its negation. A true result therefore means nothing had to be removed; the early
        // returns give false.
        boolean flag = false;
        final MyVector righe = new MyVector();
        // The first call lists the archivi directory and caches the result in the field.
        if (listadocumentisalvati == null) {
            final File f = new File(PATH_INIZIALE + "archivi.");
            listadocumentisalvati = f.list();
        }
        // With more than one entry, lines and files are cross-checked. With one entry or none,
        // only the lines of archivi.studi.txt are examined, in the final else branch.
        if (listadocumentisalvati.length > 1) {
            // caricaDocumenti returns false when archivi.studi.txt is empty, absent or unreadable;
            // the guide is then rebuilt from every archive file instead.
            if (caricaDocumenti()) {
                StringTokenizer st = null;
                final String[] token = new String[documentotxt.length];
                boolean trovato;
                for (int i = 0; i < documentotxt.length; i++) {
                    trovato = false;
                    // Fields are separated by '*'. The first field is the archive name, compared
                    // case-insensitively with the first 8 characters of each directory entry, so
                    // every entry must be at least 8 characters long or substring throws.
                    st = new StringTokenizer(documentotxt[i], "*");
                    final String nomefile = st.nextToken();
                    // token keeps each line's name at the same index as documentotxt, and the
                    // second loop reuses it.
                    token[i] = nomefile;
                    for (int j = 0; j < listadocumentisalvati.length; j++) {
                        //Controllo se il documento del file archivi.studi.txt è presente nella directory archivi
                        if (token[i].toLowerCase().equals(listadocumentisalvati[j].substring(0, 8).toLowerCase())) {
                            trovato = true;
                        }
                    }
                    if (!trovato) {
                        //faccio Il controllo se c'e il modello allora non lo elimino
                        final StringTokenizer tokenElimina = new StringTokenizer(documentotxt[i], "*");
                        // Skipping 8 tokens leaves the ninth field next; StringTokenizer merges
                        // adjacent '*', so empty fields are not counted. Example:
                        // "ABCD1234*a*b*c*d*e*f*g*0" is queued for removal when no entry starts
                        // with "abcd1234"; with "1" as the ninth field it is kept.
                        nextTokens(tokenElimina, 8);
                        if (tokenElimina.nextToken().equals("0")) {
                            righe.addElement(documentotxt[i]);
                        }
                    }
                }
                /*Se nella directory archivi vi sono dei servizi che non sono nel file
                archivi.studi.txt bisogna rigenerare il file archivi.studi.txt affinche' vi sia
                corrispondenza con la directory archivi*/
                boolean ser;
                // Archive files with no matching line, later handed to rigeneraFileGuida so their
                // lines are appended.
                final Vector fileser = new Vector(1, 1);
                StringTokenizer tokenEliminaFile = null;
                File cancella = null;
                File esiste = null;
                for (int i = 0; i < listadocumentisalvati.length; i++) {
                    ser = false;
                    // Entries starting with "studi", such as studi.txt, are the guide file itself
                    // and are never matched against lines.
                    if (!listadocumentisalvati[i].startsWith("studi")) {
                        for (int j = 0; j < documentotxt.length; j++) {
                            // Every line is compared, so one entry can match several lines and
                            // repeat the actions below.
                            if (listadocumentisalvati[i].substring(0, 8).toLowerCase().equals(token[j].toLowerCase())) {
                                tokenEliminaFile = new StringTokenizer(documentotxt[j], "*");
                                nextTokens(tokenEliminaFile, 8);
                                /*necessita cancellare il file perche' c'e' riferimento d'uso
                                nella colonna del file archivi.studi.txt*/
                                if (tokenEliminaFile.nextToken().equals("1")) {
                                    ser = true;
                                    cancella = new File(PATH_INIZIALE + "archivi." + listadocumentisalvati[i]);
                                    cancella.delete();
                                } else {
                                    ser = true;
                                }
                                //controlla di avere la intestazione del servizio
                                esiste = new File(PATH_INIZIALE + "archivi." + listadocumentisalvati[i].substring(0, 8) + ".txt");
                                if (!esiste.exists()) {
                                    errori.addElement("E");
                                    errori.addElement(
                                            "Base informativa danneggiata: Directory archivi corrotta "
                                            + "Reinstallare il pacchetto."
                                    );
                                    return false;
                                }
                            }
                        }
                        /*Il file non risulta in elenco, occorre segnalare la presenza di questi
                         file nella directory archivi rigenerando il file archivi.studi.txt*/
                        if (!ser) {
                            fileser.addElement(listadocumentisalvati[i]);
                        }
                    }
                }
                // Removal sets flag so the call returns false; regeneration alone leaves the
                // result true.
                if (righe.size() > 0) {
                    cancellaRighe((String[]) righe.toArray(String.class));
                    flag = true;
                }
                if (fileser.size() > 0) {
                    rigeneraFileGuida(fileser);
                }
            } else {
                // With archivi.studi.txt empty or unreadable, every non-"studi" entry is treated
                // as unlisted and its line is rebuilt.
                final Vector vectfile = new Vector();
                for (int i = 0; i < listadocumentisalvati.length; i++) {
                    if (!listadocumentisalvati[i].startsWith("studi")) {
                        //i servizi vengono inseriti nel file archivi.studi.txt
                        vectfile.addElement(listadocumentisalvati[i]);
                    }
                }
                rigeneraFileGuida(vectfile);
            }
        } else {
            // File.length is 0 for an absent file, so in that case nothing is done and true is
            // returned. Otherwise each line whose ninth field is "0" is removed, and lines marked
            // "1" stay.
            final File f = new File(PATH_INIZIALE + "archivi.studi.txt");
            if (f.length() > 0) {
                //La lista dei documenti salvati, contiene solo il file archivi.studi.txt
                try {
                    final FileReader fr = new FileReader(PATH_INIZIALE + "archivi.studi.txt");
                    final BufferedReader read = new BufferedReader(fr);
                    String doc = read.readLine();
                    StringTokenizer tok = null;
                    while (doc != null) {
                        tok = new StringTokenizer(doc, "*");
                        nextTokens(tok, 8);
                        if (tok.nextToken().equals("0")) {
                            righe.addElement(doc);
                        }
                        doc = read.readLine();
                    }
                    read.close();
                    if (righe.size() > 0) {
                        cancellaRighe((String[]) righe.toArray(String.class));
                        // In this branch a removal returns false directly rather than through
                        // flag.
                        return false;
                    }
                } catch (final FileNotFoundException fnf) {
                    errori.addElement("E");
                    errori.addElement(
                            "Base informativa danneggiata: impossibile trovare il file archivi.studi.txt. "
                            + "Reinstallare il pacchetto."
                    );
                    return false;
                } catch (final IOException io) {
                    errori.addElement("E");
                    errori.addElement(
                            "Base informativa danneggiata: impossibile accedere al file archivi.studi.txt. "
                            + "Reinstallare il pacchetto."
                    );
                    return false;
                }
            }
        }
        return !flag;
    }

    /*Cancella dal file archivi.studi.txt le righe con il codice fiscale che sono stati
    identificati nella directory archivi come assenti*/
    private boolean cancellaRighe(final String[] elementi) {
        // Copies archivi.studi.txt to archivi.studi.bak without the lines to remove, then deletes
        // the original and renames the copy in its place. The original is replaced only after it
        // has been read to the end.
        String s = null;
        try {
            String cancellati = "";
            StringTokenizer st = null;
            final File txt = new File(PATH_INIZIALE + "archivi.studi.txt");
            final FileReader fr = new FileReader(PATH_INIZIALE + "archivi.studi.txt");
            final BufferedReader br = new BufferedReader(fr);
            final File bak = new File(PATH_INIZIALE + "archivi.studi.bak");
            final FileWriter file = new FileWriter(PATH_INIZIALE + "archivi.studi.bak");
            final BufferedWriter bw = new BufferedWriter(file);
            s = br.readLine();
            String nome = null;
            boolean cancella = false;
            while (s != null) {
                st = new StringTokenizer(s, "*");
                nome = st.nextToken();// ricava il nome archivi
                for (int i = 0; i < elementi.length; i++) {
                    // Each element is a whole line, so its first 8 characters stand for the
                    // archive name. This comparison is case-sensitive, and a first field that is
                    // not exactly 8 characters long never matches.
                    if (nome.equals(elementi[i].substring(0, 8))) {
                        cancella = true;
                        break;
                    }
                }
                if (!cancella) {
                    bw.write(s);
                    bw.newLine();
                } else {
                    // For a removed line the second field is skipped and the third is collected
                    // into cancellati, which the notice reports as the removed tax codes.
                    st.nextToken();
                    cancellati += st.nextToken() + " ";
                }
                s = br.readLine();
                // Reset for the next line, since the break above leaves cancella set.
                cancella = false;
            }
            br.close();
            bw.close();
            txt.delete();
            bak.renameTo(new File(PATH_INIZIALE + "archivi.studi.txt"));
            // Completion is reported as an "I" notice. When an exception occurs, no notice is
            // added.
            errori.addElement("I");
            errori.addElement(
                    "Allineamento dell'archivio correttamente effettuato e' stato necessario"
                    + " cancellare le posizioni con cod fisc. " + cancellati
            );
        } catch (final FileNotFoundException e) {
        } catch (final IOException ioe) {
            System.out.println("Errore di IO");
        }
        // The result is true in every case, and both callers discard it.
        return true;
    }

    /**
     * Fills documentotxt with every line of archivi.studi.txt. It returns false without a message
     * when the file is empty or absent, and false with an "E" message when opening or reading
     * fails.
     */
    private boolean caricaDocumenti() {
        FileReader file;
        BufferedReader buffer;
        final Vector vector = new Vector();
        final File f = new File(PATH_INIZIALE + "archivi.studi.txt");
        if (f.length() > 0) {
            try {
                file = new FileReader(PATH_INIZIALE + "archivi.studi.txt");
                buffer = new BufferedReader(file);
                String s = buffer.readLine();
                while (s != null) {
                    vector.addElement(s);
                    s = buffer.readLine();
                }
                buffer.close();
                int i = 0;
                // The array is replaced only after the whole file has been read, so a failed read
                // leaves any earlier array in place.
                documentotxt = new String[vector.size()];
                final Enumeration enumer = vector.elements();
                while (enumer.hasMoreElements()) {
                    final String riga = (String) enumer.nextElement();
                    documentotxt[i] = riga;
                    i++;
                }
                return true;
            } catch (final FileNotFoundException fnfe) {
                errori.addElement("E");
                errori.addElement(
                        "Base informativa danneggiata: impossibile trovare il file archivi.studi.txt. "
                        + "Reinstallare il pacchetto."
                );
                return false;
            } catch (final IOException ioe) {
                errori.addElement("E");
                errori.addElement(
                        "Base informativa danneggiata: impossibile accedere al file archivi.studi.txt. "
                        + "Reinstallare il pacchetto."
                );
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Checks the directory's risorse.ini against the directory's own listing, with no prefix.
     */
    private boolean controlloAllineamentoFileINI(final File directory) {
        return controlloAllineamentoFileINI(directory, directory.list(), "");
    }

    /*Verifica che ogni file elencato in risorse.ini sia presente nella lista*/
    private boolean controlloAllineamentoFileINI(final File directory, final String[] lista, final String prefisso) {
        // Lines starting with "[" are section headers. Every other line must equal, ignoring case,
        // prefisso followed by some name in lista: with prefisso "dati\\", the line
        // "DATI\\foo.ini" matches the entry "foo.ini". A blank line never matches, because no
        // listed name is empty.
        final File fileINI = new File(directory, "risorse.ini");
        try {
            String record = null;
            final FileReader fr = new FileReader(fileINI);
            final BufferedReader br = new BufferedReader(fr);
            record = br.readLine();
            boolean trovato;
            int i;
            while (record != null) {
                if (!record.startsWith("[")) { //[parametri]
                    i = 0;
                    trovato = false;
                    while (i < lista.length && !trovato) {
                        trovato = record.equalsIgnoreCase(prefisso + lista[i]);
                        i++;
                    }
                    // The first unmatched line stops the scan, closes the reader and reports the
                    // path as the directory, a backslash and the line.
                    if (!trovato) {
                        br.close();
                        errori.addElement("E");
                        errori.addElement(
                                "Base informativa danneggiata: impossibile trovare il file "
                                + directory + "\\" + record + ". "
                                + "Reinstallare il pacchetto."
                        );
                        return false;
                    }
                }
                record = br.readLine();
            }
            br.close();
            return true;
        } catch (final FileNotFoundException fnf) {
            errori.addElement("E");
            errori.addElement(
                    "Base informativa danneggiata: impossibile trovare il file "
                    + fileINI + ". "
                    + "Reinstallare il pacchetto."
            );
            return false;
        } catch (final IOException ioe) {
            errori.addElement("E");
            errori.addElement(
                    "Base informativa danneggiata: impossibile accedere al file "
                    + fileINI + ". "
                    + "Reinstallare il pacchetto."
            );
            return false;
        }
    }

    /**
     * Same check, but each risorse.ini line is expected to carry prefisso before the listed name.
     */
    private boolean controlloAllineamentoFileINI(final File directory, final String prefisso) {
        return controlloAllineamentoFileINI(directory, directory.list(), prefisso);
    }

    /**
     * The checks run in a fixed order. The first failure returns false with a single "E" message,
     * and later items are not examined.
     */
    public boolean controlloDatiSistema() {
        final File dati = new File(PATH_INIZIALE + "dati.");
        final File archivi = new File(PATH_INIZIALE + "archivi.");
        final File immagini = new File(PATH_INIZIALE + "immagini.");
        final File guida = new File(PATH_INIZIALE + "guida.");
        final File servizi = new File(PATH_INIZIALE + "dati." + SERVIZI);
        final File manifatture = new File(PATH_INIZIALE + "dati." + MANIFATTURE);
        final File commercio = new File(PATH_INIZIALE + "dati." + COMMERCIO);
        final File professionisti = new File(PATH_INIZIALE + "dati." + PROFESSIONISTI);
        final File stampe = new File(PATH_INIZIALE + "stampe.");
        File file;
        final File archiviPerUnico = new File(PATH_INIZIALE + "archiviperunico.");
        final FileReader fr = null;
        if (!controlloDirectory(dati)) {
            return false;
        }
        file = new File(dati, "risorse.ini");
        if (!controlloFile(file)) {
            return false;
        }
        // The dati risorse.ini names its entries with a "dati\\" prefix; the sector directories
        // below use none.
        if (!controlloAllineamentoFileINI(dati, "dati\\")) {
            return false;
        }
        if (!controlloDirectory(archivi)) {
            return false;
        }
        // archivi.studi.txt only has to exist here; its content is reconciled by
        // allineamentoArchivi.
        file = new File(PATH_INIZIALE + "archivi.studi.txt");
        if (!controlloFile(file)) {
            return false;
        }
        // immagini, guida, stampe and archiviperunico only need to exist; the false flag skips the
        // emptiness check.
        if (!controlloDirectory(immagini, false)) {
            return false;
        }
        if (!controlloDirectory(guida, false)) {
            return false;
        }
        if (!controlloDirectory(servizi)) {
            return false;
        }
        file = new File(servizi, "risorse.ini");
        if (!controlloFile(file)) {
            return false;
        }
        if (!controlloAllineamentoFileINI(servizi)) {
            return false;
        }
        if (!controlloDirectory(manifatture)) {
            return false;
        }
        file = new File(manifatture, "risorse.ini");
        if (!controlloFile(file)) {
            return false;
        }
        if (!controlloAllineamentoFileINI(manifatture)) {
            return false;
        }
        if (!controlloDirectory(commercio)) {
            return false;
        }
        file = new File(commercio, "risorse.ini");
        if (!controlloFile(file)) {
            return false;
        }
        if (!controlloAllineamentoFileINI(commercio)) {
            return false;
        }
        if (!controlloDirectory(professionisti)) {
            return false;
        }
        file = new File(professionisti, "risorse.ini");
        if (!controlloFile(file)) {
            return false;
        }
        if (!controlloAllineamentoFileINI(professionisti)) {
            return false;
        }
        if (!controlloDirectory(stampe, false)) {
            return false;
        }
        if (!controlloDirectory(archiviPerUnico, false)) {
            return false;
        }
        // MacchinaSet is created and called only after every check above has passed.
        final MacchinaSet macchinaSet = new MacchinaSet();
        macchinaSet.chiudiOperazione();
        macchinaSet.controlloWinFornitura();
        return true;
    }

    private boolean controlloDirectory(final File directory) {
        return controlloDirectory(directory, directory.getPath(), true);
    }

    private boolean controlloDirectory(final File directory, final String messaggio) {
        return controlloDirectory(directory, messaggio, true);
    }

    /**
     * A missing path fails. With ancheContenuto, an existing directory must also list at least one
     * name, while an existing path that is not a directory passes. messaggio appears only in the
     * emptiness message; the missing-path message prints the File itself.
     */
    private boolean controlloDirectory(final File directory, final String messaggio, final boolean ancheContenuto) {
        String[] lista;
        if (!directory.exists()) {
            errori.addElement("E");
            errori.addElement(
                    "Base informativa danneggiata: impossibile trovare la directory "
                    + directory + ". "
                    + "Reinstallare il pacchetto."
            );
            return false;
        }
        if (ancheContenuto) {
            if (directory.isDirectory()) {
                lista = directory.list();
                if (lista.length == 0) {
                    errori.addElement("E");
                    errori.addElement(
                            "Base informativa danneggiata: la directory " + messaggio
                            + " risulta essere vuota. "
                            + "Reinstallare il pacchetto."
                    );
                    return false;
                }
            }
        }
        return true;
    }

    private boolean controlloDirectory(final File directory, final boolean ancheContenuto) {
        return controlloDirectory(directory, directory.getPath(), ancheContenuto);
    }

    public boolean controlloDocumentiInstallati() {
        Vector recordsFileInstallati = null;
        java.util.Enumeration codiciStudio;
        String codiceStudio = null;
        java.util.Vector recordsGRC;
        // esito becomes true once at least one study code has its own entry in the dati directory.
        boolean esito = false;
        File directoryStudio;
        File fileInfo;
        File fileInstallati;
        // A null table means dati.grcfile.txt could not be read and its "E" message is already
        // stored. esito then stays false, so the "I" notice below is added as well.
        if (getCodiciStudioGRC() != null) {
            try {
                // This must run before merge, which adds to the list that this call creates.
                recordsFileInstallati = getRecordsFileInstallati();
            } catch (final IOException e) {
                errori.addElement("E");
                errori.addElement(
                        "Base informativa danneggiata: impossibile accedere al file "
                        + PATH_INIZIALE + "dati.installati.txt" + ". "
                        + "Reinstallare il pacchetto."
                );
                return false;
            }
            codiciStudio = getCodiciStudioGRC().keys();
            while (codiciStudio.hasMoreElements()) {
                codiceStudio = (String) codiciStudio.nextElement();
                // A code counts as installed when the dati directory holds an entry with exactly
                // that lowercased name. Its directory must then be non-empty and agree with its
                // risorse.ini, and its info.txt lines are merged into the installed records.
                if (getListaFilesDati().containsKey(codiceStudio)) {
                    directoryStudio = new File(PATH_INIZIALE + "dati." + codiceStudio + ".");
                    if (!controlloDirectory(directoryStudio)) {
                        return false;
                    }
                    if (!controlloAllineamentoFileINI(directoryStudio)) {
                        return false;
                    }
                    if (!esito) {
                        esito = true;
                    }
                    fileInfo = new File(PATH_INIZIALE + "dati." + codiceStudio + "." + "info.txt");
                    try {
                        merge(fileInfo);
                    } catch (final IOException e) {
                        errori.addElement("E");
                        errori.addElement(
                                "Base informativa danneggiata: impossibile accedere al file "
                                + fileInfo + ". "
                                + "Reinstallare il pacchetto."
                        );
                        return false;
                    }
                } else {
                    // For a code with no directory, finding any of its grc lines in
                    // dati.installati.txt fails the check. Lines match only when identical, and
                    // the grc lines are stored upper-cased.
                    recordsGRC = (Vector) getCodiciStudioGRC().get(codiceStudio);
                    for (int i = 0; i < recordsGRC.size(); i++) {
                        if (recordsFileInstallati.indexOf(recordsGRC.elementAt(i)) != -1) {
                            errori.addElement("E");
                            errori.addElement(
                                    "Base informativa danneggiata: "
                                    + "Lo studio " + codiceStudio + " risulta non essere installato. "
                                    + "Reinstallare il pacchetto."
                            );
                            return false;
                        }
                    }
                }
            }
        }
        if (!esito) {
            errori.addElement("I");
            errori.addElement("Non e' possibile avviare il prodotto senza aver installato almeno uno Studio di Settore");
            return false;
        }
        // The merged records overwrite dati.installati.txt because append is false, so info.txt
        // lines of installed studies become part of that file.
        fileInstallati = new File(PATH_INIZIALE + "dati.installati.txt");
        try {
            write(fileInstallati, recordsFileInstallatiOrdinato, false);
        } catch (final IOException e) {
            errori.addElement("E");
            errori.addElement(
                    "Base informativa danneggiata: impossibile accedere al file "
                    + fileInstallati + ". "
                    + "Reinstallare il pacchetto."
            );
            return false;
        }
        return true;
    }

    private boolean controlloFile(final File file) {
        return controlloFile(file, file.getPath());
    }

    /**
     * Only existence is tested, so a directory with the expected name also passes.
     */
    private boolean controlloFile(final File file, final String messaggio) {
        if (!file.exists()) {
            errori.addElement("E");
            errori.addElement(
                    "Base informativa danneggiata: impossibile trovare il file "
                    + messaggio + ". "
                    + "Reinstallare il pacchetto."
            );
            return false;
        }
        return true;
    }

    /**
     * Reads dati.grcfile.txt once. For example, the line "a*b*SG01*x" is stored as "A*B*SG01*X"
     * under the key "sg01". A line with fewer than three fields makes nextTokens throw
     * NoSuchElementException, which is not caught here.
     */
    private java.util.Hashtable getCodiciStudioGRC() {
        if (codiciStudioGRC == null) {
            FileReader fr;
            BufferedReader br;
            StringTokenizer st;
            String record;
            java.io.File file;
            String codiceStudio;
            try {
                // The table is assigned before reading, so after an IOException this call returns
                // null while a later call returns the table as far as it was filled. An empty or
                // absent file gives an empty table.
                codiciStudioGRC = new java.util.Hashtable();
                file = new java.io.File(PATH_INIZIALE + "dati" + ".grcfile.txt");
                if (file.length() > 0) {
                    fr = new FileReader(file);
                    br = new BufferedReader(fr);
                    record = br.readLine();
                    while (record != null) {
                        st = new StringTokenizer(record, "*");
                        nextTokens(st, 2);
                        codiceStudio = st.nextToken().toLowerCase();
                        record = record.toUpperCase();
                        // The first line of a code creates its MyVector; later lines with the same
                        // code are appended to it.
                        if (codiciStudioGRC.containsKey(codiceStudio)) {
                            ((java.util.Vector) codiciStudioGRC.get(codiceStudio)).addElement(record);
                        } else {
                            codiciStudioGRC.put(codiceStudio, new MyVector(new String[]{record}));
                        }
                        record = br.readLine();
                    }
                    br.close();
                }
            } catch (final IOException ioe) {
                errori.addElement("E");
                errori.addElement(
                        "Base informativa danneggiata: impossibile accedere al file dati.grcfile.txt. "
                        + "Reinstallare il pacchetto."
                );
                return null;
            }
        }
        return codiciStudioGRC;
    }

    /**
     * Lists the dati directory on first use. Both files and subdirectories become keys, and
     * controlloDocumentiInstallati only tests their presence.
     */
    private java.util.Hashtable getListaFilesDati() {
        java.io.File dati;
        String[] lista;
        if (listaFilesDati == null) {
            listaFilesDati = new java.util.Hashtable();
            dati = new java.io.File(PATH_INIZIALE + "dati.");
            lista = dati.list();
            for (int i = 0; i < lista.length; i++) {
                listaFilesDati.put(lista[i], "");
            }
        }
        return listaFilesDati;
    }

    /**
     * Returns the field itself, so messages from every call on this instance accumulate in the
     * same list.
     */
    public java.util.Vector getMessaggio() {
        return errori;
    }

    /**
     * Reads dati.installati.txt once into the field; an absent file raises FileNotFoundException
     * to the caller. Later calls return the same list, including lines added by merge.
     */
    private Vector getRecordsFileInstallati() throws IOException {
        FileReader fr;
        BufferedReader br;
        java.io.File fileInstallati;
        String record;
        if (recordsFileInstallatiOrdinato == null) {
            recordsFileInstallatiOrdinato = new MyVector();
            fileInstallati = new File(PATH_INIZIALE + "dati.installati.txt");
            fr = new FileReader(fileInstallati);
            br = new BufferedReader(fr);
            record = br.readLine();
            while (record != null) {
                addElementInRecordsFileInstallati(record);
                record = br.readLine();
            }
            br.close();
        }
        return recordsFileInstallatiOrdinato;
    }

    /**
     * Adds each line of the given file through the same duplicate check, so the installed list
     * must already exist.
     */
    private void merge(final File file) throws IOException {
        String record;
        final BufferedReader br = new BufferedReader(new FileReader(file));
        record = br.readLine();
        while (record != null) {
            addElementInRecordsFileInstallati(record);
            record = br.readLine();
        }
        br.close();
    }

    /**
     * Discards numeroTokens tokens and throws NoSuchElementException if the line has fewer.
     */
    private static void nextTokens(final StringTokenizer st, final int numeroTokens) {
        for (int i = 0; i < numeroTokens; i++) {
            st.nextToken();
        }
    }

    /*RIGENERAZIONE DEL FILE GUIDA CON LE RIGHE RILEGGENDO LE INFORMAZIONI DAI FILE DI TESTATA*/
    private void rigeneraFileGuida(final Vector nomifile) {
        // Loads each named file from the archivi directory with ServizioPosizioneSet.load, takes
        // its RigaFileGuida property as the line for archivi.studi.txt, and closes the stream
        // before writing.
        FileInputStream file;
        BufferedWriter bw;
        FileWriter fw;
        ServizioPosizioneSet s;
        int j = 0;
        final String[] elementi = new String[nomifile.size()];
        final Enumeration e = nomifile.elements();
        while (e.hasMoreElements()) {
            final String stringa = (String) e.nextElement();
            elementi[j] = stringa;
            j++;
        }
        // One try block covers the whole loop, so the first failing file stops the remaining ones,
        // while lines appended earlier stay written.
        try {
            for (int i = 0; i < elementi.length; i++) {
                file = new FileInputStream(PATH_INIZIALE + "archivi." + elementi[i]);
                s = new ServizioPosizioneSet();
                s.load(file);
                file.close();
                final String rigafileguida = s.getProperty("RigaFileGuida");
                //procedo alla scrittura del file archivi.studi.txt
                if (rigafileguida != null) {
                    // The writer is opened in append mode for each line, so existing lines of
                    // archivi.studi.txt are kept.
                    fw = new FileWriter(PATH_INIZIALE + "archivi." + "studi.txt", true);
                    bw = new BufferedWriter(fw);
                    bw.write(rigafileguida);
                    bw.newLine();
                    bw.close();
                } else {//se la testata è corrotta occorre cancellare il file corrotto
                    // A file without the property is deleted rather than listed.
                    final File filedelete = new File(PATH_INIZIALE + "archivi." + elementi[i]);
                    filedelete.delete();
                }
            }
        } catch (final FileNotFoundException fnfe) {
            errori.addElement("E");
            errori.addElement(
                    "Base informativa danneggiata: impossibile trovare il file archivi.studi.txt. "
                    + "Reinstallare il pacchetto."
            );
        } catch (final IOException ioe) {
            errori.addElement("E");
            errori.addElement(
                    "Base informativa danneggiata: impossibile accedere al file archivi.studi.txt. "
                    + "Reinstallare il pacchetto."
            );
        }
    }

    /**
     * Writes each record followed by a line separator from BufferedWriter.newLine. With append
     * false the file is truncated first; every element must be a String or the cast throws.
     */
    private static void write(final File file, final Vector records, final boolean append) throws IOException {
        String record;
        final FileWriter fw = new FileWriter(file.getPath(), append);
        final BufferedWriter bw = new BufferedWriter(fw);
        for (int i = 0; i < records.size(); i++) {
            record = (String) records.elementAt(i);
            bw.write(record);
            bw.newLine();
        }
        bw.close();
    }
}
