package zallavo.IDTE.studi2015.modelEntity;

import zallavo.IDTE.studi2015.telematico.parametri.libreria.gerico.GericoConstants;
import zallavo.IDTE.studi2015.libreria.io.SystemPath;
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
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Contiene metodi per la gestione del sistema operativo durante l'installazione e l'avvio della applicazione
 *
 */

public class SistemaSet implements GericoConstants {

    private Hashtable listaFilesDati = null;

    private Hashtable codiciStudioGRC = null;

    private MyVector recordsFileInstallatiOrdinato = null;

    private String[] documentotxt = null;

    private String[] listadocumentisalvati = null;


    private Vector<String> errori = new Vector<>();

    /**
     * Aggiunge un record al vettore {@link #recordsFileInstallatiOrdinato recordsFileInstallatiOrdinato}, in
     * modo che questo sia sempre ordinato
     *
     * @param record
     *            Il record da aggiungere
     */
    private void addElementInRecordsFileInstallati(String record)
            throws IOException {
        // Duplicates are skipped, so the vector holds each distinct record once, kept ordered by
        // MyString.compare.
        if (!recordsFileInstallatiOrdinato.contains(record)) {
            recordsFileInstallatiOrdinato.addElementSorted(
                    record,
                    new Comparator() {
                        public int compare(Object obj1, Object obj2) {
                            // substring(0, length()) yields the whole string, so the comparison is
                            // on the full record.
                            String s1 = ((String) obj1).substring(0,
                                    ((String) obj1).length());
                            String s2 = ((String) obj2).substring(0,
                                    ((String) obj2).length());
                            return MyString.compare(s1, s2);
                        }
                    });
        }
    }

    /**
     * Cancello quei record del file studi.txt per i quali non esiste il file con il nome ip. (il nome
     * file mi permetto di segnalarlo al cliente).
     *
     * @return <code>true</code> se controlli effettuati
     */

