package zallavo.IDTE.studi2015.motore.calcolo.adreg.wg44u;

import zallavo.IDTE.studi2015.resources.codecs.ResourceCodecException;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/*
 * Questa classe decodifica un file con questo formato : 
 *          INPUT
 *          Cluster;Aggregazione_territoriale;cod_cata_cluster 0143;01 W;MET01;A343 0143;01 W;MET02;B065 
 *           0143;01 W;MET03;B265 0143;01 W;MET04;B960 0143;01 W;MET05;E426 0143;01 W;MET06;E463 
 *           0143;01 W;MET07;EANN 0143;01 W;MET09;E715
 *          ========================================
 * 
 *          OUTPUT:
 *          Questo servizio restituisce una struttura dati cosi' composta:
 *          "variabile chiave" "Mappa intercluster chiave-valore" -> A343,MET01 A343,MET02 A343,MET03
 *           B065,MET04
 *          =============================================
 * 
 * 
 */

public class WG44UAggregazioneCodec
		extends
		WG44UAggregazioneTerritorialeResourcesCodec<Map<String, Map<String, Vector<String>>>> {

	/**
	 * Columns are 0-based: 3 is the codice catastale, 2 the aggregazione and 1 the cluster, so
	 * every line needs at least four fields or indexing throws.
	 */
	private String mSplittingToken = ";";
	private int mIndiceCodiceComune = 3;
	private int mIndiceAggregazione = 2;
	private int mCluster = 1;

	public WG44UAggregazioneCodec() {
		mSplittingToken = ";";
	}

	public Map<String, Map<String, Vector<String>>> decode()
			throws ResourceCodecException {

		Map<String, Map<String, Vector<String>>> myMap = new HashMap<String, Map<String, Vector<String>>>();
		Map<String, Vector<String>> mappaInternaAggregazioneCluster = null;
		Vector<String> vettoreInternoSecondaMappaCluster = null;

		for (String line = getLine(); line != null; line = getLine()) {
			String[] splitted = line.split(mSplittingToken);
			String codiceCatastale = splitted[mIndiceCodiceComune].trim();
			String aggregazione = splitted[mIndiceAggregazione].trim();
			String cluster = splitted[mCluster].trim();

			// Lines with an empty aggregazione are skipped entirely, so those comuni are absent
			// from the map.
			if (!aggregazione.equalsIgnoreCase("")) {
				if (myMap.containsKey(codiceCatastale)) {
					// caso in cui ho trovato una chiave
					mappaInternaAggregazioneCluster = myMap
							.get(codiceCatastale);
					if (mappaInternaAggregazioneCluster
							.containsKey(aggregazione)) {
						// caso in cui ho trovato anche l'altra chiave, cioè
						// l'aggregazione,
						// adesso devo aggiungere il valore del cluster al
						// vettore.
						boolean clusterPresente = false;
						vettoreInternoSecondaMappaCluster = mappaInternaAggregazioneCluster
								.get(aggregazione);
						// Duplicate clusters are dropped by an exact, case-sensitive comparison.
						for (String clusterInVector : vettoreInternoSecondaMappaCluster) {
							if (clusterInVector.equals(cluster)) {
								clusterPresente = true;
							}
						}
						if (!clusterPresente) {
							vettoreInternoSecondaMappaCluster.add(cluster);
							// The put is redundant for a vector already in the map but harmless.
							mappaInternaAggregazioneCluster.put(aggregazione,
									vettoreInternoSecondaMappaCluster);

						}
					} else {
						// caso in cui ho solo la chiave del primo livello
						// comune, quindi devo mettere il secondo livello con il
						// primo vettore interno, e poi appenderlo alla mappa
						// esterna
						vettoreInternoSecondaMappaCluster = new Vector<String>();
						vettoreInternoSecondaMappaCluster.add(cluster);
						mappaInternaAggregazioneCluster.put(aggregazione,
								vettoreInternoSecondaMappaCluster);
						// Reinserting the same inner map under its existing key leaves the outer
						// map unchanged.
						myMap.put(codiceCatastale,
								mappaInternaAggregazioneCluster);
					}
				} else {
					// caso nuovo codice catastale e nuova aggregazione
					vettoreInternoSecondaMappaCluster = new Vector<String>();
					vettoreInternoSecondaMappaCluster.add(cluster);
					mappaInternaAggregazioneCluster = new HashMap<String, Vector<String>>();
					mappaInternaAggregazioneCluster.put(aggregazione,
							vettoreInternoSecondaMappaCluster);
					myMap.put(codiceCatastale, mappaInternaAggregazioneCluster);
				}
			}
		}
		return myMap;
	}
}
