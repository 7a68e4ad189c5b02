package zallavo.IDTE.studi2015.jalbelix;

import zallavo.IDTE.studi2015.jalbelix.analdisc.CalcoloDiscriminante;
import zallavo.IDTE.studi2015.jalbelix.analdisc.CalcoloDiscriminanteException;
import zallavo.IDTE.studi2015.jalbelix.matrici.caricamento.CaricatoreMatrici;
import zallavo.IDTE.studi2015.resources.caricamento.CaricatoreRisorsaException;

import java.util.List;
import java.util.Vector;

import jalbelix.Matrice;
import jalbelix.MatriceException;

/**
 * Motore di calcolo di uno studio: tiene il vettore discriminante, le matrici caricate dal
 * modulo di caricamento (medie e covarianza dell'analisi discriminante; RMSE, coefficienti e
 * matrici inverse della regressione per cluster), l'esito e la traccia. L'analisi discriminante e'
 * delegata al modulo discriminante; la regressione per cluster pesata con le probabilita' da' il
 * ricavo atteso e il ricavo minimo dell'esito.
 */
public class Motore {

	private final String codiceStudio;
	private final String codiceRegione;
	private final CalcoloDiscriminante discriminante;
	private final CaricatoreMatrici caricatore;

	private int numCluster;
	private Vector<Double> vettoreDiscriminante = new Vector<Double>();
	private Vector matriciMedie = new Vector();
	private Matrice matriceCovarianza;
	private Matrice matriceRmse;
	private Vector<Matrice> matriciCoefficientiRegressione = new Vector<Matrice>();
	private Vector<Matrice> matriciRegressione = new Vector<Matrice>();
	private final Esito esito = new Esito();
	/**
	 * scriviTrace leaves the entries in place; clearing them between lines is up to the modules.
	 */
	private final Vector parametriTrace = new Vector();
	private int livelloTrace = 0;

	/**
	 * Il codice studio e' passato ai moduli in minuscolo, come le cartelle delle risorse; un
	 * codice regione null vale nazionale ("").
	 */
	public Motore(String codiceStudio, String codiceRegione, CalcoloDiscriminante discriminante, CaricatoreMatrici caricatore) {
		// A null study code throws NullPointerException; only the region may be null.
		this.codiceStudio = codiceStudio.toLowerCase();
		this.codiceRegione = codiceRegione == null ? "" : codiceRegione;
		this.discriminante = discriminante;
		this.caricatore = caricatore;
	}

	public int getNumCluster() {
		return numCluster;
	}

	public void setNumCluster(int numCluster) {
		this.numCluster = numCluster;
	}

	public void caricaMatrici() throws CaricatoreRisorsaException {
		caricatore.caricaMatrici(this, codiceStudio, codiceRegione);
	}

	public void caricaMatriciProf() throws CaricatoreRisorsaException {
		caricatore.caricaMatriciProf(this, codiceStudio);
	}

	/**
	 * Gli elementi sono i valori delle variabili discriminanti (Double), nell'ordine dei
	 * coefficienti.
	 */
	public void setVettoreDiscriminante(Vector vettore) {
		// Copies into a new vector, so later changes to the caller's vector do not reach the
		// motor; non-numeric elements throw ClassCastException.
		vettoreDiscriminante = new Vector<Double>();
		for (Object valore : vettore)
			vettoreDiscriminante.add(((Number) valore).doubleValue());
	}

	public Vector<Double> getVettoreDiscriminante() {
		return vettoreDiscriminante;
	}

	/**
	 * Probabilita' di appartenenza a ciascun cluster, in ordine di cluster.
	 */
	public Vector<Double> calcolaAnalisiDiscriminante() throws CalcoloDiscriminanteException {
		// Wrapped in a new Vector, so callers hold an object separate from the list the module
		// returned.
		return new Vector<Double>(discriminante.calcola(this, codiceStudio));
	}

