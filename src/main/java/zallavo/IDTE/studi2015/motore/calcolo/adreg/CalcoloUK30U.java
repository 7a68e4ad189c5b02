/*
 * Supplies one sector-specific calculation to the inherited Calcolo engine. It builds two input
 * vectors from the position map. getAD reads eight revenue fields. getRegressione derives cost,
 * time and revenue variables along one of two branches chosen by tipoReddito. The first branch
 * uses accounting-element classes and staff counts; the second uses quadro G formulas and years of
 * activity. The remaining overrides return new instances of the discriminant, matrix, ventile and
 * scorporo modules that the base class works with, plus the field codes for weekly hours and weeks
 * per year.
 */
package zallavo.IDTE.studi2015.motore.calcolo.adreg;

import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.motore.calcolo.aggi.TipologiaScorporo;
import zallavo.IDTE.studi2015.motore.calcolo.aggi.calcolabilita.AggiCalcolabiliSpecificaTecnicaAggi2012;
import zallavo.IDTE.studi2015.motore.calcolo.aggi.calcolabilita.IAggiCalcolabili;
import zallavo.IDTE.studi2015.motore.calcolo.aggi.metodoscorporo.IMetodologiaScorporaValori;
import zallavo.IDTE.studi2015.motore.calcolo.aggi.metodoscorporo.MetodologiaScorporaValoriNoApprox;
import zallavo.IDTE.studi2015.motore.calcolo.aggi.salvataggio.ISalvaCampiAggi;
import zallavo.IDTE.studi2015.motore.calcolo.aggi.salvataggio.SalvaCampiAggiSpecificaTecnicaAggi2012;
import zallavo.IDTE.studi2015.motore.calcolo.aggi.scorporo.CoefficienteScorporoSpecificaTecnicaAggi2012;
import zallavo.IDTE.studi2015.motore.calcolo.aggi.scorporo.ICoefficienteScorporo;
import zallavo.IDTE.studi2015.motore.calcolo.interfacce.IStudioConOreSettimane;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.caricamento.CaricatoreVentili;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.caricamento.diretto.CaricatoreVentiliDirettoDoppio;
import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.ALTS_CAN_OMAG_LIB_DIP;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.CE_SERVIZI;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.CE_SPS_DIP;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.CVPROD;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.TOTSER_CAN_OMAG_LIB;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.VBS;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabiliprof.CalcoliQuadroG;
import zallavo.IDTE.studi2015.motore.common.calcolo.numeroaddetti.NumeroAddettiA13;
import zallavo.IDTE.studi2015.jalbelix.analdisc.CalcoloDiscriminante;
import zallavo.IDTE.studi2015.jalbelix.analdisc.fisher.CalcoloDiscriminanteFunzioneFisher;
import zallavo.IDTE.studi2015.jalbelix.matrici.caricamento.CaricatoreMatrici;
import zallavo.IDTE.studi2015.jalbelix.matrici.caricamento.diretto.gls.CaricatoreMatriciRegrDirettoPerCluster;

import java.util.Hashtable;
import java.util.Vector;

public class CalcoloUK30U extends Calcolo implements IStudioConOreSettimane {

    /**
     * The position map is handed to the base class, which keeps it as the posizione field read by
     * getDoubleValue and by every element class built below.
     */
    public CalcoloUK30U(Hashtable posizione) throws Exception {
        super(posizione);
    }

    /**
     * Reads eight revenue fields into a fresh vector; the order of the additions fixes each
     * value's index in the result.
     */
    public Vector getAD() throws Exception {
        Vector variabiliAD = new Vector();

        // Ricavi provenienti dal principale committente
        variabiliAD.addElement( getDoubleValue("D02501") );

        // Ricavi provenienti dal secondo committente
        variabiliAD.addElement( getDoubleValue("D08001") );

        // Ricavi prestazioni di natura prevalentemente intellettuale
        variabiliAD.addElement( getDoubleValue("D01101") );

        // Ricavi relativi ad incarichi di rilievo merenologico
        variabiliAD.addElement( getDoubleValue("D04601") );

        // Ricavi relativi alla sicurezza
        variabiliAD.addElement( getDoubleValue("D01501") );

        // Ricavi derivanti da diritti di proprietà industriale
        variabiliAD.addElement( getDoubleValue("D01601") );

        //Ricavi relativi all'area "ambiente, agricoltura, territorio e foreste"
        variabiliAD.addElement( getDoubleValue("D01701") );

        // Ricavi relativi ad attività di aerofotogrammetria, fotorestituzione digitale, georeferenziazione e carte tematiche
        variabiliAD.addElement( getDoubleValue("D05401") );

        return variabiliAD;
    }

