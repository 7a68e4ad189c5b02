/*
 * Maps each personnel block to a share built from two position fields: the case adds two
 * consecutive keys ending in 02 and divides the sum by 100, while A05 and A20 return 0. Several
 * blocks share the same pair. Blocks without a case raise IllegalArgumentException.
 */
package zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.sezioni;

import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.MattoniPersonale;

import static zallavo.IDTE.studi2015.motore.common.CalcoliUtili.getDoubleValue;

import java.util.Hashtable;

public class Soci implements SezionePersonale {

	public double getValore(MattoniPersonale mattone, Hashtable<String, String> posizione) throws Exception {

		switch (mattone) {
		case MATTONE_A05:
			return 0;
		case MATTONE_A10:
			// Example: A01402 at 100 and A01502 at 50 give (100 + 50) / 100 = 1.5; without the
			// parentheses only the second field would be divided.
			return (getDoubleValue("A01402", posizione) + getDoubleValue("A01502", posizione)) / 100;
		case MATTONE_A11:
			return (getDoubleValue("A01502", posizione) + getDoubleValue("A01602", posizione)) / 100;
		case MATTONE_A12:
			// A12, A13 and A17 use the same pair, A01002 and A01102, so they always agree.
			return (getDoubleValue("A01002", posizione) + getDoubleValue("A01102", posizione)) / 100;
		case MATTONE_A13:
			return (getDoubleValue("A01002", posizione) + getDoubleValue("A01102", posizione)) / 100;
		case MATTONE_A14:
			return (getDoubleValue("A00902", posizione) + getDoubleValue("A01002", posizione)) / 100;
		case MATTONE_A15:
			return (getDoubleValue("A01402", posizione) + getDoubleValue("A01502", posizione)) / 100;
		case MATTONE_A16:
			return (getDoubleValue("A01502", posizione) + getDoubleValue("A01602", posizione)) / 100;
		case MATTONE_A17:
			return (getDoubleValue("A01002", posizione) + getDoubleValue("A01102", posizione)) / 100;
		// A19 is the only case that reads _NEW keys.
		case MATTONE_A19:
			return (getDoubleValue("A00902_NEW", posizione) + getDoubleValue("A01002_NEW", posizione)) / 100;
		case MATTONE_A20:
			return 0;
		// The VG cases reuse pairs from the blocks above; VG94U, for instance, matches A14 with
		// A00902 and A01002.
		case QUADRO_A_VG41U:
			return (getDoubleValue("A01102", posizione) + getDoubleValue("A01202", posizione)) / 100;
		case QUADRO_A_VG46U:
			return (getDoubleValue("A01402", posizione) + getDoubleValue("A01502", posizione)) / 100;
		case QUADRO_A_VG53U:
			return (getDoubleValue("A01302", posizione) + getDoubleValue("A01402", posizione)) / 100;
		case QUADRO_A_VG69U:
			return (getDoubleValue("A01402", posizione) + getDoubleValue("A01502", posizione)) / 100;
		case QUADRO_A_VG77U:
			return (getDoubleValue("A01402", posizione) + getDoubleValue("A01502", posizione)) / 100;
		case QUADRO_A_VG79U:
			return (getDoubleValue("A01402", posizione) + getDoubleValue("A01502", posizione)) / 100;
		case QUADRO_A_VG82U:
			return (getDoubleValue("A01502", posizione) + getDoubleValue("A01602", posizione)) / 100;
		case QUADRO_A_VG87U:
			return (getDoubleValue("A01302", posizione) + getDoubleValue("A01402", posizione)) / 100;
		case QUADRO_A_VG91U:
			return (getDoubleValue("A01302", posizione) + getDoubleValue("A01402", posizione)) / 100;
		case QUADRO_A_VG93U:
			return (getDoubleValue("A01202", posizione) + getDoubleValue("A01302", posizione)) / 100;
		case QUADRO_A_VG94U:
			return (getDoubleValue("A00902", posizione) + getDoubleValue("A01002", posizione)) / 100;
		// Unlisted blocks throw instead of returning 0, so every block a caller may pass needs a
		// case.
		default:
			throw new IllegalArgumentException("Valore non previsto per il mattone del personale: " + mattone);
		}
	}
}