    public boolean allineamentoArchivi() {

        boolean flag = false;

        MyVector righe = new MyVector();

        if (listadocumentisalvati == null)
            listadocumentisalvati = (new File(SystemPath.GERICO_ARCHIVI))
                    .list();

        // More than one entry is needed because the folder also holds the studi files themselves;
        // a lone entry is treated as if no archives exist and only the studi.txt pass below runs.
        // If GERICO_ARCHIVI is not a readable directory, list() returns null and this line throws.
        if (listadocumentisalvati.length > 1) {
            if (caricaDocumenti()) {
                StringTokenizer st = null;
                String nomefile;
                String[] token = new String[documentotxt.length];
                for (int i = 0; i < documentotxt.length; i++) {
                    boolean trovato = false;
                    st = new StringTokenizer(documentotxt[i], "*");
                    nomefile = st.nextToken();
                    token[i] = nomefile;
                    for (int j = 0; j < listadocumentisalvati.length; j++) {
                        // Archive names are matched on their first 8 characters,
                        // case-insensitively, against the first field of each record. Any entry in
                        // the folder shorter than 8 characters makes substring throw.
                        if (token[i].toLowerCase().equals(
                                listadocumentisalvati[j].substring(0, 8)
                                        .toLowerCase()))
                            trovato = true;
                    }
                    if (trovato == false) {
                        StringTokenizer tokenElimina = new StringTokenizer(
                                documentotxt[i], "*");
                        // Records are '*'-separated, so the ninth field is the server flag read
                        // next. "0" marks a record with no archive file that gets dropped; any
                        // other value keeps the record. A line with fewer than nine fields throws
                        // NoSuchElementException.
                        nextTokens(tokenElimina, 8);
                        if (tokenElimina.nextToken().equals("0")) {
                            righe.addElement(documentotxt[i]);
                        }
                    }
                }

                // Se esistono degli archivi server senza
                // corrispondente
                // file fisso vengono rigenerati
                Vector fileser = new Vector(1, 1);
                StringTokenizer tokenEliminaFile = null;
                for (int i = 0; i < listadocumentisalvati.length; i++) {
                    boolean ser = false;
                    // Entries starting with "studi" are the guide file and its backup, not
                    // archives, so they are never matched against records or regenerated.
                    if (!(listadocumentisalvati[i].startsWith("studi"))) {

                        for (int j = 0; j < documentotxt.length; j++) {

                            if (listadocumentisalvati[i].substring(0, 8)
                                    .toLowerCase()
                                    .equals(token[j].toLowerCase())) {

                                tokenEliminaFile = new StringTokenizer(
                                        documentotxt[j], "*");
                                nextTokens(tokenEliminaFile, 8);
                                // A server flag of "1" means this folder entry is a server copy,
                                // so it is deleted. Either way ser is set to true, so a matched
                                // entry is never passed on for regeneration.
                                if (tokenEliminaFile.nextToken().equals("1")) {
                                    ser = true;
                                    File cancella = new File(
                                            SystemPath.GERICO_ARCHIVI
                                                    + listadocumentisalvati[i]);
                                    cancella.delete();
                                } else {
                                    ser = true;
                                }

                                // Controllo se esiste l'archivio con il nome ip
                                // e se non esiste segnalo errore
                                File esiste = new File(
                                        SystemPath.GERICO_ARCHIVI
                                                + listadocumentisalvati[i]
                                                .substring(0, 8)
                                                + SystemPath.FILE_EXT);
                                // Every matched entry must have a sibling named by its 8-character
                                // prefix plus FILE_EXT. If that file is missing, the method stops
                                // at once and returns false, leaving righe and fileser
                                // unprocessed.
                                if (!esiste.exists()) {
                                    errori.addElement("E");
                                    errori.addElement("Base informativa danneggiata: Directory archivi corrotta Reinstallare il pacchetto.");
                                    return false;
                                }
                            }
                        }

                        // An entry with no matching record in studi.txt is later rebuilt into
                        // studi.txt from its own stored guide line.
                        if (ser == false) {
                            fileser.addElement(listadocumentisalvati[i]);
                        }

                    }
                }

                // Orphan records are removed before regeneration appends new lines, so regenerated
                // lines cannot be dropped by this pass.
                if (righe.size() > 0) {

                    cancellaRighe((String[]) righe
                            .toArray(String.class));
                    // flag reports that records were removed; the method then returns false, so
                    // the caller sees that alignment changed data.
                    flag = true;
                }

                if (fileser.size() > 0) {
                    rigeneraFileGuida(fileser);
                }

            } else {
                // studi.txt is empty or unreadable, so every non-"studi" entry in the folder is
                // used to rebuild it.
                Vector vectfile = new Vector();
                for (int i = 0; i < listadocumentisalvati.length; i++) {
                    if (!(listadocumentisalvati[i].startsWith("studi"))) {
                        vectfile.addElement(listadocumentisalvati[i]);
                    }
                }
                rigeneraFileGuida(vectfile);
            }

        } else {

            File f = new File(SystemPath.FILE_STUDI);
            if (f.length() > 0) {
                try {
                    FileReader fr = new FileReader(SystemPath.FILE_STUDI);
                    BufferedReader read = new BufferedReader(fr);

                    String doc = null;
                    StringTokenizer tok = null;
                    doc = read.readLine();

                    while (doc != null) {
                        tok = new StringTokenizer(doc, "*");
                        nextTokens(tok, 8);

                        // With no archives present, every record whose ninth field is "0" refers
                        // to a missing archive and is removed.
                        if (tok.nextToken().equals("0")) {
                            righe.addElement(doc);
                        }

                        doc = read.readLine();
                    }

                    read.close();
                    if (righe.size() > 0) {
                        cancellaRighe((String[]) righe
                                .toArray(String.class));
                        // This returns false after removal, the same outcome as the flag path in
                        // the archive branch.
                        return false;
                    }

                } // fine try
                catch (FileNotFoundException fnf) {
                    errori.addElement("E");
                    errori.addElement("Base informativa danneggiata: impossibile trovare il file "
                            + SystemPath.FILE_STUDI
                            + ". Reinstallare il pacchetto.");
                    return false;

                } catch (IOException io) {
                    errori.addElement("E");
                    errori.addElement("Base informativa danneggiata: impossibile accedere al file "
                            + SystemPath.FILE_STUDI
                            + ". Reinstallare il pacchetto.");
                    return false;
                }

            }// fine if (f.length()>0)
        }

        // The result is true when nothing was removed, including when studi.txt is empty or the
        // error-free paths found nothing.
        return !flag;
    }

    /**
     * Utilizzato per cancellare le righe quando sono stati trovati uno o più record nel file studi.txt
     * senza archivio. Tutti i record da cancellare sono presenti in elementi. Il contenuto del file
     * studi.txt viene ricopiato in file studi.bak avendo cura d'ignorare tali record. Ultimo step
     * rinomina il file.
     *
     * @param elementi
     *            i record da cancellare
     * @return true
     */

