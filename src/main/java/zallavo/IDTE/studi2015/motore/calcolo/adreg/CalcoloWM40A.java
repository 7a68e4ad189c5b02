/*
 * Computes the product-specific inputs of the WM40A calculation and picks the modules that process
 * them. getAD gathers the discriminant variables: raw position values, a month-weighted employee
 * count, summed local-unit areas and four 0/1 location flags. getRegressione derives six
 * regression variables from cost, production value, municipal differentials, territorial cluster
 * weights and VBS. Each value is identified only by its position in the returned Vector, so the
 * order of the add calls defines the layout. The remaining overrides fix the discriminant, matrix,
 * ventile and aggi modules, and set scorporo to apply only to regression.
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
import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.CE_SPS_DIP;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.CVPROD;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.TOTSER_CAN_OMAG_LIB;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.VBS;
import zallavo.IDTE.studi2015.motore.common.calcolo.numeroaddetti.NumeroAddettiA12;
import zallavo.IDTE.studi2015.jalbelix.analdisc.CalcoloDiscriminante;
import zallavo.IDTE.studi2015.jalbelix.analdisc.fisher.CalcoloDiscriminanteFunzioneFisher;
import zallavo.IDTE.studi2015.jalbelix.matrici.caricamento.CaricatoreMatrici;
import zallavo.IDTE.studi2015.jalbelix.matrici.caricamento.diretto.gls.CaricatoreMatriciRegrDirettoPerCluster;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Classe di calcolo specializzata per i prodotti con
 * flag_gruppi_omogenei='WM40A'
 *
 *
 */
public class CalcoloWM40A extends zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo {

    /**
     * The position table goes to the superclass, and every helper and element class used below
     * reads from the same field posizione.
     */
    public CalcoloWM40A(Hashtable posizione) throws Exception {
        super(posizione);
    }

    /**
     * Restituisce le variabili discriminanti specifiche
     *
     * @return Vector<Double> - Array delle Variabili Discriminanti
     */
    public Vector<Double> getAD() throws Exception {
        // Holds 18 values in a fixed order: the eleven D fields, ADD_N, the two area sums and the
        // four flags.
        Vector<Double> variabiliAD = new Vector<>();

        double D00801 = getDoubleValue("D00801");
        double D00901 = getDoubleValue("D00901");
        double D01001 = getDoubleValue("D01001");
        double D01101 = getDoubleValue("D01101");
        double D01301 = getDoubleValue("D01301");
        double D01601 = getDoubleValue("D01601");
        double D01701 = getDoubleValue("D01701");
        double D02201 = getDoubleValue("D02201");
        double D02301 = getDoubleValue("D02301");
        double D02801 = getDoubleValue("D02801");
        double D02901 = getDoubleValue("D02901");

        boolean isCodFisc = isCodFisc();
        double pond = getPonderazioneMesi();
        NumeroAddettiA12 numeroAddettiA12 = new NumeroAddettiA12(posizione);
        // ADD_N depends on both the month weighting pond and the isCodFisc result, so either one
        // changes the count.
        double ADD_N = numeroAddettiA12.getADD_N(pond, isCodFisc);

        double CUM_SERRE_MQ = getSommaUnitaLocali("B00801");
        double CUM_VEN_MQ = getSommaUnitaLocali("B00301");
        
        double D02701 = getDoubleValue("D02701");
        double D04601 = getDoubleValue("D04601");
        double D04701 = getDoubleValue("D04701");
        // The two kiosk flags can never both be 1: the cemetery one needs D04601 = 1 and D04701 =
        // 0, making their sum 1, not 0. Example: D02701 = 1, D04601 = 1, D04701 = 0 gives 1.0 here
        // and 0.0 on the next line.
        double FLG_CHIOSCO_CIMITERO_SN = (D02701 == 1 && D04601 == 1 && D04701 == 0) ? 1.0 : 0.0;
        double FLG_CHIOSCO_SN = (D02701 == 1 && (D04601 + D04701 == 0)) ? 1.0 : 0.0;
        double D02601 = getDoubleValue("D02601");
        // Only the sum D02701 + D02801 + D02901 is tested, not each term. Example: D02601 = 1,
        // those three 0, D04601 = 1, D04701 = 0 gives 1.0.
        double FLG_NEGOZIO_CIMITERO_SN = (D02601 == 1 && (D02701 + D02801 + D02901 == 0) && D04701 == 0 && D04601 == 1) ? 1.0 : 0.0;
        // The hospital flag is the mirror of the cemetery condition on D04601/D04701, so for a
        // given position it and FLG_CHIOSCO_CIMITERO_SN are never both 1.
        double FLG_UBICA_OSPEDALE_SN = (D04701 == 1 && D04601 == 0) ? 1.0 : 0.0;

        // AGGIUNGO ALL'ARRAY LE VARIABILI ESPLICATIVE
        variabiliAD.add(D00801);
        variabiliAD.add(D00901);
        variabiliAD.add(D01001);
        variabiliAD.add(D01101);
        variabiliAD.add(D01301);
        variabiliAD.add(D01601);
        variabiliAD.add(D01701);
        variabiliAD.add(D02201);
        variabiliAD.add(D02301);
        // D02801 and D02901 enter both as raw values and inside FLG_NEGOZIO_CIMITERO_SN.
        variabiliAD.add(D02801);
        variabiliAD.add(D02901);
        variabiliAD.add(ADD_N);
        variabiliAD.add(CUM_SERRE_MQ);
        variabiliAD.add(CUM_VEN_MQ);
        variabiliAD.add(FLG_CHIOSCO_CIMITERO_SN);
        variabiliAD.add(FLG_CHIOSCO_SN);
        variabiliAD.add(FLG_NEGOZIO_CIMITERO_SN);
        variabiliAD.add(FLG_UBICA_OSPEDALE_SN);

        return variabiliAD;
    }

