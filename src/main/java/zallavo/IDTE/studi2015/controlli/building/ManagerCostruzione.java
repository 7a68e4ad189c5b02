package zallavo.IDTE.studi2015.controlli.building;

import zallavo.IDTE.studi2015.beansModel.GericoModel;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.NonCoerenzaException;
import zallavo.IDTE.studi2015.controlli.GericoControllo;
import zallavo.IDTE.studi2015.controlli.building.costruttori.CostruttoreControllo;
import zallavo.IDTE.studi2015.controlli.building.costruttori.CostruttoreControlloStandard;
import zallavo.IDTE.studi2015.libreria.beans.ProprietaControlloBean;
import zallavo.IDTE.studi2015.libreria.common.ApplicationContext;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieControlli;

import java.util.Map;

/**
 * Turns a control specification into a concrete control and assigns it a tipologia read from the
 * shared control-properties map in ApplicationContext.
 */
public class ManagerCostruzione {
    
    
    /**
	 * Costruisce l'istanza di un controllo standard e ne imposta la tipologia
	 * in base al codice errore.
	 * 
	 * @param specificaContr
	 *            L'array di stringhe con le informazioni utili alla
	 *            costruzione del controllo.
	 * @param campi
	 *            Elenco dei campi del modello.
	 * @return Costruisce un istanza concreta di controllo.
	 * @throws NonCoerenzaException
	 *             Se il messaggio per il codice errore del controllo non e'
	 *             definito.
	 */
    
    
    public GericoControllo costruisci(String[] specificaContr,
            Map<String, GericoModel> campi) throws NonCoerenzaException {
        GericoControllo gc = null;
        CostruttoreControllo costruttore = null;
        costruttore = new CostruttoreControlloStandard();
        gc = costruttore.costruisci(specificaContr, campi);
        
        // A null error code leaves the tipologia unset; a control built from the spec with no code
        // is returned as it stands.
        String codiceErrore = gc.getCodiceErrore();
        if (codiceErrore != null) {
            // Recupero il tipo di controllo per il codice errore
            Map<String, ProprietaControlloBean> mapControlli = ApplicationContext
                    .getMappaProprietaControlli();
            StringBuffer sbCodiceErrore = new StringBuffer();
            // Keys in the properties map carry a leading "8" in front of the control's own code,
            // so code "0123" is looked up as "80123".
            sbCodiceErrore.append("8");
            sbCodiceErrore.append(codiceErrore);
            ProprietaControlloBean bean = mapControlli.get(sbCodiceErrore
                    .toString());
            
            // A missing entry fails the whole build rather than yielding a control with no
            // tipologia.
            if (bean == null) {
                throw new NonCoerenzaException(
                        "Il messaggio per il codice errore "
                                + sbCodiceErrore.toString()
                                + " non e' definito.");
            }
            TipologieControlli tipologiaControllo = bean.getTipologia();
            // Si esegue il set della tipologiaControllo
            gc.setTipologiaControllo(tipologiaControllo);
        }
        
        return gc;
    }
    
}
