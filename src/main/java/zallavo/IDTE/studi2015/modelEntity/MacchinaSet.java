package zallavo.IDTE.studi2015.modelEntity;

import zallavo.IDTE.studi2015.telematico.parametri.libreria.gerico.GericoConstants;
import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.telematico.parametri.modelSession.ChiaveStudio;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

public class MacchinaSet implements GericoConstants {

    private boolean transf = false;
    private boolean batch = false;
    private boolean annotazioneBatch = false;
    private boolean annotazioneTransf = false;
    /**
     * Static and shared by every instance; each constructor call sets it again from the local host
     * name.
     */
    private static String nomemacchina = null;        // Nome della postazione logata
    private Vector chiaviinuso = null;    // Chiavi dei documenti in uso
    private Vector chiaviAnnotazioni = null;   // Chiavi delle annotazioni in uso
    private static final int DOCUMENTO = 1;
    private static final int ELENCHI = 2;
    private static final int BATCH = 3;
    private static final int TRANSF = 4;
    private static final int ANNOTAZIONE = 5;
    private static final int ANNOTAZIONEBATCH = 6;
    private static final int ANNOTAZIONETRANSF = 7;
    /**
     * Each line of the machines file looks like host*operation[*key]; '*' is the separator.
     */
    private String linea[] = null;          // Righe del file delle macchine
    private StringTokenizer st = null;            // Oggetto stringtokenizer
    private String s = null;                 // Oggetto di appoggio
    private int indice = 0;                  // Indice di appoggio
    private Vector messaggierrore = new Vector();   // Messaggio di errore
    private String chiavestudio = null;          // Chiave di appoggio Studio + CF + Attivita + Progressivo + Anno
    private String chiaveAnnotazione = null;  // Chiave annotazione di appoggio.
    private String winflag = SystemPath.FILE_SEPARATOR + "winfornitura.flg";   // Nome del file flag di visualizzazione

    /**
     * Costruttore
     */
    public MacchinaSet() {
        setNomeMacchina();
    }

    /**
     * Metodo che effettua la lettura del file delle macchine
     *
     * @return boolean
     */
    private boolean apriFile() {
        try {
            File f = new File(SystemPath.FILE_MACCHINE);
            // Missing and empty files both give length 0, so nothing is loaded and the method
            // still returns true.
            if (f.length() > 0) {
                FileReader file = new FileReader(SystemPath.FILE_MACCHINE);
                BufferedReader buffer = new BufferedReader(file);
                Vector vettore = new Vector();
                String s = buffer.readLine();
                while (s != null) {
                    vettore.addElement(s);
                    s = buffer.readLine();
                }
                buffer.close();
                linea = new String[vettore.size()];
                int i = 0;
                Enumeration e = vettore.elements();
                String appo = "";
                while (e.hasMoreElements()) {
                    appo = (String) e.nextElement();
                    linea[i] = appo;
                    i++;
                }
                // Loading happens only after the whole file is in linea, so the state flags
                // reflect a full read.
                caricaInformazioni();
            }
        } catch (FileNotFoundException fnf) {

            return false;
        } catch (IOException ioe) {

            return false;
        }
        return true;
    }

    /**
     * Crea il flag di visualizzazione nel percorso indicato; restituisce false
     * se il pannello archivi e' gia' in visualizzazione presso un'altra postazione.
     */
    public boolean apriWinFornitura(String path) {
        FileReader fileReader = null;
        FileWriter w = null;
        BufferedReader bufferedReader = null;
        BufferedWriter bufferWriter = null;
        File f = null;
        FileWriter win = null;
        BufferedWriter bufferWin = null;
        try {
            f = new File(path + winflag);
            // The flag file in path acts as a lock: whoever creates it first owns the archives
            // panel.
            if (!f.exists()) {
                w = new FileWriter(f);
                bufferWriter = new BufferedWriter(w);
                bufferWriter.write(nomemacchina);
                bufferWriter.newLine();
                bufferWriter.close();

                // Registra la postazione e il percorso nel file delle forniture

                File file = new File(SystemPath.FILE_WINFORNITURA);
                // The host*path entry is appended to the forniture file.
                win = new FileWriter(file, true);
                bufferWin = new BufferedWriter(win);
                bufferWin.write(nomemacchina + "*" + path);
                bufferWin.newLine();
                bufferWin.close();
                return true;
            } else {
                fileReader = new FileReader(f);
                bufferedReader = new BufferedReader(fileReader);
                String nomeMacchina = bufferedReader.readLine();
                bufferedReader.close();
                messaggierrore.addElement("I");
                // The first line of the flag file holds the host name of the owning workstation.
                messaggierrore.addElement("Visualizzazione pannello archivi in corso presso la postazione " + nomeMacchina + " o l'utente " + nomeMacchina + " deve riavviare l'applicazione");
                return false;
            }
        } catch (IOException io) {

            messaggierrore.addElement("E");
            messaggierrore.addElement("Impossibile accedere al file " + SystemPath.FILE_WINFORNITURA);
            return false;
        }
    }

