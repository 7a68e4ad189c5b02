package zallavo.IDTE.studi2015.resources.codecs.aggi.immc.diretto;

import zallavo.IDTE.studi2015.resources.codecs.LinearResourceCodec;
import zallavo.IDTE.studi2015.resources.codecs.ResourceCodecException;
import zallavo.IDTE.studi2015.resources.codecs.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Le risorsa per i coefficienti di conversione per l'IMMC deve essere in un formato
 * specifico.
 * La struttura del file deve essere la seguente:
 * <ul>
 * <li>Ogni riga riporta un coefficiente;</li>
 * <li>Viene quindi usata come chiave l'indice di riga;</li>
 * <li>Il separatore di colonna è il punto e virgola.</li>
 * </ul>
 */
public class CoeffIMMCCodec extends LinearResourceCodec<List<Double>> {
	// indice della colonna in cui è contenuto il coefficiente IMMC
	private static final int INDICE_COLONNA_COEFFICIENTE_IMMC = 1;

	/**
	 * Rows become list entries in file order, so the list index of a coefficient equals its row
	 * number, starting at 0.
	 */
	public List<Double> decode() throws ResourceCodecException {
		List<Double> listaCoeffImmc = new ArrayList<Double>();
		
		String line = this.getLine();
		while(line != null) {
			// A row with no ';' yields a single column, so reading column 1 throws
			// ArrayIndexOutOfBoundsException; blank lines are not skipped.
			String[] splitted = line.split(";");
			
			String szCoeffImmc = splitted[INDICE_COLONNA_COEFFICIENTE_IMMC].trim();
			double coeffImmc = Util.toAppropriateDoubleFormat(szCoeffImmc);
			
			listaCoeffImmc.add(coeffImmc);
			
			line = this.getLine();
		}

		return listaCoeffImmc;
	}
}
