/*
 * Holds the exchange state for one study: the record vector given at construction, the highest
 * error level, and three flags for whether sections RE, RF and RG exist. The flag setters are
 * package-private, so only classes in this package can change them, while the getters are public.
 * The flags start false and the error level starts at 0.
 */
package zallavo.IDTE.studi2015.studi;

import it.zallavo.entrate.sco.modUNICO2015.ColloquioStudi;

import java.util.Vector;

public class AreaColloquioStudi implements ColloquioStudi {
	
	private int maxLivelloErrore = 0;
	/**
	 * The reference is stored as passed, so later changes the caller makes to the vector show
	 * through the getter.
	 */
	private Vector<String> v_recordStudi = null;

	public AreaColloquioStudi(Vector<String> v_record) {

		setV_recordStudi(v_record);
	}
	
	public int getMaxLivelloErrore() {
		return maxLivelloErrore;
	}


	public Vector<String> getV_recordStudi() {
		return v_recordStudi;
	}



	/**
	 * The value is stored as given, with no comparison against the current maximum.
	 */
	public void setMaxLivelloErrore(int newOut_maxLivelloErrore) {
		this.maxLivelloErrore = newOut_maxLivelloErrore;
	}



	private void setV_recordStudi(Vector<String> newV_recordStudi) {
		this.v_recordStudi = newV_recordStudi;
	}
	
	
	private boolean esisteQuadroRE;
	private boolean esisteQuadroRF;
	private boolean esisteQuadroRG;
	/**
	 * Package-private, unlike the matching public getter.
	 */
	void setEsisteQuadroRE(boolean esiste)
	{
		esisteQuadroRE = esiste;
	}
	public boolean esisteQuadroRE()
	{
		return esisteQuadroRE;
	}
	void setEsisteQuadroRF(boolean esiste)
	{
		esisteQuadroRF = esiste;
	}
	public boolean esisteQuadroRF()
	{
		return esisteQuadroRF;
	}
	void setEsisteQuadroRG(boolean esiste)
	{
		esisteQuadroRG = esiste;
	}
	public boolean esisteQuadroRG()
	{
		return esisteQuadroRG;
	}

}
