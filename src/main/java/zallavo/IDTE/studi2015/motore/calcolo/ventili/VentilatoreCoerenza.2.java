package zallavo.IDTE.studi2015.motore.calcolo.ventili;

import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;

import java.util.Hashtable;

/**
 * A Ventilatore whose threshold ranges are weighted by how the study's local units split between
 * territorial clusters 2 or 5 and the other clusters.
 */
public class VentilatoreCoerenza extends Ventilatore {

	/**
	 * Computes, for the current study code, the territorial coefficients stored under
	 * keys "61" (share in territorial clusters 2 or 5) and "62" (the remaining share)
	 * and builds the threshold range weighted on them.
	 */
	private SogliaMinimaMassima impostaRange61(String nomeIndicatore) throws Exception {

		// Hashtable rejects null values; both values put here come from Double.toString, which
		// never returns null.
		Hashtable<String, String> htSoglieCoeff = new Hashtable<String, String>();
		// The number of multiple forms is the default divisor for the count-based shares. A
		// non-numeric value makes parseInt throw, which ends the method.
		double nUnitaCompilate = Integer.parseInt((String) calcolo.getPosizione().get("QuadriMultipli"));
		// These are the default cluster counts, reused by the branches that do not fetch their
		// own. Index k holds cluster k+1, so clusters 2 and 5 are indices 1 and 4; the UG72A
		// branch fills TERPOND[TERGEN - 1] on the same basis.
		double[] TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_GENTR, "B00101", new String[] {"B00101"}, false, false);

		// Study codes that match no branch keep both shares at 0.0 and still reach the range step.
		double ct2o5 = 0.0;
		double ct1o3o4 = 0.0;
		double ctno2no5 = 0.0;

		// Keeps the default divisor at least 1, so branches using it never divide by zero. With no
		// units, the count-based shares then come out as 0.
		if(nUnitaCompilate == 0) {
			nUnitaCompilate = 1.;
		}

