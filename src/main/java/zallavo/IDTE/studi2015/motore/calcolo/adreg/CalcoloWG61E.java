/*
 * Builds the study-specific inputs for code "WG61E" on top of the inherited Calcolo engine. getAD
 * reads fields from the posizione table and turns them into fifteen discriminant-analysis values.
 * getRegressione turns cost, volume, area-share and partner data into thirty-five regression
 * values. Both methods return them as Doubles in a fixed order. getAD also stores the per-code
 * sums from sommaVarCode in the codMerc field and then reads its ranges through sommaSetMerc. The
 * remaining overrides tell the engine which modules to use: Fisher discriminant, direct
 * per-cluster regression matrices, direct ventili loading, the 2013 aggi modules, and scorporo on
 * regression only.
 */
package zallavo.IDTE.studi2015.motore.calcolo.adreg;

import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.motore.calcolo.aggi.TipologiaScorporo;
import zallavo.IDTE.studi2015.motore.calcolo.aggi.calcolabilita.AggiCalcolabiliSpecificaTecnicaAggi2013;
import zallavo.IDTE.studi2015.motore.calcolo.aggi.calcolabilita.IAggiCalcolabili;
import zallavo.IDTE.studi2015.motore.calcolo.aggi.metodoscorporo.IMetodologiaScorporaValori;
import zallavo.IDTE.studi2015.motore.calcolo.aggi.metodoscorporo.MetodologiaScorporaValoriNoApprox;
import zallavo.IDTE.studi2015.motore.calcolo.aggi.salvataggio.ISalvaCampiAggi;
import zallavo.IDTE.studi2015.motore.calcolo.aggi.salvataggio.SalvaCampiAggiSpecificaTecnicaAggi2013;
import zallavo.IDTE.studi2015.motore.calcolo.aggi.scorporo.CoefficienteScorporoSpecificaTecnicaAggi2013;
import zallavo.IDTE.studi2015.motore.calcolo.aggi.scorporo.ICoefficienteScorporo;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.caricamento.CaricatoreVentili;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.caricamento.diretto.CaricatoreVentiliDiretto;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.ALTS_CAN_OMAG_LIB_DIP;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.CE_SERVIZI;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.CE_SPS_DIP;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.CVPROD;
import zallavo.IDTE.studi2015.motore.common.calcolo.numeroaddetti.NumeroAddettiA12;
import zallavo.IDTE.studi2015.jalbelix.analdisc.CalcoloDiscriminante;
import zallavo.IDTE.studi2015.jalbelix.analdisc.fisher.CalcoloDiscriminanteFunzioneFisher;
import zallavo.IDTE.studi2015.jalbelix.matrici.caricamento.CaricatoreMatrici;
import zallavo.IDTE.studi2015.jalbelix.matrici.caricamento.diretto.gls.CaricatoreMatriciRegrDirettoPerCluster;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Each instance serves one posizione. Every getter reads from the table given to the constructor.
 */
public class CalcoloWG61E extends Calcolo {

	/**
	 * Hands the field table to Calcolo. getDoubleValue, getSommaUnitaLocali and the
	 * elementicontabili helpers all read from the inherited posizione.
	 */
	public CalcoloWG61E(Hashtable posizione) throws Exception {
		super(posizione);
	}

	/**
	 * Holds the per-code sums for "WG61E". Each getAD call replaces it, and in the code shown only
	 * getAD reads it, so it is empty until getAD has run once.
	 */
	private Hashtable codMerc = new Hashtable();

