package zallavo.IDTE.studi2015.modelEntity;

import zallavo.IDTE.studi2015.telematico.parametri.libreria.gerico.GericoConstants;
import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.telematico.parametri.modelSession.ChiaveStudio;

import java.io.File;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

public abstract class DocumentoSet implements GericoConstants {

    protected String nomefile = null;        // nome del file su disco
    protected ServizioPosizioneSet filedocumento = null;   // oggetto che rappresenta i riferimenti ad una parte del documento
    protected Vector documento = null;  // oggetto che rappresenta il documento

    /**
     * Apre un documento di un determinato studio.
     */
    public abstract Hashtable apriDocumento(ChiaveStudio chiave);

    /**
     * Verifica se esiste gia' in archivio un file con il nome corrente
     */
    private boolean controlloEsistenzaFile() {
        File file = new File(SystemPath.GERICO_ARCHIVI + nomefile + SystemPath.FILE_EXT);
        if (file.exists()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Carica le informazioni del documento nell'oggetto
     */
    protected abstract String[] leggi();

    /**
     * Carica le informazioni della parte letta del documento nell'oggetto
     */
    protected abstract String leggi(String nome);

    /**
     * Salva il documento su disco, aggiornando o inserendo i dati ricevuti
     * dall'applicativo.
     */
    public abstract boolean salvaDocumento(Hashtable dati, String[] righe);

    /**
     * Scrive i dati nell'oggetto su disco
     */
    protected abstract boolean scrivi();

    /**
     * Definisce gli gli attributi dell'oggetto corrente
     */
    public abstract void setChiaveDocumento(ChiaveStudio chiave);

    /**
     * Imposta il documento nel formato contenitore
     */
    protected abstract void setDocumento(Hashtable dati, String[] righe) throws Exception;

    /**
     * Genera un nome casuale di al massimo 8 cifre per il file su disco,
     * ripetendo finche' non ne trova uno non ancora presente in archivio
     */
    protected void setNomeFile() {
        // A new Random on each call; Math.abs of Long.MIN_VALUE stays negative, so the name can
        // start with '-' and keep only seven digits.
        Random random = new Random();
        long l = random.nextLong();
        String nome = String.valueOf(Math.abs(l));
        // Names are cut to their first 8 characters, e.g. 1234567890123 becomes 12345678; shorter
        // values are kept as they are, so lengths can differ.
        if (nome.length() > 8) {
            this.nomefile = nome.substring(0, 8);
        } else {
            this.nomefile = nome;
        }
        // Tries again by recursion until the name is not present in GERICO_ARCHIVI; each clash
        // adds a stack frame.
        if (controlloEsistenzaFile()) {
            setNomeFile();
        }
    }
}
