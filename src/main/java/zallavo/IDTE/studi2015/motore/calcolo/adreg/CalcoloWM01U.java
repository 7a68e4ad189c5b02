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
import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.ALTS_CAN_OMAG_LIB_DIP;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.CE_SERVIZI;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.CE_SPS_DIP;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.CVPROD;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.VBS;
import zallavo.IDTE.studi2015.motore.common.calcolo.numeroaddetti.NumeroAddettiA12;
import zallavo.IDTE.studi2015.jalbelix.analdisc.CalcoloDiscriminante;
import zallavo.IDTE.studi2015.jalbelix.analdisc.fisher.CalcoloDiscriminanteFunzioneFisher;
import zallavo.IDTE.studi2015.jalbelix.matrici.caricamento.CaricatoreMatrici;
import zallavo.IDTE.studi2015.jalbelix.matrici.caricamento.diretto.gls.CaricatoreMatriciRegrDirettoPerCluster;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Computation class for this study: builds the discriminant-analysis vector (getAD) and the
 * regression vector (getRegressione), and picks the calculation modules. The models read both
 * vectors by position, so insertion order is part of the contract.
 */
public class CalcoloWM01U extends Calcolo  {

	public CalcoloWM01U(Hashtable posizione) throws Exception {
		super(posizione);
	}