	/**
	 * Computes each value from raw fields and inherited helpers, then appends them in a fixed
	 * order tagged B to P. The order of the add calls is the order of the vector.
	 */
	public  Vector getAD() throws Exception {

		Vector variabiliAD = new Vector();

		//Somme setaz.merc.
		codMerc = sommaVarCode("WG61E");

		//*********** Variabili AD - ROVE ***********
		double C00801 = getDoubleValue("C00801")  ;

		NumeroAddettiA12 numeroAddettiA12 = new NumeroAddettiA12(posizione);
		// Months-weighted staff count. It uses the same getPonderazioneMesi weight that
		// getRegressione uses in SOCI_COL_REDD.
		double ADD_N = numeroAddettiA12.getADD_N(getPonderazioneMesi(), isCodFisc()) ;

		double C01001 = getDoubleValue("C01001")  ;
		double C00901 = getDoubleValue("C00901")  ;
		double C01501 = getDoubleValue("C01501")  ;
		double C00301 = getDoubleValue("C00301")  ;
		double C00601 = getDoubleValue("C00601")  ;
		double C00701 = getDoubleValue("C00701")  ;
		double C01101 = getDoubleValue("C01101")  ;
		double C01201 = getDoubleValue("C01201")  ;
		double C01301 = getDoubleValue("C01301")  ;
		double C00401 = getDoubleValue("C00401")  ;
		double C00501 = getDoubleValue("C00501")  ;
		// Flag is 1 only when C01501 is positive and all eleven fields C00301 to C01301 sum to
		// zero. For example, C01501=2 with every other field 0 gives 1, while any nonzero C00601
		// gives 0.
		double MONO_PLURI_SN = ((C01501 > 0) &&  (C00301 + C00401 + C00501 + C00601 + C00701
				+ C00801 + C00901 + C01001 + C01101 + C01201 + C01301 == 0)) ? 1.0 : 0.0;
		// Requires C00301 equal to 1 or the flag above, and C01501 exactly 1. The plurimandatario
		// line below requires C01501 exactly 2, so at most one of the two flags is 1. For example,
		// C00301=1 and C01501=2 gives mono 0 and pluri 1.
		double AGENTE_MONOMANDATARIO_SN = (((C00301 == 1) || (MONO_PLURI_SN == 1))
				&& (C01501 == 1)) ? 1 : 0;
		double AGENTE_PLURIMANDATARIO_SN = (((C00301 == 1) || (MONO_PLURI_SN == 1))
				&& (C01501 == 2)) ? 1 : 0;

		// Summed over all local units through the inherited helper, one for field B00201 and one
		// for B00101.
		double CUM_MAG_MQ = getSommaUnitaLocali("B00201") ;
		double CUM_UFF_MQ = getSommaUnitaLocali("B00101") ;

		// Each MM_ value adds the codMerc sums for the given code ranges, with single codes passed
		// as equal bounds. Code 146 appears in both MM_Macchine_ufficio and
		// MM_Materiali_elettrici.
		double MM_App_alberghi_rist =
				sommaSetMerc(codMerc, 66, 71);
		double MM_Imp_riscaldamento_condiz =
				sommaSetMerc(codMerc, 105, 105) +
				sommaSetMerc(codMerc, 110, 113) +
				sommaSetMerc(codMerc, 126, 126) +
				sommaSetMerc(codMerc, 323, 323);
		double MM_Macchine_agricole =
				sommaSetMerc(codMerc, 19, 21);
		double MM_Macchine_edilizia =
				sommaSetMerc(codMerc, 104, 104) +
				sommaSetMerc(codMerc, 128, 128);
		double MM_Macchine_industriali =
				sommaSetMerc(codMerc, 134, 134) +
				sommaSetMerc(codMerc, 179, 209) +
				sommaSetMerc(codMerc, 238, 238) +
				sommaSetMerc(codMerc, 325, 325);
		double MM_Macchine_ufficio =
				sommaSetMerc(codMerc, 72, 72) +
				sommaSetMerc(codMerc, 136, 137) +
				sommaSetMerc(codMerc, 139, 141) +
				sommaSetMerc(codMerc, 143, 143) +
				sommaSetMerc(codMerc, 146, 146) +
				sommaSetMerc(codMerc, 343, 344) +
				sommaSetMerc(codMerc, 347, 347);
		double MM_Materiali_elettrici =
				sommaSetMerc(codMerc, 114, 114) +
				sommaSetMerc(codMerc, 123, 123) +
				sommaSetMerc(codMerc, 129, 133) +
				sommaSetMerc(codMerc, 146, 146) +
				sommaSetMerc(codMerc, 324, 324) +
				sommaSetMerc(codMerc, 254, 254);
		// Like MONO_PLURI_SN, but keyed on C01301 being positive. It checks the ten fields C00301
		// to C01201, so C01501 plays no part here.
		double procc_puri = ((C01301 > 0) && (C00301 +
				C00401 + C00501 + C00601 + C00701 + C00801 + C00901 + C01001 + C01101 + C01201 == 0)) ? 1.0 : 0.0;
		// The ranges cover every code used by the MM_ values above, merged into contiguous runs,
		// plus codes 236 and 237. Code 146 is counted once here.
		double SET_STUD =
				sommaSetMerc(codMerc, 19, 21) +
				sommaSetMerc(codMerc, 66, 72) +
				sommaSetMerc(codMerc, 104, 105) +
				sommaSetMerc(codMerc, 110, 114) +
				sommaSetMerc(codMerc, 123, 123) +
				sommaSetMerc(codMerc, 126, 126) +
				sommaSetMerc(codMerc, 128, 128) +
				sommaSetMerc(codMerc, 129, 134) +
				sommaSetMerc(codMerc, 136, 137) +
				sommaSetMerc(codMerc, 139, 141) +
				sommaSetMerc(codMerc, 143, 143) +
				sommaSetMerc(codMerc, 146, 146) +
				sommaSetMerc(codMerc, 179, 209) +
				sommaSetMerc(codMerc, 236, 238) +
				sommaSetMerc(codMerc, 254, 254) +
				sommaSetMerc(codMerc, 323, 325) +
				sommaSetMerc(codMerc, 343, 344) +
				sommaSetMerc(codMerc, 347, 347);

		// Zero unless procc_puri is 1, in which case it equals SET_STUD.
		double PROCACCIATORI = procc_puri * SET_STUD;

		double C01801 = getDoubleValue("C01801") ;
		double C01901 = getDoubleValue("C01901") ;
		double C02001 = getDoubleValue("C02001") ;
		double C02101 = getDoubleValue("C02101") ;
		double C02201 = getDoubleValue("C02201") ;
		double C02301 = getDoubleValue("C02301") ;
		// Scales C00801 by C02001's share of the six fields C01801 to C02301. The guard returns 0
		// instead of dividing by zero. For example, C00801=10, C02001=30 and a total of 120 give
		// 10*30/120 = 2.5.
		double WPERCAGE =
				(C01801 + C01901 + C02001 + C02101 + C02201 + C02301 > 0) ? C00801 * C02001 / (C01801 + C01901
						+ C02001 + C02101 + C02201 + C02301) : 0.0;






		/////////////////////////////////////
		//RIEPILOGO VARIABILI E DEFINIZIONE
		variabiliAD.add(new Double(C00801)); // B

		// Each trailing letter tags one position in order. Inserting, removing or moving an add
		// shifts the index of every later value.
		variabiliAD.add(new Double(ADD_N)); // C

		variabiliAD.add(new Double(AGENTE_MONOMANDATARIO_SN)); // D

		variabiliAD.add(new Double(AGENTE_PLURIMANDATARIO_SN)); // E

		variabiliAD.add(new Double(CUM_MAG_MQ)); // F

		variabiliAD.add(new Double(CUM_UFF_MQ)); // G

		variabiliAD.add(new Double(MM_App_alberghi_rist)); // H

		variabiliAD.add(new Double(MM_Imp_riscaldamento_condiz)); // I

		variabiliAD.add(new Double(MM_Macchine_agricole)); // J

		variabiliAD.add(new Double(MM_Macchine_edilizia)); // K

		variabiliAD.add(new Double(MM_Macchine_industriali)); // L

		variabiliAD.add(new Double(MM_Macchine_ufficio)); // M

		variabiliAD.add(new Double(MM_Materiali_elettrici)); // N

		variabiliAD.add(new Double(PROCACCIATORI)); // O

		variabiliAD.add(new Double(WPERCAGE)); // P

		//RIEPILOGO VARIABILI E DEFINIZIONE
		/////////////////////////////////////

		return variabiliAD;
	}

