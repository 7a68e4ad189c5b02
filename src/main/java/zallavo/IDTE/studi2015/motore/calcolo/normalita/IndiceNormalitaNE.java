package zallavo.IDTE.studi2015.motore.calcolo.normalita;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Base degli indicatori di normalita' economica (una classe per indicatore, col nome
 * dell'indicatore), costruiti da NormalitaCtrl per riflessione. Il costruttore conserva gli
 * argomenti ed esegue l'indicatore:
 * <ol>
 * <li>valorizzaProprieta() della sottoclasse;</li>
 * <li>la formula di calcolo (formulaCA...), che imposta valoreCalcolato: infinito e' non
 * calcolabile (1), NaN indeterminato (2), e il valore diventa 0;</li>
 * <li>se calcolabile, la formula di coerenza (formulaCO...), che imposta coerente (0 normale, 1
 * non normale); altrimenti l'indicatore e' normale se la mappatura lo dice
 * (normaleSeNonCalcolabile, normaleSeIndeterminato);</li>
 * <li>se non normale, la formula del maggior ricavo (formulaMR...); con mRSeCalcolabile solo per
 * un indicatore calcolabile.</li>
 * </ol>
 * Le formule sono metodi senza argomenti della sottoclasse, con i nomi che da' la mappatura.
 */
public abstract class IndiceNormalitaNE implements IndiceNE {

	protected String codiceIndice;
	protected String descrizione;
	protected Calcolo calcolo;
	protected Hashtable<String, String> hashcampi;
	protected double sommaParzialeMaggiorRicavi;
	protected MaggiorRicavo beanMaggiorRicavo;
	protected String formulaCA;
	protected String formulaCO;
	protected String formulaMR;
	protected double minimoSogliaVentile;
	protected double massimoSogliaVentile;
	protected double indRiferimento;
	protected double coeffMR;
	protected double pondMesi;
	protected int progressivoIndicatore;
	protected boolean mRSeCalcolabile;
	protected boolean normaleSeIndeterminato;
	protected boolean normaleSeNonCalcolabile;
	protected HashMap<String, String> mappaMetaDati;

	protected double valoreCalcolato;
	protected int calcolabile;
	protected int coerente;
	protected double maggiorRicavo;
	protected double sogliaRiferimento;
	protected double valoreNormale;
	protected double numOre;
	protected double numGiorni;
	protected double consumi;
	protected double sogliaRF;
	protected double valoreRF;
	protected boolean rFCalcolabile;

	/**
	 * The formulas run inside this constructor, before the subclass's field initializers and
	 * constructor body. Formulas and valorizzaProprieta therefore see those fields at their
	 * defaults.
	 */
	public IndiceNormalitaNE(String codiceIndice, String descrizione, Calcolo calcolo, Hashtable<String, String> hashcampi,
			double sommaParzialeMaggiorRicavi, MaggiorRicavo beanMaggiorRicavo, String formulaCA, String formulaCO, String formulaMR,
			double minimoSogliaVentile, double massimoSogliaVentile, double indRiferimento, double coeffMR, double pondMesi,
			int progressivoIndicatore, boolean mRSeCalcolabile, boolean normaleSeIndeterminato, boolean normaleSeNonCalcolabile,
			HashMap<String, String> mappaMetaDati) throws ClassNotFoundException, Exception {
		this.codiceIndice = codiceIndice;
		// getDescrizioneDefault is also called before subclass initialization, so it must not
		// depend on subclass fields.
		this.descrizione = descrizione == null || descrizione.trim().length() == 0 ? getDescrizioneDefault() : descrizione;
		this.calcolo = calcolo;
		this.hashcampi = hashcampi;
		this.sommaParzialeMaggiorRicavi = sommaParzialeMaggiorRicavi;
		this.beanMaggiorRicavo = beanMaggiorRicavo;
		this.formulaCA = formulaCA;
		this.formulaCO = formulaCO;
		this.formulaMR = formulaMR;
		this.minimoSogliaVentile = minimoSogliaVentile;
		this.massimoSogliaVentile = massimoSogliaVentile;
		this.indRiferimento = indRiferimento;
		this.coeffMR = coeffMR;
		this.pondMesi = pondMesi;
		this.progressivoIndicatore = progressivoIndicatore;
		this.mRSeCalcolabile = mRSeCalcolabile;
		this.normaleSeIndeterminato = normaleSeIndeterminato;
		this.normaleSeNonCalcolabile = normaleSeNonCalcolabile;
		this.mappaMetaDati = mappaMetaDati;

		valorizzaProprieta();
		// The formula must set valoreCalcolato; calcolabile starts at 0 and changes only for
		// infinite or NaN results.
		eseguiFormula(formulaCA);
		if (Double.isInfinite(valoreCalcolato))
			calcolabile = 1;
		else if (Double.isNaN(valoreCalcolato))
			calcolabile = 2;
		// Only a finite value is tested for coherence; a formula that leaves coerente at 0 counts
		// as normal.
		if (calcolabile == 0) {
			eseguiFormula(formulaCO);
		} else {
			// Zeroed so that readers of the value and isNegativo never see infinity or NaN.
			valoreCalcolato = 0;
			// Example: calcolabile 2 with normaleSeIndeterminato true gives coerente 0, so the MR
			// formula is skipped.
			coerente = (calcolabile == 1 ? normaleSeNonCalcolabile : normaleSeIndeterminato) ? 0 : 1;
		}
		// Example: mRSeCalcolabile true and calcolabile 1 skips MR. With mRSeCalcolabile false, MR
		// runs for any non-normal result.
		if (coerente == 1 && (calcolabile == 0 || !mRSeCalcolabile))
			eseguiFormula(formulaMR);
	}

