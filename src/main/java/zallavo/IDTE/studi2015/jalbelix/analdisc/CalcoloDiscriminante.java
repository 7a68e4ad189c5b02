package zallavo.IDTE.studi2015.jalbelix.analdisc;

import zallavo.IDTE.studi2015.jalbelix.Motore;

import java.util.List;

/**
 * Modulo di analisi discriminante: dal vettore discriminante del motore calcola la probabilita' di
 * appartenenza a ciascun cluster dello studio, in ordine di cluster.
 */
public interface CalcoloDiscriminante {

	/**
	 * The size of the returned list sets how many clusters calcolaRicavi weights.
	 */
	List<Double> calcola(Motore motore, String codiceStudio) throws CalcoloDiscriminanteException;
}
