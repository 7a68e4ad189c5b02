/*
 * Reads Ventile thresholds from a plain text file, one threshold per line, instead of going
 * through a codec. The file is named from the lowercased study code plus a suffix and sits in the
 * study folder under GERICO_DATI, or in a region subfolder when a region is given.
 */
package zallavo.IDTE.studi2015.motore.calcolo.ventili.caricamento.serializzato;

import zallavo.IDTE.studi2015.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2015.libreria.gerico.CodiciStudio;
import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.Ventile;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.caricamento.CaricatoreVentili;
import zallavo.IDTE.studi2015.resources.caricamento.CaricatoreRisorsaException;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class CaricatoreVentiliFormattati implements CaricatoreVentili {
	
	@Override
	public List<Ventile> caricaVentili(String codiceStudio, String codiceRegione, boolean isImpresa) throws CaricatoreRisorsaException {
		List<Ventile> listaVentili = new ArrayList<>();
		String codiceStudioLowerCase = codiceStudio.toLowerCase();

		String suffissoFile = SystemPath.FILE_VENTILI;
		// Only studies for which CodiciStudioService.hasDoppioQuadroContabile is true switch
		// non-imprese to FILE_VENTILI_PROF; every other case reads FILE_VENTILI.
		if (CodiciStudio.CodiciStudioService.hasDoppioQuadroContabile(codiceStudioLowerCase)) {
			suffissoFile = isImpresa ? SystemPath.FILE_VENTILI : SystemPath.FILE_VENTILI_PROF;
		}

		// The parameter is reused as the region folder prefix, so region "R" with study "abc"
		// becomes "R_abc" plus the separator. An empty region stays "", so the later append adds
		// nothing.
		if (!codiceRegione.equals("")) {
			StringBuilder sbSuffissoRegioneStudio = new StringBuilder(codiceRegione);
			sbSuffissoRegioneStudio.append("_");
			sbSuffissoRegioneStudio.append(codiceStudioLowerCase);
			sbSuffissoRegioneStudio.append(SystemPath.FILE_SEPARATOR_JAR);
			codiceRegione = sbSuffissoRegioneStudio.toString();
		}

		StringBuilder sbPercorsoFile = new StringBuilder();
		sbPercorsoFile.append(SystemPath.GERICO_DATI);
		sbPercorsoFile.append(codiceStudioLowerCase);
		sbPercorsoFile.append(SystemPath.FILE_SEPARATOR_JAR);
		sbPercorsoFile.append(codiceRegione);
		sbPercorsoFile.append(codiceStudioLowerCase);
		sbPercorsoFile.append(suffissoFile);
		String percorsoFile = sbPercorsoFile.toString();

		Vector<String> righeLette = MetodiUtili.leggiFile(percorsoFile);
		for (int i = 0; i < righeLette.size(); i++) {
			String riga = righeLette.elementAt(i);
			// Each line must hold five fields separated by a literal asterisk, which the backslash
			// escapes for the regex: index name, cluster, distribution, minimum and maximum. For
			// example "IND*2*10*0.5*1.5" gives Ventile("IND", 2, 10, 0.5, 1.5). Missing fields or
			// non-numeric values throw unchecked exceptions, not CaricatoreRisorsaException.
			String[] splitted = riga.split("\\" + "*");
			
			String nomeIndice = splitted[0];
			int cluster = Integer.parseInt(splitted[1]);
			int  distribuzione = Integer.parseInt(splitted[2]);
			double minimo = Double.parseDouble(splitted[3]);
			double massimo = Double.parseDouble(splitted[4]);
			
			listaVentili.add(new Ventile(nomeIndice, cluster, distribuzione, minimo, massimo));
		}
		// An empty file returns an empty list rather than throwing, unlike the direct loaders.
		return listaVentili;
	}

}
