package zallavo.IDTE.studi2015.motore.common;

import java.util.Hashtable;

/**
 * Base delle tabelle di formule (chiave Integer -> espressione sui codici
 * campo): calcola una formula della tabella o un'espressione qualsiasi su una
 * posizione tramite GestisciFormule.
 */
public abstract class Formule {

	/**
	 * Values must be String; the cast in calcola(Integer, ...) throws ClassCastException
	 * otherwise.
	 */
	protected Hashtable htFormule = new Hashtable();

	/**
	 * Carica la tabella delle formule.
	 */
	protected abstract void caricaHtFormule();

	public Hashtable getHtFormule() {
		return htFormule;
	}

	/**
	 * Calcola la formula registrata con la chiave indicata; una chiave senza
	 * formula vale 0.
	 */
	public double calcola(Integer chiave, Hashtable posizione) throws Exception {
		// A null chiave throws NullPointerException, because Hashtable rejects null keys.
		return calcola((String) htFormule.get(chiave), posizione);
	}

	/**
	 * Calcola l'espressione indicata sui campi della posizione.
	 */
	public double calcola(String espressione, Hashtable posizione) throws Exception {
		return GestisciFormule.calcolaEspressione(espressione, posizione);
	}
}
