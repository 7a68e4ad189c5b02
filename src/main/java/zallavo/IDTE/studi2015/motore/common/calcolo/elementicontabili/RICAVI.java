/*
 * Loads twelve F-coded amounts from a position table when constructed, reading each one
 * unconditionally. From them it derives a revenue total, the F00801 amount as read, and F00801
 * reduced by a MAX-bounded combination of four other fields.
 */
package zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili;

import java.util.Hashtable;

public class RICAVI extends CalcoliQuadroF implements IRicaviService{

	protected double F00101 = 0;
	protected double F00201 = 0;
	protected double F00202 = 0;
	protected double F00701 = 0;
	protected double F00702 = 0;
	protected double F00601 = 0;
	protected double F00602 = 0;
	protected double F00801 = 0;
	protected double F00901 = 0;
	protected double F01101 = 0;
	protected double F03701 = 0;
	protected double F01001 = 0;
	
	/**
	 * Instanzia un nuovo calcolo di RICAVI.
	 * @param posizione
	 * @throws Exception
	 */
	public RICAVI(Hashtable posizione) throws Exception {
		init(posizione);
	}

	
	/**
	 * Carico tutta la tabella nei campi della classe.
	 */
	public void init(Hashtable posizione) throws Exception{
		F00101 = D(Campo.F00101, posizione);
		F00201 = D(Campo.F00201, posizione);
		F00202 = D(Campo.F00202, posizione);
		F00701 = D(Campo.F00701, posizione);
		F00702 = D(Campo.F00702, posizione);
		F00601 = D(Campo.F00601, posizione);
		F00602 = D(Campo.F00602, posizione);
		F00801 = D(Campo.F00801, posizione);
		F00901 = D(Campo.F00901, posizione);
		F01101 = D(Campo.F01101, posizione);
		F03701 = D(Campo.F03701, posizione);
		F01001 = D(Campo.F01001, posizione);
	}
	
	
	/* (non-Javadoc)
	 * @see zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.IRicaviService#getRICAVI()
	 */
	public double getRICAVI()throws Exception{
		// For example, F00101 = 1000, F00201 = 200, F00202 = 50, F00701 = 0, F00702 = 30, F00601 =
		// 80 and F00602 = 100 give 1000 + 150 + 0 - 0 = 1150.
		return F00101 + MAX(F00201 - F00202,0.0) + MAX(F00701 - F00702,0.0)- MAX(F00601 - F00602,0.0);
	}

	public double getRICAVI_AGGI() throws Exception {
		return F00801;
	}
	
	public double getAggiDerivanteDallaVenditaDiGeneriSoggettiAdAggio() throws Exception {
		// For example, F00801 = 500, F00901 = 300, F01001 = 100, F01101 = 50 and F03701 = 20 give
		// 500 - 230 = 270; a negative inner sum leaves F00801 unchanged.
		return F00801 - MAX(F00901 - F01001 + F01101 - F03701 ,0.0);
	}	
	
}