    /**
     * metodo monitor se vi sono operazioni Batch o Trasferimento in corso
     */
    private boolean batchTransf() {
        if (batch || transf) {
            return true;
        }
        return false;
    }

    /**
     * metodo monitor se vi sono operazioni Batch o Trasferimento in corso per le
     * annotazioni
     */
    private boolean batchTransfAnnotazione() {
        if (annotazioneBatch || annotazioneTransf) {
            return true;
        }
        return false;
    }

    /**
     * Metodo privato che carica le righe lette dal file delle macchine
     * all'interno delle strutture dati chiaviinuso e chiaviAnnotazioni
     */
    private void caricaInformazioni() {
        chiaviinuso = new Vector();
        chiaviAnnotazioni = new Vector();
        batch = false;
        transf = false;
        annotazioneBatch = false;
        annotazioneTransf = false;
        String s = "";
        for (int i = 0; i < linea.length; i++) {
            // StringTokenizer skips empty tokens, so a trailing '*' adds no token: "host*3*" has 2
            // tokens and "host*1*key*" has 3.
            st = new StringTokenizer(linea[i], "*");
            // A batch or transfer entry from any line, this host included, sets its flag and stops
            // the scan, so later lines are not loaded; annotation entries only set their flag.
            if (st.countTokens() == 2) {
                st.nextToken();
                s = st.nextToken();
                if (s.equals(String.valueOf(BATCH))) {
                    batch = true;
                    return;
                }
                if (s.equals(String.valueOf(TRANSF))) {
                    transf = true;
                    return;
                }
                if (s.equals(String.valueOf(ANNOTAZIONEBATCH))) {
                    annotazioneBatch = true;
                    continue;

                }
                if (s.equals(String.valueOf(ANNOTAZIONETRANSF))) {
                    annotazioneTransf = true;
                    continue;
                }

            }
            // countTokens counts only the tokens still unread, so after the two calls above a
            // 2-token line shows 0 here and this check only matches lines it has not consumed.
            if (st.countTokens() == 3) {
                st.nextToken();
                String operazione = st.nextToken();

                if (operazione.equals(String.valueOf(DOCUMENTO))) {
                    s = st.nextToken();
                    chiaviinuso.addElement(s);
                }
                if (operazione.equals(String.valueOf(ANNOTAZIONE))) {
                    s = st.nextToken();
                    chiaviAnnotazioni.addElement(s);
                }
            }
            // A line that holds only a host name equal to this workstation records its index in
            // indice.
            if (st.countTokens() == 1) {
                if (nomemacchina.equals(st.nextToken())) {
                    indice = i;
                }
            }

        }
        return;
    }

    /**
     * chiude, ovvero toglie dal file la riga contenente la stringa nomemacchina
     * scrivendo un nuovo file
     */
    public boolean chiudiOperazione() {
        File txt = null;
        File bak = null;
        FileReader fr = null;
        BufferedReader br = null;
        FileWriter file = null;
        BufferedWriter bw = null;
        try {
            txt = new File(SystemPath.FILE_MACCHINE);
            fr = new FileReader(txt);
            br = new BufferedReader(fr);
            bak = new File(SystemPath.FILE_MACCHINE_BAK);
            file = new FileWriter(bak);
            bw = new BufferedWriter(file);
            String s = br.readLine();
            while (s != null) {
                // Every line whose host field equals this host name is dropped; other hosts keep
                // their lines.
                if (!(s.equals(nomemacchina) || s.startsWith(nomemacchina + "*"))) {
                    bw.write(s);
                    bw.newLine();
                }
                s = br.readLine();
            }
            br.close();
            bw.close();
            // The copy is written in full before the original is deleted and the .bak renamed to
            // take its place; the results of delete and rename are not checked.
            txt.delete();
            bak.renameTo(new File(SystemPath.FILE_MACCHINE));
        } catch (IOException ioe) {
            messaggierrore.addElement("E");
            messaggierrore.addElement("Impossibile accedere al file " + SystemPath.FILE_MACCHINE);
            return false;
        }
        return true;
    }

