/*
 * Builds the input variables that a Calcolo subclass needs for one position, which is the
 * Hashtable handed to the constructor. getAD returns 25 values in a fixed order: flags and sums
 * drawn from the C fields and from merchandise-code totals. getRegressione returns 45 values: cost
 * aggregates, some raised to the powers 0.9 to 0.96, capped volumes, area- and share-weighted
 * volumes, and a partner-income term. The remaining overrides pick the modules and settings the
 * superclass uses. getAD refreshes the codMerc field before anything reads it, and getRegressione
 * does not use that field.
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

public class CalcoloWG61A extends Calcolo {
	
	public CalcoloWG61A(Hashtable posizione) throws Exception {
		super(posizione);
	}
	
	/**
	 * Starts empty and is replaced on every getAD call by the result of sommaVarCode("WG61A").
	 * Each sommaSetMerc call in getAD reads this table.
	 */
	private Hashtable codMerc=new Hashtable();
	
	/**
	 * The position of each value in the returned Vector is fixed by the order of the add calls
	 * below, so new variables must be added without reordering the existing 25.
	 */
	public Vector getAD() throws Exception {
		codMerc=sommaVarCode("WG61A"); 
		Vector<Double> variabiliAD=new Vector<Double>();

		double D01901=getDoubleValue("D01901");
		NumeroAddettiA12 numeroAddettiA12 = new NumeroAddettiA12(posizione);
		// The head count depends on the month weighting and on isCodFisc(), both inherited from
		// the superclass.
		double ADD_N=numeroAddettiA12.getADD_N(getPonderazioneMesi(),isCodFisc());	
		// The merchandise codes 23–46, 73–79 and 282–289 are summed. Each sommaSetMerc call passes
		// a start code and an end code, and a single code is passed as equal bounds, such as
		// 42,42.
		double SET_STUD=sommaSetMerc(codMerc,23,46)+sommaSetMerc(codMerc,73,79)+sommaSetMerc(codMerc,282,289);

		double C00401=getDoubleValue("C00401");
		double C00501=getDoubleValue("C00501");
		// The flag is 1 only when C00401 or C00501 is exactly 1. Any other value, 2 for example,
		// leaves it at 0.
		double MODORG_AGENTE_DISTRIB_DEPOS_SN=((C00401==1)||(C00501==1))?1:0;
		double AGENTE_DISTRIB_DEPOS=MODORG_AGENTE_DISTRIB_DEPOS_SN*SET_STUD;
		double C00901=getDoubleValue("C00901");
		double COMMISSIONARI=C00901*SET_STUD;

		double CUM_UFF_MQ=getSommaUnitaLocali("B00101");
		double C01001=getDoubleValue("C01001");
		double MEDIATORI=C01001*SET_STUD;

		double C01501=getDoubleValue("C01501");
		double C00301=getDoubleValue("C00301");
		double C00601=getDoubleValue("C00601");
		double C00701=getDoubleValue("C00701");
		double C00801=getDoubleValue("C00801");
		double C01101=getDoubleValue("C01101");
		double C01201=getDoubleValue("C01201");
		double C01301=getDoubleValue("C01301");
		// The flag is 1 only when C01501 is positive and all eleven other C fields sum to zero.
		// For example, C01501=2 with every other field 0 gives 1.
		double MONO_PLURI_SN=(C01501>0)&&((C00301+C00401+C00501+C00601+C00701+C00801+C00901+C01001+C01101+C01201+C01301)==0)?1:0;
		// C01501 must be exactly 1 for the monomandatario flag and exactly 2 for the
		// plurimandatario flag. Any other value sets both to 0, and so does C00301=1 with
		// C01501=0.
		double AGENTE_MONOMANDATARIO_SN=((C00301==1)||(MONO_PLURI_SN==1))&&(C01501==1)?1:0;
		double AGENTE_PLURIMANDATARIO_SN=((C00301==1)||(MONO_PLURI_SN==1))&&(C01501==2)?1:0;

		// Across the seven MONOMANDATARIO lines, the sector ranges split the codes of SET_STUD's
		// three ranges with no code left out or repeated. Code 46 goes with 282–289 under
		// DOLCIARI, and 76–77 sit between the two BEVANDE ranges 73–75 and 78–79.
		double MONOMANDATARIO_ALIM=AGENTE_MONOMANDATARIO_SN*(sommaSetMerc(codMerc,26,31)+sommaSetMerc(codMerc,34,34)+sommaSetMerc(codMerc,40,40)+sommaSetMerc(codMerc,44,45));
		double MONOMANDATARIO_BEVANDE=AGENTE_MONOMANDATARIO_SN*(sommaSetMerc(codMerc,73,75)+sommaSetMerc(codMerc,78,79));
		double MONOMANDATARIO_CAFFE=AGENTE_MONOMANDATARIO_SN*sommaSetMerc(codMerc,42,42);
		double MONOMANDATARIO_CONSERVE=AGENTE_MONOMANDATARIO_SN*(sommaSetMerc(codMerc,23,25)+sommaSetMerc(codMerc,32,33)+sommaSetMerc(codMerc,35,39)+sommaSetMerc(codMerc,41,41));
		double MONOMANDATARIO_DOLCIARI=AGENTE_MONOMANDATARIO_SN*(sommaSetMerc(codMerc,282,289)+sommaSetMerc(codMerc,46,46));
		double MONOMANDATARIO_LATTE=AGENTE_MONOMANDATARIO_SN*sommaSetMerc(codMerc,43,43);
		double MONOMANDATARIO_VINI=AGENTE_MONOMANDATARIO_SN*sommaSetMerc(codMerc,76,77);

		// The same code split as the MONOMANDATARIO lines is used here. Only the flag differs, so
		// at most one of the two families can be non-zero.
		double PLURIMANDATARIO_ALIM=AGENTE_PLURIMANDATARIO_SN*(sommaSetMerc(codMerc,26,31)+sommaSetMerc(codMerc,34,34)+sommaSetMerc(codMerc,40,40)+sommaSetMerc(codMerc,44,45));
		double PLURIMANDATARIO_BEVANDE=AGENTE_PLURIMANDATARIO_SN*(sommaSetMerc(codMerc,73,75)+sommaSetMerc(codMerc,78,79));
		double PLURIMANDATARIO_CAFFE=AGENTE_PLURIMANDATARIO_SN*sommaSetMerc(codMerc,42,42);
		double PLURIMANDATARIO_CONSERVE=AGENTE_PLURIMANDATARIO_SN*(sommaSetMerc(codMerc,23,25)+sommaSetMerc(codMerc,32,33)+sommaSetMerc(codMerc,35,39)+sommaSetMerc(codMerc,41,41));
		double PLURIMANDATARIO_DOLCIARI=AGENTE_PLURIMANDATARIO_SN*(sommaSetMerc(codMerc,282,289)+sommaSetMerc(codMerc,46,46));
		double PLURIMANDATARIO_LATTE=AGENTE_PLURIMANDATARIO_SN*sommaSetMerc(codMerc,43,43);
		double PLURIMANDATARIO_VINI=AGENTE_PLURIMANDATARIO_SN*sommaSetMerc(codMerc,76,77);

		double SUBAGENTE=C00801*SET_STUD;
		double TVENDITA=C00601*SET_STUD;

		double C01801=getDoubleValue("C01801");
		double C01901=getDoubleValue("C01901");
		double C02001=getDoubleValue("C02001");
		double C02101=getDoubleValue("C02101");
		double C02201=getDoubleValue("C02201");
		double C02301=getDoubleValue("C02301");
		// This is C00801 times C02001's share of the six-field total, and it is 0 when the total
		// is not positive. For example, C00801=1, C02001=30 and a total of 100 give 0.3.
		double WPERCAGE=((C01801+C01901+C02001+C02101+C02201+C02301)>0)?C00801*C02001/(C01801+C01901+C02001+C02101+C02201+C02301):0;
	
		// The B00201 sum is read only when the same condition as MODORG_AGENTE_DISTRIB_DEPOS_SN
		// holds. By contrast, CUM_UFF_MQ sums B00101 for every position.
		double W_MAG=(C00401==1)||(C00501==1)?getSommaUnitaLocali("B00201"):0;
		// This is the same test as MONO_PLURI_SN, but it is driven by C01301. The sum covers ten
		// fields and leaves out both C01301 and C01501.
		double procc_puri=((C01301>0)&&((C00301+C00401+C00501+C00601+C00701+C00801+C00901+C01001+C01101+C01201)==0))?1:0;
		double PROCACCIATORI=procc_puri*SET_STUD;
		
		variabiliAD.add(D01901);
		variabiliAD.add(ADD_N);
		variabiliAD.add(AGENTE_DISTRIB_DEPOS);
		variabiliAD.add(COMMISSIONARI);
		variabiliAD.add(CUM_UFF_MQ);
		variabiliAD.add(MEDIATORI);
		variabiliAD.add(MONOMANDATARIO_ALIM);
		variabiliAD.add(MONOMANDATARIO_BEVANDE);
		variabiliAD.add(MONOMANDATARIO_CAFFE);
		variabiliAD.add(MONOMANDATARIO_CONSERVE);
		variabiliAD.add(MONOMANDATARIO_DOLCIARI);
		variabiliAD.add(MONOMANDATARIO_LATTE);
		variabiliAD.add(MONOMANDATARIO_VINI);
		variabiliAD.add(PLURIMANDATARIO_ALIM);
		variabiliAD.add(PLURIMANDATARIO_BEVANDE);
		variabiliAD.add(PLURIMANDATARIO_CAFFE);
		variabiliAD.add(PLURIMANDATARIO_CONSERVE);
		variabiliAD.add(PLURIMANDATARIO_DOLCIARI);
		variabiliAD.add(PLURIMANDATARIO_LATTE);
		variabiliAD.add(PLURIMANDATARIO_VINI);
		variabiliAD.add(SUBAGENTE);
		variabiliAD.add(TVENDITA);
		variabiliAD.add(WPERCAGE);
		variabiliAD.add(W_MAG);
		variabiliAD.add(PROCACCIATORI);
		return variabiliAD;
	}

	// Il metodo restituisce le variabili della regressione
	public Vector getRegressione() throws Exception {

		Vector<Double> variabiliReg = new Vector<Double>();

		ALTS_CAN_OMAG_LIB_DIP altsCanOmagLib = new ALTS_CAN_OMAG_LIB_DIP(posizione);
		double ALTS_CAN_OMAG_LIB_EURO = altsCanOmagLib.getALTS_CAN_OMAG_LIB_DIP_EURO();

		// The boolean arguments here and in getMAX_CE_SPS_DIP_EURO are passed through unchanged to
		// CE_SPS_DIP.
		CE_SPS_DIP ce_SPS_DIP = new CE_SPS_DIP(posizione, true);
		double CE_SPS_DIP_EURO = ce_SPS_DIP.getMAX_CE_SPS_DIP_EURO(true);

		double ALTS_CAN_OMAG_LIB_SPS_EURO = ALTS_CAN_OMAG_LIB_EURO+ CE_SPS_DIP_EURO;
		
		// Math.pow with a fractional exponent returns NaN for a negative base and 0 for a zero
		// base. The same holds for every _090, _095 and _096 variable below.
		double ALTS_CAN_OMAG_LIB_SPS_EURO_095 = Math.pow(ALTS_CAN_OMAG_LIB_SPS_EURO, 0.95);

		CE_SERVIZI ceServizi = new CE_SERVIZI(posizione);
		double CE_SERVIZI_EURO = ceServizi.getCE_SERVIZI_EURO();

		double AL_COSTI_SPS_EURO = CE_SERVIZI_EURO+ ALTS_CAN_OMAG_LIB_EURO+ CE_SPS_DIP_EURO;

		double AL_COSTI_SPS_EURO_095 = Math.pow(AL_COSTI_SPS_EURO, 0.95);

		double C01801 = getDoubleValue("C01801");
		double C01901 = getDoubleValue("C01901");
		double C02001 = getDoubleValue("C02001");
		double C02101 = getDoubleValue("C02101");
		double C02201 = getDoubleValue("C02201");
		double C02301 = getDoubleValue("C02301");
		double D01801 = getDoubleValue("D01801");
		
		// The six volume fields are summed, D01801 is subtracted, and MAX then keeps the result
		// from going below zero.
		double TOTALE_VOLUM_NO_SUB = MAX(C01801+C01901+C02001+C02101+C02201+C02301-D01801,0);
		// Each TVOLMIN variable caps the volume at its suffix in thousands. For a volume of
		// 1,250,000, SUB1000 gives 1,000,000 and SUB1300 gives 1,250,000.
		double TVOLMIN_NO_SUB1000 = MIN(TOTALE_VOLUM_NO_SUB,1000000);
		double TVOLMIN_NO_SUB1100 = MIN(TOTALE_VOLUM_NO_SUB,1100000);
		double TVOLMIN_NO_SUB1200 = MIN(TOTALE_VOLUM_NO_SUB,1200000);
		double TVOLMIN_NO_SUB1300 = MIN(TOTALE_VOLUM_NO_SUB,1300000);
		double TVOLMIN_NO_SUB1500 = MIN(TOTALE_VOLUM_NO_SUB,1500000);
		double TVOLMIN_NO_SUB1800 = MIN(TOTALE_VOLUM_NO_SUB,1800000);
		double TVOLMIN_NO_SUB2000 = MIN(TOTALE_VOLUM_NO_SUB,2000000);
		double TVOLMIN_NO_SUB2500 = MIN(TOTALE_VOLUM_NO_SUB,2500000);
		double TVOLMIN_NO_SUB2900 = MIN(TOTALE_VOLUM_NO_SUB,2900000);
		double TVOLMIN_NO_SUB300 = MIN(TOTALE_VOLUM_NO_SUB,300000);
		double TVOLMIN_NO_SUB3000 = MIN(TOTALE_VOLUM_NO_SUB,3000000);
		double TVOLMIN_NO_SUB400 = MIN(TOTALE_VOLUM_NO_SUB,400000);
		double TVOLMIN_NO_SUB500 = MIN(TOTALE_VOLUM_NO_SUB,500000);
		double TVOLMIN_NO_SUB600 = MIN(TOTALE_VOLUM_NO_SUB,600000);
		double TVOLMIN_NO_SUB800 = MIN(TOTALE_VOLUM_NO_SUB,800000);
		double TVOLMIN_NO_SUB8000 = MIN(TOTALE_VOLUM_NO_SUB,8000000);
		double TVOLMIN_NO_SUB900 = MIN(TOTALE_VOLUM_NO_SUB,900000);

		
		double Z01901 = getDoubleValue("Z01901");
		double Z02001 = getDoubleValue("Z02001");
		double Z02101 = getDoubleValue("Z02101");
		double Z02201 = getDoubleValue("Z02201");
		// The Z fields are later divided by 100, so these sums act as percentage points.
		// Z01901–Z02201 form the CENTRO group and Z02301–Z03001 form the SUDISOLE group.
		double QZ_AREA_CENTRO_P = Z01901+Z02001+Z02101+Z02201;
		double Z02301 = getDoubleValue("Z02301");
		double Z02401 = getDoubleValue("Z02401");
		double Z02501 = getDoubleValue("Z02501");
		double Z02601 = getDoubleValue("Z02601");
		double Z02701 = getDoubleValue("Z02701");
		double Z02801 = getDoubleValue("Z02801");
		double Z02901 = getDoubleValue("Z02901");
		double Z03001 = getDoubleValue("Z03001");
		double QZ_AREA_SUDISOLE_P = Z02301+Z02401+Z02501+Z02601+Z02701+Z02801+Z02901+Z03001;
		double QZ_AREA_CENTRO_SUDISOLE_P = QZ_AREA_CENTRO_P+QZ_AREA_SUDISOLE_P;
		
		// The capped volume is weighted by the area percentage. For example,
		// TVOLMIN_NO_SUB1000=1,000,000 with CENTRO plus SUDISOLE at 40 gives 400,000.
		double AREA_VOL_NO_SUB1000C_SUDIS = TVOLMIN_NO_SUB1000*QZ_AREA_CENTRO_SUDISOLE_P/100;
		double AREA_VOL_NO_SUB1000SUDISOLE = TVOLMIN_NO_SUB1000*QZ_AREA_SUDISOLE_P/100;
		double AREA_VOL_NO_SUB1500C_SUDIS = TVOLMIN_NO_SUB1500*QZ_AREA_CENTRO_SUDISOLE_P/100;
		double AREA_VOL_NO_SUB1800SUDISOLE = TVOLMIN_NO_SUB1800*QZ_AREA_SUDISOLE_P/100;
		double AREA_VOL_NO_SUB2000C_SUDIS = TVOLMIN_NO_SUB2000*QZ_AREA_CENTRO_SUDISOLE_P/100;
		double AREA_VOL_NO_SUB2900C = TVOLMIN_NO_SUB2900*QZ_AREA_CENTRO_P/100;
		double AREA_VOL_NO_SUB2900SUDISOLE = TVOLMIN_NO_SUB2900*QZ_AREA_SUDISOLE_P/100;
		double AREA_VOL_NO_SUB800C_SUDIS = TVOLMIN_NO_SUB800*QZ_AREA_CENTRO_SUDISOLE_P/100;
		
		CVPROD cvProd = new CVPROD(posizione);
		double CVPROD_POS_EURO = cvProd.getCVPROD_POS_EURO();

		double CVPROD_POS_EURO_090 = Math.pow(CVPROD_POS_EURO, 0.9);
		double CVPROD_POS_EURO_095 = Math.pow(CVPROD_POS_EURO, 0.95);

		double CVPROSE_POS_EURO = CVPROD_POS_EURO+CE_SERVIZI_EURO;
		double D01101 = getDoubleValue("D01101");
		// D01101 is subtracted from the variable-cost total and the result is kept from going
		// below zero. QCD_SPS_CARBURANTE_EURO below is the same D01101 value.
		double CVPROSE_C = MAX(CVPROSE_POS_EURO-D01101,0);
		
		// This is C01801's share of the six volume fields, set to 0 when their total is not
		// positive. With C01801=25 and a total of 100, MAND_VOL_NO_SUB1000IND is 0.25 times the
		// capped volume.
		double QCD_VEN_INDUS_P = ((C01801+C01901+C02001+C02101+C02201+C02301)>0)?C01801/(C01801+C01901+C02001+C02101+C02201+C02301):0;
		double MAND_VOL_NO_SUB1000IND = TVOLMIN_NO_SUB1000*QCD_VEN_INDUS_P;
		double MAND_VOL_NO_SUB3000IND = TVOLMIN_NO_SUB3000*QCD_VEN_INDUS_P;
		double MAND_VOL_NO_SUB900IND = TVOLMIN_NO_SUB900*QCD_VEN_INDUS_P;
		double QCD_SPS_CARBURANTE_EURO = D01101;
		double QCD_SPS_CARBURANTE_EURO_095 = Math.pow(QCD_SPS_CARBURANTE_EURO, 0.95);
		double QCD_SPS_CARBURANTE_EURO_096 = Math.pow(QCD_SPS_CARBURANTE_EURO, 0.96);

		// This array and codici are paired by index. Z02301 maps to "15", while Z02401 and Z02501
		// map to "13" and "14", so any edit must keep both arrays aligned.
		String[] percentualiSuiRicavi = new String[] { "Z01101", "Z01201",
				"Z01301", "Z01401", "Z01501", "Z01601", "Z01701", "Z01801",
				"Z01901", "Z02001", "Z02101", "Z02201", "Z02301", "Z02401",
				"Z02501", "Z02601", "Z02701", "Z02801", "Z02901", "Z03001" };

		String[] codici = new String[] { "01", "02", "03", "04", "05", "06",
				"07", "08", "09", "10", "11", "12", "15", "13", "14", "16",
				"17", "18", "19", "20" };
		
		// The differential is looked up through the inherited helper from the regional income
		// file. The call passes the percentage/code pairs, two further Z fields and the number 4.
		double df2red=getSommaDifferenzialiRegionali(SystemPath.FILE_DIFFERENZIALI_REGIONALE_REDDITO,percentualiSuiRicavi,codici,new String[]{ "Z03101", "Z03201" },4);

		double A01002 = getDoubleValue("A01002");
		double A00701 = getDoubleValue("A00701");
		double A01102 = getDoubleValue("A01102");
		double A00902 = getDoubleValue("A00902");
		double X00301 = getDoubleValue("X00301");
		double A00702 = getDoubleValue("A00702");
		double A00802 = getDoubleValue("A00802");
		double pond = getPonderazioneMesi();
		
		// When A00701 is positive, A00702 is reduced by X00301*A00702/A00701 and floored at zero.
		// Otherwise A00702 is taken whole, which avoids dividing by zero. Example: A01002=150,
		// A01102=50, pond=1, A00902=100, A00701=2, A00702=200, X00301=1, A00802=0 gives
		// (1+1+1+0)*df2red.
		double SOCI_COL_REDD = (A00701>0)?(
			(MAX(((A01002+A01102)/100)-(1*pond),0)+A00902/100+(MAX(((A00702-X00301*A00702/A00701)/100),0))+A00802/100)*df2red)
			:((MAX(((A01002+A01102)/100)-(1*pond),0)+A00902/100+(A00702+A00802)/100)*df2red);

		// TOT_COSTI adds the full variable and service costs. TOT_COSTI_POS_D below uses CVPROSE_C
		// instead, so it is lower by D01101 unless that floor applies.
		double TOT_COSTI = CVPROD_POS_EURO+CE_SERVIZI_EURO+ALTS_CAN_OMAG_LIB_SPS_EURO;
		
		double TOT_COSTI_090 = Math.pow(TOT_COSTI, 0.9);
		double TOT_COSTI_095 = Math.pow(TOT_COSTI, 0.95);

		double TOT_COSTI_POS_D = CVPROSE_C+ALTS_CAN_OMAG_LIB_SPS_EURO;
		
		// Only the 0.95 and 0.96 powers of TOT_COSTI_POS_D go into the vector, not the value
		// itself.
		double TOT_COSTI_POS_D_095 = Math.pow(TOT_COSTI_POS_D, 0.95);
		double TOT_COSTI_POS_D_096 = Math.pow(TOT_COSTI_POS_D, 0.96);

		// The add order fixes each variable's position, and the TVOLMIN entries follow their
		// declaration order rather than numeric order, so SUB300 comes after SUB2900.
		variabiliReg.add(ALTS_CAN_OMAG_LIB_SPS_EURO);
		variabiliReg.add(ALTS_CAN_OMAG_LIB_SPS_EURO_095);
		variabiliReg.add(AL_COSTI_SPS_EURO);
		variabiliReg.add(AL_COSTI_SPS_EURO_095);
		variabiliReg.add(AREA_VOL_NO_SUB1000C_SUDIS);
		variabiliReg.add(AREA_VOL_NO_SUB1000SUDISOLE);
		variabiliReg.add(AREA_VOL_NO_SUB1500C_SUDIS);
		variabiliReg.add(AREA_VOL_NO_SUB1800SUDISOLE);
		variabiliReg.add(AREA_VOL_NO_SUB2000C_SUDIS);
		variabiliReg.add(AREA_VOL_NO_SUB2900C);
		variabiliReg.add(AREA_VOL_NO_SUB2900SUDISOLE);
		variabiliReg.add(AREA_VOL_NO_SUB800C_SUDIS);
		variabiliReg.add(CVPROD_POS_EURO);
		variabiliReg.add(CVPROD_POS_EURO_090);
		variabiliReg.add(CVPROD_POS_EURO_095);
		variabiliReg.add(CVPROSE_C);
		variabiliReg.add(MAND_VOL_NO_SUB1000IND);
		variabiliReg.add(MAND_VOL_NO_SUB3000IND);
		variabiliReg.add(MAND_VOL_NO_SUB900IND);
		variabiliReg.add(QCD_SPS_CARBURANTE_EURO);
		variabiliReg.add(QCD_SPS_CARBURANTE_EURO_095);
		variabiliReg.add(QCD_SPS_CARBURANTE_EURO_096);
		variabiliReg.add(SOCI_COL_REDD);
		variabiliReg.add(TOT_COSTI);
		variabiliReg.add(TOT_COSTI_090);
		variabiliReg.add(TOT_COSTI_095);
		variabiliReg.add(TOT_COSTI_POS_D_095);
		variabiliReg.add(TOT_COSTI_POS_D_096);
		variabiliReg.add(TVOLMIN_NO_SUB1000);
		variabiliReg.add(TVOLMIN_NO_SUB1100);
		variabiliReg.add(TVOLMIN_NO_SUB1200);
		variabiliReg.add(TVOLMIN_NO_SUB1300);
		variabiliReg.add(TVOLMIN_NO_SUB1500);
		variabiliReg.add(TVOLMIN_NO_SUB1800);
		variabiliReg.add(TVOLMIN_NO_SUB2000);
		variabiliReg.add(TVOLMIN_NO_SUB2500);
		variabiliReg.add(TVOLMIN_NO_SUB2900);
		variabiliReg.add(TVOLMIN_NO_SUB300);
		variabiliReg.add(TVOLMIN_NO_SUB3000);
		variabiliReg.add(TVOLMIN_NO_SUB400);
		variabiliReg.add(TVOLMIN_NO_SUB500);
		variabiliReg.add(TVOLMIN_NO_SUB600);
		variabiliReg.add(TVOLMIN_NO_SUB800);
		variabiliReg.add(TVOLMIN_NO_SUB8000);
		variabiliReg.add(TVOLMIN_NO_SUB900);

		return variabiliReg;
	}
	
	@Override
	public String[] getDescrizioniGruppiOmogenei() {
		return new String[] {
			"Agenti monomandatari del comparto latte e derivati",
			"Agenti distributori e/o con deposito",
			"Agenti plurimandatari del comparto conserve, estratti alimentari e prodotti liofilizzati",
			"Agenzie di rappresentanza",
			"Agenti monomandatari del comparto prodotti dolciari e da forno non dolci",
			"Commissionari",
			"Agenti plurimandatari del comparto vini e superalcolici",
			"Agenti monomandatari del comparto alimenti freschi, preparati e surgelati",
			"Agenti plurimandatari del comparto caff\u00e8, the e prodotti per infusione",
			"Agenti plurimandatari del comparto alimenti freschi, preparati e surgelati",
			"Mediatori",
			"Agenti monomandatari del comparto bevande, vini e superalcolici",
			"Agenti monomandatari del comparto conserve, estratti alimentari e prodotti liofilizzati",
			"Agenti plurimandatari del comparto prodotti dolciari e da forno non dolci",
			"Subagenti",
			"Agenti plurimandatari del comparto latte e derivati",
			"Agenti plurimandatari del comparto bevande",
			"Agenti monomandatari del comparto caff\u00e8, the e prodotti per infusione",
			"Agenti in tentata vendita",
			"Procacciatori d'affari"};
	}

	/**
	 * Each module getter builds a new instance per call, and the ones given this read back from
	 * this calculation.
	 */
	@Override
	public CalcoloDiscriminante getModuloCalcoloDiscriminante() {
		return new CalcoloDiscriminanteFunzioneFisher(this);
	}
	
	@Override
	public CaricatoreMatrici getModuloCaricatoreMatriciRegressione() {
		return new CaricatoreMatriciRegrDirettoPerCluster(this);
	}
	
	@Override
	public CaricatoreVentili getModuloCaricatoreVentili() {
		return new CaricatoreVentiliDiretto(this);
	}
	
	/**
	 * These three aggi modules are created without a reference to this calculation, unlike the
	 * scorporo coefficient module below.
	 */
	@Override
	protected ISalvaCampiAggi getModuloSalvaCampiAggi() {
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
	protected IMetodologiaScorporaValori getModuloMetodologiaScorporaValori() {
		return new MetodologiaScorporaValoriNoApprox();
	}
	
	/**
	 * A fixed constant is returned, so every position handled by this class uses the same scorporo
	 * type.
	 */
	@Override
	protected TipologiaScorporo getTipologiaScorporo() {
		return TipologiaScorporo.SCORPORO_SOLO_REGRESSIONE;
	}
	
	/**
	 * If this is read as a position in getRegressione's output, adding or removing a variable
	 * there shifts which value 23 selects.
	 */
	@Override
	protected int[] getElencoProgressiviVariabiliRegressioneDaScorporare() {
		return new int[] { 23 };
	}

}
