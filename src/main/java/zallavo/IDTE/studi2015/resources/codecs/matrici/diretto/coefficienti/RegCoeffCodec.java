package zallavo.IDTE.studi2015.resources.codecs.matrici.diretto.coefficienti;

import zallavo.IDTE.studi2015.resources.codecs.LinearResourceCodec;
import zallavo.IDTE.studi2015.resources.codecs.ResourceCodecException;
import zallavo.IDTE.studi2015.resources.codecs.matrici.diretto.RegCoeffResult;
import zallavo.IDTE.studi2015.resources.codecs.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import jalbelix.Matrice;
import jalbelix.MatriceException;

/**
 * Codec della risorsa REG_COEFF dei modelli di regressione per cluster. Formato, testo UTF-8:
 * <ul>
 * <li>una riga per termine del modello, colonne separate da ';': voce1;voce2;segmento;c1;...;cn,
 * dove c1..cn sono i coefficienti del termine nei modelli dei cluster 1..n (n = numero dei gruppi
 * omogenei dello studio); voce1, voce2 e segmento sono etichette (per esempio nome della
 * variabile, descrizione, modello) e non sono lette;</li>
 * <li>i termini seguono l'ordine del vettore di regressione dello studio, preceduti
 * dall'intercetta: la prima riga di termine e' l'intercetta, la riga i+1 la variabile i di
 * getRegressione();</li>
 * <li>una riga con voce1 = RMSE porta in c1..cn la radice dell'errore quadratico medio del modello
 * di ciascun cluster; puo' stare in qualunque posizione;</li>
 * <li>le righe vuote sono ignorate; i decimali possono avere la virgola o il punto.</li>
 * </ul>
 * Esempio con 2 cluster e una variabile: "INTERCETTA;;1;1000;2000", "TOT_COSTI;;1;1.1;1.2",
 * "RMSE;;1;100;200".
 */
public class RegCoeffCodec extends LinearResourceCodec<RegCoeffResult> {

	private static final String VOCE_RMSE = "RMSE";

	private final int numeroCluster;
	private final int colonnaInizioValori;

	public RegCoeffCodec(int numeroCluster) {
		// The default layout has voce1, voce2 and segmento, so values start at column 3.
		this(numeroCluster, 3);
	}

	/**
	 * Per le varianti senza la colonna segmento i valori cominciano alla colonna 2.
	 */
	protected RegCoeffCodec(int numeroCluster, int colonnaInizioValori) {
		this.numeroCluster = numeroCluster;
		this.colonnaInizioValori = colonnaInizioValori;
	}

	@Override
	public RegCoeffResult decode() throws ResourceCodecException {
		double[] rmse = null;
		List<double[]> termini = new ArrayList<double[]>();
		for (String riga = getLine(); riga != null; riga = getLine()) {
			if (riga.trim().length() == 0)
				continue;
			// Limit -1 keeps trailing empty fields, so the column count reflects every separator.
			String[] colonne = riga.split(";", -1);
			// Every row needs exactly colonnaInizioValori + numeroCluster columns. The class
			// example has 3 + 2 = 5. One bad row rejects the whole resource.
			if (colonne.length != colonnaInizioValori + numeroCluster)
				throw new ResourceCodecException("REG_COEFF: attesi " + numeroCluster + " valori dalla colonna "
						+ colonnaInizioValori + " nella riga: " + riga);
			double[] valori = new double[numeroCluster];
			for (int k = 0; k < numeroCluster; k++)
				valori[k] = Util.toAppropriateDoubleFormat(colonne[colonnaInizioValori + k].trim());
			// The label is matched after trim and ignoring case. A second RMSE row replaces the
			// first.
			if (colonne[0].trim().equalsIgnoreCase(VOCE_RMSE))
				rmse = valori;
			else
				termini.add(valori);
		}
		// Both the RMSE row and at least one term are required, otherwise the resource is
		// rejected.
		if (rmse == null || termini.isEmpty())
			throw new ResourceCodecException("REG_COEFF: mancano la riga RMSE o i termini del modello");
		try {
			RegCoeffResult risultato = new RegCoeffResult();
			Matrice matriceRms = new Matrice(1, numeroCluster);
			Vector<Matrice> coefficienti = new Vector<Matrice>();
			// This transposes the rows into one column per cluster. From the class example,
			// cluster 1 gets [1000, 1.1], cluster 2 gets [2000, 1.2], and RMS is [100, 200].
			for (int k = 0; k < numeroCluster; k++) {
				matriceRms.setElementAt(0, k, rmse[k]);
				Matrice colonna = new Matrice(termini.size(), 1);
				for (int t = 0; t < termini.size(); t++)
					colonna.setElementAt(t, 0, termini.get(t)[k]);
				coefficienti.add(colonna);
			}
			risultato.setMatriceRms(matriceRms);
			risultato.setListaMatriciCoefficienti(coefficienti);
			return risultato;
		} catch (MatriceException e) {
			throw new ResourceCodecException(e);
		}
	}
}
