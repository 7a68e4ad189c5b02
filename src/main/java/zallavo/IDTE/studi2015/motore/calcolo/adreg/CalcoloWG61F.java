/*
 * Computes the WG61F model inputs for the posizione table passed to the constructor, and chooses
 * the modules the Calcolo base class uses to process them. getAD reads intermediary-type answer
 * codes and product-code totals and returns six group-weighted amounts. getRegressione combines
 * cost aggregates, capped volume totals, area shares and a regionally weighted partner measure
 * into a 24-value vector. The remaining overrides return the seven group descriptions, the
 * discriminant and matrix loaders, and the scorporo settings, which apply to regression only and
 * to the position listed in getElencoProgressiviVariabiliRegressioneDaScorporare.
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
import zallavo.IDTE.studi2015.jalbelix.analdisc.CalcoloDiscriminante;
import zallavo.IDTE.studi2015.jalbelix.analdisc.fisher.CalcoloDiscriminanteFunzioneFisher;
import zallavo.IDTE.studi2015.jalbelix.matrici.caricamento.CaricatoreMatrici;
import zallavo.IDTE.studi2015.jalbelix.matrici.caricamento.diretto.gls.CaricatoreMatriciRegrDirettoPerCluster;

import java.util.Hashtable;
import java.util.Vector;

public class CalcoloWG61F extends Calcolo{
    public CalcoloWG61F(Hashtable posizione) throws Exception {
            super(posizione);
	}
    
    /**
     * Product-code table that each getAD call rebuilds from sommaVarCode("WG61F"); it is read only
     * inside getAD through sommaSetMerc.
     */
    private Hashtable codMerc=new Hashtable();
    
    /**
     * Returns six amounts, each a product-group total multiplied by a 0/1 flag or by an answer
     * code.
     */
    public Vector getAD() throws Exception{	
		Vector<Double> variabiliAD=new Vector<Double>();
		//mi preparo i codici prodotto sulla base della categoria
		codMerc = sommaVarCode("WG61F");
		
		//prima recupero tutte le variabili utili
		//le metto a immediato contatto con il codice da ricercare nel DB
		double C01001=getDoubleValue("C01001");//mediatore
		double C00701=getDoubleValue("C00701");//consorzio
		double C00801=getDoubleValue("C00801");
		double C00901=getDoubleValue("C00901");
		double C01501=getDoubleValue("C01501");// modO_agent_new2
		double C00301=getDoubleValue("C00301");//agente monomandatario
		double C00601=getDoubleValue("C00601");
		double C01101=getDoubleValue("C01101");
		double C01201=getDoubleValue("C01201");
		double C01301=getDoubleValue("C01301");
		double C00401=getDoubleValue("C00401");
		double C00501=getDoubleValue("C00501");
		
		//recupero quelle che mi servono per calcolare le aggiuntive
		double modorg_agent_comm_new_sn = (C01501>0? (((C00301+C00401+C00501+C00601+C00701+C00801+C00901+C01001+C01101+C01201+C01301)==0)? 1 : 0) :0);
		
		// C01501 separates the agent kinds: 1 gives monomandatario here and 2 gives
		// plurimandatario below, so at most one of the two flags is 1. Each flag also needs
		// C00301==1 or modorg_agent_comm_new_sn==1. That second flag is 1 only when C01501>0 and
		// the eleven other codes sum to zero. For example, C01501=2 with all other codes 0 gives
		// AGENTE_PLURIMANDATARIO_SN=1.
		double AGENTE_MONOMANDATARIO_SN = (((C00301==1 || modorg_agent_comm_new_sn==1) && C01501==1)? 1 : 0);

		double AGENTE_PLURIMANDATARIO_SN = (((C00301==1 || modorg_agent_comm_new_sn==1) && C01501==2)? 1 : 0);
		
		// These sums and MM_agr_anim_vivi feed SET_STUD and also the agent amounts, so changing a
		// code bound here moves several outputs at once.
		double MM_mat_prime_semilav = sommaSetMerc(codMerc, 98, 98) + sommaSetMerc(codMerc, 313, 313) + sommaSetMerc(codMerc, 319, 319);
		
		double MM_agr_anim_vivi = sommaSetMerc(codMerc, 14, 18) + sommaSetMerc(codMerc, 20, 22) + sommaSetMerc(codMerc, 65, 65) + sommaSetMerc(codMerc, 351, 352) + sommaSetMerc(codMerc, 401, 401);
		
		double SET_STUD = (MM_mat_prime_semilav + MM_agr_anim_vivi);
		
		// The answer code is used as a multiplier: a value of 1 passes SET_STUD through, and 0
		// zeroes it.
		double CONSORZI = (C00701*SET_STUD);
		
		double MEDIATORI = (C01001*SET_STUD);
		
		double MONOMANDATARIO_piante = (AGENTE_MONOMANDATARIO_SN * MM_agr_anim_vivi);
		
		// The two agent flags can't both be 1, so the multiplier is 0 or 1 and the product is
		// either MM_mat_prime_semilav or zero.
		double MONO_PLURI_TESS = ((AGENTE_PLURIMANDATARIO_SN + AGENTE_MONOMANDATARIO_SN) * MM_mat_prime_semilav);
		
		double PLURIMANDATARIO_piante = (AGENTE_PLURIMANDATARIO_SN * MM_agr_anim_vivi);
		
		// Unlike the agent flag, this sum leaves out both C01301 and C01501. A record with
		// C01301=1, C01501 set and every other code 0 still counts.
		double procc_puri_sn = (C01301==1 && ((C00301+C00401+C00501+C00601+C00701+C00801+C00901+C01001+C01101+C01201))==0)?1:0;
		
		double PROCACCIATORI = (procc_puri_sn*SET_STUD);
		
		// The vector carries no names, so this add order decides which position holds which
		// amount.
		variabiliAD.add(CONSORZI);
		variabiliAD.add(MEDIATORI);
		variabiliAD.add(MONOMANDATARIO_piante);
		variabiliAD.add(MONO_PLURI_TESS);
		variabiliAD.add(PLURIMANDATARIO_piante);
		variabiliAD.add(PROCACCIATORI);
		
		return variabiliAD;
	}
    
    /**
     * Builds the 24 regression inputs. Several of them are sums or powers of the same cost
     * aggregates, so changing one aggregate shifts many entries.
     */
    public Vector getRegressione() throws Exception{
    	Vector<Double> variabiliReg = new Vector<Double>();
    	//dichiaro i vari oggetti sto precalcolando qui alcune variabili dicui poi mi servo - occhio quindi alle relazioni di dipendenza che si vengono a creare
    	ALTS_CAN_OMAG_LIB_DIP altsCanOmagLib = new ALTS_CAN_OMAG_LIB_DIP(posizione);
    	double ALTS_CAN_OMAG_LIB_EURO = altsCanOmagLib.getALTS_CAN_OMAG_LIB_DIP_EURO();
    	CE_SPS_DIP ce_SPS_DIP = new CE_SPS_DIP(posizione, true);
    	double CE_SPS_DIP_EURO = ce_SPS_DIP.getMAX_CE_SPS_DIP_EURO(true);
    	// ALTS amount plus the maximum from CE_SPS_DIP; TOT_COSTI below reuses this sum.
    	double ALTS_CAN_OMAG_LIB_SPS_EURO = ALTS_CAN_OMAG_LIB_EURO + CE_SPS_DIP_EURO;
    	CE_SERVIZI ceServizi = new CE_SERVIZI(posizione);
    	double CE_SERVIZI_EURO = ceServizi.getCE_SERVIZI_EURO();
    	// This is the same as ALTS_CAN_OMAG_LIB_SPS_EURO plus services. For a negative total, the
    	// 0.95 power returns NaN, as Math.pow does for a negative base with a non-integer
    	// exponent.
    	double AL_COSTI_SPS_EURO = CE_SERVIZI_EURO + ALTS_CAN_OMAG_LIB_EURO + CE_SPS_DIP_EURO ;
		// Math.pow() Eleva il primo argomento alla potenza data dal secondo argomento
    	double AL_COSTI_SPS_EURO_095 = Math.pow(AL_COSTI_SPS_EURO, 0.95);
		
		double C01801=getDoubleValue("C01801");
		double C01901=getDoubleValue("C01901");
		double C02001=getDoubleValue("C02001");
		double C02101=getDoubleValue("C02101");
		double C02201=getDoubleValue("C02201");
		double C02301=getDoubleValue("C02301");
		double D01801=getDoubleValue("D01801");
		// Six volume codes minus D01801, floored at 0, so every capped value below is
		// non-negative.
		double TOTALE_VOLUM_NO_SUB = MAX(C01801 + C01901 + C02001 + C02101 + C02201 + C02301 - D01801 , 0);
		// Each suffix is its cap in thousands. For example, a total of 2,000,000 gives
		// TVOLMIN_NO_SUB1500=1,500,000 and TVOLMIN_NO_SUB2500=2,000,000.
		double TVOLMIN_NO_SUB10000 = MIN(TOTALE_VOLUM_NO_SUB, 10000000);
		double TVOLMIN_NO_SUB1500 = MIN(TOTALE_VOLUM_NO_SUB, 1500000);
		double TVOLMIN_NO_SUB2500 = MIN(TOTALE_VOLUM_NO_SUB, 2500000);
		double TVOLMIN_NO_SUB3000 = MIN(TOTALE_VOLUM_NO_SUB, 3000000);
		double TVOLMIN_NO_SUB4500 = MIN(TOTALE_VOLUM_NO_SUB, 4500000);
		double TVOLMIN_NO_SUB500 = MIN(TOTALE_VOLUM_NO_SUB, 500000);
		double TVOLMIN_NO_SUB5500 = MIN(TOTALE_VOLUM_NO_SUB, 5500000);
		double TVOLMIN_NO_SUB600 = MIN(TOTALE_VOLUM_NO_SUB, 600000);
		double TVOLMIN_NO_SUB6000 = MIN(TOTALE_VOLUM_NO_SUB, 6000000);
		double TVOLMIN_NO_SUB700 = MIN(TOTALE_VOLUM_NO_SUB, 700000);
		double TVOLMIN_NO_SUB900 = MIN(TOTALE_VOLUM_NO_SUB, 900000);
		
		double Z00901=getDoubleValue("Z00901");
		double Z01001=getDoubleValue("Z01001");
		double Z01101=getDoubleValue("Z01101");
		double Z01201=getDoubleValue("Z01201");
		double Z01301=getDoubleValue("Z01301");
		double Z01401=getDoubleValue("Z01401");
		double Z01501=getDoubleValue("Z01501");
		double Z01601=getDoubleValue("Z01601");
		double Z01701=getDoubleValue("Z01701");
		double Z01801=getDoubleValue("Z01801");
		double Z01901=getDoubleValue("Z01901");
		double Z02001=getDoubleValue("Z02001");
		// The twelve Z codes Z00901 to Z02001 are summed as a percentage share.
		double QZ_AREA_CENTRO_SUDISOLE_P = Z00901 + Z01001 + Z01101 + Z01201 + Z01301 + Z01401 + Z01501 + Z01601 + Z01701 + Z01801 + Z01901 + Z02001;
		// The capped volume is scaled by the share. For example, 2,000,000 at a share of 25 gives
		// 500,000.
		double AREA_VOL_NO_SUB3000C_SUDIS = TVOLMIN_NO_SUB3000 * QZ_AREA_CENTRO_SUDISOLE_P/100;
		double AREA_VOL_NO_SUB4500C_SUDIS = TVOLMIN_NO_SUB4500 * QZ_AREA_CENTRO_SUDISOLE_P/100;
		double AREA_VOL_NO_SUB6000C_SUDIS = TVOLMIN_NO_SUB6000 * QZ_AREA_CENTRO_SUDISOLE_P/100;
		
		double CVPROD_POS_EURO = new CVPROD(posizione).getCVPROD_POS_EURO();
		double CVPROD_POS_EURO_095 = Math.pow(CVPROD_POS_EURO,0.95);

		 // Twenty percentage codes, Z00101 to Z02001, matched by position with the codici array
		 // below.
		 String[] percentualiSuiRicavi = new String[] { "Z00101", "Z00201", "Z00301", "Z00401", "Z00501", "Z00601", "Z00701", "Z00801", "Z00901", "Z01001", "Z01101", "Z01201", "Z01301", "Z01401", "Z01501", "Z01601", "Z01701", "Z01801", "Z01901", "Z02001" };
				
					// The pairing is positional, so the thirteenth entry "15" goes with Z01301,
					// "13" with Z01401 and "14" with Z01501.
					String[] codici = new String[] { "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "15", "13", "14","16", "17", "18", "19", "20" };
				
					double df2red = getSommaDifferenzialiRegionali(
								SystemPath.FILE_DIFFERENZIALI_REGIONALE_REDDITO,
								percentualiSuiRicavi, codici, new String[] { "Z02101", "Z02201"
									}, 4);
				
		double A01002=getDoubleValue("A01002");
		double A00701=getDoubleValue("A00701");
		double A01102=getDoubleValue("A01102");
		double A00902=getDoubleValue("A00902");
		double X00301=getDoubleValue("X00301");
		double A00702=getDoubleValue("A00702");
		double A00802=getDoubleValue("A00802");

		double pond = getPonderazioneMesi();
		// When A00701>0, the A00702 term is reduced by the fraction X00301/A00701 and floored at
		// 0. That check also keeps the division from using a zero divisor. Otherwise A00702 and
		// A00802 count in full. For example, A01002=200, A01102=0, pond=1 and A00902=100 give
		// max(2-1,0)+1=2 before A00702 and A00802. Then A00702=200, X00301=1 and A00701=2 add
		// (200-100)/100=1, and the total is multiplied by df2red.
		double SOCI_COL_REDD = (A00701>0? (MAX((A01002 + A01102)/100 -1*pond, 0)+A00902 / 100 + MAX(((A00702 - X00301 * A00702 / A00701) / 100), 0) + A00802 / 100) * df2red : (MAX((A01002 + A01102)/100 -1*pond, 0)+A00902 / 100 +  (A00702 + A00802) / 100) * df2red);
		
		// Production costs plus services plus ALTS_CAN_OMAG_LIB_SPS_EURO, which makes it
		// AL_COSTI_SPS_EURO plus CVPROD_POS_EURO.
		double TOT_COSTI = CVPROD_POS_EURO+CE_SERVIZI_EURO+ALTS_CAN_OMAG_LIB_SPS_EURO;
		double TOT_COSTI_090 = Math.pow(TOT_COSTI,0.9);
		double TOT_COSTI_095 = Math.pow(TOT_COSTI,0.95);
		
	    // Reordering these adds changes which variable the index in
	    // getElencoProgressiviVariabiliRegressioneDaScorporare points at.
	    variabiliReg.add(ALTS_CAN_OMAG_LIB_SPS_EURO);
		variabiliReg.add(AL_COSTI_SPS_EURO);
		variabiliReg.add(AL_COSTI_SPS_EURO_095);
		variabiliReg.add(AREA_VOL_NO_SUB3000C_SUDIS);
		variabiliReg.add(AREA_VOL_NO_SUB4500C_SUDIS);
		variabiliReg.add(AREA_VOL_NO_SUB6000C_SUDIS);
		variabiliReg.add(CE_SERVIZI_EURO);
		variabiliReg.add(CVPROD_POS_EURO);
		variabiliReg.add(CVPROD_POS_EURO_095);
		variabiliReg.add(SOCI_COL_REDD);
		variabiliReg.add(TOT_COSTI);
		variabiliReg.add(TOT_COSTI_090);
		variabiliReg.add(TOT_COSTI_095);
		variabiliReg.add(TVOLMIN_NO_SUB10000);
		variabiliReg.add(TVOLMIN_NO_SUB1500);
		variabiliReg.add(TVOLMIN_NO_SUB2500);
		variabiliReg.add(TVOLMIN_NO_SUB3000);
		variabiliReg.add(TVOLMIN_NO_SUB4500);
		variabiliReg.add(TVOLMIN_NO_SUB500);
		variabiliReg.add(TVOLMIN_NO_SUB5500);
		variabiliReg.add(TVOLMIN_NO_SUB600);
		variabiliReg.add(TVOLMIN_NO_SUB6000);
		variabiliReg.add(TVOLMIN_NO_SUB700);
		variabiliReg.add(TVOLMIN_NO_SUB900);
		
		return variabiliReg;
    }
	
        @Override
	public String[] getDescrizioniGruppiOmogenei() {
		// Seven group labels, returned as a new array on each call.
		return new String[] { 
			"Intermediari non specializzati",
            "Agenti monomandatari del comparto piante, animali vivi e prodotti per agricoltura, allevamento e giardinaggio", 
            "Agenti plurimandatari del comparto piante, animali vivi e prodotti per agricoltura, allevamento e giardinaggio", 
            "Procacciatori d'affari", 
            "Intermediari del comparto cuoio, pelli conciate, fibre semilavorati tessili", 
            "Agenti di consorzio agrario", 
            "Mediatori"};
	}
        
        @Override
	public CalcoloDiscriminante getModuloCalcoloDiscriminante() {
	    // Each module getter builds a new object on every call, and the loaders and discriminant
	    // receive this instance.
	    return (new CalcoloDiscriminanteFunzioneFisher(this));
	}
	
        @Override
	public CaricatoreMatrici getModuloCaricatoreMatriciRegressione() {
	    return (new CaricatoreMatriciRegrDirettoPerCluster(this));
	}
        
        @Override
	public CaricatoreVentili getModuloCaricatoreVentili() {
	    return (new CaricatoreVentiliDiretto(this));
	}
        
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

        @Override
    protected TipologiaScorporo getTipologiaScorporo() {
	// Only regression values take part in scorporo here, using the position listed below.
	return TipologiaScorporo.SCORPORO_SOLO_REGRESSIONE;
    }

        @Override
    protected int[] getElencoProgressiviVariabiliRegressioneDaScorporare() {
	// A single progressive, tied to the order in which getRegressione adds its values.
	int[] progressivo = { 10 };
	return progressivo;
    }
}
