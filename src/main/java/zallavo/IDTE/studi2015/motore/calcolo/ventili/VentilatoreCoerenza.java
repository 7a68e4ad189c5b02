package zallavo.IDTE.studi2015.motore.calcolo.ventili;

import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.resources.caricamento.CaricatoreRisorsaException;

import java.util.Hashtable;

/**
 * Coherence-check ventilator. Each range method turns the taxpayer's territorial class mix into
 * weights, keyed by threshold code, for impostaRangeConPonderazioneTerritoriale.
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
		super(calcolo, codiceStudio, isImpresa);
	}

	/**
	 * Splits the weight between territorial classes 1 or 4 (key "25") and every other class (key
	 * "26").
	 */
	private SogliaMinimaMassima impostaRange25(String nomeIndicatore) throws Exception {
		Hashtable<String, String> htSoglieCoeff = new Hashtable<>();
		double ct1o4 = 0;
		double ctno1no4 = 0;
		int territorialita = 0;

		// Integer.parseInt throws if QuadriMultipli is missing or not numeric.
		double nUnitaCompilate = Integer.parseInt((String) calcolo.getPosizione().get("QuadriMultipli"));

		String fileTerr = "";
		String campoComune = "";
		String[] campiRichiesti = { "B00101" };

		if (codiceStudio.equalsIgnoreCase("WM09A") || codiceStudio.equalsIgnoreCase("WM09B")) {
			campiRichiesti = new String[] { "B00101" };
			double[] probTerritoriale = calcolo.getClustersTerritoriali("comtr.txt", "B00101", campiRichiesti, false,
					false);

			// Prevents division by zero below. With no units compiled, the territorial values are
			// used undivided.
			if (nUnitaCompilate == 0)
				nUnitaCompilate = 1;

			// Array index k holds class k+1, so indices 0 and 3 are classes 1 and 4.
			ct1o4 = (probTerritoriale[0] + probTerritoriale[3]) / nUnitaCompilate;
			ctno1no4 = (probTerritoriale[1] + probTerritoriale[2] + probTerritoriale[4] + probTerritoriale[5]
					+ probTerritoriale[6]) / nUnitaCompilate;
		} else {
			double sommaB31 = 0;
			double sommaB31_1o4 = 0;
			double sommaB31_no1no4 = 0;
			double valoreB03101xx = 0;
			String campoSommaB31="";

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

			// Each unit's amount goes to the 1-or-4 bucket or to the other bucket. Any class
			// besides 1 and 4, including unexpected values, counts as "other".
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

			// With a single unit, or when every amount is zero, amount-based shares are
			// meaningless. The territorial probabilities are used instead.
			if (nUnitaCompilate == 1 || sommaB31 == 0) {

				double[] TERPOND = calcolo.getClustersTerritoriali(fileTerr, campoComune, campiRichiesti, false, false);
				ct1o4 = (TERPOND[0] + TERPOND[3]) / nUnitaCompilate;
				ctno1no4 = (TERPOND[1] + TERPOND[2] + TERPOND[4] + TERPOND[5] + TERPOND[6]) / nUnitaCompilate;
			} else {
				// Example: units of 30 in class 1 and 10 in class 5 give 30/40 = 0.75 and 10/40 =
				// 0.25. The two shares always sum to 1.
				ct1o4 = (sommaB31_1o4) / sommaB31;
				ctno1no4 = (sommaB31_no1no4) / sommaB31;
			}
		}
		htSoglieCoeff.put("25", Double.toString(ct1o4));
		htSoglieCoeff.put("26", Double.toString(ctno1no4));

		return impostaRangeConPonderazioneTerritoriale(nomeIndicatore, htSoglieCoeff);
	}

	/**
	 * Weights keys "55", "56" and "57" by the shares of classes 1 or 4, class 3, and classes 2 or
	 * 5.
	 */
	private SogliaMinimaMassima impostaRange55(String nomeIndicatore) throws Exception {
		double[] probTerritoriale = calcolo.getClustersTerritoriali("gentr.txt", "B00101", new String[] { "B00101" },
				true, false);

		// The sum of all probabilities is the divisor, so the shares are normalised against it.
		double nUnitaCompilate = 0;
		for (int i = 0; i < probTerritoriale.length; i++)
			nUnitaCompilate += probTerritoriale[i];

		double ct1o4 = 0;
		double ct3 = 0;
		double ct2o5 = 0;
		// With no territorial data, the municipal cluster picks one range outright and no
		// weighting is applied.
		if (nUnitaCompilate == 0) {
			double probabilita = calcolo.getClusterAnagrafico("gentr.txt", "comunale");
			if (probabilita == 1 || probabilita == 4)
				return impostaRange(nomeIndicatore, "55");
			else if (probabilita == 2 || probabilita == 5)
				return impostaRange(nomeIndicatore, "56");
			else
				return impostaRange(nomeIndicatore, "57");
		} else {
			// Example: probabilities {0.5, 0, 0.5, 0, 0, 0, 0} give ct1o4 = 0.5, ct3 = 0.5 and
			// ct2o5 = 0.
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
	 * Weights keys "58", "59" and "60" by the shares of classes 1 or 4, 2 or 7, and 3, 5 or 6.
	 */
	private SogliaMinimaMassima impostaRange58(String nomeIndicatore) throws Exception {
		Hashtable<String, String> htSoglieCoeff = new Hashtable<>();
		double ct1o4 = 0;
		double ct2o7 = 0;
		double ct3o5o6 = 0;
		int territorialita = 0;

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
		// For UM02U the class comes from B00401 but the weight is the B01001 amount.
		if (codiceStudio.equalsIgnoreCase("UM02U")) {
			for (int i = 0; i < nUnitaCompilate; i++) {
				territorialita = calcolo.getClusterSingolaUnitaLocalePerVentili("comtr.txt", "B00101",
						new String[] { "B00401" }, i, false, false);

				valoreB01001xx = calcolo.getDoubleValueQM_ventili("B01001", i);
				sommaB10 += valoreB01001xx;

				// A class outside 1 to 7 still adds to the total but to no bucket, so the three
				// shares can sum to less than 1.
				if (territorialita == 1 || territorialita == 4)
					sommaB10_1o4 += valoreB01001xx;
				else if (territorialita == 2 || territorialita == 7)
					sommaB10_2o7 += valoreB01001xx;
				else if (territorialita == 3 || territorialita == 5 || territorialita == 6)
					sommaB10_3o5o6 += valoreB01001xx;
			}

			// A single unit or an all-zero total falls back to the territorial probabilities, as
			// in impostaRange25.
			if (nUnitaCompilate == 1 || sommaB10 == 0) {
				double[] TERPOND = calcolo.getClustersTerritoriali("comtr.txt", "B00101", new String[] { "B00101" },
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
			for (int i = 0; i < nUnitaCompilate; i++) {
				territorialita = calcolo.getClusterSingolaUnitaLocalePerVentili("comtr.txt", "B00101",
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

			ct1o4 = (sommaB04_1o4) / sommaB04;
			ct2o7 = (sommaB04_2o7) / sommaB04;
			ct3o5o6 = (sommaB04_3o5o6) / sommaB04;

		} else {
			String[] campiRichiesti = new String[] { "B00101" };
			if (codiceStudio.equalsIgnoreCase("UM07U") || codiceStudio.equalsIgnoreCase("UM06A"))
				campiRichiesti = new String[] { "B00401" };
			else if (codiceStudio.equalsIgnoreCase("UM20U"))
				campiRichiesti = new String[] { "B00501" };
			else if (codiceStudio.equalsIgnoreCase("VM09A"))
				campiRichiesti = new String[] { "B00101" };
			double[] probTerritoriale = calcolo.getClustersTerritoriali("comtr.txt", "B00101", campiRichiesti, false,
					false);

			// Prevents division by zero when no units are compiled.
			if (nUnitaCompilate == 0)
				nUnitaCompilate = 1;

			ct1o4 = (probTerritoriale[0] + probTerritoriale[3]) / nUnitaCompilate;
			ct2o7 = (probTerritoriale[1] + probTerritoriale[6]) / nUnitaCompilate;
			ct3o5o6 = (probTerritoriale[2] + probTerritoriale[4] + probTerritoriale[5]) / nUnitaCompilate;
		}

		htSoglieCoeff.put("58", Double.toString(ct1o4));
		htSoglieCoeff.put("59", Double.toString(ct2o7));
		htSoglieCoeff.put("60", Double.toString(ct3o5o6));

		return impostaRangeConPonderazioneTerritoriale(nomeIndicatore, htSoglieCoeff);
	}
}