		// Branches are tested in order and codes compare case-insensitively, so the first branch
		// listing a code decides its coefficients.
		if (codiceStudio.equalsIgnoreCase("WG72A")) {
			String codCatastale = "";
			if(calcolo.getDoubleValue("D00101")==1) {
				// A D01801 that is blank after trimming falls back to CodiceCatastale. When D01801
				// is not blank, its untrimmed value is used.
				codCatastale = !calcolo.getStringValue("D01801").trim().equals("") ? calcolo.getStringValue("D01801") : calcolo.getStringValue("CodiceCatastale");
				// A single licensed location is all-or-nothing: ct2o5 is 1 when its cluster is 2
				// or 5, otherwise 0, and ct1o3o4 is its complement.
				if (calcolo.getClusterTerritoriale(SystemPath.FILE_GENTR,codCatastale,0)==2) {
					ct2o5 = 1.0;
				} else {
					if (calcolo.getClusterTerritoriale(SystemPath.FILE_GENTR,codCatastale,0)==5) {
						ct2o5 = 1.0;
					} else {
						ct2o5 = 0.0;
					}
				}
				ct1o3o4 = 1. - ct2o5;
			} else {
				// Without the D00101 flag, shares are counted over the units that filled B00101
				// rather than over QuadriMultipli. This divisor is guarded against zero again.
				nUnitaCompilate  = calcolo.getUnitaLocaliCompilate(new String[] {"B00101"});
				if(nUnitaCompilate == 0.) {
					nUnitaCompilate = 1.0;
				}
				// Fetched again with the fourth argument true, replacing the default counts.
				TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_GENTR, "B00101", new String[] {"B00101"}, true, false);
				ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
				ct1o3o4 = 1.0 - ct2o5;
			}
		} else if (codiceStudio.equalsIgnoreCase("UD24U") ||
				   codiceStudio.equalsIgnoreCase("UD26U") ||
				   codiceStudio.equalsIgnoreCase("UD27U") ||
				   codiceStudio.equalsIgnoreCase("UD28U") ||
				   codiceStudio.equalsIgnoreCase("UD33U") ||
				   codiceStudio.equalsIgnoreCase("UD47U") ||
				   codiceStudio.equalsIgnoreCase("VD05U") ||
				   codiceStudio.equalsIgnoreCase("VD15U") ||
				   codiceStudio.equalsIgnoreCase("VG77U") ||
				   codiceStudio.equalsIgnoreCase("VG81U") ||
				   codiceStudio.equalsIgnoreCase("UD15U") ||
				   codiceStudio.equalsIgnoreCase("UD17U") ||
				   codiceStudio.equalsIgnoreCase("UD22U") ||
				   codiceStudio.equalsIgnoreCase("UD23U") ||
				   codiceStudio.equalsIgnoreCase("UD25U") ||
				   codiceStudio.equalsIgnoreCase("UD29U") ||
				   codiceStudio.equalsIgnoreCase("UD30U") ||
				   codiceStudio.equalsIgnoreCase("UD31U") ||
				   codiceStudio.equalsIgnoreCase("UG52U") ||
				   codiceStudio.equalsIgnoreCase("UG81U") ||
				   codiceStudio.equalsIgnoreCase("VG44U") ||
				   codiceStudio.equalsIgnoreCase("VD33U") ||
				   codiceStudio.equalsIgnoreCase("VD35U") ||
				   codiceStudio.equalsIgnoreCase("VD38U") ||
				   codiceStudio.equalsIgnoreCase("VD47U") ||
				   codiceStudio.equalsIgnoreCase("VD04A") ||
				   codiceStudio.equalsIgnoreCase("VD04B") ||
				   codiceStudio.equalsIgnoreCase("VD03U") ||
				   codiceStudio.equalsIgnoreCase("WD04A") ||
				   codiceStudio.equalsIgnoreCase("WD16U")) {
			// Both shares are counted, not complemented. For example, TERPOND {1,2,0,1,1} with 5
			// units gives ct2o5 = 3/5 = 0.6 and ct1o3o4 = 2/5 = 0.4. The two add to 1 only when
			// the five counts add up to the divisor.
			ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
			ct1o3o4 = (TERPOND[0] + TERPOND[2] + TERPOND[3])/nUnitaCompilate;
		} else if (codiceStudio.equalsIgnoreCase("UG44U") ||
				   codiceStudio.equalsIgnoreCase("UG67U") ||
				   codiceStudio.equalsIgnoreCase("UG74U") ||
				   codiceStudio.equalsIgnoreCase("VD09B") ||
				   codiceStudio.equalsIgnoreCase("VD19U") ||
				   codiceStudio.equalsIgnoreCase("VD21U") ||
				   codiceStudio.equalsIgnoreCase("VD24U") ||
				   codiceStudio.equalsIgnoreCase("WD26U") ||
				   codiceStudio.equalsIgnoreCase("VD27U") ||
				   codiceStudio.equalsIgnoreCase("UG83U") ||
				   codiceStudio.equalsIgnoreCase("UD37U") ||
				   codiceStudio.equalsIgnoreCase("VG83U") ||
				   codiceStudio.equalsIgnoreCase("WG31U") ||
				   codiceStudio.equalsIgnoreCase("WG33U") ||
				   codiceStudio.equalsIgnoreCase("WG34U")) {
			// Here ct1o3o4 is the complement, so the two shares always add to 1.
			ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
			ctno2no5 = 1. - ct2o5;
			ct1o3o4 =ctno2no5;
		} else if (codiceStudio.equalsIgnoreCase("VG31U")) {
			ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
			// This is the same complement written as a count: with 4 units and 1 of them in
			// clusters 2 or 5, ct1o3o4 = (4 - 1)/4 = 0.75.
			ct1o3o4 = (nUnitaCompilate - (TERPOND[1] + TERPOND[4]))/nUnitaCompilate;

		} else if (codiceStudio.equalsIgnoreCase("UD41U") ||
				   codiceStudio.equalsIgnoreCase("VG70U") ||
				   codiceStudio.equalsIgnoreCase("VG75U") ||
				   codiceStudio.equalsIgnoreCase("WK16U") ||
				   codiceStudio.equalsIgnoreCase("VG40U") ||
				   codiceStudio.equalsIgnoreCase("WG70U") ||
				   codiceStudio.equalsIgnoreCase("WG75U") ||
				   codiceStudio.equalsIgnoreCase("WG72B")) {
			// These codes replace the default counts but keep the QuadriMultipli divisor.
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_GENTR, "B00101", new String[] {"B00101"}, true, false);
			ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
			ct1o3o4 = 1.0 - ct2o5;

		} else if (codiceStudio.equalsIgnoreCase("VD16U")) {
			// Counts cover the units that filled B00301 to B00601, while the divisor stays the
			// QuadriMultipli count.
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_GENTR, "B00101", new String[] {"B00301","B00401","B00501","B00601"}, false, false);
			ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
			ct1o3o4 = (TERPOND[0] + TERPOND[2] + TERPOND[3])/nUnitaCompilate;
		} else if (codiceStudio.equalsIgnoreCase("VD20U")) {
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_GENTR, "B00101", new String[] {"B00401","B00501","B00601"}, true, false);
			ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
			ct1o3o4 = (TERPOND[0] + TERPOND[2] + TERPOND[3])/nUnitaCompilate;
		} else if (codiceStudio.equalsIgnoreCase("WD20U")) {
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_GENTR, "B00101", new String[] {"B00401","B00501","B00601"}, true, false);
			ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
			ct1o3o4 = 1.0 - ct2o5;
		} else if (codiceStudio.equalsIgnoreCase("VD09A") ||
				   codiceStudio.equalsIgnoreCase("WD09A") ||
				   codiceStudio.equalsIgnoreCase("WD09B") ||
				   codiceStudio.equalsIgnoreCase("WD32U")) {
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_GENTR, "B00101", new String[] {"B00401","B00501","B00601","B00701","B00801"}, true, false);
			ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
			ct1o3o4 = 1.0 - ct2o5;

		} else if (codiceStudio.equalsIgnoreCase("WD04B") ||
				   codiceStudio.equalsIgnoreCase("WD27U") ||
				   codiceStudio.equalsIgnoreCase("WD21U") ||
				   codiceStudio.equalsIgnoreCase("WD24U") ||
				   codiceStudio.equalsIgnoreCase("WD19U") ||
				   codiceStudio.equalsIgnoreCase("WD26U") ||
				   codiceStudio.equalsIgnoreCase("WD28U")) {
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_GENTR, "B00101", new String[] {"B00401","B00501","B00601","B00701","B00801"}, false, false);
			ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
			ct1o3o4 = 1.0 - ct2o5;

		} else if (codiceStudio.equalsIgnoreCase("WD33U") ||
				   codiceStudio.equalsIgnoreCase("WD35U") ||
				   codiceStudio.equalsIgnoreCase("WD38U")) {
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_GENTR, "B00101", new String[] {"B00401","B00501","B00601","B00701","B00801"}, false, false);
			ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
			ct1o3o4 = 1.0 - ct2o5;
		} else if (codiceStudio.equalsIgnoreCase("UD20U")) {
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_GENTR, "B00101", new String[] {"B00401","B00501","B00801"}, true, false);
			ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
			ct1o3o4 = 1.0 - ct2o5;
		} else if (codiceStudio.equalsIgnoreCase("UG34U")) {
			int territorialita;
			double totKwh = 0.0, valoreB00301i = 0.0, sommaB03_2o5 = 0.0;
			// The bound compares an int with the double count. Because the count is at least 1
			// here, index 0 is always read, even with no filled units.
			for(int i = 0; i < nUnitaCompilate; i++) {
				territorialita = calcolo.getClusterSingolaUnitaLocalePerVentili(SystemPath.FILE_GENTR, "B00101", new String[] {}, i, false, false);
				valoreB00301i = calcolo.getDoubleValueQM_ventili("B00301", i);
				totKwh += valoreB00301i;
				if(territorialita == 2 || territorialita == 5) {
					sommaB03_2o5 += valoreB00301i;
				}
			}

			// Shares are weighted by each unit's B00301 rather than counted. Units with B00301 of
			// 100 in cluster 2 and 300 in cluster 3 give ct2o5 = 100/400 = 0.25 and ct1o3o4 =
			// 0.75.
			ct2o5 = sommaB03_2o5/totKwh;
			ctno2no5 = 1. - ct2o5;
			ct1o3o4 = ctno2no5;
		} else if (codiceStudio.equalsIgnoreCase("UG36U")) {
			double sommaB37 = 0.0, sommaB37_2o5 = 0.0, B37i = 0.0;
			int terr;
			for(int i = 0; i < nUnitaCompilate; i++) {
				terr = calcolo.getClusterSingolaUnitaLocalePerVentili(SystemPath.FILE_GENTR, "B00101", new String[] {"B00101"}, i, false, false);
				B37i = calcolo.getDoubleValueQM_ventili("B03701", i);
				sommaB37 += B37i;
				if(terr == 2 || terr == 5) {
					sommaB37_2o5 += B37i;
				}
			}

			// This uses the same per-unit weighting, on B03701.
			ct2o5 = sommaB37_2o5/sommaB37;
			ctno2no5 = 1. - ct2o5;
			ct1o3o4 = ctno2no5;
		} else if (codiceStudio.equalsIgnoreCase("UG60U")) {
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_GENTR, "B00101", new String[] {"B01801","B01901"}, false, false);
			ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
			ctno2no5 = 1. - ct2o5;
			ct1o3o4 = ctno2no5;
		} else if (codiceStudio.equalsIgnoreCase("UG98U") ||
				   codiceStudio.equalsIgnoreCase("WG70U")) {
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_GENTR, "B00101", new String[] {"B00101"}, true, false);
			ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
			ct1o3o4 = 1.0 - ct2o5;
		} else if (codiceStudio.equalsIgnoreCase("UG75U") ||
				   codiceStudio.equalsIgnoreCase("UG72B") ||
				   codiceStudio.equalsIgnoreCase("TG98U") ||
				   codiceStudio.equalsIgnoreCase("VG89U")) {
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_GENTR, "B00101", new String[] {"B00101"}, true, false);
			ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
			ct1o3o4 = 1.0 - ct2o5;
		} else if (codiceStudio.equalsIgnoreCase("UG37U")) {
			double sommaB39 = 0.0, sommaB39_2o5 = 0.0, B39i = 0.0;
			int terr;
			for(int i = 0; i < nUnitaCompilate; i++) {
				terr = calcolo.getClusterSingolaUnitaLocalePerVentili(SystemPath.FILE_GENTR, "B00101", new String[] {"B00101"}, i, false, false);
				B39i = calcolo.getDoubleValueQM_ventili("B03901", i);
				sommaB39 += B39i;
				if(terr == 2 || terr == 5) {
					sommaB39_2o5 += B39i;
				}
			}

			// A zero B03901 total gives ct2o5 = 0 and so ct1o3o4 = 1. Dividing instead would give
			// NaN, since double division by zero does not throw.
			ct2o5 = sommaB39 == 0. ? 0. : sommaB39_2o5/sommaB39;
			ctno2no5 = 1. - ct2o5;
			ct1o3o4 = ctno2no5;
		} else if (codiceStudio.equalsIgnoreCase("UG72A")) {
			// Any nonzero D02001 counts as a licence.
			boolean licenza = calcolo.getDoubleValue("D02001") != 0.0;
			int TERGEN = -1;

			// When the D02201 municipality yields cluster -1, the cluster of CodiceCatastale is
			// used instead.
			TERGEN = calcolo.getClusterTerritoriale(SystemPath.FILE_GENTR, calcolo.getStringValue("D02201"), 0);
			if(TERGEN == -1) {
				TERGEN = calcolo.getClusterTerritoriale(SystemPath.FILE_GENTR, calcolo.getStringValue("CodiceCatastale"), 0);
			}
			if (licenza) {
				TERPOND = new double[5];
				// TERGEN must be in 1 to 5 here; -1 or any other value throws
				// ArrayIndexOutOfBoundsException. The built counts place one unit in that cluster
				// and none elsewhere.
				TERPOND[TERGEN - 1] = 1.0;
			} else {
				TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_GENTR, "B00101", new String[] {"B00101"}, true, false);
			}
			ct2o5 =  (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
			ct1o3o4 = 1.0 - ct2o5;
		} else if (codiceStudio.equalsIgnoreCase("UD03U")) {
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_GENTR, "B00101", new String[] {"B00401","B00501","B00601","B00701","B00901"}, true, false);
			ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
			ct1o3o4 = 1.0 - ct2o5;
		} else if (codiceStudio.equalsIgnoreCase("WD19U")) {
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_GENTR, "B00101", new String[] {"B00401","B00501","B00601","B00701","B00901"}, false, false);
			ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
			ct1o3o4 = 1.0 - ct2o5;
		} else if (codiceStudio.equalsIgnoreCase("UD36U")) {
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_GENTR, "B00101", new String[] {"B00401","B00501","B00601","B00701"}, true, false);
			ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
			ct1o3o4 = 1.0 - ct2o5;
		} else if (codiceStudio.equalsIgnoreCase("UG42U") ||
				   codiceStudio.equalsIgnoreCase("UG48U") ||
				   codiceStudio.equalsIgnoreCase("UG77U")) {
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_GENTR, "B00101", new String[] {"B00101","B00201"}, true, false);
			ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
			ct1o3o4 = 1.0 - ct2o5;
		} else if (codiceStudio.equalsIgnoreCase("VG33U")) {
			double tot2, tot5, cum_estetica_mq = 0.0;

			tot2 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_GENTR, "B00501", 2, 2);
			tot5 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_GENTR, "B00501", 5, 5);
			cum_estetica_mq = calcolo.getSommaUnitaLocali("B00501");
			// Shares are weighted by B00501 totals. With 40 in cluster 2, 10 in cluster 5 and 200
			// overall, ct2o5 = 50/200 = 0.25 and ct1o3o4 = 150/200 = 0.75.
			ct2o5 = (tot2 + tot5) / cum_estetica_mq;
			ct1o3o4 = (cum_estetica_mq - (tot2 + tot5)) / cum_estetica_mq;
		} else if (codiceStudio.equalsIgnoreCase("VG34U")) {
			double kwh2 = 0.0, kwh5 = 0.0;

			// A single unit is classified directly. cl5 is the negation of cl2, so exactly one
			// share is 1 and the other is 0.
			if (nUnitaCompilate == 1) {
				boolean cl2 = (calcolo.getClusterTerritoriale(SystemPath.FILE_GENTR, CalcoliUtili.getStringValueQuadroMultiplo("B00101", 0, calcolo.getPosizione()), 0) == 2 || calcolo.getClusterTerritoriale(SystemPath.FILE_GENTR, CalcoliUtili.getStringValueQuadroMultiplo("B00101", 0, calcolo.getPosizione()), 0) == 5);
				boolean cl5 = !(calcolo.getClusterTerritoriale(SystemPath.FILE_GENTR, CalcoliUtili.getStringValueQuadroMultiplo("B00101", 0, calcolo.getPosizione()), 0) == 2 || calcolo.getClusterTerritoriale(SystemPath.FILE_GENTR, CalcoliUtili.getStringValueQuadroMultiplo("B00101", 0, calcolo.getPosizione()), 0) == 5);
				ct2o5 = cl2 ? 1. : 0.;
				ct1o3o4 = cl5 ? 1. : 0.;
			} else {
				// With more than one unit, shares are weighted by B00301 totals per cluster.
				kwh2 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_GENTR, "B00301", 2, 2);
				kwh5 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_GENTR, "B00301", 5, 5);
				double totKwh = calcolo.getSommaUnitaLocali("B00301");
				ct2o5 = (kwh2 + kwh5)/totKwh;
				ct1o3o4 = (totKwh - (kwh2 + kwh5))/totKwh;
			}
		} else if (codiceStudio.equalsIgnoreCase("WG36U") ||
				   codiceStudio.equalsIgnoreCase("VG37U")) {
			double p_clc2 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_GENTR, "B03701", 2, 2);
			double p_clc5 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_GENTR, "B03701", 5, 5);
			// B03701 is read as a percentage of 100 and is not divided by its own total. With 30
			// in cluster 2 and 15 in cluster 5, ct2o5 = 0.45 and ct1o3o4 = 0.55.
			ct2o5 = (p_clc2 + p_clc5)/100.;
			ct1o3o4 = (100 - (p_clc2 + p_clc5))/100.;
		} else if (codiceStudio.equalsIgnoreCase("WG58U")) {
			double tot2 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_GENTR, "B00401", 2, 2);
			double tot5 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_GENTR, "B00401", 5, 5);
			double tot_pres = calcolo.getSommaUnitaLocali("B00401");
			ct2o5 = (tot2 + tot5)/tot_pres;
			ct1o3o4 = (tot_pres - (tot2 + tot5))/tot_pres;
		} else if (codiceStudio.equalsIgnoreCase("WG60U")) {
			// The weight is B02101 plus B02201, both in the cluster totals and in the overall
			// total.
			double tot2 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_GENTR, "B02101", 2, 2) + calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_GENTR, "B02201", 2, 2);
			double tot5 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_GENTR, "B02101", 5, 5) + calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_GENTR, "B02201", 5, 5);
			double TOT_LETT_SDR = calcolo.getSommaUnitaLocali("B02101") + calcolo.getSommaUnitaLocali("B02201");
			ct2o5 = (tot2 + tot5) / TOT_LETT_SDR;
			ct1o3o4 = (TOT_LETT_SDR - (tot2 + tot5)) / TOT_LETT_SDR;
		} else if (codiceStudio.equalsIgnoreCase("VG72A")) {
			
			// Any nonzero D00101 counts as a licence, and then the single location decides the
			// shares outright.
			boolean licenza = calcolo.getDoubleValue("D00101") != 0.0;

			if (licenza) {
				String comune = calcolo.getStringValue("D01501");
				// A null or empty D01501 falls back to the cluster of the registered municipality.
				if (comune != null && !comune.equals("")) {
					ct2o5 = (calcolo.getClusterTerritoriale(SystemPath.FILE_GENTR, comune, 0) == 2 || calcolo.getClusterTerritoriale(SystemPath.FILE_GENTR, comune, 0) == 5) ? 1. : 0.;
					ct1o3o4 = (calcolo.getClusterTerritoriale(SystemPath.FILE_GENTR, comune, 0) == 2 || calcolo.getClusterTerritoriale(SystemPath.FILE_GENTR, comune, 0) == 5) ? 0. : 1.;
				} else {
					ct2o5 = (calcolo.getClusterAnagrafico(SystemPath.FILE_GENTR, "comunale") == 2 || calcolo.getClusterAnagrafico(SystemPath.FILE_GENTR, "comunale") == 5) ? 1. : 0.;
					ct1o3o4 = (calcolo.getClusterAnagrafico(SystemPath.FILE_GENTR, "comunale") == 2 || calcolo.getClusterAnagrafico(SystemPath.FILE_GENTR, "comunale") == 5) ? 0. : 1.;
				}
			} else {
				TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_GENTR, "B00101", new String[] {"B00101"}, true, false);
				ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
				ct1o3o4 = 1.0 - ct2o5;
			}
		} else if (codiceStudio.equalsIgnoreCase("VG38U")) {
			// Recounts the divisor over the units that filled B00101 but keeps the default cluster
			// counts from the start of the method.
			nUnitaCompilate  = calcolo.getUnitaLocaliCompilate(new String[] {"B00101"});
			ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
			ct1o3o4 = (TERPOND[0] + TERPOND[2] + TERPOND[3])/nUnitaCompilate;
		} else if (codiceStudio.equalsIgnoreCase("VG48U")) {
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_GENTR, "B00101", new String[] {"B00101"}, true, false);
			nUnitaCompilate  = calcolo.getUnitaLocaliCompilate(new String[] {"B00101"});
			if(nUnitaCompilate == 0.) {
				nUnitaCompilate = 1.0;
			}
			ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
			ct1o3o4 = (TERPOND[0] + TERPOND[2] + TERPOND[3])/nUnitaCompilate;
		} else if (codiceStudio.equalsIgnoreCase("VD11U") ||
				   codiceStudio.equalsIgnoreCase("VD22U") ||
				   codiceStudio.equalsIgnoreCase("WD03U")) {
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_GENTR, "B00101", new String[] {"B00401","B00501","B00601","B00701","B00801"}, false, false);
			ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
			ct1o3o4 = (TERPOND[0] + TERPOND[2] + TERPOND[3])/nUnitaCompilate;

		} else if (codiceStudio.equalsIgnoreCase("VD17U") ||
				   codiceStudio.equalsIgnoreCase("VD23U") ||
				   codiceStudio.equalsIgnoreCase("VD30U") ||
				   codiceStudio.equalsIgnoreCase("VD31U")) {
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_GENTR, "B00101", new String[] {"B00401","B00501","B00601","B00701","B00801","B00901"}, false, false);
			ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
			ct1o3o4 = (TERPOND[0] + TERPOND[2] + TERPOND[3])/nUnitaCompilate;
		} else if (codiceStudio.equalsIgnoreCase("VD29U")) {
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_GENTR, "B00101", new String[] {"B00401","B00501","B00601","B00701","B00901"}, false, false);
			ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
			ct1o3o4 = (TERPOND[0] + TERPOND[2] + TERPOND[3])/nUnitaCompilate;
		} else if (codiceStudio.equalsIgnoreCase("VD36U")) {
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_GENTR, "B00101", new String[] {"B00401","B00501","B00601","B00701"}, false, false);
			ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
			ct1o3o4 = (TERPOND[0] + TERPOND[2] + TERPOND[3])/nUnitaCompilate;
		} else if (codiceStudio.equalsIgnoreCase("VD25U")) {
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_GENTR, "B00101", new String[] {"B00401","B00501","B00601","B00701"}, false, false);
			ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
			ct1o3o4 = (TERPOND[0] + TERPOND[2] + TERPOND[3])/nUnitaCompilate;
		} else if (codiceStudio.equalsIgnoreCase("VD37U")) {
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_GENTR, "B00101", new String[] {"B00401","B00501","B00601","B00701","B00801","B00901", "B01001"}, false, false);
			ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
			ct1o3o4 = (TERPOND[0] + TERPOND[2] + TERPOND[3])/nUnitaCompilate;
		} else if (codiceStudio.equalsIgnoreCase("VG52U")) {
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_GENTR, "B00101", new String[] {"B00401","B00601","B00701","B00801"}, false, false);
			ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
			ct1o3o4 = 1. - ct2o5;
		} else if (codiceStudio.equalsIgnoreCase("VD39U")) {
			// The divisor and the counts use the same field list, so each share is the fraction of
			// those units that fall in its clusters.
			nUnitaCompilate  = calcolo.getUnitaLocaliCompilate(new String[] {"B00401","B00501","B00601","B00701","B00801","B00901", "B01001"});
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_GENTR, "B00101", new String[] {"B00401","B00501","B00601","B00701","B00801","B00901", "B01001"}, false, false);
			ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
			ct1o3o4 = (TERPOND[0] + TERPOND[2] + TERPOND[3])/nUnitaCompilate;
		} else if (codiceStudio.equalsIgnoreCase("VD40U")) {
			nUnitaCompilate  = calcolo.getUnitaLocaliCompilate(new String[] {"B00401","B00501","B00601","B00701","B00801"});
			if(nUnitaCompilate == 0.) {
				nUnitaCompilate = 1.0;
			}
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_GENTR, "B00101", new String[] {"B00401","B00501","B00601","B00701","B00801"}, true, false);
			ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
			ct1o3o4 = (TERPOND[0] + TERPOND[2] + TERPOND[3])/nUnitaCompilate;
		} else if (codiceStudio.equalsIgnoreCase("VD41U")) {
			nUnitaCompilate  = calcolo.getUnitaLocaliCompilate(new String[] {"B00401","B00501","B00601","B00701","B00801","B00901"});
			if(nUnitaCompilate == 0.) {
				nUnitaCompilate = 1.0;
			}
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_GENTR, "B00101", new String[] {"B00401","B00501","B00601","B00701","B00801","B00901"}, true, false);
			ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
			ct1o3o4 = (TERPOND[0] + TERPOND[2] + TERPOND[3])/nUnitaCompilate;
		} else if (codiceStudio.equalsIgnoreCase("VD42U") ||
				   codiceStudio.equalsIgnoreCase("VD46U")) {
			nUnitaCompilate  = calcolo.getUnitaLocaliCompilate(new String[] {"B00401","B00501","B00601","B00701","B00801","B00901"});
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_GENTR, "B00101", new String[] {"B00401","B00501","B00601","B00701","B00801","B00901"}, false, false);
			ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
			ct1o3o4 = (TERPOND[0] + TERPOND[2] + TERPOND[3])/nUnitaCompilate;
		} else if (codiceStudio.equalsIgnoreCase("VD43U")) {
			nUnitaCompilate  = calcolo.getUnitaLocaliCompilate(new String[] {"B00401","B00501","B00601","B00701"});
			if(nUnitaCompilate == 0.) {
				nUnitaCompilate = 1.0;
			}
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_GENTR, "B00101", new String[] {"B00401","B00501","B00601","B00701"}, true, false);
			ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
			ct1o3o4 = (TERPOND[0] + TERPOND[2] + TERPOND[3])/nUnitaCompilate;
		} else if (codiceStudio.equalsIgnoreCase("VD44U") ||
				   codiceStudio.equalsIgnoreCase("VD49U")) {
			nUnitaCompilate  = calcolo.getUnitaLocaliCompilate(new String[] {"B00401","B00501","B00601","B00701","B00801"});
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_GENTR, "B00101", new String[] {"B00401","B00501","B00601","B00701","B00801"}, false, false);
			ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
			ct1o3o4 = (TERPOND[0] + TERPOND[2] + TERPOND[3])/nUnitaCompilate;
		} else if (codiceStudio.equalsIgnoreCase("VD45U")) {
			nUnitaCompilate  = calcolo.getUnitaLocaliCompilate(new String[] {"B00401","B00501","B00601","B00701","B00801","B00901","B01201","B01301","B01401","B01501"});
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_GENTR, "B00101", new String[] {"B00401","B00501","B00601","B00701","B00801","B00901","B01201","B01301","B01401","B01501"}, false, false);
			ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
			ct1o3o4 = (TERPOND[0] + TERPOND[2] + TERPOND[3])/nUnitaCompilate;
		} else if (codiceStudio.equalsIgnoreCase("WD04A")) {
			nUnitaCompilate  = calcolo.getUnitaLocaliCompilate(new String[] {"B00401","B00501","B00601","B00801","B00901","B01001","B01101","B01201","B01301"});
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_GENTR, "B00101", new String[]{"B00401", "B00501", "B00601", "B00801", "B00901", "B01001", "B01101", "B01201", "B01301"}, false, false);
			ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
			ct1o3o4 = 1. - ct2o5;
		} else if (codiceStudio.equalsIgnoreCase("WD01U") ||
				   codiceStudio.equalsIgnoreCase("WD02U") ||
				   codiceStudio.equalsIgnoreCase("WD07A") ||
				   codiceStudio.equalsIgnoreCase("WD07B") ||
				   codiceStudio.equalsIgnoreCase("WD10U") ||
				   codiceStudio.equalsIgnoreCase("WD47U")) {
			nUnitaCompilate  = calcolo.getUnitaLocaliCompilate(new String[] {"B00401","B00501","B00601","B00701"});
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_GENTR, "B00101", new String[] {"B00401","B00501","B00601","B00701"}, false, false);
			ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
			ct1o3o4 = (TERPOND[0] + TERPOND[2] + TERPOND[3])/nUnitaCompilate;
		}  else if (codiceStudio.equalsIgnoreCase("WD06U")) {
			nUnitaCompilate  = calcolo.getUnitaLocaliCompilate(new String[] {"B00401","B00501","B00601","B00701","B00801"});
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_GENTR, "B00101", new String[] {"B00401","B00501","B00601","B00701","B00801"}, false, false);
			ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
			ct1o3o4 = (TERPOND[0] + TERPOND[2] + TERPOND[3])/nUnitaCompilate;
		} else if (codiceStudio.equalsIgnoreCase("WD08U") ||
				   codiceStudio.equalsIgnoreCase("WD18U")) {
			nUnitaCompilate  = calcolo.getUnitaLocaliCompilate(new String[] {"B00401","B00501","B00601","B00701","B00801"});
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_GENTR, "B00101", new String[] {"B00401","B00501","B00601","B00701","B00801"}, false, false);
			ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
			ct1o3o4 = (TERPOND[0] + TERPOND[2] + TERPOND[3])/nUnitaCompilate;
		}  else if (codiceStudio.equalsIgnoreCase("WD12U")) {
			nUnitaCompilate  = calcolo.getUnitaLocaliCompilate(new String[] {"B00301","B00401","B00501","B00601"});
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_GENTR, "B00101", new String[] {"B00301","B00401","B00501","B00601"}, false, false);
			ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
			ct1o3o4 = (TERPOND[0] + TERPOND[2] + TERPOND[3])/nUnitaCompilate;
		}  else if (codiceStudio.equalsIgnoreCase("WD16U")) {
			nUnitaCompilate  = calcolo.getUnitaLocaliCompilate(new String[] {"B00301","B00401","B00501","B00601"});
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_GENTR, "B00101", new String[] {"B00301","B00401","B00501","B00601"}, false, false);
			ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
			ct1o3o4 = 1. - ct2o5;
		}  else if (codiceStudio.equalsIgnoreCase("WD34U")) {
			nUnitaCompilate  = calcolo.getUnitaLocaliCompilate(new String[] {"B00301","B00401"});
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_GENTR, "B00101", new String[] {"B00301","B00401"}, false, false);
			ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
			ct1o3o4 = (TERPOND[0] + TERPOND[2] + TERPOND[3])/nUnitaCompilate;
		}  else if (codiceStudio.equalsIgnoreCase("VM80U")) {
			nUnitaCompilate  = calcolo.getUnitaLocaliCompilate(new String[] {"B00301"});
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_GENTR, "B00101", new String[] {"B00301"}, false, false);
			ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
			ct1o3o4 = (TERPOND[0] + TERPOND[2] + TERPOND[3])/nUnitaCompilate;
		}  else if (codiceStudio.equalsIgnoreCase("WG74U") ||
				   codiceStudio.equalsIgnoreCase("WG39U")) {
			// The count and its zero guard run before the counts are fetched. ct1o3o4 is the
			// complement, written with the count.
			nUnitaCompilate  = calcolo.getUnitaLocaliCompilate(new String[] {"B00101"});
			if(nUnitaCompilate == 0.) {
				nUnitaCompilate = 1.0;
			}
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_GENTR, "B00101", new String[] {"B00101"}, true, false);
			ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
			ct1o3o4 = (nUnitaCompilate - (TERPOND[1] + TERPOND[4]))/nUnitaCompilate;
		} else if (codiceStudio.equalsIgnoreCase("WG44U")) {
			nUnitaCompilate  = calcolo.getUnitaLocaliCompilate(new String[] {"B00101"});
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_GENTR, "B00101", new String[] {"B00101"}, false, false);
			ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
			ct1o3o4 = (nUnitaCompilate - (TERPOND[1] + TERPOND[4]))/nUnitaCompilate;
		} else if (codiceStudio.equalsIgnoreCase("VG96U")) {
			nUnitaCompilate  = calcolo.getUnitaLocaliCompilate(new String[] {"B00101"});
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_GENTR, "B00101", new String[] {"B00101"}, false, false);
			ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
			ct1o3o4 = 1. - ct2o5;
		} else if (codiceStudio.equalsIgnoreCase("WG67U") ||
				   codiceStudio.equalsIgnoreCase("WG37U")) {
			// WG67U weights by B00801 over the units that filled B00801. WG37U weights by B03101
			// over the units that filled B00101.
			String campoComune = "", fileTerr = "", campoSommaB = "";
			String[] campiRichiesti = null;
			int territorialita = 0;
			if(codiceStudio.equalsIgnoreCase("WG67U")) {
				campoComune = "B00101";
				campiRichiesti = new String[] {"B00801"};
				fileTerr = SystemPath.FILE_GENTR;
				campoSommaB = "B00801";
				nUnitaCompilate = calcolo.getUnitaLocaliCompilate(campiRichiesti);
			} else if(codiceStudio.equalsIgnoreCase("WG37U")) {
				campoComune = "B00101";
				campiRichiesti = new String[] {"B00101"};
				fileTerr = SystemPath.FILE_GENTR;
				campoSommaB = "B03101";
				nUnitaCompilate = calcolo.getUnitaLocaliCompilate(campiRichiesti);
			}

			double sommaB = 0.0, sommaB_2o5 = 0.0, sommaB_no2no5 = 0.0, valoreB = 0.0;
			for(int i = 0; i < nUnitaCompilate; i++) {
				// Only WG37U passes true as the first flag when resolving each unit's cluster.
				if(codiceStudio.equalsIgnoreCase("WG37U")) {
					territorialita = calcolo.getClusterSingolaUnitaLocalePerVentili(fileTerr, campoComune, campiRichiesti, i, true, false);
				} else {
					territorialita = calcolo.getClusterSingolaUnitaLocalePerVentili(fileTerr, campoComune, campiRichiesti, i, false, false);
				}
				valoreB = calcolo.getDoubleValueQM_ventili(campoSommaB, i);
				sommaB += valoreB;
				// Every unit lands in exactly one of the two sums, so ct2o5 and ct1o3o4 add to 1
				// whenever sommaB is not zero.
				if(((territorialita == 2) || (territorialita == 5))) {
					sommaB_2o5 += valoreB;
				} else {
					sommaB_no2no5 += valoreB;
				}
			}

			// A single unit or a zero total falls back to the count-based shares, which also
			// avoids dividing by a zero sommaB.
			if(nUnitaCompilate == 1. || sommaB == 0.) {
				TERPOND = calcolo.getClustersTerritoriali(fileTerr, campoComune, campiRichiesti, false, false);
				ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
				ct1o3o4 = (nUnitaCompilate - (TERPOND[1] + TERPOND[4]))/nUnitaCompilate;
			} else {
				ct2o5 = sommaB_2o5/sommaB;
				ct1o3o4 = sommaB_no2no5/sommaB;
			}
		}
		// Values are stored as Double.toString text; for example, 0.25 is stored as "0.25".
		htSoglieCoeff.put("61", Double.toString(ct2o5));
		htSoglieCoeff.put("62", Double.toString(ct1o3o4));
		return impostaRangeConPonderazioneTerritoriale(nomeIndicatore, htSoglieCoeff);
	}

}
