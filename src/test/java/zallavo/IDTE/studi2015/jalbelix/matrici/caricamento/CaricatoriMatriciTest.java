/*
 * Checks how Motore gets its regression matrices, from the study resources through the loader
 * supplied by Calcolo and from serialized files through CaricatoreMatriciAnalDiscRegrSerializzate.
 * It also checks that calcolaRicavi and calcolaAnalisiDiscriminante work on what was loaded or set
 * by hand. In each loading test the cluster count is set before caricaMatrici.
 */
package zallavo.IDTE.studi2015.jalbelix.matrici.caricamento;

import static org.junit.Assert.assertEquals;
import static zallavo.IDTE.studi2015.motore.calcolo.adreg.CalcoloStudiTest.impresa;

import zallavo.IDTE.studi2015.jalbelix.Motore;
import zallavo.IDTE.studi2015.jalbelix.analdisc.matriciale.CalcoloDiscriminanteMatriciale;
import zallavo.IDTE.studi2015.jalbelix.matrici.caricamento.serializzato.CaricatoreMatriciAnalDiscRegrSerializzate;
import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Vector;

import jalbelix.Matrice;
import jalbelix.MatriceException;

import org.junit.Test;

/**
 * Caricamento delle matrici nel motore (dalle risorse REG_COEFF e REG_INVk, e dai file serializzati)
 * e regressione per cluster con le matrici caricate.
 */
public class CaricatoriMatriciTest {

	/**
	 * WM27B: 5 cluster, 13 variabili; REG_INV1 ha 0,44 sull'intercetta, gli altri REG_INV mancano e
	 * sono nulli della stessa forma.
	 */
	@Test
	public void direttoPerClusterDalleRisorseDelloStudio() throws Exception {
		Calcolo calcolo = Calcolo.creaCalcolo(impresa("WM27B"));
		Motore motore = new Motore("WM27B", "", null, calcolo.getModuloCaricatoreMatriciRegressione());
		motore.setNumCluster(5);
		motore.caricaMatrici();
		// Column 2 is cluster 3, whose RMSE is 100 * 3.
		assertEquals(300, motore.getMatriceRmse().elementAt(0, 2), 0);
		Matrice cluster2 = motore.getMatriciCoefficientiRegressione().get(1);
		// 14 rows: the intercept plus the 13 variables.
		assertEquals(14, cluster2.righe);
		assertEquals(2000, cluster2.elementAt(0, 0), 0);
		// 1.32 is 1.2 scaled by 1.1, the cluster 2 factor.
		assertEquals(1.32, cluster2.elementAt(8, 0), 1e-12);
		assertEquals(0.44, motore.getMatriciRegressione().get(0).elementAt(0, 0), 0);
		// The missing REG_INV5 still has 14 columns, filled with zeros.
		assertEquals(14, motore.getMatriciRegressione().get(4).colonne);
		assertEquals(0, motore.getMatriciRegressione().get(4).elementAt(0, 0), 0);
	}

	/**
	 * Un cluster, una variabile: stima 10 + 2 x, errore 5 * radq(1 + 0,01 x^2); con x = 10 stima 30
	 * e minimo 30 - 5 radq(2).
	 */
	@Test
	public void regressioneUsaLaMatriceInversaSulleVariabili() throws Exception {
		// Both modules are null; every matrix is set directly.
		Motore motore = new Motore("xx00u", "", null, null);
		motore.setMatriceRmse(matrice(1, 1, 5));
		motore.setMatriciCoefficientiRegressione(new Vector<Matrice>(Arrays.asList(matrice(2, 1, 10, 2))));
		// Inverse matrix over (intercept, x): zero on the intercept, 0.01 on x.
		motore.setMatriciRegressione(new Vector<Matrice>(Arrays.asList(matrice(2, 2, 0, 0, 0, 0.01))));
		Vector<Double> x = new Vector<Double>();
		x.add(10d);
		// One cluster with probability 1, so the result equals that cluster's estimate.
		motore.calcolaRicavi(x, Arrays.asList(1d));
		assertEquals(30, motore.getEsito().getRicavoAtteso(), 1e-9);
		// With row (1, 10), x INV x' is 0.01 * 100 = 1, so the error is 5 * sqrt(2) below 30.
		assertEquals(30 - 5 * Math.sqrt(2), motore.getEsito().getRicavoMinimo(), 1e-9);
		// A second variable no longer matches the 2x1 coefficients, so the next call must throw
		// MatriceException.
		x.add(1d);
		try {
			motore.calcolaRicavi(x, Arrays.asList(1d));
			throw new AssertionError("variabili in piu' accettate");
		} catch (MatriceException e) {
		}
	}

	/**
	 * I file .ser dello studio xx98u, scritti nelle risorse di test: la covarianza e le medie
	 * caricate fanno l'analisi matriciale (forme 0 e 4, probabilita' 1 / (1 + e^-2)).
	 */
	@Test
	public void serializzatoConLaCovarianzaELeMedie() throws Exception {
		// The resource folder is resolved to a directory on disk, and the xx98u files are written
		// into it for the loader to find.
		File cartella = new File(getClass().getResource("/finanze/IDTE/studi2015/risorse/dati").toURI());
		cartella = new File(cartella, "xx98u");
		cartella.mkdirs();
		// File names are the study code plus inv, rms, m1 and m2, and per cluster c and r.
		scrivi(cartella, "xx98uinv.ser", matrice(2, 2, 1, 0, 0, 1));
		scrivi(cartella, "xx98urms.ser", matrice(1, 2, 100, 200));
		scrivi(cartella, "xx98um1.ser", matrice(1, 2, 0, 0));
		scrivi(cartella, "xx98um2.ser", matrice(1, 2, 2, 0));
		for (int k = 1; k <= 2; k++) {
			// Cluster k gets intercept coefficient 1000 * k, so cluster 2 reads 2000.
			scrivi(cartella, "xx98uc" + k + ".ser", matrice(1, 1, 1000 * k));
			scrivi(cartella, "xx98ur" + k + ".ser", matrice(1, 1, 0));
		}
		Motore motore = new Motore("xx98u", "", new CalcoloDiscriminanteMatriciale(), new CaricatoreMatriciAnalDiscRegrSerializzate());
		motore.setNumCluster(2);
		motore.caricaMatrici();
		assertEquals(200, motore.getMatriceRmse().elementAt(0, 1), 0);
		assertEquals(2000, motore.getMatriciCoefficientiRegressione().get(1).elementAt(0, 0), 0);
		motore.setVettoreDiscriminante(new Vector<Double>(Arrays.asList(0d, 0d)));
		assertEquals(1 / (1 + Math.exp(-2)), motore.calcolaAnalisiDiscriminante().get(0), 1e-12);
	}

	/**
	 * Fills row by row: value i goes to row i / colonne, column i % colonne, so in a 2x2 the
	 * fourth value lands at (1, 1).
	 */
	private static Matrice matrice(int righe, int colonne, double... valori) throws MatriceException {
		Matrice m = new Matrice(righe, colonne);
		for (int i = 0; i < valori.length; i++)
			m.setElementAt(i / colonne, i % colonne, valori[i]);
		return m;
	}

	/**
	 * Writes the matrix with Java serialization, the form the loader reads back in the test above.
	 */
	private static void scrivi(File cartella, String nome, Matrice matrice) throws Exception {
		ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(new File(cartella, nome)));
		oos.writeObject(matrice);
		oos.close();
	}
}
