package zallavo.IDTE.studi2015.motore.calcolo.adreg.wg44u;

import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.resources.InputStreamResourcesService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/*
 * EntendPoint Service che ti restituisce l'esito di una ricerca sulla lista
 * cluster/comuni, in quanto dato un codice catastale e un cluster griglia (ricavato da questo <br>
 * codice), cerca nella lista se il codice catastale associato a quel cluster esiste. Se esiste
 * inizia a scansionare gli aggregati che hanno quel codice catastale, prendendo i rispettivi
 * cluster. Se trova uno di questi cluster uguale al cluster griglia, restituirà true.
 * 
 *
 */

public class AggregazioneTerritorialeService {

	/**
	 * Codice catastale to clusters, read from column 3 as key and column 1 as value.
	 */
	Map<String, Vector<String>> mapCodiceCatastaleCluster;
	
	/**
	 * Codice catastale to aggregazione territoriale to clusters, built from the same file.
	 */
	Map<String, Map<String, Vector<String>>> mappaturaCodiceCatastaleAggregazioneTerritoriale;

	String FILE_WG44U_LISTA_COMUNI_REG_V1_F2 = "WG44U_LISTA_COMUNI_REG_V1_F2.txt";

	public AggregazioneTerritorialeService() throws Exception {
		init();
	}

	/**
	 * Both maps are read from the same file with two different codecs, so the file is read twice.
	 */
	private void init() throws Exception {
		// InputStreamResourceService per ottenere la mappa codice catastale cluster associati
		mapCodiceCatastaleCluster = new HashMap<String, Vector<String>>();
		mappaturaCodiceCatastaleAggregazioneTerritoriale = new HashMap<String, Map<String, Vector<String>>>();

		InputStreamResourcesService<Map<String, Vector<String>>> isrsCodiceCatastaleCluster = new InputStreamResourcesService<Map<String, Vector<String>>>();
		WG44UListeComuniCodec codec = new WG44UListeComuniCodec(
				";",
				3, 1);

		String pathWG44U_LISTA_COMUNI_REG_V1_F2 = 
				SystemPath.GERICO_DATI
				.concat("wg44u")
				.concat(SystemPath.FILE_SEPARATOR_JAR)
				.concat(FILE_WG44U_LISTA_COMUNI_REG_V1_F2);
		// LISTA COMUNI
		mapCodiceCatastaleCluster = isrsCodiceCatastaleCluster.getResource(
				pathWG44U_LISTA_COMUNI_REG_V1_F2, codec);

		// CODEC PER AGGREGAZIONE TERRITORIALE E CODICE CATASTALE
		InputStreamResourcesService<Map<String, Map<String, Vector<String>>>> isrsAggregazione = new InputStreamResourcesService<Map<String, Map<String, Vector<String>>>>();
		WG44UAggregazioneCodec aggregazioneCodec = new WG44UAggregazioneCodec();
		mappaturaCodiceCatastaleAggregazioneTerritoriale = isrsAggregazione
				.getResource(pathWG44U_LISTA_COMUNI_REG_V1_F2,
						aggregazioneCodec);
	}

	public boolean isComuneAppartenenteAlCluster(String codiceCatastale,
			String clusterRichiesto) {
		boolean esito = false;
		// An unknown codice catastale gives false rather than an exception.
		if (mapCodiceCatastaleCluster.containsKey(codiceCatastale)) {
			Vector<String> vListeCluDiAppartenenza = mapCodiceCatastaleCluster
					.get(codiceCatastale);
			for (String elementoVec : vListeCluDiAppartenenza) {
				// Case-insensitive match; clusterRichiesto must not be null when the list is
				// non-empty.
				if (elementoVec.equalsIgnoreCase(clusterRichiesto)) {
					esito = true;
					return esito;
				}
			}
		}
		return esito;
	}

	public boolean isComuneAppartenenteAdAggregazioneTerritorialeERelativoCluster(
			String codiceCatastale, String aggregazioneTerritoriale,
			String cluster) {
		boolean esito = false;
		// Returns true only when both keys exist and some cluster under them matches ignoring
		// case; the loop does not stop at the first match.
		if (mappaturaCodiceCatastaleAggregazioneTerritoriale
				.containsKey(codiceCatastale)) {
			Map<String, Vector<String>> mapAggregazioneCluster = mappaturaCodiceCatastaleAggregazioneTerritoriale
					.get(codiceCatastale);
			if (mapAggregazioneCluster
					.containsKey(aggregazioneTerritoriale)) {
				List<String> listAggregazioneCluster = mapAggregazioneCluster
						.get(aggregazioneTerritoriale);
				for (String clusterAggregato : listAggregazioneCluster) {
					if (clusterAggregato.equalsIgnoreCase(cluster)) {
						esito = true;
					}
				}
			}
		}
		return esito;
	}
}
