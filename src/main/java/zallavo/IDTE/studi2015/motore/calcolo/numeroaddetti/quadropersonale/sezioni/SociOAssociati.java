/*
 * Maps each personnel block to one position field taken as is, with none of the division by 100
 * used in the other sections, or to 0 for blocks that take nothing from here; blocks without a
 * case raise IllegalArgumentException.
 */
package zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.sezioni;

import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.MattoniPersonale;

import static zallavo.IDTE.studi2015.motore.common.CalcoliUtili.getDoubleValue;

import java.util.Hashtable;

public class SociOAssociati implements SezionePersonale {

	@Override
	public double getValore(MattoniPersonale mattone, Hashtable<String, String> posizione) throws Exception {

		// Eleven blocks always yield 0; the rest each read one field as is.
		switch (mattone) {
		case MATTONE_A05:
			// A05, A14 and VG94U all read A00501, so they always return the same figure.
			return getDoubleValue("A00501", posizione);
		case MATTONE_A10:
			return 0;
		case MATTONE_A11:
			return 0;
		case MATTONE_A12:
			return 0;
		case MATTONE_A13:
			return getDoubleValue("A00601", posizione);
		case MATTONE_A14:
			return getDoubleValue("A00501", posizione);
		case MATTONE_A15:
			return 0;
		case MATTONE_A16:
			return 0;
		case MATTONE_A17:
			return 0;
		case MATTONE_A19:
			return 0;
		case MATTONE_A20:
			// A20 reads A00601_PROF_NEW, the only _NEW key in this section.
			return getDoubleValue("A00601_PROF_NEW", posizione);
		case QUADRO_A_VG41U:
			return getDoubleValue("A00701", posizione);
		case QUADRO_A_VG46U:
			return 0;
		case QUADRO_A_VG53U:
			// VG53U, VG87U and VG91U share A00901.
			return getDoubleValue("A00901", posizione);
		case QUADRO_A_VG69U:
			return 0;
		case QUADRO_A_VG77U:
			return 0;
		case QUADRO_A_VG79U:
			return 0;
		case QUADRO_A_VG82U:
			return getDoubleValue("A01101", posizione);
		case QUADRO_A_VG87U:
			return getDoubleValue("A00901", posizione);
		case QUADRO_A_VG91U:
			return getDoubleValue("A00901", posizione);
		case QUADRO_A_VG93U:
			return getDoubleValue("A00801", posizione);
		case QUADRO_A_VG94U:
			return getDoubleValue("A00501", posizione);
		// A block missing here throws even though many blocks simply map to 0.
		default:
			throw new IllegalArgumentException("Valore non previsto per il mattone del personale: " + mattone);
		}
	}
}
