package zallavo.IDTE.studi2015.motore.calcolo.ventili;

import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.motore.common.NumeroAddetti;
import zallavo.IDTE.studi2015.motore.common.calcolo.numeroaddetti.NumeroAddettiA10;
import zallavo.IDTE.studi2015.motore.common.calcolo.numeroaddetti.NumeroAddettiA11;
import zallavo.IDTE.studi2015.motore.common.calcolo.numeroaddetti.NumeroAddettiA12;
import zallavo.IDTE.studi2015.motore.common.calcolo.numeroaddetti.NumeroAddettiA15;
import zallavo.IDTE.studi2015.motore.common.calcolo.numeroaddetti.NumeroAddettiA16;
import zallavo.IDTE.studi2015.motore.common.calcolo.numeroaddetti.NumeroAddettiA17;

import java.util.Hashtable;

public class VentilatoreCoerenza extends Ventilatore {
	// soglie 15/16 ponderate sui cluster territoriali (2 e 5 contro 1, 3 e 4)
	private SogliaMinimaMassima impostaRange15(String nomeIndicatore) throws Exception {
		// calcolo la ponderazione dei cluster
		double TERPOND_1_3_4,TERPOND_2_5;
		Hashtable<String, String> htSoglieCoeff = new Hashtable <String,String>();

		TERPOND_2_5 = 0;
		TERPOND_1_3_4 = 0;
		double[] TERPOND = null;
		
		// The count is held as a double so the divisions below are floating point rather than
		// integer. parseInt throws if QuadriMultipli is not numeric.
		double nUnitaCompilate = Integer.parseInt((String)calcolo.getPosizione().get("QuadriMultipli"));
		if (codiceStudio.equalsIgnoreCase("TG92U") || codiceStudio.equalsIgnoreCase("TG94U")){
			// TG92U and TG94U read the clusters from B00201. All other studies read B00101 or
			// B00101_NEW.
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
			// WG50U uses the single cluster of one territory instead of a weighted mix. The lookup
			// is retried with CodiceCatastale when D01001 yields -1.
			double cluster = calcolo.getClusterTerritoriale(SystemPath.FILE_SGPROVTR, calcolo.getStringValue("D01001"), 1);
			if (cluster == -1){
				cluster = calcolo.getClusterTerritoriale(SystemPath.FILE_SGPROVTR, calcolo.getStringValue("CodiceCatastale"), 1);
			}
			// Only clusters 2 and 5 select threshold 15. Every other value selects 16, including a
			// -1 that is still there after the retry.
			if (cluster == 2 || cluster == 5)
				return impostaRange(nomeIndicatore,"15");
			else
				return impostaRange(nomeIndicatore,"16");
		} else if (codiceStudio.equalsIgnoreCase("UK01U") || codiceStudio.equalsIgnoreCase("vk03u") || codiceStudio.equalsIgnoreCase("vk18u")) {
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_SGPROVTR, "B00101", new String[] { "B00101" }, true, true);
			if (nUnitaCompilate == 0)
				nUnitaCompilate = 1;
			// Exact comparison: threshold 15 only when every counted unit falls in clusters 2 or
			// 5, otherwise 16.
			if ((TERPOND[1] + TERPOND[4]) == nUnitaCompilate)
				return impostaRange(nomeIndicatore,"15");
			else
				return impostaRange(nomeIndicatore,"16");
		} else if (codiceStudio.equals("VG88U") || codiceStudio.equals("VG85U")) {
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_SGPROVTR, "B00101", new String[] { "B00101" }, true, true);
		} else if (codiceStudio.equalsIgnoreCase("vg68u")) {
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

		// A count of zero is raised to 1 so the divisions never divide by zero. With zero units
		// the coefficients are the raw cluster sums.
		if (nUnitaCompilate == 0)
			nUnitaCompilate = 1;
		// Indices 1 and 4 hold clusters 2 and 5, and 0, 2 and 3 hold clusters 1, 3 and 4. For
		// example, TERPOND = {1,1,0,0,2} with 4 units gives TERPOND_2_5 = 3/4 = 0.75 and
		// TERPOND_1_3_4 = 1/4 = 0.25. A zero sum yields 0 directly.
		TERPOND_2_5 = (TERPOND[1] + TERPOND[4]) == 0 ? 0 : ((TERPOND[1] + TERPOND[4])) / nUnitaCompilate;
		TERPOND_1_3_4 = (TERPOND[0] + TERPOND[2] + TERPOND[3]) == 0 ? 0 : ((TERPOND[0] + TERPOND[2] + TERPOND[3])) / nUnitaCompilate;
		// nel caso dello studio WG55U la ponderazione 1,3,4 e' il complementare di quella 2,5
		if (codiceStudio.equalsIgnoreCase("WG55U")) {
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_SGPROVTR, "B00101", new String[] { "B00101" }, false, true);
			TERPOND_2_5 = (TERPOND[1] + TERPOND[4]) == 0 ? 0 : ((TERPOND[1] + TERPOND[4])) / nUnitaCompilate;
			TERPOND_1_3_4 = 1 - TERPOND_2_5;
		} else if (codiceStudio.equalsIgnoreCase("WG68U") || codiceStudio.equalsIgnoreCase("WK08U")) {
			// caso particolare: complementare della ponderazione dei cluster 2 e 5
			TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_SGPROVTR, "B00101", new String[] { "B00101" }, true, true);
			TERPOND_2_5 = (TERPOND[1] + TERPOND[4]) == 0 ? 0 : ((TERPOND[1] + TERPOND[4])) / nUnitaCompilate;
			TERPOND_1_3_4 = 1 - TERPOND_2_5;
		}
		// Keys "15" and "16" pair each threshold with its weight for the weighted range.
		htSoglieCoeff.put("15",Double.toString(TERPOND_2_5));
		htSoglieCoeff.put("16",Double.toString(TERPOND_1_3_4));
		
		return impostaRangeConPonderazioneTerritoriale(nomeIndicatore, htSoglieCoeff);
	}
	
	// soglia 7 senza giornate retribuite, altrimenti 8
	private SogliaMinimaMassima impostaRange7(String nomeIndicatore) throws Exception {
		double addettiImpiegatiNellanno = 0;
		NumeroAddetti numAdd = NumeroAddetti.getInstance(1.0);
		// The mattone is used only by the final else branch. Studies listed explicitly use a fixed
		// mattone number or a dedicated NumeroAddetti class.
		int mattone = numAdd.individuaMattone(calcolo.getPosizione());
		if (codiceStudio.equalsIgnoreCase("TG53U") || codiceStudio.equalsIgnoreCase("TG91U")){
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
			// calcola receives the employee and suspension-day references joined by "-" in a
			// single string.
			addettiImpiegatiNellanno = numAdd.calcola(numAdd.getDipendenti(22) + "-" + numAdd.getGiornateSospensione(22), calcolo.getPosizione());
		} else if (codiceStudio.equalsIgnoreCase("ug52u") || codiceStudio.equalsIgnoreCase("vd16u")) {
			addettiImpiegatiNellanno = numAdd.calcola(numAdd.getDipendenti(24), calcolo.getPosizione());
		} else if (codiceStudio.equalsIgnoreCase("vd03u") || codiceStudio.equalsIgnoreCase("vd04a") || codiceStudio.equalsIgnoreCase("vd04b") || codiceStudio.equalsIgnoreCase("vd09a") || codiceStudio.equalsIgnoreCase("vd09b")) {
			addettiImpiegatiNellanno = numAdd.calcola(numAdd.getDipendenti(1) + "-" + numAdd.getGiornateSospensione(17), calcolo.getPosizione());
		} else if (codiceStudio.equalsIgnoreCase("vg89u")) {
			// The NumeroAddettiA* classes supply total net paid days directly from the position,
			// without going through calcola.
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
		
		// Exact zero test: threshold 7 when there are no employees or net paid days, and threshold
		// 8 for any other value, negative included.
		if (addettiImpiegatiNellanno == 0)
			return impostaRange(nomeIndicatore,"7");
		else
			return impostaRange(nomeIndicatore,"8");
	}
	
	// soglie 103-106 secondo il modello di dichiarazione e la presenza di giornate retribuite
	private SogliaMinimaMassima impostaRange103(String nomeIndicatore) throws Exception {
		NumeroAddetti numAdd = NumeroAddetti.getInstance(1.0);
		int mattone = numAdd.individuaMattone(calcolo.getPosizione());
		// This is the same computation as the default branch of impostaRange7, always using the
		// mattone taken from the position.
		double addettiImpiegatiNellanno = numAdd.calcola(numAdd.getDipendenti(mattone)+"-"+numAdd.getGiornateSospensione(mattone), calcolo.getPosizione());
    	// parseInt throws if ModelloDichiarazione is missing or not numeric.
    	int modello = Integer.parseInt((String)calcolo.getPosizione().get("ModelloDichiarazione"));
		// Models 3, 6 and 10 use thresholds 103 and 104.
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
    	// Any other model number returns null, so the caller receives no range.
    	return null;
	}
}
