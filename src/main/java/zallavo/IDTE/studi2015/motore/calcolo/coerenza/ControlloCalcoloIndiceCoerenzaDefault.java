package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import zallavo.IDTE.studi2015.motore.calcolo.exception.IndicatoreIndeterminatoException;
import zallavo.IDTE.studi2015.motore.calcolo.exception.IndicatoreNonCalcolabileException;

public class ControlloCalcoloIndiceCoerenzaDefault extends ControlloCalcoloIndiceCoerenza {

	boolean coerenteSeNonCalcolabile; // true se si vuole che
	// un indice non
	// calcolabile
	// (Infinito) sia
	// anche coerente;
	// false se deve
	// essere non
	// coerente
	boolean coerenteSeIndeterminato; // true se si vuole che
	// un indice
	// indeterminato
	// (alias NaN) sia
	// anche coerente;
	// false se deve
	// essere non
	// coerente

	/**
	 * Costruttore parziale di default. Il controllo di coerenza e' del tipo<b> Infinito == non calcolabile e NaN == indeterminato</b>
	 * 
	 * @param coerenteSeNonCalcolabile_Infinity
	 * @param coerenteSeIndeterminato_NaN
	 */
	ControlloCalcoloIndiceCoerenzaDefault(boolean coerenteSeNonCalcolabile_Infinity, boolean coerenteSeIndeterminato_NaN) {
		
		coerenteSeNonCalcolabile = coerenteSeNonCalcolabile_Infinity;
		coerenteSeIndeterminato = coerenteSeIndeterminato_NaN;
	}

	@Override
	public void analizzaValoreCalcolato(Indice indice) {
		try {
			// Infinity is tested first; NaN is not infinite, so the two branches never both apply.
			if (Double.isInfinite(indice.valoreCalcolato)) {
				throw new IndicatoreNonCalcolabileException();
			}
			if (Double.isNaN(indice.valoreCalcolato)) {
				throw new IndicatoreIndeterminatoException();
			}
			// tutto ok, nessuna eccezione verificata
			setControlloOk();

		} catch (IndicatoreNonCalcolabileException infinity) {
			// With flags (false, true), x/0 for x != 0 is non coerente while 0/0 is coerente.
			if (coerenteSeNonCalcolabile) {
				indice.impostaNonCalcolabileCoerente();
			} else {
				indice.impostaNonCalcolabileNonCoerente();
			}
		} catch (IndicatoreIndeterminatoException NaN) {
			if (coerenteSeIndeterminato) {
				indice.impostaIndeterminatoCoerente();
			} else {
				indice.impostaIndeterminatoNonCoerente();
			}
		}
	}

}