    private boolean cancellaRighe(String[] elementi) {

        try {
            String cancellati = "";
            String s, nome;
            StringTokenizer st = null;

            File txt = new File(SystemPath.FILE_STUDI);
            FileReader fr = new FileReader(SystemPath.FILE_STUDI);
            BufferedReader br = new BufferedReader(fr);

            File bak = new File(SystemPath.FILE_STUDI_BAK);
            FileWriter file = new FileWriter(SystemPath.FILE_STUDI_BAK);
            BufferedWriter bw = new BufferedWriter(file);

            s = br.readLine();
            boolean cancella = false;

            while (s != null) {
                st = new StringTokenizer(s, "*");
                nome = st.nextToken();

                for (int i = 0; i < elementi.length; i++) {
                    // Record names are compared case-sensitively here, unlike the case-insensitive
                    // match in allineamentoArchivi, so a case mismatch keeps the line. Each
                    // element is cut to its first 8 characters, so elementi entries must be at
                    // least that long.
                    if (nome.equals(elementi[i].substring(0, 8))) {
                        cancella = true;
                        break;
                    }
                }

                if (!cancella) {
                    bw.write(s);
                    bw.newLine();

                } else {
                    // The skipped second field leaves the third field, the tax code listed in the
                    // info message, as the next token.
                    st.nextToken();
                    cancellati += st.nextToken() + " ";
                }

                s = br.readLine();
                // The flag is reset for every line so that one deleted line does not cause the
                // lines after it to be dropped.
                cancella = false;
            }

            br.close();
            bw.close();

            // cancello studi.txt
            txt.delete();

            // rinomino studi.bak in studi.txt
            bak.renameTo(new File(SystemPath.FILE_STUDI));

            // Messages are stored in pairs, a severity code ("E" error, "I" info) followed by its
            // text; getMessaggio returns them in that layout.
            errori.addElement("I");
            errori.addElement("Allineamento dell'archivio correttamente effettuato e' stato necessario cancellare le posizioni con cod fisc. "
                    + cancellati);

        } catch (FileNotFoundException e) {

        } catch (IOException ioe) {
            System.out.println("Errore di IO");
        }

        return true;
    }

    /**
     * Carica la lista dei documenti (documentotxt) presenti
     *
     * @return Restituisce false se non ci sono documenti oppure se riscontra gli errori
     */

    private boolean caricaDocumenti() {
        try { // Carico lista documenti (documentotxt) presenti nel file studi.txt
            File f = new File(SystemPath.FILE_STUDI);
            FileReader file;
            // A missing file has length 0, so it returns false here without reaching the
            // FileNotFoundException handler. An empty studi.txt sends the caller down the
            // regeneration branch.
            if (f.length() <= 0) {
                return false;
            } else {
                file = new FileReader(SystemPath.FILE_STUDI);
            }

            BufferedReader buffer = new BufferedReader(file);
            Vector vector = new Vector();
            String s = buffer.readLine();
            while (s != null) {
                vector.addElement(s);
                s = buffer.readLine();
            }
            buffer.close();
            int i = 0;

            documentotxt = new String[vector.size()];
            Enumeration enumer = vector.elements();
            while (enumer.hasMoreElements()) {
                String riga = (String) enumer.nextElement();
                documentotxt[i] = riga;
                i++;
            }
            return true;

        }// fine try
        catch (FileNotFoundException fnfe) {
            errori.addElement("E");
            errori.addElement("Base informativa danneggiata: impossibile trovare il file "
                    + SystemPath.FILE_STUDI + ". Reinstallare il pacchetto.");
            return false;

        } catch (IOException ioe) {
            errori.addElement("E");
            errori.addElement("Base informativa danneggiata: impossibile accedere al file "
                    + SystemPath.FILE_STUDI + ". Reinstallare il pacchetto.");
            return false;

        }

    }

    /**
     * Verifica che ogni elemento nel file directory\risorse.ini abbia corrispondenza con un file
     * effettivamente presente nella directory. Restituisce true solo se questo controllo non trova alcun
     * elemento "unmatched".
     *
     * Per gli elementi di questa directory vedi
     * {@link #controlloAllineamentoFileINI(File,String) controlloAllineamentoFileINI(File, String)}
     *
     * @return true se tutto ok, altrimenti false
     */
    private boolean controlloAllineamentoFileINI(File directory) {

        // If the directory is missing, list() returns null, and lista.length below throws
        // NullPointerException.
        return controlloAllineamentoFileINI(directory, directory.list(), "");
    }

