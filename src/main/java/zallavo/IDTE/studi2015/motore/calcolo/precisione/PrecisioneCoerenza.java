/*
 * Looks up the precision of a coherence indicator by study code, falling back to 100.0 when the
 * study or the indicator is not registered.
 */
package zallavo.IDTE.studi2015.motore.calcolo.precisione;

import java.util.HashMap;
import java.util.Map;

public class PrecisioneCoerenza {
    
    public static final Double VALORE_PRECISIONE_DEFAULT = new Double(100.0);

    /**
     * Filled once in the static block; only study WM04U is registered, with 1000.0 for KC041 and
     * for Ricarico.
     */
    private static Map<String, PrecisioneIndicatoriStudio> sMappaPrecisioneIndicatoriCoerenzaStudio = new HashMap<String, PrecisioneIndicatoriStudio>();
    
    static {
        sMappaPrecisioneIndicatoriCoerenzaStudio.put(
                "WM04U",
                new PrecisioneIndicatoriStudio(
                        new Precisione("KC041", 1000.0),
                        new Precisione("Ricarico", 1000.0)));
    }
    
    /**
     * An unknown study skips the lookup; e.g. (WM04U, KC041) gives 1000.0 and (WM04U, any other
     * code) gives 100.0.
     */
    public static double getPrecisione(String codiceStudio, String codiceIndicatore) {
        Double valorePrecisione = VALORE_PRECISIONE_DEFAULT;
        PrecisioneIndicatoriStudio precisioneIndicatoriStudio = sMappaPrecisioneIndicatoriCoerenzaStudio.get(codiceStudio);
        if (null != precisioneIndicatoriStudio) {
            valorePrecisione = precisioneIndicatoriStudio.getPrecisioneIndicatore(codiceIndicatore, VALORE_PRECISIONE_DEFAULT);
        }
        
        return valorePrecisione;
    }

}
