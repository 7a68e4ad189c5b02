/*
 * Builds the model inputs for the WK56U study from the fields of a contribution position. getAD
 * returns five discriminant-analysis values, mostly 0/1 flags. getRegressione returns four
 * regression values, each scaled by COEFFPRIV, which is 1 minus an SSN weight. applicaSconto asks
 * Ricalcolo to recompute with COEFFPRIV forced to 1, then clamps the Esito's expected and minimum
 * revenue between the SSN amount and the recomputed totals. The remaining overrides choose the
 * matrix loader, the Fisher discriminant and the direct ventile loader, and declare no scorporo.
 */
package zallavo.IDTE.studi2015.motore.calcolo.adreg;

import zallavo.IDTE.studi2015.motore.calcolo.aggi.TipologiaScorporo;
import zallavo.IDTE.studi2015.motore.calcolo.aggi.calcolabilita.IAggiCalcolabili;
import zallavo.IDTE.studi2015.motore.calcolo.aggi.metodoscorporo.IMetodologiaScorporaValori;
import zallavo.IDTE.studi2015.motore.calcolo.aggi.salvataggio.ISalvaCampiAggi;
import zallavo.IDTE.studi2015.motore.calcolo.aggi.scorporo.ICoefficienteScorporo;
import zallavo.IDTE.studi2015.motore.calcolo.interfacce.IStudioConOreSettimane;
import zallavo.IDTE.studi2015.motore.calcolo.interfacce.IStudioConSconto;
import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.FattoreCorrettivoAssociazioni;
import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.FattoreCorrettivoIndividuale;
import zallavo.IDTE.studi2015.motore.calcolo.peso.pesossn.CalcoloPesoSSNV1;
import zallavo.IDTE.studi2015.motore.calcolo.peso.pesossn.calcoli.incid.INCID_V1;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.caricamento.CaricatoreVentili;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.caricamento.diretto.CaricatoreVentiliDiretto;
import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2015.motore.common.calcolo.Ricalcolo;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabiliprof.TOT_SPE;
import zallavo.IDTE.studi2015.resources.codecs.generici.chiavevalore.ListaDoubleCodec;
import zallavo.IDTE.studi2015.jalbelix.Esito;
import zallavo.IDTE.studi2015.jalbelix.analdisc.CalcoloDiscriminante;
import zallavo.IDTE.studi2015.jalbelix.analdisc.fisher.CalcoloDiscriminanteFunzioneFisher;
import zallavo.IDTE.studi2015.jalbelix.matrici.caricamento.CaricatoreMatrici;
import zallavo.IDTE.studi2015.jalbelix.matrici.caricamento.diretto.gls.CaricatoreMatriciRegrDirettoPerCluster;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

/**
 * Calcolo dello studio WK56U
 * 
 */