    /**
     * Metodo che cancella il file di visualizzazione contemporanea dei pannelli
     * di archivi
     */
    public void chiudiWinFornitura(String path) {
        File f = new File(path + winflag);
        f.delete();
        FileWriter w = null;
        BufferedWriter bw = null;
        FileReader fr = null;
        BufferedReader br = null;
        File file = null;
        File fileBak = null;
        File fdelete = null;
        try {
            file = new File(SystemPath.FILE_WINFORNITURA);
            fileBak = new File(SystemPath.FILE_WINFORNITURA_BAK);
            if (file.exists()) {
                w = new FileWriter(fileBak);
                bw = new BufferedWriter(w);
                fr = new FileReader(file);
                br = new BufferedReader(fr);
                String nome = br.readLine();
                while (nome != null) {
                    // Skips one matching line and writes the next one with no prefix check; lines
                    // are written one per line.
                    if (nome.startsWith(nomemacchina + "*")) {
                        nome = br.readLine();
                        if (nome == null) {
                            break;
                        }
                    }
                    bw.write(nome);
                    bw.newLine();
                    nome = br.readLine();
                }
                br.close();
                bw.close();
                file.delete();
                fileBak.renameTo(new File(SystemPath.FILE_WINFORNITURA));
                fdelete = new File(SystemPath.FILE_WINFORNITURA);
                // Once no lines remain the forniture file is removed instead of being left empty.
                if (fdelete.length() == 0) {
                    fdelete.delete();
                }
            }

        } catch (FileNotFoundException fnf) {
            messaggierrore.addElement("E");
            messaggierrore.addElement("Impossibile trovare il file " + SystemPath.FILE_WINFORNITURA);
        } catch (IOException io) {
            messaggierrore.addElement("E");
            messaggierrore.addElement("Impossibile accedere al file " + SystemPath.FILE_WINFORNITURA);
        }
    }

    /**
     * Metodo privato che verifica se all'interno del vector chiaviinuso esistano
     * documenti in uso.
     */
    private boolean controlloBloccante() {
        if ((chiaviinuso == null) || (chiaviinuso.size() == 0)) {
            return false;
        }
        return true;
    }

    /**
     * La funzione controlla se ci sono annotazioni in uso.
     */
    private boolean controlloBloccanteAnnotazione() {
        if ((chiaviAnnotazioni == null) || (chiaviAnnotazioni.size() == 0)) {
            return false;
        }
        return true;
    }

    /**
     * Rimuove dal file delle forniture le righe della postazione corrente,
     * cancellando i relativi file flag di visualizzazione
     */
    public boolean controlloWinFornitura() {
        FileWriter w = null;
        BufferedWriter bw = null;
        FileReader fr = null;
        BufferedReader br = null;
        File file = null;
        File fileBak = null;
        File fdelete = null;
        try {
            file = new File(SystemPath.FILE_WINFORNITURA);
            fileBak = new File(SystemPath.FILE_WINFORNITURA_BAK);
            if (file.exists()) {
                w = new FileWriter(fileBak);
                bw = new BufferedWriter(w);
                fr = new FileReader(file);
                br = new BufferedReader(fr);
                String nome = br.readLine();
                while (nome != null) {
                    if (nome.startsWith(nomemacchina + "*")) {
                        // Each entry is host*path; the flag file under that path is deleted before
                        // the entry is dropped.
                        StringTokenizer st = new StringTokenizer(nome, "*");
                        st.nextToken();
                        File f = new File(st.nextToken() + winflag);
                        f.delete();
                        nome = br.readLine();
                        if (nome == null) {
                            break;
                        }
                    }
                    bw.write(nome);
                    bw.newLine();
                    nome = br.readLine();
                }
                br.close();
                bw.close();
                file.delete();
                fileBak.renameTo(new File(SystemPath.FILE_WINFORNITURA));
                fdelete = new File(SystemPath.FILE_WINFORNITURA);
                if (fdelete.length() == 0) {
                    fdelete.delete();
                }
                return true;
            } else {
                return true;
            }
        } catch (FileNotFoundException fnf) {
            messaggierrore.addElement("E");
            messaggierrore.addElement("Impossibile trovare il file " + SystemPath.FILE_WINFORNITURA);
            return false;
        } catch (IOException io) {
            messaggierrore.addElement("E");
            messaggierrore.addElement("Impossibile accedere al file " + SystemPath.FILE_WINFORNITURA);
            return false;
        }
    }

    /**
     * Restituisce al chiamante i messaggi di errore contenuti nell'oggetto
     * corrente
     */
    public Vector getMessaggiErrore() {
        return messaggierrore;
    }

