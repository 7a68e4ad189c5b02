/*
 * Decodes a semicolon-separated resource in which each non-blank line holds a study code, a
 * cluster number, an intercept and then any number of Fisher coefficients. It produces one
 * DisCoeffResult per line, in file order.
 */
package zallavo.IDTE.studi2015.resources.codecs.analdisc.fisher;

import zallavo.IDTE.studi2015.resources.codecs.LinearResourceCodec;
import zallavo.IDTE.studi2015.resources.codecs.ResourceCodecException;
import zallavo.IDTE.studi2015.resources.codecs.util.Util;
import zallavo.IDTE.studi2015.jalbelix.analdisc.fisher.CoefficienteFisher;
import zallavo.IDTE.studi2015.jalbelix.analdisc.fisher.Intercetta;

import java.util.ArrayList;
import java.util.List;

/**
 * Carica lo studio e per ogni riga il cluster, l'intercetta e tutti i coefficienti 
 * in una lista di oggetti DisCoeffResult.
 */
public class DisCoeffCodec extends LinearResourceCodec<List<DisCoeffResult>> {

	@Override
	public List<DisCoeffResult> decode() throws ResourceCodecException {
		List<DisCoeffResult> list = new ArrayList<DisCoeffResult>();
		DisCoeffResult riga = null;

		String line = getLine();
		while (line != null) {
			// Lines made only of whitespace are skipped; getLine must still be called before
			// continue, or the loop would never advance.
			if (line.trim().length() == 0) {
				line = getLine();
				continue;	//linee vuote le saltiamo
			}
			
			String[] splitted = line.split(";");

			riga = new DisCoeffResult();
			riga.setCodiceStudio(splitted[0].trim());
			riga.setCluster(Integer.parseInt(splitted[1].trim()));
			
			double d = Util.toAppropriateDoubleFormat(splitted[2]);
			
			Intercetta intercetta = new Intercetta(d);
			riga.setIntercetta(intercetta);
			
			List<CoefficienteFisher> listaCoeffFisher = new ArrayList<CoefficienteFisher>();
			// Every field from the fourth onward is a coefficient, so the count varies per line:
			// for "S1;3;0.5;1.2;2.4" the study is S1, the cluster is 3, the intercept comes from
			// "0.5" and there are two coefficients.
			for (int index=3; index < splitted.length; index++) {
				d = Util.toAppropriateDoubleFormat(splitted[index]);
				listaCoeffFisher.add(new CoefficienteFisher(d));
			}
			riga.setListaCoefficientiFisher(listaCoeffFisher);
			
			list.add(riga);
			
			line = getLine();
		}

		return list;
	}
}
