/*
 * Builds the input variables for study WG61B from the values of one position, read through
 * inherited helpers such as getDoubleValue, getSommaUnitaLocali and sommaSetMerc. getAD turns
 * organisation flags from the C fields and merchandise-code totals into 19 values, most of them
 * zeroed unless the right agent-type flag is 1. getRegressione turns cost, fuel, volume and area
 * fields into 30 values, many of them capped or raised to a fractional power. The other overrides
 * pick the discriminant, matrix, ventili, aggi and scorporo modules used with these values, and
 * the group descriptions.
 */
package zallavo.IDTE.studi2015.motore.calcolo.adreg;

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

public class CalcoloWG61B extends Calcolo {

	/**
	 * Only forwards the table to the superclass; the posizione field later given to
	 * NumeroAddettiA12, CVPROD and the other element helpers is the inherited one.
	 */
	public CalcoloWG61B(Hashtable posizione) throws Exception {
		super(posizione);
	}

	/**
	 * Starts empty and is replaced at the start of every getAD call by sommaVarCode("WG61B"), so
	 * getAD never reads values left by an earlier call; getRegressione does not use it.
	 */
	private Hashtable codMerc = new Hashtable();

	public Vector getAD() throws Exception {
		codMerc = sommaVarCode("WG61B");
		Vector variabiliAD = new Vector();

		double D01901 = getDoubleValue("D01901");
		NumeroAddettiA12 numeroAddettiA12 = new NumeroAddettiA12(posizione);

		// The employee count comes from NumeroAddettiA12, given the inherited month weighting and
		// the codice fiscale flag.
		double ADD_N = numeroAddettiA12.getADD_N(getPonderazioneMesi(), isCodFisc());
		// Twenty sommaSetMerc terms, each given a first and last merchandise code; a single code
		// is passed with equal bounds, as in 65 to 65. The same twenty ranges reappear below,
		// split into the four comparto groups.
		double SET_STUD = (sommaSetMerc(codMerc, 47, 52) + sommaSetMerc(codMerc, 54, 56) + sommaSetMerc(codMerc, 61, 63) + sommaSetMerc(codMerc, 65, 65)
				+ sommaSetMerc(codMerc, 81, 81) + sommaSetMerc(codMerc, 126, 126) + sommaSetMerc(codMerc, 135, 135)
				+ sommaSetMerc(codMerc, 138, 138) + sommaSetMerc(codMerc, 148, 155) + sommaSetMerc(codMerc, 172, 173)
				+ sommaSetMerc(codMerc, 177, 177) + sommaSetMerc(codMerc, 214, 214) + sommaSetMerc(codMerc, 220, 222)
				+ sommaSetMerc(codMerc, 227, 227) + sommaSetMerc(codMerc, 253, 253) + sommaSetMerc(codMerc, 255, 255)
				+ sommaSetMerc(codMerc, 257, 260) + sommaSetMerc(codMerc, 265, 265) + sommaSetMerc(codMerc, 321, 321)
				+ sommaSetMerc(codMerc, 328, 328));
		double C00401 = getDoubleValue("C00401");
		double C00501 = getDoubleValue("C00501");
		// 1 when either C00401 or C00501 equals exactly 1, else 0; it gates both
		// AGENTE_DISTRIB_DEPOS and W_MAG.
		double MODORG_AGENTE_DISTRIB_DEPOS_SN = C00401 == 1 || C00501 == 1 ? 1 : 0;
		double AGENTE_DISTRIB_DEPOS = MODORG_AGENTE_DISTRIB_DEPOS_SN * SET_STUD;
		// Summed over the local units for field B00101, not read as a single value.
		double CUM_UFF_MQ = getSommaUnitaLocali("B00101");
		double C01501 = getDoubleValue("C01501");
		double C00301 = getDoubleValue("C00301");
		double C00601 = getDoubleValue("C00601");
		double C00701 = getDoubleValue("C00701");
		double C00801 = getDoubleValue("C00801");
		double C01101 = getDoubleValue("C01101");
		double C01201 = getDoubleValue("C01201");
		double C01301 = getDoubleValue("C01301");
		double C00901 = getDoubleValue("C00901");
		double C01001 = getDoubleValue("C01001");
		// The ternary has the lowest precedence, so this is 1 only when C01501 is positive and all
		// eleven fields C00301 to C01301 add up to 0. For example, C01501 = 2 with all eleven at 0
		// gives 1.
		double MONO_PLURI_SN = C01501 > 0 && C00301 + C00401 + C00501 + C00601 + C00701 + C00801 + C00901 + C01001
				+ C01101 + C01201 + C01301 == 0 ? 1 : 0;
		// The flag is 1 only when C01501 equals 1, and the plurimandatario flag only when it
		// equals 2, so at most one of the two five-value families below can be nonzero.
		double AGENTE_MONOMANDATARIO_SN = ((C00301 == 1 || MONO_PLURI_SN == 1) && C01501 == 1) ? 1 : 0;
		double AGENTE_PLURIMANDATARIO_SN = ((C00301 == 1 || MONO_PLURI_SN == 1) && C01501 == 2) ? 1 : 0;
		// 100 minus the same twenty-range total used for SET_STUD. The casalinghi, ferramenta,
		// mobili alberghi and mobili casa ranges below split those twenty ranges with no overlap,
		// so for a monomandatario the five MONOMANDATARIO values add up to 100.
		double MONOMANDATARIO_ALTRO = AGENTE_MONOMANDATARIO_SN
				* (100 - (sommaSetMerc(codMerc, 47, 52) + sommaSetMerc(codMerc, 54, 56) + sommaSetMerc(codMerc, 61, 63)
						+ sommaSetMerc(codMerc, 65, 65) + sommaSetMerc(codMerc, 81, 81) + sommaSetMerc(codMerc, 126,
							126)
						+ sommaSetMerc(codMerc, 135, 135) + sommaSetMerc(codMerc, 138, 138)
						+ sommaSetMerc(codMerc, 148, 155) + sommaSetMerc(codMerc, 172, 173)
						+ sommaSetMerc(codMerc, 177, 177) + sommaSetMerc(codMerc, 214, 214)
						+ sommaSetMerc(codMerc, 220, 222) + sommaSetMerc(codMerc, 227, 227)
						+ sommaSetMerc(codMerc, 253, 253) + sommaSetMerc(codMerc, 255, 255)
						+ sommaSetMerc(codMerc, 257, 260) + sommaSetMerc(codMerc, 265, 265)
						+ sommaSetMerc(codMerc, 321, 321) + sommaSetMerc(codMerc, 328, 328)));
		double MONOMANDATARIO_CASALINGHI = AGENTE_MONOMANDATARIO_SN
				* (sommaSetMerc(codMerc, 61, 63) + sommaSetMerc(codMerc, 65, 65) + sommaSetMerc(codMerc, 81, 81)
						+ sommaSetMerc(codMerc, 138, 138) + sommaSetMerc(codMerc, 214, 214)
						+ sommaSetMerc(codMerc, 220, 222) + sommaSetMerc(codMerc, 253, 253)
						+ sommaSetMerc(codMerc, 255, 255) + sommaSetMerc(codMerc, 257, 260));
		double MONOMANDATARIO_FERRAMENTA = AGENTE_MONOMANDATARIO_SN
				* (sommaSetMerc(codMerc, 126, 126) + sommaSetMerc(codMerc, 148, 155) + sommaSetMerc(codMerc, 172, 173)
						+ sommaSetMerc(codMerc, 177, 177) + sommaSetMerc(codMerc, 227, 227) + sommaSetMerc(codMerc,
							265, 265));
		double MONOMANDATARIO_MOBILIALBERGHI = AGENTE_MONOMANDATARIO_SN
				* (sommaSetMerc(codMerc, 52, 52) + sommaSetMerc(codMerc, 328, 328));
		// Range 47 to 52 of SET_STUD is split here: 47 to 51 goes to mobili casa and 52 to mobili
		// alberghi.
		double MONOMANDATARIO_MOBILICASA = AGENTE_MONOMANDATARIO_SN
				* (sommaSetMerc(codMerc, 47, 51) + sommaSetMerc(codMerc, 54, 56) + sommaSetMerc(codMerc, 135, 135)
						+ sommaSetMerc(codMerc, 321, 321));
		// Mirrors the five monomandatario values, gated by the plurimandatario flag instead, with
		// the same ranges and the same total of 100.
		double PLURIMANDATARIO_ALTRO = AGENTE_PLURIMANDATARIO_SN
				* (100 - (sommaSetMerc(codMerc, 47, 52) + sommaSetMerc(codMerc, 54, 56) + sommaSetMerc(codMerc, 61, 63)
						+ sommaSetMerc(codMerc, 65, 65) + sommaSetMerc(codMerc, 81, 81) + sommaSetMerc(codMerc, 126,
							126)
						+ sommaSetMerc(codMerc, 135, 135) + sommaSetMerc(codMerc, 138, 138)
						+ sommaSetMerc(codMerc, 148, 155) + sommaSetMerc(codMerc, 172, 173)
						+ sommaSetMerc(codMerc, 177, 177) + sommaSetMerc(codMerc, 214, 214)
						+ sommaSetMerc(codMerc, 220, 222) + sommaSetMerc(codMerc, 227, 227)
						+ sommaSetMerc(codMerc, 253, 253) + sommaSetMerc(codMerc, 255, 255)
						+ sommaSetMerc(codMerc, 257, 260) + sommaSetMerc(codMerc, 265, 265)
						+ sommaSetMerc(codMerc, 321, 321) + sommaSetMerc(codMerc, 328, 328)));
		double PLURIMANDATARIO_CASALINGHI = AGENTE_PLURIMANDATARIO_SN
				* (sommaSetMerc(codMerc, 61, 63) + sommaSetMerc(codMerc, 65, 65) + sommaSetMerc(codMerc, 81, 81)
						+ sommaSetMerc(codMerc, 138, 138) + sommaSetMerc(codMerc, 214, 214)
						+ sommaSetMerc(codMerc, 220, 222) + sommaSetMerc(codMerc, 253, 253)
						+ sommaSetMerc(codMerc, 255, 255) + sommaSetMerc(codMerc, 257, 260));
		double PLURIMANDATARIO_FERRAMENTA = AGENTE_PLURIMANDATARIO_SN
				* (sommaSetMerc(codMerc, 126, 126) + sommaSetMerc(codMerc, 148, 155) + sommaSetMerc(codMerc, 172, 173)
						+ sommaSetMerc(codMerc, 177, 177) + sommaSetMerc(codMerc, 227, 227) + sommaSetMerc(codMerc,
							265, 265));
		double PLURIMANDATARIO_MOBILIALBERGHI = AGENTE_PLURIMANDATARIO_SN
				* (sommaSetMerc(codMerc, 52, 52) + sommaSetMerc(codMerc, 328, 328));
		double PLURIMANDATARIO_MOBILICASA = AGENTE_PLURIMANDATARIO_SN
				* (sommaSetMerc(codMerc, 47, 51) + sommaSetMerc(codMerc, 54, 56) + sommaSetMerc(codMerc, 135, 135)
						+ sommaSetMerc(codMerc, 321, 321));
		// C00801 and C00601 multiply SET_STUD as they stand rather than being tested against 1, so
		// any value other than 0 or 1 scales the result.
		double SUBAGENTE = C00801 * SET_STUD;
		double TVENDITA = C00601 * SET_STUD;
		double C01801 = getDoubleValue("C01801");
		double C01901 = getDoubleValue("C01901");
		double C02001 = getDoubleValue("C02001");
		double C02101 = getDoubleValue("C02101");
		double C02201 = getDoubleValue("C02201");
		double C02301 = getDoubleValue("C02301");
		// Share of C02001 in the six-field total C01801 to C02301, scaled by C00801. When that
		// total is not positive the result is 0, so there is no division by zero. Example: C00801
		// = 1, C02001 = 30, total 120 gives 0.25.
		double WPERCAGE = C01801 + C01901 + C02001 + C02101 + C02201 + C02301 > 0
				? C00801 * C02001 / (C01801 + C01901 + C02001 + C02101 + C02201 + C02301) : 0;
		// Warehouse area summed over local units for B00201, counted only when the distributor or
		// deposit flag above would be 1.
		double W_MAG = C00401 == 1 || C00501 == 1 ? getSommaUnitaLocali("B00201") : 0;
		// 1 only when C01301 is positive and the ten fields C00301 to C01201 add up to 0. C01301
		// is in MONO_PLURI_SN's zero sum, so when this is 1 MONO_PLURI_SN is 0.
		double procc_puri = C01301 > 0 && C00301 + C00401 + C00501 + C00601 + C00701 + C00801 + C00901 + C01001
				+ C01101 + C01201 == 0 ? 1 : 0;
		double PROCACCIATORI = procc_puri * SET_STUD;
		// The vector carries no names, so the order of these 19 adds is the only link between each
		// value and whatever reads it by position.
		variabiliAD.add(new Double(D01901));
		variabiliAD.add(new Double(ADD_N));
		variabiliAD.add(new Double(AGENTE_DISTRIB_DEPOS));
		variabiliAD.add(new Double(CUM_UFF_MQ));
		variabiliAD.add(new Double(MONOMANDATARIO_ALTRO));
		variabiliAD.add(new Double(MONOMANDATARIO_CASALINGHI));
		variabiliAD.add(new Double(MONOMANDATARIO_FERRAMENTA));
		variabiliAD.add(new Double(MONOMANDATARIO_MOBILIALBERGHI));
		variabiliAD.add(new Double(MONOMANDATARIO_MOBILICASA));
		variabiliAD.add(new Double(PLURIMANDATARIO_ALTRO));
		variabiliAD.add(new Double(PLURIMANDATARIO_CASALINGHI));
		variabiliAD.add(new Double(PLURIMANDATARIO_FERRAMENTA));
		variabiliAD.add(new Double(PLURIMANDATARIO_MOBILIALBERGHI));
		variabiliAD.add(new Double(PLURIMANDATARIO_MOBILICASA));
		variabiliAD.add(new Double(SUBAGENTE));
		variabiliAD.add(new Double(TVENDITA));
		variabiliAD.add(new Double(WPERCAGE));
		variabiliAD.add(new Double(W_MAG));
		variabiliAD.add(new Double(PROCACCIATORI));
		return variabiliAD;
	}

