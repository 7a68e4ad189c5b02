/*
 * Chooses the minimum/maximum threshold range for one consistency indicator of the current study
 * code. individuaSoglie asks the inherited trovaIndiceDiDistribuzioneMinimo for the indicator's
 * distribution code and hands the indicator name to the impostaRange method written for that code.
 * Each of those methods takes one of two paths. It either picks a single threshold key from a
 * declared value (sales volume, labour costs, declaration model, region, paid days) and passes it
 * to impostaRange. Or it computes the share of the taxpayer's local units, or of an amount they
 * declare, that falls in groups of territorial clusters, stores each share as a decimal string in
 * a Hashtable keyed by threshold code, and passes the table to
 * impostaRangeConPonderazioneTerritoriale. Every method reads the same inherited calcolo and
 * codiceStudio and writes no fields, so the methods can be called in any order.
 */
package zallavo.IDTE.studi2015.motore.calcolo.ventili;

import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.resources.caricamento.CaricatoreRisorsaException;
import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2015.motore.common.NumeroAddetti;
import zallavo.IDTE.studi2015.motore.common.calcolo.numeroaddetti.NumeroAddettiA10;
import zallavo.IDTE.studi2015.motore.common.calcolo.numeroaddetti.NumeroAddettiA11;
import zallavo.IDTE.studi2015.motore.common.calcolo.numeroaddetti.NumeroAddettiA12;
import zallavo.IDTE.studi2015.motore.common.calcolo.numeroaddetti.NumeroAddettiA15;
import zallavo.IDTE.studi2015.motore.common.calcolo.numeroaddetti.NumeroAddettiA16;
import zallavo.IDTE.studi2015.motore.common.calcolo.numeroaddetti.NumeroAddettiA17;
import zallavo.IDTE.studi2015.motore.calcolo.precisione.PrecisioneCoerenza;
import zallavo.IDTE.studi2015.resources.caricamento.territorialita.CaricatoreComuneProvinciaRegione;

import java.util.Hashtable;

/**
 * Adds no instance fields. The names calcolo, codiceStudio, the FILE_* territorial file names,
 * impostaRange and impostaRangeConPonderazioneTerritoriale are used without qualification and
 * without static imports, so they come from Ventilatore or its supertypes.
 */
public class VentilatoreCoerenza extends Ventilatore {
	private static final int SOGLIA_7 = 7;
	private static final int SOGLIA_9 = 9;
	private static final int SOGLIA_15 = 15;
	private static final int SOGLIA_35 = 35;
	private static final int SOGLIA_25 = 25;
	private static final int SOGLIA_44 = 44;
	private static final int SOGLIA_48 = 48;
	private static final int SOGLIA_55 = 55;
	private static final int SOGLIA_58 = 58;
	private static final int SOGLIA_61 = 61;
	private static final int SOGLIA_63 = 63;
	private static final int SOGLIA_66 = 66;
	private static final int SOGLIA_70 = 70;
	private static final int SOGLIA_73 = 73;
	private static final int SOGLIA_80 = 80;
	private static final int SOGLIA_82 = 82;
	private static final int SOGLIA_84 = 84;
	private static final int SOGLIA_86 = 86;
	private static final int SOGLIA_90 = 90;
	private static final int SOGLIA_93 = 93;
	private static final int SOGLIA_99 = 99;
	private static final int SOGLIA_103 = 103;
	private static final int SOGLIA_107 = 107;
	private static final int SOGLIA_109 = 109;
	private static final int SOGLIA_112 = 112;
	private static final int SOGLIA_115 = 115;
	private static final int SOGLIA_117 = 117;
	private static final int SOGLIA_123 = 123;
	private static final int SOGLIA_125 = 125;
	private static final int SOGLIA_134 = 134;
	private static final int SOGLIA_154 = 154;
	private static final int SOGLIA_999 = 999;

	/**
	 * Istanzia un nuovo ventilatore di controllo di coerenza in base al codice
	 * dello studio specificato e il calcolo di riferimento.
	 * 
	 * @param calcolo
	 *            Un oggetto di tipo calcolo
	 * @param codiceStudio
	 *            Il codice dello studio
	 * @param isImpresa
	 *            Indica se il contribuente è un'impresa
	 * @throws Exception
	 *             Nel caso in cui si verifichi un errore durante
	 *             l'inizializzazione del ventilatore
	 */
	public VentilatoreCoerenza(Calcolo calcolo, String codiceStudio, boolean isImpresa)
			throws CaricatoreRisorsaException, Exception {
		// The superclass constructor stores the calculation and the study code that every range
		// method below reads. Nothing else is set up here, so any failure while loading resources
		// is thrown by this call.
		super(calcolo, codiceStudio, isImpresa);
	}

	/**
	 * Fills key 25 with the share in territorial clusters 1 or 4 and key 26 with the share in
	 * every other cluster. WM09A and WM09B divide cluster figures by the unit count. WM27A, WM27B
	 * and WM01U instead weight each local unit by a declared amount, and fall back to cluster
	 * figures when that cannot be done. Example: figures [2,0,0,1,0,0,1] over 4 units give 25 =
	 * 0.75 and 26 = 0.25.
	 */
	private SogliaMinimaMassima impostaRange25(String nomeIndicatore) throws Exception {
		Hashtable<String, String> htSoglieCoeff = new Hashtable<>();
		double ct1o4 = 0;
		double ctno1no4 = 0;
		int territorialita = 0;

		// The number of filled local-unit frames is stored in the position map as a string. A
		// missing or non-numeric value makes parseInt throw. The count is kept as a double so that
		// the divisions below are floating-point.
		double nUnitaCompilate = Integer.parseInt((String) calcolo.getPosizione().get("QuadriMultipli"));

		String fileTerr = "";
		String campoComune = "";
		String[] campiRichiesti = { "B00101" };

		// For WM09A and WM09B the shares are always cluster figures over the frame count. No
		// per-unit amount is read for them.
		if (codiceStudio.equalsIgnoreCase("WM09A") || codiceStudio.equalsIgnoreCase("WM09B")) {
			campiRichiesti = new String[] { "B00101" };
			double[] probTerritoriale = calcolo.getClustersTerritoriali(FILE_COMTR, "B00101", campiRichiesti, false,
					false);

			// Raising zero to 1 keeps the divisions below finite. With no units the figures are
			// normally 0, so both shares come out 0.
			if (nUnitaCompilate == 0)
				nUnitaCompilate = 1;

			// Index k-1 holds cluster k, so indexes 0 and 3 are clusters 1 and 4, and indexes 1,
			// 2, 4, 5 and 6 make up the complementary share. The returned array therefore needs at
			// least seven entries.
			ct1o4 = (probTerritoriale[0] + probTerritoriale[3]) / nUnitaCompilate;
			ctno1no4 = (probTerritoriale[1] + probTerritoriale[2] + probTerritoriale[4] + probTerritoriale[5]
					+ probTerritoriale[6]) / nUnitaCompilate;
		} else {
			double sommaB31 = 0;
			double sommaB31_1o4 = 0;
			double sommaB31_no1no4 = 0;
			double valoreB03101xx = 0;
			String campoSommaB31="";

			// Each of these three studies sets four things: the municipality field, the fields
			// that decide whether a unit counts as filled, the territorial file, and the amount to
			// weight by. It then recounts the filled units from those fields. WM01U weights by
			// B01301, while the two WM27 studies weight by B00301.
			if (codiceStudio.equalsIgnoreCase("WM27B")) {
				campoComune = "B00101";
				campiRichiesti = new String[] { "B00301" };
				fileTerr = SystemPath.FILE_COMTR;
				campoSommaB31 = "B00301";
				nUnitaCompilate = calcolo.getUnitaLocaliCompilate(new String[] { "B00301" });
			}

			if (codiceStudio.equalsIgnoreCase("WM01U")) {
				campoComune = "B00101";
				campiRichiesti = new String[] { "B00401" };
				fileTerr = SystemPath.FILE_COMTR;
				campoSommaB31 = "B01301";
				nUnitaCompilate = calcolo.getUnitaLocaliCompilate(new String[] { "B00401" });
			}

			if (codiceStudio.equalsIgnoreCase("WM27A")) {
				campoComune = "B00101";
				campiRichiesti = new String[] { "B00301" };
				fileTerr = SystemPath.FILE_COMTR;
				campoSommaB31 = "B00301";
				nUnitaCompilate = calcolo.getUnitaLocaliCompilate(new String[] { "B00301" });
			}

			// Visits the units by index 0, 1, 2, and so on. Because the bound is a double, the
			// loop runs ceil(nUnitaCompilate) times. Each unit's amount is added to the overall
			// total and to exactly one bucket: the 1-or-4 bucket, or the bucket for any other
			// cluster value, including values outside 1 to 7.
			for (int i = 0; i < nUnitaCompilate; i++) {
				territorialita = calcolo.getClusterSingolaUnitaLocalePerVentili(fileTerr, campoComune, campiRichiesti, i,
						false, false);
				valoreB03101xx = calcolo.getDoubleValueQM_ventili(campoSommaB31, i);
				sommaB31 += valoreB03101xx;
				if (territorialita == 1 || territorialita == 4)
					sommaB31_1o4 += valoreB03101xx;
				else
					sommaB31_no1no4 += valoreB03101xx;
			}

			// With a single unit, weighting by amount says nothing new, and with a zero total it
			// would divide by zero. In both cases the shares come from the cluster figures divided
			// by the unit count instead.
			if (nUnitaCompilate == 1 || sommaB31 == 0) {

				double[] TERPOND = calcolo.getClustersTerritoriali(fileTerr, campoComune, campiRichiesti, false, false);
				ct1o4 = (TERPOND[0] + TERPOND[3]) / nUnitaCompilate;
				ctno1no4 = (TERPOND[1] + TERPOND[2] + TERPOND[4] + TERPOND[5] + TERPOND[6]) / nUnitaCompilate;
			} else {
				// Amount-weighted shares. They sum to 1 because every amount went into exactly one
				// bucket. Example: 300 declared by a unit in cluster 1 and 100 by a unit in
				// cluster 3 give 25 = 0.75 and 26 = 0.25.
				ct1o4 = (sommaB31_1o4) / sommaB31;
				ctno1no4 = (sommaB31_no1no4) / sommaB31;
			}
		}
		// The keys are threshold codes and the values are the shares written by Double.toString,
		// for example "0.75". This is the form in which impostaRangeConPonderazioneTerritoriale
		// receives every weighting table in this class.
		htSoglieCoeff.put("25", Double.toString(ct1o4));
		htSoglieCoeff.put("26", Double.toString(ctno1no4));

		return impostaRangeConPonderazioneTerritoriale(nomeIndicatore, htSoglieCoeff);
	}

	/**
	 * Splits thresholds 55, 56 and 57 over cluster groups 1 or 4, 3, and 2 or 5, using figures
	 * from the general territorial file. The denominator is the sum of the figures themselves, not
	 * a frame count. When every figure is zero, no weighting is done: one threshold is picked from
	 * the registered municipality's cluster.
	 */
	private SogliaMinimaMassima impostaRange55(String nomeIndicatore) throws Exception {
		double[] probTerritoriale = calcolo.getClustersTerritoriali(FILE_GENTR, "B00101", new String[] { "B00101" },
				true, false);

		double nUnitaCompilate = 0;
		// Summing every cluster figure gives the denominator, so each share is a fraction of
		// everything counted. Example: figures [1,1,1,0,1] sum to 4, giving 55 = 0.25, 56 = 0.25
		// and 57 = 0.5.
		for (int i = 0; i < probTerritoriale.length; i++)
			nUnitaCompilate += probTerritoriale[i];

		double ct1o4 = 0;
		double ct3 = 0;
		double ct2o5 = 0;
		// Nothing was counted, so the municipal cluster from the registry decides alone. Cluster 1
		// or 4 selects 55, cluster 3 selects 56, and any other value selects 57.
		if (nUnitaCompilate == 0) {
			double probabilita = calcolo.getClusterAnagrafico(FILE_GENTR, "comunale");
			if (probabilita == 1 || probabilita == 4)
				return impostaRange(nomeIndicatore, "55");
			else if (probabilita == 3)
				return impostaRange(nomeIndicatore, "56");
			else
				return impostaRange(nomeIndicatore, "57");
		} else {
			ct1o4 = (probTerritoriale[0] + probTerritoriale[3]) / nUnitaCompilate;
			ct3 = (probTerritoriale[2]) / nUnitaCompilate;
			ct2o5 = (probTerritoriale[1] + probTerritoriale[4]) / nUnitaCompilate;
			Hashtable<String, String> htSoglieCoeff = new Hashtable<>();
			htSoglieCoeff.put("55", Double.toString(ct1o4));
			htSoglieCoeff.put("56", Double.toString(ct3));
			htSoglieCoeff.put("57", Double.toString(ct2o5));

			return impostaRangeConPonderazioneTerritoriale(nomeIndicatore, htSoglieCoeff);
		}

	}

	/**
	 * Shares for 58, 59 and 60 over cluster groups 1 or 4, 2 or 7, and 3, 5 or 6. UM02U weights
	 * each unit by B01001, VM27A, UM27B and UM28U weight each unit by B00401, and every other
	 * study uses COMTR cluster figures over the frame count.
	 */
	private SogliaMinimaMassima impostaRange58(String nomeIndicatore) throws Exception {
		Hashtable<String, String> htSoglieCoeff = new Hashtable<>();
		double ct1o4 = 0;
		double ct2o7 = 0;
		double ct3o5o6 = 0;
		int territorialita = 0;

		// The frame count is read from the position map. The per-unit loops below use it as their
		// bound, and the final else branch uses it as the denominator.
		double nUnitaCompilate = Integer.parseInt((String) calcolo.getPosizione().get("QuadriMultipli"));

		double sommaB10_1o4 = 0;
		double sommaB10_2o7 = 0;
		double sommaB10_3o5o6 = 0;
		double sommaB15_1o4 = 0;
		double sommaB15_2o7 = 0;
		double sommaB15_3o5o6 = 0;
		double sommaB04_1o4 = 0;
		double sommaB04_2o7 = 0;
		double sommaB04_3o5o6 = 0;

		double sommaB10 = 0;
		double sommaB15 = 0;
		double sommaB04 = 0;

		double valoreB01001xx = 0;
		double valoreB01501xx = 0;
		double valoreB00401xx = 0;
		if (codiceStudio.equalsIgnoreCase("UM02U")) {
			// Each unit's B01001 amount is added to the total and to the bucket of its cluster. A
			// cluster value outside 1 to 7 adds to the total but to no bucket, so the three shares
			// can then sum to less than 1.
			for (int i = 0; i < nUnitaCompilate; i++) {
				territorialita = calcolo.getClusterSingolaUnitaLocalePerVentili(FILE_COMTR, "B00101",
						new String[] { "B00401" }, i, false, false);

				valoreB01001xx = calcolo.getDoubleValueQM_ventili("B01001", i);
				sommaB10 += valoreB01001xx;

				if (territorialita == 1 || territorialita == 4)
					sommaB10_1o4 += valoreB01001xx;
				else if (territorialita == 2 || territorialita == 7)
					sommaB10_2o7 += valoreB01001xx;
				else if (territorialita == 3 || territorialita == 5 || territorialita == 6)
					sommaB10_3o5o6 += valoreB01001xx;
			}

			// One unit, or a zero B01001 total, falls back to the cluster figures divided by the
			// frame count, using the same three groupings of indexes.
			if (nUnitaCompilate == 1 || sommaB10 == 0) {
				double[] TERPOND = calcolo.getClustersTerritoriali(FILE_COMTR, "B00101", new String[] { "B00101" },
						false, false);

				ct1o4 = (TERPOND[0] + TERPOND[3]) / nUnitaCompilate;
				ct2o7 = (TERPOND[1] + TERPOND[6]) / nUnitaCompilate;
				ct3o5o6 = (TERPOND[2] + TERPOND[4] + TERPOND[5]) / nUnitaCompilate;
			} else {

				ct1o4 = (sommaB10_1o4) / sommaB10;
				ct2o7 = (sommaB10_2o7) / sommaB10;
				ct3o5o6 = (sommaB10_3o5o6) / sommaB10;
			}

		} else if (codiceStudio.equalsIgnoreCase("VM27A") || codiceStudio.equalsIgnoreCase("UM27B")
				|| codiceStudio.equalsIgnoreCase("UM28U")) {
			// Same per-unit walk, weighted by B00401 and with the same three buckets. These three
			// studies have no count fallback: the shares are always the bucket sums over the
			// B00401 total.
			for (int i = 0; i < nUnitaCompilate; i++) {
				territorialita = calcolo.getClusterSingolaUnitaLocalePerVentili(FILE_COMTR, "B00101",
						new String[] { "B00401" }, i, false, false);

				valoreB00401xx = calcolo.getDoubleValueQM_ventili("B00401", i);
				sommaB04 += valoreB00401xx;

				if (territorialita == 1 || territorialita == 4)
					sommaB04_1o4 += valoreB00401xx;
				else if (territorialita == 2 || territorialita == 7)
					sommaB04_2o7 += valoreB00401xx;
				else if (territorialita == 3 || territorialita == 5 || territorialita == 6)
					sommaB04_3o5o6 += valoreB00401xx;
			}

			// Example: 600 of B00401 in a cluster-4 unit and 400 in a cluster-7 unit give 58 =
			// 0.6, 59 = 0.4 and 60 = 0.
			ct1o4 = (sommaB04_1o4) / sommaB04;
			ct2o7 = (sommaB04_2o7) / sommaB04;
			ct3o5o6 = (sommaB04_3o5o6) / sommaB04;

		} else {
			// The remaining studies use plain cluster figures. Only the field list that decides
			// which units count changes: B00401 for UM07U and UM06A, B00501 for UM20U, and B00101
			// otherwise.
			String[] campiRichiesti = new String[] { "B00101" };
			if (codiceStudio.equalsIgnoreCase("UM07U") || codiceStudio.equalsIgnoreCase("UM06A"))
				campiRichiesti = new String[] { "B00401" };
			else if (codiceStudio.equalsIgnoreCase("UM20U"))
				campiRichiesti = new String[] { "B00501" };
			else if (codiceStudio.equalsIgnoreCase("VM09A"))
				campiRichiesti = new String[] { "B00101" };
			double[] probTerritoriale = calcolo.getClustersTerritoriali(FILE_COMTR, "B00101", campiRichiesti, false,
					false);

			// Raised to 1 so that the three divisions below stay finite when the position reports
			// no filled frames.
			if (nUnitaCompilate == 0)
				nUnitaCompilate = 1;

			// Example: figures [1,1,1,0,0,0,1] over 4 frames give 58 = 0.25, 59 = 0.5 and 60 =
			// 0.25.
			ct1o4 = (probTerritoriale[0] + probTerritoriale[3]) / nUnitaCompilate;
			ct2o7 = (probTerritoriale[1] + probTerritoriale[6]) / nUnitaCompilate;
			ct3o5o6 = (probTerritoriale[2] + probTerritoriale[4] + probTerritoriale[5]) / nUnitaCompilate;
		}

		htSoglieCoeff.put("58", Double.toString(ct1o4));
		htSoglieCoeff.put("59", Double.toString(ct2o7));
		htSoglieCoeff.put("60", Double.toString(ct3o5o6));

		return impostaRangeConPonderazioneTerritoriale(nomeIndicatore, htSoglieCoeff);
	}


