package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import zallavo.IDTE.studi2015.motore.calcolo.exception.IndicatoreIndeterminatoException;
import zallavo.IDTE.studi2015.motore.calcolo.exception.IndicatoreNonCalcolabileException;

/**
 * The additional check replaces the boolean flags only at the level chosen by its
 * LIVELLO_ALGORITMO; at the other levels the flags or the standard estimate apply.
 */
public class ControlloCalcoloIndiceCoerenzaConControlloAddizionale extends ControlloCalcoloIndiceCoerenza {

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
	ControlloAddizionale controlloAddizionale;

	protected enum LIVELLO_ALGORITMO {
		STIMA_COERENZA, NON_CALCOLABILE, INDETERMINATO
	};

	/**
	 * Costruttore parziale di default. Il controllo di coerenza e' del tipo<b>
	 * Infinito == non calcolabile e NaN == indeterminato</b>
	 *
	 * @param coerenteSeNonCalcolabile_Infinity
	 * @param coerenteSeIndeterminato_NaN
	 */
	public ControlloCalcoloIndiceCoerenzaConControlloAddizionale(boolean coerenteSeNonCalcolabile_Infinity,
			boolean coerenteSeIndeterminato_NaN, ControlloAddizionale controllo) {
		coerenteSeNonCalcolabile = coerenteSeNonCalcolabile_Infinity;
		coerenteSeIndeterminato = coerenteSeIndeterminato_NaN;
		controlloAddizionale = controllo;
	}

	@Override
	public void analizzaValoreCalcolato(Indice indice) {
		try {
			if (Double.isInfinite(indice.valoreCalcolato)) {
				throw new IndicatoreNonCalcolabileException();
			}
			if (Double.isNaN(indice.valoreCalcolato)) {
				throw new IndicatoreIndeterminatoException();
			}
			// tutto ok, nessuna eccezione verificata
			setControlloOk();

		} catch (IndicatoreNonCalcolabileException infinity) {
			// With level NON_CALCOLABILE the additional check decides coherence; the
			// coerenteSeNonCalcolabile flag is then ignored.
			if (controlloAddizionale.getLivelloAlgoritmo().equals(LIVELLO_ALGORITMO.NON_CALCOLABILE)) {
				boolean esitoControllo = controlloAddizionale.isControlloSoddisfatto();
				if (esitoControllo) {
					// soddisfatta la cond impostiamo l'indice come non
					// calcolabile coerente
					indice.impostaNonCalcolabileCoerente();
				} else {
					// altrimenti lo impostiamo come incoerente
					indice.impostaNonCalcolabileNonCoerente();
				}
			} else {
				if (coerenteSeNonCalcolabile) {
					indice.impostaNonCalcolabileCoerente();
				} else {
					indice.impostaNonCalcolabileNonCoerente();
				}
			}

		} catch (IndicatoreIndeterminatoException NaN) {
			if (controlloAddizionale.getLivelloAlgoritmo().equals(LIVELLO_ALGORITMO.INDETERMINATO)) {
				boolean esitoControllo = controlloAddizionale.isControlloSoddisfatto();
				if (esitoControllo) {
					// soddisfatta la cond impostiamo l'indice come
					// indeterminato coerente
					indice.impostaIndeterminatoCoerente();
				} else {
					// altrimenti lo impostiamo come incoerente
					indice.impostaIndeterminatoNonCoerente();
				}
			} else {
				if (coerenteSeIndeterminato) {
					indice.impostaIndeterminatoCoerente();
				} else {
					indice.impostaIndeterminatoNonCoerente();
				}
			}
		}
	}

	@Override
	public void stimaCoerenza(Indice indice) {
		// When the additional condition holds, min/max thresholds are skipped entirely and the
		// indice is forced coerente = 0.
		if (controlloAddizionale.getLivelloAlgoritmo().equals(LIVELLO_ALGORITMO.STIMA_COERENZA)) {
			boolean esitoControlloAddizionale = controlloAddizionale.isControlloSoddisfatto();
			if (esitoControlloAddizionale) {
				/* stima il segno e imposta coerente a 0
				 */
				stimaSegno(indice);
				indice.coerente = 0;
			} else {
				// nell'altro caso eseguo la stima senza il
				// controllo addizionale
				super.stimaCoerenza(indice);
			}
		} else {
			super.stimaCoerenza(indice);
		}
	}

}
