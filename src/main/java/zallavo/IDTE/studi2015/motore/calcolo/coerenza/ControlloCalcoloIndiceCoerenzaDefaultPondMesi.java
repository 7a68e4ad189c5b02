package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

/**
 * Controllo di default degli indicatori rapportati ai mesi di attivita': la ponderazione dei
 * mesi e' gia' nel valore calcolato dalla formula, il controllo e' quello di default.
 */
public class ControlloCalcoloIndiceCoerenzaDefaultPondMesi extends ControlloCalcoloIndiceCoerenzaDefault {

	ControlloCalcoloIndiceCoerenzaDefaultPondMesi(boolean coerenteSeNonCalcolabile_Infinity, boolean coerenteSeIndeterminato_NaN,
			double pondMesi) {
		// The two flags for infinite and NaN values pass unchanged to the default check.
		super(coerenteSeNonCalcolabile_Infinity, coerenteSeIndeterminato_NaN);
	}
}