	/**
	 * Computes, for the current study code, the territorial coefficients stored under
	 * keys "61" (share in territorial clusters 2 or 5) and "62" (the remaining share)
	 * and builds the threshold range weighted on them.
	 */
	private SogliaMinimaMassima impostaRange61(String nomeIndicatore) throws Exception {

		Hashtable<String, String> htSoglieCoeff = new Hashtable<String, String>();
		// Default denominator and default cluster figures: general file, B00101 fields, fourth
		// argument false. Many branches below replace one or both of these before use.
		double nUnitaCompilate = Integer.parseInt((String) calcolo.getPosizione().get("QuadriMultipli"));
		double[] TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_GENTR, "B00101", new String[] {"B00101"}, false, false);

		double ct2o5 = 0.0;
		double ct1o3o4 = 0.0;
		double ctno2no5 = 0.0;

		// Raised to 1 so that branches relying on the default denominator divide by at least 1.
		// Branches that recount their units assign a new value to nUnitaCompilate.
		if(nUnitaCompilate == 0) {
			nUnitaCompilate = 1.;
		}

		// WG72A has two paths. When D00101 equals 1, the taxpayer is treated as a single location:
		// 61 is 1 if that location's cluster is 2 or 5 and 0 otherwise, and 62 is the complement.
		// Otherwise the shares come from cluster figures over the units with B00101 filled.
		if (codiceStudio.equalsIgnoreCase("WG72A")) {
			String codCatastale = "";
			if(calcolo.getDoubleValue("D00101")==1) {
				// A D01801 made only of spaces counts as empty after trim. The registered
				// CodiceCatastale is then used as the municipality code instead.
				codCatastale = !calcolo.getStringValue("D01801").trim().equals("") ? calcolo.getStringValue("D01801") : calcolo.getStringValue("CodiceCatastale");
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
				// Recounts the units from B00101, guards against zero, and reloads the figures
				// with the fourth argument true before computing the share.
				nUnitaCompilate  = calcolo.getUnitaLocaliCompilate(new String[] {"B00101"});
				if(nUnitaCompilate == 0.) {
					nUnitaCompilate = 1.0;
				}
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
			// These studies use the default figures and frame count. 62 is summed from indexes 0,
			// 2 and 3 rather than taken as the complement of 61. Example: figures [1,1,0,1,0] over
			// 3 frames give 61 = 1/3 and 62 = 2/3.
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
			// Here 62 is the complement of 61, so the two add to 1 even when the figures do not
			// add up to the frame count. Example: one unit in cluster 2 out of 4 frames gives 61 =
			// 0.25 and 62 = 0.75.
			ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
			ctno2no5 = 1. - ct2o5;
			ct1o3o4 =ctno2no5;
		} else if (codiceStudio.equalsIgnoreCase("VG31U")) {
			ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
			// (n - (c2 + c5)) / n equals 1 - ct2o5 whenever n is not zero. The similar expressions
			// in later branches follow the same identity.
			ct1o3o4 = (nUnitaCompilate - (TERPOND[1] + TERPOND[4]))/nUnitaCompilate;

		} else if (codiceStudio.equalsIgnoreCase("UD41U") ||
				   codiceStudio.equalsIgnoreCase("VG70U") ||
				   codiceStudio.equalsIgnoreCase("VG75U") ||
				   codiceStudio.equalsIgnoreCase("WK16U") ||
				   codiceStudio.equalsIgnoreCase("VG40U") ||
				   codiceStudio.equalsIgnoreCase("WG70U") ||
				   codiceStudio.equalsIgnoreCase("WG75U") ||
				   codiceStudio.equalsIgnoreCase("WG72B")) {
			// These studies reload the figures with the fourth argument true, then compute the
			// 2-or-5 share and its complement. The denominator is the default one.
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_GENTR, "B00101", new String[] {"B00101"}, true, false);
			ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
			ct1o3o4 = 1.0 - ct2o5;

		} else if (codiceStudio.equalsIgnoreCase("VD16U")) {
			// For VD16U the field list B00301 to B00601 decides which units are counted. The
			// denominator stays the frame count, or 1 if that was zero.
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
			// UG34U weights by B00301. Each unit's value is added to the total and, when its
			// cluster is 2 or 5, also to the 2-or-5 sum. An empty field list is passed to the
			// per-unit cluster lookup.
			int territorialita;
			double totKwh = 0.0, valoreB00301i = 0.0, sommaB03_2o5 = 0.0;
			for(int i = 0; i < nUnitaCompilate; i++) {
				territorialita = calcolo.getClusterSingolaUnitaLocalePerVentili(SystemPath.FILE_GENTR, "B00101", new String[] {}, i, false, false);
				valoreB00301i = calcolo.getDoubleValueQM_ventili("B00301", i);
				totKwh += valoreB00301i;
				if(territorialita == 2 || territorialita == 5) {
					sommaB03_2o5 += valoreB00301i;
				}
			}

			// Example: 400 of B00301 in a cluster-2 unit and 600 in a cluster-3 unit give 61 = 0.4
			// and 62 = 0.6.
			ct2o5 = sommaB03_2o5/totKwh;
			ctno2no5 = 1. - ct2o5;
			ct1o3o4 = ctno2no5;
		} else if (codiceStudio.equalsIgnoreCase("UG36U")) {
			// Same per-unit weighting as UG34U, using B03701 and passing B00101 as the field list
			// for the cluster lookup.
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

			// A zero B03901 total gives 61 = 0 and 62 = 1 without dividing.
			ct2o5 = sommaB39 == 0. ? 0. : sommaB39_2o5/sommaB39;
			ctno2no5 = 1. - ct2o5;
			ct1o3o4 = ctno2no5;
		} else if (codiceStudio.equalsIgnoreCase("UG72A")) {
			// A non-zero D02001 means a single location decides. Its cluster is looked up from
			// D02201 first and from the registered CodiceCatastale when that lookup returns -1.
			boolean licenza = calcolo.getDoubleValue("D02001") != 0.0;
			int TERGEN = -1;

			TERGEN = calcolo.getClusterTerritoriale(SystemPath.FILE_GENTR, calcolo.getStringValue("D02201"), 0);
			if(TERGEN == -1) {
				TERGEN = calcolo.getClusterTerritoriale(SystemPath.FILE_GENTR, calcolo.getStringValue("CodiceCatastale"), 0);
			}
			if (licenza) {
				// A five-entry array with a single 1 places the location in its own cluster.
				// TERGEN must lie between 1 and 5, otherwise the write at TERGEN - 1 throws.
				// Example: TERGEN 5 sets index 4, so 61 = 1 / nUnitaCompilate.
				TERPOND = new double[5];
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

			// Share of the B00501 total held by units in clusters 2 and 5. The sum method is
			// called once per cluster, with the cluster number passed twice. Example: 60 in
			// cluster 2 and 20 in cluster 5 out of 200 give 61 = 0.4 and 62 = 0.6.
			tot2 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_GENTR, "B00501", 2, 2);
			tot5 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_GENTR, "B00501", 5, 5);
			cum_estetica_mq = calcolo.getSommaUnitaLocali("B00501");
			ct2o5 = (tot2 + tot5) / cum_estetica_mq;
			ct1o3o4 = (cum_estetica_mq - (tot2 + tot5)) / cum_estetica_mq;
		} else if (codiceStudio.equalsIgnoreCase("VG34U")) {
			double kwh2 = 0.0, kwh5 = 0.0;

			if (nUnitaCompilate == 1) {
				// With exactly one unit, the cluster of unit 0's B00101 municipality decides. cl5
				// is simply the negation of cl2, so 61 and 62 come out as 1 and 0, or 0 and 1.
				boolean cl2 = (calcolo.getClusterTerritoriale(SystemPath.FILE_GENTR, CalcoliUtili.getStringValueQuadroMultiplo("B00101", 0, calcolo.getPosizione()), 0) == 2 || calcolo.getClusterTerritoriale(SystemPath.FILE_GENTR, CalcoliUtili.getStringValueQuadroMultiplo("B00101", 0, calcolo.getPosizione()), 0) == 5);
				boolean cl5 = !(calcolo.getClusterTerritoriale(SystemPath.FILE_GENTR, CalcoliUtili.getStringValueQuadroMultiplo("B00101", 0, calcolo.getPosizione()), 0) == 2 || calcolo.getClusterTerritoriale(SystemPath.FILE_GENTR, CalcoliUtili.getStringValueQuadroMultiplo("B00101", 0, calcolo.getPosizione()), 0) == 5);
				ct2o5 = cl2 ? 1. : 0.;
				ct1o3o4 = cl5 ? 1. : 0.;
			} else {
				// With several units, the shares follow the B00301 amounts of clusters 2 and 5
				// over the overall B00301 total.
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
			// The B03701 sums are divided by 100, so the per-unit values are treated as parts of
			// 100. Example: 30 in cluster 2 and 10 in cluster 5 give 61 = 0.4 and 62 = 0.6.
			ct2o5 = (p_clc2 + p_clc5)/100.;
			ct1o3o4 = (100 - (p_clc2 + p_clc5))/100.;
		} else if (codiceStudio.equalsIgnoreCase("WG58U")) {
			double tot2 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_GENTR, "B00401", 2, 2);
			double tot5 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_GENTR, "B00401", 5, 5);
			// WG58U weights by B00401: the amount in clusters 2 and 5 over the amount declared by
			// all units.
			double tot_pres = calcolo.getSommaUnitaLocali("B00401");
			ct2o5 = (tot2 + tot5)/tot_pres;
			ct1o3o4 = (tot_pres - (tot2 + tot5))/tot_pres;
		} else if (codiceStudio.equalsIgnoreCase("WG60U")) {
			double tot2 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_GENTR, "B02101", 2, 2) + calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_GENTR, "B02201", 2, 2);
			double tot5 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_GENTR, "B02101", 5, 5) + calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_GENTR, "B02201", 5, 5);
			// WG60U adds B02101 and B02201 on each side, so the weight is the combined amount of
			// both fields.
			double TOT_LETT_SDR = calcolo.getSommaUnitaLocali("B02101") + calcolo.getSommaUnitaLocali("B02201");
			ct2o5 = (tot2 + tot5) / TOT_LETT_SDR;
			ct1o3o4 = (TOT_LETT_SDR - (tot2 + tot5)) / TOT_LETT_SDR;
		} else if (codiceStudio.equalsIgnoreCase("VG72A")) {
			
			// A non-zero D00101 means a single location decides. D01501 is used when it is
			// non-null and non-empty; otherwise the registry's municipal cluster is used. Cluster
			// 2 or 5 gives 61 = 1 and 62 = 0. Without the flag, figures reloaded with the fourth
			// argument true are used.
			boolean licenza = calcolo.getDoubleValue("D00101") != 0.0;

			if (licenza) {
				String comune = calcolo.getStringValue("D01501");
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
			// Only the denominator is recounted, from units with B00101 filled; the default
			// figures are kept. A zero count is not raised to 1 in this branch.
			nUnitaCompilate  = calcolo.getUnitaLocaliCompilate(new String[] {"B00101"});
			ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
			ct1o3o4 = (TERPOND[0] + TERPOND[2] + TERPOND[3])/nUnitaCompilate;
		} else if (codiceStudio.equalsIgnoreCase("VG48U")) {
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_GENTR, "B00101", new String[] {"B00101"}, true, false);
			// Recounts the units and reloads the figures with the fourth argument true. The count
			// is then raised to 1 when zero.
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
			// From this branch on, many studies build the denominator and the figures from the
			// same field list. Each share is then measured against the units that have at least
			// those fields considered.
			nUnitaCompilate  = calcolo.getUnitaLocaliCompilate(new String[] {"B00401","B00501","B00601","B00701","B00801","B00901", "B01001"});
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_GENTR, "B00101", new String[] {"B00401","B00501","B00601","B00701","B00801","B00901", "B01001"}, false, false);
			ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
			ct1o3o4 = (TERPOND[0] + TERPOND[2] + TERPOND[3])/nUnitaCompilate;
		} else if (codiceStudio.equalsIgnoreCase("VD40U")) {
			// Same paired recount as above, with a zero guard and the fourth argument true.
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
			nUnitaCompilate  = calcolo.getUnitaLocaliCompilate(new String[] {"B00101"});
			if(nUnitaCompilate == 0.) {
				nUnitaCompilate = 1.0;
			}
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_GENTR, "B00101", new String[] {"B00101"}, true, false);
			ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
			// Written as (n - share) / n, which equals 1 - ct2o5 once n has been raised to at
			// least 1.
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
			// WG67U weights by B00801 over the units with B00801 filled. WG37U weights by B03101
			// over the units with B00101 filled, and looks up each unit's cluster with the fifth
			// argument true.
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
				if(codiceStudio.equalsIgnoreCase("WG37U")) {
					territorialita = calcolo.getClusterSingolaUnitaLocalePerVentili(fileTerr, campoComune, campiRichiesti, i, true, false);
				} else {
					territorialita = calcolo.getClusterSingolaUnitaLocalePerVentili(fileTerr, campoComune, campiRichiesti, i, false, false);
				}
				valoreB = calcolo.getDoubleValueQM_ventili(campoSommaB, i);
				sommaB += valoreB;
				// Each unit's amount goes either to the 2-or-5 sum or to the sum for all other
				// cluster values, so the two amount shares add to 1.
				if(((territorialita == 2) || (territorialita == 5))) {
					sommaB_2o5 += valoreB;
				} else {
					sommaB_no2no5 += valoreB;
				}
			}

			// One unit, or a zero amount total, falls back to the cluster figures read with the
			// same file and fields, divided by the recounted unit count.
			if(nUnitaCompilate == 1. || sommaB == 0.) {
				TERPOND = calcolo.getClustersTerritoriali(fileTerr, campoComune, campiRichiesti, false, false);
				ct2o5 = (TERPOND[1] + TERPOND[4])/nUnitaCompilate;
				ct1o3o4 = (nUnitaCompilate - (TERPOND[1] + TERPOND[4]))/nUnitaCompilate;
			} else {
				// Example: 700 in a cluster-5 unit and 300 in a cluster-1 unit give 61 = 0.7 and
				// 62 = 0.3.
				ct2o5 = sommaB_2o5/sommaB;
				ct1o3o4 = sommaB_no2no5/sommaB;
			}
		}
		// Key 61 holds the 2-or-5 share and 62 the rest. Every branch above writes both variables,
		// and any study not listed keeps them at 0.0.
		htSoglieCoeff.put("61", Double.toString(ct2o5));
		htSoglieCoeff.put("62", Double.toString(ct1o3o4));
		return impostaRangeConPonderazioneTerritoriale(nomeIndicatore, htSoglieCoeff);
	}



        /**
         * Splits thresholds 63, 64 and 65 over cluster groups 1, 2 or 4; 3 or 6; and 5. The
         * figures come from the SM21TER file with the last argument true. The denominator is the
         * sum of the figures, so an all-zero array switches to picking one threshold from the
         * provincial registry cluster.
         */
        private SogliaMinimaMassima impostaRange63 (String Nomeindicatore) throws Exception
        {
                double [] probterritoriale=calcolo.getClustersTerritoriali(FILE_SM21TER, "B00101", new String[]{"B00101"},
                                                false, true);
                double nunitacompilate=0;
                Hashtable<String, String> htsoglieCoeff = new Hashtable<String, String>();
                double ct1o2o4 =0;
                double ct3o6 = 0;
                double ct5 =0;

                // The total of all figures, including any beyond index 5, becomes the denominator.
                for (int i=0; i<probterritoriale.length;i++)
                {
                        nunitacompilate += probterritoriale[i];
                }

                if (nunitacompilate==0)  // nessuna unità compilata: imposto un range preciso in base alla territorialità provinciale
                {
                        double territorialita = calcolo.getClusterAnagrafico(FILE_SM21TER, "provinciale");
                        // Provincial cluster 1, 2 or 4 selects 63, 3 or 6 selects 64, and every
                        // other value, 5 included, selects 65.
                        if (territorialita == 1.0 || territorialita == 2.0 || territorialita == 4.0)
                        {
                                return impostaRange(Nomeindicatore, "63");
                        }
                        
                        else if (territorialita == 3.0 || territorialita == 6.0)
                        {                
                                return impostaRange(Nomeindicatore, "64");             
                        }
                        
                        else 
                        {                
                                return impostaRange(Nomeindicatore, "65");             
                        }
                }
                else // tengo conto di tutti i cluster territoriali
                {


                        // Example: figures [1,0,1,0,2,0] sum to 4, giving 63 = 0.25, 64 = 0.25 and
                        // 65 = 0.5.
                        ct1o2o4=(probterritoriale[0]+probterritoriale[1]+probterritoriale[3])/nunitacompilate;
                        ct3o6=(probterritoriale[2]+probterritoriale[5])/nunitacompilate;
                        ct5=(probterritoriale[4]/nunitacompilate);

                        htsoglieCoeff.put("63", Double.toString(ct1o2o4));
                        htsoglieCoeff.put("64", Double.toString(ct3o6));
                        htsoglieCoeff.put("65", Double.toString(ct5));

                        return impostaRangeConPonderazioneTerritoriale(Nomeindicatore, htsoglieCoeff);
                }

        }

        /**
         * Four shares from COMTR figures: 66 for clusters 1 or 4, 67 for 2 or 7, 68 for 3 or 6,
         * and 69 for cluster 5. The denominator is the sum of all figures.
         */
        private SogliaMinimaMassima impostaRange66 (String Nomeindicatore) throws Exception
        {       
                double [] probterritoriale=calcolo.getClustersTerritoriali(FILE_COMTR, "B00101", new String[]{"B00101"},
                                                false,  false);

                double nunitacompilate=0;

                for (int i=0; i<probterritoriale.length;i++)
                {
                        nunitacompilate += probterritoriale[i];
                }

                // An all-zero array sums to 0. Raising the sum to 1 makes all four shares 0
                // instead of NaN.
                if (nunitacompilate==0)
                {       
                        nunitacompilate=1;
                }

                double ct1o4=0, ct2o7=0, ct3o6=0;
                double ct5=0;

                // Example: figures [1,0,0,1,2,0,0] sum to 4, giving 66 = 0.5, 67 = 0, 68 = 0 and
                // 69 = 0.5.
                ct1o4=(probterritoriale[0]+probterritoriale[3])/nunitacompilate;
                ct2o7=(probterritoriale[1]+probterritoriale[6])/nunitacompilate;
                ct3o6=(probterritoriale[2]+probterritoriale[5])/nunitacompilate;
                ct5=(probterritoriale[4]/nunitacompilate);

                Hashtable<String, String> htsoglieCoeff = new Hashtable<String, String>();

                htsoglieCoeff.put("66", Double.toString(ct1o4));
                htsoglieCoeff.put("67", Double.toString(ct2o7));
                htsoglieCoeff.put("68", Double.toString(ct3o6));
                htsoglieCoeff.put("69", Double.toString(ct5));

                return impostaRangeConPonderazioneTerritoriale(Nomeindicatore, htsoglieCoeff);
        }//impostaRange66

        /**
         * Same scheme as impostaRange66, but the municipality is read from B00201 and clusters are
         * grouped as 1 or 7 (key 70), 4 (key 71), and 2, 3, 5 or 6 (key 72).
         */
        private SogliaMinimaMassima impostaRange70 (String Nomeindicatore) throws Exception
        {
                double [] probterritoriale=calcolo.getClustersTerritoriali(FILE_COMTR, "B00201", new String[]{"B00201"},
                                false,  false);

                double nunitacompilate=0;
                for (int i=0; i<probterritoriale.length;i++)
                {       nunitacompilate=nunitacompilate+probterritoriale[i];
                }

                if (nunitacompilate==0)
                {       
                        nunitacompilate=1;
                }

                double ct1o7=0;
                double ct4=0;
                double ct2o3o5o6=0;
                // Example: figures [1,1,0,1,0,0,1] sum to 4, giving 70 = 0.5, 71 = 0.25 and 72 =
                // 0.25.
                ct1o7=(probterritoriale[0]+probterritoriale[6])/nunitacompilate;
                ct4=(probterritoriale[3]/nunitacompilate);
                ct2o3o5o6=(probterritoriale[1]+probterritoriale[2]+probterritoriale[4]+probterritoriale[5])/nunitacompilate;


                Hashtable<String, String> htsoglieCoeff = new Hashtable<String, String>();

                htsoglieCoeff.put("70", Double.toString(ct1o7));
                htsoglieCoeff.put("71", Double.toString(ct4));
                htsoglieCoeff.put("72", Double.toString(ct2o3o5o6));


                return impostaRangeConPonderazioneTerritoriale(Nomeindicatore, htsoglieCoeff);
        }//impostaRange70

        /**
         * One share per cluster. Keys 73 to 79 hold clusters 1 to 7, each as its figure over the
         * sum of all seven.
         */
        private SogliaMinimaMassima impostaRange73 (String Nomeindicatore) throws Exception
        {
                double [] probterritoriale=calcolo.getClustersTerritoriali(FILE_COMTR, "B00201", new String[]{"B00201"},
                                                false,  false);
                double nunitacompilate=0;
                for (int i=0; i<probterritoriale.length;i++)
                {       
                        nunitacompilate=nunitacompilate+probterritoriale[i];
                }

                if (nunitacompilate==0)
                {       
                        nunitacompilate=1;
                }

                double ct1=0, ct2=0, ct3=0, ct4=0, ct5=0, ct6=0, ct7=0;
                // Example: figures [2,0,0,0,0,0,2] sum to 4, giving 73 = 0.5 and 79 = 0.5, with
                // every other key 0.
                ct1=(probterritoriale[0]/nunitacompilate);
                ct2=(probterritoriale[1]/nunitacompilate);
                ct3=(probterritoriale[2]/nunitacompilate);
                ct4=(probterritoriale[3]/nunitacompilate);
                ct5=(probterritoriale[4]/nunitacompilate);
                ct6=(probterritoriale[5]/nunitacompilate);
                ct7=(probterritoriale[6]/nunitacompilate);


                Hashtable<String, String> htsoglieCoeff = new Hashtable<String, String>();

                htsoglieCoeff.put("73", Double.toString(ct1));
                htsoglieCoeff.put("74", Double.toString(ct2));
                htsoglieCoeff.put("75", Double.toString(ct3));
                htsoglieCoeff.put("76", Double.toString(ct4));
                htsoglieCoeff.put("77", Double.toString(ct5));
                htsoglieCoeff.put("78", Double.toString(ct6));
                htsoglieCoeff.put("79", Double.toString(ct7));


                return impostaRangeConPonderazioneTerritoriale(Nomeindicatore, htsoglieCoeff);
        }//impostaRange73

        /**
         * Two shares from SM21TER figures read with the last argument true: 80 for clusters 1, 2
         * or 4 and 81 for 3, 5 or 6. Two separate chains of study checks choose the denominator
         * and the field list that decides which units are counted.
         */
        private SogliaMinimaMassima impostaRange80 (String Nomeindicatore) throws Exception
        {
                Hashtable<String, String> htsoglieCoeff = new Hashtable<String, String>();
                double ct1o2o4=0, ct3o5o6=0;
                double [] TERPOND = null;
                double nunitacompilate=0;

                // il valore di nunitacompilate è stabilito in base al codice studio
                if(codiceStudio.equalsIgnoreCase("VM19U")){
                        nunitacompilate =  calcolo.getUnitaLocaliCompilate(new String[]{"B00301", "B00401", "B00501", "B00601"});
                }
                else if(codiceStudio.equalsIgnoreCase("UM88U")){
                        nunitacompilate =  calcolo.getUnitaLocaliCompilate(new String[]{"B00401", "B00501", "B00601"});
                }
                else if(codiceStudio.equalsIgnoreCase("VM34U") || 
                                codiceStudio.equalsIgnoreCase("WM25B") || 
                                codiceStudio.equalsIgnoreCase("WM25A"))
                {
                        nunitacompilate =  calcolo.getUnitaLocaliCompilate(new String[]{"B00301", "B00401", "B00501"});
                }
                else if(codiceStudio.equalsIgnoreCase("VM23U"))
                {
                        nunitacompilate =  calcolo.getUnitaLocaliCompilate(new String[]{"B00301", "B00401", "B00501", "B00601",
                                        "B00701"});
                }
                else if(codiceStudio.equalsIgnoreCase("VM37U")){
                        nunitacompilate =  calcolo.getUnitaLocaliCompilate(new String[]{"B00301", "B00401", "B00501", "B00601",
                                        "B01101"});
                }
                else if(codiceStudio.equalsIgnoreCase("WM21A") || codiceStudio.equalsIgnoreCase("WM21B") ||
                                codiceStudio.equalsIgnoreCase("WM21C") || codiceStudio.equalsIgnoreCase("WM21E")){
                        nunitacompilate =  calcolo.getUnitaLocaliCompilate(new String[]{"B00301", "B00401", "B00601", "B00701"});
                }
                else if(codiceStudio.equalsIgnoreCase("WM21D")){
                        nunitacompilate =  calcolo.getUnitaLocaliCompilate(new String[]{"B00301", "B00401", "B00601",
                                        "B00701", "B00801", "B00901"});
                }
                else{
                        nunitacompilate = Integer.parseInt((String) calcolo.getPosizione().get("QuadriMultipli"));
                }

                // Second chain: picks the figures for the study. From VM41U on, several branches
                // also replace the denominator chosen by the first chain, so a study's final count
                // can come from either chain.
                if(codiceStudio.equalsIgnoreCase("VM21A") || 
                                codiceStudio.equalsIgnoreCase("VM21B") || 
                                codiceStudio.equalsIgnoreCase("VM21C") || 
                                codiceStudio.equalsIgnoreCase("VM21E") || 
                                codiceStudio.equalsIgnoreCase("VM22A") || 
                                codiceStudio.equalsIgnoreCase("VM22B") || 
                                codiceStudio.equalsIgnoreCase("WM18B") || 
                                codiceStudio.equalsIgnoreCase("WM10U") || 
                                codiceStudio.equalsIgnoreCase("UM36U") || 
                                codiceStudio.equalsIgnoreCase("UM37U"))
                {
                        TERPOND=calcolo.getClustersTerritoriali(SystemPath.FILE_SM21TER, "B00101", new String[]{"B00101"},
                                                false, true);
                }
                else if(codiceStudio.equalsIgnoreCase("VM19U"))
                {
                        TERPOND=calcolo.getClustersTerritoriali(SystemPath.FILE_SM21TER, "B00101",
                                        new String[]{"B00301", "B00401", "B00501", "B00601"}, true, true);

                }
                else if(codiceStudio.equalsIgnoreCase("UM81U"))
                {
                        TERPOND=calcolo.getClustersTerritoriali(SystemPath.FILE_SM21TER, "B00201",
                                        new String[]{"B00401", "B00601", "B00701"}, false, true);
                }
                else if(codiceStudio.equalsIgnoreCase("VM25A") || 
                                codiceStudio.equalsIgnoreCase("VM25B") || 
                                codiceStudio.equalsIgnoreCase("UM46U") || 
                                codiceStudio.equalsIgnoreCase("VM24U") || 
                                codiceStudio.equalsIgnoreCase("VM34U") || 
                                codiceStudio.equalsIgnoreCase("VM46U") || 
                                codiceStudio.equalsIgnoreCase("WM25A"))          
                {
                        TERPOND=calcolo.getClustersTerritoriali(SystemPath.FILE_SM21TER, "B00101",
                                        new String[]{"B00301", "B00401", "B00501"}, false, true);  
                }  
                else if(codiceStudio.equalsIgnoreCase("UM17U") || codiceStudio.equalsIgnoreCase("VM17U"))
                {
                        TERPOND=calcolo.getClustersTerritoriali(SystemPath.FILE_SM21TER, "B00101",
                                        new String[]{"B00301", "B00401", "B00501", "B00601", "B00701", "B00801"}, false, true);
                }
                else if(codiceStudio.equalsIgnoreCase("UM23U"))
                {
                        TERPOND=calcolo.getClustersTerritoriali(SystemPath.FILE_SM21TER, "B00101",
                                        new String[]{"B00401", "B00501", "B00601", "B00701", "B00801"},  false, true);  
                }
                else if(codiceStudio.equalsIgnoreCase("VM36U") || codiceStudio.equalsIgnoreCase("WM25B"))
                {
                        TERPOND=calcolo.getClustersTerritoriali(SystemPath.FILE_SM21TER, "B00101",
                                        new String[]{"B00301", "B00401", "B00501"}, false, true);
                        nunitacompilate =  calcolo.getUnitaLocaliCompilate(new String[]{"B00301", "B00401", "B00501"});
                        ct1o2o4 = (TERPOND[0]+TERPOND[1]+TERPOND[3])==0? 0:(TERPOND[0]+TERPOND[1]+TERPOND[3])/nunitacompilate;
                        ct3o5o6 = (TERPOND[2]+TERPOND[4]+TERPOND[5])==0? 0:(TERPOND[2]+TERPOND[4]+TERPOND[5])/nunitacompilate;
                }
                else if(codiceStudio.equalsIgnoreCase("VM23U"))
                {
                        TERPOND=calcolo.getClustersTerritoriali(SystemPath.FILE_SM21TER, "B00101",
                                        new String[]{"B00301", "B00401", "B00501", "B00601", "B00701"}, false, true);
                }
                else if(codiceStudio.equalsIgnoreCase("UM24U") || codiceStudio.equalsIgnoreCase("TM88U")
                                || codiceStudio.equalsIgnoreCase("UM34U") || codiceStudio.equalsIgnoreCase("UM88U"))
                {
                        TERPOND=calcolo.getClustersTerritoriali(SystemPath.FILE_SM21TER,  "B00101",
                                        new String[]{"B00401", "B00501", "B00601"}, false, true);
                }
                else if(codiceStudio.equalsIgnoreCase("UM33U"))
                {
                        TERPOND=calcolo.getClustersTerritoriali(SystemPath.FILE_SM21TER, "B00101",
                                        new String[]{"B00401", "B00501", "B00601", "B00701", "B01101"}, false, true);
                }
                // UM37U,INTERESSA IL CLUS TERRITORIALE sm21ter
                else if(codiceStudio.equalsIgnoreCase("UM37U") || codiceStudio.equalsIgnoreCase("VM37U"))
                {
                        TERPOND=calcolo.getClustersTerritoriali(SystemPath.FILE_SM21TER, "B00101",
                                        new String[]{"B00301", "B00401", "B00501", "B00601", "B01101"}, false, true);
                }
                else if(codiceStudio.equalsIgnoreCase("VM33U"))
                {
                        TERPOND=calcolo.getClustersTerritoriali(SystemPath.FILE_SM21TER, "B00101",
                                        new String[]{"B00301", "B00401", "B00501", "B00601", "B01001"}, false, true);
                }
                else if(codiceStudio.equalsIgnoreCase("VM41U"))
                {
                        // Each of these branches recounts the units from the same field list it
                        // passes for the figures.
                        nunitacompilate = calcolo.getUnitaLocaliCompilate(new String[]{"B00301", "B00401",
                                        "B00501", "B00601", "B00701", "B00801", "B01101", "B01401"});
                        TERPOND=calcolo.getClustersTerritoriali(SystemPath.FILE_SM21TER, "B00101",
                                        new String[]{"B00301", "B00401", "B00501", "B00601", "B00701", "B00801",
                                        "B01101", "B01401"}, false, true);
                }
                else if(codiceStudio.equalsIgnoreCase("VM82U"))
                {
                        nunitacompilate = calcolo.getUnitaLocaliCompilate(new String[]{"B00401", "B00501",
                                        "B00601", "B00701"});
                        TERPOND=calcolo.getClustersTerritoriali(SystemPath.FILE_SM21TER, "B00101",
                                        new String[]{"B00401", "B00501", "B00601", "B00701"}, false, true);
                }
                else if(codiceStudio.equalsIgnoreCase("VM83U"))
                {
                        nunitacompilate = calcolo.getUnitaLocaliCompilate(new String[]{"B00401", "B00501",
                                        "B00601", "B00801"});
                        TERPOND=calcolo.getClustersTerritoriali(SystemPath.FILE_SM21TER, "B00101",
                                        new String[]{"B00401", "B00501", "B00601", "B00801"}, false, true);
                }
                else if(codiceStudio.equalsIgnoreCase("VM84U"))
                {
                        nunitacompilate = calcolo.getUnitaLocaliCompilate(new String[]{"B00401", "B00501",
                                        "B00601", "B00701", "B00801", "B00901", "B01001"});
                        TERPOND=calcolo.getClustersTerritoriali(SystemPath.FILE_SM21TER, "B00101",
                                        new String[]{"B00401", "B00501", "B00601", "B00701", "B00801", "B00901",
                                        "B01001"}, false, true);
                }
                else if(codiceStudio.equalsIgnoreCase("VM86U"))
                {
                        nunitacompilate = calcolo.getUnitaLocaliCompilate(new String[]{"B00101"});
                        TERPOND=calcolo.getClustersTerritoriali(SystemPath.FILE_SM21TER, "B00101",
                                        new String[]{"B00101"}, false, true);
                }
                else if(codiceStudio.equalsIgnoreCase("WM18A"))
                {
                        nunitacompilate = calcolo.getUnitaLocaliCompilate(new String[]{"B00401", "B00501",
                                        "B00601", "B00701"});
                        TERPOND=calcolo.getClustersTerritoriali(SystemPath.FILE_SM21TER, "B00101",
                                        new String[]{"B00401", "B00501", "B00601", "B00701"}, false, true);
                }
                else if(codiceStudio.equalsIgnoreCase("WM21A") || codiceStudio.equalsIgnoreCase("WM21B") ||
                                codiceStudio.equalsIgnoreCase("WM21C") || codiceStudio.equalsIgnoreCase("WM21E"))
                {
                        nunitacompilate = calcolo.getUnitaLocaliCompilate(new String[]{"B00301", "B00401",
                                        "B00601", "B00701"});
                        TERPOND=calcolo.getClustersTerritoriali(SystemPath.FILE_SM21TER, "B00101",
                                        new String[]{"B00301", "B00401", "B00601", "B00701"}, false, true);
                }
                else if(codiceStudio.equalsIgnoreCase("VM81U"))
                {
                        nunitacompilate = calcolo.getUnitaLocaliCompilate(new String[]{"B00401",
                                        "B00601", "B00701"});
                        TERPOND=calcolo.getClustersTerritoriali(SystemPath.FILE_SM21TER, "B00101",
                                        new String[]{"B00401", "B00601", "B00701"}, true, true);
                }
                else if(codiceStudio.equalsIgnoreCase("WM21D"))
                {
                        nunitacompilate = calcolo.getUnitaLocaliCompilate(new String[]{"B00301",
                                        "B00401", "B00601", "B00701", "B00801", "B00901"});
                        TERPOND=calcolo.getClustersTerritoriali(SystemPath.FILE_SM21TER, "B00101",
                                        new String[]{"B00301", "B00401", "B00601", "B00701", "B00801", "B00901"},
                                        false, true);
                }
                else if(codiceStudio.equalsIgnoreCase("WM19U"))
                {
                        nunitacompilate = calcolo.getUnitaLocaliCompilate(new String[]{"B00301",
                                        "B00401", "B00601"});
                        TERPOND=calcolo.getClustersTerritoriali(SystemPath.FILE_SM21TER, "B00101",
                                        new String[]{"B00301", "B00401", "B00601"}, false, true);
                }
                else if(codiceStudio.equalsIgnoreCase("WM22B") || codiceStudio.equalsIgnoreCase("WM22A"))
                {
                        nunitacompilate = calcolo.getUnitaLocaliCompilate(new String[]{"B00301",
                                        "B00401", "B00501"});
                        TERPOND=calcolo.getClustersTerritoriali(SystemPath.FILE_SM21TER, "B00101",
                                        new String[]{"B00301", "B00401", "B00501"}, false, true);
                }

                // Raised to 1 so that the group divisions below stay finite when no unit was
                // counted.
                if (nunitacompilate==0)
                {       
                        nunitacompilate=1;
                }

                // A group sum of zero yields 0 without dividing. Only non-zero sums are divided by
                // the unit count.
                ct1o2o4=((TERPOND[0]+TERPOND[1]+TERPOND[3])==0) ? 0 : (TERPOND[0]+TERPOND[1]+TERPOND[3])/nunitacompilate;
                ct3o5o6=((TERPOND[2]+TERPOND[4]+TERPOND[5])==0) ? 0 : (TERPOND[2]+TERPOND[4]+TERPOND[5])/nunitacompilate;
                // When both shares are 0, all the weight goes to 81, so the table never carries
                // two zero weights. Example: with no figures at all, 80 = 0 and 81 = 1.
                if (ct1o2o4+ct3o5o6==0)
                {       ct3o5o6=1;
                }

                htsoglieCoeff.put("80", Double.toString(ct1o2o4));
                htsoglieCoeff.put("81", Double.toString(ct3o5o6));


                return impostaRangeConPonderazioneTerritoriale(Nomeindicatore, htsoglieCoeff);
        }

	/**
	 * Shares for 107 (clusters 1, 2 or 4) and 108 (clusters 3, 5, 6 or 7) from COMTR. WM30U
	 * weights by the B00301 amount in each cluster; every other study uses cluster figures over
	 * the frame count.
	 */
	private SogliaMinimaMassima impostaRange107(String nomeIndicatore) throws Exception {
		Hashtable<String, String> htSoglieCoeff = new Hashtable<String, String>();
		double ct1o2o4 = 0.0;
		double ct3o5o6o7 = 0.0;

		double[] TERPOND;
  	    // VM11U counts units by the fields B00401 to B00801; all other studies first use B00101.
  	    if (codiceStudio.equalsIgnoreCase("VM11U"))
  	        TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_COMTR,"B00101",new String[]{"B00401","B00501","B00601","B00701","B00801"},false,false);
  	    else
		    TERPOND = calcolo.getClustersTerritoriali(FILE_COMTR,"B00101",new String[]{"B00101"},false,false);

  	    double nUnitaCompilate=Integer.parseInt((String)calcolo.getPosizione().get("QuadriMultipli"));
  	    // The WM03 studies and WM04U replace both the denominator and the figures, each with its
  	    // own field list. The WM03 studies also pass the fourth argument true.
  	    if (codiceStudio.equalsIgnoreCase("WM03A") || codiceStudio.equalsIgnoreCase("WM03B")
  	            || codiceStudio.equalsIgnoreCase("WM03C") || codiceStudio.equalsIgnoreCase("WM03D")) {
  	        nUnitaCompilate = calcolo.getUnitaLocaliCompilate(new String[]{"B00101","B00301","B00401"});
  	        TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_COMTR,"B00101",new String[]{"B00101","B00301","B00401"},true,false);
        } else if (codiceStudio.equalsIgnoreCase("WM04U")) {
  	        nUnitaCompilate = calcolo.getUnitaLocaliCompilate(new String[]{"B00601"});
  	        TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_COMTR,"B00101",new String[]{"B00601"},false,false);
        }

		if ( codiceStudio.equalsIgnoreCase("WM30U") ) {
			// shares of the total B00301 amount falling in each territorial cluster
			double totven1 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_COMTR,"B00301",1,1);
			double totven2 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_COMTR,"B00301",2,2);
			double totven3 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_COMTR,"B00301",3,3);
			double totven4 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_COMTR,"B00301",4,4);
			double totven5 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_COMTR,"B00301",5,5);
			double totven6 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_COMTR,"B00301",6,6);
			double totven7 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_COMTR,"B00301",7,7);
			double cum_ven_mq = calcolo.getSommaUnitaLocali("B00301");
			// Example: 200 of B00301 in cluster 1 and 100 in cluster 5 out of 300 give 107 = 2/3
			// and 108 = 1/3.
			ct1o2o4	= (totven1+totven2+totven4)/cum_ven_mq;
			ct3o5o6o7 = (totven3+totven5+totven6+totven7)/cum_ven_mq;
		} else {
	  	    // Raising zero to 1 applies only to the figure path. The WM30U path divides by the
	  	    // B00301 total instead.
	  	    if (nUnitaCompilate==0) {
	  	    	nUnitaCompilate=1.0;
	        }
	 
		    	ct1o2o4=( (TERPOND[0]+TERPOND[1]+TERPOND[3]) ==0) ? 0 : ((TERPOND[0]+TERPOND[1]+TERPOND[3])/nUnitaCompilate);
		    	ct3o5o6o7=( (TERPOND[2]+TERPOND[4]+TERPOND[5]+TERPOND[6]) ==0) ? 0 : ((TERPOND[2]+TERPOND[4]+TERPOND[5]+TERPOND[6])/nUnitaCompilate);
			    // With both shares 0, the whole weight goes to 108. Example: no figures gives 107
			    // = 0 and 108 = 1.
			    if (ct1o2o4+ct3o5o6o7 == 0) {
		    		ct3o5o6o7 = 1.0;
	            }
		}
		htSoglieCoeff.put("107",Double.toString(ct1o2o4));
		htSoglieCoeff.put("108",Double.toString(ct3o5o6o7));

		return impostaRangeConPonderazioneTerritoriale(nomeIndicatore, htSoglieCoeff);		
	}

	/**
	 * Three shares from SM21TER figures read with the last argument true: 109 for clusters 1, 2 or
	 * 4, 110 for cluster 3, and 111 for 5 or 6. Each is divided by the frame count, raised to at
	 * least 1.
	 */
	private SogliaMinimaMassima impostaRange109(String nomeIndicatore) throws Exception {
		Hashtable<String, String> htSoglieCoeff = new Hashtable<String, String>();
		double ct1o2o4 = 0.0;
		double ct3 = 0.0;
		double ct5o6 = 0.0;

		double[] TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_SM21TER,"B00101",new String[]{"B00101"},false,true);

  	    double nUnitaCompilate = Integer.parseInt((String)calcolo.getPosizione().get("QuadriMultipli"));

  	    if (nUnitaCompilate==0) {
  	    	nUnitaCompilate = 1.0;
        }
 

  	    // Example: figures [1,0,1,0,0,1] over 3 frames give 109 = 1/3, 110 = 1/3 and 111 = 1/3.
  	    ct1o2o4 = ((TERPOND[0]+TERPOND[1]+TERPOND[3]) == 0) 
  	    		? 0.0 : ((TERPOND[0]+TERPOND[1]+TERPOND[3])/nUnitaCompilate);
  	    ct3 = (TERPOND[2]) / nUnitaCompilate;
  	    ct5o6 = ((TERPOND[4]+TERPOND[5]) == 0) 
  	    		? 0.0 : ((TERPOND[4]+TERPOND[5])/nUnitaCompilate);
	    		

		htSoglieCoeff.put("109",Double.toString(ct1o2o4));
		htSoglieCoeff.put("110",Double.toString(ct3));
		htSoglieCoeff.put("111",Double.toString(ct5o6));

		return impostaRangeConPonderazioneTerritoriale(nomeIndicatore, htSoglieCoeff);		
	}

    /**
     * Shares for 82 (clusters 1, 2, 4 or 7) and 83 (clusters 3, 5 or 6), built in three steps:
     * pick the municipality field and the field list, pick the denominator, then compute the
     * shares in the branch for the study. VM15B and WM15B weight by amount; WM05U and WM02U weight
     * per unit with a count fallback.
     */
    private SogliaMinimaMassima impostaRange82(String nomeIndicatore) throws Exception {

        Hashtable<String, String> htSoglieCoeff = new Hashtable<String, String>();

        double sommaB04_1o2o4o7 = 0;
        double sommaB04_3o5o6 = 0;

        int territorialita = 0;
        double valoreTotalePosteggi = 0;
        double valoreB00401xx = 0;
        double ct1o2o4o7 = 0;// Ponderazione 1, 2, 4 o 7
        double ct3o5o6 = 0; // Ponderazione 3, 5 o 6

        String[] campiRichiesti = null; // Argomenti per il calcolo del numero di UL
        // compilate
        String comune = null; // Nome del comune da utilizzare nel calcolo della
        // territorialita

        // Soglia 82/83
        if (codiceStudio.equalsIgnoreCase("TM47U")) {
            // TM47U is the only study here that reads the municipality from B00201. Every other
            // study uses B00101.
            campiRichiesti = new String[] { "B00201" };
            comune = "B00201";
        } else if (codiceStudio.equalsIgnoreCase("UM15A")) {
            campiRichiesti = new String[] { "B00301", "B00601" };
            comune = "B00101";
        } else if (codiceStudio.equalsIgnoreCase("VM12U")
                || codiceStudio.equalsIgnoreCase("WM29U")) {
            campiRichiesti = new String[] { "B00301" };
            comune = "B00101";
        } else if (codiceStudio.equalsIgnoreCase("UM40A")
                || codiceStudio.equalsIgnoreCase("UM15B")
                || codiceStudio.equalsIgnoreCase("VM06A")
                || codiceStudio.equalsIgnoreCase("WM06B")
                || codiceStudio.equalsIgnoreCase("VM35U")
                || codiceStudio.equalsIgnoreCase("WM32U")
                || codiceStudio.equalsIgnoreCase("VM16U")
                || codiceStudio.equalsIgnoreCase("UM39U")
                || codiceStudio.equalsIgnoreCase("UM12U")
                || codiceStudio.equalsIgnoreCase("UM13U")
                || codiceStudio.equalsIgnoreCase("UM40B")
                || codiceStudio.equalsIgnoreCase("UM42U")
                || codiceStudio.equalsIgnoreCase("UM43U")
                || codiceStudio.equalsIgnoreCase("UM44U")
                || codiceStudio.equalsIgnoreCase("UM48U")
                || codiceStudio.equalsIgnoreCase("TM87U")
                || codiceStudio.equalsIgnoreCase("WM29U")
                || codiceStudio.equalsIgnoreCase("VM42U")) {
            campiRichiesti = new String[] { "B00101" };
            comune = "B00101";
        } else if (codiceStudio.equalsIgnoreCase("UM45U")
                || codiceStudio.equalsIgnoreCase("VM45U")
                || codiceStudio.equalsIgnoreCase("WM29U")) {
            campiRichiesti = new String[] { "B00301" };
            comune = "B00101";
        } else if (codiceStudio.equalsIgnoreCase("UM87U")
                || codiceStudio.equalsIgnoreCase("VM85U")
                || codiceStudio.equalsIgnoreCase("WM40A")
                || codiceStudio.equalsIgnoreCase("WM28U")
                || codiceStudio.equalsIgnoreCase("WM15B")
                || codiceStudio.equalsIgnoreCase("WM06A")
                || codiceStudio.equalsIgnoreCase("WM08U")
                || codiceStudio.equalsIgnoreCase("WM32U")
                || codiceStudio.equalsIgnoreCase("WM35U")
                || codiceStudio.equalsIgnoreCase("WM16U")) {
            campiRichiesti = new String[] { "B00301" };
            comune = "B00101";
        } else if (codiceStudio.equalsIgnoreCase("VM44U")) {
            campiRichiesti = new String[] { "B00401" };
            comune = "B00101";
        } else if (codiceStudio.equalsIgnoreCase("VM40B")) {
            campiRichiesti = new String[] { "B00101", "B00301", "B00401", "B00501" };
            comune = "B00101";
        } else if (codiceStudio.equalsIgnoreCase("WM15A")) {
            campiRichiesti = new String[] { "B00301", "B00601" };
            comune = "B00101";
        } else if (codiceStudio.equalsIgnoreCase("WM07U")) {
            campiRichiesti = new String[] { "B00401" };
            comune = "B00101";
        }

        double nUnitaCompilate = 0; // Numero di unita locali compilate
        // The listed studies divide by the number of units whose chosen fields are filled. Every
        // other study divides by the frame count from the position map.
        if (codiceStudio.equalsIgnoreCase("WM29U")
                || codiceStudio.equalsIgnoreCase("VM19U")
                || codiceStudio.equalsIgnoreCase("VM44U")
                || codiceStudio.equalsIgnoreCase("VM40B")
                || codiceStudio.equalsIgnoreCase("VM85U")
                || codiceStudio.equalsIgnoreCase("WM15A")
                || codiceStudio.equalsIgnoreCase("WM06A")
                || codiceStudio.equalsIgnoreCase("WM40A")
                || codiceStudio.equalsIgnoreCase("WM07U")
                || codiceStudio.equalsIgnoreCase("WM08U")
                || codiceStudio.equalsIgnoreCase("WM28U")
                || codiceStudio.equalsIgnoreCase("WM16U")
                || codiceStudio.equalsIgnoreCase("WM32U")
                || codiceStudio.equalsIgnoreCase("WM35U")) {
            // Studi per i quali si contano le unita locali compilate
            nUnitaCompilate = calcolo.getUnitaLocaliCompilate(campiRichiesti);
        } else {
            nUnitaCompilate = Integer.parseInt((String) calcolo.getPosizione().get("QuadriMultipli"));
        }

        if (codiceStudio.equalsIgnoreCase("UM15B")
                || codiceStudio.equalsIgnoreCase("UM40A")
                || codiceStudio.equalsIgnoreCase("WM06A")
                || codiceStudio.equalsIgnoreCase("WM06B")
                || codiceStudio.equalsIgnoreCase("TM47U")
                || codiceStudio.equalsIgnoreCase("UM16U")
                || codiceStudio.equalsIgnoreCase("VM35U")
                || codiceStudio.equalsIgnoreCase("VM16U")
                || codiceStudio.equalsIgnoreCase("UM39U")
                || codiceStudio.equalsIgnoreCase("TM87U")
                || codiceStudio.equalsIgnoreCase("UM12U")
                || codiceStudio.equalsIgnoreCase("UM13U")
                || codiceStudio.equalsIgnoreCase("UM42U")
                || codiceStudio.equalsIgnoreCase("UM43U")
                || codiceStudio.equalsIgnoreCase("UM44U")
                || codiceStudio.equalsIgnoreCase("UM45U")
                || codiceStudio.equalsIgnoreCase("UM48U")
                || codiceStudio.equalsIgnoreCase("WM29U")
                || codiceStudio.equalsIgnoreCase("WM20U")
                || codiceStudio.equalsIgnoreCase("WM08U")
                || codiceStudio.equalsIgnoreCase("VM12U")
                || codiceStudio.equalsIgnoreCase("UM87U")
                || codiceStudio.equalsIgnoreCase("VM13U")
                || codiceStudio.equalsIgnoreCase("VM45U")
                || codiceStudio.equalsIgnoreCase("VM48U")
                || codiceStudio.equalsIgnoreCase("VM43U")
                || codiceStudio.equalsIgnoreCase("VM44U")
                || codiceStudio.equalsIgnoreCase("VM42U")
                || codiceStudio.equalsIgnoreCase("VM85U")
                || codiceStudio.equalsIgnoreCase("WM40A")
                || codiceStudio.equalsIgnoreCase("WM15A")
                || codiceStudio.equalsIgnoreCase("WM07U")
                || codiceStudio.equalsIgnoreCase("WM28U")
                || codiceStudio.equalsIgnoreCase("WM16U")) {

            // Raised to 1 so that the divisions below stay finite when nothing was counted.
            if (nUnitaCompilate == 0) {
                nUnitaCompilate = 1;
            }
            // Within this branch some studies replace the field list chosen in the first step
            // before the figures are read.
            if (codiceStudio.equalsIgnoreCase("VM13U")) {
                campiRichiesti = new String[] { "B00401", "B00501" };
                comune = "B00101";
            }
            if (codiceStudio.equalsIgnoreCase("VM48U") || codiceStudio.equalsIgnoreCase("WM15B")
                    || codiceStudio.equalsIgnoreCase("WM16U") || codiceStudio.equalsIgnoreCase("WM20U")) {
                campiRichiesti = new String[] { "B00301" };
                comune = "B00101";
            }
            if (codiceStudio.equalsIgnoreCase("VM43U")) {
                campiRichiesti = new String[] { "B00401", "B00501", "B00701", "B00801" };
                comune = "B00101";
            }
            if (codiceStudio.equalsIgnoreCase("VM39U")) {
                campiRichiesti = new String[] { "B00301", "B00401" };
                comune = "B00101";
            }
            if (codiceStudio.equalsIgnoreCase("VM25B")) {
                campiRichiesti = new String[] { "B00301", "B00401", "B00501" };
                comune = "B00101";
            }

            // Figures read with the fourth argument false. A zero group sum gives 0 without
            // dividing. Example: figures [1,0,1,0,0,0,1] over 3 units give 82 = 2/3 and 83 = 1/3.
            double[] TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_COMTR, comune, campiRichiesti, false, false);

            // Soglia 82
            ct1o2o4o7 = (TERPOND[0] + TERPOND[1] + TERPOND[3] + TERPOND[6]) == 0 ? 0
                    : (TERPOND[0] + TERPOND[1] + TERPOND[3] + TERPOND[6]) / nUnitaCompilate;

            // Soglia 83
            ct3o5o6 = (TERPOND[2] + TERPOND[4] + TERPOND[5]) == 0 ? 0
                    : (TERPOND[2] + TERPOND[4] + TERPOND[5]) / nUnitaCompilate;

        } else if (codiceStudio.equalsIgnoreCase("UM40B")) {

            // UM40B uses the same groups but reads the figures with the fourth argument true.
            double[] TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_COMTR, comune,
                    campiRichiesti, true, false);

            if (nUnitaCompilate == 0) {
                nUnitaCompilate = 1;
            }
            // Soglia 82
            ct1o2o4o7 = (TERPOND[0] + TERPOND[1] + TERPOND[3] + TERPOND[6] == 0) ? 0
                    : (TERPOND[0] + TERPOND[1] + TERPOND[3] + TERPOND[6]) / nUnitaCompilate;
            // Soglia 83
            ct3o5o6 = (TERPOND[2] + TERPOND[4] + TERPOND[5] == 0) ? 0
                    : (TERPOND[2] + TERPOND[4] + TERPOND[5]) / nUnitaCompilate;

        } else if (codiceStudio.equalsIgnoreCase("WM32U")
                || codiceStudio.equalsIgnoreCase("WM35U")) {
            double[] TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_COMTR, comune,
                    campiRichiesti, false, false);

            if (nUnitaCompilate == 0) {
                nUnitaCompilate = 1;
            }
            // Soglia 82
            ct1o2o4o7 = (TERPOND[0] + TERPOND[1] + TERPOND[3] + TERPOND[6] == 0) ? 0
                    : (TERPOND[0] + TERPOND[1] + TERPOND[3] + TERPOND[6]) / nUnitaCompilate;
            // Soglia 83
            ct3o5o6 = (TERPOND[2] + TERPOND[4] + TERPOND[5] == 0) ? 0
                    : (TERPOND[2] + TERPOND[4] + TERPOND[5]) / nUnitaCompilate;

        } else if (codiceStudio.equalsIgnoreCase("VM39U")) {
            campiRichiesti = new String[] { "B00301", "B00401" };
            comune = "B00101";
            // VM39U sets its own municipality field and field list here, and reads the figures
            // with them.
            double[] TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_COMTR, comune,
                    new String[] { "B00301", "B00401" }, false, false);

            // Soglia 82
            ct1o2o4o7 = (TERPOND[0] + TERPOND[1] + TERPOND[3] + TERPOND[6] == 0) ? 0
                    : (TERPOND[0] + TERPOND[1] + TERPOND[3] + TERPOND[6]) / nUnitaCompilate;
            // Soglia 83
            ct3o5o6 = (TERPOND[2] + TERPOND[4] + TERPOND[5] == 0) ? 0
                    : (TERPOND[2] + TERPOND[4] + TERPOND[5]) / nUnitaCompilate;

        } else if (codiceStudio.equalsIgnoreCase("VM40B")) {
            // VM40B reads the figures with the fourth argument true over the four fields chosen in
            // the first step.
            double[] TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_COMTR, comune,
                    campiRichiesti, true, false);

            if (nUnitaCompilate == 0) {
                nUnitaCompilate = 1;
            }
            // Soglia 82
            ct1o2o4o7 = (TERPOND[0] + TERPOND[1] + TERPOND[3] + TERPOND[6] == 0) ? 0
                    : (TERPOND[0] + TERPOND[1] + TERPOND[3] + TERPOND[6]) / nUnitaCompilate;
            // Soglia 83
            ct3o5o6 = (TERPOND[2] + TERPOND[4] + TERPOND[5] == 0) ? 0
                    : (TERPOND[2] + TERPOND[4] + TERPOND[5]) / nUnitaCompilate;

        } else if (codiceStudio.equalsIgnoreCase("UM40B")) {
            double[] TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_COMTR, comune,
                    campiRichiesti, true, false);

            if (nUnitaCompilate == 0) {
                nUnitaCompilate = 1;
            }
            // Soglia 82
            ct1o2o4o7 = (TERPOND[0] + TERPOND[1] + TERPOND[3] == 0) ? 0
                    : (TERPOND[0] + TERPOND[1] + TERPOND[3]) / nUnitaCompilate;
            // Soglia 83
            ct3o5o6 = (TERPOND[2] + TERPOND[4] + TERPOND[5] + TERPOND[6] == 0) ? 0
                    : (TERPOND[2] + TERPOND[4] + TERPOND[5] + TERPOND[6]) / nUnitaCompilate;

        } else if (codiceStudio.equalsIgnoreCase("VM15B")) {

            // Amount-based: each cluster's B00401 total is divided by the overall B00401 total.
            // Example: 500 in cluster 1, 250 in cluster 3 and 250 in cluster 7 out of 1000 give 82
            // = 0.75 and 83 = 0.25.
            double clc1 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_COMTR, "B00401", 1, 1);
            double clc2 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_COMTR, "B00401", 2, 2);
            double clc3 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_COMTR, "B00401", 3, 3);
            double clc4 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_COMTR, "B00401", 4, 4);
            double clc5 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_COMTR, "B00401", 5, 5);
            double clc6 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_COMTR, "B00401", 6, 6);
            double clc7 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_COMTR, "B00401", 7, 7);
            double tot_ven = calcolo.getSommaUnitaLocali("B00401");
            ct1o2o4o7 = (clc1 + clc2 + clc4 + clc7) / tot_ven;
            ct3o5o6 = (clc3 + clc5 + clc6) / tot_ven;
        } else if (codiceStudio.equalsIgnoreCase("WM15B")) {
            // Same amount-based split as VM15B, but summing B00301.
            double clc1 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_COMTR, "B00301", 1, 1);
            double clc2 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_COMTR, "B00301", 2, 2);
            double clc3 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_COMTR, "B00301", 3, 3);
            double clc4 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_COMTR, "B00301", 4, 4);
            double clc5 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_COMTR, "B00301", 5, 5);
            double clc6 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_COMTR, "B00301", 6, 6);
            double clc7 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_COMTR, "B00301", 7, 7);
            double tot_ven = calcolo.getSommaUnitaLocali("B00301");
            ct1o2o4o7 = (clc1 + clc2 + clc4 + clc7) / tot_ven;
            ct3o5o6 = (clc3 + clc5 + clc6) / tot_ven;
        } else if (codiceStudio.equalsIgnoreCase("WM05U")
                || codiceStudio.equalsIgnoreCase("WM02U")) {

            // WM05U weights units by B01201 and WM02U by B00901. Both count the units that have
            // B00301 filled.
            String campoComune = "", fileTerr = "", campoSommaB = "";
            if (codiceStudio.equalsIgnoreCase("WM05U")) {
                campoComune = "B00101";
                campiRichiesti = new String[] { "B00301" };
                fileTerr = SystemPath.FILE_COMTR;
                campoSommaB = "B01201";
                nUnitaCompilate = calcolo.getUnitaLocaliCompilate(new String[] { "B00301" });
            } else if (codiceStudio.equalsIgnoreCase("WM02U")) {
                campoComune = "B00101";
                campiRichiesti = new String[] { "B00301" };
                fileTerr = SystemPath.FILE_COMTR;
                campoSommaB = "B00901";
                nUnitaCompilate = calcolo.getUnitaLocaliCompilate(new String[] { "B00301" });
            }
            double sommaB = 0;
            double sommaB_1o2o4o7 = 0;
            double sommaB_3o5o6 = 0;
            double valoreB = 0;

            // Each unit's amount goes to the total and to one bucket: clusters 1, 2, 4 or 7, or
            // any other value. This makes the amount shares add to 1.
            for (int i = 0; i < nUnitaCompilate; i++) {
                territorialita = calcolo.getClusterSingolaUnitaLocalePerVentili(fileTerr, campoComune, campiRichiesti, i,
                        false, false);
                valoreB = calcolo.getDoubleValueQM_ventili(campoSommaB, i);
                sommaB += valoreB;

                if ((territorialita == 1) || (territorialita == 2)
                        || (territorialita == 4) || (territorialita == 7)) {
                    sommaB_1o2o4o7 += valoreB;
                } else {
                    sommaB_3o5o6 += valoreB;
                }
            }

            // One unit, or a zero total, falls back to the cluster figures over the unit count.
            // Example: amounts 800 and 200 in clusters 2 and 5 otherwise give 82 = 0.8 and 83 =
            // 0.2.
            if ((nUnitaCompilate == 1) || (sommaB == 0)) {
                double[] TERPOND = calcolo.getClustersTerritoriali(fileTerr, campoComune, campiRichiesti, false, false);
                // Soglia 82
                ct1o2o4o7 = (TERPOND[0] + TERPOND[1] + TERPOND[3] + TERPOND[6]) / nUnitaCompilate;
                // Soglia 83
                ct3o5o6 = (TERPOND[2] + TERPOND[4] + TERPOND[5]) / nUnitaCompilate;
            } else {
                // Soglia 82
                ct1o2o4o7 = sommaB_1o2o4o7 / sommaB;
                // Soglia 83
                ct3o5o6 = sommaB_3o5o6 / sommaB;
            }

        }
        htSoglieCoeff.put("82", Double.toString(ct1o2o4o7));
        htSoglieCoeff.put("83", Double.toString(ct3o5o6));

        return impostaRangeConPonderazioneTerritoriale(nomeIndicatore, htSoglieCoeff);
    }

	/**
	 * Shares for 84 (clusters 1 or 4) and 85 (clusters 2, 3, 5 or 6) from SM21TER figures over the
	 * frame count. A few studies replace the field list that decides which units are counted.
	 */
	private SogliaMinimaMassima impostaRange84(String nomeIndicatore) throws Exception {
		Hashtable<String, String> htSoglieCoeff = new Hashtable<String, String>();
		double ct1o4 = 0, ct2o3o5o6 = 0;
		double nUnitaCompilate = Integer.parseInt((String) calcolo.getPosizione().get("QuadriMultipli"));
		// in questo caso lo 0 corrisponde al cluster 1
		// e il 3 corrisponde al cluster 4
		double[] TERPOND = calcolo.getClustersTerritoriali(FILE_SM21TER, "B00101",
				new String[] { "B00101" }, false, true);

		// startsWith matches any code that begins with VM22C, compared case-sensitively. This
		// study also passes false as the last argument, unlike the other calls here.
		if (codiceStudio.startsWith("VM22C"))
			TERPOND = calcolo.getClustersTerritoriali(FILE_SM21TER, "B00101", new String[] { "B00301", "B00401",
					"B00501" }, false, false);
		else if (codiceStudio.equalsIgnoreCase("UM31U") || codiceStudio.equalsIgnoreCase("VM31U"))
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_SM21TER, "B00101", new String[] { "B00501",
					"B00601", "B00701", "B00801" }, false, true);
		else if (codiceStudio.equalsIgnoreCase("VM21D"))
			TERPOND = calcolo.getClustersTerritoriali(FILE_SM21TER, "B00101", new String[] { "B00301",
					"B00401", "B00601", "B00701", "B00801", "B00901" }, false, true);
		else if (codiceStudio.equalsIgnoreCase("VM47U"))
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_SM21TER, "B00101", new String[] { "B00301",
					"B00401" }, false, true);
		// A zero group sum gives 0 without dividing. Example: figures [1,0,0,1,0,2] over 4 frames
		// give 84 = 0.5 and 85 = 0.5.
		ct1o4 = TERPOND[0] + TERPOND[3] == 0 ? 0 : (TERPOND[0] + TERPOND[3]) / nUnitaCompilate;
		ct2o3o5o6 = TERPOND[1] + TERPOND[2] + TERPOND[4] + TERPOND[5] == 0 ? 0 : (TERPOND[1]
				+ TERPOND[2] + TERPOND[4] + TERPOND[5]) / nUnitaCompilate;
		htSoglieCoeff.put("84", Double.toString(ct1o4));
		htSoglieCoeff.put("85", Double.toString(ct2o3o5o6));
		double F01901 = CalcoliUtili.getDoubleValue("SPESE_LAV_DIP", calcolo.getPosizione());
		double F01905 = CalcoliUtili.getDoubleValue("QF_SPS_AMM_EURO", calcolo.getPosizione());
		boolean presenzaForzaLavoro = (F01901 - F01905) > 0 ? true : false;
		return impostaRangeConPonderazioneTerritoriale(nomeIndicatore, htSoglieCoeff);
	}

	/**
	 * For UG61C and UG61G, the sales volume is C01301 to C01601 plus the two NEW columns. UG61F
	 * uses C20NEWcolonna1 in place of C01601. Any other study leaves the volume at 0 and gets
	 * null.
	 */
	private SogliaMinimaMassima impostaRange86(String nomeIndicatore) throws Exception {		
		double volVen = 0;
		if (codiceStudio.equalsIgnoreCase("ug61c") || codiceStudio.equalsIgnoreCase("ug61g"))
			volVen = calcolo.getDoubleValue("C01301") + calcolo.getDoubleValue("C01401")
					+ calcolo.getDoubleValue("C01501") + calcolo.getDoubleValue("C01601")
					+ calcolo.getDoubleValue("C18NEWcolonna1") + calcolo.getDoubleValue("C19NEWcolonna1");
		else if (codiceStudio.equalsIgnoreCase("ug61f")) 
			volVen = calcolo.getDoubleValue("C01301") + calcolo.getDoubleValue("C01401")
					+ calcolo.getDoubleValue("C01501") + calcolo.getDoubleValue("C18NEWcolonna1")
					+ calcolo.getDoubleValue("C19NEWcolonna1") + calcolo.getDoubleValue("C20NEWcolonna1");
		// Each band's upper bound is inclusive. Example: 400000 selects 86 and 400001 selects 87.
		// A volume of zero or less matches no band and returns null.
		if (volVen > 0 && volVen <= 400000)
			return impostaRange(nomeIndicatore, "86");
		else if (volVen > 400000 && volVen <= 1000000)
			return impostaRange(nomeIndicatore, "87");
		else if (volVen > 1000000 && volVen <= 1500000)
			return impostaRange(nomeIndicatore, "88");
		else if (volVen > 1500000)
			return impostaRange(nomeIndicatore, "89");
		else
			return null;
	}

	private SogliaMinimaMassima impostaRange90(String nomeIndicatore) throws Exception {
		
		double volVen = 0;
		// UG61H adds C01601 and UG61E adds C01701; both also add C01301, C01401, C01501 and the
		// two NEW columns.
		if (codiceStudio.equalsIgnoreCase("ug61h")) {
			volVen = calcolo.getDoubleValue("C01301") + calcolo.getDoubleValue("C01401")
					+ calcolo.getDoubleValue("C01501") + calcolo.getDoubleValue("C01601")
					+ calcolo.getDoubleValue("C18NEWcolonna1") + calcolo.getDoubleValue("C19NEWcolonna1");
		} else if (codiceStudio.equalsIgnoreCase("ug61e")) {
			volVen = calcolo.getDoubleValue("C01301") + calcolo.getDoubleValue("C01401")
					+ calcolo.getDoubleValue("C01501") + calcolo.getDoubleValue("C01701")
					+ calcolo.getDoubleValue("C18NEWcolonna1") + calcolo.getDoubleValue("C19NEWcolonna1");
		}
		// Bands with inclusive upper bounds: up to 400000, up to 1500000, and above. Example:
		// 1200000 selects 91. A zero volume returns null.
		if (volVen > 0 && volVen <= 400000)
			return impostaRange(nomeIndicatore, "90");
		else if (volVen > 400000 && volVen <= 1500000)
			return impostaRange(nomeIndicatore, "91");
		else if (volVen > 1500000)
			return impostaRange(nomeIndicatore, "92");
		else
			return null;
	}

	private SogliaMinimaMassima impostaRange93(String nomeIndicatore) throws Exception {
		double volVen = 0;
				
		// UG61B adds C01601 and UG61D adds C01701 to the same common fields; other studies stay at
		// 0.
		if (codiceStudio.equalsIgnoreCase("ug61b")) {
			volVen = calcolo.getDoubleValue("C01301") + calcolo.getDoubleValue("C01401")
					+ calcolo.getDoubleValue("C01501") + calcolo.getDoubleValue("C01601")
					+ calcolo.getDoubleValue("C18NEWcolonna1") + calcolo.getDoubleValue("C19NEWcolonna1");
		} else if (codiceStudio.equalsIgnoreCase("ug61d")) {
			volVen = calcolo.getDoubleValue("C01301") + calcolo.getDoubleValue("C01401")
					+ calcolo.getDoubleValue("C01501") + calcolo.getDoubleValue("C01701")
					+ calcolo.getDoubleValue("C18NEWcolonna1") + calcolo.getDoubleValue("C19NEWcolonna1");
		}
		// Five bands with inclusive upper bounds. Example: 600000 selects 94 and 600001 selects
		// 95. A zero or negative volume returns null.
		if (volVen > 0 && volVen <= 200000)
			return impostaRange(nomeIndicatore, "93");
		else if (volVen > 200000 && volVen <= 600000)
			return impostaRange(nomeIndicatore, "94");
		else if (volVen > 600000 && volVen <= 1000000)
			return impostaRange(nomeIndicatore, "95");
		else if (volVen > 1000000 && volVen <= 1500000)
			return impostaRange(nomeIndicatore, "96");
		else if (volVen > 1500000)
			return impostaRange(nomeIndicatore, "97");
		else
			return null;
	}

	private SogliaMinimaMassima impostaRange99(String nomeIndicatore) {
		// Threshold 99 is used as it is, with no weighting and no condition.
		return impostaRange(nomeIndicatore, "99");
	}

	private SogliaMinimaMassima impostaRange999(String nomeIndicatore) {
		// Threshold 999 is used as it is, with no weighting and no condition.
		return impostaRange(nomeIndicatore, "999");
	}

	/**
	 * Dato l'indicatore individua la codifica di ventilazione e ridirige la
	 * 'selezione' del range dell'indicatore al metodo impostaRange
	 * corrispondente
	 */
	@Override
	public SogliaMinimaMassima individuaSoglie(String nomeIndice) throws Exception {
		// The distribution code is looked up once per call. An indicator whose code has no case
		// below gets null.
		int codificaVentili = trovaIndiceDiDistribuzioneMinimo(nomeIndice);
		// Each case value equals the lowest threshold key its method can use. For example, 82
		// fills 82 and 83, 44 chooses among 44 to 47, and 134 chooses among 134 to 153.
		switch (codificaVentili) {
		case 7:
			return impostaRange7(nomeIndice);
		case 9:
			return impostaRange9(nomeIndice);
		case 15:
			return impostaRange15(nomeIndice);
		case 25:
			return impostaRange25(nomeIndice);
		case 35:
			return impostaRange35(nomeIndice);
		case 44:
			return impostaRange44(nomeIndice);
		case 48:
			return impostaRange48(nomeIndice);
		case 55:
			return impostaRange55(nomeIndice);
		case 58:
			return impostaRange58(nomeIndice);
		case 61:
			return impostaRange61(nomeIndice);
		case 63:
			return impostaRange63(nomeIndice);
		case 66:
			return impostaRange66(nomeIndice);
		case 70:
			return impostaRange70(nomeIndice);
		case 73:
			return impostaRange73(nomeIndice);
		case 80:
			return impostaRange80(nomeIndice);
		case 82:
			return impostaRange82(nomeIndice);
		case 84:
			return impostaRange84(nomeIndice);
		case 86:
			return impostaRange86(nomeIndice);
		case 90:
			return impostaRange90(nomeIndice);
		case 93:
			return impostaRange93(nomeIndice);
		case 99:
			return impostaRange99(nomeIndice);
		case 103:
			return impostaRange103(nomeIndice);
		case 107:
			return impostaRange107(nomeIndice);
		case 109:
			return impostaRange109(nomeIndice);
		case 112:
			return impostaRange112(nomeIndice);
		case 115:
			return impostaRange115(nomeIndice);
		case 117:
			return impostaRange117(nomeIndice);
		case 123:
			return impostaRange123(nomeIndice);
		case 125:
			return impostaRange125(nomeIndice);
		case 134:
			return impostaRange134(nomeIndice);
		case 154:
			return impostaRange154(nomeIndice);
		case 999:
			return impostaRange999(nomeIndice);
		default:
			return null;
		}
	}

	/**
	 * Key 35 gets the share in clusters 2 or 5 and key 36 the remaining share. Both are read from
	 * declared fields that hold parts of 100, and divided by 100.
	 */
	private SogliaMinimaMassima impostaRange35(String nomeIndicatore) throws Exception {
		Hashtable<String, String> htSoglieCoeff = new Hashtable<String, String>();
		double ct2o5 = 0, ctno2no5 = 0;
		if (codiceStudio.equalsIgnoreCase("WG61A") || codiceStudio.equalsIgnoreCase("WG61B")
				|| codiceStudio.equalsIgnoreCase("WG61C") || codiceStudio.equalsIgnoreCase("WG61D")
				|| codiceStudio.equalsIgnoreCase("WG61E") || codiceStudio.equalsIgnoreCase("WG61G")
				|| codiceStudio.equalsIgnoreCase("WG61H")) {
			// Example: if the Z023 to Z030 fields add to 40, then 35 = 0.4. For the WG61 studies,
			// 36 is its own field sum rather than the complement, so the two need not add to 1.
			ct2o5 = (calcolo.getDoubleValue("Z02301") + calcolo.getDoubleValue("Z02401")
					+ calcolo.getDoubleValue("Z02501") + calcolo.getDoubleValue("Z02601")
					+ calcolo.getDoubleValue("Z02701") + calcolo.getDoubleValue("Z02801")
					+ calcolo.getDoubleValue("Z02901") + calcolo.getDoubleValue("Z03001")) / 100;
			ctno2no5 = (calcolo.getDoubleValue("Z01101") + calcolo.getDoubleValue("Z01201")
					+ calcolo.getDoubleValue("Z01301") + calcolo.getDoubleValue("Z01401")
					+ calcolo.getDoubleValue("Z01501") + calcolo.getDoubleValue("Z01601")
					+ calcolo.getDoubleValue("Z01701") + calcolo.getDoubleValue("Z01801")
					+ calcolo.getDoubleValue("Z01901") + calcolo.getDoubleValue("Z02001")
					+ calcolo.getDoubleValue("Z02101") + calcolo.getDoubleValue("Z02201")
					+ calcolo.getDoubleValue("Z03101") + calcolo.getDoubleValue("Z03201")) / 100;
		} else if (codiceStudio.equalsIgnoreCase("WG61F")) {
			// WG61F reads the same kind of split from different Z fields, Z013 to Z020 against
			// Z001 to Z012 plus Z021 and Z022.
			ct2o5 = (calcolo.getDoubleValue("Z01301") + calcolo.getDoubleValue("Z01401")
					+ calcolo.getDoubleValue("Z01501") + calcolo.getDoubleValue("Z01601")
					+ calcolo.getDoubleValue("Z01701") + calcolo.getDoubleValue("Z01801")
					+ calcolo.getDoubleValue("Z01901") + calcolo.getDoubleValue("Z02001")) / 100;

			ctno2no5 = (calcolo.getDoubleValue("Z00101") + calcolo.getDoubleValue("Z00201")
					+ calcolo.getDoubleValue("Z00301") + calcolo.getDoubleValue("Z00401")
					+ calcolo.getDoubleValue("Z00501") + calcolo.getDoubleValue("Z00601")
					+ calcolo.getDoubleValue("Z00701") + calcolo.getDoubleValue("Z00801")
					+ calcolo.getDoubleValue("Z00901") + calcolo.getDoubleValue("Z01001")
					+ calcolo.getDoubleValue("Z01101") + calcolo.getDoubleValue("Z01201")
					+ calcolo.getDoubleValue("Z02101") + calcolo.getDoubleValue("Z02201")) / 100;
		} else {
			ct2o5 = (calcolo.getDoubleValue("C04001") + calcolo.getDoubleValue("C04101")
					+ calcolo.getDoubleValue("C04201") + calcolo.getDoubleValue("C04301")
					+ calcolo.getDoubleValue("C04401") + calcolo.getDoubleValue("C04501")
					+ calcolo.getDoubleValue("C04601") + calcolo.getDoubleValue("C04701")) / 100;
			// For every other study only the C040 to C047 fields are read, and 36 is the
			// complement. Example: a sum of 25 gives 35 = 0.25 and 36 = 0.75.
			ctno2no5 = 1 - ct2o5;
		}
		htSoglieCoeff.put("35", Double.toString(ct2o5));
		htSoglieCoeff.put("36", Double.toString(ctno2no5));
		return impostaRangeConPonderazioneTerritoriale(nomeIndicatore, htSoglieCoeff);
	}

	private SogliaMinimaMassima impostaRange44(String nomeIndicatore) throws Exception {
		
		double G00501 = CalcoliUtili.getDoubleValue("G_SPESE_PREST_LAV_DIP_COCOCO", calcolo.getPosizione());
		double G00601 = CalcoliUtili.getDoubleValue("G_SPESE_PREST_COCOCO", calcolo.getPosizione());
		double G00701 = CalcoliUtili.getDoubleValue("G_COMPENSI_TERZI", calcolo.getPosizione());
		
		// Labour counts as present when employee, co.co.co. and third-party amounts add to more
		// than zero. Example: 0 + 0 + 1500 counts as present.
		boolean presenzaForzaLavoro = ((G00501 + G00601 + G00701) > 0) ? true : false;
		// The territorial cluster comes from getTerrCoerenza. Clusters 2 and 5 pick 44 or 45, and
		// any other value picks 46 or 47, depending on labour.
		boolean cluster2o5 = calcolo.getTerrCoerenza() == 2 || calcolo.getTerrCoerenza() == 5;
		if (!presenzaForzaLavoro && cluster2o5)
			return impostaRange(nomeIndicatore, "44");
		else if (presenzaForzaLavoro && cluster2o5)
			return impostaRange(nomeIndicatore, "45");
		else if (!presenzaForzaLavoro && !cluster2o5)
			return impostaRange(nomeIndicatore, "46");
		else if (presenzaForzaLavoro && !cluster2o5)
			return impostaRange(nomeIndicatore, "47");
		else
			return null;
	}

	private SogliaMinimaMassima impostaRange9(String nomeIndicatore) throws Exception {
		// The "XXX" comparison is an exact, case-sensitive match. In that branch a cluster other
		// than 2 or 5 meets neither condition and reaches the final null.
		if (codiceStudio.equals("XXX")) {
			double F01901 = CalcoliUtili.getDoubleValue("SPESE_LAV_DIP", calcolo.getPosizione());
			double F01905 = CalcoliUtili.getDoubleValue("QF_SPS_AMM_EURO", calcolo.getPosizione());
			boolean presenzaForzaLavoro = (F01901 - F01905) > 0 ? true : false;
			boolean cluster2o5 = calcolo.getTerrCoerenza() == 2 || calcolo.getTerrCoerenza() == 5;
			if (presenzaForzaLavoro && cluster2o5)
				return impostaRange(nomeIndicatore, "9");
			else if (!presenzaForzaLavoro && cluster2o5)
				return impostaRange(nomeIndicatore, "10");
		} else if (codiceStudio.equalsIgnoreCase("WD38U") || codiceStudio.equalsIgnoreCase("WD47U")
				|| codiceStudio.equalsIgnoreCase("WD04A") || codiceStudio.equalsIgnoreCase("WD04B")
				|| codiceStudio.equalsIgnoreCase("WD33U") || codiceStudio.equalsIgnoreCase("WD35U")
				|| codiceStudio.equalsIgnoreCase("WD09A") || codiceStudio.equals("WD09B")
				|| codiceStudio.equals("WD03U") || codiceStudio.equalsIgnoreCase("WD33U")
				|| codiceStudio.equalsIgnoreCase("WD35U") || codiceStudio.equals("WD20U")
				|| codiceStudio.equals("WD19U") || codiceStudio.equals("WD16U") || codiceStudio.equals("WD21U")
				|| codiceStudio.equals("WD24U") || codiceStudio.equalsIgnoreCase("WD26U")
				|| codiceStudio.equals("WD27U") || codiceStudio.equalsIgnoreCase("WD28U")
				|| codiceStudio.equalsIgnoreCase("WD32U")) {
			// Labour counts as present when SPESE_LAV_DIP is greater than QF_SPS_AMM_EURO.
			// Example: 12000 and 2000 give 10000, so threshold 9; equal values give 10.
			double F01901 = CalcoliUtili.getDoubleValue("SPESE_LAV_DIP", calcolo.getPosizione());
			double F01905 = CalcoliUtili.getDoubleValue("QF_SPS_AMM_EURO", calcolo.getPosizione());
			boolean presenzaForzaLavoro = (F01901 - F01905) > 0 ? true : false;
			if (presenzaForzaLavoro)
				return impostaRange(nomeIndicatore, "9");
			else if (!presenzaForzaLavoro)
				return impostaRange(nomeIndicatore, "10");
		}
		// Studies outside both lists, and the XXX case outside clusters 2 and 5, get null.
		return null;
	}

	private SogliaMinimaMassima impostaRange48(String nomeIndicatore) throws Exception {
		boolean presenzaForzaLavoro= false;
		// These codes are compared exactly. Labour is present when the sum of the three G amounts
		// is above zero.
		if (codiceStudio.equals("VG41U") || codiceStudio.equals("WG74U") || codiceStudio.equals("VG91U")
				|| codiceStudio.equals("VK27U") || codiceStudio.equals("VK28U") || codiceStudio.equals("WK02U")
				|| codiceStudio.equals("VK26U") || codiceStudio.equals("WK06U") || codiceStudio.equals("WK17U")
				|| codiceStudio.equals("VG93U") || codiceStudio.equals("VG94U") || codiceStudio.equals("WK56U")
				|| codiceStudio.equals("WK20U") || codiceStudio.equals("WK08U") || codiceStudio.equals("VK29U")
				|| codiceStudio.equals("WK01U") || codiceStudio.equals("WK16U")) {
			double G00501 = CalcoliUtili.getDoubleValue("G_SPESE_PREST_LAV_DIP", calcolo.getPosizione());
			double G00601 = CalcoliUtili.getDoubleValue("G_SPESE_PREST_COCOCO", calcolo.getPosizione());
			double G00701 = CalcoliUtili.getDoubleValue("G_COMPENSI_TERZI", calcolo.getPosizione());
			presenzaForzaLavoro = ((G00501 + G00601 + G00701) > 0) ? true : false;
		} else if (codiceStudio.equalsIgnoreCase("wk03u") || codiceStudio.equalsIgnoreCase("wk04u")
				|| codiceStudio.equalsIgnoreCase("wk05u") || codiceStudio.equalsIgnoreCase("wk18u")
				|| codiceStudio.equalsIgnoreCase("vk10u") || codiceStudio.equalsIgnoreCase("vk22u")
				|| codiceStudio.equalsIgnoreCase("vk24u") || codiceStudio.equalsIgnoreCase("vk19u")
				|| codiceStudio.equalsIgnoreCase("vk23u") || codiceStudio.equalsIgnoreCase("wk21u")
				|| codiceStudio.equalsIgnoreCase("vk25u"))
			presenzaForzaLavoro = (CalcoliUtili.getSpeseLavDipG(calcolo.getPosizione()) > 0
					|| CalcoliUtili.getSpeseCoCoCoG(calcolo.getPosizione()) > 0 || CalcoliUtili
					.getCompensiTerziG(calcolo.getPosizione()) > 0) ? true : false;
		else if (codiceStudio.equals("WK01U")) {
			double G00701 = CalcoliUtili.getDoubleValue("G_COMPENSI_TERZI", calcolo.getPosizione());
			double G00601 = CalcoliUtili.getDoubleValue("G_SPESE_PREST_COCOCO", calcolo.getPosizione());
			double G00501 = CalcoliUtili.getDoubleValue("G_SPESE_PREST_LAV_DIP", calcolo.getPosizione());
			presenzaForzaLavoro = (G00501 + G00601 + G00701) > 0;
		} else
			presenzaForzaLavoro = (CalcoliUtili.getSpeseCoCoCoG(calcolo.getPosizione()) > 0 || CalcoliUtili
					.getCompensiTerziG(calcolo.getPosizione()) > 0) ? true : false;
		// Labour present selects 49, otherwise 48. There is no null result here.
		if (presenzaForzaLavoro)
			return impostaRange(nomeIndicatore, "49");
		else {
			return impostaRange(nomeIndicatore, "48");
		}
	}

	// soglie 15/16 ponderate sui cluster territoriali (2 e 5 contro 1, 3 e 4)
	private SogliaMinimaMassima impostaRange15(String nomeIndicatore) throws Exception {
		// calcolo la ponderazione dei cluster
		double TERPOND_1_3_4,TERPOND_2_5;
		Hashtable<String, String> htSoglieCoeff = new Hashtable <String,String>();

		TERPOND_2_5 = 0;
		TERPOND_1_3_4 = 0;
		double[] TERPOND = null;
		
		// The default denominator is the frame count. Some branches below replace it with the
		// number of units that have B00101 filled.
		double nUnitaCompilate = Integer.parseInt((String)calcolo.getPosizione().get("QuadriMultipli"));
		if (codiceStudio.equalsIgnoreCase("TG92U") || codiceStudio.equalsIgnoreCase("TG94U")){
			// TG92U and TG94U take the municipality from B00201; all other studies here use
			// B00101.
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_SGPROVTR, "B00201", new String[] { "B00201" }, true, true);
		} else if (codiceStudio.equalsIgnoreCase("UK27U") || codiceStudio.equalsIgnoreCase("WK56U") || codiceStudio.equalsIgnoreCase("WG68U") || codiceStudio.equalsIgnoreCase("UK29U") || codiceStudio.equalsIgnoreCase("TK28U")
				|| codiceStudio.equalsIgnoreCase("UG66U") || codiceStudio.equalsIgnoreCase("UK56U") || codiceStudio.equalsIgnoreCase("UK16U") || codiceStudio.equalsIgnoreCase("UK20U") || codiceStudio.equalsIgnoreCase("UG50U")
				|| codiceStudio.equalsIgnoreCase("UG51U") || codiceStudio.equalsIgnoreCase("UK30U") || codiceStudio.equalsIgnoreCase("VG46U") || codiceStudio.equalsIgnoreCase("UG54U") || codiceStudio.equalsIgnoreCase("UG76U")
				|| codiceStudio.equalsIgnoreCase("UG73A") || codiceStudio.equalsIgnoreCase("UK10U") || codiceStudio.equalsIgnoreCase("WK21U") || codiceStudio.equalsIgnoreCase("UG88U") || codiceStudio.equalsIgnoreCase("TG99U")
				|| codiceStudio.equalsIgnoreCase("UG85U") || codiceStudio.equalsIgnoreCase("UG87U") || codiceStudio.equalsIgnoreCase("VK19U") || codiceStudio.equalsIgnoreCase("VK23U") || codiceStudio.equalsIgnoreCase("vk04u")
				|| codiceStudio.equalsIgnoreCase("vk05u") || codiceStudio.equalsIgnoreCase("uk22u") || codiceStudio.equalsIgnoreCase("uk24u") || codiceStudio.equalsIgnoreCase("VG39U") || codiceStudio.equalsIgnoreCase("UK27U")
				|| codiceStudio.equalsIgnoreCase("VG51U") || codiceStudio.equalsIgnoreCase("VG55U") || codiceStudio.equalsIgnoreCase("WK01U") || codiceStudio.equalsIgnoreCase("VK56U") || codiceStudio.equalsIgnoreCase("VG73A")
				|| codiceStudio.equalsIgnoreCase("VG76A") || codiceStudio.equalsIgnoreCase("WK08U") || codiceStudio.equalsIgnoreCase("VG73B") || codiceStudio.equalsIgnoreCase("VG82U") || codiceStudio.equalsIgnoreCase("VG76U")
				|| codiceStudio.equalsIgnoreCase("vk22u") || codiceStudio.equalsIgnoreCase("VG87U") || codiceStudio.equalsIgnoreCase("UG99U") || codiceStudio.equalsIgnoreCase("VG54U")) {
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_SGPROVTR, "B00101", new String[] { "B00101" }, true, true);
		} else if (codiceStudio.equals("UG55U") || codiceStudio.equalsIgnoreCase("UG53U") || codiceStudio.equalsIgnoreCase("UG78U") || codiceStudio.equalsIgnoreCase("UG79U") || codiceStudio.equalsIgnoreCase("VG79U")
				|| codiceStudio.equalsIgnoreCase("VG53U")) {
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_SGPROVTR, "B00101", new String[] { "B00101" }, false, true);
		} else if (codiceStudio.equalsIgnoreCase("WG50U")) {
			// WG50U uses one location. Its cluster is looked up from D01001 and, when that returns
			// -1, from the registered CodiceCatastale. Cluster 2 or 5 selects 15, anything else
			// 16.
			double cluster = calcolo.getClusterTerritoriale(SystemPath.FILE_SGPROVTR, calcolo.getStringValue("D01001"), 1);
			if (cluster == -1){
				cluster = calcolo.getClusterTerritoriale(SystemPath.FILE_SGPROVTR, calcolo.getStringValue("CodiceCatastale"), 1);
			}
			if (cluster == 2 || cluster == 5)
				return impostaRange(nomeIndicatore,"15");
			else
				return impostaRange(nomeIndicatore,"16");
		} else if (codiceStudio.equalsIgnoreCase("UK01U") || codiceStudio.equalsIgnoreCase("vk03u") || codiceStudio.equalsIgnoreCase("vk18u")) {
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_SGPROVTR, "B00101", new String[] { "B00101" }, true, true);
			if (nUnitaCompilate == 0)
				nUnitaCompilate = 1;
			// Threshold 15 applies only when every counted unit is in cluster 2 or 5, that is,
			// when the 2-or-5 figure equals the unit count exactly. Example: 3 units with 2 in
			// cluster 2 gives 2 ≠ 3, so 16.
			if ((TERPOND[1] + TERPOND[4]) == nUnitaCompilate)
				return impostaRange(nomeIndicatore,"15");
			else
				return impostaRange(nomeIndicatore,"16");
		} else if (codiceStudio.equals("VG88U") || codiceStudio.equals("VG85U")) {
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_SGPROVTR, "B00101", new String[] { "B00101" }, true, true);
		} else if (codiceStudio.equalsIgnoreCase("vg68u")) {
			// vg68u reads both the municipality and the filled-unit test from B00101_NEW.
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_SGPROVTR, "B00101_NEW", new String[] { "B00101_NEW" }, true, true);
		} else if (codiceStudio.equals("VG78U")) {
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_SGPROVTR, "B00101", new String[] { "B00101" }, true, true);
		} else if (codiceStudio.equalsIgnoreCase("WG66U") || codiceStudio.equalsIgnoreCase("VK27U") || codiceStudio.equalsIgnoreCase("WK06U") || codiceStudio.equalsIgnoreCase("WK17U") || codiceStudio.equalsIgnoreCase("VG41U")
				|| codiceStudio.equalsIgnoreCase("VG91U") || codiceStudio.equalsIgnoreCase("VG92U") || codiceStudio.equalsIgnoreCase("VG94U") || codiceStudio.equalsIgnoreCase("VG95U")) {
			// il numero di unita' e' quello delle UL compilate
			nUnitaCompilate = calcolo.getUnitaLocaliCompilate(new String[] { "B00101" });
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_SGPROVTR, "B00101", new String[] { "B00101" }, true, true);
		} else if (codiceStudio.equalsIgnoreCase("WG51U")) {
			// il numero di unita' e' quello delle UL compilate
			nUnitaCompilate = calcolo.getUnitaLocaliCompilate(new String[] { "B00101" });
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_SGPROVTR, "B00101", new String[] { "B00101" }, true, true);
		} else if (codiceStudio.equalsIgnoreCase("WG55U")) {
			// il numero di unita' e' quello delle UL compilate
			nUnitaCompilate = calcolo.getUnitaLocaliCompilate(new String[] { "B00101" });
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_SGPROVTR, "B00101", new String[] { "B00101" }, false, true);
		}

		// Raised to 1 so that the shares below stay finite. Figures of zero give shares of 0.
		if (nUnitaCompilate == 0)
			nUnitaCompilate = 1;
		// Example: figures [1,2,0,1,0] over 4 units give 15 = 0.5 and 16 = 0.5.
		TERPOND_2_5 = (TERPOND[1] + TERPOND[4]) == 0 ? 0 : ((TERPOND[1] + TERPOND[4])) / nUnitaCompilate;
		TERPOND_1_3_4 = (TERPOND[0] + TERPOND[2] + TERPOND[3]) == 0 ? 0 : ((TERPOND[0] + TERPOND[2] + TERPOND[3])) / nUnitaCompilate;
		// nel caso dello studio WG55U la ponderazione 1,3,4 e' il complementare di quella 2,5
		if (codiceStudio.equalsIgnoreCase("WG55U")) {
			// The figures are reread with the fourth argument false, and they overwrite the 2-or-5
			// share computed just above.
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_SGPROVTR, "B00101", new String[] { "B00101" }, false, true);
			TERPOND_2_5 = (TERPOND[1] + TERPOND[4]) == 0 ? 0 : ((TERPOND[1] + TERPOND[4])) / nUnitaCompilate;
			TERPOND_1_3_4 = 1 - TERPOND_2_5;
		} else if (codiceStudio.equalsIgnoreCase("WG68U") || codiceStudio.equalsIgnoreCase("WK08U")) {
			// caso particolare: complementare della ponderazione dei cluster 2 e 5
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_SGPROVTR, "B00101", new String[] { "B00101" }, true, true);
			TERPOND_2_5 = (TERPOND[1] + TERPOND[4]) == 0 ? 0 : ((TERPOND[1] + TERPOND[4])) / nUnitaCompilate;
			TERPOND_1_3_4 = 1 - TERPOND_2_5;
		}
		htSoglieCoeff.put("15",Double.toString(TERPOND_2_5));
		htSoglieCoeff.put("16",Double.toString(TERPOND_1_3_4));
		
		return impostaRangeConPonderazioneTerritoriale(nomeIndicatore, htSoglieCoeff);
	}
	
	// soglia 7 senza giornate retribuite, altrimenti 8
	private SogliaMinimaMassima impostaRange7(String nomeIndicatore) throws Exception {
		double addettiImpiegatiNellanno = 0;
		// The block number found here is used only by the final else branch. The other branches
		// name their block or calculator explicitly.
		NumeroAddetti numAdd = NumeroAddetti.getInstance(1.0);
		int mattone = numAdd.individuaMattone(calcolo.getPosizione());
		if (codiceStudio.equalsIgnoreCase("TG53U") || codiceStudio.equalsIgnoreCase("TG91U")){
			// calcola evaluates an expression string built from employee and suspension terms.
			// Some studies pass only the employee term; others join the two terms with a minus
			// sign.
			addettiImpiegatiNellanno = numAdd.calcola(numAdd.getDipendenti(12), calcolo.getPosizione());
		} else if (codiceStudio.equalsIgnoreCase("ug89u") || codiceStudio.equalsIgnoreCase("ug81u")){
			addettiImpiegatiNellanno = numAdd.calcola(numAdd.getDipendenti(1), calcolo.getPosizione());
		} else if (codiceStudio.equalsIgnoreCase("tg98u")) {
			addettiImpiegatiNellanno = numAdd.calcola(numAdd.getDipendenti(16), calcolo.getPosizione());
		} else if (codiceStudio.equalsIgnoreCase("ud17u") || codiceStudio.equalsIgnoreCase("ud25u") || codiceStudio.equalsIgnoreCase("ud39u") || codiceStudio.equalsIgnoreCase("ud40u") || codiceStudio.equalsIgnoreCase("ud41u")
				|| codiceStudio.equalsIgnoreCase("ud42u") || codiceStudio.equalsIgnoreCase("ud43u") || codiceStudio.equalsIgnoreCase("ud44u") || codiceStudio.equalsIgnoreCase("ud45u") || codiceStudio.equalsIgnoreCase("ud45u")
				|| codiceStudio.equalsIgnoreCase("ud49u") || codiceStudio.equalsIgnoreCase("vd28u") || codiceStudio.equalsIgnoreCase("vd32u") || codiceStudio.equalsIgnoreCase("vd33u") || codiceStudio.equalsIgnoreCase("vd35u")
				|| codiceStudio.equalsIgnoreCase("vd38u") || codiceStudio.equalsIgnoreCase("vd19u") || codiceStudio.equalsIgnoreCase("vd20u") || codiceStudio.equalsIgnoreCase("vd21u") || codiceStudio.equalsIgnoreCase("vd24u")
				|| codiceStudio.equalsIgnoreCase("vd26u") || codiceStudio.equalsIgnoreCase("vd27u") || codiceStudio.equalsIgnoreCase("vd47u")) {
			addettiImpiegatiNellanno = numAdd.calcola(numAdd.getDipendenti(22) + "-" + numAdd.getGiornateSospensione(22), calcolo.getPosizione());
		} else if (codiceStudio.equalsIgnoreCase("ug52u") || codiceStudio.equalsIgnoreCase("vd16u")) {
			addettiImpiegatiNellanno = numAdd.calcola(numAdd.getDipendenti(24), calcolo.getPosizione());
		} else if (codiceStudio.equalsIgnoreCase("vd03u") || codiceStudio.equalsIgnoreCase("vd04a") || codiceStudio.equalsIgnoreCase("vd04b") || codiceStudio.equalsIgnoreCase("vd09a") || codiceStudio.equalsIgnoreCase("vd09b")) {
			addettiImpiegatiNellanno = numAdd.calcola(numAdd.getDipendenti(1) + "-" + numAdd.getGiornateSospensione(17), calcolo.getPosizione());
		} else if (codiceStudio.equalsIgnoreCase("vg89u")) {
			// These studies use a dedicated calculator built on the position and read its total of
			// net paid days.
			NumeroAddettiA10 numeroAddettiA10 = new NumeroAddettiA10(calcolo.getPosizione());
			addettiImpiegatiNellanno = numeroAddettiA10.getTotaleGiornateRetribuiteNette();
		} else if (codiceStudio.equalsIgnoreCase("vg52u")) {
			NumeroAddettiA11 numeroAddettiA11 = new NumeroAddettiA11(calcolo.getPosizione());
			addettiImpiegatiNellanno = numeroAddettiA11.getTotaleGiornateRetribuiteNette();
		} else if (codiceStudio.equalsIgnoreCase("vg38u") || codiceStudio.equalsIgnoreCase("ug98u")) {
			NumeroAddettiA12 numeroAddettiA12 = new NumeroAddettiA12(calcolo.getPosizione());
			addettiImpiegatiNellanno = numeroAddettiA12.getTotaleGiornateRetribuiteNette();
		} else if (codiceStudio.equalsIgnoreCase("vd05u") || codiceStudio.equalsIgnoreCase("vd11u") || codiceStudio.equalsIgnoreCase("vd15u") || codiceStudio.equalsIgnoreCase("vd17u") || codiceStudio.equalsIgnoreCase("vd22u")
				|| codiceStudio.equalsIgnoreCase("vd23u") || codiceStudio.equalsIgnoreCase("vd29u") || codiceStudio.equalsIgnoreCase("vd31u") || codiceStudio.equalsIgnoreCase("vd36u") || codiceStudio.equalsIgnoreCase("vd25u")
				|| codiceStudio.equalsIgnoreCase("vd37u") || codiceStudio.equalsIgnoreCase("wd13u") || codiceStudio.equalsIgnoreCase("wd14u") || codiceStudio.equalsIgnoreCase("wd18u") || codiceStudio.equalsIgnoreCase("wd34u")
				|| codiceStudio.equalsIgnoreCase("vd39u") || codiceStudio.equalsIgnoreCase("vd40u") || codiceStudio.equalsIgnoreCase("vd41u") || codiceStudio.equalsIgnoreCase("vd42u") || codiceStudio.equalsIgnoreCase("vd43u")
				|| codiceStudio.equalsIgnoreCase("vd44u") || codiceStudio.equalsIgnoreCase("vd45u") || codiceStudio.equalsIgnoreCase("vd46u") || codiceStudio.equalsIgnoreCase("vd49u")) {
			NumeroAddettiA16 numeroAddettiA16 = new NumeroAddettiA16(calcolo.getPosizione());
			addettiImpiegatiNellanno = numeroAddettiA16.getTotaleGiornateRetribuiteNette();
		} else if (codiceStudio.equalsIgnoreCase("vd30u") || codiceStudio.equalsIgnoreCase("wd01u") || codiceStudio.equalsIgnoreCase("wd12u")) {
			NumeroAddettiA17 numeroAddettiA17 = new NumeroAddettiA17(calcolo.getPosizione());
			addettiImpiegatiNellanno = numeroAddettiA17.getTotaleGiornateRetribuiteNette();
		} else if (codiceStudio.equalsIgnoreCase("vg81u")) {
			NumeroAddettiA10 numeroAddettiA10 = new NumeroAddettiA10(calcolo.getPosizione());
			addettiImpiegatiNellanno = numeroAddettiA10.getTotaleGiornateRetribuiteNette();
		} else if (codiceStudio.equalsIgnoreCase("wd06u") || codiceStudio.equalsIgnoreCase("wd07a") || codiceStudio.equalsIgnoreCase("wd07b") || codiceStudio.equalsIgnoreCase("wd08u") || codiceStudio.equalsIgnoreCase("wd10u")) {
			NumeroAddettiA15 numeroAddettiA15 = new NumeroAddettiA15(calcolo.getPosizione());
			addettiImpiegatiNellanno = numeroAddettiA15.getTotaleGiornateRetribuiteNette();
		} else {
			//come per 103
			addettiImpiegatiNellanno = numAdd.calcola(numAdd.getDipendenti(mattone)+"-"+numAdd.getGiornateSospensione(mattone), calcolo.getPosizione());
		}
		
		// Only an exact zero selects 7. Any other result, negative or fractional included, selects
		// 8.
		if (addettiImpiegatiNellanno == 0)
			return impostaRange(nomeIndicatore,"7");
		else
			return impostaRange(nomeIndicatore,"8");
	}
	
	// soglie 103-106 secondo il modello di dichiarazione e la presenza di giornate retribuite
	private SogliaMinimaMassima impostaRange103(String nomeIndicatore) throws Exception {
		NumeroAddetti numAdd = NumeroAddetti.getInstance(1.0);
		// Same block lookup and employee expression as the default branch of impostaRange7.
		int mattone = numAdd.individuaMattone(calcolo.getPosizione());
		double addettiImpiegatiNellanno = numAdd.calcola(numAdd.getDipendenti(mattone)+"-"+numAdd.getGiornateSospensione(mattone), calcolo.getPosizione());
    	// The declaration model is stored as a string in the position map. A missing or
    	// non-numeric value makes parseInt throw.
    	int modello = Integer.parseInt((String)calcolo.getPosizione().get("ModelloDichiarazione"));
		// Models 3, 6 and 10 use the pair 103/104, and models 2, 5, 7 and 9 use 105/106; the
		// second key of each pair applies when the employee result is non-zero. Example: model 5
		// with no employees gives 105. Any other model returns null.
		if (modello==3||modello==6||modello==10){
			if (addettiImpiegatiNellanno==0){
				return impostaRange(nomeIndicatore,"103");
			} else {
				return impostaRange(nomeIndicatore,"104");
			}
		} else if (modello==2||modello==5||modello==7||modello==9){
			if (addettiImpiegatiNellanno==0){
				return impostaRange(nomeIndicatore,"105");
			} else {
				return impostaRange(nomeIndicatore,"106");
			}
		}
    	return null;
	}


    /**
     * Imposta la soglia in base alla ponderazione territoriale, ripartita
     * sui gruppi di cluster 1-4-7, 2-3-6 e 5.
     *
     * @param nomeIndicatore
     * @throws java.lang.Exception
     */
    private SogliaMinimaMassima impostaRange112(String nomeIndicatore) throws Exception
    {

        Hashtable<String, String> htSoglieCoeff = new Hashtable<String, String>();

        double ct1o4o7 = 0;
        double ct2o3o6 = 0;
        double ct5 = 0;
        double[] TERPOND = null;
        double nUnitaCompilate = Integer.parseInt((String) calcolo.getPosizione().get("QuadriMultipli"));

        // prendo la ponderazione territoriale
        if (this.codiceStudio.equalsIgnoreCase("UM08U"))
        {
            // For UM08U the figures come from COMTR, with units counted by B00401 and the
            // municipality read from B00101.
            TERPOND = this.calcolo.getClustersTerritoriali(SystemPath.FILE_COMTR, "B00101", new String[]
            {
                "B00401"
            }, false, false);
        }

        // Raised to 1 so that the group divisions stay finite when the position reports no frames.
        if (nUnitaCompilate == 0)
        {
            nUnitaCompilate = 1;
        }
        // calcolo le proporzioni
        ct1o4o7 = (TERPOND[0] + TERPOND[3] + TERPOND[6]) == 0 ? 0 : (TERPOND[0] + TERPOND[3] + TERPOND[6]) / nUnitaCompilate;
        // Example: figures [1,1,0,0,1,0,1] over 4 frames give 112 = 0.5, 113 = 0.25 and 114 =
        // 0.25.
        ct2o3o6 = (TERPOND[1] + TERPOND[2] + TERPOND[5]) == 0 ? 0 : (TERPOND[1] + TERPOND[2] + TERPOND[5]) / nUnitaCompilate;
        ct5 = (TERPOND[4]) == 0 ? 0 : (TERPOND[4]) / nUnitaCompilate;
        // When every share is 0, all the weight goes to 113, the group of clusters 2, 3 and 6.
        if (ct1o4o7 + ct2o3o6 + ct5 == 0)
        {
            ct2o3o6 = 1;
        }

        // aggiungo gli elementi
        htSoglieCoeff.put("112", Double.toString(ct1o4o7));
        htSoglieCoeff.put("113", Double.toString(ct2o3o6));
        htSoglieCoeff.put("114", Double.toString(ct5));

        return impostaRangeConPonderazioneTerritoriale(nomeIndicatore, htSoglieCoeff);
    }

    /**
     * E' la soglia del controllo coerenza 115. Dipende dal modello di
     * dichiarazone. Se il modello di dichiarazione e' 3, 6 o 10 allora la
     * soglia automatica e' 115 altrimenti e' la 116.
     */
    private SogliaMinimaMassima impostaRange115(String nomeIndicatore) throws Exception
    {


        int modello = Integer.parseInt((String) calcolo.getPosizione().get("ModelloDichiarazione"));

        // se il modello di dichiarazione e' 3 o 6 o 10 
        // allora la soglia e' quella relativa al controllo 115
        if ((modello == 3) || (modello == 6) || (modello == 10))
        {
            return impostaRange(nomeIndicatore, "115");
        }
        // Every model other than 3, 6 or 10 ends here, unexpected values included.
        return impostaRange(nomeIndicatore, "116");
    }

    /**
     * Rappresenta le soglie relative al controllo di coerenza 123.
     *
     * @param nomeIndicatore
     */
    private SogliaMinimaMassima impostaRange123(String nomeIndicatore) throws Exception
    {

        Hashtable<String, String> htSoglieCoeff = new Hashtable<String, String>();

        // Figures come from the general territorial file with the fourth argument true. Only index
        // 2, cluster 3, is used.
        double[] TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_GENTR, "B00101", new String[]
        {
            "B00101"
        }, true, false);
        double nUnitaCompilate = Integer.parseInt((String) calcolo.getPosizione().get("QuadriMultipli"));


        if (nUnitaCompilate == 0)
        {
            nUnitaCompilate = 1;
        }

        // devo attribuire la ponderazione territoriale a ogni unita' locale
        double ct3 = TERPOND[2] / nUnitaCompilate;

        // The complement gives key 124 everything that is not cluster 3. Example: figure 1 for
        // cluster 3 over 4 frames gives 123 = 0.25 and 124 = 0.75.
        double Noct3 = 1 - ct3;

        // aggiungo gli elementi
        htSoglieCoeff.put("123", Double.toString(ct3));
        htSoglieCoeff.put("124", Double.toString(Noct3));


        return impostaRangeConPonderazioneTerritoriale(nomeIndicatore, htSoglieCoeff);

    }

    /**
     * Rappresenta le soglie relative al controllo di coerenza 125, scelte in
     * base all'anzianita' professionale del tributarista (fino a 3 anni, oltre
     * 3 e fino a 8, oltre 8).
     *
     * @param nomeIndicatore
     */
    private SogliaMinimaMassima impostaRange125(String nomeIndicatore) throws Exception
    {

        Hashtable<String, String> htSoglieCoeff = new Hashtable<String, String>();


        // anzianita' professionale del tributarista
        // 2014 - <anno inizio attivita
        double anzProf = 2014 - calcolo.getDoubleValue("AnnoInizioAtt");
        if (calcolo.getCodiceStudio().equals("WK02U"))
        {
            // WK02U counts professional age from the later of start and registration year, minus
            // the years in AnnoInter, and raises a negative result to 0. Example: start 8 years
            // and registration 5 years before the reference year, with 1 interruption year, gives
            // 5 - 1 = 4.
            anzProf = 2014 - Math.max(calcolo.getDoubleValue("AnnoInizioAtt"), calcolo.getDoubleValue("AnnoIscriz")) - calcolo.getDoubleValue("AnnoInter");
            if (anzProf < 0)
            {
                anzProf = 0;
            }
        } else if (calcolo.getCodiceStudio().equals("VK20U") || calcolo.getCodiceStudio().equals("WK03U")
                || calcolo.getCodiceStudio().equals("WK04U") || calcolo.getCodiceStudio().equals("WK05U") || calcolo.getCodiceStudio().equals("WK18U")
                || calcolo.getCodiceStudio().equals("WK20U") || calcolo.getCodiceStudio().equals("VK29U")
                )
        {
            // These studies use the later of the two years without subtracting interruptions. A
            // negative result is raised to 0.
            anzProf = 2014 - Math.max(calcolo.getDoubleValue("AnnoInizioAtt"), calcolo.getDoubleValue("AnnoIscriz"));
            if (anzProf < 0)
            {
                anzProf = 0;
            }
        }
        else if (calcolo.getCodiceStudio().equals("VK24U") || calcolo.getCodiceStudio().equals("VK25U"))
        {
            anzProf = 2014 - calcolo.getDoubleValue("AnnoInizioAtt");
        }
        else if (calcolo.getCodiceStudio().equals("VK10U"))
        {

            // VK10U recomputes the age only when either year is positive; otherwise it keeps the
            // start-year value. The result is then forced to 0 when it falls outside 0 to 100.
            if (calcolo.getDoubleValue("AnnoIscriz") > 0 || calcolo.getDoubleValue("AnnoInizioAtt") > 0)
            {
                anzProf = 2014 - Math.max(calcolo.getDoubleValue("AnnoInizioAtt"), calcolo.getDoubleValue("AnnoIscriz")) - calcolo.getDoubleValue("AnnoInter");
            }
            if (anzProf < 0 || anzProf > 100)
            {
                anzProf = 0;
            }
        }
        // Figures come from SGPROVTR with both flags true. Only WK02U replaces the frame count,
        // using the units that have B00101 filled.
        double[] TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_SGPROVTR, "B00101", new String[]
        {
            "B00101"
        }, true, true);
        double nUnitaCompilate = Integer.parseInt((String) calcolo.getPosizione().get("QuadriMultipli"));
        if (calcolo.getCodiceStudio().equals("WK02U"))
        {
            nUnitaCompilate = calcolo.getUnitaLocaliCompilate(new String[]
            {
                "B00101"
            });
        }

        double gt2o5 = 0;
        double gt1o3o4 = 0;

        // With no units the raw figures are used undivided. Example: figures [0,1,0,0,0] give
        // gt2o5 = 1.
        if (nUnitaCompilate == 0)
        {
            gt2o5 = ((TERPOND[1] + TERPOND[4]) == 0 ? 0 : (TERPOND[1] + TERPOND[4]));
            gt1o3o4 = ((TERPOND[0] + TERPOND[2] + TERPOND[3]) == 0 ? 0 : (TERPOND[0] + TERPOND[2] + TERPOND[3]));
        } else
        {
            gt2o5 = ((TERPOND[1] + TERPOND[4]) == 0 ? 0 : (TERPOND[1] + TERPOND[4]) / nUnitaCompilate);
            gt1o3o4 = ((TERPOND[0] + TERPOND[2] + TERPOND[3]) == 0 ? 0 : (TERPOND[0] + TERPOND[2] + TERPOND[3]) / nUnitaCompilate);
        }


        // The age picks one pair of keys: 125/128 up to 3 years, 126/129 above 3 and up to 8, and
        // 127/130 above 8. The other four keys are set to 0, so all six keys are always present.
        if (anzProf <= 3)
        {
            htSoglieCoeff.put("125", Double.toString(gt2o5));
            htSoglieCoeff.put("126", Double.toString(0));
            htSoglieCoeff.put("127", Double.toString(0));
            htSoglieCoeff.put("128", Double.toString(gt1o3o4));
            htSoglieCoeff.put("129", Double.toString(0));
            htSoglieCoeff.put("130", Double.toString(0));

        } else
        {
            if (anzProf > 3 && anzProf <= 8)
            {
                htSoglieCoeff.put("125", Double.toString(0));
                htSoglieCoeff.put("126", Double.toString(gt2o5));
                htSoglieCoeff.put("127", Double.toString(0));
                htSoglieCoeff.put("128", Double.toString(0));
                htSoglieCoeff.put("129", Double.toString(gt1o3o4));
                htSoglieCoeff.put("130", Double.toString(0));

            }
            else if (anzProf > 8)
            {
                htSoglieCoeff.put("125", Double.toString(0));
                htSoglieCoeff.put("126", Double.toString(0));
                htSoglieCoeff.put("127", Double.toString(gt2o5));
                htSoglieCoeff.put("128", Double.toString(0));
                htSoglieCoeff.put("129", Double.toString(0));
                htSoglieCoeff.put("130", Double.toString(gt1o3o4));
            }
        }

        return impostaRangeConPonderazioneTerritoriale(nomeIndicatore, htSoglieCoeff);
    }

    // soglie del controllo 117 ripartite sui cluster territoriali 1, 2-5 e 3-4
    private SogliaMinimaMassima impostaRange117(String nomeIndicatore) throws Exception
    {

        Hashtable<String, String> htSoglieCoeff = new Hashtable<String, String>();

        double ct1 = 0;
        double ct2o5 = 0;
        double ct304 = 0;
        double[] TERPOND = null;
        double nUnitaCompilate = Integer.parseInt((String) calcolo.getPosizione().get("QuadriMultipli"));

        // prendo la ponderazione territoriale
        if (codiceStudio.equalsIgnoreCase("UD19U"))
        {
            // For UD19U the figures come from the general file, with units counted by B00101.
            TERPOND = this.calcolo.getClustersTerritoriali(SystemPath.FILE_GENTR, "B00101", new String[]
            {
                "B00101"
            }, false, false);
        }

        // Raised to 1 so that the divisions below stay finite when no frames are reported.
        if (nUnitaCompilate == 0)
        {
            nUnitaCompilate = 1;
        }

        // calcolo le proporzioni
        ct1 = (TERPOND[0] == 0 ? 0 : TERPOND[0] / nUnitaCompilate);
        // Example: figures [1,1,0,1,1] over 4 frames give 117 = 0.25, 118 = 0.5 and 119 = 0.25.
        ct2o5 = (TERPOND[1] + TERPOND[4]) == 0 ? 0 : (TERPOND[1] + TERPOND[4]) / nUnitaCompilate;
        ct304 = (TERPOND[2] + TERPOND[3]) == 0 ? 0 : (TERPOND[2] + TERPOND[3]) / nUnitaCompilate;
        // When every share is 0, all the weight goes to 119, the clusters 3 and 4 group.
        if (ct1 + ct2o5 + ct304 == 0)
        {
            ct304 = 1;
        }
        htSoglieCoeff.put("117", Double.toString(ct1));
        htSoglieCoeff.put("118", Double.toString(ct2o5));
        htSoglieCoeff.put("119", Double.toString(ct304));
        return impostaRangeConPonderazioneTerritoriale(nomeIndicatore, htSoglieCoeff);
    }

    private SogliaMinimaMassima impostaRange134(String nomeIndicatore) throws Exception
    {

        // Only VG69U sets a region code. Every other study reaches the switch with 0 and throws
        // from the default case.
        int codiceRegione = 0;
        if (codiceStudio.equalsIgnoreCase("VG69U"))
        {
            // recupero la regione del comune di esercizio su D00901
            // ed eventualmente, se non presente, estraggo il cod regione dal CodiceCatastaleComuneAnagrafico
            double D00901 = calcolo.getDoubleValue("D00901");
            // A zero D00901 means no region was declared. The region is then taken from the
            // registered municipality code, and parseDouble throws if the returned code is not
            // numeric.
            if (D00901 == 0)
            {
                String codiceCatastaleComuneAnagrafico = calcolo.getStringValue("CodiceCatastale");

                CaricatoreComuneProvinciaRegione caricatoreComuneProvinciaRegione = new CaricatoreComuneProvinciaRegione();
                String szCodiceRegione = caricatoreComuneProvinciaRegione.getCodiceRegione(codiceCatastaleComuneAnagrafico);
                D00901 = Double.parseDouble(szCodiceRegione);
            }
            // The cast truncates, so a declared value such as 12.0 maps to case 12 and threshold
            // 145.
            codiceRegione = (int) D00901;
        }

        switch (codiceRegione)
        {
            case 1:
                return impostaRange(nomeIndicatore, "134"); // Piemonte
            case 2:
                return impostaRange(nomeIndicatore, "135"); // Val d'Aosta
            case 3:
                return impostaRange(nomeIndicatore, "136"); // Lombardia
            case 4:
                return impostaRange(nomeIndicatore, "137"); // Trentino Alto Adige
            case 5:
                return impostaRange(nomeIndicatore, "138"); // Veneto
            case 6:
                return impostaRange(nomeIndicatore, "139"); // Friuli Venezia Giulia
            case 7:
                return impostaRange(nomeIndicatore, "140"); // Liguria
            case 8:
                return impostaRange(nomeIndicatore, "141"); // Emilia Romagna
            case 9:
                return impostaRange(nomeIndicatore, "142"); // Toscana
            case 10:
                return impostaRange(nomeIndicatore, "143"); // Umbria
            case 11:
                return impostaRange(nomeIndicatore, "144"); // Marche
            case 12:
                return impostaRange(nomeIndicatore, "145"); // Lazio
            case 13:
                return impostaRange(nomeIndicatore, "146"); // Abruzzo
            case 14:
                return impostaRange(nomeIndicatore, "147"); // Molise
            case 15:
                return impostaRange(nomeIndicatore, "148"); // Campania
            case 16:
                return impostaRange(nomeIndicatore, "149"); // Puglia
            case 17:
                return impostaRange(nomeIndicatore, "150"); // Basilicata
            case 18:
                return impostaRange(nomeIndicatore, "151"); // Calabria
            case 19:
                return impostaRange(nomeIndicatore, "152"); // Sicilia
            case 20:
                return impostaRange(nomeIndicatore, "153"); // Sardegna
            // Codes outside 1 to 20 have no threshold and stop the calculation with an exception
            // rather than returning null.
            default:
                throw new Exception("Valore non valido per il codice regione: " + codiceRegione);
        }

    }

    /**
     * rappresenta le soglie relative al controllo di coerenza 154.
     *
     * @param nomeIndicatore
     */
    private SogliaMinimaMassima impostaRange154(String nomeIndicatore) throws Exception
    {

        // recupero il volume di vendite
        double volVen = 0;

        // For the WG61A to WG61H studies, the sales volume is the sum of C01801 to C02301. For
        // other studies it stays 0, so the method returns null.
        if (codiceStudio.equalsIgnoreCase("WG61A") || codiceStudio.equalsIgnoreCase("WG61B")
                || codiceStudio.equalsIgnoreCase("WG61C") || codiceStudio.equalsIgnoreCase("WG61D")
                || codiceStudio.equalsIgnoreCase("WG61E") || codiceStudio.equalsIgnoreCase("WG61F")
                || codiceStudio.equalsIgnoreCase("WG61G") || codiceStudio.equalsIgnoreCase("WG61H"))
        {
            volVen = calcolo.getDoubleValue("C01801") + calcolo.getDoubleValue("C01901") + calcolo.getDoubleValue("C02001")
                    + calcolo.getDoubleValue("C02101") + calcolo.getDoubleValue("C02201") + calcolo.getDoubleValue("C02301");
        }

        //  154	se il volume e' maggiore di 0 e minore uguale di 500.000
        //  155	se il volume e' maggiore di 500.000 e minore uguale di 1.000.000
        //  156	se il volume e' maggiore di 1.000.000
        //  altrimenti nessuna soglia
        if (volVen > 0 && volVen <= 500000)
        {
            return impostaRange(nomeIndicatore, "154");
        } else if (volVen > 500000 && volVen <= 1000000)
        {
            return impostaRange(nomeIndicatore, "155");
        } else if (volVen > 1000000)
        {
            return impostaRange(nomeIndicatore, "156");
        }
        return null;
    }

    /**
     * Indica il numero delle cifre significative in cui troncare il valore
     * decimale.
     *
     * @param codiceStudioSettore
     * @param codiceIndicatore
     */
    @Override
    public int getPrecisione(String codiceStudioSettore, String codiceIndicatore)
    {
        // The precision value is read from the table for the study and indicator pair.
        double dPrecisione = PrecisioneCoerenza.getPrecisione(codiceStudioSettore, codiceIndicatore);
        // The log10 of the precision is truncated toward zero and returned as the digit count.
        // Example: 1000 gives 3, and 500 gives 2.69..., which becomes 2.
        return ((int) Math.log10(dPrecisione));
    }
}
