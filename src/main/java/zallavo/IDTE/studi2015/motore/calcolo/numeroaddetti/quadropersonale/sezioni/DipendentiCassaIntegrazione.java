/*
 * Derives one figure per personnel block from a position's fields: the case sums a run of keys
 * ending in 01, subtracts one more field and divides by 312. Blocks without a case raise
 * IllegalArgumentException rather than yielding 0.
 */
package zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.sezioni;

import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.MattoniPersonale;

import static zallavo.IDTE.studi2015.motore.common.CalcoliUtili.getDoubleValue;

import java.util.Hashtable;

public class DipendentiCassaIntegrazione implements SezionePersonale {

	@Override
	public double getValore(MattoniPersonale mattone, Hashtable<String, String> posizione) throws Exception {
		switch (mattone) {
		// Example: eight added fields totalling 936 with A01701 at 312 give (936 - 312) / 312 = 2;
		// the parentheses put the subtraction before the division.
		case MATTONE_A15:
			return (getDoubleValue("A00101", posizione) + getDoubleValue("A00201", posizione) + getDoubleValue("A00301", posizione)
					+ getDoubleValue("A00401", posizione) + getDoubleValue("A00501", posizione) + getDoubleValue("A00601", posizione)
					+ getDoubleValue("A00701", posizione) + getDoubleValue("A00801", posizione) - getDoubleValue("A01701", posizione))
					/ 312;
		// A16 extends the A15 sum with A00901 and subtracts A01801 instead of A01701.
		case MATTONE_A16:
			return (getDoubleValue("A00101", posizione) + getDoubleValue("A00201", posizione) + getDoubleValue("A00301", posizione)
					+ getDoubleValue("A00401", posizione) + getDoubleValue("A00501", posizione) + getDoubleValue("A00601", posizione)
					+ getDoubleValue("A00701", posizione) + getDoubleValue("A00801", posizione) + getDoubleValue("A00901", posizione) - getDoubleValue(
					"A01801", posizione))
					/ 312;
		case MATTONE_A17:
			return (getDoubleValue("A00101", posizione) + getDoubleValue("A00201", posizione) + getDoubleValue("A00301", posizione)
					+ getDoubleValue("A00401", posizione) - getDoubleValue("A01301", posizione))
					/ 312;
		// Only A19 reads the _NEW keys, adding three fields before subtracting A01201_NEW.
		case MATTONE_A19:
			return (getDoubleValue("A00101_NEW", posizione) + getDoubleValue("A00201_NEW", posizione) + getDoubleValue("A00301_NEW", posizione) - getDoubleValue(
					"A01201_NEW", posizione))
					/ 312;
		default:
			throw new IllegalArgumentException("Valore non previsto per il mattone del personale: " + mattone);
		}
	}
}
