package zallavo.IDTE.studi2015.telematico.parametri.studi;

import it.zallavo.entrate.sco.modUNICO2015.ColloquioStudi;

import java.util.Vector;

/**
 * Carries only the record vector and the error level; the esisteQuadro checks required by
 * ColloquioStudi always throw UnsupportedOperationException.
 */
public class AreaColloquioStudi implements ColloquioStudi{
	// Variabili di Uscita.
	private int maxLivelloErrore = 0;
	/** Data structure contenente i record del modello fiscale. */
	private Vector v_recordStudi = null;

	/**
	 * Metodo costruttore per la classe AreaColloquioStudi.Java
	 */
	public AreaColloquioStudi() {}
	/**
	 * The given vector is kept by reference, not copied.
	 */
	public AreaColloquioStudi(Vector v_record) { setV_recordStudi(v_record); }

	// Gestione delle variabili di uscita.
	/**
	 * @return Ritorna il maxLivelloErrore.
	 */
	public int getMaxLivelloErrore() { return maxLivelloErrore; }
	/**
	 * @return Ritorna il v_recordStudi.
	 */
	public Vector getV_recordStudi() { return v_recordStudi; }
	/**
	 * @param newOut_maxLivelloErrore Il maxLivelloErrore da impostare.
	 */
	public void setMaxLivelloErrore(int newOut_maxLivelloErrore) { maxLivelloErrore = newOut_maxLivelloErrore; }
	/**
	 * @param newV_recordStudi Il v_recordStudi da impostare.
	 */
	public void setV_recordStudi(Vector newV_recordStudi) { v_recordStudi = newV_recordStudi; }
	public boolean esisteQuadroRE() {
		throw new UnsupportedOperationException();
	}
	public boolean esisteQuadroRF() {
		throw new UnsupportedOperationException();
	}
	public boolean esisteQuadroRG() {
		throw new UnsupportedOperationException();
	}

}
