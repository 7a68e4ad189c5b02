/*
 * Checks Motore.calcolaAnalisiDiscriminante with two modules: the Fisher functions read for study
 * WK56U through Calcolo, and a matrix form fed with covariance and mean matrices set by hand. In
 * both tests the returned list holds one probability per cluster, in cluster order, and the
 * probabilities add up to 1.
 */
package zallavo.IDTE.studi2015.jalbelix.analdisc;

import static org.junit.Assert.assertEquals;
import static zallavo.IDTE.studi2015.motore.calcolo.adreg.CalcoloStudiTest.posizione;

import zallavo.IDTE.studi2015.jalbelix.Motore;
import zallavo.IDTE.studi2015.jalbelix.analdisc.fisher.CoefficienteFisher;
import zallavo.IDTE.studi2015.jalbelix.analdisc.fisher.FunzioneFisher;
import zallavo.IDTE.studi2015.jalbelix.analdisc.fisher.Intercetta;
import zallavo.IDTE.studi2015.jalbelix.analdisc.matriciale.CalcoloDiscriminanteMatriciale;
import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import jalbelix.Matrice;

import org.junit.Test;

/**
 * Analisi discriminante: funzioni di Fisher dalla risorsa DIS_COEFF e forma matriciale, entrambe
 * con probabilita' che sommano a 1.
 */
public class DiscriminanteTest {

	/**
	 * Copies the values into a Vector in the given order, the type the Motore setters take.
	 */
	private static Vector<Double> vettore(double... valori) {
		Vector<Double> v = new Vector<Double>();
		for (double x : valori)
			v.add(x);
		return v;
	}

	/**
	 * DIS_COEFF di WK56U: cluster 1 = 2 * FL_CONVENZIONE_QD + FL_CONVENZIONE_VALORE, cluster 2 = 3 *
	 * Fl_RICAVI_COMMIT_PRINC, cluster 3 = 1, cluster 4 = 0,5. Con il solo committente principale le
	 * funzioni valgono 0, 3, 1 e 0,5.
	 */
	@Test
	public void fisherDallaRisorsaDelloStudio() throws Exception {
		Calcolo calcolo = Calcolo.creaCalcolo(posizione("WK56U", "2", "RSSMRA70A01H501U"));
		Motore motore = new Motore("WK56U", "", calcolo.getModuloCalcoloDiscriminante(), null);
		motore.setNumCluster(4);
		motore.setVettoreDiscriminante(vettore(80, 0, 1, 0, 0));
		List<Double> p = motore.calcolaAnalisiDiscriminante();
		// Softmax denominator: e^0 + e^3 + e^1 + e^0.5 is about 25.45, so cluster 2 gets 20.09 /
		// 25.45, about 0.789.
		double somma = 1 + Math.exp(3) + Math.exp(1) + Math.exp(0.5);
		assertEquals(Math.exp(3) / somma, p.get(1), 1e-12);
		assertEquals(1, p.get(0) + p.get(1) + p.get(2) + p.get(3), 1e-12);
		// Index 1 of the explanations is the cluster 2 line; 78.914 is that probability as a
		// percentage with three decimals.
		assertEquals("Cluster N.  2 Probabilita' 78.914", motore.getEsito().getSpiegazioni().get(1));
	}

	@Test(expected = IllegalArgumentException.class)
	public void fisherRifiutaCoefficientiNonCongruenti() {
		// One coefficient against a two-value vector is rejected at construction.
		new FunzioneFisher(new Intercetta(1), Arrays.asList(new CoefficienteFisher(2)), vettore(1, 2));
	}

	/**
	 * Medie (0,0) e (2,0), covarianza identita', vettore (0,0): forme 0 e 4, probabilita' 1 / (1 +
	 * e^-2) e il resto.
	 */
	@Test
	public void matricialeDalleMedieEDallaCovarianza() throws Exception {
		// No loader is given; covariance, means and vector are set directly below.
		Motore motore = new Motore("xx00u", "", new CalcoloDiscriminanteMatriciale(), null);
		Matrice identita = new Matrice(2, 2);
		identita.setElementAt(0, 0, 1);
		identita.setElementAt(1, 1, 1);
		motore.setMatriceCovarianza(identita);
		motore.setMatriciMedie(new Vector<Matrice>(Arrays.asList(Motore.vector2matrix(vettore(0, 0)), Motore.vector2matrix(vettore(2, 0)))));
		motore.setVettoreDiscriminante(vettore(0, 0));
		List<Double> p = motore.calcolaAnalisiDiscriminante();
		// Forms 0 and 4 become weights e^0 and e^-2, so cluster 1 gets 1 / (1 + e^-2), about
		// 0.881.
		assertEquals(1 / (1 + Math.exp(-2)), p.get(0), 1e-12);
		assertEquals(1, p.get(0) + p.get(1), 1e-12);
	}
}
