/*
 * Gives a personnel figure for each MattoniPersonale value by reading one field of the position
 * map and dividing it by 100. The division is in double, so a stored 50 yields 0.5 and 33 yields
 * 0.33 with no truncation. MATTONE_A05 and MATTONE_A20 yield 0 without a lookup, and any unlisted
 * value throws IllegalArgumentException.
 */
package zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.sezioni;

import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.MattoniPersonale;
import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;

import java.util.Hashtable;

public class AssociatiPartecipazione implements SezionePersonale {

	@Override
	public double getValore(MattoniPersonale mattone,
			Hashtable<String, String> posizione) throws Exception{
		
		// A null mattone throws NullPointerException at the switch.
		switch(mattone){
		
			case MATTONE_A05:
				// The constant zero is returned as is and is not divided.
				return 0;
			
			case MATTONE_A10:
				// A01302 is shared by A10, A15, VG46U, VG69U, VG77U and VG79U, each scaled the
				// same way.
				return CalcoliUtili.getDoubleValue("A01302", posizione)/100.0D;
			
			case MATTONE_A11:
				return CalcoliUtili.getDoubleValue("A01402", posizione)/100.0D;

			case MATTONE_A12:
				return CalcoliUtili.getDoubleValue("A00902", posizione)/100.0D;
			
			case MATTONE_A13:
				return CalcoliUtili.getDoubleValue("A00902", posizione)/100.0D;

			case MATTONE_A14:
				return CalcoliUtili.getDoubleValue("A00802", posizione)/100.0D;

			case MATTONE_A15:
				return CalcoliUtili.getDoubleValue("A01302", posizione)/100.0D;

			case MATTONE_A16:
				return CalcoliUtili.getDoubleValue("A01402", posizione)/100.0D;

			case MATTONE_A17:
				return CalcoliUtili.getDoubleValue("A00902", posizione)/100.0D;

			case MATTONE_A19:
				// A19 reads the "_NEW" key; A14 and VG94U read plain A00802.
				return CalcoliUtili.getDoubleValue("A00802_NEW", posizione)/100.0D;
				
			case MATTONE_A20:
				return 0;

			case QUADRO_A_VG41U:
				return CalcoliUtili.getDoubleValue("A01002", posizione)/100.0D;
				
			case QUADRO_A_VG46U:
				return CalcoliUtili.getDoubleValue("A01302", posizione)/100.0D;
				
			case QUADRO_A_VG53U:
				return CalcoliUtili.getDoubleValue("A01202", posizione)/100.0D;
				
			case QUADRO_A_VG69U:
				return CalcoliUtili.getDoubleValue("A01302", posizione)/100.0D;
				
			case QUADRO_A_VG77U:
				return CalcoliUtili.getDoubleValue("A01302", posizione)/100.0D;
				
			case QUADRO_A_VG79U:
				return CalcoliUtili.getDoubleValue("A01302", posizione)/100.0D;
				
			case QUADRO_A_VG82U:
				return CalcoliUtili.getDoubleValue("A01402", posizione)/100.0D;
				
			case QUADRO_A_VG87U:
				return CalcoliUtili.getDoubleValue("A01202", posizione)/100.0D;
				
			case QUADRO_A_VG91U:
				return CalcoliUtili.getDoubleValue("A01202", posizione)/100.0D;
				
			case QUADRO_A_VG93U:
				return CalcoliUtili.getDoubleValue("A01102", posizione)/100.0D;
				
			case QUADRO_A_VG94U:
				return CalcoliUtili.getDoubleValue("A00802", posizione)/100.0D;
				
			default:
				// Unlisted constants fail loudly here rather than returning 0.
				throw new IllegalArgumentException("Valore non previsto per il mattone del personale: " + mattone);
	
		}
		
	}

}
