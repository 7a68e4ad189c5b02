/*
 * Computes the input variables of the WG61H model from the declaration data held by the Calcolo
 * base class, and picks the modules that process them. getAD reads activity-type flags and
 * per-code amounts and returns eleven values. getRegressione combines cost aggregates with a net
 * sales volume capped at fourteen thresholds and returns twenty-two values. The remaining
 * overrides supply nine group labels and build a new module instance on each call. Most of those
 * instances receive this class so they can read its data.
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

public class CalcoloWG61H extends Calcolo {

  public CalcoloWG61H(Hashtable posizione) throws Exception {
    super(posizione);
  }

  /**
   * Per-code amounts for WG61H; an empty table until getAD replaces it. Every sommaSetMerc call in
   * getAD reads it.
   */
  private Hashtable codMerc = new Hashtable();

  public Vector getAD() throws Exception {
    Vector variabiliAD = new Vector();

    // Must run before any sommaSetMerc call below, since those calls read the table loaded here.
    codMerc = sommaVarCode("WG61H");

    NumeroAddettiA12 numeroAddettiA12 = new NumeroAddettiA12(posizione);
    double ADD_N = numeroAddettiA12.getADD_N(getPonderazioneMesi(),this.isCodFisc());
    double CUM_UFF_MQ = getSommaUnitaLocali("B00101");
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

    // 1 when only C01501 is filled in among the activity-type fields
    double MONO_PLURI_SN = (C01501 > 0. && (C00301+C00401+C00501+C00601+C00701+C00801+C00901+C01001+C01101+C01201+C01301) == 0.?1:0);
    // Example: C01501 = 2 with every other activity field at 0 gives MONO_PLURI_SN = 1, so this
    // flag is 0 and the plurimandatario flag is 1. With C00301 = 1 the choice between the two
    // flags still depends only on whether C01501 is 1 or 2.
    double AGENTE_MONOMANDATARIO_SN = (((C00301 == 1 || MONO_PLURI_SN == 1) && C01501 == 1)?1:0);
    double AGENTE_PLURIMANDATARIO_SN = (((C00301 == 1 || MONO_PLURI_SN == 1) && C01501 == 2)?1:0);
    // Each sommaSetMerc call names a first and a last code, equal for a single code. Multiplying
    // by the 0/1 flag zeroes the sum unless the flag is 1. The same code sets are repeated below
    // for plurimandatari.
    double MONOMANDATARIO_EDIFICI = (AGENTE_MONOMANDATARIO_SN * (sommaSetMerc(codMerc,111,113)+sommaSetMerc(codMerc,126,127)));
    double MONOMANDATARIO_LEGNAMI = (AGENTE_MONOMANDATARIO_SN * (sommaSetMerc(codMerc,104,104)+sommaSetMerc(codMerc,106,109)+sommaSetMerc(codMerc,117,117)+sommaSetMerc(codMerc,124,124)+sommaSetMerc(codMerc,171,175)+sommaSetMerc(codMerc,177,178)));
    double MONOMANDATARIO_SERRAMENTI = (AGENTE_MONOMANDATARIO_SN * (sommaSetMerc(codMerc,105,105)+sommaSetMerc(codMerc,115,116)+sommaSetMerc(codMerc,119,122)+sommaSetMerc(codMerc,125,125)+sommaSetMerc(codMerc,213,213)+sommaSetMerc(codMerc,227,227)));
    double PLURIMANDATARIO_EDIFICI = (AGENTE_PLURIMANDATARIO_SN * (sommaSetMerc(codMerc,111,113)+sommaSetMerc(codMerc,126,127)));
    double PLURIMANDATARIO_LEGNAMI = (AGENTE_PLURIMANDATARIO_SN * (sommaSetMerc(codMerc,104,104)+sommaSetMerc(codMerc,106,109)+sommaSetMerc(codMerc,117,117)+sommaSetMerc(codMerc,124,124)+sommaSetMerc(codMerc,171,175)+sommaSetMerc(codMerc,177,178)));
    double PLURIMANDATARIO_SERRAMENTI = (AGENTE_PLURIMANDATARIO_SN * (sommaSetMerc(codMerc,105,105)+sommaSetMerc(codMerc,115,116)+sommaSetMerc(codMerc,119,122)+sommaSetMerc(codMerc,125,125)+sommaSetMerc(codMerc,213,213)+sommaSetMerc(codMerc,227,227)));
    // Covers exactly the union of the edifici, legnami and serramenti code sets used above, with
    // no overlap, so each code is counted once.
    double SET_STUD = (sommaSetMerc(codMerc,104,109)+sommaSetMerc(codMerc,111,113)+sommaSetMerc(codMerc,115,117)+sommaSetMerc(codMerc,119,122)+sommaSetMerc(codMerc,124,127)+sommaSetMerc(codMerc,171,175)+sommaSetMerc(codMerc,177,178)+sommaSetMerc(codMerc,213,213)+sommaSetMerc(codMerc,227,227));
    // C00801 scales the sector total directly. A value of 1 passes the whole total through and 0
    // removes it.
    double SUBAGENTE = C00801 * SET_STUD;
    // 1 when only C01301 is filled in among the activity-type fields
    double procc_puri = (C01301 > 0. && (C00301+C00401+C00501+C00601+C00701+C00801+C00901+C01001+C01101+C01201) == 0. ? 1:0);
    double PROCACCIATORI = (procc_puri * SET_STUD);
    double C01801 = getDoubleValue("C01801");
    double C01901 = getDoubleValue("C01901");
    double C02001 = getDoubleValue("C02001");
    double C02101 = getDoubleValue("C02101");
    double C02201 = getDoubleValue("C02201");
    double C02301 = getDoubleValue("C02301");
    // C00801 times the share of C02001 in the six sales fields. Example: C00801 = 1, C02001 = 30
    // and a total of 100 give 0.3. A zero total yields 0 instead of dividing by zero.
    double WPERCAGE = (C01801+C01901+C02001+C02101+C02201+C02301 > 0.?(C00801*C02001)/(C01801+C01901+C02001+C02101+C02201+C02301):0.);

    // The values are appended in this fixed order, and the returned Vector keeps it.
    variabiliAD.add(new Double(ADD_N));
    variabiliAD.add(new Double(CUM_UFF_MQ));
    variabiliAD.add(new Double(MONOMANDATARIO_EDIFICI));
    variabiliAD.add(new Double(MONOMANDATARIO_LEGNAMI));
    variabiliAD.add(new Double(MONOMANDATARIO_SERRAMENTI));
    variabiliAD.add(new Double(PLURIMANDATARIO_EDIFICI));
    variabiliAD.add(new Double(PLURIMANDATARIO_LEGNAMI));
    variabiliAD.add(new Double(PLURIMANDATARIO_SERRAMENTI));
    variabiliAD.add(new Double(SUBAGENTE));
    variabiliAD.add(new Double(WPERCAGE));
    variabiliAD.add(new Double(PROCACCIATORI));

    return variabiliAD;
  }

  public Vector getRegressione() throws Exception {

    Vector variabiliReg = new Vector();

    ALTS_CAN_OMAG_LIB_DIP altsCanOmagLib = new ALTS_CAN_OMAG_LIB_DIP(posizione);
    double ALTS_CAN_OMAG_LIB_EURO = altsCanOmagLib.getALTS_CAN_OMAG_LIB_DIP_EURO();
    CE_SERVIZI ceServizi = new CE_SERVIZI(posizione);
    double CE_SERVIZI_EURO = ceServizi.getCE_SERVIZI_EURO();
    CE_SPS_DIP ce_SPS_DIP = new CE_SPS_DIP(posizione,true);
    // The resulting sum adds this value to the two cost figures above. It is used again in
    // TOT_COSTI.
    double CE_SPS_DIP_EURO = ce_SPS_DIP.getMAX_CE_SPS_DIP_EURO(true);
    double AL_COSTI_SPS_EURO = ALTS_CAN_OMAG_LIB_EURO + CE_SERVIZI_EURO + CE_SPS_DIP_EURO;
    double C01801 = getDoubleValue("C01801");
    double C01901 = getDoubleValue("C01901");
    double C02001 = getDoubleValue("C02001");
    double C02101 = getDoubleValue("C02101");
    double C02201 = getDoubleValue("C02201");
    double C02301 = getDoubleValue("C02301");
    double D01801 = getDoubleValue("D01801");
    // The six sales fields minus D01801, floored at 0. Example: 2,000,000 − 500,000 = 1,500,000.
    double TOTALE_VOLUM_NO_SUB = MAX((C01801+C01901+C02001+C02101+C02201+C02301)-D01801,0.);
    // Each TVOLMIN variable caps the net volume at the threshold in its suffix, counted in
    // thousands. With 1,500,000, the 1000 cap gives 1,000,000, the 3000 cap keeps 1,500,000 and
    // the 300 cap gives 300,000.
    double TVOLMIN_NO_SUB1000 = MIN(TOTALE_VOLUM_NO_SUB,1000000);
    double TVOLMIN_NO_SUB1200 = MIN(TOTALE_VOLUM_NO_SUB,1200000);
    double TVOLMIN_NO_SUB1500 = MIN(TOTALE_VOLUM_NO_SUB,1500000);
    double TVOLMIN_NO_SUB1800 = MIN(TOTALE_VOLUM_NO_SUB,1800000);
    double TVOLMIN_NO_SUB2500 = MIN(TOTALE_VOLUM_NO_SUB,2500000);
    double TVOLMIN_NO_SUB300 = MIN(TOTALE_VOLUM_NO_SUB,300000);
    double TVOLMIN_NO_SUB3000 = MIN(TOTALE_VOLUM_NO_SUB,3000000);
    double TVOLMIN_NO_SUB4000 = MIN(TOTALE_VOLUM_NO_SUB,4000000);
    double TVOLMIN_NO_SUB4300 = MIN(TOTALE_VOLUM_NO_SUB,4300000);
    double TVOLMIN_NO_SUB500 = MIN(TOTALE_VOLUM_NO_SUB,500000);
    double TVOLMIN_NO_SUB600 = MIN(TOTALE_VOLUM_NO_SUB,600000);
    double TVOLMIN_NO_SUB6000 = MIN(TOTALE_VOLUM_NO_SUB,6000000);
    double TVOLMIN_NO_SUB800 = MIN(TOTALE_VOLUM_NO_SUB,800000);
    double TVOLMIN_NO_SUB9000 = MIN(TOTALE_VOLUM_NO_SUB,9000000);
    double Z02301 = getDoubleValue("Z02301");
    double Z02401 = getDoubleValue("Z02401");
    double Z02501 = getDoubleValue("Z02501");
    double Z02601 = getDoubleValue("Z02601");
    double Z02701 = getDoubleValue("Z02701");
    double Z02801 = getDoubleValue("Z02801");
    double Z02901 = getDoubleValue("Z02901");
    double Z03001 = getDoubleValue("Z03001");
    // The eight Z fields are summed as one percentage. They are divided by 100 on the next line.
    double QZ_AREA_SUDISOLE_P = Z02301+Z02401+Z02501+Z02601+Z02701+Z02801+Z02901+Z03001;
    // Example: 1,500,000 × 40 / 100 = 600,000.
    double AREA_VOL_NO_SUB3000SUDISOLE = TVOLMIN_NO_SUB3000*QZ_AREA_SUDISOLE_P/100.;
    CVPROD cvProd = new CVPROD(posizione);
    double CVPROD_POS_EURO = cvProd.getCVPROD_POS_EURO();
    // Math.pow with a fractional exponent returns NaN for a negative base. A negative
    // CVPROD_POS_EURO would therefore reach the output as NaN.
    double CVPROD_POS_EURO_095 = Math.pow(CVPROD_POS_EURO, 0.95);
    // Share of C01801 in the gross six-field total, taken before D01801 is subtracted. Example:
    // 250,000 of 1,000,000 gives 0.25. A zero total gives 0.
    double QCD_VEN_INDUS_P = C01801+C01901+C02001+C02101+C02201+C02301 > 0.?C01801/(C01801+C01901+C02001+C02101+C02201+C02301):0.;
    // Example: a net volume of 3,000,000 is capped at 2,500,000 here and kept at 3,000,000 on the
    // next line. With a share of 0.25 these give 625,000 and 750,000.
    double MAND_VOL_NO_SUB2500IND = TVOLMIN_NO_SUB2500*QCD_VEN_INDUS_P;
    double MAND_VOL_NO_SUB3000IND = TVOLMIN_NO_SUB3000*QCD_VEN_INDUS_P;
    // The same three cost parts as AL_COSTI_SPS_EURO, plus CVPROD_POS_EURO.
    double TOT_COSTI = (CVPROD_POS_EURO + CE_SERVIZI_EURO + ALTS_CAN_OMAG_LIB_EURO + CE_SPS_DIP_EURO);
    // Like the CVPROD power above, these give NaN if TOT_COSTI is negative.
    double TOT_COSTI_095 = Math.pow(TOT_COSTI, 0.95);
    double TOT_COSTI_096 = Math.pow(TOT_COSTI, 0.96);

    // The values are appended in this fixed order, and the returned Vector keeps it.
    variabiliReg.add(new Double(AL_COSTI_SPS_EURO));
    variabiliReg.add(new Double(AREA_VOL_NO_SUB3000SUDISOLE));
    variabiliReg.add(new Double(CVPROD_POS_EURO_095));
    variabiliReg.add(new Double(MAND_VOL_NO_SUB2500IND));
    variabiliReg.add(new Double(MAND_VOL_NO_SUB3000IND));
    variabiliReg.add(new Double(TOT_COSTI));
    variabiliReg.add(new Double(TOT_COSTI_095));
    variabiliReg.add(new Double(TOT_COSTI_096));
    variabiliReg.add(new Double(TVOLMIN_NO_SUB1000));
    variabiliReg.add(new Double(TVOLMIN_NO_SUB1200));
    variabiliReg.add(new Double(TVOLMIN_NO_SUB1500));
    variabiliReg.add(new Double(TVOLMIN_NO_SUB1800));
    variabiliReg.add(new Double(TVOLMIN_NO_SUB2500));
    variabiliReg.add(new Double(TVOLMIN_NO_SUB300));
    variabiliReg.add(new Double(TVOLMIN_NO_SUB3000));
    variabiliReg.add(new Double(TVOLMIN_NO_SUB4000));
    variabiliReg.add(new Double(TVOLMIN_NO_SUB4300));
    variabiliReg.add(new Double(TVOLMIN_NO_SUB500));
    variabiliReg.add(new Double(TVOLMIN_NO_SUB600));
    variabiliReg.add(new Double(TVOLMIN_NO_SUB6000));
    variabiliReg.add(new Double(TVOLMIN_NO_SUB800));
    variabiliReg.add(new Double(TVOLMIN_NO_SUB9000));

    return variabiliReg;
  }

  @Override
  public String[] getDescrizioniGruppiOmogenei() {
    // Returns nine labels in a new array on each call.
    return new String[] {"Agenti monomandatari del comparto impianti e materiali per il completamento di edifici","Agenzie di rappresentanza","Subagenti","Agenti plurimandatari del comparto materiali per l\'edilizia, inclusi porte e serramenti","Agenti plurimandatari del comparto legnami (anche da costruzione) e bricolage","Agenti monomandatari del comparto materiali per l\'edilizia, inclusi porte e serramenti","Agenti monomandatari del comparto legnami (anche da costruzione) e bricolage","Agenti plurimandatari del comparto impianti e materiali per il completamento di edifici","Procacciatori d\'affari"};
  }

  @Override
  public CalcoloDiscriminante getModuloCalcoloDiscriminante() {
    // Receives this instance, so it can read this calculation's data.
    return new CalcoloDiscriminanteFunzioneFisher(this);
  }

  @Override
  public CaricatoreMatrici getModuloCaricatoreMatriciRegressione() {
    // Built around this instance, so the loader can read its data.
    return new CaricatoreMatriciRegrDirettoPerCluster(this);
  }

  @Override
  public CaricatoreVentili getModuloCaricatoreVentili() {
    return new CaricatoreVentiliDiretto(this);
  }

  @Override
  protected ISalvaCampiAggi getModuloSalvaCampiAggi() {
    // Unlike the discriminant, matrix, ventili and scorporo-coefficient modules, this and the next
    // module are built without a reference to this class.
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
    // This module is the only one of the two scorporo strategies chosen here whose class name
    // carries NoApprox.
    return new MetodologiaScorporaValoriNoApprox();
  }

  @Override
  protected TipologiaScorporo getTipologiaScorporo() {
    // Chooses regression-only scorporo. It is paired with the module choices above.
    return TipologiaScorporo.SCORPORO_SOLO_REGRESSIONE;
  }

  @Override
  protected int[] getElencoProgressiviVariabiliRegressioneDaScorporare() {
    // Returns null rather than an array of indexes.
    return null;
  }
}
