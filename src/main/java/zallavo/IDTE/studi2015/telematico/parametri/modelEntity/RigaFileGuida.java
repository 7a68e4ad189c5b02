package zallavo.IDTE.studi2015.telematico.parametri.modelEntity;

import zallavo.IDTE.studi2015.telematico.parametri.libreria.gerico.GericoConstants;

/**
 * Classe per la riga del file guida
 */
public abstract class RigaFileGuida implements GericoConstants {

    /**
     * Restituisce l'anno del modello
     * 
     * @return Returns the anno.
     */
    public abstract String getAnnomodello();

    /**
     * Restituisce il cod.fiscale
     * 
     * @return cod.fiscale
     */
    public abstract String getCodFiscale();

    /**
     * Restituisce il codice attivita
     * 
     * @return codice attivita
     */
    public abstract String getCodiceAttivita();

    /**
     * Restituisce il codice studio
     * 
     * @return codice studio
     */
    public abstract String getCodStudio();

    /**
     * Restituisce il nome del file
     * 
     * @return nome file
     */
    public abstract String getNomeFile();

    /**
     * Restituisce il progressivo
     * 
     * @return Returns the progressivo.
     */
    public abstract String getProgressivo();

    /**
     * Restituisce la riga formattata nello stesso modo in cui è scritta nel file guida.
     * 
     * @return riga formattata
     */
    public abstract String getRigaFormattata();

}
