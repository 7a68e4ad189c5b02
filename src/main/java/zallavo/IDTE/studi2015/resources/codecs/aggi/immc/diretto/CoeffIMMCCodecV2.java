package zallavo.IDTE.studi2015.resources.codecs.aggi.immc.diretto;

import zallavo.IDTE.studi2015.resources.codecs.LinearResourceCodec;
import zallavo.IDTE.studi2015.resources.codecs.ResourceCodecException;
import zallavo.IDTE.studi2015.resources.codecs.util.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * Risorsa IMMC, versione in cui si assume un cluster identificato da un
 * nominale.
 */
public class CoeffIMMCCodecV2 extends LinearResourceCodec<Map<Integer, Double>> {
	// indice della colonna del cluster
	private static final int INDICE_COLONNA_CLUSTER = 0;
	
	// indice della colonna in cui è contenuto il coefficiente IMMC
	private static final int INDICE_COLONNA_COEFFICIENTE_IMMC = 1;

	/**
	 * Maps the integer cluster in column 0 to the coefficient in column 1.
	 */
	public Map<Integer, Double> decode() throws ResourceCodecException {
		Map<Integer, Double> mappaCoeffImmc = new HashMap<Integer, Double>();
		
		String line = this.getLine();
		while(line != null) {
			String[] splitted = line.split(";");
			
			String szCluster = splitted[INDICE_COLONNA_CLUSTER].trim();
			String szCoeffImmc = splitted[INDICE_COLONNA_COEFFICIENTE_IMMC].trim();
			
			// A non-integer cluster throws NumberFormatException, which aborts the whole load.
			Integer cluster = Integer.parseInt(szCluster);
			double coeffImmc = Util.toAppropriateDoubleFormat(szCoeffImmc);
			
			// A repeated cluster overwrites the earlier value, so the last row wins.
			mappaCoeffImmc.put(cluster, coeffImmc);

			line = this.getLine();
		}

		return mappaCoeffImmc;
	}
}