	/**
	 * Builds thirty-five values tagged A to AI. Cost aggregates come first, then the
	 * volume-derived and area-weighted terms, then the partner-income term scaled by the regional
	 * differential.
	 */
	public Vector getRegressione() throws Exception {

		Vector variabiliReg = new Vector();

		//*********** CE_SPS_DIP ***********
		// Parametri indicanti i valori da considerare per i costi dei dipendenti
		ALTS_CAN_OMAG_LIB_DIP altsCanOmagLib = new ALTS_CAN_OMAG_LIB_DIP(posizione);
		// Added to the max staff cost from CE_SPS_DIP, computed with the true flag. The sum
		// ALTS_CAN_OMAG_LIB_SPS_EURO feeds A, B, S and T.
		double ALTS_CAN_OMAG_LIB_EURO = altsCanOmagLib.getALTS_CAN_OMAG_LIB_DIP_EURO();

		CE_SPS_DIP ce_SPS_DIP = new CE_SPS_DIP(posizione, true);
		double CE_SPS_DIP_EURO = ce_SPS_DIP.getMAX_CE_SPS_DIP_EURO(true);

		double ALTS_CAN_OMAG_LIB_SPS_EURO = ALTS_CAN_OMAG_LIB_EURO + CE_SPS_DIP_EURO;

		//*********** CE_SERVIZI ***********
		CE_SERVIZI servizi  = new CE_SERVIZI(posizione);
		double CE_SERVIZI_EURO = servizi.getCE_SERVIZI_EURO();

		// Equals CE_SERVIZI_EURO plus ALTS_CAN_OMAG_LIB_SPS_EURO.
		double AL_COSTI_SPS_EURO = CE_SERVIZI_EURO + ALTS_CAN_OMAG_LIB_EURO + CE_SPS_DIP_EURO;

		//*********** Variabili REG - ROVE ***********
		double C01801 = getDoubleValue("C01801") ;
		double C01901 = getDoubleValue("C01901") ;
		double C02001 = getDoubleValue("C02001") ;
		double C02101 = getDoubleValue("C02101") ;
		double C02201 = getDoubleValue("C02201") ;
		double C02301 = getDoubleValue("C02301") ;
		double D01801 = getDoubleValue("D01801") ;
		// Total of the six volume fields less D01801, floored at zero. For example, 150000 total
		// with D01801=200000 gives 0, not -50000.
		double TOTALE_VOLUM_NO_SUB = MAX((C01801 + C01901 + C02001 + C02101 + C02201 + C02301) - D01801,0.0);
		// Each TVOLMIN value caps the net volume at the threshold in its suffix, taken in
		// thousands. For example, a net of 2,600,000 gives TVOLMIN_NO_SUB2500 = 2,500,000 and
		// TVOLMIN_NO_SUB3000 = 2,600,000.
		double TVOLMIN_NO_SUB200 = MIN(TOTALE_VOLUM_NO_SUB , 200000.0);
		double TVOLMIN_NO_SUB2000 = MIN(TOTALE_VOLUM_NO_SUB , 2000000.0);
		double TVOLMIN_NO_SUB2500 = MIN(TOTALE_VOLUM_NO_SUB , 2500000.0);
		double TVOLMIN_NO_SUB300 = MIN(TOTALE_VOLUM_NO_SUB , 300000.0);
		double TVOLMIN_NO_SUB3000 = MIN(TOTALE_VOLUM_NO_SUB , 3000000.0);
		double TVOLMIN_NO_SUB400 = MIN(TOTALE_VOLUM_NO_SUB , 400000.0);
		double TVOLMIN_NO_SUB4000 = MIN(TOTALE_VOLUM_NO_SUB , 4000000.0);
		double TVOLMIN_NO_SUB500 = MIN(TOTALE_VOLUM_NO_SUB , 500000.0);
		double TVOLMIN_NO_SUB5000 = MIN(TOTALE_VOLUM_NO_SUB , 5000000.0);
		double TVOLMIN_NO_SUB600 = MIN(TOTALE_VOLUM_NO_SUB , 600000.0);
		double TVOLMIN_NO_SUB6000 = MIN(TOTALE_VOLUM_NO_SUB , 6000000.0);
		double TVOLMIN_NO_SUB7000 = MIN(TOTALE_VOLUM_NO_SUB , 7000000.0);
		double TVOLMIN_NO_SUB800 = MIN(TOTALE_VOLUM_NO_SUB , 800000.0);
		double TVOLMIN_NO_SUB900 = MIN(TOTALE_VOLUM_NO_SUB , 900000.0);
		double TVOLMIN_NO_SUB9000 = MIN(TOTALE_VOLUM_NO_SUB , 9000000.0);
		double Z01901 = getDoubleValue("Z01901") ;
		double Z02001 = getDoubleValue("Z02001") ;
		double Z02101 = getDoubleValue("Z02101") ;
		double Z02201 = getDoubleValue("Z02201") ;
		// Sum of Z01901 to Z02201. The sums below follow the same pattern: SUDISOLE covers Z02301
		// to Z03001, and SUD is SUDISOLE without Z02901 and Z03001.
		double QZ_AREA_CENTRO_P = Z01901 + Z02001 + Z02101 + Z02201;
		double Z02301 = getDoubleValue("Z02301") ;
		double Z02401 = getDoubleValue("Z02401") ;
		double Z02501 = getDoubleValue("Z02501") ;
		double Z02601 = getDoubleValue("Z02601") ;
		double Z02701 = getDoubleValue("Z02701") ;
		double Z02801 = getDoubleValue("Z02801") ;
		double Z02901 = getDoubleValue("Z02901") ;
		double Z03001 = getDoubleValue("Z03001") ;
		double QZ_AREA_SUDISOLE_P = Z02301 + Z02401 + Z02501 + Z02601 + Z02701 + Z02801 + Z02901 + Z03001;
		double QZ_AREA_CENTRO_SUDISOLE_P = QZ_AREA_CENTRO_P + QZ_AREA_SUDISOLE_P ;
		double QZ_AREA_SUD_P = Z02301 + Z02401 + Z02501 + Z02601 + Z02701 + Z02801;
		// Each AREA_ value is a capped volume times an area sum divided by 100. For example,
		// TVOLMIN_NO_SUB2000 = 2,000,000 with QZ_AREA_CENTRO_SUDISOLE_P = 25 gives 500,000.
		double AREA_VOL_NO_SUB2000C_SUDIS = TVOLMIN_NO_SUB2000 * QZ_AREA_CENTRO_SUDISOLE_P / 100.0;
		double AREA_VOL_NO_SUB2500C_SUDIS = TVOLMIN_NO_SUB2500 * QZ_AREA_CENTRO_SUDISOLE_P / 100.0;
		double AREA_VOL_NO_SUB3000C_SUDIS = TVOLMIN_NO_SUB3000 * QZ_AREA_CENTRO_SUDISOLE_P / 100.0;
		double AREA_VOL_NO_SUB3000SUDISOLE = TVOLMIN_NO_SUB3000 * QZ_AREA_SUDISOLE_P / 100.0;
		double AREA_VOL_NO_SUB4000C_SUDIS = TVOLMIN_NO_SUB4000 * QZ_AREA_CENTRO_SUDISOLE_P / 100.0;
		double AREA_VOL_NO_SUB5000C_SUDIS = TVOLMIN_NO_SUB5000 * QZ_AREA_CENTRO_SUDISOLE_P / 100.0;
		double AREA_VOL_NO_SUB6000C_SUDIS = TVOLMIN_NO_SUB6000 * QZ_AREA_CENTRO_SUDISOLE_P / 100.0;
		double AREA_VOL_NO_SUB6000SUDISOLE = TVOLMIN_NO_SUB6000 * QZ_AREA_SUDISOLE_P / 100.0;
		double AREA_VOL_NO_SUB9000C = TVOLMIN_NO_SUB9000 * QZ_AREA_CENTRO_P / 100.0;
		double AREA_VOL_NO_SUB9000SUD = TVOLMIN_NO_SUB9000 * QZ_AREA_SUD_P / 100.0;


		CVPROD cvProd = new CVPROD(posizione);
		// CVPROD plus services gives CVPROSE_POS_EURO. Subtracting D01101 and flooring at zero
		// gives CVPROSE_C, so a D01101 larger than the sum yields 0.
		double CVPROD_POS_EURO = cvProd.getCVPROD_POS_EURO();
		double CVPROSE_POS_EURO = CVPROD_POS_EURO + CE_SERVIZI_EURO;
		double D01101 = getDoubleValue("D01101") ;
		double CVPROSE_C = max(CVPROSE_POS_EURO -  D01101,0.0); //COSTO VENDITE PROD. E SERVIZI (al netto della variaz. merci)

		// Both this array and codici hold twenty entries. They go to
		// getSommaDifferenzialiRegionali in the order shown.
		String[] percentualiSuiRicavi = new String[]{"Z01101", "Z01201", "Z01301", "Z01401", "Z01501", "Z01601",
				"Z01701", "Z01801", "Z01901", "Z02001", "Z02101", "Z02201", "Z02301", "Z02401",
				"Z02501", "Z02601", "Z02701", "Z02801", "Z02901", "Z03001" };

		String[] codici= new String[]{"01","02","03","04","05","06","07","08","09",
				"10","11","12","15","13","14","16","17","18","19","20" };

		String[] coeffsCong = new String[]{"Z03101","Z03201"};

		// The resulting factor multiplies the whole SOCI_COL_REDD expression.
		double df2red = getSommaDifferenzialiRegionali(
				SystemPath.FILE_DIFFERENZIALI_REGIONALE_REDDITO,
				percentualiSuiRicavi, codici, coeffsCong, 4);



		double A01002 = getDoubleValue("A01002") ;
		double A00701 = getDoubleValue("A00701") ;
		double A01102 = getDoubleValue("A01102") ;
		double A00902 = getDoubleValue("A00902") ;
		double X00301 = getDoubleValue("X00301") ;
		double A00702 = getDoubleValue("A00702") ;
		double A00802 = getDoubleValue("A00802") ;
		// Subtracted from the first partner term, so each month of weight removes one unit before
		// the floor at zero.
		final double pond = getPonderazioneMesi();

		final double SOCI_COL_REDD;
		final double coeffSociCollabRedditoCesenate=1.0;
		// Dividing by A00701 is only possible when it is positive. Otherwise the second branch
		// adds A00702 and A00802 unreduced. Example with pond=1, A01002=100, A01102=50,
		// A00702=200, X00301=1, A00701=2: max(1.5-1,0) = 0.5, and (200-100)/100 = 1.
		if (A00701 > 0.0){
			SOCI_COL_REDD = (
					MAX (
							(((A01002+A01102)/100.0) - pond*coeffSociCollabRedditoCesenate) ,0.0
							)
							+ (A00902/100.0)
							+ (MAX((A00702 - (X00301*A00702/A00701))/100.0,0.0))
							+ (A00802/100.0) )*df2red;
		}else {
			SOCI_COL_REDD = (
					MAX (
							(((A01002+A01102)/100.0) - pond*coeffSociCollabRedditoCesenate) ,0.0
							)
							+ (A00902/100.0)
							+ ((A00702+A00802)/100.0) )*df2red;
		}


		// TOT_COSTI uses the gross CVPROD plus services. TOT_COSTI_POS_D uses the floored net
		// CVPROSE_C, so it can be lower by up to D01101.
		double TOT_COSTI = CVPROD_POS_EURO + CE_SERVIZI_EURO + ALTS_CAN_OMAG_LIB_SPS_EURO;
		double TOT_COSTI_POS_D = CVPROSE_C + ALTS_CAN_OMAG_LIB_SPS_EURO;

		///////////////////////////////////
		//This  RIEPILOGO VARIABILI E DEFINIZIONE

		variabiliReg.add(new Double(ALTS_CAN_OMAG_LIB_SPS_EURO)); // A

		// As in getAD, each letter marks a position. Any change to the add order moves every later
		// index.
		variabiliReg.add(new Double(AL_COSTI_SPS_EURO)); // B

		variabiliReg.add(new Double(AREA_VOL_NO_SUB2000C_SUDIS)); // C

		variabiliReg.add(new Double(AREA_VOL_NO_SUB2500C_SUDIS)); // D

		variabiliReg.add(new Double(AREA_VOL_NO_SUB3000C_SUDIS)); // E

		variabiliReg.add(new Double(AREA_VOL_NO_SUB3000SUDISOLE)); // F

		variabiliReg.add(new Double(AREA_VOL_NO_SUB4000C_SUDIS)); // G

		variabiliReg.add(new Double(AREA_VOL_NO_SUB5000C_SUDIS)); // H

		variabiliReg.add(new Double(AREA_VOL_NO_SUB6000C_SUDIS)); // I

		variabiliReg.add(new Double(AREA_VOL_NO_SUB6000SUDISOLE)); // J

		variabiliReg.add(new Double(AREA_VOL_NO_SUB9000C)); // K

		variabiliReg.add(new Double(AREA_VOL_NO_SUB9000SUD)); // L

		variabiliReg.add(new Double(CE_SERVIZI_EURO)); // M

		variabiliReg.add(new Double(CVPROD_POS_EURO)); // N

		variabiliReg.add(new Double(CVPROSE_C)); // O

		variabiliReg.add(new Double(CVPROSE_POS_EURO)); // P

		variabiliReg.add(new Double(D01101)); // Q

		variabiliReg.add(new Double(SOCI_COL_REDD)); // R

		variabiliReg.add(new Double(TOT_COSTI)); // S

		variabiliReg.add(new Double(TOT_COSTI_POS_D)); // T

		variabiliReg.add(new Double(TVOLMIN_NO_SUB200)); // U

		variabiliReg.add(new Double(TVOLMIN_NO_SUB2000)); // V

		variabiliReg.add(new Double(TVOLMIN_NO_SUB2500)); // W

		variabiliReg.add(new Double(TVOLMIN_NO_SUB300)); // X

		variabiliReg.add(new Double(TVOLMIN_NO_SUB3000)); // Y

		variabiliReg.add(new Double(TVOLMIN_NO_SUB400)); // Z

		variabiliReg.add(new Double(TVOLMIN_NO_SUB4000)); // AA

		variabiliReg.add(new Double(TVOLMIN_NO_SUB500)); // AB

		variabiliReg.add(new Double(TVOLMIN_NO_SUB5000)); // AC

		variabiliReg.add(new Double(TVOLMIN_NO_SUB600)); // AD

		variabiliReg.add(new Double(TVOLMIN_NO_SUB6000)); // AE

		variabiliReg.add(new Double(TVOLMIN_NO_SUB7000)); // AF

		variabiliReg.add(new Double(TVOLMIN_NO_SUB800)); // AG

		variabiliReg.add(new Double(TVOLMIN_NO_SUB900)); // AH

		variabiliReg.add(new Double(TVOLMIN_NO_SUB9000)); // AI

		//This  RIEPILOGO VARIABILI E DEFINIZIONE
		///////////////////////////////////


		return variabiliReg;
	}



