/*
 * Maps each personnel block to a share taken from one position field: the case reads a single key
 * ending in 02 and divides it by 100, while A05 and A20 return 0 without reading anything. Blocks
 * without a case raise IllegalArgumentException.
 */
package zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.sezioni;

import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.MattoniPersonale;

import static zallavo.IDTE.studi2015.motore.common.CalcoliUtili.getDoubleValue;

import java.util.Hashtable;

public class FamiliariDiversi implements SezionePersonale {

	@Override
	public double getValore(MattoniPersonale mattone, Hashtable<String, String> posizione) throws Exception {

		switch (mattone) {
		case MATTONE_A05:
			return 0;
		case MATTONE_A10:
			// Example: A01202 holding 50 gives 0.5; A15, VG46U, VG69U, VG77U and VG79U read the
			// same key and so return the same value.
			return getDoubleValue("A01202", posizione) / 100;
		case MATTONE_A11:
			return getDoubleValue("A01302", posizione) / 100;
		case MATTONE_A12:
			return getDoubleValue("A00802", posizione) / 100;
		// A12, A13 and A17 share field A00802, so changing that key changes all three blocks.
		case MATTONE_A13:
			return getDoubleValue("A00802", posizione) / 100;
		case MATTONE_A14:
			return getDoubleValue("A00702", posizione) / 100;
		case MATTONE_A15:
			return getDoubleValue("A01202", posizione) / 100;
		case MATTONE_A16:
			return getDoubleValue("A01302", posizione) / 100;
		case MATTONE_A17:
			return getDoubleValue("A00802", posizione) / 100;
		// A19 is the only case here that reads a _NEW key.
		case MATTONE_A19:
			return getDoubleValue("A00702_NEW", posizione) / 100;
		case MATTONE_A20:
			return 0;
		case QUADRO_A_VG41U:
			return getDoubleValue("A00902", posizione) / 100;
		case QUADRO_A_VG46U:
			return getDoubleValue("A01202", posizione) / 100;
		case QUADRO_A_VG53U:
			return getDoubleValue("A01102", posizione) / 100;
		case QUADRO_A_VG69U:
			return getDoubleValue("A01202", posizione) / 100;
		case QUADRO_A_VG77U:
			return getDoubleValue("A01202", posizione) / 100;
		case QUADRO_A_VG79U:
			return getDoubleValue("A01202", posizione) / 100;
		case QUADRO_A_VG82U:
			return getDoubleValue("A01302", posizione) / 100;
		case QUADRO_A_VG87U:
			return getDoubleValue("A01102", posizione) / 100;
		case QUADRO_A_VG91U:
			return getDoubleValue("A01102", posizione) / 100;
		case QUADRO_A_VG93U:
			return getDoubleValue("A01002", posizione) / 100;
		case QUADRO_A_VG94U:
			return getDoubleValue("A00702", posizione) / 100;
		// There is no fallback, so a block added to MattoniPersonale needs its own case here or
		// this throws.
		default:
			throw new IllegalArgumentException("Valore non previsto per il mattone del personale: " + mattone);
		}
	}
}
