/*
 * Supplies one sector model's input variables and calculation modules by overriding methods of
 * Calcolo. The Hashtable of declared field values passed to the constructor is read by getAD,
 * which builds six discriminant variables, and by getRegressione, which builds thirteen regression
 * variables. Both return unnamed Double vectors, so each value is known only by its position.
 * getRegressione also hands the territorial cluster weights to impostaTerrPonderata. The remaining
 * overrides pick the strategy objects: a Fisher discriminant, per-cluster regression matrices,
 * direct ventili loading, the 2013 aggi modules, a no-approximation split method and
 * regression-only splitting.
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

public class CalcoloWM27B extends Calcolo {

    /**
     * The map is stored by the superclass as posizione, and every getter below reads its fields
     * from there.
     */
    public CalcoloWM27B(Hashtable posizione) throws Exception {
        super(posizione);
    }

    /**
     * Returns, in this order: ADD_N, CUM_MAG_MQ, CUM_VEN_MQ, PESCE_FRESCO_CONGELATO,
     * ULV_LOCA_CC_SN, ULV_STAGIO_SN.
     */
    public Vector<Double> getAD() throws Exception {
        Vector<Double> variabiliAD = new Vector<>();
        
        boolean isCodFisc = isCodFisc();
        double pond = getPonderazioneMesi();

        NumeroAddettiA12 numeroAddettiA12 = new NumeroAddettiA12(posizione);
        // The staff count depends on both the month weighting and the codice fiscale flag read
        // just above.
        double ADD_N = numeroAddettiA12.getADD_N(pond, isCodFisc);

        // B00401 is summed over every local unit, then the single value B11101 is added once.
        double CUM_MAG_MQ = getSommaUnitaLocali("B00401") + getDoubleValue("B11101");

        double CUM_VEN_MQ = getSommaUnitaLocali("B00301");

        // Z00401 is taken as a percentage of Z00101: 200000 with 40 gives 80000.
        double PESCE_FRESCO_CONGELATO = getDoubleValue("Z00101") * getDoubleValue("Z00401") / 100.0;

        // Index 0 reads only the first entry of each multiple-section field.
        double B00701 = getDoubleValueQuadroMultiplo("B00701", 0);
        double B00801 = getDoubleValueQuadroMultiplo("B00801", 0);
        double B00901 = getDoubleValueQuadroMultiplo("B00901", 0);
        // Counts the local units with B00301 filled in; both flags below need exactly one such
        // unit.
        double CTR_VEN = getUnitaLocaliCompilate(new String[]{"B00301"});
        // Set to 1.0 only when that single unit has B00901 equal to 2.0, otherwise 0.0.
        double ULV_LOCA_CC_SN = (CTR_VEN == 1.0 && B00901 ==2.0) ? 1.0 : 0.0;
        // Set to 1.0 only for a single unit whose B00801 is 1 or 2 and whose B00701 is at most
        // 186.
        double ULV_STAGIO_SN = (CTR_VEN == 1.0 && (B00801 == 1.0 || B00801 == 2.0)&& B00701 <= 186.0) ? 1.0 : 0.0;

        variabiliAD.add(ADD_N);
        variabiliAD.add(CUM_MAG_MQ);
        variabiliAD.add(CUM_VEN_MQ);
        variabiliAD.add(PESCE_FRESCO_CONGELATO);
        variabiliAD.add(ULV_LOCA_CC_SN);
        variabiliAD.add(ULV_STAGIO_SN);

        return variabiliAD;
    }

    /**
     * Returns thirteen values in the order added at the end of the method.
     */
    public Vector<Double> getRegressione() throws Exception {
        Vector<Double> variabiliReg = new Vector<>();
        
        ALTS_CAN_OMAG_LIB_DIP altsCanOmagLib = new ALTS_CAN_OMAG_LIB_DIP(posizione);
        double ALTS_CAN_OMAG_LIB_EURO = altsCanOmagLib.getALTS_CAN_OMAG_LIB_DIP_EURO();

        CE_SERVIZI ceServizi = new CE_SERVIZI(posizione);
        double CE_SERVIZI_EURO = ceServizi.getCE_SERVIZI_EURO();

        CE_SPS_DIP ce_SPS_DIP = new CE_SPS_DIP(posizione, true);
        double CE_SPS_DIP_EURO = ce_SPS_DIP.getMAX_CE_SPS_DIP_EURO(true);

        CVPROD cvProd = new CVPROD(posizione);
        double CVPROD_POS_EURO = cvProd.getCVPROD_POS_EURO();

        // When KNNUCV is the string "-1", KNMACV is added to the computed CVPROD_POS_EURO. Any
        // other non-empty value replaces the computed amount with KNNUCV read as a double; a
        // missing or empty key keeps it.
        if (posizione.get("KNNUCV")!=null && ((String)posizione.get("KNNUCV")).equalsIgnoreCase("-1"))
            CVPROD_POS_EURO+=getDoubleValue("KNMACV");
        else if (!getStringValue("KNNUCV").trim().equals("")){
            CVPROD_POS_EURO = getDoubleValue("KNNUCV");
        }

        // The second argument names the field used to place each unit; n1 and n4 are the first and
        // fourth entries of the returned weights.
        double[] TERPOND = getClustersTerritoriali(SystemPath.FILE_COMTR, new String[]{"B00101"}, false, false);
        double n1 = TERPOND[0];
        double n4 = TERPOND[3];
        double n = getUnitaLocaliCompilate(new String[]{"B00101"});
        impostaTerrPonderata(TERPOND);

        // Scales the cost amount by the share of units in those two clusters: 100000 with n1 = 1,
        // n4 = 1, n = 4 gives 50000.
        double CVP_CC14 = CVPROD_POS_EURO * ((n1+n4) / n);

        // These two totals reuse the CVPROD amount after the KNNUCV adjustment above.
        double TOTSER_CAN_OMAG_LIB_EURO = CE_SERVIZI_EURO + ALTS_CAN_OMAG_LIB_EURO;

        double TOT_COSTI = CVPROD_POS_EURO + TOTSER_CAN_OMAG_LIB_EURO + CE_SPS_DIP_EURO;

        // Equal to CVPROD_POS_EURO + TOTSER_CAN_OMAG_LIB_EURO.
        double TOT_COSTI_NOSPSDIP = TOT_COSTI - CE_SPS_DIP_EURO;

        // Adding 10 keeps a zero total loggable: log10(0 + 10) = 1.
        double TOT_COSTI_LOG = Math.log10(TOT_COSTI+10.0);

        double prodottoDifferenzialiComunali = getProdottoDifferenzialiComunali(SystemPath.FILE_DIFFERENZIALI_COMUNALE_REDDITO, "B00101", new String[]{"B00301"}, "B00301");
        double denominatore = getSommaUnitaLocali("B00301");
        // The product of municipal differentials is divided by the summed B00301 across units, and
        // 4 is passed as the precision argument.
        double df2red = CalcoliUtili.roundSas8(prodottoDifferenzialiComunali/denominatore, 4);

        VBS vbs = new VBS(posizione);
        double VBS_EURO = vbs.getVBS_EURO();
        double pond = getPonderazioneMesi();
        // Each power of VBS is multiplied by the month weighting: VBS 10000 with weight 1 gives
        // 10000^0.5 = 100 for the 0.5 term.
        double VBS_03_POND_EURO = Math.pow(VBS_EURO, 0.3) * pond;
        double VBS_04_POND_EURO = Math.pow(VBS_EURO, 0.4) * pond;
        double VBS_05_POND_EURO = Math.pow(VBS_EURO, 0.5) * pond;
        // The two _REDD values are the 0.3 power term and the cost log, each multiplied by df2red.
        double VBS_03_REDD = VBS_03_POND_EURO * df2red;
        double LOG_TOTCOSTI_REDD = TOT_COSTI_LOG * df2red;

        variabiliReg.add(ALTS_CAN_OMAG_LIB_EURO);
        variabiliReg.add(CE_SERVIZI_EURO);
        variabiliReg.add(CE_SPS_DIP_EURO);
        variabiliReg.add(CVPROD_POS_EURO);
        variabiliReg.add(CVP_CC14);
        variabiliReg.add(LOG_TOTCOSTI_REDD);
        variabiliReg.add(TOTSER_CAN_OMAG_LIB_EURO);
        variabiliReg.add(TOT_COSTI);
        variabiliReg.add(TOT_COSTI_NOSPSDIP);
        variabiliReg.add(VBS_03_POND_EURO);
        variabiliReg.add(VBS_03_REDD);
        variabiliReg.add(VBS_04_POND_EURO);
        variabiliReg.add(VBS_05_POND_EURO);

        return variabiliReg;
    }

    @Override
    public String[] getDescrizioniGruppiOmogenei() {
        // Five group descriptions, returned in a fixed order.
        return new String[]{
                "Punti vendita con offerta costituita per lo più da pesce fresco e surgelato e/o congelato",
                "Punti vendita di più grandi dimensioni",
                "Punti vendita generalmente localizzati in centri commerciali al dettaglio",
                "Punti vendita tradizionali",
                "Punti vendita stagionali"
        };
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
        // Splitting applies to the regression part only.
        return TipologiaScorporo.SCORPORO_SOLO_REGRESSIONE;
    }

    @Override
    protected int[] getElencoProgressiviVariabiliRegressioneDaScorporare() {
        // No list of regression variable indices is given for splitting.
        return null;
    }
}
