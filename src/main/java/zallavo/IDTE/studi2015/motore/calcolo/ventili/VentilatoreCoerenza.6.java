package zallavo.IDTE.studi2015.motore.calcolo.ventili;

import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;

import java.util.Hashtable;

public class VentilatoreCoerenza extends Ventilatore {

	private SogliaMinimaMassima impostaRange84(String nomeIndicatore) throws Exception {
		Hashtable<String, String> htSoglieCoeff = new Hashtable<String, String>();
		double ct1o4 = 0, ct2o3o5o6 = 0;
		// The value is parsed as an int and kept as a double so the divisions below are
		// floating-point. A missing or non-numeric QuadriMultipli throws NumberFormatException.
		double nUnitaCompilate = Integer.parseInt((String) calcolo.getPosizione().get("QuadriMultipli"));
		// in questo caso lo 0 corrisponde al cluster 1
		// e il 3 corrisponde al cluster 4
		double[] TERPOND = calcolo.getClustersTerritoriali("sm21ter.txt", "B00101",
				new String[] { "B00101" }, false, true);

		// Study overrides are tested in order. VM22C is matched by prefix and all the others
		// exactly, ignoring case. Only the VM22C lookup passes false as the last flag.
		if (codiceStudio.startsWith("VM22C"))
			TERPOND = calcolo.getClustersTerritoriali("sm21ter.txt", "B00101", new String[] { "B00301", "B00401",
					"B00501" }, false, false);
		else if (codiceStudio.equalsIgnoreCase("UM31U") || codiceStudio.equalsIgnoreCase("VM31U"))
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_SM21TER, "B00101", new String[] { "B00501",
					"B00601", "B00701", "B00801" }, false, true);
		else if (codiceStudio.equalsIgnoreCase("VM21D"))
			TERPOND = calcolo.getClustersTerritoriali("sm21ter.txt", "B00101", new String[] { "B00301",
					"B00401", "B00601", "B00701", "B00801", "B00901" }, false, true);
		else if (codiceStudio.equalsIgnoreCase("VM47U"))
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_SM21TER, "B00101", new String[] { "B00301",
					"B00401" }, false, true);
		// Clusters 1 and 4 are summed and divided by the number of compiled units. For example,
		// TERPOND[0]=2, TERPOND[3]=1 and 6 units give 0.5. When the sum is zero the result is 0
		// without dividing, so zero units with an empty cluster give 0, not NaN.
		ct1o4 = TERPOND[0] + TERPOND[3] == 0 ? 0 : (TERPOND[0] + TERPOND[3]) / nUnitaCompilate;
		// This reads indexes 1, 2, 4 and 5, so every TERPOND chosen above must have at least six
		// entries. It uses the same zero guard and divisor as the line above.
		ct2o3o5o6 = TERPOND[1] + TERPOND[2] + TERPOND[4] + TERPOND[5] == 0 ? 0 : (TERPOND[1]
				+ TERPOND[2] + TERPOND[4] + TERPOND[5]) / nUnitaCompilate;
		// Keys 84 and 85 pair each coefficient with the range code it weights in the territorial
		// weighting.
		htSoglieCoeff.put("84", Double.toString(ct1o4));
		htSoglieCoeff.put("85", Double.toString(ct2o3o5o6));
		double F01901 = CalcoliUtili.getDoubleValue("SPESE_LAV_DIP", calcolo.getPosizione());
		double F01905 = CalcoliUtili.getDoubleValue("QF_SPS_AMM_EURO", calcolo.getPosizione());
		boolean presenzaForzaLavoro = (F01901 - F01905) > 0 ? true : false;
		return impostaRangeConPonderazioneTerritoriale(nomeIndicatore, htSoglieCoeff);
	}

	private SogliaMinimaMassima impostaRange86(String nomeIndicatore) throws Exception {		
		double volVen = 0;
		// Only these studies compute a sales volume, and ug61f adds C20NEWcolonna1 in place of
		// C01601.
		if (codiceStudio.equalsIgnoreCase("ug61c") || codiceStudio.equalsIgnoreCase("ug61g"))
			volVen = calcolo.getDoubleValue("C01301") + calcolo.getDoubleValue("C01401")
					+ calcolo.getDoubleValue("C01501") + calcolo.getDoubleValue("C01601")
					+ calcolo.getDoubleValue("C18NEWcolonna1") + calcolo.getDoubleValue("C19NEWcolonna1");
		else if (codiceStudio.equalsIgnoreCase("ug61f")) 
			volVen = calcolo.getDoubleValue("C01301") + calcolo.getDoubleValue("C01401")
					+ calcolo.getDoubleValue("C01501") + calcolo.getDoubleValue("C18NEWcolonna1")
					+ calcolo.getDoubleValue("C19NEWcolonna1") + calcolo.getDoubleValue("C20NEWcolonna1");
		// Each band includes its upper bound, so 400000 gives 86 and 400000.01 gives 87. A volume
		// of zero or less gives null, and so does any study not listed above, since its volume
		// stays 0.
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
		// ug61h and ug61e differ only in using C01601 or C01701.
		if (codiceStudio.equalsIgnoreCase("ug61h")) {
			volVen = calcolo.getDoubleValue("C01301") + calcolo.getDoubleValue("C01401")
					+ calcolo.getDoubleValue("C01501") + calcolo.getDoubleValue("C01601")
					+ calcolo.getDoubleValue("C18NEWcolonna1") + calcolo.getDoubleValue("C19NEWcolonna1");
		} else if (codiceStudio.equalsIgnoreCase("ug61e")) {
			volVen = calcolo.getDoubleValue("C01301") + calcolo.getDoubleValue("C01401")
					+ calcolo.getDoubleValue("C01501") + calcolo.getDoubleValue("C01701")
					+ calcolo.getDoubleValue("C18NEWcolonna1") + calcolo.getDoubleValue("C19NEWcolonna1");
		}
		// The bands use the same inclusive upper bounds. Here 1500000 still gives 91, and a zero
		// volume gives null.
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
				
		// ug61b and ug61d differ only in using C01601 or C01701.
		if (codiceStudio.equalsIgnoreCase("ug61b")) {
			volVen = calcolo.getDoubleValue("C01301") + calcolo.getDoubleValue("C01401")
					+ calcolo.getDoubleValue("C01501") + calcolo.getDoubleValue("C01601")
					+ calcolo.getDoubleValue("C18NEWcolonna1") + calcolo.getDoubleValue("C19NEWcolonna1");
		} else if (codiceStudio.equalsIgnoreCase("ug61d")) {
			volVen = calcolo.getDoubleValue("C01301") + calcolo.getDoubleValue("C01401")
					+ calcolo.getDoubleValue("C01501") + calcolo.getDoubleValue("C01701")
					+ calcolo.getDoubleValue("C18NEWcolonna1") + calcolo.getDoubleValue("C19NEWcolonna1");
		}
		// This uses five bands, with 200000 giving 93 and 200000.01 giving 94. A zero or negative
		// volume, or an unlisted study, gives null.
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
		return impostaRange(nomeIndicatore, "99");
	}

	private SogliaMinimaMassima impostaRange999(String nomeIndicatore) {
		return impostaRange(nomeIndicatore, "999");
	}

	/**
	 * Dato l'indicatore individua la codifica di ventilazione e ridirige la
	 * 'selezione' del range dell'indicatore al metodo impostaRange
	 * corrispondente
	 */
	@Override
	public SogliaMinimaMassima individuaSoglie(String nomeIndice) throws Exception {
		// The minimum distribution index picks the range method. Any code without a case returns
		// null, which callers must handle.
		int codificaVentili = trovaIndiceDiDistribuzioneMinimo(nomeIndice);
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

	private SogliaMinimaMassima impostaRange35(String nomeIndicatore) throws Exception {
		Hashtable<String, String> htSoglieCoeff = new Hashtable<String, String>();
		double ct2o5 = 0, ctno2no5 = 0;
		if (codiceStudio.equalsIgnoreCase("WG61A") || codiceStudio.equalsIgnoreCase("WG61B")
				|| codiceStudio.equalsIgnoreCase("WG61C") || codiceStudio.equalsIgnoreCase("WG61D")
				|| codiceStudio.equalsIgnoreCase("WG61E") || codiceStudio.equalsIgnoreCase("WG61G")
				|| codiceStudio.equalsIgnoreCase("WG61H")) {
			// The summed fields are percentages, and dividing by 100 turns them into fractions. A
			// total of 60 gives 0.6.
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
			// The two coefficients are forced to sum to 1 only in this branch. The WG61 branches
			// read both groups independently.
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
		
		// Labour counts as present when the three expense amounts add up to more than zero.
		boolean presenzaForzaLavoro = ((G00501 + G00601 + G00701) > 0) ? true : false;
		boolean cluster2o5 = calcolo.getTerrCoerenza() == 2 || calcolo.getTerrCoerenza() == 5;
		// Codes 44 to 47 cross labour presence with cluster 2 or 5, and the four tests cover every
		// combination.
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
		// This compares case-sensitively. When the territorial cluster is not 2 or 5, the branch
		// falls through to null.
		if (codiceStudio.equals("XXX")) {
			double F01901 = CalcoliUtili.getDoubleValue("SPESE_LAV_DIP", calcolo.getPosizione());
			double F01905 = CalcoliUtili.getDoubleValue("QF_SPS_AMM_EURO", calcolo.getPosizione());
			// Labour is present only when staff expenses exceed the QF_SPS_AMM_EURO amount. Equal
			// amounts, such as 10000 and 10000, count as absent and give code 10.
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
			double F01901 = CalcoliUtili.getDoubleValue("SPESE_LAV_DIP", calcolo.getPosizione());
			double F01905 = CalcoliUtili.getDoubleValue("QF_SPS_AMM_EURO", calcolo.getPosizione());
			boolean presenzaForzaLavoro = (F01901 - F01905) > 0 ? true : false;
			if (presenzaForzaLavoro)
				return impostaRange(nomeIndicatore, "9");
			else if (!presenzaForzaLavoro)
				return impostaRange(nomeIndicatore, "10");
		}
		// Any study not matched above gets null.
		return null;
	}

	private SogliaMinimaMassima impostaRange48(String nomeIndicatore) throws Exception {
		// This stays false unless a branch sets it. The final fallback branch ignores staff
		// expenses and checks only the co.co.co. and third-party amounts.
		boolean presenzaForzaLavoro= false;
		// This list is matched case-sensitively, while the next list ignores case.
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
		// Labour present maps to the higher code, 49. This is the reverse of impostaRange9, where
		// labour present gives the lower code.
		if (presenzaForzaLavoro)
			return impostaRange(nomeIndicatore, "49");
		else {
			return impostaRange(nomeIndicatore, "48");
		}
	}

}
