/*
 * Gives a personnel figure for each MattoniPersonale value by reading one field of the position
 * map through CalcoliUtili.getDoubleValue and returning it unscaled. Every listed constant reads a
 * field: MATTONE_A05 reads A00301, the same key as A14 and VG94U, and MATTONE_A20 reads its own
 * A00401_PROF_NEW key. Any other value throws IllegalArgumentException.
 */
package zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.sezioni;

import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.MattoniPersonale;
import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;

import java.util.Hashtable;

public class CoCoCoPrevImpresa implements SezionePersonale {

	@Override
	public double getValore(MattoniPersonale mattone,
			Hashtable<String, String> posizione) throws Exception{
		
		// A null mattone throws NullPointerException at the switch.
		switch(mattone){
		
			case MATTONE_A05:
				// Unlike the sections that divide by 100, this value is returned exactly as
				// CalcoliUtili yields it.
				return CalcoliUtili.getDoubleValue("A00301", posizione);
			
			case MATTONE_A10:
				return CalcoliUtili.getDoubleValue("A00901", posizione);
			
			case MATTONE_A11:
				return CalcoliUtili.getDoubleValue("A01001", posizione);

			case MATTONE_A12:
				return CalcoliUtili.getDoubleValue("A00501", posizione);
			
			case MATTONE_A13:
				return CalcoliUtili.getDoubleValue("A00401", posizione);

			case MATTONE_A14:
				return CalcoliUtili.getDoubleValue("A00301", posizione);

			case MATTONE_A15:
				return CalcoliUtili.getDoubleValue("A00901", posizione);

			case MATTONE_A16:
				return CalcoliUtili.getDoubleValue("A01001", posizione);

			case MATTONE_A17:
				return CalcoliUtili.getDoubleValue("A00501", posizione);

			case MATTONE_A19:
				// A19 and A20 read two different suffixed variants of the A00401 key, while A13
				// reads the plain one.
				return CalcoliUtili.getDoubleValue("A00401_NEW", posizione);
				
			case MATTONE_A20:
				return CalcoliUtili.getDoubleValue("A00401_PROF_NEW", posizione);

			case QUADRO_A_VG41U:
				return CalcoliUtili.getDoubleValue("A00501", posizione);
				
			case QUADRO_A_VG46U:
				return CalcoliUtili.getDoubleValue("A00901", posizione);
				
			case QUADRO_A_VG53U:
				return CalcoliUtili.getDoubleValue("A00701", posizione);
				
			case QUADRO_A_VG69U:
				return CalcoliUtili.getDoubleValue("A00901", posizione);
				
			case QUADRO_A_VG77U:
				return CalcoliUtili.getDoubleValue("A00901", posizione);
				
			case QUADRO_A_VG79U:
				return CalcoliUtili.getDoubleValue("A00901", posizione);
				
			case QUADRO_A_VG82U:
				// VG82U reads A00901 here, the same key as VG46U, VG69U, VG77U and VG79U.
				return CalcoliUtili.getDoubleValue("A00901", posizione);
				
			case QUADRO_A_VG87U:
				return CalcoliUtili.getDoubleValue("A00701", posizione);
				
			case QUADRO_A_VG91U:
				return CalcoliUtili.getDoubleValue("A00701", posizione);
				
			case QUADRO_A_VG93U:
				return CalcoliUtili.getDoubleValue("A00601", posizione);
				
			case QUADRO_A_VG94U:
				return CalcoliUtili.getDoubleValue("A00301", posizione);
				
			default:
				// Constants not listed, including any added later, end here.
				throw new IllegalArgumentException("Valore non previsto per il mattone del personale: " + mattone);
	
		}
		
	}

}
