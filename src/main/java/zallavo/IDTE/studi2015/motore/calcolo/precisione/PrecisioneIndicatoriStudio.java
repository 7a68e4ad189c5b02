package zallavo.IDTE.studi2015.motore.calcolo.precisione;

import java.util.HashMap;
import java.util.Map;

/**
 * Classe di utilità che associa all'indice dello studio la propria precisione.
 * Nel caso il valore di precisione non sia presente, il valore di default si otterrà tramite un parametro.
 *
 */
public class PrecisioneIndicatoriStudio {

    private Map<String, Double> mappaPrecisioniIndicatoriStudio = new HashMap<String, Double>();
    
    /**
     * With a repeated indicator code, the last Precisione given wins. With no arguments, every
     * lookup returns the default.
     */
    public PrecisioneIndicatoriStudio(Precisione...precisioni) {
        for (Precisione precisione : precisioni) {
            String codiceIndicatore = precisione.getEntity();
            Double valorePrecisione = precisione.getPrecision();
            mappaPrecisioniIndicatoriStudio.put(codiceIndicatore, valorePrecisione);
        }
    }
    
    /**
     * Restituisce la precisione di un determinato indicatore.
     * In caso questi dati non siano presenti, ritorna un dato di default.
     */
    public Double getPrecisioneIndicatore(String codiceIndice, Double valoreDefault) {
        // A code mapped to a null precision is treated the same as a missing code.
        Double precision = mappaPrecisioniIndicatoriStudio.get(codiceIndice); 
        if (null == precision)
            return valoreDefault;
        
        return precision;
    }
}
