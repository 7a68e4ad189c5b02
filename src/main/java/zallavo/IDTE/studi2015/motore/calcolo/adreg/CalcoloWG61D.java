/*
 * Builds the variable lists that the inherited Calcolo pipeline needs for study code WG61D, and
 * chooses the modules that process them. getAD reads fields from the posizione table passed to the
 * constructor and returns 27 unnamed values, mostly sector and intermediary-type indicators.
 * getRegressione returns 68 unnamed values: cost totals, capped business volumes, regional and
 * industrial splits of those volumes, and a regionally adjusted partner count. The only state of
 * its own is codMerc, which getAD fills before it reads it, so the two methods can be called in
 * any order. The overrides at the end pick the discriminant, matrix, ventili, aggi and scorporo
 * modules for this study.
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

public class CalcoloWG61D extends Calcolo {

	/**
	 * Passes the position table to Calcolo. The inherited posizione is later handed to
	 * NumeroAddettiA12, CVPROD, CE_SERVIZI and the other helpers that the two variable methods
	 * build.
	 */
	public CalcoloWG61D(Hashtable posizione) throws Exception {
		super(posizione);
	}

	/**
	 * getAD replaces this with the result of sommaVarCode before any sommaSetMerc call reads it,
	 * so the empty table set here is never read.
	 */
	private Hashtable codMerc = new Hashtable();
 
	public Vector getAD() throws Exception {
		
		// The vector carries no names. The order of the add calls at the end fixes each value's
		// index, so inserting or moving one shifts every later entry.
		Vector<Double> variabiliAD = new Vector<Double>();

		//
		//Variabili (solo AG)
		//
		
		codMerc = sommaVarCode("WG61D");
        
        // Read early because it is returned directly and also appears in MONO_PLURI_SN and
        // WPERCAGE.
        double C00801 = getDoubleValue("C00801");
        
        double D01901 = getDoubleValue("D01901");
        
		NumeroAddettiA12 numeroAddettiA12 = new NumeroAddettiA12(posizione);

        // The staff count comes from NumeroAddettiA12 and depends on the inherited month weighting
        // and the isCodFisc flag, not on fields read in this method.
        double ADD_N = numeroAddettiA12.getADD_N(getPonderazioneMesi(), isCodFisc());
       
        
      //Calcolo MODORG_AGENTE_DISTRIB_DEPOS_SN
      double C00401 = getDoubleValue("C00401");
      double C00501 = getDoubleValue("C00501");  
      // Becomes 1 as soon as either field equals exactly 1. For example, C00401 = 0 and C00501 = 1
      // gives 1, while 2 in both gives 0. W_MAG repeats the same test.
      double MODORG_AGENTE_DISTRIB_DEPOS_SN  =  ((C00401 == 1) || (C00501 == 1)) ? 1 : 0;
        
      
       double C01001 = getDoubleValue("C01001");
       
       double C00901 = getDoubleValue("C00901");
       
       double C01501 = getDoubleValue("C01501");

       double C00301 = getDoubleValue("C00301");	
       
       double C00601 = getDoubleValue("C00601");
                  
       double C00701 = getDoubleValue("C00701");
       
       double C01101 = getDoubleValue("C01101");

       double C01201 = getDoubleValue("C01201");
                  
       double C01301 = getDoubleValue("C01301");
                  
       // Becomes 1 only when C01501 is positive and all eleven role fields C00301 to C01301 add to
       // zero. For example, C01501 = 2 with every role at 0 gives 1, and any single nonzero role
       // gives 0.
       double MONO_PLURI_SN = ((C01501 > 0) && (C00301 + C00401 + C00501 + C00601 + C00701 + C00801 + C00901 + C01001 + C01101 + C01201  + C01301 == 0)) ? 1 : 0;

       // C01501 must be exactly 1 here and exactly 2 in the next line, so at most one of the two
       // flags can be 1. Both are 0 when C01501 has any other value.
       double AGENTE_MONOMANDATARIO_SN = (((C00301 == 1) || (MONO_PLURI_SN == 1)) && (C01501 == 1)) ? 1 : 0;

       double AGENTE_PLURIMANDATARIO_SN = (((C00301 == 1) || (MONO_PLURI_SN == 1)) && (C01501 == 2)) ? 1 : 0;
	   
       // Adds field B00101 across the local units, using the inherited helper.
       double CUM_UFF_MQ = getSommaUnitaLocali("B00101");

       // Each sommaSetMerc call passes a first and a last product code read against codMerc. A
       // single code is passed as equal bounds, as in 95,95.
       double MM_AMBIENTALE = sommaSetMerc(codMerc,339,342);

       double MM_CARTA_CANC = sommaSetMerc(codMerc,80,94);

       double MM_EDITORIA = sommaSetMerc(codMerc,95,95)
	   						+ sommaSetMerc(codMerc,142,142)
	   						+ sommaSetMerc(codMerc,356,356);


       double MM_ELETTRO_CONS = sommaSetMerc(codMerc,123,123)
	   							+ sommaSetMerc(codMerc,131,131)
	   							+ sommaSetMerc(codMerc,133,133)
	   							+ sommaSetMerc(codMerc,136,138)
	   							+ sommaSetMerc(codMerc,140,140)
	   							+ sommaSetMerc(codMerc,144,145)
	   							+ sommaSetMerc(codMerc,147,147)
	   							+ sommaSetMerc(codMerc,245,245)
	   							+ sommaSetMerc(codMerc,337,337)
	   							+ sommaSetMerc(codMerc,343,344)
	   							+ sommaSetMerc(codMerc,347,347);

       double MM_FARMA_ERBOR = sommaSetMerc(codMerc,273,277)
	   							+ sommaSetMerc(codMerc,279,281);

       double MM_FINANZIARI = sommaSetMerc(codMerc,156,158);


       double MM_GIOCATTOLI = sommaSetMerc(codMerc,166,170);


       double MM_LAB_MEDICO = sommaSetMerc(codMerc,256,257)
                      + sommaSetMerc(codMerc,278,278)
	   				 + sommaSetMerc(codMerc,326,326)
	   				 + sommaSetMerc(codMerc,338,338);

       double MM_OREFICERIA = sommaSetMerc(codMerc,246,252);

       double MM_OTTICAFOTO = sommaSetMerc(codMerc,159,165);

       double MM_PROFUMERIA = sommaSetMerc(codMerc,290,295);

       double MM_PUBBLICITA = sommaSetMerc(codMerc,296,301);

       double MM_SERVIZI = sommaSetMerc(codMerc,332,335)
	   				+ sommaSetMerc(codMerc,345,346);

       double MM_TELECOMUNI = sommaSetMerc(codMerc,348,350);

       // MM_ALTRO is not added to the output vector. It only contributes to SET_STUD below.
       double MM_ALTRO = sommaSetMerc(codMerc,57,60)
       					+ sommaSetMerc(codMerc,64,64)
       					+ sommaSetMerc(codMerc,118,118)
       					+ sommaSetMerc(codMerc,176,176)
       					+ sommaSetMerc(codMerc,210,222)
       					+ sommaSetMerc(codMerc,233,233)
       					+ sommaSetMerc(codMerc,235,235)
       					+ sommaSetMerc(codMerc,240,244)
       					+ sommaSetMerc(codMerc,303,308)
       					+ sommaSetMerc(codMerc,320,320)
       					+ sommaSetMerc(codMerc,322,322)
       					+ sommaSetMerc(codMerc,327,327)
       					+ sommaSetMerc(codMerc,329,330)
       					+ sommaSetMerc(codMerc,336,336)
       					+ sommaSetMerc(codMerc,353,355)
       					+ sommaSetMerc(codMerc,400,400)
       					+ sommaSetMerc(codMerc,999,999);
       					
       // The sum of all fifteen sector totals. The role-based variables below scale this common
       // base.
       double SET_STUD = 
       					MM_AMBIENTALE
       					+ MM_CARTA_CANC
       					+ MM_EDITORIA
       					+ MM_ELETTRO_CONS
       					+ MM_FARMA_ERBOR
       					+ MM_FINANZIARI
       					+ MM_GIOCATTOLI
       					+ MM_LAB_MEDICO
       					+ MM_OREFICERIA
       					+ MM_OTTICAFOTO
       					+ MM_PROFUMERIA
       					+ MM_PUBBLICITA
       					+ MM_SERVIZI
       					+ MM_TELECOMUNI
       					+ MM_ALTRO;
       
       // The 0/1 flag either zeroes this value or copies SET_STUD unchanged. For example, a flag
       // of 1 with SET_STUD = 40 gives 40.
       double AGENTE_DISTRIB_DEPOS = MODORG_AGENTE_DISTRIB_DEPOS_SN * SET_STUD;
       
       // C00901 is used as a multiplier, not tested against 1. Whatever numeric value it holds
       // scales SET_STUD, and MEDIATORI below does the same with C01001.
       double COMMISSIONARI = 
	   				C00901 * SET_STUD;
       
       double MEDIATORI = 
       					C01001 * SET_STUD;

       
       //Calcolo del procacciatore d'affari "puro" (cioè non associato ad altro incarico)
       double procc_puri = 
    		   				((C01301 > 0) 
    		   						&& ((C00301 + 	C00401 + C00501 + C00601 + C00701 + C00801 + C00901 + C01001 + C01101 + C01201) == 0)) 
    		   							? 1 : 0;       					
       
       
       // procc_puri is 1 only when C01301 is positive and the other ten role fields add to zero.
       // Unlike MONO_PLURI_SN, it ignores C01501 and leaves C01301 out of the sum.
       double PROCACCIATORI = procc_puri * SET_STUD;
       
	   // Like COMMISSIONARI, this scales SET_STUD by the raw value of C00601.
	   double VENDITA = C00601 * SET_STUD;
       
	   double C01801 = getDoubleValue("C01801");
	   double C01901 = getDoubleValue("C01901");
	   double C02001 = getDoubleValue("C02001");
	   double C02101 = getDoubleValue("C02101");
	   double C02201 = getDoubleValue("C02201");
	   double C02301 = getDoubleValue("C02301");
	   
       // The guard keeps an all-zero volume total from dividing by zero. For example, C00801 = 1,
       // C02001 = 30 and a total of 120 give 0.25. With C00801 = 0 the result is always 0.
       double WPERCAGE = 
	   				((C01801 + C01901 + C02001 + C02101 + C02201 + C02301) > 0) ?				  
	   				C00801 * C02001 / (C01801 + C01901 + C02001 + C02101 + C02201 + C02301) : 0;
	   
       // Uses the same C00401/C00501 test as MODORG_AGENTE_DISTRIB_DEPOS_SN, so B00201 is summed
       // over local units only for that case. Otherwise the value is 0.
       double W_MAG = 
       					((C00401 == 1) || (C00501 == 1)) ?
       					getSommaUnitaLocali("B00201") : 0;
       
       
       
       
		// Adds 27 values. MM_ALTRO, SET_STUD, MODORG_AGENTE_DISTRIB_DEPOS_SN, MONO_PLURI_SN and
		// the individual C fields (other than C00801) stay internal.
		variabiliAD.add(C00801);
		variabiliAD.add(D01901);
		variabiliAD.add(ADD_N);
		variabiliAD.add(AGENTE_DISTRIB_DEPOS);
		variabiliAD.add(AGENTE_MONOMANDATARIO_SN);
		variabiliAD.add(AGENTE_PLURIMANDATARIO_SN);
		variabiliAD.add(COMMISSIONARI);
		variabiliAD.add(CUM_UFF_MQ);
		variabiliAD.add(MEDIATORI);
		variabiliAD.add(MM_AMBIENTALE);
		variabiliAD.add(MM_CARTA_CANC);
		variabiliAD.add(MM_EDITORIA);
		variabiliAD.add(MM_ELETTRO_CONS);
		variabiliAD.add(MM_FARMA_ERBOR);
		variabiliAD.add(MM_FINANZIARI);
		variabiliAD.add(MM_GIOCATTOLI);
		variabiliAD.add(MM_LAB_MEDICO);
		variabiliAD.add(MM_OREFICERIA);
		variabiliAD.add(MM_OTTICAFOTO);
		variabiliAD.add(MM_PROFUMERIA);
		variabiliAD.add(MM_PUBBLICITA);
		variabiliAD.add(MM_SERVIZI);
		variabiliAD.add(MM_TELECOMUNI);
		variabiliAD.add(PROCACCIATORI);
		variabiliAD.add(VENDITA);
		variabiliAD.add(WPERCAGE);
		variabiliAD.add(W_MAG);
		
	   return variabiliAD;
   	}
 
	  public  Vector getRegressione() throws Exception {

	        Vector<Double> variabiliReg = new Vector<Double>();

	        // The amount from this helper is reused in ALTS_CAN_OMAG_LIB_SPS_EURO,
	        // AL_COSTI_SPS_EURO and TOT_COSTI, and is also returned on its own.
	        ALTS_CAN_OMAG_LIB_DIP altsCanOmagLib = new ALTS_CAN_OMAG_LIB_DIP(posizione);
	        double ALTS_CAN_OMAG_LIB_EURO = altsCanOmagLib.getALTS_CAN_OMAG_LIB_DIP_EURO();

	        CE_SPS_DIP ce_SPS_DIP = new CE_SPS_DIP(posizione, true);
	        // Both the constructor and the getter receive true. The resulting CE_SPS_DIP_EURO
	        // feeds four later sums, so changing these arguments moves all of them.
	        double CE_SPS_DIP_EURO = ce_SPS_DIP.getMAX_CE_SPS_DIP_EURO(true);
	        double ALTS_CAN_OMAG_LIB_SPS_EURO = ALTS_CAN_OMAG_LIB_EURO + CE_SPS_DIP_EURO;
	        double ALTS_CAN_OMAG_LIB_SPS_EURO_096 = Math.pow(ALTS_CAN_OMAG_LIB_SPS_EURO,0.95);

	        CE_SERVIZI ceServizi = new CE_SERVIZI(posizione);
	        double CE_SERVIZI_EURO = ceServizi.getCE_SERVIZI_EURO();

	        // This adds the same three components as TOT_COSTI except CVPROD_POS_EURO. Math.pow
	        // with a fractional exponent returns NaN for a negative base, so the _096 value stays
	        // a real number only while the sum is non-negative.
	        double AL_COSTI_SPS_EURO = CE_SERVIZI_EURO + ALTS_CAN_OMAG_LIB_EURO + CE_SPS_DIP_EURO;
	        double AL_COSTI_SPS_EURO_096 = Math.pow(AL_COSTI_SPS_EURO, 0.96);

	        
	        /*	     
	        Calcolo delle variabili relative
        	alla struttura organizzativa nell'Elaborato AG
	          
	        Variabili (solo AG):
	         */
	        
	        
	        double C01801 = getDoubleValue("C01801");
	        // These are the same six volume fields getAD reads. They are read again because getAD
	        // keeps them in locals.
	        double C01901 = getDoubleValue("C01901");
	        double C02001 = getDoubleValue("C02001");
	        double C02101 = getDoubleValue("C02101");
	        double C02201 = getDoubleValue("C02201");
	        double C02301 = getDoubleValue("C02301");
	        
	        double D01801 = getDoubleValue("D01801"); 
	        
	        // The gross total of the six volume fields minus D01801 is passed to MAX with 0. For
	        // example, 1,500,000 gross and 200,000 in D01801 give 1,300,000 before the MAX.
	        double TOTALE_VOLUM_NO_SUB = MAX(C01801 + C01901 + C02001 + C02101 + C02201 + C02301 - D01801, 0);
	        
	        // Each TVOLMIN variant passes the net volume to MIN with a fixed cap. The digits after
	        // NO_SUB are that cap in thousands, so 1000 pairs with 1,000,000 and 820 with 820,000.
	        double TVOLMIN_NO_SUB1000 = MIN(TOTALE_VOLUM_NO_SUB, 1000000);
	        double TVOLMIN_NO_SUB10000 = MIN(TOTALE_VOLUM_NO_SUB, 10000000);
	        double TVOLMIN_NO_SUB1100 = MIN(TOTALE_VOLUM_NO_SUB, 1100000);
	        double TVOLMIN_NO_SUB1200 = MIN(TOTALE_VOLUM_NO_SUB, 1200000);
	        double TVOLMIN_NO_SUB1300 = MIN(TOTALE_VOLUM_NO_SUB, 1300000);
	        double TVOLMIN_NO_SUB1400 = MIN(TOTALE_VOLUM_NO_SUB, 1400000);
	        double TVOLMIN_NO_SUB1500 = MIN(TOTALE_VOLUM_NO_SUB, 1500000);
	        double TVOLMIN_NO_SUB1600 = MIN(TOTALE_VOLUM_NO_SUB, 1600000);
	        double TVOLMIN_NO_SUB1800 = MIN(TOTALE_VOLUM_NO_SUB, 1800000);
	        double TVOLMIN_NO_SUB200 = MIN(TOTALE_VOLUM_NO_SUB, 200000);
	        double TVOLMIN_NO_SUB2000 = MIN(TOTALE_VOLUM_NO_SUB, 2000000);
	        double TVOLMIN_NO_SUB2200 = MIN(TOTALE_VOLUM_NO_SUB, 2200000);
	        double TVOLMIN_NO_SUB250 = MIN(TOTALE_VOLUM_NO_SUB, 250000);
	        double TVOLMIN_NO_SUB2500 = MIN(TOTALE_VOLUM_NO_SUB, 2500000);
	        double TVOLMIN_NO_SUB2800 = MIN(TOTALE_VOLUM_NO_SUB, 2800000);
	        double TVOLMIN_NO_SUB300 = MIN(TOTALE_VOLUM_NO_SUB, 300000);
	        double TVOLMIN_NO_SUB3000 = MIN(TOTALE_VOLUM_NO_SUB, 3000000);
	        double TVOLMIN_NO_SUB3400 = MIN(TOTALE_VOLUM_NO_SUB, 3400000);
	        double TVOLMIN_NO_SUB350 = MIN(TOTALE_VOLUM_NO_SUB, 350000);
	        double TVOLMIN_NO_SUB400 = MIN(TOTALE_VOLUM_NO_SUB, 400000);
	        double TVOLMIN_NO_SUB4000 = MIN(TOTALE_VOLUM_NO_SUB, 4000000);
	        double TVOLMIN_NO_SUB450 = MIN(TOTALE_VOLUM_NO_SUB, 450000);
	        double TVOLMIN_NO_SUB500 = MIN(TOTALE_VOLUM_NO_SUB, 500000);
	        double TVOLMIN_NO_SUB600 = MIN(TOTALE_VOLUM_NO_SUB, 600000);
	        double TVOLMIN_NO_SUB700 = MIN(TOTALE_VOLUM_NO_SUB, 700000);
	        double TVOLMIN_NO_SUB800 = MIN(TOTALE_VOLUM_NO_SUB, 800000);
	        double TVOLMIN_NO_SUB820 = MIN(TOTALE_VOLUM_NO_SUB, 820000);
	        double TVOLMIN_NO_SUB900 = MIN(TOTALE_VOLUM_NO_SUB, 900000);	        
	        
	        /*
	        ripartizioni geografiche (solo AG)
	          */	     
	        
	        double Z01101 = getDoubleValue("Z01101");
	        double Z01201 = getDoubleValue("Z01201");
	        double Z01301 = getDoubleValue("Z01301");
	        double Z01401 = getDoubleValue("Z01401");
	        double Z01501 = getDoubleValue("Z01501");
	        double Z01601 = getDoubleValue("Z01601");
	        double Z01701 = getDoubleValue("Z01701");
	        double Z01801 = getDoubleValue("Z01801");	 
	        
	        // Adds the eight shares Z01101 to Z01801. The centre group below takes the next four
	        // fields and the south-and-islands group the last eight, together covering Z01101 to
	        // Z03001.
	        double QZ_AREA_NORD_P  = Z01101 + Z01201 + Z01301 + Z01401 + Z01501 + Z01601 + Z01701 + Z01801;
	        
	        double Z01901 = getDoubleValue("Z01901");
	        double Z02001 = getDoubleValue("Z02001");
	        double Z02101 = getDoubleValue("Z02101");
	        double Z02201 = getDoubleValue("Z02201");
	        
	        double QZ_AREA_CENTRO_P = Z01901 + Z02001 + Z02101 + Z02201;
	        	        
	        double Z02301 = getDoubleValue("Z02301");
	        double Z02401 = getDoubleValue("Z02401");
	        double Z02501 = getDoubleValue("Z02501");
	        double Z02601 = getDoubleValue("Z02601");
	        double Z02701 = getDoubleValue("Z02701");
	        double Z02801 = getDoubleValue("Z02801");
	        double Z02901 = getDoubleValue("Z02901");
	        double Z03001 = getDoubleValue("Z03001");
	        
	        double QZ_AREA_SUDISOLE_P = Z02301 + Z02401 + Z02501 + Z02601 + Z02701 + Z02801 + Z02901 + Z03001;
	        
	        // The combined centre plus south-and-islands share, used by every AREA_VOL variable
	        // whose name ends in C_SUDIS.
	        double QZ_AREA_CENTRO_SUDISOLE_P =  QZ_AREA_CENTRO_P + QZ_AREA_SUDISOLE_P;
	        
	        // The division by 100 treats the Z shares as percentage points. For example, a capped
	        // volume of 1,000,000 with a north share of 60 gives 600,000.
	        double AREA_VOL_NO_SUB1000N = TVOLMIN_NO_SUB1000 * QZ_AREA_NORD_P / 100;
	        double AREA_VOL_NO_SUB1100C_SUDIS = TVOLMIN_NO_SUB1100 * QZ_AREA_CENTRO_SUDISOLE_P / 100;
	        double AREA_VOL_NO_SUB1300SUDISOLE = TVOLMIN_NO_SUB1300 * QZ_AREA_SUDISOLE_P / 100;
	        double AREA_VOL_NO_SUB1400C_SUDIS = TVOLMIN_NO_SUB1400 * QZ_AREA_CENTRO_SUDISOLE_P / 100;
	        double AREA_VOL_NO_SUB1400N = TVOLMIN_NO_SUB1400 * QZ_AREA_NORD_P / 100;
	        double AREA_VOL_NO_SUB1500N = TVOLMIN_NO_SUB1500 * QZ_AREA_NORD_P / 100;
	        double AREA_VOL_NO_SUB1500SUDISOLE = TVOLMIN_NO_SUB1500 * QZ_AREA_SUDISOLE_P / 100;
	        double AREA_VOL_NO_SUB1600C_SUDIS = TVOLMIN_NO_SUB1600 * QZ_AREA_CENTRO_SUDISOLE_P / 100;
	        double AREA_VOL_NO_SUB1800C_SUDIS = TVOLMIN_NO_SUB1800 * QZ_AREA_CENTRO_SUDISOLE_P / 100;
	        double AREA_VOL_NO_SUB2000C = TVOLMIN_NO_SUB2000 * QZ_AREA_CENTRO_P / 100;
	        double AREA_VOL_NO_SUB2000C_SUDIS = TVOLMIN_NO_SUB2000 * QZ_AREA_CENTRO_SUDISOLE_P / 100;
	        double AREA_VOL_NO_SUB2000SUDISOLE = TVOLMIN_NO_SUB2000 * QZ_AREA_SUDISOLE_P / 100;
	        double AREA_VOL_NO_SUB2500C_SUDIS = TVOLMIN_NO_SUB2500 * QZ_AREA_CENTRO_SUDISOLE_P / 100;
	        double AREA_VOL_NO_SUB2800N = TVOLMIN_NO_SUB2800 * QZ_AREA_NORD_P / 100;
	        double AREA_VOL_NO_SUB3400C_SUDIS = TVOLMIN_NO_SUB3400 * QZ_AREA_CENTRO_SUDISOLE_P / 100;
	        double AREA_VOL_NO_SUB820N = TVOLMIN_NO_SUB820 * QZ_AREA_NORD_P / 100;
	       
	        
	        /*
	        Vendita industriale (solo AG)
	          */
	        
	        CVPROD cvProd = new CVPROD(posizione);
	  		// The cost amount from CVPROD is reused in CVPROSE_POS_EURO and TOT_COSTI, and is also
	  		// returned directly and raised to 0.96.
	  		double CVPROD_POS_EURO = cvProd.getCVPROD_POS_EURO();
	        
	        // This is a fraction between 0 and 1, not a percentage, so the MAND_VOL products below
	        // use it without dividing by 100. For example, C01801 = 40 out of a total of 100 gives
	        // 0.4. An all-zero total gives 0.
	        double QCD_VEN_INDUS_P = ((C01801 + C01901 + C02001 + C02101 + C02201 + C02301) > 0) ?
	                (C01801) / (C01801 + C01901 + C02001 + C02101 + C02201 + C02301) : 0;
	        
	        double CVPROD_POS_EURO_096 = Math.pow(CVPROD_POS_EURO, 0.96);
	        
	        double CVPROSE_POS_EURO = CVPROD_POS_EURO + CE_SERVIZI_EURO;

	        double D01101 = getDoubleValue("D01101");
	        
	        // Uses the lower-case max helper, not MAX. D01101 is subtracted here and also returned
	        // raw as QCD_SPS_CARBURANTE_EURO.
	        double CVPROSE_C = max(CVPROSE_POS_EURO - D01101, 0);
	        
	        // Each product applies the industrial-sales fraction to one capped volume. For
	        // example, 0.4 times TVOLMIN_NO_SUB1000 of 1,000,000 gives 400,000.
	        double MAND_VOL_NO_SUB1000IND = TVOLMIN_NO_SUB1000 * QCD_VEN_INDUS_P;
	        double MAND_VOL_NO_SUB1100IND = TVOLMIN_NO_SUB1100 * QCD_VEN_INDUS_P;
	        double MAND_VOL_NO_SUB1300IND = TVOLMIN_NO_SUB1300 * QCD_VEN_INDUS_P;
	        double MAND_VOL_NO_SUB1500IND = TVOLMIN_NO_SUB1500 * QCD_VEN_INDUS_P;
	        double MAND_VOL_NO_SUB1800IND = TVOLMIN_NO_SUB1800 * QCD_VEN_INDUS_P;
	        double MAND_VOL_NO_SUB2000IND = TVOLMIN_NO_SUB2000 * QCD_VEN_INDUS_P;
	        double MAND_VOL_NO_SUB2800IND = TVOLMIN_NO_SUB2800 * QCD_VEN_INDUS_P;
	        double MAND_VOL_NO_SUB3400IND = TVOLMIN_NO_SUB3400 * QCD_VEN_INDUS_P;
	        double MAND_VOL_NO_SUB820IND = TVOLMIN_NO_SUB820 * QCD_VEN_INDUS_P;

	        double QCD_SPS_CARBURANTE_EURO = D01101;
	        double QCD_SPS_CARBURANTE_EURO_096 = Math.pow(QCD_SPS_CARBURANTE_EURO, 0.96);

	        double SERVIZI_SPS_DIP_EURO = CE_SPS_DIP_EURO + CE_SERVIZI_EURO;
	        
	        
	        // The two arrays are paired by index and must stay the same length, 20. Z02301 goes
	        // with "15", Z02401 with "13" and Z02501 with "14", so reordering either array changes
	        // the pairing.
	        String[] percentualiSuiRicavi = {"Z01101", "Z01201", "Z01301", "Z01401", "Z01501", "Z01601", "Z01701", "Z01801", "Z01901", "Z02001", "Z02101", "Z02201", "Z02301", "Z02401", "Z02501", "Z02601", "Z02701", "Z02801", "Z02901", "Z03001"};
	        String[] codici = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "15", "13", "14", "16", "17", "18", "19", "20"} ;
	        		        
		    // Passes the regional-differential income file, the share fields, their codes, the
		    // extra fields Z03101 and Z03201, and the number 4 to the inherited helper. The single
		    // figure it returns scales SOCI_COL_REDD.
		    double df2red = getSommaDifferenzialiRegionali(SystemPath.FILE_DIFFERENZIALI_REGIONALE_REDDITO, percentualiSuiRicavi, codici, new String[] {"Z03101","Z03201"}, 4);
		    
	        double A01002 = getDoubleValue("A01002");
	        double A00701 = getDoubleValue("A00701");
	        double A01102 = getDoubleValue("A01102");
	        double A00902 = getDoubleValue("A00902");
	        double X00301 = getDoubleValue("X00301");
	        double A00702 = getDoubleValue("A00702");
	        double A00802 = getDoubleValue("A00802");
	        // The month weighting is subtracted from the first partner term as one whole unit per
	        // weighting.
	        double pond = getPonderazioneMesi();
	        
	        // The A00701 > 0 branch reduces A00702 by the fraction X00301/A00701 of itself and
	        // floors the result at zero. The other branch avoids that division by zero and adds
	        // A00702 and A00802 whole. For example, A01002 = 150, A01102 = 50, pond = 1, A00902 =
	        // 100, A00702 = 200, X00301 = 1, A00701 = 2 and A00802 = 0 give (1 + 1 + 1 + 0) ×
	        // df2red.
	        double SOCI_COL_REDD = (A00701 > 0) ?
	        		((MAX((A01002 + A01102) / 100 - 1 * pond, 0) + A00902 / 100 + MAX((A00702 - X00301 * A00702 / A00701) / 100,0) + A00802 / 100) * df2red) :
	        		((MAX((A01002 + A01102) / 100 - 1 * pond, 0) + A00902 / 100 + (A00702 + A00802) / 100) * df2red);

	        // TOT_COSTI uses the gross production and services costs. TOT_COSTI_POS_D uses
	        // CVPROSE_C, which already has D01101 removed and is floored through max, so it never
	        // exceeds TOT_COSTI when D01101 is non-negative.
	        double TOT_COSTI = CVPROD_POS_EURO + CE_SERVIZI_EURO + ALTS_CAN_OMAG_LIB_SPS_EURO;
	        double TOT_COSTI_096 = Math.pow(TOT_COSTI, 0.96);
	        double TOT_COSTI_POS_D = CVPROSE_C + ALTS_CAN_OMAG_LIB_SPS_EURO;
	        double TOT_COSTI_POS_D_096 = Math.pow(TOT_COSTI_POS_D, 0.96);


	        // Adds 68 values, in the order these calls give, including all 27 TVOLMIN caps.
	        // ALTS_CAN_OMAG_LIB_SPS_EURO_096, the QZ shares, QCD_VEN_INDUS_P, CVPROSE_POS_EURO and
	        // df2red stay internal.
	        variabiliReg.add(ALTS_CAN_OMAG_LIB_EURO);
	        variabiliReg.add(ALTS_CAN_OMAG_LIB_SPS_EURO);
	        variabiliReg.add(AL_COSTI_SPS_EURO);
	        variabiliReg.add(AL_COSTI_SPS_EURO_096);
	        variabiliReg.add(AREA_VOL_NO_SUB1000N);
	        variabiliReg.add(AREA_VOL_NO_SUB1100C_SUDIS);
	        variabiliReg.add(AREA_VOL_NO_SUB1300SUDISOLE);
	        variabiliReg.add(AREA_VOL_NO_SUB1400C_SUDIS);
	        variabiliReg.add(AREA_VOL_NO_SUB1400N);
	        variabiliReg.add(AREA_VOL_NO_SUB1500N);
	        variabiliReg.add(AREA_VOL_NO_SUB1500SUDISOLE);
	        variabiliReg.add(AREA_VOL_NO_SUB1600C_SUDIS);
	        variabiliReg.add(AREA_VOL_NO_SUB1800C_SUDIS);
	        variabiliReg.add(AREA_VOL_NO_SUB2000C);
	        variabiliReg.add(AREA_VOL_NO_SUB2000C_SUDIS);
	        variabiliReg.add(AREA_VOL_NO_SUB2000SUDISOLE);
	        variabiliReg.add(AREA_VOL_NO_SUB2500C_SUDIS);
	        variabiliReg.add(AREA_VOL_NO_SUB2800N);
	        variabiliReg.add(AREA_VOL_NO_SUB3400C_SUDIS);
	        variabiliReg.add(AREA_VOL_NO_SUB820N);
	        variabiliReg.add(CVPROD_POS_EURO);
	        variabiliReg.add(CVPROD_POS_EURO_096);
	        variabiliReg.add(CVPROSE_C);
	        variabiliReg.add(MAND_VOL_NO_SUB1000IND);
	        variabiliReg.add(MAND_VOL_NO_SUB1100IND);
	        variabiliReg.add(MAND_VOL_NO_SUB1300IND);
	        variabiliReg.add(MAND_VOL_NO_SUB1500IND);
	        variabiliReg.add(MAND_VOL_NO_SUB1800IND);
	        variabiliReg.add(MAND_VOL_NO_SUB2000IND);
	        variabiliReg.add(MAND_VOL_NO_SUB2800IND);
	        variabiliReg.add(MAND_VOL_NO_SUB3400IND);
	        variabiliReg.add(MAND_VOL_NO_SUB820IND);
	        variabiliReg.add(QCD_SPS_CARBURANTE_EURO);
	        variabiliReg.add(QCD_SPS_CARBURANTE_EURO_096);
	        variabiliReg.add(SERVIZI_SPS_DIP_EURO);
	        variabiliReg.add(SOCI_COL_REDD);
	        variabiliReg.add(TOT_COSTI);
	        variabiliReg.add(TOT_COSTI_096);
	        variabiliReg.add(TOT_COSTI_POS_D);
	        variabiliReg.add(TOT_COSTI_POS_D_096);
	        variabiliReg.add(TVOLMIN_NO_SUB1000);
	        variabiliReg.add(TVOLMIN_NO_SUB10000);
	        variabiliReg.add(TVOLMIN_NO_SUB1100);
	        variabiliReg.add(TVOLMIN_NO_SUB1200);
	        variabiliReg.add(TVOLMIN_NO_SUB1300);
	        variabiliReg.add(TVOLMIN_NO_SUB1400);
	        variabiliReg.add(TVOLMIN_NO_SUB1500);
	        variabiliReg.add(TVOLMIN_NO_SUB1600);
	        variabiliReg.add(TVOLMIN_NO_SUB1800);
	        variabiliReg.add(TVOLMIN_NO_SUB200);
	        variabiliReg.add(TVOLMIN_NO_SUB2000);
	        variabiliReg.add(TVOLMIN_NO_SUB2200);
	        variabiliReg.add(TVOLMIN_NO_SUB250);
	        variabiliReg.add(TVOLMIN_NO_SUB2500);
	        variabiliReg.add(TVOLMIN_NO_SUB2800);
	        variabiliReg.add(TVOLMIN_NO_SUB300);
	        variabiliReg.add(TVOLMIN_NO_SUB3000);
	        variabiliReg.add(TVOLMIN_NO_SUB3400);
	        variabiliReg.add(TVOLMIN_NO_SUB350);
	        variabiliReg.add(TVOLMIN_NO_SUB400);
	        variabiliReg.add(TVOLMIN_NO_SUB4000);
	        variabiliReg.add(TVOLMIN_NO_SUB450);
	        variabiliReg.add(TVOLMIN_NO_SUB500);
	        variabiliReg.add(TVOLMIN_NO_SUB600);
	        variabiliReg.add(TVOLMIN_NO_SUB700);
	        variabiliReg.add(TVOLMIN_NO_SUB800);
	        variabiliReg.add(TVOLMIN_NO_SUB820);
	        variabiliReg.add(TVOLMIN_NO_SUB900);

	        return variabiliReg;
	    }

	/**
	 * Returns 34 group descriptions in Italian. Array order is the only link between a description
	 * and its position, so entries must not be reordered or removed in isolation.
	 */
	@Override
	public String[] getDescrizioniGruppiOmogenei() {
		return new String[]{
			"Procacciatori d'affari",
			"Intermediari del commercio del comparto servizi alle imprese e consulenza",
			"Agenti monomandatari del comparto profumeria",
			"Agenti monomandatari del comparto foto ottica",
			"Agenti distributori e/o con deposito",
			"Agenti monomandatari del comparto editoria",
			"Agenti monomandatari",
			"Subagenti",
			"Agenti plurimandatari del comparto oreficeria, argenteria e orologeria",
			"Agenti monomandatari del comparto oreficeria, argenteria e orologeria",
			"Agenti in tentata vendita",
			"Agenti monomandatari del comparto farmaceutico, erboristico e articoli sanitari",
			"Agenti plurimandatari del comparto carta, cartotecnica e cancelleria",
			"Procacciatori d'affari del comparto telecomunicazioni",
			"Agenti monomandatari del comparto elettrodomestici ed elettronica di consumo",
			"Agenzie plurimandatari del comparto pubblicitario",
			"Intermediari del commercio del comparto ambientale",
			"Intermediari del commercio del comparto giocattoli e articoli per bambini",
			"Agenti monomandatari del comparto pubblicitario",
			"Agenti plurimandatari del comparto elettrodomestici ed elettronica di consumo",
			"Agenti monomandatari del comparto apparecchi fisioelettromedicali, strumenti di laboratorio e medico diagnostici",
			"Agenti monomandatari del comparto carta, cartotecnica e cancelleria",
			"Intermediari di servizi finanziari e assicurativi",
			"Agenti plurimandatari del comparto profumeria",
			"Commissionari",
			"Agenti plurimandatari del comparto farmaceutico, erboristico e articoli sanitari",
			"Agenti plurimandatari",
			"Mediatori",
			"Agenti plurimandatari del comparto apparecchi fisioelettromedicali, strumenti di laboratorio e medico diagnostici",
			"Agenzie di rappresentanza",
			"Agenti plurimandatari del comparto foto ottica",
			"Agenti plurimandatari del comparto telecomunicazioni",
			"Agenti plurimandatari del comparto editoria",
			"Agenti monomandatari del comparto telecomunicazioni"
		};
	}

	/**
	 * Returns a new Fisher-function discriminant module bound to this calculation.
	 */
	@Override
	public CalcoloDiscriminante getModuloCalcoloDiscriminante() {
		return new CalcoloDiscriminanteFunzioneFisher(this);
	}

	/**
	 * Regression matrices are loaded by the direct per-cluster loader, which is given this
	 * calculation.
	 */
	@Override
	public CaricatoreMatrici getModuloCaricatoreMatriciRegressione() {
		return new CaricatoreMatriciRegrDirettoPerCluster(this);
	}

	/**
	 * Returns the direct ventili loader, given this calculation.
	 */
	@Override
	public CaricatoreVentili getModuloCaricatoreVentili() {
		return new CaricatoreVentiliDiretto(this);
	}

	/**
	 * The next three modules follow the 2013 aggi specification. Only the coefficient module
	 * receives this calculation.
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

	/**
	 * Returns the no-approximation methodology for splitting values.
	 */
	@Override
	protected IMetodologiaScorporaValori getModuloMetodologiaScorporaValori() {
		return new MetodologiaScorporaValoriNoApprox();
	}

	/**
	 * Splitting is applied to the regression side only, according to the enum constant returned.
	 */
	@Override
	protected TipologiaScorporo getTipologiaScorporo() {
		return TipologiaScorporo.SCORPORO_SOLO_REGRESSIONE;
	}

	/**
	 * Returns the single progressive 36. This method's name ties it to the regression variables,
	 * so reordering or inserting add calls in getRegressione can change which value it refers to.
	 */
	@Override
	protected int[] getElencoProgressiviVariabiliRegressioneDaScorporare() {
		return new int[]{36};
	}
}