	public Vector getRegressione() throws Exception {

		Vector variabiliReg = new Vector();

		ALTS_CAN_OMAG_LIB_DIP altsCanOmagLib = new ALTS_CAN_OMAG_LIB_DIP(posizione);
		double ALTS_CAN_OMAG_LIB_EURO = altsCanOmagLib.getALTS_CAN_OMAG_LIB_DIP_EURO();
		CE_SPS_DIP ce_SPS_DIP = new CE_SPS_DIP(posizione, true);
		// The getMAX_CE_SPS_DIP_EURO figure enters both ALTS_CAN_OMAG_LIB_SPS_EURO and
		// AL_COSTI_SPS_EURO below.
		double CE_SPS_DIP_EURO = ce_SPS_DIP.getMAX_CE_SPS_DIP_EURO(true);
		double ALTS_CAN_OMAG_LIB_SPS_EURO = ALTS_CAN_OMAG_LIB_EURO + CE_SPS_DIP_EURO;
		double ALTS_CAN_OMAG_LIB_SPS_EURO_095 = Math.pow(ALTS_CAN_OMAG_LIB_SPS_EURO, 0.95);
		CE_SERVIZI ceServizi = new CE_SERVIZI(posizione);
		double CE_SERVIZI_EURO = ceServizi.getCE_SERVIZI_EURO();
		double AL_COSTI_SPS_EURO = CE_SERVIZI_EURO + ALTS_CAN_OMAG_LIB_EURO + CE_SPS_DIP_EURO;
		// Math.pow with a fractional exponent returns NaN for a negative base, so these powered
		// values depend on the sums being non-negative.
		double AL_COSTI_SPS_EURO_090 = Math.pow(AL_COSTI_SPS_EURO, 0.9);
		double AL_COSTI_SPS_EURO_095 = Math.pow(AL_COSTI_SPS_EURO, 0.95);
		double AL_COSTI_SPS_EURO_096 = Math.pow(AL_COSTI_SPS_EURO, 0.96);
		double Z02301 = getDoubleValue("Z02301");
		double Z02401 = getDoubleValue("Z02401");
		double Z02501 = getDoubleValue("Z02501");
		double Z02601 = getDoubleValue("Z02601");
		double Z02701 = getDoubleValue("Z02701");
		double Z02801 = getDoubleValue("Z02801");
		double Z02901 = getDoubleValue("Z02901");
		double Z03001 = getDoubleValue("Z03001");
		// Eight Z fields are summed and later divided by 100, so this sum is used as a percentage.
		double QZ_AREA_SUDISOLE_P = Z02301 + Z02401 + Z02501 + Z02601 + Z02701 + Z02801 + Z02901 + Z03001;
		double C01801 = getDoubleValue("C01801");
		double C01901 = getDoubleValue("C01901");
		double C02001 = getDoubleValue("C02001");
		double C02101 = getDoubleValue("C02101");
		double C02201 = getDoubleValue("C02201");
		double C02301 = getDoubleValue("C02301");
		double D01801 = getDoubleValue("D01801");
		// Total volume of the six C fields minus D01801, floored at 0. Example: a total of 800,000
		// and D01801 = 150,000 give 650,000.
		double TOTALE_VOLUM_NO_SUB = MAX(C01801 + C01901 + C02001 + C02101 + C02201 + C02301 - D01801, 0);
		// Each cap is its name suffix times 1000. With 650,000 the caps 400, 500 and 600 return
		// their limits and the caps from 700 up return 650,000.
		double TVOLMIN_NO_SUB1000 = MIN(TOTALE_VOLUM_NO_SUB, 1000000);
		double TVOLMIN_NO_SUB2000 = MIN(TOTALE_VOLUM_NO_SUB, 2000000);
		double TVOLMIN_NO_SUB2200 = MIN(TOTALE_VOLUM_NO_SUB, 2200000);
		double TVOLMIN_NO_SUB2500 = MIN(TOTALE_VOLUM_NO_SUB, 2500000);
		double TVOLMIN_NO_SUB3000 = MIN(TOTALE_VOLUM_NO_SUB, 3000000);
		double TVOLMIN_NO_SUB400 = MIN(TOTALE_VOLUM_NO_SUB, 400000);
		double TVOLMIN_NO_SUB4000 = MIN(TOTALE_VOLUM_NO_SUB, 4000000);
		double TVOLMIN_NO_SUB500 = MIN(TOTALE_VOLUM_NO_SUB, 500000);
		double TVOLMIN_NO_SUB600 = MIN(TOTALE_VOLUM_NO_SUB, 600000);
		double TVOLMIN_NO_SUB700 = MIN(TOTALE_VOLUM_NO_SUB, 700000);
		// Capped volume scaled by the area percentage. Example: a volume of 3,000,000 and QZ = 40
		// give 880,000 here and 1,200,000 for both the 3000 and 4000 variants.
		double AREA_VOL_NO_SUB2200SUDISOLE = TVOLMIN_NO_SUB2200 * QZ_AREA_SUDISOLE_P / 100;
		double AREA_VOL_NO_SUB3000SUDISOLE = TVOLMIN_NO_SUB3000 * QZ_AREA_SUDISOLE_P / 100;
		double AREA_VOL_NO_SUB4000SUDISOLE = TVOLMIN_NO_SUB4000 * QZ_AREA_SUDISOLE_P / 100;
		CVPROD cvProd = new CVPROD(posizione);
		double CVPROD_POS_EURO = cvProd.getCVPROD_POS_EURO();
		double CVPROD_POS_EURO_090 = Math.pow(CVPROD_POS_EURO, 0.9);
		double CVPROD_POS_EURO_095 = Math.pow(CVPROD_POS_EURO, 0.95);
		double CVPROD_POS_EURO_098 = Math.pow(CVPROD_POS_EURO, 0.98);
		// Share of C01801 in the six-field total, kept as a fraction of 1 rather than a
		// percentage, and 0 when the total is not positive.
		double QCD_VEN_INDUS_P = C01801 + C01901 + C02001 + C02101 + C02201 + C02301 > 0
				? C01801 / (C01801 + C01901 + C02001 + C02101 + C02201 + C02301) : 0;
		double MAND_VOL_NO_SUB2500IND = TVOLMIN_NO_SUB2500 * QCD_VEN_INDUS_P;
		double D01101 = getDoubleValue("D01101");
		// D01101 is taken to the powers 0.96 and 0.98 as it is, with no floor at 0.
		double QCD_SPS_CARBURANTE_EURO_096 = Math.pow(D01101, 0.96);
		double QCD_SPS_CARBURANTE_EURO_098 = Math.pow(D01101, 0.98);
		double TOT_COSTI = CVPROD_POS_EURO + AL_COSTI_SPS_EURO;
		double TOT_COSTI_090 = Math.pow(TOT_COSTI, 0.9);
		double TOT_COSTI_095 = Math.pow(TOT_COSTI, 0.95);
		double TOT_COSTI_098 = Math.pow(TOT_COSTI, 0.98);
		double CVPROSE_POS_EURO = CVPROD_POS_EURO + CE_SERVIZI_EURO;
		// Services plus CVPROD less the D01101 fuel amount, floored at 0 before the staff costs
		// are added back.
		double CVPROSE_C = max(CVPROSE_POS_EURO - D01101, 0);
		double TOT_COSTI_POS_D = CVPROSE_C + ALTS_CAN_OMAG_LIB_SPS_EURO;
		double TOT_COSTI_POS_D_096 = Math.pow(TOT_COSTI_POS_D, 0.96);
		double TOT_COSTI_POS_D_098 = Math.pow(TOT_COSTI_POS_D, 0.98);
		// The order of these 30 adds is the only link between each value and its reader, as in
		// getAD.
		variabiliReg.add(new Double(AL_COSTI_SPS_EURO));
		variabiliReg.add(new Double(AL_COSTI_SPS_EURO_090));
		variabiliReg.add(new Double(AL_COSTI_SPS_EURO_095));
		variabiliReg.add(new Double(AL_COSTI_SPS_EURO_096));
		variabiliReg.add(new Double(AREA_VOL_NO_SUB2200SUDISOLE));
		variabiliReg.add(new Double(AREA_VOL_NO_SUB3000SUDISOLE));
		variabiliReg.add(new Double(AREA_VOL_NO_SUB4000SUDISOLE));
		variabiliReg.add(new Double(CVPROD_POS_EURO));
		variabiliReg.add(new Double(CVPROD_POS_EURO_090));
		variabiliReg.add(new Double(CVPROD_POS_EURO_095));
		variabiliReg.add(new Double(CVPROD_POS_EURO_098));
		variabiliReg.add(new Double(MAND_VOL_NO_SUB2500IND));
		variabiliReg.add(new Double(QCD_SPS_CARBURANTE_EURO_096));
		variabiliReg.add(new Double(QCD_SPS_CARBURANTE_EURO_098));
		variabiliReg.add(new Double(TOT_COSTI));
		variabiliReg.add(new Double(TOT_COSTI_090));
		variabiliReg.add(new Double(TOT_COSTI_095));
		variabiliReg.add(new Double(TOT_COSTI_098));
		variabiliReg.add(new Double(TOT_COSTI_POS_D_096));
		variabiliReg.add(new Double(TOT_COSTI_POS_D_098));
		variabiliReg.add(new Double(TVOLMIN_NO_SUB1000));
		variabiliReg.add(new Double(TVOLMIN_NO_SUB2000));
		variabiliReg.add(new Double(TVOLMIN_NO_SUB2200));
		variabiliReg.add(new Double(TVOLMIN_NO_SUB2500));
		variabiliReg.add(new Double(TVOLMIN_NO_SUB3000));
		variabiliReg.add(new Double(TVOLMIN_NO_SUB400));
		variabiliReg.add(new Double(TVOLMIN_NO_SUB4000));
		variabiliReg.add(new Double(TVOLMIN_NO_SUB500));
		variabiliReg.add(new Double(TVOLMIN_NO_SUB600));
		variabiliReg.add(new Double(TVOLMIN_NO_SUB700));
		return variabiliReg;
	}