	/** 
	* Restituisce le variabili per l'analisi discriminante
	* 
	*/
	public Vector<Double> getAD() throws Exception {
		
		// Every add below sets a fixed position in the vector; reordering, inserting or removing
		// an element shifts every later variable and misaligns it with the discriminant
		// coefficients.
		Vector<Double> variabiliAD = new Vector<Double>();
		
		double D00701 = getDoubleValue("D00701"); //FRANCHISING O GRUPPO DI ACQUISTO
		double D00801 = getDoubleValue("D00801"); //IN FRANCHISING O GRUPPO DI ACQUISTO
		double D01401 = getDoubleValue("D01401"); //PANE
		double D01501 = getDoubleValue("D01501"); //PASTICCERIA
		double D01601 = getDoubleValue("D01601"); //OLIO E BEVANDE ANALCOLICHE
		double D01701 = getDoubleValue("D01701"); //ALCOLICI E SUPERALCOLICI
		double D01801 = getDoubleValue("D01801"); //LATTE
		double D01901 = getDoubleValue("D01901"); //MACELLAZIONE E LAVORAZIONE DI CARNI (ESCLUSA LA VENDITA DI CARNE IN PEZZI INTERI E COPERTI DI OSSA)
		double D02001 = getDoubleValue("D02001"); //VENDITA DI CARNI, FRESCHE O CONGELATE, IN PEZZI INTERI E COPERTI DI OSSA
		double D02101 = getDoubleValue("D02101"); //CONFEZIONI DI ALIMENTARI E SCATOLAMENTI
		double D02301 = getDoubleValue("D02301"); //CAFFE' SFUSO TORREFATTO
		double D02401 = getDoubleValue("D02401"); //PRODOTTI GASTRONOMICI
		double D02801 = getDoubleValue("D02801"); //PREPARAZIONE E VEND. AL DETTAGLIO DI PIATTI PRONTI DA ASPORTO (COMPRESA LA PIZZA)
		double D02901 = getDoubleValue("D02901"); //SOMMINISTRAZIONE AL TAVOLO DI BEVANDE GENERALMENTE ACCOMPAGNATE DA SPUNTINI
		double D03201 = getDoubleValue("D03201"); //PRODOTTI DA FORNO E CON AGGIUNTA DI CREME
		double E00501 = getDoubleValue("E00501"); //NUMERO DI GIORNI MEDI DI APERTURA DEL PUNTO VENDITA NEI PERIODI DI MASSIMA APERTURA
		double E00701 = getDoubleValue("E00701"); //NUMERO DI GIORNI MEDI DI APERTURA DEL PUNTO VENDITA NEI PERIODI DI MINIMA APERTURA
		double Z01701 = getDoubleValue("Z01701"); //DI CUI VENDITE BIOLOGICHE
		double B19601 = getDoubleValue("B19601"); //SUP. MAGAZZINI ESTER.
		double B19701 = getDoubleValue("B19701"); //SUP. UFFICI
		
		NumeroAddettiA12 numAddA12 = new NumeroAddettiA12(posizione);
		
		// The same ADD_N calculation also takes the month weighting and the tax-code flag, so it
		// is affected by both.
		double ADD_N = numAddA12.getADD_N_2(getPonderazioneMesi(), isCodFisc());
		// CTR_VEN counts the local units that have B00401 filled in. A value above 1 selects the
		// MLV_* variables, and exactly 1 selects the ULV_* variables. With 0, both families stay
		// at 0.
		double CTR_VEN = getUnitaLocaliCompilate(new String[]{"B00401"});
		
		
		/**
		 *  NUMERO ADDETTI 
		 */
		variabiliAD.add(ADD_N);
		
		/**
		 *  CLASSI DI APERTURA
		 */
		variabiliAD.add(E00501);
		variabiliAD.add(E00701);
		
		/**
		 * CONSISTENZA MLV PER QUESTIONARIO
		 */
		
		/* 
		 * 	MLV_VEN_DETT_MQ:
		 * 	--------------
		 * 	SE MLV = 1 ALLORA
		 * 		MLV_VEN_DETT_MQ = 0
		 *  ALTRIMENTI
		 * 		MLV_VEN_DETT_MQ = SOMMA(B00401: SUP. VENDITA AL DETTAGLIO)
		 */
		double MLV_VEN_DETT_MQ = CTR_VEN > 1 ? getSommaUnitaLocali("B00401") : 0.0 ;
		// The block comment writes "SE MLV = 1"; the code tests CTR_VEN > 1 for the multi-unit
		// case.
		variabiliAD.add(MLV_VEN_DETT_MQ);
		
		// -------------------------------
		
		/* 
		 * 	MLV_CASSA_BARRE_N:
		 * 	-------------------------
		 * 	SE MLV = 1 ALLORA
		 * 		MLV_CASSA_BARRE_N = 0.
		 *  ALTRIMENTI
		 * 		MLV_CASSA_BARRE_N = CONDIZIONATA("B00301" : "B00401"),CASSE) DOVE B00401 > 0
		 * 	
		 */
		double MLV_CASSA_BARRE_N = CTR_VEN > 1 ? getSommaCondizionataUnitaLocali("B00301","B00401"):0.0;
		// The sum counts B00301 only for units whose B00401 is greater than 0.
		variabiliAD.add(MLV_CASSA_BARRE_N);
		
		// -------------------------------
		
		/* 	
		 * 	MLV_MAG_MQ:
		 * 	----------
		 * 	SE MLV = 1 ALLORA
		 * 		MLV_MAG_MQ = 0.
		 *  ALTRIMENTI
		 * 		MLV_MAG_MQ = CONDIZIONATA("B00501" : "B00401"),MAG.) DOVE B00401 > 0 + B19601
		 * 	
		 */
		double MLV_MAG_MQ = CTR_VEN > 1 ? getSommaCondizionataUnitaLocali("B00501","B00401")+ B19601 : 0.0;
		// B19601 is a single value added once to the conditioned sum, not once per unit.
		variabiliAD.add(MLV_MAG_MQ);
		
		// -------------------------------
		
		/* 	
		 * 	MLV_UFF_MQ:
		 * 	----------
		 *	SE MLV = 1 ALLORA
		 * 		MLV_UFF_MQ = 0.
		 *  ALTRIMENTI
		 * 		MLV_UFF_MQ = CONDIZIONATA("B00601" : "B00401"),UFFICI) DOVE B00401 > 0
		 * 		 + B19701
		 */
		
		double MLV_UFF_MQ = CTR_VEN > 1 ? getSommaCondizionataUnitaLocali("B00601","B00401") + B19701 : 0.0;
		variabiliAD.add(MLV_UFF_MQ);
		
		// -------------------------------
		
		/*
		 * 	MLV_QBMLV:
		 * 	-------------
		 * 	SE MLV = 1 ALLORA
		 * 		MLV_QBMLV = 0.
		 *  ALTRIMENTI
		 * 		MLV_QBMLV = 1. 
		 */
		double MLV_QBMLV = CTR_VEN > 1 ? 1 : 0;
		// A 0/1 indicator that marks the multi-unit case. For example, CTR_VEN = 3 gives 1, and
		// CTR_VEN = 1 gives 0.
		variabiliAD.add(MLV_QBMLV); 
		
		// -------------------------------
		
		/*	
		 * 	MLV_v400: 
		 * 	--------
		 * 	SE MLV = 1 ALLORA
		 * 		MLV_v400 = 0.
		 *  ALTRIMENTI
		 * 		MLV_v400 = 1 se MAX(B00401: SUP. VENDITA AL DETTAGLIO) > 400 mq.       
		 * 	
		 */
		double  MLV_v400 = CTR_VEN > 1 && getMaxUnitaLocali("B00401", "B00401") > 400 ? 1 : 0 ;
		// This flag tests the largest single unit, not the total. Units of 300 and 200 sqm give a
		// total of 500 but a flag of 0.
		variabiliAD.add(MLV_v400);
		
		/* 	 
		 * 	ULV_VEN_DETT_MQ:
		 * 	----------
		 *  SE MLV = 1 ALLORA
		 * 		ULV_VEN_DETT_MQ = CONDIZIONATA("B00401" : B00401) DOVE B00401 > 0.
		 *  ALTRIMENTI
		 * 		ULV_VEN_DETT_MQ = 0. 
		 */
		double ULV_VEN_DETT_MQ = CTR_VEN == 1 ? getSommaCondizionataUnitaLocali("B00401","B00401") : 0.0;
		// With exactly one compiled unit, the conditioned sum is that unit's B00401.
		variabiliAD.add(ULV_VEN_DETT_MQ);
			
		// -------------------------------
		
		/* 	
		 * 	ULV_MAG_MQ:
		 * 	----------
		 *  SE MLV = 1 ALLORA
		 * 		ULV_MAG_MQ = CONDIZIONATA("B00501" : B00401), SU.B00401 > 0 + B19601
		 *  ALTRIMENTI    
		 * 		ULV_MAG_MQ = 0.
		 *  
		 */
		
		double ULV_MAG_MQ = 0.0;
		// On each unit with B00401 > 0 the value is overwritten, not added to, so the last such
		// unit wins. B19601 is added only when at least one unit qualifies, otherwise the value
		// stays 0.
		for (int i = 0; i < getNumeroQuadriMultipli(); i++) {
			if (getDoubleValueQuadroMultiplo("B00401", i) > 0) {
				ULV_MAG_MQ = getDoubleValueQuadroMultiplo("B00501", i) + B19601;
			}
		}
				
		// The value computed by the loop is kept only in the single-unit case, so the loop's
		// result does not matter when CTR_VEN differs from 1.
		ULV_MAG_MQ = CTR_VEN == 1 ? ULV_MAG_MQ : 0.0;
		variabiliAD.add(ULV_MAG_MQ);
				
		// -------------------------------
		
		/* 	

		 * 	ULV_UFF_MQ:
		 * 	----------
		 *  SE MLV = 1 ALLORA
		 * 		ULV_UFF_MQ = CONDIZIONATA(B00601 : B00401), SU.B00401 > 0
		 *      + B19701
		 *  ALTRIMENTI    
		 * 		ULV_UFF_MQ = 0.
		 *  
		 */

		double ULV_UFF_MQ = 0.0;	
		// This works like the warehouse loop: the last qualifying unit wins, and B19701 is
		// included only if some unit has B00401 > 0.
		for (int i = 0; i < getNumeroQuadriMultipli(); i++) {
			if (getDoubleValueQuadroMultiplo("B00401", i) > 0) {
				ULV_UFF_MQ = getDoubleValueQuadroMultiplo("B00601", i) + B19701;
			}
		}
		
		ULV_UFF_MQ = (CTR_VEN == 1 ? ULV_UFF_MQ : 0.0);
		variabiliAD.add(ULV_UFF_MQ);
	
	
		// -------------------------------
		
		/* 	* 
		 * 	ULV_v400:
		 * 	---------
		 * 	SE MLV = 1 E ULV_VEN_DETT_MQ > 400 mq ALLORA
		 * 		ULV_v400 = 1.
		 *  ALTRIMENTI
		 * 		ULV_v400 = 0.     
		 */
	
		double  ULV_v400 = CTR_VEN == 1 && ULV_VEN_DETT_MQ > 400 ? 1 : 0 ;
		// The threshold is strict: exactly 400 sqm gives 0.
		variabiliAD.add(ULV_v400);
				
		// -------------------------------
		  
		double PREPARAZ_GASTR_CALC = 0.0;
		
		/*
		 * SE (D02801 + D02901 > 0) ALLORA PREPARAZ_GASTR_CALC = D02401)
		 */
		if(((D02801 + D02901) > 0))	{
			// Gastronomy counts as preparation only when there is takeaway preparation (D02801) or
			// table service (D02901). Otherwise the value stays 0.
			PREPARAZ_GASTR_CALC = D02401;
		}
		variabiliAD.add(PREPARAZ_GASTR_CALC);
		// The raw D02401 also follows, as a separate variable, directly after the conditioned one.
		variabiliAD.add(D02401);	
	
	
		// -------------------------------
	
		/* 
		 * 	MERCE_ALCOL_SUPERALCOL_P
		 * 	------------------------
		 */        
	
		double MERCE_ALCOL_SUPERALCOL_P = 0.0;
		MERCE_ALCOL_SUPERALCOL_P = D01701;
		variabiliAD.add(MERCE_ALCOL_SUPERALCOL_P);
	
		// -------------------------------
	
		/*
		 * 	QUAD_ALCOLSUPERALCOL_P
		 * 	----------------------
		 */
		
		double QUAD_ALCOLSUPERALCOL_P = 0.0;
		// Square scaled by 100, which keeps a percentage inside 0..100. For example, 30 gives
		// 30*30/100 = 9 and 100 gives 100. The other QUAD_* variables follow the same rule.
		QUAD_ALCOLSUPERALCOL_P = MERCE_ALCOL_SUPERALCOL_P * MERCE_ALCOL_SUPERALCOL_P/100;
		variabiliAD.add(QUAD_ALCOLSUPERALCOL_P);
	
		// -------------------------------
	
		
		/*
		 * 	FLAG_GRUPACQ_FRANC
		 * 	-------------------
		 *  SE (D00701 > 0 OR D00801 > 0) ALLORA
		 * 		FLAG_GRUPACQ_FRANC = 1. 
		 * 	ALTRIMENTI
		 * 		FLAG_GRUPACQ_FRANC = 0. 
		 */
	
		double FLAG_GRUPACQ_FRANC = 0.0;
		// Either of the two franchising / buying group answers being positive is enough to set the
		// flag.
		if(  ((D00701 > 0) || (D00801 > 0))) {
			FLAG_GRUPACQ_FRANC = 1;	
		}
		variabiliAD.add(FLAG_GRUPACQ_FRANC);  
		// Raw D00701 is added after the flag; D00801 only feeds the flag.
		variabiliAD.add(D00701);
	
	
		// -------------------------------
	
		/*
		 *  MERCE_OLIO_BEVANDE_P
		 * 	--------------------  
		 */
	
		double MERCE_OLIO_BEVANDE_P = 0.0;
		MERCE_OLIO_BEVANDE_P = D01601;
		variabiliAD.add(MERCE_OLIO_BEVANDE_P);
	
		// -----------------
		
		/*
		 * QUAD_OLIOBEVANDE_P
		 * ------------------------
		 */
		
		double QUAD_OLIOBEVANDE_P = 0.0;
		QUAD_OLIOBEVANDE_P = MERCE_OLIO_BEVANDE_P * MERCE_OLIO_BEVANDE_P/100;
		variabiliAD.add(QUAD_OLIOBEVANDE_P);
	
		// ----------------- 
		/*
		 * MERCE_CAFFE_P
		 * --------------
		 */
		
		double MERCE_CAFFE_P = 0.0;
		MERCE_CAFFE_P = D02301;
		variabiliAD.add(MERCE_CAFFE_P);
	
		// --------------------------------
	
		/*
		 * QUAD_CAFFE_P
		 * ------------------------
		 */
		
		double QUAD_CAFFE_P = MERCE_CAFFE_P * MERCE_CAFFE_P/100;
		variabiliAD.add(QUAD_CAFFE_P);
	
		// ----------------------------------- 
	
		/*
		 * MERCE_CONF_ALIM_SCAT_P
		 * -----------------------
		 */
		double MERCE_CONF_ALIM_SCAT_P = 0.0;
		MERCE_CONF_ALIM_SCAT_P = D02101;
		variabiliAD.add(MERCE_CONF_ALIM_SCAT_P);
		
		// ------------------------------------
		
		/*
		 * 	QUAD_CONFALIMSCAT_P
		 * 	--------------------
		 */
		
		double QUAD_CONFALIMSCAT_P = MERCE_CONF_ALIM_SCAT_P * MERCE_CONF_ALIM_SCAT_P/100;
		variabiliAD.add(QUAD_CONFALIMSCAT_P);
	
		// ------------------------------------ 
	
		/*
		 * 	MACELLAZ_INSACCATI_P
		 * 	--------------------
		 *  SOMMA DI D01901 e D02001
		 */       
	
		double MACELLAZ_INSACCATI_P = 0.0;
	
	
		// Meat slaughtering and whole-piece meat sales are merged before squaring. For example, 20
		// + 10 = 30 gives a square term of 9.
		MACELLAZ_INSACCATI_P = D01901 + D02001;
		variabiliAD.add(MACELLAZ_INSACCATI_P);
	
		// ---------------------------------------- 
	
		/*
		 * 	QUAD_MACELLAZ_INSACCATI_P
		 * 	---------------------------
		 */
		double QUAD_MACELLAZ_INSACCATI_P = MACELLAZ_INSACCATI_P * MACELLAZ_INSACCATI_P/100;	  
		variabiliAD.add(QUAD_MACELLAZ_INSACCATI_P);
	
		// ----------------------------------------- 
	
		/*
		 * 	MERCE_LATTE_P
		 * 	-------------
		 */	
		double MERCE_LATTE_P = 0.0;
		MERCE_LATTE_P = D01801;
		variabiliAD.add(MERCE_LATTE_P);
	
		// ----------------------------------------
	
		/*
		 * 	QUAD_LATTE_P
		 * 	------------
		 */	
		double QUAD_LATTE_P = MERCE_LATTE_P * MERCE_LATTE_P/100;
		variabiliAD.add(QUAD_LATTE_P);
	
	
		// ----------------------------------------
	
		/*
		 * 	PANE_PASTICCERIA_CALC
		 * 	---------------------
		 * 	D03201 * (D01401 + D01501)
		 */	
		double PANE_PASTICCERIA_CALC = 0.0;
	
		// A product, not a sum: it is 0 whenever D03201 is 0, whatever the bread and pastry shares
		// are.
		PANE_PASTICCERIA_CALC = D03201 * (D01401 + D01501);
		variabiliAD.add(PANE_PASTICCERIA_CALC);
	
	
		//   -----------------------------------
	
		/*
		 * 	PANE_PASTICCERIA_SOM
		 * 	---------------------
		 */	
		double PANE_PASTICCERIA_SOM = 0.0;
	
		PANE_PASTICCERIA_SOM = D01401 + D01501;
		variabiliAD.add(PANE_PASTICCERIA_SOM);
	
		//   -----------------------------------
	
		/*
		 * 	QUAD_PANE_PASTICCERIA_P
		 * 	---------------------
		 */	
		double QUAD_PANE_PASTICCERIA_P = 0.0;
	
		QUAD_PANE_PASTICCERIA_P = PANE_PASTICCERIA_SOM * PANE_PASTICCERIA_SOM/100;

		variabiliAD.add(QUAD_PANE_PASTICCERIA_P);
	
		// -----------------------------------------------------  
	
		/*
		* u_sta6:  
		* ---------
		* SE CTR_VEN = 1 E CONDIZIONATA(B00901, SU B00401) = 1 OPPURE 2
		* 	ALLORA
		* 		1.
		* 	ALTRIMENTI	
		* 		0.
		*/ 
	
		double B00901 = getSommaCondizionataUnitaLocali("B00901", "B00401");
		// B00901 is a sum taken only over units with B00401 > 0. With a single unit that sum is
		// just that unit's code, so the 1 / 2 comparison is meaningful.
		double u_sta6 = CTR_VEN == 1 && (B00901 == 1 || B00901 == 2) ? 1 : 0;
		variabiliAD.add(u_sta6);
	
	
		// -----------------------------------------------------  
	
		/*
		* u_sta180:  
		* ---------
		* SE CTR_VEN = 1 E 0 < CONDIZIONATA(B00801, SU B00401) <= 186
		* 	ALLORA
		* 		1  
		* 	ALTRIMENTI	
		* 		0  
		*/ 
	
		double B00801 = getSommaCondizionataUnitaLocali("B00801", "B00401");
		// Open below and closed above: 0 days gives 0 and 186 gives 1.
		double u_sta180 = CTR_VEN == 1 && (B00801 > 0 && B00801 <= 186) ? 1 : 0;
		variabiliAD.add(u_sta180);
	
	
		// -----------------------------------------------------  
	
		/*
		* ulv_tip_disc:  
		* -------------
		* SE CTR_VEN = 1 E CONDIZIONATA(B01101, SU B00401) = 4
		* 	ALLORA
		* 		1  
		* 	ALTRIMENTI	
		* 		0  
		*/ 
	
		double B01101 = getSommaCondizionataUnitaLocali("B01101", "B00401");
		// Exact comparison with 4 on the conditioned sum. As with u_sta6, this is meaningful only
		// in the single-unit case that the flag requires.
		double ulv_tip_disc =  CTR_VEN == 1 && B01101 == 4 ? 1 : 0;
		variabiliAD.add(ulv_tip_disc);
	
	
		// -----------------------------------------------------  
	
		/*
		* PROD_BIOL_P
		* ------------
		* 
		*/
		
		double QZ_RICAVI_PROD_BIOL_P = Z01701;
		variabiliAD.add(QZ_RICAVI_PROD_BIOL_P);
	
		double QUAD_PROD_BIOL_P = 0.0;
	
		// Same squared/100 scaling as the other QUAD_* variables. For example, a 50 share gives
		// 25.
		QUAD_PROD_BIOL_P = QZ_RICAVI_PROD_BIOL_P * QZ_RICAVI_PROD_BIOL_P / 100;
		
		variabiliAD.add(QUAD_PROD_BIOL_P);
		
		return variabiliAD;

	}
	
