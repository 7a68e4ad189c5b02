package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

/**
 * Controllo con controllo addizionale degli indicatori rapportati ai mesi di attivita': la
 * ponderazione e' gia' nel valore calcolato dalla formula, il controllo e' quello del padre.
 */
public class ControlloCalcoloIndiceCoerenzaConControlloAddizionalePondMesi extends ControlloCalcoloIndiceCoerenzaConControlloAddizionale {

	public ControlloCalcoloIndiceCoerenzaConControlloAddizionalePondMesi(boolean coerenteSeNonCalcolabile_Infinity,
			boolean coerenteSeIndeterminato_NaN, double pondMesi, ControlloAddizionale controllo) {
		// The two flags for infinite and NaN values pass unchanged to the parent, together with
		// the additional check.
		super(coerenteSeNonCalcolabile_Infinity, coerenteSeIndeterminato_NaN, controllo);
	}
}