	@Override
	public String[] getDescrizioniGruppiOmogenei() {
		// A new array with fifteen descriptions is built on every call, so a caller that changes
		// it does not affect later calls.
		String s[] = {
				"Agenti monomandatari del comparto ferramenta, vernici, bricolage",
				"Agenti plurimandatari del comparto mobili per la casa e complementi d'arredo",
				"Agenti monomandatari del comparto mobili per alberghi, ristoranti, bar, negozi e uffici",
				"Agenti in tentata vendita",
				"Agenti plurimandatari del comparto mobili per alberghi, ristoranti, bar, negozi e uffici",
				"Agenti plurimandatari non specializzati", "Procacciatori d'affari", "Agenzie di rappresentanza",
				"Agenti distributori e/o con deposito", "Subagenti", "Agenti monomandatari non specializzati",
				"Agenti plurimandatari del comparto casalinghi, porcellana, ceramica e vetro",
				"Agenti monomandatari del comparto mobili per la casa e complementi d'arredo",
				"Agenti plurimandatari del comparto ferramenta, vernici, bricolage",
				"Agenti monomandatari del comparto casalinghi, porcellana, ceramica e vetro"

		};

		return s;
	}

	@Override
	public CalcoloDiscriminante getModuloCalcoloDiscriminante() {
		// Passes this calculation to the Fisher discriminant module.
		return (new CalcoloDiscriminanteFunzioneFisher(this));
	}