	/**
	 *  Restituisce le variabili per i modelli di regressione 
	 */
	public Vector<Double> getRegressione() throws Exception {
		
		// As with getAD, elements are added in position order. Position 18 is the one listed for
		// removal in getElencoProgressiviVariabiliRegressioneDaScorporare, so reordering changes
		// which variable gets removed.
		Vector<Double> variabiliReg = new Vector<Double>();

		ALTS_CAN_OMAG_LIB_DIP alts_can_omag_lib_dip = new ALTS_CAN_OMAG_LIB_DIP(posizione);
		double R_ALTS_CAN_OMAG_LIB_EURO = alts_can_omag_lib_dip.getALTS_CAN_OMAG_LIB_DIP_EURO() ;

		
		CE_SPS_DIP ce_sps_dip = new CE_SPS_DIP(posizione, true);
		// The true flag is passed both to the constructor and to the getter.
		double R_CE_SPS_DIP_EURO = ce_sps_dip.getMAX_CE_SPS_DIP_EURO(true) ;

		
		CE_SERVIZI ce_servizi = new CE_SERVIZI(posizione);
		double R_CE_SERVIZI_EURO = ce_servizi.getCE_SERVIZI_EURO() ;


		
		CVPROD cvProd = new CVPROD(posizione);
		double  CVPROD_POS_EURO = cvProd.getCVPROD_POS_EURO();


		/* KNNUCV
		 * 
		 * se KNNUCV vale -1 al costo del venduto si somma KNMACV,
		 * altrimenti il costo del venduto e' il valore di KNNUCV.
		 * 
		 */
		if(posizione.get("KNNUCV") != null  && ((String)posizione.get("KNNUCV")).equalsIgnoreCase("-1")) {
			// Only the string "-1" (case-insensitive) keeps the value computed by CVPROD and adds
			// KNMACV. Any other non-empty value replaces CVPROD_POS_EURO with KNNUCV, discarding
			// the CVPROD result; an absent or empty key keeps it.
			CVPROD_POS_EURO += this.getDoubleValue("KNMACV") ;
		} else if(!getStringValue("KNNUCV").trim().equals("")) {
			CVPROD_POS_EURO = this.getDoubleValue("KNNUCV") ;
		}

		
		/**
		 * 	Differenziale comunale canone affitto locali
		 */

		double prodottoDifferenzialiComunali = getProdottoDifferenzialiComunali(SystemPath.FILE_DIFFERENZIALI_COMUNALE_CANONE_AFFITTO_LOCALI,
				"B00101",
				new String[]{"B00401"},
				"B01301");
		// The municipal differential arrives scaled by 100 and is rounded to 4 decimals. For
		// example, 105.3 becomes 1.053.
		double DF2AFVE = CalcoliUtili.roundSas8(prodottoDifferenzialiComunali / 100, 4) ;

		/**
		 * 		Differenziale comunale SMCOMP1
		 */
		
		prodottoDifferenzialiComunali = getProdottoDifferenzialiComunali(SystemPath.FILE_DIFFERENZIALI_SMCOMP1,
				"B00101",
				new String[]{"B00101"},
				"B01301");
		// This reuses the same variable for a second table, weighted on B00101 instead of B00401.
		// DF2AFVE has already been taken from the first value.
		double DF2RET = CalcoliUtili.roundSas8(prodottoDifferenzialiComunali / 100, 4) ;


		//		Soci Lavoro Retrib.
		NumeroAddettiA12 numeroAddettiA12 = new NumeroAddettiA12(posizione);
		double SOCI_COL_N = numeroAddettiA12.getSOCI_COL_N(getPonderazioneMesi());
		// Paid partners count, weighted by the SMCOMP1 municipal differential.
		double SOCI_COL_RETR = SOCI_COL_N * DF2RET;
		

		// PESO % per classe territoriale
		double P_CLC1 = getSommaUnitaLocaliTerritoriale (SystemPath.FILE_COMTR, "B01301", 1, 1);
		double P_CLC3 = getSommaUnitaLocaliTerritoriale (SystemPath.FILE_COMTR, "B01301", 3, 3);
		double P_CLC4 = getSommaUnitaLocaliTerritoriale (SystemPath.FILE_COMTR, "B01301", 4, 4);
		double P_CLC5 = getSommaUnitaLocaliTerritoriale (SystemPath.FILE_COMTR, "B01301", 5, 5);
		double P_CLC6 = getSommaUnitaLocaliTerritoriale (SystemPath.FILE_COMTR, "B01301", 6, 6);
		
				
		VBS vbs = new VBS(posizione);
		double VBS_EURO = vbs.getVBS_EURO();

		
		double POND = getPonderazioneMesi();
		
		
		double CVPROD_AFVE_EURO = CVPROD_POS_EURO * DF2AFVE ;
		variabiliReg.add(CVPROD_AFVE_EURO);
		
		// The MIN caps split the cost of goods sold into piecewise-linear segments. For example,
		// 80000 gives 80000 here, 12000 in the next term and 50000 for the 50000 cap. The cap
		// variables are added in a fixed order that is not numeric.
		double CVPROD_MIN_100 = MIN(100000, CVPROD_POS_EURO);
		variabiliReg.add(CVPROD_MIN_100);

		double CVPROD_MIN_12 = MIN(12000, CVPROD_POS_EURO);
		variabiliReg.add(CVPROD_MIN_12);
		
		double CVPROD_MIN_14 = MIN(14000, CVPROD_POS_EURO);
		variabiliReg.add(CVPROD_MIN_14);

		double CVPROD_MIN_150 = MIN(150000, CVPROD_POS_EURO);
		variabiliReg.add(CVPROD_MIN_150);

		double CVPROD_MIN_20 = MIN(20000, CVPROD_POS_EURO);
		variabiliReg.add(CVPROD_MIN_20);

		double CVPROD_MIN_30 = MIN(30000, CVPROD_POS_EURO);
		variabiliReg.add(CVPROD_MIN_30);
		
		double CVPROD_MIN_50 = MIN(50000, CVPROD_POS_EURO);
		variabiliReg.add(CVPROD_MIN_50);

		double CVPROD_MIN_70 = MIN(70000, CVPROD_POS_EURO);
		variabiliReg.add(CVPROD_MIN_70);
		
		variabiliReg.add(CVPROD_POS_EURO);		
		

		double CVP_CC14 = 0.0;
		// The class weights are percentages, hence the /100. For example, weights of 40 and 20 on
		// cost of goods sold 100000 give 60000.
		CVP_CC14 = CVPROD_POS_EURO * ((P_CLC1 + P_CLC4) / 100);
		variabiliReg.add(CVP_CC14);

		
		double CVP_CC356 = 0.0;
		CVP_CC356 = CVPROD_POS_EURO * ((P_CLC3 + P_CLC5 + P_CLC6) / 100);
		variabiliReg.add(CVP_CC356);
		
		
		
		double 	R_ALTS_CAN_OMAG_LIB_DIP_EURO = R_ALTS_CAN_OMAG_LIB_EURO + R_CE_SPS_DIP_EURO ;
		variabiliReg.add(R_ALTS_CAN_OMAG_LIB_DIP_EURO);
	
		
		variabiliReg.add(R_ALTS_CAN_OMAG_LIB_EURO);

		variabiliReg.add(R_CE_SERVIZI_EURO);

		variabiliReg.add(R_CE_SPS_DIP_EURO);		
		
		double 	R_CVPROSE = CVPROD_POS_EURO + R_CE_SERVIZI_EURO;
		variabiliReg.add(R_CVPROSE);
		

		variabiliReg.add(SOCI_COL_RETR);
		

		double R_TOTSER_CAN_OMAG_LIB_EURO = R_ALTS_CAN_OMAG_LIB_EURO + R_CE_SERVIZI_EURO;
		variabiliReg.add(R_TOTSER_CAN_OMAG_LIB_EURO);
		
		
		// Revenue from goods and services, weighted by the months of activity.
		double VBS_POND_EURO = VBS_EURO * POND ;
		variabiliReg.add(VBS_POND_EURO);
		
		
		double SPSDIP_MIN_50 = MIN(50000, R_CE_SPS_DIP_EURO);
		variabiliReg.add(SPSDIP_MIN_50);
		
		return variabiliReg;												
	}


