/*
 * Computes how a study's productive efficiency has changed: the current-year efficiency level
 * minus the highest level among the three prior years. Each year's level compares the revenues or
 * fees actually earned with "efficiency" revenues. Those come from a log-linear model whose
 * coefficients are loaded per study code and income type. Current-year inputs come from
 * declaration fields and helper services, while prior-year inputs come from named fields grouped
 * into three-element arrays indexed by annualita.indice. The instance holds the list of study
 * codes that use cassa integrazione, filled once in the constructor, and the last result of
 * calcolaVAR_EFF.
 */
package zallavo.IDTE.studi2015.motore.crisi.efficienzaproduttiva;

import zallavo.IDTE.studi2015.libreria.gerico.numeroaddetti.NumeroAddetti;
import zallavo.IDTE.studi2015.libreria.gerico.numeroaddetti.quadropersonale.MattoneUtil;
import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.interfacce.IStudioConOreSettimane;
import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.NumeroAddetti2;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.CalcoliQuadroF;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.IRicaviService;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.RICAVIService;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabiliprof.CalcoliQuadroG;
import zallavo.IDTE.studi2015.motore.crisi.common.Annualita;
import zallavo.IDTE.studi2015.motore.crisi.io.LettoreCorrettivi;
import zallavo.IDTE.studi2015.motore.crisi.numeroaddetti.quadropersonale.MattoneCrisiUtil;
import zallavo.IDTE.studi2015.motore.crisi.numeroaddetti.quadropersonale.NumeroAddettiVK28U;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EfficienzaProduttiva 
{
	/**
	 * Each group of three keys below names one prior-year value read through
	 * calcolo.getDoubleValue, and its array lists the keys in 1AP, 2AP, 3AP order;
	 * annualita.indice must therefore fall within 0..2 for the three prior years.
	 */
	public static final String RIC_CONG_1AP_EURO = "RIC_CONG_1AP_EURO";
	private static final String RIC_CONG_2AP_EURO = "RIC_CONG_2AP_EURO";
	private static final String RIC_CONG_3AP_EURO = "RIC_CONG_3AP_EURO";
	private static final String[] RIC_CONG_AP_EURO = {RIC_CONG_1AP_EURO, RIC_CONG_2AP_EURO, RIC_CONG_3AP_EURO};
	
	private static final String EI_FINIT_1AP_EURO = "EI_FINIT_1AP_EURO";
	private static final String EI_FINIT_2AP_EURO = "EI_FINIT_2AP_EURO";
	private static final String EI_FINIT_3AP_EURO = "EI_FINIT_3AP_EURO";
	private static final String[] EI_FINIT_AP_EURO = {EI_FINIT_1AP_EURO, EI_FINIT_2AP_EURO, EI_FINIT_3AP_EURO};

	private static final String EI_PRIME_PROD_1AP_EURO = "EI_PRIME_PROD_1AP_EURO";
	private static final String EI_PRIME_PROD_2AP_EURO = "EI_PRIME_PROD_2AP_EURO";
	private static final String EI_PRIME_PROD_3AP_EURO = "EI_PRIME_PROD_3AP_EURO";
	private static final String[] EI_PRIME_PROD_AP_EURO = {EI_PRIME_PROD_1AP_EURO, EI_PRIME_PROD_2AP_EURO, EI_PRIME_PROD_3AP_EURO};

	private static final String EI_ART93_1AP_EURO = "EI_ART93_1AP_EURO";
	private static final String EI_ART93_2AP_EURO = "EI_ART93_2AP_EURO";
	private static final String EI_ART93_3AP_EURO = "EI_ART93_3AP_EURO";
	private static final String[] EI_ART93_AP_EURO = {EI_ART93_1AP_EURO, EI_ART93_2AP_EURO, EI_ART93_3AP_EURO};
	
	private static final String RF_FINIT_1AP_EURO = "RF_FINIT_1AP_EURO";
	private static final String RF_FINIT_2AP_EURO = "RF_FINIT_2AP_EURO";
	private static final String RF_FINIT_3AP_EURO = "RF_FINIT_3AP_EURO";
	private static final String[] RF_FINIT_AP_EURO = {RF_FINIT_1AP_EURO, RF_FINIT_2AP_EURO, RF_FINIT_3AP_EURO};

	private static final String RF_PRIME_PROD_1AP_EURO = "RF_PRIME_PROD_1AP_EURO";
	private static final String RF_PRIME_PROD_2AP_EURO = "RF_PRIME_PROD_2AP_EURO";
	private static final String RF_PRIME_PROD_3AP_EURO = "RF_PRIME_PROD_3AP_EURO";
	private static final String[] RF_PRIME_PROD_AP_EURO = {RF_PRIME_PROD_1AP_EURO, RF_PRIME_PROD_2AP_EURO, RF_PRIME_PROD_3AP_EURO};

	private static final String RF_ART93_1AP_EURO = "RF_ART93_1AP_EURO";
	private static final String RF_ART93_2AP_EURO = "RF_ART93_2AP_EURO";
	private static final String RF_ART93_3AP_EURO = "RF_ART93_3AP_EURO";
	private static final String[] RF_ART93_AP_EURO = {RF_ART93_1AP_EURO, RF_ART93_2AP_EURO, RF_ART93_3AP_EURO};

	private static final String BENI_DISTRUTTI_EI_1AP_EURO = "BENI_DISTRUTTI_EI_1AP_EURO";
	private static final String BENI_DISTRUTTI_EI_2AP_EURO = "BENI_DISTRUTTI_EI_2AP_EURO"; 
	private static final String BENI_DISTRUTTI_EI_3AP_EURO = "BENI_DISTRUTTI_EI_3AP_EURO";
	private static final String[] BENI_DISTRUTTI_EI_AP_EURO = {BENI_DISTRUTTI_EI_1AP_EURO, BENI_DISTRUTTI_EI_2AP_EURO, BENI_DISTRUTTI_EI_3AP_EURO};

	private static final String MAG_TEO_1AP_EURO = "MAG_TEO_1AP_EURO";
	private static final String MAG_TEO_2AP_EURO = "MAG_TEO_2AP_EURO";
	private static final String MAG_TEO_3AP_EURO = "MAG_TEO_3AP_EURO";

	private static final String[] MAG_TEO_AP_EURO = {MAG_TEO_1AP_EURO, MAG_TEO_2AP_EURO, MAG_TEO_3AP_EURO};

	private static final String STOCK_1AP_EURO = "STOCK_1AP_EURO";
	private static final String STOCK_2AP_EURO = "STOCK_2AP_EURO";
	private static final String STOCK_3AP_EURO = "STOCK_3AP_EURO";
	private static final String[] STOCK_AP_EURO = {STOCK_1AP_EURO, STOCK_2AP_EURO, STOCK_3AP_EURO};

	/**
	 * The _PROF_ arrays are the fee-side counterparts, chosen when tipoReddito is 2; the arrays
	 * without _PROF_ serve tipoReddito 1.
	 */
	private static final String RIC_CONG_1AP_PROF_EURO = "RIC_CONG_1AP_PROF_EURO";
	private static final String RIC_CONG_2AP_PROF_EURO = "RIC_CONG_2AP_PROF_EURO";
	private static final String RIC_CONG_3AP_PROF_EURO = "RIC_CONG_3AP_PROF_EURO";
	private static final String[] RIC_CONG_AP_PROF_EURO = {RIC_CONG_1AP_PROF_EURO, RIC_CONG_2AP_PROF_EURO, RIC_CONG_3AP_PROF_EURO};

	private static final String MAG_TEO_1AP_PROF_EURO = "MAG_TEO_1AP_PROF_EURO";
	private static final String MAG_TEO_2AP_PROF_EURO = "MAG_TEO_2AP_PROF_EURO";
	private static final String MAG_TEO_3AP_PROF_EURO = "MAG_TEO_3AP_PROF_EURO";

	private static final String[] MAG_TEO_AP_PROF_EURO = {MAG_TEO_1AP_PROF_EURO, MAG_TEO_2AP_PROF_EURO, MAG_TEO_3AP_PROF_EURO};

	private static final String STOCK_1AP_PROF_EURO = "STOCK_1AP_PROF_EURO";
	private static final String STOCK_2AP_PROF_EURO = "STOCK_2AP_PROF_EURO";
	private static final String STOCK_3AP_PROF_EURO = "STOCK_3AP_PROF_EURO";
	private static final String[] STOCK_AP_PROF_EURO = {STOCK_1AP_PROF_EURO, STOCK_2AP_PROF_EURO, STOCK_3AP_PROF_EURO};
	/**
	 * Result of the last calcolaVAR_EFF call, returned by getVar_EFF; it stays 0.0 until that
	 * method has run once.
	 */
	private double mVAR_EFF;
	/**
	 * Upper-case study codes; in the current-year staff count, membership switches on the cassa
	 * integrazione flag passed to NumeroAddetti2.
	 */
	private List<String> studiMattoneCrisiConCassaIntegrazione;
	
	public EfficienzaProduttiva() 
	{
		super();
		// The list must exist before calcolaVAR_EFF runs, because getNumeroAddetti calls contains
		// on it without a null check.
		caricaStudiMattoneCrisiConCassaIntegrazione();
	}

	/**
	 * Builds a fresh list on each call; the constructor is its only caller, so each instance gets
	 * its own copy of the codes.
	 */
	private void caricaStudiMattoneCrisiConCassaIntegrazione() 
	{
		studiMattoneCrisiConCassaIntegrazione = new ArrayList<String>();
		studiMattoneCrisiConCassaIntegrazione.add("VD05U");
		studiMattoneCrisiConCassaIntegrazione.add("VD11U");
		studiMattoneCrisiConCassaIntegrazione.add("VD15U");
		studiMattoneCrisiConCassaIntegrazione.add("VD17U");
		studiMattoneCrisiConCassaIntegrazione.add("VD22U");
		studiMattoneCrisiConCassaIntegrazione.add("VD23U");
		studiMattoneCrisiConCassaIntegrazione.add("VD25U");
		studiMattoneCrisiConCassaIntegrazione.add("VD29U");
		studiMattoneCrisiConCassaIntegrazione.add("VD30U");
		studiMattoneCrisiConCassaIntegrazione.add("VD31U");
		studiMattoneCrisiConCassaIntegrazione.add("VD36U");
		studiMattoneCrisiConCassaIntegrazione.add("VD37U");
		studiMattoneCrisiConCassaIntegrazione.add("VD39U");
		studiMattoneCrisiConCassaIntegrazione.add("VD40U");
		studiMattoneCrisiConCassaIntegrazione.add("VD41U");
		studiMattoneCrisiConCassaIntegrazione.add("VD42U");
		studiMattoneCrisiConCassaIntegrazione.add("VD43U");
		studiMattoneCrisiConCassaIntegrazione.add("VD44U");
		studiMattoneCrisiConCassaIntegrazione.add("VD45U");
		studiMattoneCrisiConCassaIntegrazione.add("VD46U");
		studiMattoneCrisiConCassaIntegrazione.add("VD49U");
		studiMattoneCrisiConCassaIntegrazione.add("WD01U");
		studiMattoneCrisiConCassaIntegrazione.add("WD02U");
		studiMattoneCrisiConCassaIntegrazione.add("WD03U");
		studiMattoneCrisiConCassaIntegrazione.add("WD04A");
		studiMattoneCrisiConCassaIntegrazione.add("WD04B");
		studiMattoneCrisiConCassaIntegrazione.add("WD06U");
		studiMattoneCrisiConCassaIntegrazione.add("WD07A");
		studiMattoneCrisiConCassaIntegrazione.add("WD07B");
		studiMattoneCrisiConCassaIntegrazione.add("WD08U");
		studiMattoneCrisiConCassaIntegrazione.add("WD09A");
		studiMattoneCrisiConCassaIntegrazione.add("WD09B");
		studiMattoneCrisiConCassaIntegrazione.add("WD10U");
		studiMattoneCrisiConCassaIntegrazione.add("WD12U");
		studiMattoneCrisiConCassaIntegrazione.add("WD13U");
		studiMattoneCrisiConCassaIntegrazione.add("WD14U");
		studiMattoneCrisiConCassaIntegrazione.add("WD18U");
		studiMattoneCrisiConCassaIntegrazione.add("WD19U");
		studiMattoneCrisiConCassaIntegrazione.add("WD20U");
		studiMattoneCrisiConCassaIntegrazione.add("WD21U");
		studiMattoneCrisiConCassaIntegrazione.add("WD24U");
		studiMattoneCrisiConCassaIntegrazione.add("WD26U");
		studiMattoneCrisiConCassaIntegrazione.add("WD27U");
		studiMattoneCrisiConCassaIntegrazione.add("WD28U");
		studiMattoneCrisiConCassaIntegrazione.add("WD32U");
		studiMattoneCrisiConCassaIntegrazione.add("WD33U");
		studiMattoneCrisiConCassaIntegrazione.add("WD34U");
		studiMattoneCrisiConCassaIntegrazione.add("WD35U");
		studiMattoneCrisiConCassaIntegrazione.add("WD38U");
		studiMattoneCrisiConCassaIntegrazione.add("WD47U");
	}

	/**
	 * Loads the coefficient map once and reuses it for all four years, then subtracts the best
	 * prior-year level from the current one. Example: current 80, prior years 70, 90 and 60 give
	 * 80 - 90 = -10, so a negative result means the current year trails the best prior year. The
	 * result is also stored in mVAR_EFF.
	 */
	public double calcolaVAR_EFF(int tipoReddito, Calcolo calcolo) throws Exception 
	{
		String codiceStudio = calcolo.getCodiceStudio();
		// The file name depends on both the study code and tipoReddito, so enterprises and
		// professionals can use different coefficients for the same study.
		String nomefile = LettoreCorrettivi.getNomeFile(codiceStudio, "_corr5_eff", true, tipoReddito);
		LettoreCorrettivi lettoreCorrettivi = new LettoreCorrettivi();
		Map<String, Double> mappaCoefficientiEfficienza = lettoreCorrettivi.loadCoefficientiEfficienza(nomefile);
		double EFFcorrente = calcolaLivelloEfficienzaProduttiva_EFFannoI(tipoReddito, calcolo, mappaCoefficientiEfficienza, Annualita.ANNUALITA_CORRENTE);
		double EFF1ap = calcolaLivelloEfficienzaProduttiva_EFFannoI(tipoReddito, calcolo, mappaCoefficientiEfficienza, Annualita.ANNUALITA_1AP);
		double EFF2ap = calcolaLivelloEfficienzaProduttiva_EFFannoI(tipoReddito, calcolo, mappaCoefficientiEfficienza, Annualita.ANNUALITA_2AP);
		double EFF3ap = calcolaLivelloEfficienzaProduttiva_EFFannoI(tipoReddito, calcolo, mappaCoefficientiEfficienza, Annualita.ANNUALITA_3AP);
		mVAR_EFF = EFFcorrente - Math.max(EFF1ap, Math.max(EFF2ap, EFF3ap));
		return mVAR_EFF;
	}

	private double calcolaLivelloEfficienzaProduttiva_EFFannoI(int tipoReddito, Calcolo calcolo, Map<String, Double> mappaCoefficientiEfficienza, Annualita annualita) throws Exception 
	{
		double ricaviCompensi = calcolaRicaviCompensi(tipoReddito, calcolo, annualita);
		double ricaviCompensi_di_efficienza = calcolaRicaviCompensiDiEfficienza(tipoReddito, calcolo, mappaCoefficientiEfficienza, annualita);
		// The level is a percentage capped at 100. Example: revenues 150000 against efficiency
		// revenues 200000 give 75. Revenues of 250000 would give 125, which is cut to 100.
		double EFFannoI = Math.min(100, (ricaviCompensi * 100) / ricaviCompensi_di_efficienza);
		return EFFannoI;
	}

	private double calcolaRicaviCompensi(int tipoReddito, Calcolo calcolo, Annualita annualita) throws Exception 
	{
		// tipoReddito 1 takes the revenue path and 2 takes the fee path; any other value throws
		// before any field is read.
		if(tipoReddito==1)
		{
			return calcolaRicavi(calcolo, annualita);
		}
		else if(tipoReddito==2)
		{
			return calcolaCompensi(calcolo, annualita);
		}
		else
		{
			throw new Exception("Tipo reddito non previsto per il calcolo del livello di efficienza produttiva");
		}
	}

	private double calcolaRicaviCompensiDiEfficienza(int tipoReddito, Calcolo calcolo, Map<String, Double> mappaCoefficientiEfficienza, Annualita annualita) throws Exception 
	{
		// The three coefficients are unboxed from Double, so a key missing from the loaded map
		// fails with a NullPointerException.
		double coeff_intercetta = mappaCoefficientiEfficienza.get("KEY_COEFF_INTERCETTA");
		double coeff_vbs = mappaCoefficientiEfficienza.get("KEY_COEFF_VBS");
		double coeff_addetti = mappaCoefficientiEfficienza.get("KEY_COEFF_ADDETTI");
		double vbs = getValoreDeiBeniStrumentali(tipoReddito, calcolo, annualita);
		double addetti = getNumeroAddetti(tipoReddito, calcolo, annualita);
		// For professionals outside VK28U, zero staff is raised to 1 because ln(0) is negative
		// infinity. VK28U gets a minimum of one through minimoAUno in getNumeroAddetti instead,
		// and enterprises pass minimoAUno true there.
		if(tipoReddito==2)
		{
			String codStudioUC = calcolo.getCodiceStudio().toUpperCase();
			if(!codStudioUC.equals("VK28U") && addetti==0)
			{
				addetti=1;
			}
		}
		// Adding 1 to vbs keeps the log defined at zero goods (ln 1 = 0). Example: intercept 5,
		// coeff_vbs 0.3, vbs 99999 give 0.3*ln(100000) = 3.454; coeff_addetti 0.6 with 2 staff
		// gives 0.416; exp(8.870) is about 7115.
		double ricavi_di_efficienza = Math.exp( coeff_intercetta + (coeff_vbs * Math.log(vbs+1)) + (coeff_addetti * Math.log(addetti)));
		return ricavi_di_efficienza;
	}

	/**
	 * All five inputs are read for every year, but some are zero by design. maggiorRicavo is 0 in
	 * the current year, and the reference revenue is 0 in prior years, so each branch below uses
	 * only the inputs that apply to it.
	 */
	private double calcolaRicavi(Calcolo calcolo, Annualita annualita) throws Exception 
	{
		double ricDicCong = getRicaviDichiaratiAiFiniDellaCongruita(calcolo, annualita);
		double maggiorRicavo = getMaggiorRicavoCompensoAiFiniDellAdeguamento(calcolo, annualita, MAG_TEO_AP_EURO);
		double ricPuntCongNormCorr = getRicavoCompensoPuntualeDiRiferimentoCongruitaNormalitaCrisi(calcolo, annualita);
		double rimanenze = getRimanenzeFinaliRelativeAProdottiFinitiEInCorsoDiLavorazioneEAiServizi(calcolo, annualita);
		double esistenze = getEsistenzeInizialiRelativeAProdottiFinitiEInCorsoDiLavorazioneEAiServizi(calcolo, annualita);
		switch (annualita) {
		case ANNUALITA_CORRENTE:
			// The current year takes the greater of declared and reference revenue, then adjusts
			// for stock and floors at zero. Example: declared 100000, reference 120000, closing
			// stock 10000, opening stock 30000 give 120000 + 10000 - 30000 = 100000.
			double ricavi = Math.max(0, Math.max(ricDicCong, ricPuntCongNormCorr ) + rimanenze - esistenze);
			return ricavi;
		case ANNUALITA_1AP:
		case ANNUALITA_2AP:
		case ANNUALITA_3AP:
			 // Prior years add the adjustment revenue instead of comparing against a reference
			 // value; a negative total is clamped to 0.
			 ricavi = Math.max(0, ricDicCong + maggiorRicavo + rimanenze - esistenze);
			return ricavi;
		default:
			throw new IllegalArgumentException();
		}
	}
	
	/**
	 * Fees get no stock adjustment. In prior years the reference value is 0, so the max acts as a
	 * floor at zero; in the current year maggiorRicavo is 0, so this becomes the greater of
	 * declared fees and the reference value.
	 */
	private double calcolaCompensi(Calcolo calcolo, Annualita annualita) throws Exception 
	{
		double compDicCong = getCompensiDichiaratiAiFiniDellaCongruita(calcolo, annualita);
		double maggiorRicavo = getMaggiorRicavoCompensoAiFiniDellAdeguamento(calcolo, annualita, MAG_TEO_AP_PROF_EURO);
		double ricPuntCongNormCorr = getRicavoCompensoPuntualeDiRiferimentoCongruitaNormalitaCrisi(calcolo, annualita);
		double compensi = Math.max( compDicCong + maggiorRicavo, ricPuntCongNormCorr );
		return compensi;
	}

	private double getRicaviDichiaratiAiFiniDellaCongruita(Calcolo calcolo, Annualita annualita) throws Exception 
	{
		String codiceStudio = calcolo.getCodiceStudio();
		java.util.Hashtable hashCampi = calcolo.getPosizione();		
		switch (annualita) {
		case ANNUALITA_CORRENTE:
			// The current-year figure comes from the study-specific service built on the raw
			// position table rather than from a single field.
			IRicaviService ricaviSvc = new RICAVIService(codiceStudio).getRICAVIClass(hashCampi);
			return ricaviSvc.getRICAVI();
		case ANNUALITA_1AP:
		case ANNUALITA_2AP:
		case ANNUALITA_3AP:
			return calcolo.getDoubleValue(RIC_CONG_AP_EURO[annualita.indice]);
		default:
			throw new IllegalArgumentException();
		}
	}

	/**
	 * campi selects the enterprise or professional key array; the current year has no adjustment
	 * amount and always yields 0.
	 */
	private double getMaggiorRicavoCompensoAiFiniDellAdeguamento(Calcolo calcolo, Annualita annualita, String[] campi) throws Exception 
	{
		switch (annualita) {
		case ANNUALITA_CORRENTE:
			return 0;
		case ANNUALITA_1AP:
		case ANNUALITA_2AP:
		case ANNUALITA_3AP:
			return calcolo.getDoubleValue(campi[annualita.indice]);
		default:
			throw new IllegalArgumentException();
		}
	}

	private double getRimanenzeFinaliRelativeAProdottiFinitiEInCorsoDiLavorazioneEAiServizi(Calcolo calcolo, Annualita annualita) throws Exception 
	{
		//FIXME capire quali righe prendere negli altri settori una volta forniti gli esempi
		String codiceStudio = calcolo.getCodiceStudio();
		// Only the three codes accepted by isSettoreCostruzioni get stock values; every other
		// study contributes 0.
		if(isSettoreCostruzioni(codiceStudio))
		{
			String rimFinProdFiniti = null;
			String rimFinProdCorsoLavServNonUltra = null;
			String rimFinOpereFornServUltraArt93 = null;
			switch (annualita) {
			case ANNUALITA_CORRENTE:
			// These three branches match exactly the codes isSettoreCostruzioni accepts, so in the
			// current year the keys are always assigned before they are summed.
			if("VG40U".equals(codiceStudio))
			{
				rimFinProdFiniti = "D09801";
				rimFinProdCorsoLavServNonUltra = "D09601";
				rimFinOpereFornServUltraArt93 = "F00702";
			}
			else if("VG69U".equals(codiceStudio))
			{
				rimFinProdFiniti = "D04001";
				rimFinProdCorsoLavServNonUltra = "D03801";
				rimFinOpereFornServUltraArt93 = "F00702";
			}
			else if("VK23U".equals(codiceStudio))
			{
				rimFinProdFiniti = "D05901";
				rimFinProdCorsoLavServNonUltra = "D06901";
				rimFinOpereFornServUltraArt93 = "F00702";
			}
				break;
			case ANNUALITA_1AP:
			case ANNUALITA_2AP:
			case ANNUALITA_3AP:
				rimFinProdFiniti = RF_FINIT_AP_EURO[annualita.indice];
				rimFinProdCorsoLavServNonUltra = RF_PRIME_PROD_AP_EURO[annualita.indice];
				rimFinOpereFornServUltraArt93 = RF_ART93_AP_EURO[annualita.indice];
				break;
			default:
				throw new IllegalArgumentException();
			}
			// Closing stock is the sum of three fields. Example: 40000 + 15000 + 5000 = 60000.
			double rimanenze = calcolo.getDoubleValue(rimFinProdFiniti) + calcolo.getDoubleValue(rimFinProdCorsoLavServNonUltra) + calcolo.getDoubleValue(rimFinOpereFornServUltraArt93);
			return rimanenze;			
		}
		else
		{
			return 0;
		}
	}

	private double getEsistenzeInizialiRelativeAProdottiFinitiEInCorsoDiLavorazioneEAiServizi(Calcolo calcolo, Annualita annualita) throws Exception 
	{
		//FIXME capire quali righe prendere negli altri settori una volta forniti gli esempi
		String codiceStudio = calcolo.getCodiceStudio();
		// The same sector filter applies to opening stock, so non-construction studies get 0 for
		// both stock terms and the stock adjustment drops out.
		if(isSettoreCostruzioni(codiceStudio))
		{
			String esiIniProdFiniti = null;
			String esiIniProdCorsoLavServNonUltra = null;
			String esiIniOpereFornServUltraArt93 = null;
			String beniDistruttiOSottratti = null;
			switch (annualita) {
			case ANNUALITA_CORRENTE:
				
			if("VG40U".equals(codiceStudio))
			{
				esiIniProdFiniti = "D09701";
				esiIniProdCorsoLavServNonUltra = "D09501";
				esiIniOpereFornServUltraArt93 = "F00602";
				beniDistruttiOSottratti = "F03801";
			}
			else if("VG69U".equals(codiceStudio))
			{
				esiIniProdFiniti = "D03901";
				esiIniProdCorsoLavServNonUltra = "D03701";
				esiIniOpereFornServUltraArt93 = "F00602";
				beniDistruttiOSottratti = "F03801";
			}
			else if("VK23U".equals(codiceStudio))
			{
				esiIniProdFiniti = "D05801";
				esiIniProdCorsoLavServNonUltra = "D06801";
				esiIniOpereFornServUltraArt93 = "F00602";
				beniDistruttiOSottratti = "F03801";
			}
				break;
			case ANNUALITA_1AP:
			case ANNUALITA_2AP:
			case ANNUALITA_3AP:
				esiIniProdFiniti = EI_FINIT_AP_EURO[annualita.indice];
				esiIniProdCorsoLavServNonUltra = EI_PRIME_PROD_AP_EURO[annualita.indice];
				esiIniOpereFornServUltraArt93 = EI_ART93_AP_EURO[annualita.indice];
				beniDistruttiOSottratti = BENI_DISTRUTTI_EI_AP_EURO[annualita.indice];
				break;
			default:
				throw new IllegalArgumentException();
			}
			// Destroyed or stolen goods are subtracted from opening stock. Example: 50000 + 20000
			// + 5000 - 3000 = 72000; a smaller opening stock raises the revenue figure in
			// calcolaRicavi.
			double esistenze = calcolo.getDoubleValue(esiIniProdFiniti) + calcolo.getDoubleValue(esiIniProdCorsoLavServNonUltra) + calcolo.getDoubleValue(esiIniOpereFornServUltraArt93) - calcolo.getDoubleValue(beniDistruttiOSottratti);
			return esistenze;			
		}
		else
		{
			return 0;
		}
	}

	private double getRicavoCompensoPuntualeDiRiferimentoCongruitaNormalitaCrisi(Calcolo calcolo, Annualita annualita) throws Exception {
		switch (annualita) {
		case ANNUALITA_CORRENTE:
			// KACOR2 and KACOR3 are read only when present in the position table, so a missing
			// correction counts as 0; KNRIST is read without that check.
			java.util.Hashtable hashcampi = calcolo.getPosizione();
			double kacor2 = 0;
			double kacor3 = 0;	
			if(hashcampi.containsKey("KACOR2"))
				 kacor2 = calcolo.getDoubleValue("KACOR2");
			if(hashcampi.containsKey("KACOR3"))
				 kacor3 = calcolo.getDoubleValue("KACOR3");
			double ricavoPuntualeRiferimentoCongNorm = calcolo.getDoubleValue("KNRIST");
			// Example: KNRIST 120000, KACOR2 5000 and no KACOR3 give 115000.
			double somma= ricavoPuntualeRiferimentoCongNorm - kacor2 - kacor3 ;
			return somma;
		case ANNUALITA_1AP:
		case ANNUALITA_2AP:
		case ANNUALITA_3AP:
			// Prior years have no reference value, which is why the revenue and fee formulas treat
			// it as 0 there.
			return 0;
		default:
			throw new IllegalArgumentException();
		}
	}
	
	/**
	 * The value of capital goods comes from the quadro F field for enterprises and the quadro G
	 * field for professionals in the current year, and from the STOCK key arrays in prior years. A
	 * tipoReddito other than 1 or 2 throws in either case.
	 */
	private double getValoreDeiBeniStrumentali(int tipoReddito, Calcolo calcolo, Annualita annualita) throws Exception 
	{
		switch (annualita) {
		case ANNUALITA_CORRENTE:
			switch (tipoReddito) {
			case 1:
				return calcolo.getDoubleValue(CalcoliQuadroF.Campo.F02901.name());
			case 2:
				return calcolo.getDoubleValue(CalcoliQuadroG.Campo.G01401.name());
			default:
				throw new IllegalArgumentException("Tipo reddito non previsto: "+tipoReddito);
			}
		case ANNUALITA_1AP:
		case ANNUALITA_2AP:
		case ANNUALITA_3AP:
			switch (tipoReddito) {
			case 1:
				return calcolo.getDoubleValue(STOCK_AP_EURO[annualita.indice]);
			case 2:
				return calcolo.getDoubleValue(STOCK_AP_PROF_EURO[annualita.indice]);
			default:
				throw new IllegalArgumentException("Tipo reddito non previsto: "+tipoReddito);
			}
		default:
			throw new IllegalArgumentException();
		}
	}

	private double getNumeroAddetti(int tipoReddito, Calcolo calcolo, Annualita annualita) throws Exception 
	{
		double addetti = 0;
		// Enterprises always pass minimoAUno true; professionals start with false, and only VK28U
		// turns it on in the branches below.
		boolean minimoAUno = tipoReddito == 1;
		String codStudioUC = calcolo.getCodiceStudio().toUpperCase();
		switch (annualita) {
		case ANNUALITA_CORRENTE:
			// VK28U professionals use their own staff calculator; every other study and
			// income-type combination goes through NumeroAddetti2 for normality.
			if(codStudioUC.equals("VK28U") && tipoReddito==2)
			{
				NumeroAddettiVK28U numeroAddetti = new NumeroAddettiVK28U();
				minimoAUno = true;
				addetti = numeroAddetti.getAddetti(calcolo, minimoAUno, 1);				
			}
			else
			{
				NumeroAddetti2 numeroAddetti = new NumeroAddetti2();
				// Because codStudioUC is upper-cased and the list holds upper-case codes, the
				// membership check ignores the case of the stored study code.
				boolean cassaIntegrazione = studiMattoneCrisiConCassaIntegrazione.contains(codStudioUC);
				addetti = numeroAddetti.calcolaPerNormalita(calcolo, minimoAUno,1, cassaIntegrazione);				
			}
			break;
		case ANNUALITA_1AP:
		case ANNUALITA_2AP:
		case ANNUALITA_3AP:
			// Only professionals outside VK28U supply an hours-and-weeks source for the year; all
			// others pass null to NumeroAddetti.calcola.
			IStudioConOreSettimane studioConOreSettimane = null;
			if(tipoReddito==2 && !codStudioUC.equals("VK28U"))
			{
				studioConOreSettimane = new StudioConOreSettimaneAP(annualita);
			}
			else if(tipoReddito==2)
			{
				// VK28U in prior years also computes staff with minimum one.
				minimoAUno = true;
			}
			NumeroAddetti numeroAddettiAP = new NumeroAddetti();
			codStudioUC = calcolo.getCodiceStudio().toUpperCase();
			// The MattoneCrisiUtil built for this annualita decides which prior year the staff
			// calculator draws on.
			MattoneUtil mattoneUtil = new MattoneCrisiUtil(annualita);
			addetti = numeroAddettiAP.calcola(calcolo, mattoneUtil, studioConOreSettimane, minimoAUno, 1);
			break;
		default:
			throw new IllegalArgumentException();
		}

		return addetti;
	}

	private double getCompensiDichiaratiAiFiniDellaCongruita(Calcolo calcolo, Annualita annualita) throws Exception 
	{
		calcolo.getPosizione();	
		switch (annualita) {
		case ANNUALITA_CORRENTE:
			// Current-year declared fees come straight from a quadro G field, with no service
			// lookup as on the revenue side.
			return calcolo.getDoubleValue(CalcoliQuadroG.Campo.G00101.name());
		case ANNUALITA_1AP:
		case ANNUALITA_2AP:
		case ANNUALITA_3AP:
			return calcolo.getDoubleValue(RIC_CONG_AP_PROF_EURO[annualita.indice]);
		default:
			throw new IllegalArgumentException();
		}
	}

	/**
	 * The match is exact and case-sensitive, unlike the VK28U checks, which compare upper-cased
	 * codes.
	 */
	private boolean isSettoreCostruzioni(String codiceStudio) 
	{
		return "VG40U".equals(codiceStudio) ||
			   "VG69U".equals(codiceStudio) ||
			   "VK23U".equals(codiceStudio);
	}

	/**
	 * Returns the stored value without recomputing it, so it is only meaningful after
	 * calcolaVAR_EFF has completed.
	 */
	public double getVar_EFF() {
		return mVAR_EFF;
	}
}
