/*
 * Computes a normality indicator from two sources: the sum of a configured list of input fields,
 * and a value taken from the input by one of several yearly formulas. valorizzaProprieta fills
 * mBeniStrumentali and a yearly formula fills mValoreBeniStrumentali. The coherence formula reads
 * both, so both must run before it. Each extra-revenue formula works out an employee count under
 * some weighting and passes it to calcoloMR. calcoloMR weights per-cluster table values by cluster
 * membership probabilities and writes sogliaRiferimento, valoreNormale and coeffMR as side
 * effects. Some variants then scale the result by one minus an SSN weight.
 */
package zallavo.IDTE.studi2015.motore.calcolo.normalita;

import zallavo.IDTE.studi2015.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.adreg.CalcoloVG57U;
import zallavo.IDTE.studi2015.motore.calcolo.adreg.CalcoloWK56U;
import zallavo.IDTE.studi2015.motore.calcolo.interfacce.IStudioConCalcoloPesoSSN;
import zallavo.IDTE.studi2015.motore.calcolo.normalita.caricamento.vbsne.benistrumentali.CaricatoreBeniStrumentali;
import zallavo.IDTE.studi2015.motore.calcolo.normalita.caricamento.vbsne.benistrumentali.classico.CaricatoreBeniStrumentaliClassico;
import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.NumeroAddetti2;
import zallavo.IDTE.studi2015.motore.calcolo.peso.pesossn.ICalcoloSSN;
import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.CVPRODService;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.CalcoliQuadroF;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabiliprof.CalcoliQuadroG;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabiliprof.TOT_SPE;
import zallavo.IDTE.studi2015.motore.common.calcolo.nice.PondWM03A;
import zallavo.IDTE.studi2015.motore.common.calcolo.numeroaddetti.NumeroAddettiWG50U;
import zallavo.IDTE.studi2015.resources.caricamento.CaricatoreRisorsaException;
import zallavo.IDTE.studi2015.resources.caricamento.generici.CaricatoreClusterListaDoubleCsvV1;
import zallavo.IDTE.studi2015.resources.codecs.generici.clustervalori.ClusterListaDoubleCsvCodec;
import zallavo.IDTE.studi2015.resources.codecs.generici.clustervalori.ClusterListaDoubleCsvResult;
import zallavo.IDTE.studi2015.resources.codecs.generici.clustervalori.CodiceStudioClusterListaDoubleCsvCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class VbsNE extends IndiceNormalitaNE {

	public static final String CODICE_INDICE = "KN086";
	public static final String CODICE_INDICE_RICALCOLO = "KR086";
	public static final String DESCRIZIONE_DEFAULT = "Assenza del valore dei beni strumentali";
	
	/**
	 * Keys looked up in mappaMetaDati: each pair gives a resource file name and the name of the
	 * codec used to read it.
	 */
	public static final String METADATA_VBSNE_ELENCO_CODICI_BENI_STRUMENTALI_FILENAME = "metadata.ine.vbsne.elenco_codici_beni_strumentali.filename";
	public static final String METADATA_VBSNE_ELENCO_CODICI_BENI_STRUMENTALI_CODECNAME = "metadata.ine.vbsne.elenco_codici_beni_strumentali.codecname";
	
	public static final String METADATA_VBSNE_TABELLA_VBS_PER_ADDETTO_NORMALE_DI_RIF_FILENAME = "metadata.ine.vbsne.tabella_vbs_per_addetto_normale_di_riferimento.filename";
	public static final String METADATA_VBSNE_TABELLA_VBS_PER_ADDETTO_NORMALE_DI_RIF_CODECNAME = "metadata.ine.vbsne.tabella_vbs_per_addetto_normale_di_riferimento.codecname";
	
	public static final String METADATA_VBSNE_TABELLA_COEFF_DETERMINAZIONE_MR_FILENAME = "metadata.ine.vbsne.tabella_coefficienti_determinazione_maggior_ricavi_compensi.filename";
	public static final String METADATA_VBSNE_TABELLA_COEFF_DETERMINAZIONE_MR_CODECNAME = "metadata.ine.vbsne.tabella_coefficienti_determinazione_maggior_ricavi_compensi.codecname";
	
	/**
	 * The only codec name accepted for the field-code list; a missing (null) codec name selects
	 * the same loader.
	 */
	public static final String METADATA_VBSNE_ELENCO_CODICI_BENI_STRUMENTALI_CODEC_CLASSICO_VALUE = "CaricatoreBeniStrumentaliClassico";
	
	/**
	 * Both cluster tables are resolved by comparing their codec name with these two constants; the
	 * coefficient-table constants below hold the same strings, so either table picks the same
	 * loader.
	 */
	public static final String METADATA_VBSNE_TABELLA_VBS_PER_ADDETTO_NORMALE_DI_RIF_CODEC_CLASSICO_VALUE = "CodiceStudioClusterListaDoubleCsvCodec";
	public static final String METADATA_VBSNE_TABELLA_VBS_PER_ADDETTO_NORMALE_DI_RIF_CODEC_V2_VALUE = "ClusterListaDoubleCsvCodec";
	
	public static final String METADATA_VBSNE_TABELLA_COEFF_DETERMINAZIONE_MR_CODEC_CLASSICO_VALUE = "CodiceStudioClusterListaDoubleCsvCodec";
	public static final String METADATA_VBSNE_TABELLA_COEFF_DETERMINAZIONE_MR_CODEC_V2_VALUE = "ClusterListaDoubleCsvCodec";
	
	/**
	 * Sum of the fields listed in the configured code list, set by valorizzaProprieta.
	 */
	private double mBeniStrumentali;
	/**
	 * Value set by whichever yearly formula ran last; read by the coherence check and exposed by
	 * the getter.
	 */
	private double mValoreBeniStrumentali;
	
	public VbsNE(String codiceIndice, String descrizione, Calcolo calcolo,
			Hashtable<String, String> hashcampi,
			double sommaParzialeMaggiorRicavi,
			MaggiorRicavo beanMaggiorRicavo, String formulaCA, String formulaCO,
			String formulaMR, double minimoSogliaVentile, double massimoSogliaVentile,
			double indRiferimento, double coeffMR, double pondMesi,
			int progressivoIndicatore, boolean mRSeCalcolabile, boolean normaleSeIndeterminato,
			boolean normaleSeNonCalcolabile, HashMap<String, String> mappaMetaDati) throws ClassNotFoundException, Exception {
		super(codiceIndice, descrizione, calcolo, hashcampi,
				sommaParzialeMaggiorRicavi, beanMaggiorRicavo, formulaCA,
				formulaCO, formulaMR, minimoSogliaVentile, massimoSogliaVentile,
				indRiferimento, coeffMR, pondMesi, progressivoIndicatore, mRSeCalcolabile,
				normaleSeIndeterminato, normaleSeNonCalcolabile, mappaMetaDati);
	}
	
	@Override
	public void valorizzaProprieta() throws Exception {
	
		// The code list is reloaded from its resource on every call; loader failures surface as
		// CaricatoreRisorsaException.
		List<String> listaCampiBS = caricaListaCampiBeniStrumentali();
		
		// Reset so that repeated calls do not add to an earlier total. With codes A and B holding
		// 2 and 3, the sum is 5; a code listed twice counts twice, and an empty list leaves 0.
		mBeniStrumentali = 0;
		for (String codiceCampoBS : listaCampiBS) {
			mBeniStrumentali = mBeniStrumentali + CalcoliUtili.getDoubleValue(codiceCampoBS, hashcampi);			
		}
	}
	
	/* fomule Campo Anno */
	
	protected void formulaCA01_740() throws Exception {
		// Each yearly formula stores its value both in mValoreBeniStrumentali, for the coherence
		// check, and in valoreCalcolato.
		mValoreBeniStrumentali = CalcoliUtili.getStock(hashcampi);
		valoreCalcolato = mValoreBeniStrumentali;
	}
	
	protected void formulaCA02_740() throws Exception {
		mValoreBeniStrumentali = CalcoliUtili.getValBeniStrumMobG(hashcampi);
		valoreCalcolato = mValoreBeniStrumentali;
	}
	
	protected void formulaCA2013_01_740() throws Exception {
		CalcoliQuadroF calcoliF = new CalcoliQuadroF();
		mValoreBeniStrumentali = calcoliF.getF02901(hashcampi);
		
		valoreCalcolato = mValoreBeniStrumentali;
	}
	
	protected void formulaCA2013_02_740() throws Exception {
		CalcoliQuadroG calcoliG = new CalcoliQuadroG(hashcampi);
		mValoreBeniStrumentali = calcoliG.getG01401(hashcampi);
		
		valoreCalcolato = mValoreBeniStrumentali;
	}
	
	/* fomule Campo Anno */
	
	/* fomule Controllo Coerenza */
	
	protected void formulaCO01_740() throws Exception {
		// Sets coerente to 1 only when the listed fields sum to a positive amount and the yearly
		// value is exactly zero. For example, sum 3 with value 0 gives 1, while sum 3 with value
		// 0.01, or a zero or negative sum, gives 0.
		if (mBeniStrumentali > 0 && mValoreBeniStrumentali == 0) { 
			coerente = 1;
		} else {
			coerente = 0;
		}
		
	}
	/* fomule Controllo Coerenza */
	
	/* Fomule Maggior Ricavi */
	
	protected void formulaMR01_740() throws Exception {
		double NumeroDiMesiDiSvolgimentoDellAttivita = calcolo.getPonderazioneMesi();
		double Addetti = calcoloAddetti(NumeroDiMesiDiSvolgimentoDellAttivita, false);
		
		// Floors the employee count at the month weighting. With a weighting of 0.5 and a computed
		// count of 0.3, the count becomes 0.5.
		if (Addetti < NumeroDiMesiDiSvolgimentoDellAttivita) {
			Addetti = NumeroDiMesiDiSvolgimentoDellAttivita;
		}
		
		double MAGG_RIC_VBS = calcoloMR(Addetti);
		maggiorRicavo = CalcoliUtili.roundSas8(MAGG_RIC_VBS, 0);
	}
	
	protected void formulaMR01_CASSA_INTEG_740() throws Exception {
		double NumeroDiMesiDiSvolgimentoDellAttivita = calcolo.getPonderazioneMesi();
		// Same as formulaMR01_740, except that the count is computed with the cassaIntegrazione
		// flag set to true.
		double Addetti = calcoloAddetti(NumeroDiMesiDiSvolgimentoDellAttivita, true);
		
		if (Addetti < NumeroDiMesiDiSvolgimentoDellAttivita) {
			Addetti = NumeroDiMesiDiSvolgimentoDellAttivita;
		}
		
		double MAGG_RIC_VBS = calcoloMR(Addetti);
		maggiorRicavo = CalcoliUtili.roundSas8(MAGG_RIC_VBS, 0);
	}
	
	protected void formulaMR01_VD11U_740() throws Exception {
		double ponderazioneMesi = calcolo.getPonderazioneMesi();
		// D03701 divided by 365 gives a second weighting; the smaller of the two is used. With a
		// month weighting of 1 and D03701 = 292, the weighting is 0.8, and the count is floored at
		// 0.8.
		double ponderazioneNumeroGiorniAperturaNellAnno = CalcoliUtili.getDoubleValue("D03701", calcolo.getPosizione()) / 365;
		
		double ponderazione = Math.min(ponderazioneMesi, ponderazioneNumeroGiorniAperturaNellAnno);
		
		double Addetti = calcoloAddetti(ponderazione, false);
		
		if (Addetti < ponderazione) {
			Addetti = ponderazione;
		}
		
		double MAGG_RIC_VBS = calcoloMR(Addetti);
		maggiorRicavo = CalcoliUtili.roundSas8(MAGG_RIC_VBS, 0);
	}
	
	protected void formulaMR01_VG95U() throws Exception {
		double NumeroDiMesiDiSvolgimentoDellAttivita = calcolo.getPonderazioneMesi();
		double Addetti = calcoloAddetti(NumeroDiMesiDiSvolgimentoDellAttivita, false);
		
		if (Addetti < NumeroDiMesiDiSvolgimentoDellAttivita) {
			Addetti = NumeroDiMesiDiSvolgimentoDellAttivita;
		}
		
		double MAGG_RIC_VBS = calcoloMR(Addetti);
		
		
		// Throws ClassCastException unless calcolo implements IStudioConCalcoloPesoSSN.
		ICalcoloSSN calcoloSSN = ((IStudioConCalcoloPesoSSN)calcolo).getModuloCalcoloPesoSSN();
		double PESO_SSN = calcoloSSN.getPesoSSN(calcolo, calcolo.getPosizione(), "D039NEW1", true, false);
		
		// Keeps only the share not covered by PESO_SSN. A weight of 0.25 leaves 75% of the amount.
		MAGG_RIC_VBS = MAGG_RIC_VBS * (1.0D - PESO_SSN);
		
		maggiorRicavo = CalcoliUtili.roundSas8(MAGG_RIC_VBS, 0);
	}
	
	protected void formulaMR01_WM03() throws Exception {
		// The weighting comes from PondWM03A instead of the month count, and it serves both as the
		// input to the count and as its floor.
		PondWM03A pondWM03A = new PondWM03A();
		double pond_giorn = pondWM03A.getPond(calcolo);
		
		double Addetti = calcoloAddetti(pond_giorn, false);
		
		if (Addetti < pond_giorn) {
			Addetti = pond_giorn;
		}
		
		double MAGG_RIC_VBS = calcoloMR(Addetti);
		
		maggiorRicavo = CalcoliUtili.roundSas8(MAGG_RIC_VBS, 0);
	}
	
	protected void formulaMR02_740() throws Exception {
		double NumeroDiMesiDiSvolgimentoDellAttivita = calcolo.getPonderazioneMesi();
		double Addetti = calcoloAddetti(NumeroDiMesiDiSvolgimentoDellAttivita, false);
		
		// Unlike the MR01 variants, the count is replaced only when it is exactly zero. A count of
		// 0.3 with a weighting of 1 stays 0.3.
		if (0 == Addetti) {
			Addetti = NumeroDiMesiDiSvolgimentoDellAttivita;
		}
		
		double MAGG_RIC_VBS = calcoloMR(Addetti);
		maggiorRicavo = CalcoliUtili.roundSas8(MAGG_RIC_VBS, 0);
	}
	
	protected void formulaMR01_VG57U() throws Exception {
		double NumeroDiMesiDiSvolgimentoDellAttivita = calcolo.getPonderazioneMesi();
		double Addetti = calcoloAddetti(NumeroDiMesiDiSvolgimentoDellAttivita, false);
		
		if (Addetti < NumeroDiMesiDiSvolgimentoDellAttivita) {
			Addetti = NumeroDiMesiDiSvolgimentoDellAttivita;
		}
		
		double MAGG_RIC_VBS = calcoloMR(Addetti);
		
		
		calcolo.getCodiceStudio();
		Hashtable posizione = calcolo.getPosizione();
		// The CVPROD amount for the position is an input to the SSN weight for this variant.
		double CVPROD_POS_EURO = new CVPRODService(calcolo).getCVPROD_EURO(posizione);
	
		CalcoloVG57U.CalcoloSSNVG57U calcoloSSNVG57U = new CalcoloVG57U.CalcoloSSNVG57U(calcolo, CVPROD_POS_EURO);
		
		double PESO_SSN = calcoloSSNVG57U.getPESO_SSN();
		double COEFFPRIV = 1.0D - PESO_SSN;
		
		MAGG_RIC_VBS = MAGG_RIC_VBS * COEFFPRIV;
		
		
		maggiorRicavo = CalcoliUtili.roundSas8(MAGG_RIC_VBS, 0);
	}
	
	protected void formulaMR01_WG50U() throws Exception {
		double NumeroDiMesiDiSvolgimentoDellAttivita = calcolo.getPonderazioneMesi();
		
		Hashtable posizione = calcolo.getPosizione();
		NumeroAddettiWG50U numeroAddettiWG50U = new NumeroAddettiWG50U(posizione);
		
		double Addetti = 0.0D;
		
		// isCodFisc chooses between the individual-firm count and the company count.
		boolean pf = calcolo.isCodFisc();
		if (pf) {
			Addetti = numeroAddettiWG50U.getNumeroAddettiDitteIndividuali(NumeroDiMesiDiSvolgimentoDellAttivita);
		}
		else {
			Addetti = numeroAddettiWG50U.getNumeroAddettiSocieta(NumeroDiMesiDiSvolgimentoDellAttivita);
		}
		
		if (Addetti < NumeroDiMesiDiSvolgimentoDellAttivita) {
			Addetti = NumeroDiMesiDiSvolgimentoDellAttivita;
		}
		
		double MAGG_RIC_VBS = calcoloMR(Addetti);
		
		maggiorRicavo = CalcoliUtili.roundSas8(MAGG_RIC_VBS, 0);
	}
	
	protected void formulaMR02_WK56U() throws Exception {
		double NumeroDiMesiDiSvolgimentoDellAttivita = calcolo.getPonderazioneMesi();
		double Addetti = calcoloAddetti(NumeroDiMesiDiSvolgimentoDellAttivita, false);
		
		if (0 == Addetti) {
			Addetti = NumeroDiMesiDiSvolgimentoDellAttivita;
		}
		
		double MAGG_RIC_VBS = calcoloMR(Addetti);
		
		Hashtable posizione = calcolo.getPosizione();
		TOT_SPE formuleTotSpe = new TOT_SPE(posizione);
		// Total expenses are an input to this variant's SSN weight, which then scales the amount
		// like the other SSN variants.
		double TOT_SPESE = formuleTotSpe.getTOT_SPE();
		
		CalcoloWK56U.CalcoloSSNWK56U calcoloPesoSSN = new CalcoloWK56U.CalcoloSSNWK56U(calcolo, TOT_SPESE);
		double PESO_SSN = calcoloPesoSSN.getPESO_SSN();
		
		double COEFFPRIV = 1.0D - PESO_SSN;
		
		MAGG_RIC_VBS = MAGG_RIC_VBS * COEFFPRIV;
		
		maggiorRicavo = CalcoliUtili.roundSas8(MAGG_RIC_VBS, 0);
	}
	
	/**
	 * Builds a new NumeroAddetti2 on every call; the second argument to calcolaPerNormalita is
	 * always false here.
	 */
	private double calcoloAddetti(double fattorePonderativo, boolean cassaIntegrazione) throws Exception {
		NumeroAddetti2 numeroAddetti = new NumeroAddetti2();
		double Addetti = numeroAddetti.calcolaPerNormalita(calcolo, false, fattorePonderativo, cassaIntegrazione);
		
		return Addetti;
	}
	
	/**
	 * Combines the two cluster tables into a normal value and an extra-revenue amount. It returns
	 * the amount unrounded, and the callers round it. Example with probabilities [0.6, 0.4],
	 * per-employee values [1000, 2000], coefficients [0.1, 0.2] and 2 employees: reference 1400,
	 * normal value 2800, coefficient 0.14, result 392.
	 */
	private double calcoloMR(double Addetti) throws Exception {
		Vector<Double> p = calcolaProbabilitaAppartenenzaCluster();
		
		String metadataCodecname = mappaMetaDati.get(METADATA_VBSNE_TABELLA_VBS_PER_ADDETTO_NORMALE_DI_RIF_CODECNAME);
		String metadataFilename = mappaMetaDati.get(METADATA_VBSNE_TABELLA_VBS_PER_ADDETTO_NORMALE_DI_RIF_FILENAME);
		
		// The list has exactly p.size() entries, with zeros for clusters missing from the table,
		// so the indexed loops below stay in range.
		List<Double> terzo_q_vbs_add = caricaListaValoriTabelle(p.size(), metadataCodecname, metadataFilename);
		
		// Records the employee count actually used in hashcampi under KNNADD, in the form returned
		// by trasformaComeDaSpecifica.
		hashcampi.put("KNNADD", MetodiUtili.trasformaComeDaSpecifica(11, Addetti, 2));
		
		double VBS_ADD_VAL_RIFERIMENTO = 0.0D;
		
		for (int index = 0; index < p.size(); index++) {
			VBS_ADD_VAL_RIFERIMENTO = VBS_ADD_VAL_RIFERIMENTO + (p.get(index) * terzo_q_vbs_add.get(index));
		}
		
		// The per-employee reference goes through roundSas8 with 0 places before it is multiplied
		// by the count, and the product is then passed through again.
		VBS_ADD_VAL_RIFERIMENTO = CalcoliUtili.roundSas8(VBS_ADD_VAL_RIFERIMENTO, 0);
		
		double VBS_NORM = VBS_ADD_VAL_RIFERIMENTO * Addetti; 
		VBS_NORM = CalcoliUtili.roundSas8(VBS_NORM, 0);
		
		// These base-class fields, together with coeffMR below, are overwritten on every call, so
		// they reflect the last formula that ran.
		sogliaRiferimento = VBS_ADD_VAL_RIFERIMENTO;
		valoreNormale = VBS_NORM;
		
		metadataCodecname = mappaMetaDati.get(METADATA_VBSNE_TABELLA_COEFF_DETERMINAZIONE_MR_CODECNAME);
		metadataFilename = mappaMetaDati.get(METADATA_VBSNE_TABELLA_COEFF_DETERMINAZIONE_MR_FILENAME);
		
		List<Double> coeff_determ_vbs = caricaListaValoriTabelle(p.size(), metadataCodecname, metadataFilename);
		
		double COEFF_DETERM_VBS = 0.0D;
		for (int index = 0; index < p.size(); index++) {
			COEFF_DETERM_VBS = COEFF_DETERM_VBS + (p.get(index) * coeff_determ_vbs.get(index));
		}		
		
		// The combined coefficient keeps 4 decimal places through roundSas8, while the values
		// above keep 0.
		COEFF_DETERM_VBS = CalcoliUtili.roundSas8(COEFF_DETERM_VBS, 4);
		
		double MAGG_RIC_VBS = VBS_NORM * COEFF_DETERM_VBS;
		
		coeffMR = COEFF_DETERM_VBS;
		return MAGG_RIC_VBS;
	}
	
	/* Fomule Maggior Ricavi */
	private List<String> caricaListaCampiBeniStrumentali() throws CaricatoreRisorsaException {
		// A missing codec name is allowed and selects the classic loader. Any failure while
		// creating the loader, including an unknown codec name, is wrapped in
		// CaricatoreRisorsaException.
		String codecname = mappaMetaDati.get(METADATA_VBSNE_ELENCO_CODICI_BENI_STRUMENTALI_CODECNAME);
		
		CaricatoreBeniStrumentali caricatoreBS = null;
		try {					
			caricatoreBS = creaIstanzaCaricatoreBeniStrumentali(codecname);
		} catch (Exception e) {
			throw new CaricatoreRisorsaException(e);
		}
		
		return caricatoreBS.caricaCodiciCampoBeniStrumentali();
	}
	
	/* carica liste valori per riferimenti per il cluster */
	private List<Double> caricaListaValoriTabelle(int numeroCluster, String metadataCodecname, String metadataFilename) throws CaricatoreRisorsaException {
		// Returns one value per cluster from 1 to numeroCluster, with position i-1 holding cluster
		// i. Rows for clusters outside that range are ignored. With numeroCluster 3 and rows only
		// for clusters 1 and 3, the result is [v1, 0.0, v3]. The resource is read again on every
		// call.
		CaricatoreClusterListaDoubleCsvV1 caricatore = null;
		
		try {
			caricatore = creaIstanzaCaricatoreListaValoriTabelle(metadataCodecname, metadataFilename);
		} catch (Exception e) {
			throw new CaricatoreRisorsaException(e);
		}
		
		List<ClusterListaDoubleCsvResult> listaCaricata = caricatore.carica();
		
		Map<Integer, ClusterListaDoubleCsvResult> mappa = new HashMap<Integer, ClusterListaDoubleCsvResult>();
		
		// If the file has two rows for the same cluster, the later row replaces the earlier one.
		for (ClusterListaDoubleCsvResult elemento : listaCaricata) {
			int cluster = elemento.getCluster();
			mappa.put(cluster, elemento);
		}
		
		List<Double> lista = new ArrayList<Double>();
		for (int index = 1; index < numeroCluster + 1; index++) {
			ClusterListaDoubleCsvResult elemento = mappa.get(index);
			
			// A cluster with no row counts as 0.0, so it adds nothing to the weighted sums in
			// calcoloMR.
			if (null == elemento) {
				lista.add(0.0D);
			}
			else {
				//si usa solo il primo valore della lista del cluster
				double d = elemento.getListaValori().get(0).getValore();
				lista.add(d);
			}
		}
		
		return lista;
	}
	
	/**
	 * Builds the classic loader from the study code in hashcampi and the file name from metadata.
	 * Any other codec name raises IllegalArgumentException.
	 */
	private CaricatoreBeniStrumentali creaIstanzaCaricatoreBeniStrumentali(String codecname) throws Exception {
		if (null == codecname || METADATA_VBSNE_ELENCO_CODICI_BENI_STRUMENTALI_CODEC_CLASSICO_VALUE.equals(codecname)) {			
			
			String codiceStudio = hashcampi.get("CodiceStudio");
			String filename = mappaMetaDati.get(METADATA_VBSNE_ELENCO_CODICI_BENI_STRUMENTALI_FILENAME);
			
			return new CaricatoreBeniStrumentaliClassico(codiceStudio, filename);
		}
		
		throw new IllegalArgumentException("Caricatore beni strumentali non previsto: "+ codecname);
	}
	
	private CaricatoreClusterListaDoubleCsvV1 creaIstanzaCaricatoreListaValoriTabelle(String metadataCodecname, String metadataFilename) throws Exception {
		// Both accepted codecs read the same resource path and use ";" as the separator; only the
		// codec class differs.
		if (null == metadataCodecname || METADATA_VBSNE_TABELLA_VBS_PER_ADDETTO_NORMALE_DI_RIF_CODEC_CLASSICO_VALUE.equals(metadataCodecname)) {			
			String name = creaNomeRisorsa(metadataFilename);
			
			CodiceStudioClusterListaDoubleCsvCodec codec = new CodiceStudioClusterListaDoubleCsvCodec(";");
			
			return new CaricatoreClusterListaDoubleCsvV1(name, codec);
		}
		else if (METADATA_VBSNE_TABELLA_VBS_PER_ADDETTO_NORMALE_DI_RIF_CODEC_V2_VALUE.equals(metadataCodecname)) {
			String name = creaNomeRisorsa(metadataFilename);
			
			ClusterListaDoubleCsvCodec codec = new  ClusterListaDoubleCsvCodec(";");
			
			return new CaricatoreClusterListaDoubleCsvV1(name, codec);
		}
		
		throw new IllegalArgumentException("Caricatore ListaValoriTabelle non previsto: "+ metadataCodecname);
	}
	
	/**
	 * Builds the path as GERICO_DATI, then the lower-cased study code and a separator. When the
	 * region code is not empty, it adds a folder "<region>_<study>" and a separator. The file name
	 * comes last. For study "AB12C" and region "R", the path is GERICO_DATI + "ab12c" + sep +
	 * "R_ab12c" + sep + file name. Both CodiceStudio in hashcampi and the region code must be
	 * non-null, or a NullPointerException follows.
	 */
	private String creaNomeRisorsa(String filename) throws Exception {		
		String codiceStudio = hashcampi.get("CodiceStudio");
		String codiceRegione = calcolo.getCodiceRegione();
		
		String codiceStudioLowerCase = codiceStudio.toLowerCase();
		
		StringBuilder sbFilePath = new StringBuilder();
				
		sbFilePath.append(SystemPath.GERICO_DATI);	
		sbFilePath.append(codiceStudioLowerCase);
		sbFilePath.append(SystemPath.FILE_SEPARATOR_JAR);
		
		if (!codiceRegione.equals("")) {
			sbFilePath.append(codiceRegione);
			sbFilePath.append("_");
			sbFilePath.append(codiceStudioLowerCase);	
			sbFilePath.append(SystemPath.FILE_SEPARATOR_JAR);
		}
		
		sbFilePath.append(filename);
			
		return sbFilePath.toString();
	}
	
	/**
	 * Returns 0 until a yearly formula has run.
	 */
	public double getmValoreBeniStrumentali() {
		return mValoreBeniStrumentali;
	}

	/**
	 * Supplies the fixed default description to the base class.
	 */
	@Override
	String getDescrizioneDefault() {
		return DESCRIZIONE_DEFAULT;
	}

}
