/*
 * Gives a personnel figure for each MattoniPersonale value by summing a set of fields from the
 * position map and dividing the sum by 312.0. Each case picks its own set of keys, from two fields
 * up to nine, so the same map yields different results per constant. For example, A00101 = 624 and
 * A00201 = 312 give (624 + 312) / 312 = 3.0 for MATTONE_A05. The division is in double, so 156
 * alone gives 0.5 rather than 0. Any constant without a case throws IllegalArgumentException, and
 * a null constant throws NullPointerException at the switch.
 */
package zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.sezioni;

import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.MattoniPersonale;
import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;

import java.util.Hashtable;

public class Dipendenti implements SezionePersonale {

	@Override
	public double getValore(MattoniPersonale mattone,
			Hashtable<String, String> posizione) throws Exception{
		
		switch(mattone){
		
			case MATTONE_A05:
				// A05 and A14 share the same two-field sum.
				return (CalcoliUtili.getDoubleValue("A00101", posizione) + CalcoliUtili.getDoubleValue("A00201", posizione))/312.0D;
			
			case MATTONE_A10:
				// This sums the eight keys A00101 to A00801. A15 uses the same sum, so the two
				// always agree.
				return (CalcoliUtili.getDoubleValue("A00101", posizione) + CalcoliUtili.getDoubleValue("A00201", posizione) + 
						CalcoliUtili.getDoubleValue("A00301", posizione) + CalcoliUtili.getDoubleValue("A00401", posizione) + 
						CalcoliUtili.getDoubleValue("A00501", posizione) + CalcoliUtili.getDoubleValue("A00601", posizione) + 
						CalcoliUtili.getDoubleValue("A00701", posizione) + CalcoliUtili.getDoubleValue("A00801", posizione))/312.0D;
			
			case MATTONE_A11:
				// This adds A00901 to the eight keys of A10. A16 repeats this sum.
				return (CalcoliUtili.getDoubleValue("A00101", posizione) + CalcoliUtili.getDoubleValue("A00201", posizione) + 
						CalcoliUtili.getDoubleValue("A00301", posizione) + CalcoliUtili.getDoubleValue("A00401", posizione) + 
						CalcoliUtili.getDoubleValue("A00501", posizione) + CalcoliUtili.getDoubleValue("A00601", posizione) + 
						CalcoliUtili.getDoubleValue("A00701", posizione) + CalcoliUtili.getDoubleValue("A00801", posizione) + 
						CalcoliUtili.getDoubleValue("A00901", posizione))/312.0D;

			case MATTONE_A12:
				// This sums the first four keys, as A17 and VG41U do. A13 drops to three keys and
				// A14 to two.
				return (CalcoliUtili.getDoubleValue("A00101", posizione) + CalcoliUtili.getDoubleValue("A00201", posizione) + 
						CalcoliUtili.getDoubleValue("A00301", posizione) + CalcoliUtili.getDoubleValue("A00401", posizione))/312.0D;
			
			case MATTONE_A13:
				return (CalcoliUtili.getDoubleValue("A00101", posizione) + CalcoliUtili.getDoubleValue("A00201", posizione) + 
						CalcoliUtili.getDoubleValue("A00301", posizione))/312.0D;

			case MATTONE_A14:
				return (CalcoliUtili.getDoubleValue("A00101", posizione) + CalcoliUtili.getDoubleValue("A00201", posizione))/312.0D;

			case MATTONE_A15:
				return (CalcoliUtili.getDoubleValue("A00101", posizione) + CalcoliUtili.getDoubleValue("A00201", posizione) + 
						CalcoliUtili.getDoubleValue("A00301", posizione) + CalcoliUtili.getDoubleValue("A00401", posizione) + 
						CalcoliUtili.getDoubleValue("A00501", posizione) + CalcoliUtili.getDoubleValue("A00601", posizione) + 
						CalcoliUtili.getDoubleValue("A00701", posizione) + CalcoliUtili.getDoubleValue("A00801", posizione))/312.0D;

			case MATTONE_A16:
				return (CalcoliUtili.getDoubleValue("A00101", posizione) + CalcoliUtili.getDoubleValue("A00201", posizione) + 
						CalcoliUtili.getDoubleValue("A00301", posizione) + CalcoliUtili.getDoubleValue("A00401", posizione) + 
						CalcoliUtili.getDoubleValue("A00501", posizione) + CalcoliUtili.getDoubleValue("A00601", posizione) + 
						CalcoliUtili.getDoubleValue("A00701", posizione) + CalcoliUtili.getDoubleValue("A00801", posizione) + 
						CalcoliUtili.getDoubleValue("A00901", posizione))/312.0D;

			case MATTONE_A17:
				return (CalcoliUtili.getDoubleValue("A00101", posizione) + CalcoliUtili.getDoubleValue("A00201", posizione) + 
						CalcoliUtili.getDoubleValue("A00301", posizione) + CalcoliUtili.getDoubleValue("A00401", posizione))/312.0D;

			case MATTONE_A19:
				// The three "_NEW" keys replace the plain ones here, so a position filled only
				// with plain keys gives this case nothing from them.
				return (CalcoliUtili.getDoubleValue("A00101_NEW", posizione) + CalcoliUtili.getDoubleValue("A00201_NEW", posizione) + 
						CalcoliUtili.getDoubleValue("A00301_NEW", posizione))/312.0D;
				
			case MATTONE_A20:
				// This uses the "_PROF_NEW" variants of the first three keys.
				return (CalcoliUtili.getDoubleValue("A00101_PROF_NEW", posizione) + CalcoliUtili.getDoubleValue("A00201_PROF_NEW", posizione) + 
						CalcoliUtili.getDoubleValue("A00301_PROF_NEW", posizione))/312.0D;

			case QUADRO_A_VG41U:
				return (CalcoliUtili.getDoubleValue("A00101", posizione) + CalcoliUtili.getDoubleValue("A00201", posizione) + 
						CalcoliUtili.getDoubleValue("A00301", posizione) + CalcoliUtili.getDoubleValue("A00401", posizione))/312.0D;
				
			case QUADRO_A_VG46U:
				// This pairs a suffixed first key with A00601. VG69U, VG77U, VG79U and VG82U each
				// use a different first key in the same role.
				return (CalcoliUtili.getDoubleValue("A00101_NEW", posizione) + CalcoliUtili.getDoubleValue("A00601", posizione))/312.0D;
				
			case QUADRO_A_VG53U:
				// This sums the six keys A00101 to A00601. VG87U and VG91U repeat the sum.
				return (CalcoliUtili.getDoubleValue("A00101", posizione) + CalcoliUtili.getDoubleValue("A00201", posizione) + 
						CalcoliUtili.getDoubleValue("A00301", posizione) + CalcoliUtili.getDoubleValue("A00401", posizione) + 
						CalcoliUtili.getDoubleValue("A00501", posizione) + CalcoliUtili.getDoubleValue("A00601", posizione))/312.0D;
				
			case QUADRO_A_VG69U:
				return (CalcoliUtili.getDoubleValue("A00101_NEW1", posizione) + CalcoliUtili.getDoubleValue("A00601", posizione))/312.0D;
				
			case QUADRO_A_VG77U:
				return (CalcoliUtili.getDoubleValue("NEW_1", posizione) + CalcoliUtili.getDoubleValue("A00601", posizione))/312.0D;
				
			case QUADRO_A_VG79U:
				return (CalcoliUtili.getDoubleValue("NEW_1", posizione) + CalcoliUtili.getDoubleValue("A00601", posizione))/312.0D;
				
			case QUADRO_A_VG82U:
				// This is four keys: NEW1 plus A00601, A00701 and A00801.
				return (CalcoliUtili.getDoubleValue("NEW1", posizione) + CalcoliUtili.getDoubleValue("A00601", posizione) + 
						CalcoliUtili.getDoubleValue("A00701", posizione) + CalcoliUtili.getDoubleValue("A00801", posizione))/312.0D;
				
			case QUADRO_A_VG87U:
				return (CalcoliUtili.getDoubleValue("A00101", posizione) + CalcoliUtili.getDoubleValue("A00201", posizione) + 
						CalcoliUtili.getDoubleValue("A00301", posizione) + CalcoliUtili.getDoubleValue("A00401", posizione) + 
						CalcoliUtili.getDoubleValue("A00501", posizione) + CalcoliUtili.getDoubleValue("A00601", posizione))/312.0D;
				
			case QUADRO_A_VG91U:
				return (CalcoliUtili.getDoubleValue("A00101", posizione) + CalcoliUtili.getDoubleValue("A00201", posizione) + 
						CalcoliUtili.getDoubleValue("A00301", posizione) + CalcoliUtili.getDoubleValue("A00401", posizione) + 
						CalcoliUtili.getDoubleValue("A00501", posizione) + CalcoliUtili.getDoubleValue("A00601", posizione))/312.0D;
				
			case QUADRO_A_VG93U:
				// The sum mixes A00401 with its "_NEW" variant, so both are counted when both are
				// present.
				return (CalcoliUtili.getDoubleValue("A00101", posizione) + CalcoliUtili.getDoubleValue("A00201", posizione) + 
						CalcoliUtili.getDoubleValue("A00301", posizione) + CalcoliUtili.getDoubleValue("A00401", posizione) + 
						CalcoliUtili.getDoubleValue("A00401_NEW", posizione) + CalcoliUtili.getDoubleValue("A00501", posizione))/312.0D;
				
			case QUADRO_A_VG94U:
				// This adds A00201_NEW to the plain A00201, so both contribute to the total.
				return (CalcoliUtili.getDoubleValue("A00101", posizione) + CalcoliUtili.getDoubleValue("A00201", posizione) + 
						CalcoliUtili.getDoubleValue("A00201_NEW", posizione))/312.0D;
				
			default:
				// Constants without a case reach this throw, so adding a constant needs a new case
				// here.
				throw new IllegalArgumentException("Valore non previsto per il mattone del personale: " + mattone);
	
		}
		
	}

}