    /**
     * Controlla se l'annotazione è in uso
     */
    private boolean isAnnotazioneUso(String key) {
        // Returns false when key is found, which is the opposite of what the name suggests;
        // chiaveAnnotazione is never set in this class.
        if (this.chiaveAnnotazione.indexOf(key) != -1) {
            return false;
        }
        return true;
    }

    /**
     * Controlla se il documento è in uso, il metodo si avvale sul controllo delle
     * chiavi contenute nel Vector
     */
    private boolean isDocumentoInUso(String key) {
        // false means "in use": the key is already listed in chiaviinuso.
        if (chiaviinuso.indexOf(key) != -1) {
            return false;
        }
        return true;
    }

    /**
     * Metodo che verifica, tramite il file delle macchine, se l'operazione
     * richiesta e' consentita rispetto a quelle in corso presso le altre
     * postazioni (documenti in uso, operazioni batch o trasferimenti)
     */
    public boolean operazioneFileMacchine(int operazione, ChiaveStudio key) {
        if (key != null) {
            setChiaveDocumento(key);
        }
        File f = new File(SystemPath.FILE_MACCHINE);
        // An empty or missing machines file means no operation is running, so every request is
        // allowed.
        if (f.length() == 0) {
            return true;
        } else {
            if (!apriFile()) {
                messaggierrore.addElement("E");
                messaggierrore.addElement("Base informativa danneggiata. Reinstallare il pacchetto.");
                return false;
            }
            // A batch or transfer running elsewhere blocks every operation, ELENCHI included.
            if (batchTransf()) {
                messaggierrore.addElement("I");
                if (batch) {
                    messaggierrore.addElement("Acquisizione in corso presso un'altra postazione");
                } else {
                    messaggierrore.addElement("Trasferimento in corso presso un'altra postazione");
                }
                return false;
            } else {
                // The document check runs only when a key is passed; chiavestudio was set from it
                // above.
                if (((operazione == DOCUMENTO) && (key != null)) && (!isDocumentoInUso(chiavestudio))) {
                    messaggierrore.addElement("I");
                    messaggierrore.addElement("Documento gia' in uso");
                    return false;
                } else {
                    if (operazione == ELENCHI) {
                        return true;
                    } else {
                        // BATCH and TRANSF are refused while any document is listed as open;
                        // annotation entries are not checked here.
                        if ((operazione == BATCH) && controlloBloccante()) {
                            messaggierrore.addElement("I");
                            messaggierrore.addElement("Impossibile eseguire archivi esterni. Operazione in corso presso un'altra postazione");
                            return false;
                        } else {
                            if ((operazione == TRANSF) && controlloBloccante()) {
                                messaggierrore.addElement("I");
                                messaggierrore.addElement("Impossibile eseguire archivi esterni. Operazione in corso presso un'altra postazione");
                                return false;
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Metodo che registra l'operazione della postazione corrente nel file
     * delle macchine
     */
    public boolean registraUtente(int operazione, ChiaveStudio key) {
        if (operazioneFileMacchine(operazione, key)) {
            String nuovaoperazione = "";
            // Only DOCUMENTO (1) is below ELENCHI, so only document entries carry a key, e.g.
            // "PC01*1*<key>*".
            if (operazione < ELENCHI) {
                nuovaoperazione = nomemacchina + "*" + operazione + "*" + chiavestudio + "*";
            } else {
                nuovaoperazione = nomemacchina + "*" + operazione + "*";
            }
            FileWriter file = null;
            BufferedWriter bw = null;
            try {
                file = new FileWriter(SystemPath.FILE_MACCHINE, true);
                bw = new BufferedWriter(file);
                bw.write(nuovaoperazione);
                bw.newLine();
                bw.close();
            } catch (IOException ioe) {
                messaggierrore.addElement("E");
                messaggierrore.addElement("Impossibile accedere al file " + SystemPath.FILE_MACCHINE);
                return false;
            }
            return true;
        }
        return false;
    }

    /*
     *
     * Genera una chiave a partire da una chiave studio
     */
    private void setChiaveDocumento(ChiaveStudio key) {
        // Plain concatenation with no separator, so different fields can produce the same key.
        chiavestudio = key.getCodiceStudio() + key.getCodiceFiscale() + key.getCodiceAttivita() + key.getProgressivo() + key.getAnno();
    }

    /**
     * Genera il nome della macchina
     */
    private static void setNomeMacchina() {
        try {
            nomemacchina = InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException uhe) {
            // Used when the host name cannot be resolved; every such workstation then shares the
            // name "LocalHost".
            nomemacchina = "LocalHost";

        }
    }
}
