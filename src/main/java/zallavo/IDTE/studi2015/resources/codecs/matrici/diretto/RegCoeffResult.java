package zallavo.IDTE.studi2015.resources.codecs.matrici.diretto;

import java.util.Vector;

import jalbelix.Matrice;

/**
 * Contenuto di una risorsa REG_COEFF: la matrice 1 x n degli RMSE dei cluster e, per ciascun
 * cluster, la matrice colonna dei coefficienti di regressione (intercetta per prima).
 */
public class RegCoeffResult {

	private Matrice matriceRms;
	/**
	 * Starts empty, so the list is non-null unless a setter passes null. matriceRms stays null
	 * until it is set.
	 */
	private Vector<Matrice> listaMatriciCoefficienti = new Vector<Matrice>();

	public Matrice getMatriceRms() {
		return matriceRms;
	}

	public void setMatriceRms(Matrice matriceRms) {
		this.matriceRms = matriceRms;
	}

	public Vector<Matrice> getListaMatriciCoefficienti() {
		return listaMatriciCoefficienti;
	}

	public void setListaMatriciCoefficienti(Vector<Matrice> listaMatriciCoefficienti) {
		this.listaMatriciCoefficienti = listaMatriciCoefficienti;
	}
}
