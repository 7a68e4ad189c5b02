package zallavo.IDTE.studi2015.libreria.risorse;

/**
 * Caricatore di una risorsa di configurazione: riceve i parametri, carica, e restituisce il
 * risultato.
 */
public interface CaricatoreRisorseProperty<P, R> {

	public void setParam(P... p);

	public void caricaRisorse() throws CaricaRisorseException;

	public R getResult();
}
