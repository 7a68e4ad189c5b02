/*
 * Builds the input vectors for one study from the posizione hashtable given to the constructor.
 * getAD returns the 16 values used by the discriminant analysis, and getRegressione returns the 9
 * values used by the regression. The overridden getters supply the computation modules: Fisher
 * discriminant, per-cluster regression matrix loader, direct ventile loader and the 2013 aggi
 * strategies. getRegressione also passes the territorial weights to impostaTerrPonderata.
 * applicaSconto then lowers the expected and minimum revenue of an Esito by D04901, never below
 * zero.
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
import zallavo.IDTE.studi2015.motore.calcolo.interfacce.IStudioConSconto;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.caricamento.CaricatoreVentili;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.caricamento.diretto.CaricatoreVentiliDiretto;
import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.ALTS_CAN_OMAG_LIB_DIP;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.CE_SERVIZI;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.CE_SPS_DIP;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.CalcoliQuadroF_WM04U;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.TOTSER_CAN_OMAG_LIB;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.VBS;
import zallavo.IDTE.studi2015.motore.common.calcolo.numeroaddetti.NumeroAddettiA12;
import zallavo.IDTE.studi2015.jalbelix.Esito;
import zallavo.IDTE.studi2015.jalbelix.analdisc.CalcoloDiscriminante;
import zallavo.IDTE.studi2015.jalbelix.analdisc.fisher.CalcoloDiscriminanteFunzioneFisher;
import zallavo.IDTE.studi2015.jalbelix.matrici.caricamento.CaricatoreMatrici;
import zallavo.IDTE.studi2015.jalbelix.matrici.caricamento.diretto.gls.CaricatoreMatriciRegrDirettoPerCluster;

import java.util.Hashtable;
import java.util.Vector;

public class CalcoloWM04U extends Calcolo implements IStudioConSconto {
    public CalcoloWM04U(Hashtable posizione) throws Exception{
        super(posizione);
    }

    /**
     * Values are returned by position only, so the order of the adds below decides which index
     * holds which variable; moving one shifts every later index.
     */
    public Vector getAD() throws Exception {
        Vector<Double> variabiliAD = new Vector<Double>();

        //Recuperiamo le variabili
        double B17101 = getDoubleValue("B17101");
        double B17201 = getDoubleValue("B17201");
        double D01101 = getDoubleValue("D01101");
        double D01501 = getDoubleValue("D01501");
        double D01601 = getDoubleValue("D01601");
        double D01901 = getDoubleValue("D01901");
        double D03101 = getDoubleValue("D03101");
        double pond = getPonderazioneMesi();
        boolean isCodFisc = isCodFisc();

        NumeroAddettiA12 numAddA12 = new NumeroAddettiA12(posizione);
        // The month weighting and the fiscal-code flag read above are both passed in, so the
        // employee count depends on them as well as on posizione.
        double ADD_N = numAddA12.getADD_N(pond, isCodFisc);

        //Somma di CUM_LAB_MQ
        double CUM_LAB_MQ = getSommaUnitaLocali("B01001");

        double CUM_LOCA_CCOM_SN = 0;
        // The flag becomes 1 only when the helper returns exactly 2; any other result, including
        // 1, leaves it at 0.
        if(getQMConSommaMaxPrimo(new String[]{"B00601"}, "B01501") == 2)
            CUM_LOCA_CCOM_SN = 1;

        //Somma di CUM_MAG_MQ
        double CUM_MAG_MQ = getSommaUnitaLocali("B00801");

        double CUM_SERNOT_SN = 0;
        // Unlike the flag above, this one needs the helper result to be exactly 1.
        if(getQMConSommaMaxPrimo(new String[]{"B00601"}, "B01401") == 1)
            CUM_SERNOT_SN = 1;

        //Somma di CUM_VEN_MQ
        double CUM_VEN_MQ = getSommaUnitaLocali("B00601");

        //Indicatore di W_FARM_RURALE_DISP_SN
        double D03401 = getDoubleValue("D03401");
        double D03601 = getDoubleValue("D03601");
        double W_FARM_RURALE_DISP_SN = 0;
        // Either answer equal to 1 sets the flag; for example D03401=0 and D03601=1 gives 1.
        if(D03401==1 || D03601==1) {
            W_FARM_RURALE_DISP_SN = 1;
        }

        //Indicatore di W_FARM_RURALE_NDISP_SN
        double D03301 = getDoubleValue("D03301");
        double D03501 = getDoubleValue("D03501");
        double W_FARM_RURALE_NDISP_SN = 0;
        if(D03301==1 || D03501==1){
            W_FARM_RURALE_NDISP_SN = 1;
        }

        //Somma di W_MERCE_DIET_INTEGR_P
        double D01701 = getDoubleValue("D01701");
        double D01801 = getDoubleValue("D01801");
        // The two percentages are simply added, so 10 and 5 give 15.
        double W_MERCE_DIET_INTEGR_P = D01701+D01801;

        //Salvo le variabili su un vettore da restituire
        variabiliAD.add(B17101);
        variabiliAD.add(B17201);
        variabiliAD.add(D01101);
        variabiliAD.add(D01501);
        variabiliAD.add(D01601);
        variabiliAD.add(D01901);
        variabiliAD.add(D03101);
        variabiliAD.add(ADD_N);
        variabiliAD.add(CUM_LAB_MQ);
        variabiliAD.add(CUM_LOCA_CCOM_SN);
        variabiliAD.add(CUM_MAG_MQ);
        variabiliAD.add(CUM_SERNOT_SN);
        variabiliAD.add(CUM_VEN_MQ);
        variabiliAD.add(W_FARM_RURALE_DISP_SN);
        variabiliAD.add(W_FARM_RURALE_NDISP_SN);
        variabiliAD.add(W_MERCE_DIET_INTEGR_P);

        return variabiliAD;
    }

    /**
     * Entries are positional like getAD; getElencoProgressiviVariabiliRegressioneDaScorporare
     * refers to this list by progressive 7, so inserting or moving an entry changes which variable
     * is scorporated.
     */
    public Vector getRegressione() throws Exception {
        Vector<Double> variabiliReg = new Vector<Double>();

        //Ottengo le variabili
        ALTS_CAN_OMAG_LIB_DIP altsCanOmagLib = new ALTS_CAN_OMAG_LIB_DIP(posizione);
        double ALTS_CAN_OMAG_LIB_EURO = altsCanOmagLib.getALTS_CAN_OMAG_LIB_DIP_EURO();

        CE_SERVIZI ceServizi = new CE_SERVIZI(posizione);
        double CE_SERVIZI_EURO = ceServizi.getCE_SERVIZI_EURO_2();

        CE_SPS_DIP ce_SPS_DIP = new CE_SPS_DIP(posizione, true);
        double CE_SPS_DIP_EURO = ce_SPS_DIP.getCE_SPS_DIP_EURO(true);

        // For example 2000 + 5000 + 30000 gives 37000.
        double AL_COSTI_SPS_EURO = ALTS_CAN_OMAG_LIB_EURO + CE_SERVIZI_EURO + CE_SPS_DIP_EURO;

        CalcoliQuadroF_WM04U calcoliQuadroFWM04U = new CalcoliQuadroF_WM04U(posizione);
        double CVPROD_F_POS_EURO = calcoliQuadroFWM04U.getCVPROD_POS_F_EURO();
        if(posizione.get("KNNUCV") != null && ((String) posizione.get("KNNUCV")).equalsIgnoreCase("-1")){
            CVPROD_F_POS_EURO = CVPROD_F_POS_EURO + getDoubleValue("KNMACV");
        } else if(!getStringValue("KNNUCV").trim().equals("")) {
            // Any non-empty value of KNNUCV other than "-1" replaces the whole quadro F amount;
            // when KNNUCV is absent or empty the computed amount is kept. Only "-1"
            // (case-insensitive) adds KNMACV to it.
            CVPROD_F_POS_EURO = getDoubleValue("KNNUCV");
        }

        double terrPond[] = getClustersTerritoriali(SystemPath.FILE_COMTR, new String[]{"B00101"}, false, false);
        // A, B and C are the entries at positions 2, 4 and 5 of the returned array; only their sum
        // is used below.
        double A = terrPond[2];
        double B = terrPond[4];
        double C = terrPond[5];

        double NUM_LOCALI = getUnitaLocaliCompilate(new String[]{"B00101"});

        // The whole array goes to the inherited setter, not just the three entries taken here.
        impostaTerrPonderata(terrPond);

        // With CVPROD_F_POS_EURO = 100000, A+B+C = 0.6 and 2 local units, the result is 30000.
        // Because this is double division, NUM_LOCALI = 0 yields Infinity or NaN rather than an
        // exception.
        double CVP_CC356 = CVPROD_F_POS_EURO*(A+B+C)/NUM_LOCALI;

        double D01301 = getDoubleValue("D01301");
        // D01301 is taken as a percentage: 100000 * 12 / 100 gives 12000.
        double CVP_MERCE_MED_VETERI = (CVPROD_F_POS_EURO*D01301)/100;

        double D01101 = getDoubleValue("D01101");
        double CVP_MERCE_PROFUMERIA = (CVPROD_F_POS_EURO*D01101)/100;

        double somma = getSommaDifferenzialiComunali(SystemPath.FILE_DIFFERENZIALI_SMCOMP2, "B00101", new String[] {"B00101"}, false);
        // The sum is rounded to 4 decimals before it multiplies SOCI_COL_N, so the rounded value
        // reaches SOCI_COL_RETR.
        double DIFF_B00101_NOPOND_COMP2_SMC_ARROT4 = CalcoliUtili.roundSas8(somma, 4);

        NumeroAddettiA12 numeroAddettiA12 = new NumeroAddettiA12(posizione);
        double SOCI_COL_N = numeroAddettiA12.getSOCI_COL_N(getPonderazioneMesi());
        double SOCI_COL_RETR = SOCI_COL_N*DIFF_B00101_NOPOND_COMP2_SMC_ARROT4;

        TOTSER_CAN_OMAG_LIB totser_CAN_OMAG_LIB = new TOTSER_CAN_OMAG_LIB(posizione);
        double TOTSER_CAN_OMAG_LIB_EURO = totser_CAN_OMAG_LIB.getTOTSER_CAN_OMAG_LIB();

        VBS vbs = new VBS(posizione);
        double VBS_EURO = vbs.getVBS_EURO();
        double pond = getPonderazioneMesi();
        // The annual amount is scaled by the month weighting; 50000 with a weight of 0.5 gives
        // 25000.
        double VBS_POND_EURO = VBS_EURO*pond;

        variabiliReg.add(AL_COSTI_SPS_EURO);
        variabiliReg.add(CE_SPS_DIP_EURO);
        variabiliReg.add(CVPROD_F_POS_EURO);
        variabiliReg.add(CVP_CC356);
        variabiliReg.add(CVP_MERCE_MED_VETERI);
        variabiliReg.add(CVP_MERCE_PROFUMERIA);
        variabiliReg.add(SOCI_COL_RETR);
        variabiliReg.add(TOTSER_CAN_OMAG_LIB_EURO);
        variabiliReg.add(VBS_POND_EURO);

        return variabiliReg;
    }

    @Override
    public String[] getDescrizioniGruppiOmogenei() {
        return new String[] {
                "Farmacie rurali",
                "Farmacie con ampia offerta di prodotti cosmetici e di profumeria, prodotti per particolari regimi alimentari ed integratori alimentari",
                "Farmacie rurali dotate di dispensario",
                "Farmacie localizzate all'interno di centri commerciali",
                "Farmacie notturne",
                "Farmacie con ampia offerta di medicinali omeopatici e preparati galenici",
                "Farmacie urbane tradizionali di piccola dimensione",
                "Farmacie di grande dimensione"};
    }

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
        // Only regression variables are scorporated, through the progressive list below.
        return TipologiaScorporo.SCORPORO_SOLO_REGRESSIONE;
    }

    @Override
    protected int[] getElencoProgressiviVariabiliRegressioneDaScorporare() {
        // Only one regression variable is listed; it must stay in step with the add order in
        // getRegressione.
        return new int[]{7};
    }

    public boolean isApplicabile(Hashtable posizione) throws Exception {
        // Returns true for any input, so applicaSconto runs without a precondition here. The
        // posizione argument is ignored.
        return true;
    }

    public void applicaSconto(Hashtable posizione, Esito esito) throws Exception {
        // D04901 is read from this instance's own posizione through getDoubleValue, not from the
        // posizione parameter.
        double D49 = getDoubleValue("D04901");
        // The result is floored at zero; an expected revenue of 1000 with D49 = 1200 gives 0, not
        // -200.
        double RICAVO_TEORICO = Math.max(0, esito.getRicavoAtteso() - D49);
        double RICAVO_MINIMO = Math.max(0, esito.getRicavoMinimo() - D49);
        // Both results are computed before either setter runs, so the minimum is always taken from
        // the unchanged Esito.
        esito.setRicavoAtteso(RICAVO_TEORICO);
        esito.setRicavoMinimo(RICAVO_MINIMO);
    }
}