    /**
     * Verifica che ogni elemento (escluse le righe che iniziano con "[") nel file directory/risorse.ini
     * abbia una corrispondenza in lista, confrontando l'elemento con prefisso + elemento della lista
     * senza distinzione tra maiuscole e minuscole.
     *
     * @return true se tutto ok, altrimenti false
     */
    private boolean controlloAllineamentoFileINI(File directory, String[] lista,
                                                 String prefisso) {

        File fileINI = new File(directory, "risorse.ini");
        try {
            FileReader fr = new FileReader(fileINI);
            BufferedReader br = new BufferedReader(fr);

            String record = br.readLine();

            while (record != null) {
                // Lines starting with "[" are section headers and are skipped. Every other line
                // must equal prefix + a listed name, ignoring case, or the check fails on the
                // first unmatched line.
                if (!record.startsWith("[")) {
                    boolean trovato = false;
                    int i = 0;
                    while (i < lista.length && !trovato) {
                        trovato = record.equalsIgnoreCase(prefisso + lista[i]);
                        i++;
                    }
                    if (!trovato) {
                        br.close();
                        errori.addElement("E");
                        errori.addElement("Base informativa danneggiata: impossibile trovare il file "
                                + directory.toString()
                                + "\\"
                                + record
                                + ". Reinstallare il pacchetto.");
                        return false;
                    }
                }
                record = br.readLine();
            }

            br.close();

            return true;

        }// fine try
        catch (FileNotFoundException fnf) {
            errori.addElement("E");
            errori.addElement("Base informativa danneggiata: impossibile trovare il file "
                    + fileINI.toString() + ". Reinstallare il pacchetto.");
            return false;

        } catch (IOException ioe) {
            errori.addElement("E");
            errori.addElement("Base informativa danneggiata: impossibile accedere al file "
                    + fileINI.toString() + ". Reinstallare il pacchetto.");
            return false;
        }
    }

    /**
     * Verifica che ogni elemento nel file directory\risorse.ini abbia una corrispondenza in lista. Per gli
     * elementi di questa directory vedi
     * {@link #controlloAllineamentoFileINI(java.io.File,java.lang.String[],java.lang.String)
     * controlloAllineamentoFileINI(File, String[], String)}.
     *
     * Restituisce true solo se il controllo non trova alcun elemento "unmatched".
     *
     * @return true se tutto ok, altrimenti false
     */
    private boolean controlloAllineamentoFileINI(File directory, String prefisso) {
        return controlloAllineamentoFileINI(directory, directory.list(),
                prefisso);
    }

    /**
     * Controlla l'esistenza delle directories e dei files necessari al programma, i cui nomi sono passati
     * nei parametri. Le directories e i files mancanti vengono creati.
     *
     * @return sempre true
     */

    public boolean controlloDatiSistema(String[] dirsNecessarie, String[] filesNecessari) {
        // controllo directories obbligatorie
        for (String pathDir : dirsNecessarie) {
            File dir = new File(pathDir);
            controlloDirectory(dir, false);
        }

        // controllo file (dll ecc.) obbligatori
        for (String pathFile : filesNecessari) {
            File file = new File(pathFile);
            controlloFile(file);
        }

        return true;
    }

    /**
     * Controlla l'esistenza della directory. In mancanza della cartella viene creata.
     */
    protected boolean controlloDirectory(File directory) {
        return controlloDirectory(directory, directory.getPath(), false);
    }

    /**
     * Controlla l'esistenza della directory. In mancanza della cartella viene creata.
     */
    private boolean controlloDirectory(File directory, String messaggio) {
        return controlloDirectory(directory, messaggio, true);
    }

    /**
     * Controlla che esista la directory senza campare se non esiste. Se ciò avviene la crea.
     *
     *
     * @return true se la directory gia' esiste o e' stata creata
     */
    private boolean controlloDirectory(File directory, String messaggio,
                                       boolean ancheContenuto) {

        // Only existence is checked; messaggio and ancheContenuto are ignored and true is always
        // returned. mkdir creates a single level, so a missing parent is not created.
        if (!directory.exists()) {
            creaCartellaObbligatoria(directory.getPath());
        }
        return true;
    }

    /**
     * Controlla che esista la directory senza campare se non esiste. Se ciò avviene la crea.
     */
    private boolean controlloDirectory(File directory, boolean ancheContenuto) {
        return controlloDirectory(directory, directory.getPath(), ancheContenuto);
    }

    /**
     * Controlla che un determinato file esista. Crea il file vuoto se questo non esiste
     */
    private boolean controlloFile(File file) {
        return controlloFile(file, file.getPath());
    }

    /**
     * Controlla che un determinato file esista. Crea il file vuoto se questo non esiste
     */
    private boolean controlloFile(File file, String messaggio) {
        // The file is created empty. On an IOException the stack trace is printed and true is
        // still returned.
        if (!file.exists()) {
            creaFileObbligatorio(file);
        }
        return true;
    }

    public Vector getMessaggio() {
        return errori;
    }