	/**
	 * Restituisce le descrizioni dei gruppi omogenei
	 */
	@Override
	public String[] getDescrizioniGruppiOmogenei() {

		// The array order is the group order, and each description must stay aligned with its
		// group index.
		return new String[]
				{
				"Discount di più grandi dimensioni",
				"Imprese che operano generalmente con più supermercati di più grandi dimensioni",
				"Negozi che vendono prevalentemente latte e prodotti lattiero-caseari",
				"Piccoli punti vendita con assortimento generalmente ampio",
				"Minimercati",
				"Negozi con assortimento generalmente focalizzato su prodotti di gastronomia",
				"Negozi con assortimento generalmente focalizzato su prodotti di salumeria",
				"Imprese che operano generalmente con più supermercati",
				"Supermercati di più grandi dimensioni",
				"Negozi che vendono prevalentemente prodotti biologici, macrobiotici e dietetici",
				"Discount",
				"Imprese che operano con più punti vendita di piccole dimensioni con assortimento generalmente ampio",
				"Negozi che vendono prevalentemente caffè torrefatto sfuso",
				"Imprese che operano generalmente con più minimercati",
				"Negozi che vendono prevalentemente confezioni alimentari e scatolame",
				"Negozi che vendono prevalentemente alcolici e superalcolici",
				"Minimercati generalmente associati a gruppi d'acquisto, unioni volontarie, consorzi, cooperative",
				"Negozi con assortimento generalmente focalizzato su pane, pasta fresca e prodotti da forno",
				"Negozi che vendono prevalentemente olio e bevande analcoliche",
				"Punti vendita stagionali",
				"Minimercati di più grandi dimensioni generalmente associati a gruppi d'acquisto, unioni volontarie, consorzi, cooperative",
				"Supermercati"};
	}

