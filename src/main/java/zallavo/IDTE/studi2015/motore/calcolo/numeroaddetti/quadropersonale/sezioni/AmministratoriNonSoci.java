/*
 * Gives a personnel figure for each MattoniPersonale value by reading one field of the position
 * map through CalcoliUtili.getDoubleValue and returning it unscaled. MATTONE_A05 and MATTONE_A20
 * yield a constant 0, and any value not listed throws IllegalArgumentException. Several constants
 * share a field: A10, A15, VG46U, VG69U, VG77U and VG79U all read A01601.
 */
package zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.sezioni;

import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.MattoniPersonale;
import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;

import java.util.Hashtable;

public class AmministratoriNonSoci implements SezionePersonale {

	@Override
	public double getValore(MattoniPersonale mattone,
			Hashtable<String, String> posizione) throws Exception{
		
		// Switching on a null mattone throws NullPointerException before any case is tried.
		switch(mattone){
		
			// A zero here is returned without reading posizione, so no field lookup can fail for
			// this value.
			case MATTONE_A05:
				return 0;
			
			case MATTONE_A10:
				return CalcoliUtili.getDoubleValue("A01601", posizione);
			
			case MATTONE_A11:
				return CalcoliUtili.getDoubleValue("A01701", posizione);

			case MATTONE_A12:
				return CalcoliUtili.getDoubleValue("A01201", posizione);
			
			case MATTONE_A13:
				return CalcoliUtili.getDoubleValue("A01201", posizione);

			case MATTONE_A14:
				return CalcoliUtili.getDoubleValue("A01101", posizione);

			case MATTONE_A15:
				return CalcoliUtili.getDoubleValue("A01601", posizione);

			case MATTONE_A16:
				return CalcoliUtili.getDoubleValue("A01701", posizione);

			case MATTONE_A17:
				return CalcoliUtili.getDoubleValue("A01201", posizione);

			case MATTONE_A19:
				// Only this case reads the "_NEW" variant; A14 and VG94U read the plain A01101
				// key.
				return CalcoliUtili.getDoubleValue("A01101_NEW", posizione);
				
			case MATTONE_A20:
				// Like A05, this constant returns 0 and never touches posizione.
				return 0;

			case QUADRO_A_VG41U:
				return CalcoliUtili.getDoubleValue("A01301", posizione);
				
			case QUADRO_A_VG46U:
				return CalcoliUtili.getDoubleValue("A01601", posizione);
				
			case QUADRO_A_VG53U:
				return CalcoliUtili.getDoubleValue("A01501", posizione);
				
			case QUADRO_A_VG69U:
				return CalcoliUtili.getDoubleValue("A01601", posizione);
				
			case QUADRO_A_VG77U:
				return CalcoliUtili.getDoubleValue("A01601", posizione);
				
			case QUADRO_A_VG79U:
				return CalcoliUtili.getDoubleValue("A01601", posizione);
				
			case QUADRO_A_VG82U:
				return CalcoliUtili.getDoubleValue("A01701", posizione);
				
			case QUADRO_A_VG87U:
				return CalcoliUtili.getDoubleValue("A01501", posizione);
				
			case QUADRO_A_VG91U:
				return CalcoliUtili.getDoubleValue("A01501", posizione);
				
			case QUADRO_A_VG93U:
				return CalcoliUtili.getDoubleValue("A01401", posizione);
				
			case QUADRO_A_VG94U:
				return CalcoliUtili.getDoubleValue("A01101", posizione);
				
			default:
				// Any MattoniPersonale constant without its own case ends here, so adding a
				// constant needs a new case in this class.
				throw new IllegalArgumentException("Valore non previsto per il mattone del personale: " + mattone);
	
		}
		
	}

}