	/**
	 * Vettore contenente le Descrizioni dei  Gruppi Omogenei
	 */
	@Override
	public String[] getDescrizioniGruppiOmogenei() {
		// A new array of seventeen labels is built on each call, so a caller that alters it does
		// not affect later calls.
		final String labels[] = {
				"Agenti plurimandatari del comparto macchine e attrezzature per l'industria"
				,"Agenti plurimandatari del comparto macchine e accessori per ufficio"
				,"Procacciatori d'affari"
				,"Subagenti"
				,"Agenti plurimandatari del comparto macchine e attrezzature per l'agricoltura"
				,"Intermediari del comparto apparecchiature e forniture per pubblici esercizi, comunità e ospedali"
				,"Agenti monomandatari del comparto macchine e attrezzature per l'agricoltura"
				,"Agenti monomandatari non specializzati"
				,"Intermediari del comparto impianti di condizionamento e riscaldamento"
				,"Agenti monomandatari del comparto materiali elettrici"
				,"Agenti plurimandatari del comparto materiali elettrici"
				,"Agenzie di rappresentanza operanti nel comparto macchine e attrezzature per l'industria"
				,"Agenti plurimandatari del comparto macchine e attrezzature per l'edilizia"
				,"Agenti monomandatari del comparto macchine e attrezzature per l'edilizia"
				,"Agenti monomandatari del comparto macchine e accessori per ufficio"
				,"Agenti monomandatari del comparto macchine e attrezzature per l'industria"
				,"Agenti plurimandatari non specializzati"
		};

		return labels;
	}
	