    /**
     * Restituisce l'elenco dei record delle istruzioni di installazione eseguite. Li prende dal file
     * installati.txt. Ogni record dovrebbe contenere:
     * <ul>
     * <li>per l'installazione del SO: il nome del file settato sul client
     * <li>per le altre installazioni: il txt dell'istruzione installata
     * </ul>
     *
     * @return i record ordinati
     */
    private Vector getRecordsFileInstallati() throws IOException {

        // The sorted list is loaded lazily, once. Later calls and merge work on the cached vector,
        // not on the file.
        if (recordsFileInstallatiOrdinato == null) {
            recordsFileInstallatiOrdinato = new MyVector();
            File fileInstallati = new File(SystemPath.FILE_INSTALLATI);
            FileReader fr = new FileReader(fileInstallati);
            BufferedReader br = new BufferedReader(fr);
            String record = br.readLine();
            while (record != null) {
                addElementInRecordsFileInstallati(record);
                record = br.readLine();
            }

            br.close();
        }

        return recordsFileInstallatiOrdinato;
    }

    /**
     * Effettua il merge tra il file installati.txt, considerato il master, ed il file il cui InputStream e'
     * stato passato come parametro. Per vedere come opera il merge vedi
     * {@link #addElementInRecordsFileInstallati(java.lang.String)}
     *
     * @param file
     *            inputstream del file da unire
     * @throws IOException
     */
    private void merge(InputStream file) throws IOException {

        BufferedReader br = new BufferedReader(new InputStreamReader(file));

        String record = br.readLine();
        while (record != null) {
            addElementInRecordsFileInstallati(record);
            record = br.readLine();
        }
        br.close();
    }

    /**
     * This consumes numeroTokens tokens and throws NoSuchElementException if the line has fewer.
     */
    private static void nextTokens(StringTokenizer st, int numeroTokens) {
        for (int i = 0; i < numeroTokens; i++) {
            st.nextToken();
        }
    }

    /**
     * Per ogni archivio indicato aggiunge al file studi.txt la riga del file guida memorizzata
     * nell'archivio; gli archivi che non la contengono vengono eliminati.
     */

    private void rigeneraFileGuida(Vector nomifile) {

        int j = 0;
        String stringa;
        String elementi[] = new String[nomifile.size()];
        Enumeration e = nomifile.elements();
        while (e.hasMoreElements()) {
            stringa = (String) e.nextElement();
            elementi[j] = stringa;
            j++;
        }

        FileInputStream file;
        try {

            for (int i = 0; i < elementi.length; i++) {
                // Each archive is loaded as a property set. Only its "RigaFileGuida" entry is
                // used.
                file = new FileInputStream(SystemPath.GERICO_ARCHIVI
                        + elementi[i]);
                ServizioPosizioneSet s = new ServizioPosizioneSet();
                s.load(file);
                file.close();

                String rigafileguida = s
                        .getProperty("RigaFileGuida");

                if (rigafileguida != null) {
                    // Append mode adds the line to the end of studi.txt and leaves the existing
                    // records untouched. The file is reopened for each archive.
                    FileWriter fw = new FileWriter(SystemPath.FILE_STUDI,
                            true); // true =append
                    BufferedWriter bw = new BufferedWriter(fw);
                    bw.write(rigafileguida);
                    bw.newLine();
                    bw.close();

                } else {
                    // An archive without a stored guide line cannot be rebuilt into studi.txt, so
                    // it is deleted.
                    File filedelete = new File(SystemPath.GERICO_ARCHIVI
                            + elementi[i]);
                    filedelete.delete();
                }

            }

        } catch (FileNotFoundException fnfe) {
            errori.addElement("E");
            errori.addElement("Base informativa danneggiata: impossibile trovare il file "
                    + SystemPath.FILE_STUDI + ". Reinstallare il pacchetto.");

        } catch (IOException ioe) {
            errori.addElement("E");
            errori.addElement("Base informativa danneggiata: impossibile accedere al file "
                    + SystemPath.FILE_STUDI + ". Reinstallare il pacchetto.");

        }

    }


    /**
     * Crea la directory il cui nome e' quello del parametro
     */
    private void creaCartellaObbligatoria(String nomeCartella) {
        File dir = new File(nomeCartella);
        dir.mkdir();
    }

    /**
     * Crea il file, passato con il nome nel parametro
     */
    protected void creaFileObbligatorio(String nomeFile) {
        File file = new File(nomeFile);
        try {
            FileWriter fw = new FileWriter(file);
            fw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Crea il file, passato nel parametro
     */
    private void creaFileObbligatorio(File fileDaCreare) {
        try {
            FileWriter fw = new FileWriter(fileDaCreare);
            fw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