	@Override
	public CaricatoreMatrici getModuloCaricatoreMatriciRegressione() {
		// The regression matrix loader gets this calculation and is the per-cluster direct
		// variant.
		return (new CaricatoreMatriciRegrDirettoPerCluster(this));
	}

	@Override
	public CaricatoreVentili getModuloCaricatoreVentili() {
		// Ventili are loaded by the direct loader, which also gets this calculation.
		return new CaricatoreVentiliDiretto(this);
	}

	@Override
	protected ISalvaCampiAggi getModuloSalvaCampiAggi() {
		// The saving and calcolabilità modules are the 2013 aggi ones and receive no reference to
		// this calculation.
		return new SalvaCampiAggiSpecificaTecnicaAggi2013();
	}

	@Override
	protected IAggiCalcolabili getModuloAggiCalcolabili() {
		return new AggiCalcolabiliSpecificaTecnicaAggi2013();
	}

	@Override
	protected ICoefficienteScorporo getModuloCalcoloCoefficienteScorporo() {
		// Only this aggi module, of the four, is given the calculation itself.
		return new CoefficienteScorporoSpecificaTecnicaAggi2013(this);
	}

	@Override
	protected IMetodologiaScorporaValori getModuloMetodologiaScorporaValori() {
		// The values are split with the no-approximation method.
		return new MetodologiaScorporaValoriNoApprox();
	}

	@Override
	protected TipologiaScorporo getTipologiaScorporo() {
		// The split is applied to the regression part only.
		return TipologiaScorporo.SCORPORO_SOLO_REGRESSIONE;
	}

	@Override
	protected int[] getElencoProgressiviVariabiliRegressioneDaScorporare() {
		// No array of regression variable indices is supplied; the method returns null.
		return null;
	}

}