	/**
	 * Effettua la definizione del calcolo discriminante che verrà utilizzato.
	 */
	@Override
	public CalcoloDiscriminante getModuloCalcoloDiscriminante() {
		return new CalcoloDiscriminanteFunzioneFisher(this);
	}

	/**
	 * Effettua la definizione del caricatore matrici di regressione che verrà utilizzato.
	 */
	@Override
	public CaricatoreMatrici getModuloCaricatoreMatriciRegressione() {
		return new CaricatoreMatriciRegrDirettoPerCluster(this);
	}

	/**
	 * Effettua la definizione del caricatore ventili che verrà utilizzato.
	 */
	@Override
	public CaricatoreVentili getModuloCaricatoreVentili() {
		return new CaricatoreVentiliDiretto(this);
	}
	


	/***************************/
	/**	METODI RELATIVI ALLO SCORPORO	 **/
	/*************************/

	/** 
	 * Effettua la definizione del modulo che gestisce le modalita' di salvataggio
	 */
	@Override
	protected ISalvaCampiAggi getModuloSalvaCampiAggi() {
		return new SalvaCampiAggiSpecificaTecnicaAggi2013();
	}

	/** 
	 * Definisce quali aggi sono calcolabili secondo la specifica tecnica aggi 2013
	 */
	@Override
	protected IAggiCalcolabili getModuloAggiCalcolabili() {
		return new AggiCalcolabiliSpecificaTecnicaAggi2013();
	}

