package zallavo.IDTE.studi2015.modelEntity;

import zallavo.IDTE.studi2015.libreria.io.LettoreRisorse;
import zallavo.IDTE.studi2015.libreria.io.SystemPath;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * In questa implementazione si verifica se un file esiste sull'hd per
 * quei file certi che non modificati dall'utente, se inesistenti sull'HD li
 * crea se esistenti non li sovrascrive
 */
public class InizializzaFileDalJar {

    /**
     * Semplicemente si verifica se il file esiste sull'hd
     *
     * @param nomeFile nome del file da verificare
     */
    private boolean verificaPresenzaFileSuHd(String nomeFile) {
        File myFile = new File(nomeFile);
        return myFile.exists();
    }

    /**
     * Copia la risorsa [pathNelJar + nomeFile] del jar nel file [nomeFile]
     * situato nella cartella di sistema definita in SystemPath
     *
     * @param pathNelJar path di dove si trova il file nel jar
     * @param nomeFile nomeFile da generare sull'hd
     * @throws FileNotFoundException
     * @throws IOException
     */
    private void copiaDaJarADisco(String pathNelJar, String nomeFile) throws FileNotFoundException, IOException {
        LettoreRisorse lettoreRisorse = new LettoreRisorse();
        // The jar resource name is pathNelJar + nomeFile, while the output goes to GERICO_SISTEMA
        // + nomeFile.
        InputStream finput = lettoreRisorse.creaInputStreamDaJar(pathNelJar + nomeFile);
        File outputFile = new File(SystemPath.GERICO_SISTEMA + nomeFile);
        // FileOutputStream truncates an existing file, so any copy on disk is overwritten.
        OutputStream foutput = new BufferedOutputStream(new FileOutputStream(outputFile));
        byte buffer[] = new byte[512 * 1000];
        int bytes_letti = 0;
        // Copies in 512000-byte chunks until read returns -1; on an exception neither stream is
        // closed.
        while (((bytes_letti = finput.read(buffer)) > 0)) {
            foutput.write(buffer, 0, bytes_letti);
        }
        finput.close();
        foutput.close();

    }

    /**
     * Metodo pubblico che verifica la presenza dei file e crea quelli
     * non ancora esistenti
     *
     * @param listaNomiFileDaCreare la lista dei file da creare ed il path
     * relativo
     */
    public void verificaECrea(String[] listaNomiFileDaCreare) {
        String nomefile = "";
        SistemaSet sistemaSet = new SistemaSet();
        for (int i = 0; i < listaNomiFileDaCreare.length; i++) {
            nomefile = listaNomiFileDaCreare[i];
            // Only missing files are handed to SistemaSet; files already on disk are left
            // untouched.
            if (!this.verificaPresenzaFileSuHd(nomefile)) {
                sistemaSet.creaFileObbligatorio(nomefile);
            }
        }

    }

    /**
     * Costruisce le cartelle all'interno dell'hd dell'utente per operare
     *
     * @param dirCreande cartelle da creare
     */
    public void creaStrutturaCartelle(String[] dirCreande) {
        SistemaSet sistemaSet = new SistemaSet();
        for (String dirPath : dirCreande) {
            sistemaSet.controlloDirectory(new File(dirPath));
        }

    }

    /**
     * Semplicemente copia un insieme di file dal jar nella cartella di sistema,
     * sovrascrivendo quelli eventualmente gia' presenti.
     *
     * Si preleva il file nel jar [path + listaNomiFile[i]]
     *
     * @param listaNomiFile lista dei file che si vuole creare
     * @param path percorso dei file all'interno del jar
     * @throws java.io.FileNotFoundException file
     * @throws java.io.IOException
     */
    public void allineaRisorseDaJar(String[] listaNomiFile, String path) throws FileNotFoundException, IOException {
        String nomefile = "";
        // Any failure stops the loop, so files later in the list are not copied.
        for (int i = 0; i < listaNomiFile.length; i++) {
            nomefile = listaNomiFile[i];
            this.copiaDaJarADisco(path, nomefile);
        }

    }
}
