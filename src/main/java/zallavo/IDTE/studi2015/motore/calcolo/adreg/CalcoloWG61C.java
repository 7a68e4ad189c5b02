/*
 * Computes the input variables of the WG61C model from one position's declared fields and chooses
 * the modules that the inherited Calcolo machinery runs on them. getAD returns sixteen values for
 * the discriminant step, and getRegressione returns thirty-seven values for the regression. Both
 * read fields through the inherited getDoubleValue, sommaSetMerc, getSommaUnitaLocali and
 * getPonderazioneMesi helpers, working on the position passed to the constructor. Neither vector
 * carries names, so each value is tied to its meaning only by its place in the insertion order.
 * The factory overrides at the end return a new module on each call, and most of them are handed
 * this instance.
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

public class CalcoloWG61C extends Calcolo {

	public CalcoloWG61C(Hashtable posizione) throws Exception {
		super(posizione);
	}
	
	/**
	 * Starts as an empty table and is replaced by the result of sommaVarCode("WG61C") every time
	 * getAD runs. The sommaSetMerc calls in getAD read it, and getRegressione never touches it.
	 */
	private Hashtable codMerc = new Hashtable();
	
	public Vector getAD() throws Exception{
		Vector variabiliAD = new Vector();
		codMerc = sommaVarCode("WG61C");

		// ----------------------------
		// -- CALCOLO MODELLO WG61C --
		// ----------------------------

		// ################
		// ## modello AD ##
		// ################
		double ADD_N = 0;
		double AGENTE_DISTRIB_DEPOS = 0	;
		double CUM_MAG_MQ=0;
		double CUM_UFF_MQ=0;
		double MM_abbigl_tecnico=0	;
		double MM_merceria=0;
		double  MONOMANDATARIO_abbigl=0 ;
		double  MONOMANDATARIO_calzature =0 ;
		double  MONOMANDATARIO_tessuti = 0	;
		double  PLURIMANDATARIO_abbigl = 0	;
		double  PLURIMANDATARIO_calzature  = 0 ;
		double  PLURIMANDATARIO_tessuti = 0 ;
		double  PROCACCIATORI = 0 ;
		double  SUBAGENTE = 0 ;
		double  WPERCAGE = 0 ;
		double m_pel098 =0	;
		double SET_STUD=0	;		
		// CALCOLO add_n
		NumeroAddettiA12 numeroAddettiA12 = new NumeroAddettiA12(posizione);
		// Passes the inherited month weighting and the isCodFisc flag, so ADD_N follows the same
		// weighting that getRegressione later reads back as pond.
		ADD_N=numeroAddettiA12.getADD_N(this.getPonderazioneMesi(), this.isCodFisc());
		
		// Adds four code ranges: 1–13, 96–103, 309–318 and the single code 302, which is passed as
		// equal bounds. This total is the multiplier for AGENTE_DISTRIB_DEPOS, SUBAGENTE and
		// PROCACCIATORI.
		SET_STUD = sommaSetMerc(codMerc,1,13)+sommaSetMerc(codMerc,96, 103)+sommaSetMerc(codMerc,309,318)+sommaSetMerc(codMerc,302,302);
		
		double C00401 = getDoubleValue("C00401");
		double C00501 = getDoubleValue("C00501");
		// The flag is 1 when either C00401 or C00501 equals exactly 1. For example, C00401 = 0 and
		// C00501 = 1 give 1, so AGENTE_DISTRIB_DEPOS equals SET_STUD; with both at 0 it is 0.
		double MODORG_AGENTE_DISTRIB_DEPOS_SN=C00401!=1 &&C00501!=1 ? 0 : 1;
		AGENTE_DISTRIB_DEPOS = MODORG_AGENTE_DISTRIB_DEPOS_SN * SET_STUD;

		CUM_MAG_MQ=this.getSommaUnitaLocali("B00201");
		CUM_UFF_MQ=this.getSommaUnitaLocali("B00101");
		
		// Code 6 and code 302 are counted here, and code 6 is left out of the abbigl groups
		// further down. In the same way, codes 13 and 313 go only to MM_merceria.
		MM_abbigl_tecnico = sommaSetMerc(codMerc,6,6)+sommaSetMerc(codMerc,302,302);
		MM_merceria = sommaSetMerc(codMerc, 13,13)+sommaSetMerc(codMerc, 313,313);
		
		double C01001 = getDoubleValue("C01001");
		double C00901 = getDoubleValue("C00901");
		double C01501 = getDoubleValue("C01501") ;
		double C00301 = getDoubleValue("C00301");
		double C00601 = getDoubleValue("C00601");
		double C00701 = getDoubleValue("C00701");
		double C00801 = getDoubleValue("C00801");
		double C01101 = getDoubleValue("C01101");
		double C01201 = getDoubleValue("C01201");
		double C01301 = getDoubleValue("C01301");
 	
		
		// The flag is 1 only when C01501 is positive and the eleven other C fields add up to
		// exactly zero. The C fields tested here are all of the ones read above except C01501
		// itself.
		double MONO_PLURI_SN = C01501>0 && C00301+C00401+C00501+C00601+C00701+C00801+C00901+C01001+C01101+C01201+C01301 ==0?1:0;
		
		// Both flags need C00301 equal to 1 or MONO_PLURI_SN equal to 1. C01501 = 1 picks the
		// monomandatario case and C01501 = 2 the plurimandatario case, so at most one flag is set.
		// For example, all fields at 0 except C01501 = 2 give MONO_PLURI_SN = 1, so the
		// plurimandatario flag is 1.
		double AGENTE_MONOMANDATARIO_SN = (C00301==1 ||MONO_PLURI_SN==1) && C01501==1 ?1:0;
		double AGENTE_PLURIMANDATARIO_SN = (C00301==1 ||MONO_PLURI_SN==1) && C01501==2 ?1:0;
		
		// Each group multiplies a 0/1 flag by a code set. The abbigl set is 1–5, 7–12 and 100; the
		// calzature set is 96, 97, 99 and 101–103, which skips 98 because m_pel098 holds it; the
		// tessuti set is 309–312 and 314–318.
		MONOMANDATARIO_abbigl = AGENTE_MONOMANDATARIO_SN *(sommaSetMerc(codMerc, 1,5)+sommaSetMerc(codMerc, 7,12)+sommaSetMerc(codMerc, 100,100));
		MONOMANDATARIO_calzature = AGENTE_MONOMANDATARIO_SN *(sommaSetMerc(codMerc, 96,97)+sommaSetMerc(codMerc, 99,99)+sommaSetMerc(codMerc, 101,103));
		MONOMANDATARIO_tessuti = AGENTE_MONOMANDATARIO_SN *(sommaSetMerc(codMerc, 309,312)+sommaSetMerc(codMerc, 314,318));
		PLURIMANDATARIO_abbigl = AGENTE_PLURIMANDATARIO_SN *(sommaSetMerc(codMerc, 1,5)+sommaSetMerc(codMerc, 7,12)+sommaSetMerc(codMerc, 100,100));
		PLURIMANDATARIO_calzature = AGENTE_PLURIMANDATARIO_SN *(sommaSetMerc(codMerc, 96,97)+sommaSetMerc(codMerc, 99,99)+sommaSetMerc(codMerc, 101,103));
		PLURIMANDATARIO_tessuti = AGENTE_PLURIMANDATARIO_SN *(sommaSetMerc(codMerc, 309,312)+sommaSetMerc(codMerc, 314,318));
		
		// Here SET_STUD is scaled by the raw value of C00801, not by a 0/1 flag, so a value other
		// than 1 changes the result proportionally.
		SUBAGENTE = C00801 * SET_STUD;
		
		// Follows the same pattern as MONO_PLURI_SN, but the tested field is C01301 and the zero
		// sum covers ten fields. C01301 is not in that sum.
		double procc_puri = C01301>0 && (C00301+C00401+C00501+C00601+C00701+C00801+C00901+C01001+C01101+C01201 ==0)?1:0;
		PROCACCIATORI = procc_puri * SET_STUD;
		
		double C01801 = getDoubleValue("C01801");
		double C01901 = getDoubleValue("C01901");
		double C02001 = getDoubleValue("C02001");
		double C02101 = getDoubleValue("C02101");
		double C02201 = getDoubleValue("C02201");
		double C02301 = getDoubleValue("C02301");
		
		// The ternary returns 0 when the six-field total is not positive, which avoids a division
		// by zero. Example: C00801 = 1, C02001 = 30 and the other four adding to 70 give 1 * 30 /
		// 100 = 0.3.
		WPERCAGE =  (C01801+C01901+C02001+C02101+C02201+C02301 >0) ? C00801*C02001 / (C01801+C01901+C02001+C02101+C02201+C02301) :0;

		m_pel098 = sommaSetMerc(codMerc,98,98);
		
		// These are the sixteen discriminant values. Adding, removing or reordering an entry moves
		// every later value into a different slot.
		variabiliAD.add(new Double(ADD_N));
		variabiliAD.add(new Double(AGENTE_DISTRIB_DEPOS));
		variabiliAD.add(new Double(CUM_MAG_MQ));
		variabiliAD.add(new Double(CUM_UFF_MQ));
		variabiliAD.add(new Double(MM_abbigl_tecnico));
		variabiliAD.add(new Double(MM_merceria));
		variabiliAD.add(new Double( MONOMANDATARIO_abbigl));
		variabiliAD.add(new Double( MONOMANDATARIO_calzature ));
		variabiliAD.add(new Double( MONOMANDATARIO_tessuti ));
		variabiliAD.add(new Double( PLURIMANDATARIO_abbigl ));
		variabiliAD.add(new Double( PLURIMANDATARIO_calzature  ));
		variabiliAD.add(new Double( PLURIMANDATARIO_tessuti ));
		variabiliAD.add(new Double( PROCACCIATORI ));
		variabiliAD.add(new Double( SUBAGENTE ));
		variabiliAD.add(new Double( WPERCAGE ));
		variabiliAD.add(new Double( m_pel098 ));
		return variabiliAD;
	}
	
	/**
	 * Builds the regression vector. It works out cost totals and their 0.95, 0.96 and 0.99 powers,
	 * a volume that is floored at zero and capped at seventeen ceilings, and fuel cost split
	 * between the largest regional share and the rest. It also computes a partners term scaled by
	 * a regional differential.
	 */
	public Vector getRegressione() throws Exception{
		Vector variabiliReg = new Vector();
		// ################
		// ## REGRESSIONE ##
		// ################
		double ALTS_CAN_OMAG_LIB_EURO =0 ;;
		double CE_SPS_DIP_EURO =0 ;;
		double AL_COSTI_SPS_EURO =0 ;;
		double CE_SERVIZI_EURO =0 ;;
		double CVPROD_POS_EURO =0 ;;
		double CVPROSE_C =0 ;;
		double QCD_SPS_CARBURANTE_EURO =0 ;;
		double QCD_SPS_CARBURANTE_EURO_095 =0 ;;
		double SOCI_COL_REDD =0 ;;
		double TOT_COSTI_095 =0 ;;
		double TOT_COSTI_096 =0 ;;
		double TOT_COSTI_099 =0 ;;
		double TOT_COSTI_POS_D_095 =0 ;;
		double TOT_COSTI_POS_D_096 =0 ;;
		
		ALTS_CAN_OMAG_LIB_DIP altsCanOmagLib = new ALTS_CAN_OMAG_LIB_DIP(posizione);
		ALTS_CAN_OMAG_LIB_EURO = altsCanOmagLib.getALTS_CAN_OMAG_LIB_DIP_EURO();

		CE_SPS_DIP ce_SPS_DIP = new CE_SPS_DIP(posizione, true); 
		CE_SPS_DIP_EURO = ce_SPS_DIP.getMAX_CE_SPS_DIP_EURO(true);

		// Math.pow with a negative base and a fractional exponent returns NaN. That means the
		// powered values below depend on these sums being non-negative.
		double ALTS_CAN_OMAG_LIB_SPS_EURO = ALTS_CAN_OMAG_LIB_EURO + CE_SPS_DIP_EURO;
		double bALTS_CAN_OMAG_LIB_SPS_EURO_095 = Math.pow(ALTS_CAN_OMAG_LIB_SPS_EURO, 0.95);

		CE_SERVIZI ceServizi = new CE_SERVIZI(posizione);
		CE_SERVIZI_EURO = ceServizi.getCE_SERVIZI_EURO();
		
		// Equals ALTS_CAN_OMAG_LIB_SPS_EURO plus CE_SERVIZI_EURO, with the three terms added in a
		// different order.
		AL_COSTI_SPS_EURO = CE_SERVIZI_EURO + ALTS_CAN_OMAG_LIB_EURO + CE_SPS_DIP_EURO;

		double C01801 = getDoubleValue("C01801");
		double C01901 = getDoubleValue("C01901");
		double C02001 = getDoubleValue("C02001") ;
		double C02101 = getDoubleValue("C02101");
		double C02201 = getDoubleValue("C02201");
		double C02301 = getDoubleValue("C02301");
		
		double D01801 = getDoubleValue("D01801");
		
		// The six-field total minus D01801, floored at zero. Example: a total of 500,000 with
		// D01801 = 600,000 gives 0, not −100,000.
		double TOTALE_VOLUM_NO_SUB = MAX((C01801+C01901+C02001+C02101+C02201+C02301)-D01801,0);
		
		// Each variable caps the same volume at its own ceiling. With TOTALE_VOLUM_NO_SUB =
		// 2,500,000, TVOLMIN_NO_SUB2000 is 2,000,000 and TVOLMIN_NO_SUB3000 stays at 2,500,000.
		double TVOLMIN_NO_SUB1000 = MIN(TOTALE_VOLUM_NO_SUB, 1000000)	;
		double TVOLMIN_NO_SUB1200 = MIN(TOTALE_VOLUM_NO_SUB, 1200000)	;
		double TVOLMIN_NO_SUB1500 = MIN(TOTALE_VOLUM_NO_SUB, 1500000)	;
		double TVOLMIN_NO_SUB17000 = MIN(TOTALE_VOLUM_NO_SUB, 17000000)	;
		double TVOLMIN_NO_SUB2000 = MIN(TOTALE_VOLUM_NO_SUB, 2000000)	;
		double TVOLMIN_NO_SUB2500 = MIN(TOTALE_VOLUM_NO_SUB, 2500000)	;
		double TVOLMIN_NO_SUB2700 = MIN(TOTALE_VOLUM_NO_SUB, 2700000)	;
		double TVOLMIN_NO_SUB2900 = MIN(TOTALE_VOLUM_NO_SUB, 2900000)	;
		double TVOLMIN_NO_SUB300 = MIN(TOTALE_VOLUM_NO_SUB, 300000)	;
		double TVOLMIN_NO_SUB3000 = MIN(TOTALE_VOLUM_NO_SUB, 3000000)	;
		double TVOLMIN_NO_SUB3400 = MIN(TOTALE_VOLUM_NO_SUB, 3400000)	;
		double TVOLMIN_NO_SUB400 = MIN(TOTALE_VOLUM_NO_SUB, 400000)	;
		double TVOLMIN_NO_SUB4000 = MIN(TOTALE_VOLUM_NO_SUB, 4000000)	;
		double TVOLMIN_NO_SUB500 = MIN(TOTALE_VOLUM_NO_SUB, 500000)	;
		double TVOLMIN_NO_SUB600 = MIN(TOTALE_VOLUM_NO_SUB, 600000)	;
		double TVOLMIN_NO_SUB7000 = MIN(TOTALE_VOLUM_NO_SUB, 7000000)	;
		double TVOLMIN_NO_SUB7500 = MIN(TOTALE_VOLUM_NO_SUB, 7500000)	;

		
		// ----------------------------------------------------------------------------------
		// ## AREA ##
		// ----------------------------------------------------------------------------------
		double Z01101 = getDoubleValue("Z01101");
		double Z01201 = getDoubleValue("Z01201");
		double Z01301 = getDoubleValue("Z01301");
		double Z01401 = getDoubleValue("Z01401");
		double Z01501 = getDoubleValue("Z01501");
		double Z01601 = getDoubleValue("Z01601");
		double Z01701 = getDoubleValue("Z01701");
		double Z01801 = getDoubleValue("Z01801");
		// Adds the first eight Z fields, and the divisions by 100 below treat that sum as a
		// percentage. Example: a capped volume of 2,000,000 with a share of 40 gives
		// AREA_VOL_NO_SUB2000N = 800,000.
		double QZ_AREA_NORD_P = Z01101+Z01201+Z01301+Z01401+Z01501+Z01601+Z01701+Z01801;
		double AREA_VOL_NO_SUB2000N = TVOLMIN_NO_SUB2000*QZ_AREA_NORD_P/100	;
		double AREA_VOL_NO_SUB2900N = TVOLMIN_NO_SUB2900*QZ_AREA_NORD_P/100	;

		double Z01901 = getDoubleValue("Z01901");
		double Z02001 = getDoubleValue("Z02001");
		double Z02101 = getDoubleValue("Z02101");
		double Z02201 = getDoubleValue("Z02201");
		double Z02301 = getDoubleValue("Z02301");
		double Z02401 = getDoubleValue("Z02401");
		double Z02501 = getDoubleValue("Z02501");
		double Z02601 = getDoubleValue("Z02601");
		double Z02701 = getDoubleValue("Z02701");
		double Z02801 = getDoubleValue("Z02801");
		double Z02901 = getDoubleValue("Z02901");
		double Z03001 = getDoubleValue("Z03001");
		double Z03101 = getDoubleValue("Z03101");
		double Z03201 = getDoubleValue("Z03201");

		// Holds all twenty-two Z fields. Altre_regioni is their total minus the largest one.
		// Example: shares of 60, 30 and 10 give Altre_regioni = 40 and Regione_princ = 60. With a
		// tie at 50 and 50, max returns 50, so each side gets 50.
		double[] arrayCampiZ = {Z01101 ,Z01201 ,Z01301 ,Z01401 ,Z01501 ,Z01601 ,Z01701 ,Z01801 ,Z01901 ,Z02001 ,Z02101 ,Z02201 ,Z02301 ,Z02401 ,Z02501 ,Z02601 ,Z02701 ,Z02801 ,Z02901 ,Z03001 ,Z03101 ,Z03201}; 
		// somma delle quote esclusa la quota prevalente
		double Altre_regioni= QZ_AREA_NORD_P+Z01901 +Z02001 +Z02101 +Z02201 +Z02301 +Z02401 +Z02501 +Z02601 +Z02701 +Z02801 +Z02901 +Z03001 +Z03101 +Z03201 -max(arrayCampiZ); 
	
		// ----------------------------------------------------------------------------------
		// ## CARBURANTI ##
		// ----------------------------------------------------------------------------------
		double D01101 = getDoubleValue("D01101");
		// Splits D01101 by the two shares. D01101 = 1,000 with shares of 40 and 60 gives
		// CARBURANTI_ALTRO = 400 and CARBURANTI_PRINC = 600. In the _096 variants, the power is
		// applied to D01101 before the share is taken.
		double CARBURANTI_ALTRO =D01101*Altre_regioni/100;
		double CARBURANTI_ALTRO_096=Math.pow(D01101, 0.96)*Altre_regioni/100;
			
		double Regione_princ = max(arrayCampiZ);
		
		double CARBURANTI_PRINC=D01101*Regione_princ/100;
		double CARBURANTI_PRINC_096=Math.pow(D01101, 0.96)*Regione_princ/100;
			

		
		// ## CVPROSE_C ##
		CVPROD cvProd = new CVPROD(posizione);
		CVPROD_POS_EURO = cvProd.getCVPROD_POS_EURO();	
		double CVPROSE_POS_EURO = CVPROD_POS_EURO+CE_SERVIZI_EURO;
		
		// Production plus services, minus D01101, floored at zero. TOT_COSTI_POS_D below is built
		// on this reduced figure, while TOT_COSTI uses the undeducted one.
		CVPROSE_C = max(CVPROSE_POS_EURO-D01101, 0);
		
		// Scales TVOLMIN_NO_SUB3000 by C01801's share of the six-field total, or by 0 when that
		// total is not positive. The share's denominator does not subtract D01801, unlike
		// TOTALE_VOLUM_NO_SUB.
		double MAND_VOL_NO_SUB3000IND = TVOLMIN_NO_SUB3000 * (C01801 + C01901 + C02001 + C02101 + C02201 + C02301 > 0 ? C01801/(C01801 + C01901 + C02001 + C02101 + C02201 + C02301) : 0);
		
		QCD_SPS_CARBURANTE_EURO = D01101;
		QCD_SPS_CARBURANTE_EURO_095 = Math.pow(QCD_SPS_CARBURANTE_EURO, 0.95);
		
		// The two arrays are paired by position and both have twenty entries. Codes are not in
		// field order: Z02301 pairs with "15", Z02401 with "13" and Z02501 with "14". Z03101 and
		// Z03201 are passed on their own, and the resulting df2red multiplies SOCI_COL_REDD.
		String[] percentualiSuiRicavi = {"Z01101", "Z01201", "Z01301", "Z01401", "Z01501", "Z01601", "Z01701", "Z01801", "Z01901", "Z02001", "Z02101", "Z02201", "Z02301", "Z02401", "Z02501", "Z02601", "Z02701", "Z02801", "Z02901", "Z03001"};
		String[] codici = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "15", "13", "14", "16", "17", "18", "19", "20", };
		double df2red = getSommaDifferenzialiRegionali(SystemPath.FILE_DIFFERENZIALI_REGIONALE_REDDITO, percentualiSuiRicavi, codici, new String[]{"Z03101", "Z03201"}, 4);

		// ## SOCI_COL_REDD ##
		double A01002 = getDoubleValue("A01002");
		double A00701 = getDoubleValue("A00701");
		double A01102 = getDoubleValue("A01102");
		double A00902 = getDoubleValue("A00902");
		double X00301 = getDoubleValue("X00301");
		double A00702 = getDoubleValue("A00702");
		double A00802 = getDoubleValue("A00802");

		double pond=getPonderazioneMesi();
		
		
		
		 // When A00701 > 0, the A00702 term loses the fraction X00301/A00701 and is floored at
		 // zero; otherwise A00702 counts in full, which also avoids a division by zero. Example:
		 // A01002 + A01102 = 200, pond = 1, A00902 = 0, A00701 = 4, X00301 = 1, A00702 = 200 and
		 // A00802 = 100 give (1 + 0 + 1.5 + 1) * df2red = 3.5 * df2red.
		 SOCI_COL_REDD = A00701> 0 ?
		  (MAX((A01002+A01102)/100-1*pond,0) + A00902/100	+ MAX((A00702-X00301*A00702/A00701)/100,0) + A00802/100)* df2red
		  : (MAX((A01002+A01102)/100-1*pond,0) + A00902/100	+ (A00702+A00802)/100)* df2red;
		  

		// Production plus services plus ALTS_CAN_OMAG_LIB_SPS_EURO. Because AL_COSTI_SPS_EURO is
		// services plus that same sum, TOT_COSTI equals CVPROD_POS_EURO plus AL_COSTI_SPS_EURO.
		double TOT_COSTI = CVPROD_POS_EURO+CE_SERVIZI_EURO+ALTS_CAN_OMAG_LIB_SPS_EURO;
		TOT_COSTI_095 = Math.pow(TOT_COSTI, 0.95);
		TOT_COSTI_096 = Math.pow(TOT_COSTI, 0.96);
		TOT_COSTI_099 = Math.pow(TOT_COSTI, 0.99);

		double TOT_COSTI_POS_D =  CVPROSE_C+ALTS_CAN_OMAG_LIB_SPS_EURO ;
		TOT_COSTI_POS_D_095 = Math.pow(TOT_COSTI_POS_D, 0.95);
		TOT_COSTI_POS_D_096 = Math.pow(TOT_COSTI_POS_D, 0.96);

		// These are the thirty-seven regression values.
		// getElencoProgressiviVariabiliRegressioneDaScorporare refers to one of them by its
		// number, so any insertion or removal here changes which variable that number names.
		variabiliReg.add(new Double(ALTS_CAN_OMAG_LIB_SPS_EURO));
		variabiliReg.add(new Double(AL_COSTI_SPS_EURO));
		variabiliReg.add(new Double(AREA_VOL_NO_SUB2000N));
		variabiliReg.add(new Double(AREA_VOL_NO_SUB2900N));
		variabiliReg.add(new Double(CARBURANTI_ALTRO));
		variabiliReg.add(new Double(CARBURANTI_ALTRO_096));
		variabiliReg.add(new Double(CARBURANTI_PRINC));
		variabiliReg.add(new Double(CARBURANTI_PRINC_096));
		variabiliReg.add(new Double(CVPROD_POS_EURO));
		variabiliReg.add(new Double(CVPROSE_C));
		variabiliReg.add(new Double(MAND_VOL_NO_SUB3000IND));		
		variabiliReg.add(new Double(QCD_SPS_CARBURANTE_EURO));
		variabiliReg.add(new Double(QCD_SPS_CARBURANTE_EURO_095));
		variabiliReg.add(new Double(SOCI_COL_REDD));
		variabiliReg.add(new Double(TOT_COSTI));
		variabiliReg.add(new Double(TOT_COSTI_095));
		variabiliReg.add(new Double(TOT_COSTI_096));
		variabiliReg.add(new Double(TOT_COSTI_099));
		variabiliReg.add(new Double(TOT_COSTI_POS_D));
		variabiliReg.add(new Double(TOT_COSTI_POS_D_095));
		variabiliReg.add(new Double(TOT_COSTI_POS_D_096));
		variabiliReg.add(new Double(TVOLMIN_NO_SUB1000));
		variabiliReg.add(new Double(TVOLMIN_NO_SUB1200));
		variabiliReg.add(new Double(TVOLMIN_NO_SUB1500));
		variabiliReg.add(new Double(TVOLMIN_NO_SUB17000));
		variabiliReg.add(new Double(TVOLMIN_NO_SUB2000));
		variabiliReg.add(new Double(TVOLMIN_NO_SUB2500));
		variabiliReg.add(new Double(TVOLMIN_NO_SUB2700));
		variabiliReg.add(new Double(TVOLMIN_NO_SUB2900));
		variabiliReg.add(new Double(TVOLMIN_NO_SUB300));
		variabiliReg.add(new Double(TVOLMIN_NO_SUB3000));
		variabiliReg.add(new Double(TVOLMIN_NO_SUB3400));
		variabiliReg.add(new Double(TVOLMIN_NO_SUB400));
		variabiliReg.add(new Double(TVOLMIN_NO_SUB4000));
		variabiliReg.add(new Double(TVOLMIN_NO_SUB500));
		variabiliReg.add(new Double(TVOLMIN_NO_SUB600));
		variabiliReg.add(new Double(TVOLMIN_NO_SUB7000));
		variabiliReg.add(new Double(TVOLMIN_NO_SUB7500));


		return variabiliReg;
	}

	@Override
	public String[] getDescrizioniGruppiOmogenei() {
		// Fourteen labels, returned in a new array on each call. No codes are attached, so a
		// label's position in the array is its only link to a group.
		String[] result = new String[] {
				"Subagenti",	
				"Agenti monomandatari del comparto tessuti",		
				"Agenzie di rappresentanza",	
				"Agenti monomandatari del comparto calzature, pelletteria, valigeria e accessori",	
				"Intermediari del comparto merceria e filati",
				"Agenti plurimandatari del comparto tessuti",
				"Agenti plurimandatari del comparto abbigliamento e accessori",
				"Procacciatori d'affari",	
				"Intermediari del comparto cuoio e pelli conciate",	
				"Intermediari del comparto abbigliamento tecnico",		
				"Agenti monomandatari del comparto abbigliamento e accessori",
				"Agenti distributori e/o con deposito",
				"Agenti plurimandatari del comparto calzature, pelletteria, valigeria e accessori",
				"Intermediari non specializzati e/o operanti in altri comparti"
		};
		
		return result;
	}

	@Override
	public CalcoloDiscriminante getModuloCalcoloDiscriminante() {
		// Hands this instance to the discriminant module, so that module works from this class's
		// data.
		return new CalcoloDiscriminanteFunzioneFisher(this);
	}

	@Override
	public CaricatoreMatrici getModuloCaricatoreMatriciRegressione() {
		// Also receives this instance, so the regression matrices are loaded for this model.
		return  new CaricatoreMatriciRegrDirettoPerCluster(this);		
	}

	@Override
	public CaricatoreVentili getModuloCaricatoreVentili() {
		return new CaricatoreVentiliDiretto(this);
	}

	@Override
	protected ISalvaCampiAggi getModuloSalvaCampiAggi() {
		// Unlike the factories above, this one and the next two return modules that are not given
		// this instance.
		return new SalvaCampiAggiSpecificaTecnicaAggi2013();
	}

	@Override
	protected IAggiCalcolabili getModuloAggiCalcolabili() {
		return new AggiCalcolabiliSpecificaTecnicaAggi2013();
	}

	@Override
	protected ICoefficienteScorporo getModuloCalcoloCoefficienteScorporo() {
		// Receives this instance, so the scorporo coefficient is computed from this calculation.
		return new CoefficienteScorporoSpecificaTecnicaAggi2013(this);
	}

	@Override
	protected IMetodologiaScorporaValori getModuloMetodologiaScorporaValori() {
		return new MetodologiaScorporaValoriNoApprox();
	}

	@Override
	protected TipologiaScorporo getTipologiaScorporo() {
		// Selects the SCORPORO_SOLO_REGRESSIONE variant, and the slot list returned below names
		// the regression slot it applies to.
		return TipologiaScorporo.SCORPORO_SOLO_REGRESSIONE;
	}

	@Override
	protected int[] getElencoProgressiviVariabiliRegressioneDaScorporare() {
		// A single slot number into the vector from getRegressione. It has to be kept in step with
		// that method's order of adds.
		return new int[] { 14 };
	}


	
}