    @Override
    public String[] getDescrizioniGruppiOmogenei() {
        // Each array index is the number of a homogeneous group, marked by the comment above its
        // text, so reordering the strings changes which description a group number gets.
        return new String[] {
                // 0
                "Contribuenti che operano in larga prevalenza per il committente principale",
                // 1
                "Contribuenti che si occupano prevalentemente di consulenza in materia di sicurezza, redazione e coordinamento di piani di sicurezza",
                // 2
                "Contribuenti che si occupano prevalentemente di attività e consulenza nell'ambito dei diritti di proprietà industriale",
                // 3
                "Contribuenti che operano per una committenza diversificata",
                // 4
                "Contribuenti specializzati nell'area \"ambiente, agricoltura, territorio e foreste\"",
                // 5
                "Contribuenti che svolgono in prevalenza le attività di aerofotogrammetria, fotorestituzione digitale, georeferenziazione e redazione di carte tematiche"
        };
    }

    /**
     * Returns an empty vector when tipoReddito is neither 1 nor 2; otherwise the order of
     * addElement calls fixes each variable's position.
     */
    public Vector getRegressione() throws Exception {
        Vector variabiliReg = new Vector();

        // n2 and n5 are read from indices 1 and 4, so the returned weighting array must hold at
        // least five entries.
        double[] TERPOND = getClustersTerritoriali(SystemPath.FILE_SGPROVTR, new String[] {"B00101"}, true, true);
        double n2 = TERPOND[1];
        double n5 = TERPOND[4];
        double n = getUnitaLocaliCompilate(new String[] { "B00101" });
        // Stores the territorial weighting in the base class before either branch runs.
        impostaTerrPonderata(TERPOND);
        // The codes come from the overridable methods below (D08201 and D08301) and are read
        // straight from the position map.
        String codiceCampoOreSettimanali = getCodiceOldCampoOreSettimanali();
        String codiceCampoSettimaneAnno = getCodiceOldCampoSettimaneNellAnno();
        double oreSettimanali = CalcoliUtili.getDoubleValue(codiceCampoOreSettimanali, posizione);
        double settimaneAnno = CalcoliUtili.getDoubleValue(codiceCampoSettimaneAnno, posizione);

        if (tipoReddito == 1) {

            // Only the first branch forces a zero unit count to 1, so TEMPO_I25 becomes TEMPO_I
            // times (n2+n5) instead of zero; the second branch keeps n at zero and takes its own
            // fallback.
            if (n == 0) {
                n = 1;
            }

            // I.	Componenti positivi di cui all'art. 85 comma 1^ lett. C, D, E/1, E/2, F
            // I.1. ALTS_CAN_OMAG_LIB_DIP
            ALTS_CAN_OMAG_LIB_DIP altsCanOmagLib = new ALTS_CAN_OMAG_LIB_DIP(posizione);
            double ALTS_CAN_OMAG_LIB_EURO = altsCanOmagLib.getALTS_CAN_OMAG_LIB_DIP_EURO();

            // I.2. CE_SERVIZI
            CE_SERVIZI ceServizi = new CE_SERVIZI(posizione);
            double CE_SERVIZI_EURO = ceServizi.getCE_SERVIZI_EURO();

            // II. Spese per prestazioni svolte da lavoratori dipendenti e assimilati di cui alle lettere A), B), G) e H) del comma 1^ dell'art. 50 del TUIR
            // II.1.a. CE_SPS_DIP_MASSS_MAX
            CE_SPS_DIP ceSpsDip = new CE_SPS_DIP(posizione, true);
            double CE_SPSDIP_EURO = ceSpsDip.getMAX_CE_SPS_DIP_EURO(true);

            // III. CVPROD_POS
            CVPROD cvProd = new CVPROD(posizione);
            double CVPROD_EURO = cvProd.getCVPROD_EURO();
            // A negative production-cost variation is clamped to zero before it enters the vector
            // and TOT_COSTI.
            double CVPROD_POS_EURO = Math.max(CVPROD_EURO, 0);

            // IV.1. TOTSER_CAN_OMAG_LIB
            TOTSER_CAN_OMAG_LIB totSerCanOmagLib = new TOTSER_CAN_OMAG_LIB(posizione);
            double TOTSER_CAN_OMAG_LIB_EURO = totSerCanOmagLib.getTOTSER_CAN_OMAG_LIB_2();

            // V.1. VBS
            VBS vbs = new VBS(posizione);
            double VBS_EURO = vbs.getVBS_EURO();
            
            NumeroAddettiA13 numeroAddetti = new NumeroAddettiA13(posizione);
			// The staff count with the true flag is used when isCodFisc() holds, and the false
			// flag is used otherwise.
			double numAdd = numeroAddetti.getAddettiPerPesoOre(true);
			double numAddAss = numeroAddetti.getAddettiPerPesoOre(false);

            double IFAT_CORR = 0;
            double TEMPO_I = 0;

            if (isCodFisc()) {
                // Hours per person are capped at 50 and weeks per person at 48 times the month
                // weighting, each then scaled to a fraction; e.g. 60 hours and 96 weeks over 2
                // persons with weighting 1 give min(50,30)/50 × min(48,48)/48 = 0.6.
                IFAT_CORR = ((Math.min(50,(oreSettimanali/numAdd))/50) * (Math.min(48 * getPonderazioneMesi(), (settimaneAnno/numAdd))/48));
            }
            else {
                // With no staff counted under the false flag, IFAT_CORR stays 0, and so does
                // TEMPO_I apart from any MaggiorTempo.
                if(numAddAss>0){                	
                	IFAT_CORR = ((Math.min(50,(oreSettimanali/numAddAss))/50) * (Math.min(48 * getPonderazioneMesi(), (settimaneAnno/numAddAss))/48));
                }
            }

            if (isCodFisc()) {
                 // Turns the fraction back into yearly hours for the whole staff: 0.6 × 50 × 48 ×
                 // 2 = 2880.
                 TEMPO_I = IFAT_CORR*50*48*numAdd;
            }
            else {
                 TEMPO_I = IFAT_CORR*50*48*numAddAss;              	
            }

            // Extra time is added only when the key is present and not "-1"; the cast requires the
            // stored value to be a String.
            if (posizione.get("MaggiorTempo") != null && !((String) posizione.get("MaggiorTempo")).equalsIgnoreCase("-1")) {
                TEMPO_I += getDoubleValue("MaggiorTempo");
            }

            // Vettori di regressione
            variabiliReg.addElement( ALTS_CAN_OMAG_LIB_EURO );
            variabiliReg.addElement( CE_SERVIZI_EURO );
            variabiliReg.addElement( CE_SPSDIP_EURO );
            variabiliReg.addElement( CVPROD_POS_EURO );
            variabiliReg.addElement( TEMPO_I );

            double TEMPO_I25 = 0;
            if (n > 0) {
                // Scales the time by the share of local units in clusters 2 and 5; e.g. n2 = 1, n5
                // = 0, n = 2 halves TEMPO_I.
                TEMPO_I25 = (TEMPO_I * (n2+n5)/n);
            }

            //aggiunta variabile TEMPO_I25
            variabiliReg.addElement( TEMPO_I25 );
            variabiliReg.addElement( TOTSER_CAN_OMAG_LIB_EURO );
            // TOT_COSTI sums the same four cost values already added, using the clamped production
            // variation.
            double TOT_COSTI = CVPROD_POS_EURO + CE_SERVIZI_EURO + ALTS_CAN_OMAG_LIB_EURO + CE_SPSDIP_EURO;
            variabiliReg.addElement( TOT_COSTI );
            // The floor of 1 keeps the logarithm defined, so total costs of 1 or less yield 0.
            double TOT_COSTI_LOG = log10(Math.max(1, TOT_COSTI));
            variabiliReg.addElement( TOT_COSTI_LOG );

            // The square root of VBS is weighted by months here, while the next variable weights
            // VBS itself.
            double VBS_05_POND = (Math.pow(VBS_EURO, 0.5) * getPonderazioneMesi());
            variabiliReg.addElement( VBS_05_POND );
            double VBS_05_POND_EURO = (VBS_EURO * getPonderazioneMesi());
            variabiliReg.addElement( VBS_05_POND_EURO );
        }
        else if (tipoReddito == 2) {
            CalcoliQuadroG formuleG = new CalcoliQuadroG(posizione);

            // I.2. QG_ALTRO_SPS
            double QG_ALTRO_SPS_EURO = formuleG.getG00901(posizione);
            // I.3. QG_COMP_TERZ
            double QG_COMP_TERZ_EURO = formuleG.getG00701(posizione);
            // II.1.b. QG_CONS_EURO
            double QG_CONS_EURO = formuleG.getG00801(posizione);
            // II.2.a. SPS_LAV_AUTON
            double g05 = formuleG.getG00501(posizione);
            // II.2.b. QG_SPSLAVDIP
            double g06 = formuleG.getG00601(posizione);

            // Vettori di regressione
            variabiliReg.addElement( QG_ALTRO_SPS_EURO );
            variabiliReg.addElement( QG_COMP_TERZ_EURO );
            variabiliReg.addElement( QG_CONS_EURO );

            // II.2.c. SPS_LAV_DIP
            double SPS_LAV_DIP = 0;
            // Self-employed and employee labour costs (G00501 and G00601) enter as one combined
            // variable.
            SPS_LAV_DIP = (g05 + g06);

            variabiliReg.addElement( SPS_LAV_DIP );

            double FAT_CORR = 0;
            double TEMPO_A = 0;


            if (isCodFisc()) {
                // With a fiscal code, hours and weeks are not divided by the staff count, and
                // TEMPO_A is later not multiplied by it.
                FAT_CORR = (1 * ((Math.min(50,oreSettimanali)/50) * (Math.min(48 * getPonderazioneMesi(), settimaneAnno)/48)));
            }
            else {
                // Otherwise both hours and weeks are divided per person by field A00601, mirroring
                // the first branch.
                FAT_CORR = ((Math.min(50,(oreSettimanali/getDoubleValue("A00601")))/50) * (Math.min(48 * getPonderazioneMesi(), (settimaneAnno/getDoubleValue("A00601")))/48));
            }


            if (isCodFisc()) {
                 TEMPO_A = FAT_CORR*50*48;
            }
            else {
                 TEMPO_A = FAT_CORR*50*48*getDoubleValue("A00601");              	
            }
            
            if (posizione.get("MaggiorTempo") != null && !((String) posizione.get("MaggiorTempo")).equalsIgnoreCase("-1")) {
                TEMPO_A += getDoubleValue("MaggiorTempo");
            }

            //definizione variabile ETA_PROF
            double ETA_PROF = 0;
            if ((getDoubleValue("AnnoIscriz")>0) || (getDoubleValue("AnnoInizioAtt")> 0) ) {
            	// Years of activity count from the later of the registration and start years, less
            	// AnnoInter; e.g. 2010, 2008 and 1 give 2014 − 2010 − 1 = 3.
            	ETA_PROF = 2014 - Math.max(getDoubleValue("AnnoIscriz"), getDoubleValue("AnnoInizioAtt")) - getDoubleValue("AnnoInter");
			}
            // Results below 0 or above 100 reset to 0. The same 0 stands when neither year is
            // positive, and such cases then pass the ≤ 5 and ≤ 6 tests below.
            if (ETA_PROF < 0 || ETA_PROF >100) {
                    ETA_PROF = 0;
			}

            //definizione variabile TEFINOA5
            double TEFINOA5 = 0;
            // TEFINOA5 carries the full TEMPO_A only for up to five years of activity and is 0
            // otherwise; TEFINOA6 below uses six.
            if (ETA_PROF >= 0 && ETA_PROF <= 5) {
                TEFINOA5 = TEMPO_A;
			}

            variabiliReg.addElement( TEFINOA5 );

            double TEFINOA6 = 0;
            if (ETA_PROF >= 0 && ETA_PROF <= 6) {
                TEFINOA6 = TEMPO_A;
			}
            variabiliReg.addElement( TEFINOA6 );

            //aggiunta variabile TEMPO_A
            variabiliReg.addElement( TEMPO_A );

            double TEMPO_A25 = 0;
            // With a unit count, time is scaled as in the first branch. With none, the full
            // TEMPO_A counts only when the provincial anagraphic cluster is 2 or 5, and otherwise
            // it stays 0.
            if (n > 0) {
                TEMPO_A25 = (TEMPO_A * (n2+n5)/n);
            }
            else
            if  ((getClusterAnagrafico(SystemPath.FILE_SGPROVTR,"provinciale") == 2) ||
                (getClusterAnagrafico(SystemPath.FILE_SGPROVTR,"provinciale") == 5)) {
                    TEMPO_A25 = TEMPO_A;
            }

            //aggiunta variabile TEMPO_A25
            variabiliReg.addElement( TEMPO_A25 );

            // I.1. TOT_SPE
            double TOT_SPE = 0;
            // TOT_SPE repeats the five quadro G amounts read above, so it equals the three expense
            // variables plus SPS_LAV_DIP.
            TOT_SPE = (QG_CONS_EURO + QG_ALTRO_SPS_EURO + QG_COMP_TERZ_EURO + g05 + g06);
            variabiliReg.addElement( TOT_SPE );

            //aggiunta variabile VBS_PROF*POND
            double VBS_PROF = 0;
            VBS_PROF = formuleG.getG01401(posizione);
            // Professional revenue from G01401 is added weighted by months, with no square root.
            variabiliReg.addElement( VBS_PROF * getPonderazioneMesi() );
        }

        return variabiliReg;
    }

