/*
 * Loads two semicolon-separated data files for one study code when the service is built, then
 * answers lookups by commune code against them. The first file fills mapDisminuti through a
 * ChiaveValoreCodec. The second fills mapListaClu through WM05UListaComuniRegCodec, which groups
 * every value found for a key into one list. initMap runs only from the constructor, so both maps
 * are filled before any query method can be called.
 */
package zallavo.IDTE.studi2015.motore.calcolo.adreg.wm05u;

import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.resources.InputStreamResourcesService;
import zallavo.IDTE.studi2015.resources.codecs.generici.chiavevalore.ChiaveValoreCodec;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class DisminutiService {
	
	private final String FILE_TERR_MINUTI_FOC_2012 = "TERR_MINUTI_FOC_2012.txt";
	private final String FILE_WM05U_LISTA_COMUNI_REG_V1 = "WM05U_LISTA_COMUNI_REG_V1.txt";
	Map<String, String> mapDisminuti;
	/**
	 * Maps each commune code to every list value read for it from the second file, in the order
	 * the lines were read.
	 */
	Map<String, Vector<String>> mapListaClu;
	String codiceStudio;


	/**
	 * An exception raised while loading either file propagates out of this constructor.
	 */
	public DisminutiService(String codiceStudio) throws Exception {
		this.codiceStudio = codiceStudio;
		initMap();
	}

	private void initMap() throws Exception {
		mapDisminuti = new HashMap<String, String>();
		InputStreamResourcesService<Map<String, String>> inputStreamResourcesService = new InputStreamResourcesService<Map<String, String>>();
		ChiaveValoreCodec chiaveValoreCodec = new ChiaveValoreCodec(";", 0, 1);
		String codiceStudioLC = codiceStudio.toLowerCase();
		// The path is GERICO_DATI, then the lower-cased study code, then the jar separator and the
		// file name; for study code WM05U the folder part is wm05u.
		String pathTERR_MINUTI_FOC_2012 = SystemPath.GERICO_DATI.concat(codiceStudioLC).concat(SystemPath.FILE_SEPARATOR_JAR).concat(FILE_TERR_MINUTI_FOC_2012);
		mapDisminuti = inputStreamResourcesService.getResource(pathTERR_MINUTI_FOC_2012, chiaveValoreCodec);
		
		String pathWM05U_LISTA_COMUNI_REG = SystemPath.GERICO_DATI.concat(codiceStudioLC).concat(SystemPath.FILE_SEPARATOR_JAR).concat(FILE_WM05U_LISTA_COMUNI_REG_V1);
		InputStreamResourcesService<Map<String, Vector<String>>> inputStreamResourcesService2 = new InputStreamResourcesService<Map<String, Vector<String>>>();
		// Takes the key from column 1 and the value from column 2 of each line, so column 0 is not
		// read.
		WM05UListaComuniRegCodec wm05uListaComuniRegCodec = new WM05UListaComuniRegCodec(";", 1, 2);
		mapListaClu = inputStreamResourcesService2.getResource(pathWM05U_LISTA_COMUNI_REG, wm05uListaComuniRegCodec);
	}
	
	public String getCodiceStudio() {
		return codiceStudio;
	}
	
	/**
	 * Restituisce il valore associato al codice catastale (del comune) nell'elenco dei comuni disminuiti.
	 * @param codiceCatastale
	 * @return <code>String</code> valore associato se codiceCatastale e' presente nell'elenco dei comuni disminuiti;
	 * 	       <code>null</code> altrimenti.
	 */
	public String getDisminuti(String codiceCatastale) {
      // A code missing from the file gives null.
      return mapDisminuti.containsKey(codiceCatastale) ? mapDisminuti.get(codiceCatastale) : null;
	}
	
	/**
	 * Compares the commune code exactly but the list name ignoring case, and a commune missing
	 * from the file gives false. The loop does not stop at a match, so the result is true when any
	 * entry of the commune's list matches.
	 */
	public boolean isCodiceCatastaleInLista_cluIesima(String codiceComune,String lista_cluRichiesta) {
		boolean esito = false;
		if (mapListaClu.containsKey(codiceComune)) {
			Vector<String> vListeCluDiAppartenenza = mapListaClu.get(codiceComune);
			for (String elementoVec : vListeCluDiAppartenenza) {
				if (elementoVec.equalsIgnoreCase(lista_cluRichiesta))
					esito = true;
			}
		}
		return esito;
	}
}