	@Override
	public CalcoloDiscriminante getModuloCalcoloDiscriminante() {
		// Each getModulo override returns a fresh instance on every call. The ones built with this
		// read back from the same calculation.
		return new CalcoloDiscriminanteFunzioneFisher(this);
	}


	@Override
	public CaricatoreMatrici getModuloCaricatoreMatriciRegressione() {
		// Regression matrices are loaded directly per cluster for this study.
		return new CaricatoreMatriciRegrDirettoPerCluster(this);
	}
	
	@Override
	public CaricatoreVentili getModuloCaricatoreVentili() {
		return new CaricatoreVentiliDiretto(this);
	}
	
	@Override
	protected ISalvaCampiAggi getModuloSalvaCampiAggi(){
		// The save, calculability and coefficient modules all follow the 2013 aggi specification.
		return new SalvaCampiAggiSpecificaTecnicaAggi2013();
	}
	
	@Override
	protected IAggiCalcolabili getModuloAggiCalcolabili() {
		return new AggiCalcolabiliSpecificaTecnicaAggi2013();
	}

	@Override
	protected ICoefficienteScorporo getModuloCalcoloCoefficienteScorporo() {
		return new CoefficienteScorporoSpecificaTecnicaAggi2013(this);
	}
	
	@Override
	protected  IMetodologiaScorporaValori getModuloMetodologiaScorporaValori(){
		// Values are split without approximation.
		return new MetodologiaScorporaValoriNoApprox();
	}
	
	@Override
	protected TipologiaScorporo getTipologiaScorporo() {
		// Restricts scorporo to regression, which pairs with the progressive list below.
		return TipologiaScorporo.SCORPORO_SOLO_REGRESSIONE;
	}
	
	@Override
	protected int[] getElencoProgressiviVariabiliRegressioneDaScorporare() {
		// A one-element array naming progressive 18.
		return new int[] { 18 };
	}

}