	/** 
	 * Definisce la valorizzazione del coefficiente per lo scorporo secondo la
	 * specifica tecnica aggi 2013
	 */
	@Override
	protected ICoefficienteScorporo getModuloCalcoloCoefficienteScorporo() {
		return new CoefficienteScorporoSpecificaTecnicaAggi2013(this);
	}

	/** 
	 * Definisce la metodologia di scorporo dei valori (senza approssimazione)
	 */
	@Override
	protected IMetodologiaScorporaValori getModuloMetodologiaScorporaValori() {
		return new MetodologiaScorporaValoriNoApprox();
	}

	/** 
	 * Definisce la tipologia di scorporo da effettuare riassunta dalle costanti definite
	 * in <code>TipologiaScorporo</code>.
	 */
	@Override
	protected TipologiaScorporo getTipologiaScorporo() {
		// Removal applies only to the regression variables, not to the discriminant ones.
		return TipologiaScorporo.SCORPORO_SOLO_REGRESSIONE;
	}
	
	/**
	 * Restituisce i progressivi delle variabili di regressione da scorporare
	 */
	@Override
	protected int[] getElencoProgressiviVariabiliRegressioneDaScorporare() {
		// Zero-based position of the variable to remove in getRegressione's vector: with the
		// current order it is R_ALTS_CAN_OMAG_LIB_EURO.
		return new int[] {18};
	}

}
