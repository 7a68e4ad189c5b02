package zallavo.IDTE.studi2015.motore.common.calcolo.coerenza;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;

/**
 * Margine dello studio VG40U (costruzioni): il secondo margine aggiunge al margine lordo la
 * variazione delle rimanenze delle opere ultrannuali (F00702 - F00602).
 */
public class MargineVG40U extends Margine {

	public MargineVG40U(Calcolo calcolo) {
		super(calcolo);
	}

	public double calcolaMargine_2() throws Exception {
		// Example: margin 50000, F00702 12000, F00602 8000 give 54000.
		return calcolaMargine() + calcolo.getDoubleValue("F00702") - calcolo.getDoubleValue("F00602");
	}
}