    /**
     * Restituisce le variabili di regressione specifiche
     *
     * @return Vector<Double> - Array delle Variabili di Regressione
     *
     */
    public Vector<Double> getRegressione() throws Exception {
        // Six values in fixed order: AL_COSTI_SPS_EURO, CVPROD_AFVE_EURO, CVPROD_POS_EURO,
        // CVP_CC356, SOCI_COL_RETR, VBS_LOG.
        Vector<Double> variabiliReg = new Vector<>();

        // AL_COSTI_SPS_EURO
        TOTSER_CAN_OMAG_LIB totser_CAN_OMAG_LIB = new TOTSER_CAN_OMAG_LIB(posizione);
        double TOTSER_CAN_OMAG_LIB_EURO = totser_CAN_OMAG_LIB.getTOTSER_CAN_OMAG_LIB();
        CE_SPS_DIP ce_SPS_DIP = new CE_SPS_DIP(posizione, true);
        double CE_SPS_DIP_EURO = ce_SPS_DIP.getCE_SPS_DIP_EURO(true);
        double AL_COSTI_SPS_EURO = TOTSER_CAN_OMAG_LIB_EURO + CE_SPS_DIP_EURO;

        // CVPROD_AFVE_EURO 
        getSommaUnitaLocali("B00701");
        double VENDITE = getProdottoDifferenzialiComunali(SystemPath.FILE_DIFFERENZIALI_COMUNALE_CANONE_AFFITTO_LOCALI, "B00101", new String[]{"B00101"}, "B00301");
        double CUM = getSommaUnitaLocali("B00301");
        // The ratio is rounded to 4 decimals. Example: VENDITE 250 and CUM 200 give 1.25. With CUM
        // 0 the double division gives Infinity or NaN rather than an exception.
        double df2afve = CalcoliUtili.roundSas8(VENDITE / CUM, 4);
        CVPROD cvProd = new CVPROD(posizione);
        double CVPROD_POS_EURO = cvProd.getCVPROD_POS_EURO();
        // KNNUCV equal to "-1" adds KNMACV to the computed value; any other non-empty value
        // replaces it with KNNUCV outright, and a missing or empty key keeps it.
        if (posizione.get("KNNUCV") != null && ((String) posizione.get("KNNUCV")).equalsIgnoreCase("-1")) {
            CVPROD_POS_EURO = CVPROD_POS_EURO + getDoubleValue("KNMACV");
        } else if (!getStringValue("KNNUCV").trim().equals("")) {
            CVPROD_POS_EURO = getDoubleValue("KNNUCV");
        }
        // This uses CVPROD_POS_EURO after any KNNUCV adjustment. Example: 1000 × 1.25 = 1250.
        double CVPROD_AFVE_EURO = CVPROD_POS_EURO * df2afve;

        // CVP_CC356
        double[] TERPOND = getClustersTerritoriali(SystemPath.FILE_COMTR, new String[]{"B00101"}, false, false);
        // TERPOND needs at least six entries, since indexes 2, 4 and 5 (the third, fifth and
        // sixth) are read.
        double n3 = TERPOND[2];
        double n5 = TERPOND[4];
        double n6 = TERPOND[5];
        double n = getUnitaLocaliCompilate(new String[]{"B00101"});
        impostaTerrPonderata(TERPOND);
        // The position value is spread over the weight of those three clusters per compiled unit.
        // Example: n3 0.2, n5 0.1, n6 0.3, n 2, CVPROD_POS_EURO 1000 give 1000 × 0.6 / 2 = 300. If
        // n is 0, the result is Infinity or NaN.
        double CVP_CC356 = (CVPROD_POS_EURO * (n3 + n5 + n6)) / n;

        // SOCI_COL_RETR
        double differenzialeComunale = getSommaDifferenzialiComunali(SystemPath.FILE_DIFFERENZIALI_SMCOMP2, "B00101", new String[]{"B00101"}, false);
        double df2ret = CalcoliUtili.roundSas8(differenzialeComunale, 4);
        NumeroAddettiA12 numeroAddettiA12 = new NumeroAddettiA12(posizione);
        double SOCI_COL_N = numeroAddettiA12.getSOCI_COL_N(getPonderazioneMesi());
        // The summed differential is rounded to 4 decimals before multiplying. Example: SOCI_COL_N
        // 2 and df2ret 1.5 give 3.0.
        double SOCI_COL_RETR = SOCI_COL_N * df2ret;

        // VBS_LOG       
        double pond = getPonderazioneMesi();
        VBS vbs = new VBS(posizione);
        double VBS_EURO = vbs.getVBS_EURO();
        // Adding 10 keeps the logarithm defined for VBS_EURO above −10. Example: VBS_EURO 990 and
        // pond 0.5 give log10(1000) × 0.5 = 1.5.
        double VBS_LOG = Math.log10(VBS_EURO + 10) * pond;

        // AGGIUNGO LE VARIABILI ESPLICATIVE ALL'ARRAY
        variabiliReg.add(AL_COSTI_SPS_EURO);
        variabiliReg.add(CVPROD_AFVE_EURO);
        variabiliReg.add(CVPROD_POS_EURO);
        variabiliReg.add(CVP_CC356);
        variabiliReg.add(SOCI_COL_RETR);
        variabiliReg.add(VBS_LOG);

        return variabiliReg;
    }