	/**
	 * Prepara i valori letti dalle formule; di default nessuno.
	 */
	public void valorizzaProprieta() throws Exception {
	}

	abstract String getDescrizioneDefault();

	private void eseguiFormula(String nomeFormula) throws Exception {
		// Finds only a no-argument method declared on the concrete class itself. An inherited one
		// throws NoSuchMethodException, a null name throws NullPointerException, and a private
		// method fails on invoke.
		Method formula = getClass().getDeclaredMethod(nomeFormula);
		try {
			formula.invoke(this);
		} catch (InvocationTargetException e) {
			// Unwraps the exception so callers get the formula's own exception, for example
			// IndicatoreIndeterminatoException. Errors stay wrapped.
			if (e.getCause() instanceof Exception)
				throw (Exception) e.getCause();
			throw e;
		}
	}

	/**
	 * Le probabilita' dei cluster del calcolo, in ordine di cluster.
	 */
	protected Vector<Double> calcolaProbabilitaAppartenenzaCluster() {
		List<Double> probabilita = calcolo.getProbabilitaCluster();
		// A new Vector, so changing it leaves the calculation's list unchanged.
		return new Vector<Double>(probabilita);
	}

	/**
	 * Azzera valore, esito e maggior ricavo (ricalcolo con l'indicatore escluso).
	 */
	public void azzeraIndice() {
		// Threshold, normal value and the other outputs are left as they were.
		valoreCalcolato = 0;
		calcolabile = 0;
		coerente = 0;
		maggiorRicavo = 0;
	}

	public String getDescrizione() {
		return descrizione;
	}

	public String getCodiceIndice() {
		return codiceIndice;
	}

	public int getCalcolabile() {
		return calcolabile;
	}

	public boolean isCoerente() {
		return coerente == 0;
	}

	public boolean isNegativo() {
		return valoreCalcolato < 0;
	}

	public double getValoreCalcolato() {
		return valoreCalcolato;
	}

	public double getMaggiorRicavo() {
		return maggiorRicavo;
	}

	public double getSogliaRiferimento() {
		return sogliaRiferimento;
	}

	public double getValoreNormale() {
		return valoreNormale;
	}

	public double getCoeff() {
		// Returns the mapping's coeffMR as passed in, not a calculated value.
		return coeffMR;
	}

	public double getNumOre() {
		return numOre;
	}

	public double getNumGiorni() {
		return numGiorni;
	}

	public double getConsumi() {
		return consumi;
	}

	public double getSogliaRF() {
		return sogliaRF;
	}

	public double getValoreRF() {
		return valoreRF;
	}

	public boolean isRFCalcolabile() {
		return rFCalcolabile;
	}
}
