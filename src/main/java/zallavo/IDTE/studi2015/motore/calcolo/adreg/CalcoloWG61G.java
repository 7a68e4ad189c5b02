/*
 * Derives, from the fields of one position, the input variables for a sector-specific scoring
 * model and selects the processing modules that consume them. getAD fills the shared codMerc table
 * from the "WG61G" codes, reads flags and amounts, and returns twelve values for the discriminant
 * stage. getRegressione is independent of codMerc and returns thirty cost, volume, area and
 * partner values for the regression stage. The protected and public module getters choose the
 * discriminant, loader, saving, computability and splitting strategies, several of them bound to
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

public class CalcoloWG61G extends Calcolo {
	
	public CalcoloWG61G(Hashtable posizione) throws Exception {
		super(posizione);
	}
	/**
	 * Replaced on every getAD call by sommaVarCode and read only inside getAD through
	 * sommaSetMerc, so getRegressione does not depend on it.
	 */
	private Hashtable codMerc = new Hashtable();
	
	public Vector getAD() throws Exception {
		Vector variabiliAD = new Vector();
		codMerc = sommaVarCode("WG61G");
		///////////////////////// inizio calcolo /////////////////////////		
		double D01901 = getDoubleValue("D01901");
		double D02001 = getDoubleValue("D02001");
		NumeroAddettiA12 numeroAddettiA12 = new NumeroAddettiA12(posizione);
		double ADD_N = numeroAddettiA12.getADD_N(getPonderazioneMesi(), isCodFisc());
		double C01001 = getDoubleValue("C01001");
		double C00901 = getDoubleValue("C00901");
		double C01501 = getDoubleValue("C01501");
		double C00301 = getDoubleValue("C00301");
		double C00601 = getDoubleValue("C00601");
		double C00701 = getDoubleValue("C00701");
		double C01101 = getDoubleValue("C01101");
		double C01201 = getDoubleValue("C01201");
		double C01301 = getDoubleValue("C01301");
		double C00401 = getDoubleValue("C00401");
		double C00501 = getDoubleValue("C00501");
		double C00801 = getDoubleValue("C00801");
		// Set to 1 only when C01501 is positive and all eleven fields C00301 to C01301 sum to
		// zero. For example, C01501 = 2 with every other field at 0 gives 1.
		double MONO_PLURI_SN = C01501 > 0 && (C00301 + C00401 + C00501 + C00601 + C00701 +
				C00801 + C00901 + C01001 + C01101 + C01201 + C01301) == 0 ? 1 : 0;
		// Both mandate flags share the same qualifier, C00301 exactly 1 or the fallback above, and
		// differ only on whether C01501 is exactly 1 or exactly 2. So at most one of them is 1,
		// and any other C01501 value leaves both at 0.
		double AGENTE_MONOMANDATARIO_SN = (C00301 == 1 || MONO_PLURI_SN == 1)
				&& C01501 == 1 ? 1 : 0;
		double AGENTE_PLURIMANDATARIO_SN = (C00301 == 1 || MONO_PLURI_SN == 1)
				&& C01501 == 2 ? 1 : 0;
		double CUM_UFF_MQ = getSommaUnitaLocali("B00101");
		// Codes 265 and 270 are not in these ranges; they are counted on their own in MM_COLORANTI
		// and MM_OLI.
		double MM_CHIMICI = sommaSetMerc(codMerc,261,264)+sommaSetMerc(codMerc,266,269)+sommaSetMerc(codMerc,271,272) 
				+sommaSetMerc(codMerc,15,16);
		double MM_COLORANTI = sommaSetMerc(codMerc,265,265);
		double MM_COMBUSTIBILI = sommaSetMerc(codMerc,331,331);
		double MM_OLI = sommaSetMerc(codMerc,270,270);
		double MM_SIDERURGICI = sommaSetMerc(codMerc,223,226)+sommaSetMerc(codMerc,228,230);
		// Same test as MONO_PLURI_SN, but keyed on C01301, with C01301 itself left out of the sum.
		// C01501 plays no part here.
		double procc_puri = C01301 > 0 && (C00301 + C00401 + C00501 + C00601 + C00701 +
				C00801 + C00901 + C01001 + C01101 + C01201) == 0 ? 1 : 0;
		// Range 261 to 272 is the union of the chemical, colorant and oil ranges, so SET_STUD
		// equals MM_CHIMICI + MM_COLORANTI + MM_OLI + MM_SIDERURGICI + MM_COMBUSTIBILI.
		double SET_STUD = sommaSetMerc(codMerc,15,16) + sommaSetMerc(codMerc, 223, 226) +
				sommaSetMerc(codMerc, 228, 230) + sommaSetMerc(codMerc,261,272) + 
				sommaSetMerc(codMerc,331,331);
		// Holds SET_STUD when procc_puri is 1 and is 0 otherwise.
		double PROCACCIATORI = procc_puri * SET_STUD;
         ///////////////////////// fine calcolo /////////////////////////		
		variabiliAD.add(new Double(D01901));
		variabiliAD.add(new Double(D02001));
		variabiliAD.add(new Double(ADD_N));
		variabiliAD.add(new Double(AGENTE_MONOMANDATARIO_SN));
		variabiliAD.add(new Double(AGENTE_PLURIMANDATARIO_SN));
		variabiliAD.add(new Double(CUM_UFF_MQ));
		variabiliAD.add(new Double(MM_CHIMICI));
		variabiliAD.add(new Double(MM_COLORANTI));
		variabiliAD.add(new Double(MM_COMBUSTIBILI));
		variabiliAD.add(new Double(MM_OLI));
		variabiliAD.add(new Double(MM_SIDERURGICI));
		variabiliAD.add(new Double(PROCACCIATORI));
		// Entries are identified only by their position in the Vector, so the order of the add
		// calls above fixes the meaning of each element.
		return variabiliAD;
	}
	
	public Vector getRegressione() throws Exception {
		Vector variabiliReg = new Vector();
		///////////////////////// inizio calcolo /////////////////////////		
         ALTS_CAN_OMAG_LIB_DIP altsCanOmagLib = new ALTS_CAN_OMAG_LIB_DIP(posizione);
         double ALTS_CAN_OMAG_LIB_EURO = altsCanOmagLib.getALTS_CAN_OMAG_LIB_DIP_EURO();
         CE_SPS_DIP ce_SPS_DIP = new CE_SPS_DIP(posizione, true);
         double CE_SPS_DIP_EURO = ce_SPS_DIP.getMAX_CE_SPS_DIP_EURO(true);
         // AL_COSTI_SPS_EURO below is this sum plus CE_SERVIZI_EURO.
         double ALTS_CAN_OMAG_LIB_SPS_EURO = ALTS_CAN_OMAG_LIB_EURO + CE_SPS_DIP_EURO;
         CE_SERVIZI ceServizi = new CE_SERVIZI(posizione);
         double CE_SERVIZI_EURO = ceServizi.getCE_SERVIZI_EURO();
         double AL_COSTI_SPS_EURO = CE_SERVIZI_EURO + ALTS_CAN_OMAG_LIB_EURO + CE_SPS_DIP_EURO;
		double C01801 = getDoubleValue("C01801");
		double C01901 = getDoubleValue("C01901");
		double C02001 = getDoubleValue("C02001");
		double C02101 = getDoubleValue("C02101");
		double C02201 = getDoubleValue("C02201");
		double C02301 = getDoubleValue("C02301");
		double D01801 = getDoubleValue("D01801");
		// The difference is clamped at zero. For example, C fields summing to 500000 with D01801 =
		// 600000 give 0, not -100000.
		double TOTALE_VOLUM_NO_SUB = MAX(C01801 + C01901 + C02001 + C02101 + C02201 + C02301 - D01801, 0);
		// Each TVOLMIN variable caps the total at the ceiling given, in thousands, by its name
		// suffix. A total of 2500000 yields TVOLMIN_NO_SUB2000 = 2000000 and TVOLMIN_NO_SUB3000 =
		// 2500000.
		double TVOLMIN_NO_SUB1000 = MIN(TOTALE_VOLUM_NO_SUB, 1000000);
		double TVOLMIN_NO_SUB10000 = MIN(TOTALE_VOLUM_NO_SUB, 10000000);
		double TVOLMIN_NO_SUB15000 = MIN(TOTALE_VOLUM_NO_SUB, 15000000);
		double TVOLMIN_NO_SUB1600 = MIN(TOTALE_VOLUM_NO_SUB, 1600000);
		double TVOLMIN_NO_SUB2000 = MIN(TOTALE_VOLUM_NO_SUB, 2000000);
		double TVOLMIN_NO_SUB25000 = MIN(TOTALE_VOLUM_NO_SUB, 25000000);
		double TVOLMIN_NO_SUB300 = MIN(TOTALE_VOLUM_NO_SUB, 300000);
		double TVOLMIN_NO_SUB3000 = MIN(TOTALE_VOLUM_NO_SUB, 3000000);
		double TVOLMIN_NO_SUB35000 = MIN(TOTALE_VOLUM_NO_SUB, 35000000);
		double TVOLMIN_NO_SUB400 = MIN(TOTALE_VOLUM_NO_SUB, 400000);
		double TVOLMIN_NO_SUB4000 = MIN(TOTALE_VOLUM_NO_SUB, 4000000);
		double TVOLMIN_NO_SUB500 = MIN(TOTALE_VOLUM_NO_SUB, 500000);
		double TVOLMIN_NO_SUB5000 = MIN(TOTALE_VOLUM_NO_SUB, 5000000);
		double TVOLMIN_NO_SUB600 = MIN(TOTALE_VOLUM_NO_SUB, 600000);
		double TVOLMIN_NO_SUB6000 = MIN(TOTALE_VOLUM_NO_SUB, 6000000);
		double TVOLMIN_NO_SUB800 = MIN(TOTALE_VOLUM_NO_SUB, 800000);
		double TVOLMIN_NO_SUB8000 = MIN(TOTALE_VOLUM_NO_SUB, 8000000);
		double TVOLMIN_NO_SUB9000 = MIN(TOTALE_VOLUM_NO_SUB, 9000000);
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
		// Sum of twelve Z fields, treated as a percentage by the /100 below.
		double QZ_AREA_CENTRO_SUDISOLE_P = (Z01901 + Z02001 + Z02101 + Z02201 + Z02301 + Z02401 + Z02501 + 
				Z02601 + Z02701 + Z02801 + Z02901 + Z03001);
		// For example, a total of 20000000 with a Z sum of 40 gives 15000000 * 40 / 100 = 6000000.
		double AREA_VOL_NO_SUB15000C_SUDIS = TVOLMIN_NO_SUB15000 * QZ_AREA_CENTRO_SUDISOLE_P/100;
		double AREA_VOL_NO_SUB6000C_SUDIS = TVOLMIN_NO_SUB6000 * QZ_AREA_CENTRO_SUDISOLE_P/100;
         CVPROD cvProd = new CVPROD(posizione);
         double CVPROD_POS_EURO = cvProd.getCVPROD_POS_EURO();
         double CVPROSE_POS_EURO = CVPROD_POS_EURO + CE_SERVIZI_EURO;
		double D01101 = getDoubleValue("D01101");
		// Removes D01101 from the combined amount and floors the result at zero.
		double CVPROSE_C = max(CVPROSE_POS_EURO - D01101, 0);
		
		// The two arrays pair by index, so reordering either one changes which code each field is
		// matched with. "15" sits at index 12, so Z02301 pairs with "15", Z02401 with "13" and
		// Z02501 with "14".
		String[] percentualiSuiRicavi = new String[]{"Z01101", "Z01201", "Z01301", "Z01401", "Z01501", "Z01601", "Z01701", "Z01801", "Z01901",
				"Z02001", "Z02101", "Z02201", "Z02301", "Z02401", "Z02501", "Z02601", "Z02701", "Z02801", "Z02901", "Z03001"};
		String[] codici = new String[]{"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "15", "13", "14", "16", "17", "18", 
				"19", "20"};
		// The returned figure multiplies the partner count to give SOCI_COL_REDD.
		double df2red = getSommaDifferenzialiRegionali(SystemPath.FILE_DIFFERENZIALI_REGIONALE_REDDITO, 
				percentualiSuiRicavi, codici, new String[]{"Z03101", "Z03201"}, 4);
		
		double A01002 = getDoubleValue("A01002");
		double A00701 = getDoubleValue("A00701");
		double A01102 = getDoubleValue("A01102");
		double A00902 = getDoubleValue("A00902");
		double X00301 = getDoubleValue("X00301");
		double A00702 = getDoubleValue("A00702");
		double A00802 = getDoubleValue("A00802");
		double pond = this.getPonderazioneMesi();
		// When A00701 is positive, A00702 is reduced by the share X00301/A00701 of itself and
		// floored at 0. The guard also avoids dividing by zero. Example: A01002 = 200, A01102 = 0
		// and pond = 1 give 1; A00902 = 100 gives 1; A00701 = 4, X00301 = 1 and A00702 = 400 give
		// 3; with A00802 = 0 the total is 5.
		double SOCI_COL_N = 
			A00701 > 0 ? MAX((A01002 + A01102)/100 - 1*pond, 0) + A00902/100 + 
					MAX((A00702 - (X00301 * A00702/A00701))/100, 0) + A00802/100
						: MAX((A01002 + A01102)/100 - 1*pond, 0) + A00902/100 + (A00702 + A00802)/100;
		// Repeats the SOCI_COL_N expression times df2red, so any change to one formula must be
		// made to both. With df2red = 1.1, the example above gives 5.5.
		double SOCI_COL_REDD = 
			A00701 > 0 ? (MAX((A01002 + A01102)/100 - 1*pond, 0) + A00902/100 + MAX((A00702 - (X00301 * A00702/A00701))/100, 0) + A00802/100)*df2red
				: (MAX((A01002 + A01102)/100 - 1*pond, 0) + A00902/100 + (A00702 + A00802)/100)*df2red;
		// Each cost component enters once, because CE_SERVIZI_EURO is added here while
		// ALTS_CAN_OMAG_LIB_SPS_EURO excludes it.
		double TOT_COSTI = CVPROD_POS_EURO + CE_SERVIZI_EURO + ALTS_CAN_OMAG_LIB_SPS_EURO;
		// Math.pow with exponent 0.96 returns NaN for a negative base, so this value is meaningful
		// only while TOT_COSTI is non-negative.
		double TOT_COSTI_096 = Math.pow(TOT_COSTI, 0.96);
		// Uses the D01101-reduced, zero-floored CVPROSE_C in place of the raw product and service
		// costs.
		double TOT_COSTI_POS_D = CVPROSE_C + ALTS_CAN_OMAG_LIB_SPS_EURO;
		
        ///////////////////////// fine calcolo /////////////////////////
        variabiliReg.add(new Double(ALTS_CAN_OMAG_LIB_SPS_EURO));
        variabiliReg.add(new Double(AL_COSTI_SPS_EURO));
        variabiliReg.add(new Double(AREA_VOL_NO_SUB15000C_SUDIS));
        variabiliReg.add(new Double(AREA_VOL_NO_SUB6000C_SUDIS));
        variabiliReg.add(new Double(CVPROD_POS_EURO));
        variabiliReg.add(new Double(CVPROSE_C));
        variabiliReg.add(new Double(D01101));
        variabiliReg.add(new Double(SOCI_COL_N));
        variabiliReg.add(new Double(SOCI_COL_REDD));
        variabiliReg.add(new Double(TOT_COSTI));
        variabiliReg.add(new Double(TOT_COSTI_096));
        variabiliReg.add(new Double(TOT_COSTI_POS_D));
        variabiliReg.add(new Double(TVOLMIN_NO_SUB1000));
        variabiliReg.add(new Double(TVOLMIN_NO_SUB10000));
        variabiliReg.add(new Double(TVOLMIN_NO_SUB15000));
        variabiliReg.add(new Double(TVOLMIN_NO_SUB1600));
        variabiliReg.add(new Double(TVOLMIN_NO_SUB2000));
        variabiliReg.add(new Double(TVOLMIN_NO_SUB25000));
        variabiliReg.add(new Double(TVOLMIN_NO_SUB300));
        variabiliReg.add(new Double(TVOLMIN_NO_SUB3000));
        variabiliReg.add(new Double(TVOLMIN_NO_SUB35000));
        variabiliReg.add(new Double(TVOLMIN_NO_SUB400));
        variabiliReg.add(new Double(TVOLMIN_NO_SUB4000));
        variabiliReg.add(new Double(TVOLMIN_NO_SUB500));
        variabiliReg.add(new Double(TVOLMIN_NO_SUB5000));
        variabiliReg.add(new Double(TVOLMIN_NO_SUB600));
        variabiliReg.add(new Double(TVOLMIN_NO_SUB6000));
        variabiliReg.add(new Double(TVOLMIN_NO_SUB800));
        variabiliReg.add(new Double(TVOLMIN_NO_SUB8000));
        variabiliReg.add(new Double(TVOLMIN_NO_SUB9000));
		return variabiliReg;
	}
	
	/**
	 * Fourteen fixed labels, each identified only by its position in the array.
	 */
	public String[] getDescrizioniGruppiOmogenei() {
		return new String[] { "Agenzie di rappresentanza del comparto prodotti siderurgici e metallurgici",
				"Agenti monomandatari del comparto coloranti, vernici e smalti",
				"Agenti monomandatari del comparto oli industriali",
				"Agenti monomandatari del comparto prodotti siderurgici e metallurgici",
				"Agenti monomandatari del comparto combustibili e oli",
				"Agenti plurimandatari del comparto combustibili e oli",
				"Agenti monomandatari del comparto prodotti chimici",
				"Agenti plurimandatari del comparto prodotti chimici", "Procacciatori d'affari",
				"Agenti plurimandatari del comparto oli industriali",
				"Agenzie di rappresentanza del comparto prodotti chimici",
				"Agenti plurimandatari del comparto prodotti siderurgici e metallurgici",
				"Intermediari non specializzati",
				"Agenti plurimandatari del comparto coloranti, vernici e smalti"
		};
	}
	
	/**
	 * Each module getter builds a new instance on every call; the discriminant, loader and
	 * coefficient modules receive this calculation instance.
	 */
	public CalcoloDiscriminante getModuloCalcoloDiscriminante() {
		return new CalcoloDiscriminanteFunzioneFisher(this);		
	}

	public CaricatoreMatrici getModuloCaricatoreMatriciRegressione() {
		return new CaricatoreMatriciRegrDirettoPerCluster(this);
	}
	
	public CaricatoreVentili getModuloCaricatoreVentili() {
		return new CaricatoreVentiliDiretto(this);
	}
	
	protected ISalvaCampiAggi getModuloSalvaCampiAggi() {
		return new SalvaCampiAggiSpecificaTecnicaAggi2013();
	}
	
	protected IAggiCalcolabili getModuloAggiCalcolabili() {
		return new AggiCalcolabiliSpecificaTecnicaAggi2013();
	}

	protected ICoefficienteScorporo getModuloCalcoloCoefficienteScorporo() {
		return new CoefficienteScorporoSpecificaTecnicaAggi2013(this);
	}
	
	protected IMetodologiaScorporaValori getModuloMetodologiaScorporaValori() {
		return new MetodologiaScorporaValoriNoApprox();
	}

	/**
	 * Together with the progressive numbers below, this selects which regression variables the
	 * splitting step processes.
	 */
	protected TipologiaScorporo getTipologiaScorporo() {
		return TipologiaScorporo.SCORPORO_SOLO_REGRESSIONE;
	}

	/**
	 * Positions in the vector built by getRegressione.
	 */
	protected int[] getElencoProgressiviVariabiliRegressioneDaScorporare() {
		return new int[]{8,9};
	}
	
}