	/**
	 * Regressione per cluster pesata con le probabilita'. Per il cluster k, con x = (1,
	 * variabili) e b i coefficienti della matrice k (intercetta per prima): stima R = x*b, errore
	 * s = RMSE(k) * radq(1 + x * INV(k) * x'), minimo R - s. Il ricavo atteso e il ricavo minimo
	 * dell'esito sono le somme di R e di R - s pesate con le probabilita'.
	 */
	public void calcolaRicavi(Vector variabiliRegressione, List<Double> probabilita) throws MatriceException {
		Vector<Double> x = new Vector<Double>();
		// The leading 1 multiplies the intercept, which is the first row of each coefficient
		// matrix.
		x.add(1d);
		for (Object valore : variabiliRegressione)
			x.add(((Number) valore).doubleValue());
		Matrice riga = vector2matrix(x);
		Matrice colonna = riga.trasposta();
		double atteso = 0;
		double minimo = 0;
		// The number of probabilities sets the number of clusters, so matrices and RMSE columns
		// must cover at least that many. Probabilities are used as given, without normalising.
		for (int k = 0; k < probabilita.size(); k++) {
			Matrice coefficienti = matriciCoefficientiRegressione.get(k);
			Matrice inversa = matriciRegressione.get(k);
			// Sizes are checked before multiplying so a mismatch names its cluster; for example, 3
			// variables need 4-row coefficients and a 4x4 inverse.
			if (coefficienti.righe != x.size() || inversa.righe != x.size() || inversa.colonne != x.size())
				throw new MatriceException("Cluster " + (k + 1) + ": " + (x.size() - 1)
						+ " variabili di regressione non congruenti con le matrici del modello");
			double stima = riga.moltiplica(coefficienti).elementAt(0, 0);
			double forma = riga.moltiplica(inversa).moltiplica(colonna).elementAt(0, 0);
			// Example: x = (1, 10), b = (5, 2) gives R = 25; with RMSE 3 and a quadratic form of 0
			// the error is 3 and the minimum is 22.
			double errore = matriceRmse.elementAt(0, k) * Math.sqrt(1 + forma);
			atteso += probabilita.get(k) * stima;
			// Example: probabilities 0.6 and 0.4 with estimates 100 and 200 give an expected
			// revenue of 140.
			minimo += probabilita.get(k) * (stima - errore);
		}
		// Written only after every cluster succeeded, so an exception leaves the previous esito
		// values unchanged.
		esito.setRicavoAtteso(atteso);
		esito.setRicavoMinimo(minimo);
	}

	/**
	 * Matrice riga 1 x n con i valori del vettore.
	 */
	public static Matrice vector2matrix(Vector vettore) throws MatriceException {
		// Elements must be Number; anything else throws ClassCastException.
		Matrice matrice = new Matrice(1, vettore.size());
		for (int i = 0; i < vettore.size(); i++)
			matrice.setElementAt(0, i, ((Number) vettore.elementAt(i)).doubleValue());
		return matrice;
	}

	public Vector getMatriciMedie() {
		return matriciMedie;
	}

	public void setMatriciMedie(Vector matriciMedie) {
		this.matriciMedie = matriciMedie;
	}

	public Matrice getMatriceCovarianza() {
		return matriceCovarianza;
	}

	public void setMatriceCovarianza(Matrice matriceCovarianza) {
		this.matriceCovarianza = matriceCovarianza;
	}

	public Matrice getMatriceRmse() {
		return matriceRmse;
	}

	public void setMatriceRmse(Matrice matriceRmse) {
		this.matriceRmse = matriceRmse;
	}

	public Vector<Matrice> getMatriciCoefficientiRegressione() {
		return matriciCoefficientiRegressione;
	}

	public void setMatriciCoefficientiRegressione(Vector matrici) {
		this.matriciCoefficientiRegressione = matrici;
	}

	public Vector<Matrice> getMatriciRegressione() {
		return matriciRegressione;
	}

	public void setMatriciRegressione(Vector matrici) {
		this.matriciRegressione = matrici;
	}

	public Esito getEsito() {
		return esito;
	}

	/**
	 * Parametri della prossima riga di traccia, riempiti dai moduli prima di scriviTrace.
	 */
	public Vector getParametriTrace() {
		return parametriTrace;
	}

	/**
	 * Livello di dettaglio della traccia: 0, il valore del motore, non ne scrive.
	 */
	public int getLivelloTrace() {
		return livelloTrace;
	}

	/**
	 * Scrive i parametri di traccia su una riga dell'output standard.
	 */
	public void scriviTrace() {
		StringBuilder riga = new StringBuilder("Motore ").append(codiceStudio).append(':');
		for (Object parametro : parametriTrace)
			riga.append(' ').append(parametro);
		System.out.println(riga);
	}
}