public class CalcoloWK56U extends Calcolo implements IStudioConOreSettimane,
		IStudioConSconto {

	/**
	 * Specifica tecnica di calcolo
	 */
	public static final String VERSIONE_SPECIFICA_TECNICA = "Specifica Tecnica WK56U 2014 - Versione 1_2.xls";

    /**
     * Key that links the two calculations: when posizione contains it, getRegressione uses its
     * value as COEFFPRIV instead of 1 - PESO_SSN, and applicaSconto sends it to Ricalcolo with
     * value 1.
     */
    public static final String CODICE_INCREMENTO_COEFFPRIV = "ricalcoloCOEFFPRIV";

	/**
	 * Computes the SSN weight once, in the constructor, from the calculation's fields, the total
	 * expenses and an INCID value; the getter only reads the stored result.
	 */
	public static class CalcoloSSNWK56U {
		
		double PESO_SSN;

		public CalcoloSSNWK56U(Calcolo calcolo, double TOT_SPESE) throws Exception {
			
			double D02501 = calcolo.getDoubleValue("D02501");
			
			// The codec gets ";" and 1; INCID_V1 uses it to produce INCID, which goes to
			// getPesoSSN together with D02501 and TOT_SPESE.
			ListaDoubleCodec coeffIncidCodec = new ListaDoubleCodec(";",1);
			
		    INCID_V1 formuleINCID = new INCID_V1(coeffIncidCodec);
			
			double INCID = formuleINCID.getValore(calcolo);
			
		    CalcoloPesoSSNV1 calcoloPesoSSN = new CalcoloPesoSSNV1();			
			
		    PESO_SSN = calcoloPesoSSN.getPesoSSN(calcolo, D02501, TOT_SPESE, INCID);

		}
		
		public double getPESO_SSN(){
			return PESO_SSN;
		}
		
	}
	
    public CalcoloWK56U(Hashtable posizione) throws Exception {
        super(posizione);
    }

    /**
     * Restituisce l'insieme delle variabili usate per il calcolo delle ad
     * @return L'insieme delle variabili
     * @throws Exception
     */
    public Vector<Double> getAD() throws Exception{

        /** la variabile da restituire */
    	Vector<Double> variabiliAD = new Vector<Double>();

        double D01901 = getDoubleValue("D01901");
        double D01101 = getDoubleValue("D01101");
        double D01201 = getDoubleValue("D01201");

        double D02501 = getDoubleValue("D02501");
        double D02502 = getDoubleValue("D02502");

        double FL_CONVENZIONE_QB = 0;
        double Fl_RICAVI_COMMIT_PRINC = 0;
        double FL_CONVENZIONE_QD = 0;
        double FL_CONVENZIONE_VALORE = 0;

        // Every flag stays 0 or 1, and each threshold is a strict > 50. For example, D01101 = 30
        // and D01201 = 25 sum to 55, so FL_CONVENZIONE_QD = 1. FL_CONVENZIONE_VALORE also needs
        // D02501 + D02502 > 0.
        if (D01901>50) Fl_RICAVI_COMMIT_PRINC = 1;
    	if (D01101+D01201>50) FL_CONVENZIONE_QD = 1;
    	if (D01101+D01201>50 && (D02501+D02502>0)) FL_CONVENZIONE_VALORE = 1;

    	
    	// FL_CONVENZIONE_QB is set only when the local-unit comparison on B00801 against 0 returns
    	// true and D01101 + D01201 is positive.
    	if (confrontaCampoUnitaLocali("B00801", 1, new double[]{0},null,true)){
    		if (D01101+D01201>0) FL_CONVENZIONE_QB = 1;
    	}

        // The returned vector carries no names, so each value is identified only by its position;
        // keep this order.
        variabiliAD.addElement(new Double(D01901));
        variabiliAD.addElement(new Double(FL_CONVENZIONE_QB));
        variabiliAD.addElement(new Double(Fl_RICAVI_COMMIT_PRINC));
        variabiliAD.addElement(new Double(FL_CONVENZIONE_QD));
        variabiliAD.addElement(new Double(FL_CONVENZIONE_VALORE));

        return variabiliAD;

    }

    /**
     * Restituisce l'insieme delle variabili usate per il calcolo della regressione
     * @return L'insieme delle variabili
     * @throws Exception
     */
    public Vector getRegressione() throws Exception {
    	
    	Vector<Double> variabiliREG = new Vector<Double>();
    	
        double G01401 = getDoubleValue("G01401");
        double G00501 = getDoubleValue("G00501");
        double G00601 = getDoubleValue("G00601");
        double G00801 = getDoubleValue("G00801");
        double G00901 = getDoubleValue("G00901");
        double G00701 = getDoubleValue("G00701");
    	
        double A00601_PROF_NEW = getDoubleValue("A00601_PROF_NEW");
        // The month weighting applies only to G01401, in S_VBS_PROF.
        double pond = getPonderazioneMesi();
    	
        double S_TEFINOA2 = 0;
        double S_TEMPO_A = 0;
        double S_TOT_SPESE = 0;
        double S_VBS_PROF = 0;

        /** Tempo A **/
        double TEMPO_A = 0;

        /*
         * Coefficiente di riduzione per la parte relativa al Servizio Sanitario
         * Nazionale (1- PESO_SSN)
         */
        
    	TOT_SPE formuleTotSpe = new TOT_SPE(posizione);
    	
    	double TOT_SPESE = formuleTotSpe.getTOT_SPE();

    	CalcoloSSNWK56U calcoloPesoSSN = 
    			new CalcoloSSNWK56U(this, TOT_SPESE);
    	
    	double PESO_SSN = calcoloPesoSSN.getPESO_SSN();

        // With PESO_SSN = 0.3, COEFFPRIV is 0.7. The override below replaces the value entirely;
        // it does not add to it.
        double COEFFPRIV = 1 - PESO_SSN;
		if(posizione.containsKey(CODICE_INCREMENTO_COEFFPRIV)) {
			COEFFPRIV = this.getDoubleValue(CODICE_INCREMENTO_COEFFPRIV);
		}

        /*
         * Età professionale in anni, mai negativa
         */
        double ETA_PROF =  max(0,2014 - max(
                getDoubleValue("AnnoInizioAtt"),getDoubleValue("AnnoIscriz")));

        double FAT_CORR = 0;
        
        // Single professionals, identified by tax code, get FAT_CORR * 2400. Associations multiply
        // by the number of professionals as well: FAT_CORR 0.5 with A00601_PROF_NEW 3 gives 0.5 *
        // 2400 * 3 = 3600.
        if (isCodFisc()) {
            
        	FattoreCorrettivoIndividuale fci = 
    				new FattoreCorrettivoIndividuale();
        	
        	FAT_CORR = fci.calcola(this);
    		
            TEMPO_A = FAT_CORR * 2400;
        }else{
        	
        	FattoreCorrettivoAssociazioni fca = 
    				new FattoreCorrettivoAssociazioni();
        	
        	FAT_CORR = fca.calcola(this, A00601_PROF_NEW);
            
            TEMPO_A = FAT_CORR * 2400 * A00601_PROF_NEW;
            
        }

        /**
         * Tempo A
         */
        
        S_TEMPO_A = TEMPO_A * COEFFPRIV;

        // ETA_PROF is already floored at 0, so only the upper bound matters. With a start year of
        // 2013, ETA_PROF is 1 and S_TEFINOA2 equals S_TEMPO_A. With any age above 2, it stays 0.
        if (ETA_PROF>=0 && ETA_PROF<=2){
            S_TEFINOA2 = TEMPO_A * COEFFPRIV;
        }

        // The five G expense fields are summed before scaling, so each is reduced by the same
        // private share.
        S_TOT_SPESE = (G00801 + G00901 + G00501 + G00601 + G00701) *
        	COEFFPRIV;

        S_VBS_PROF = G01401 * pond * COEFFPRIV;
    	
    	// As in getAD, position identifies each variable; keep this order.
    	variabiliREG.addElement(new Double(S_TEFINOA2));
    	variabiliREG.addElement(new Double(S_TEMPO_A));
    	variabiliREG.addElement(new Double(S_TOT_SPESE));
    	variabiliREG.addElement(new Double(S_VBS_PROF));
    	
    	return variabiliREG;
    	
    }

    /**
     * Restituisce true se questo calcolo è applicabile
     * @param posizione La posizione contributiva
     * @return True se applicabile
     * @throws Exception in caso di errore di accesso ai campi
     */
    public boolean isApplicabile(Hashtable posizione)throws Exception{

        /** Si controlla il campo per vedere se lo studio è applicabile o no */
        if (posizione.containsKey("FLAG_SCONTO_DISATTIVO")) return false;
        // Only the presence of the FLAG_SCONTO_DISATTIVO key matters, not its value.
        return true;

    }

    /**
     * Applica lo sconto per questo studio all'esito
     * 
     * @param posizione
     *            la posizione contributiva
     * @param esito
     *            l'esito da aggiornare
     */
    public void applicaSconto(Hashtable posizione,Esito esito) throws Exception {
        // Forces COEFFPRIV to 1 for the recomputation, so the totals read back cover the full,
        // unreduced share.
        Map mapValoriInc = new Hashtable<String, Double>();

    	mapValoriInc.put(CODICE_INCREMENTO_COEFFPRIV, 1d);

    	Ricalcolo ricalcolo = new Ricalcolo();

		Hashtable hashValori = ricalcolo.ricalcolo(
				mapValoriInc, posizione, false);

		// These are read from this instance's position, not from the recomputed values in
		// hashValori.
		double D02501 = getDoubleValue("D02501");
		double G00101 = getDoubleValue("G00101");

        // amm_ssn is the smaller of D02501 and G00101, and it is the floor for both compensations.
        double amm_ssn = D02501;
		if (amm_ssn > G00101)
			amm_ssn = G00101;

		double STIMA_TEORICO_TOTALE = CalcoliUtili.getDoubleValue("KGRIST",
				hashValori);

		// The expected revenue plus amm_ssn caps the recomputed total, and amm_ssn floors the
		// result. For example, KGRIST 50000, expected 40000 and amm_ssn 5000 give min(50000,
		// 45000) = 45000, then max(45000, 5000) = 45000. A KGRIST of 3000 instead gives 5000.
		double COMPENSO_TEORICO = Math.max(Math.min(STIMA_TEORICO_TOTALE,
				esito.getRicavoAtteso() + amm_ssn), amm_ssn);

		double STIMA_MINIMO_TOTALE = CalcoliUtili.getDoubleValue("KGRIMI",
				hashValori);

		// Same clamp as the expected value, using KGRIMI and the current minimum revenue.
		double COMPENSO_MINIMO = Math.max(Math.min(STIMA_MINIMO_TOTALE,
				esito.getRicavoMinimo() + amm_ssn), amm_ssn);

		// Math.round on a double rounds half up to the nearest whole unit before the values are
		// stored back into the Esito.
		esito.setRicavoAtteso(Math.round(COMPENSO_TEORICO));
		esito.setRicavoMinimo(Math.round(COMPENSO_MINIMO));
    }

    /**
     * Restituisce il codice del campo che rappresenta le ore settimanali nella
     * codifica a studi.
     */
    public String getCodiceOldCampoOreSettimanali() {
    	// Field code for weekly hours in the study's own coding.
    	return "D02601";
    }

    /**
     * Restituisce il codice del campo che rappresenta le settimane lavorate nella
     * codifica a studi.
     */
    public String getCodiceOldCampoSettimaneNellAnno() {
    	// Field code for weeks worked in the year in the study's own coding.
    	return "D02701";
    }

	/**
	 * Regression matrices are loaded by a loader that works directly per cluster, constructed on
	 * this calculation.
	 */
	@Override
	public CaricatoreMatrici getModuloCaricatoreMatriciRegressione() {
		// come plug in utilizza il caricatore che opera direttamente sui cluster
		return new CaricatoreMatriciRegrDirettoPerCluster(this);
	}

	/**
	 * The discriminant is computed with the Fisher function, constructed on this calculation.
	 */
	@Override
	public CalcoloDiscriminante getModuloCalcoloDiscriminante() {
		//come plug in utilizza discriminante fisher
		return new CalcoloDiscriminanteFunzioneFisher(this);
	}
	
	@Override
	protected TipologiaScorporo getTipologiaScorporo() {
		// This study declares no scorporo; the scorporo-related getters below return null to
		// match.
		return TipologiaScorporo.SCORPORO_ASSENTE;
	}


	/**
	 * Null, consistent with SCORPORO_ASSENTE.
	 */
	@Override
	protected IAggiCalcolabili getModuloAggiCalcolabili() {
		return null;
	}


	/**
	 * Null, consistent with SCORPORO_ASSENTE.
	 */
	@Override
	protected ISalvaCampiAggi getModuloSalvaCampiAggi() {
		return null;
	}


	/**
	 * Null, consistent with SCORPORO_ASSENTE.
	 */
	@Override
	protected ICoefficienteScorporo getModuloCalcoloCoefficienteScorporo() {
		return null;
	}

	/**
	 * Null rather than an empty array, so there is no list of regression variables to split.
	 */
	@Override
	protected int[] getElencoProgressiviVariabiliRegressioneDaScorporare() {
		return null;
	}

	/**
	 * Null, consistent with SCORPORO_ASSENTE.
	 */
	@Override
	protected IMetodologiaScorporaValori getModuloMetodologiaScorporaValori() {
		return null;
	}

	@Override
	public CaricatoreVentili getModuloCaricatoreVentili() {
		// Ventiles come from the direct loader, built on this calculation and not shared between
		// calls.
		return new CaricatoreVentiliDiretto(this);
	}
}
