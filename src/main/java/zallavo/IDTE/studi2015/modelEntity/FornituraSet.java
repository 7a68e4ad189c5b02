/*
 * Reads and writes supply-outcome files on disk, recording failures in one error vector that
 * callers fetch with getMessaggioErrore. Both getEsito overloads read the file at the given
 * directory path plus SystemPath.FILE_ESITO: one returns every line, the other a single block
 * starting after a byte offset. scrivi writes a buffer to a file, overwriting or appending.
 * controlloEsistenza reports an existing file as an informational question.
 */
package zallavo.IDTE.studi2015.modelEntity;

import zallavo.IDTE.studi2015.telematico.parametri.libreria.gerico.GericoConstants;
import zallavo.IDTE.studi2015.libreria.io.SystemPath;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Vector;

public class FornituraSet implements GericoConstants {

    /**
     * Entries come in pairs, a severity code ("I" or "E") followed by its message. Nothing in this
     * class clears them, so they build up across calls.
     */
    private Vector errori = new Vector();     // Codice e messaggio di errore

    /**
     * Metodo che controlla l'esistenza di un determinato file
     */
    public boolean controlloEsistenza(String path) {
        File f = new File(path);
        if (f.exists()) {
            errori.addElement("I");
            errori.addElement("Il file esiste si vuole procedere ugualmente?");
            return true;
        }
        return false;
    }

    /**
     * Leggi esito fornitura a partire da una data posizione
     */
    public StringBuffer getEsito(long l, String path) {
        StringBuffer esito = null;
        try {
            // Opens the file read-only; the offset is in bytes, not lines.
            RandomAccessFile raf = new RandomAccessFile(path + SystemPath.FILE_ESITO, "r");
            raf.seek(l);
            // Discards the rest of the line at the offset, so the block starts on the next line.
            raf.readLine();
            String linea = raf.readLine();
            if (linea != null) {
                esito = new StringBuffer();
                // Stops at the first empty line or at end of file; each line gets its newline
                // back. An offset at end of file gives null with no error recorded.
                while (linea != null && !linea.equals("")) {
                    esito.append(linea);
                    esito.append("\n");
                    linea = raf.readLine();
                }
            }
            raf.close();
        } catch (FileNotFoundException fnf) {
            errori.addElement("E");
            errori.addElement("Impossibile trovare il file " + SystemPath.FILE_ESITO);
            return null;
        } catch (IOException io) {
            errori.addElement("E");
            errori.addElement("Impossibile accedere al file " + SystemPath.FILE_ESITO);
            return null;
        }
        return esito;
    }

    /**
     * Metodo che carica il risultato della fornitura
     */
    public Vector getEsito(String path) {
        FileReader fre = null;
        BufferedReader bin = null;
        File f = null;
        Vector vett = new Vector();
        try {
            f = new File(path + SystemPath.FILE_ESITO);
            fre = new FileReader(f);
            // A BufferedReader with buffer size 0 throws, so an empty file gets the default size;
            // otherwise the buffer holds the whole file.
            if (f.length() == 0) {
                bin = new BufferedReader(fre);
            } else {
                bin = new BufferedReader(fre, (int) f.length());
            }

            String riga = bin.readLine();
            while (riga != null) {
                vett.addElement(riga);
                riga = bin.readLine();
            }
            if (riga == null) {
                bin.close();
                fre.close();
            }
        } catch (IOException e) {
            // Returns null without recording an error, unlike the other readers here.
            return null;
        }
        return vett;
    }

    /**
     * Metodo che restituisce i messaggi di errori contenuti in Errori
     */
    public Vector getMessaggioErrore() {
        return errori;
    }

    /**
     * Metodo che fa scrivere il buffer passato come parametro nel path passato
     * sempre come parametro
     */
    public boolean scrivi(StringBuffer sb, String path, boolean append) {
        FileWriter file = null;
        BufferedWriter buffer = null;
        try {
            // The two branches differ only in the append flag: false creates or truncates the
            // file, true adds to its end.
            if (!append) {
                file = new FileWriter(path);
                buffer = new BufferedWriter(file);
                buffer.write(sb.toString());
                buffer.close();
            } else {
                file = new FileWriter(path, true);
                buffer = new BufferedWriter(file);
                buffer.write(sb.toString());
                buffer.close();
            }
        } catch (IOException io) {
            errori.addElement("E");
            errori.addElement("Impossibile creare il file");

            return false;
        }
        return true;
    }
}