    @Override
    public CalcoloDiscriminante getModuloCalcoloDiscriminante() {
        // Each call returns a new Fisher discriminant module bound to this calculation.
        return new CalcoloDiscriminanteFunzioneFisher(this);
    }

    @Override
    public CaricatoreMatrici getModuloCaricatoreMatriciRegressione() {
        // The regression matrices are loaded directly, per cluster, by a loader bound to this
        // calculation.
        return new CaricatoreMatriciRegrDirettoPerCluster(this);
    }

    @Override
    public CaricatoreVentili getModuloCaricatoreVentili() {
        return new CaricatoreVentiliDirettoDoppio(this);
    }


    @Override
    protected TipologiaScorporo getTipologiaScorporo() {
        // Scorporo is applied to the regression only.
        return TipologiaScorporo.SCORPORO_SOLO_REGRESSIONE;
    }

    @Override
    protected ISalvaCampiAggi getModuloSalvaCampiAggi() {
        return new SalvaCampiAggiSpecificaTecnicaAggi2012();
    }

    @Override
    protected IAggiCalcolabili getModuloAggiCalcolabili() {
        return new AggiCalcolabiliSpecificaTecnicaAggi2012();
    }

    @Override
    protected ICoefficienteScorporo getModuloCalcoloCoefficienteScorporo() {
        return new CoefficienteScorporoSpecificaTecnicaAggi2012(this);
    }

    @Override
    protected IMetodologiaScorporaValori getModuloMetodologiaScorporaValori() {
        // The scorporo values are split without approximation.
        return new MetodologiaScorporaValoriNoApprox();
    }

    /**
     * Weekly hours are read from field D08201 by getRegressione.
     */
    public String getCodiceOldCampoOreSettimanali(){
        return "D08201";
    }

    /**
     * Weeks per year are read from field D08301 by getRegressione.
     */
    public String getCodiceOldCampoSettimaneNellAnno(){
        return "D08301";
    }


    @Override
    protected int[] getElencoProgressiviVariabiliRegressioneDaScorporare() {
        // No progressive indices of regression variables are supplied for scorporo; the method
        // returns null.
        return null;
    }


}