    /**
     * Restituisce la lista delle descrizioni dei gruppi omogenei del prodotto
     */
    @Override
    public String[] getDescrizioniGruppiOmogenei() {
        // A new array of ten descriptions is built on every call, so callers may change it without
        // side effects.
        return new String[]{
            "Chioschi ubicati generalmente in prossimità di cimiteri",
            "Chioschi",
            "Punti vendita con offerta costituita perlopiù da prodotti per la cura delle piante e il giardinaggio",
            "Punti vendita ubicati generalmente in prossimità di ospedali, case di cura, ecc.",
            "Negozi ubicati generalmente in prossimità di cimiteri",
            "Punti vendita strutturati prevalentemente come garden center",
            "Punti vendita con offerta generalmente integrata da servizi di manutenzione e/o progettazione/realizzazione di aree verdi pubbliche e private",
            "Punti vendita con offerta generalmente integrata da servizi di allestimento floreale per eventi, cerimonie e ricorrenze di vario genere (matrimoni,"
            + "convegni, funerali, ecc.)",
            "Punti vendita tradizionali di fiori e piante",
            "Punti vendita strutturati prevalentemente come vivai",};
    }

    /**
     * Restituisce il modulo adatto al calcolo del discriminante
     */
    @Override
    public CalcoloDiscriminante getModuloCalcoloDiscriminante() {
        // Each call returns a new Fisher discriminant module bound to this calculation instance.
        return new CalcoloDiscriminanteFunzioneFisher(this);
    }

    @Override
    public CaricatoreMatrici getModuloCaricatoreMatriciRegressione() {
        // Regression matrices are loaded per cluster by a new direct loader bound to this
        // instance.
        return new CaricatoreMatriciRegrDirettoPerCluster(this);
    }
    
    /**
     * Restituisce il modulo adatto al caricamento dei ventili relativi ad ogni
     * cluster (sia discriminante, sia a priori)
     */
    @Override
    public CaricatoreVentili getModuloCaricatoreVentili() {
        // Ventiles are loaded through a new direct loader that receives this instance.
        return new CaricatoreVentiliDiretto(this);
    }
    
    @Override
    protected ISalvaCampiAggi getModuloSalvaCampiAggi() {
    	// Saving, calculability and coefficient modules all come from the 2013 aggi family, and
    	// each call returns a new instance.
    	return new SalvaCampiAggiSpecificaTecnicaAggi2013();
    }

    @Override
    protected IAggiCalcolabili getModuloAggiCalcolabili() {
    	return new AggiCalcolabiliSpecificaTecnicaAggi2013();
    }

    @Override
    protected ICoefficienteScorporo getModuloCalcoloCoefficienteScorporo() {
    	// Unlike the two modules above, the coefficient module is given this instance.
    	return new CoefficienteScorporoSpecificaTecnicaAggi2013(this);
    }

    @Override
    protected IMetodologiaScorporaValori getModuloMetodologiaScorporaValori() {
    	// Values are separated with the no-approximation method.
    	return new MetodologiaScorporaValoriNoApprox();
    }

    @Override
    protected TipologiaScorporo getTipologiaScorporo() {
    	// Scorporo is limited to the regression side, consistent with the list of regression
    	// progressives below.
    	return TipologiaScorporo.SCORPORO_SOLO_REGRESSIONE;    
    }

    @Override
    protected int[] getElencoProgressiviVariabiliRegressioneDaScorporare() {
    	// A new single-entry array is returned on each call.
    	return new int[]{5};
    }

}
