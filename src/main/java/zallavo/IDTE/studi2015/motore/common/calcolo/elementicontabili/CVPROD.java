/*
 * Loads F-coded amounts from a position table when constructed and derives several variants of one
 * total from them. The variants differ in whether subtractions are passed through MAX against
 * zero, whether F01501 is added, and whether the result itself is floored at zero.
 */
package zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili;

import java.util.Hashtable;

public class CVPROD extends CalcoliQuadroF implements ICVPROD{

	protected double F00602 = 0;
	protected double F00702 = 0;
	protected double F01201 = 0;
	protected double F01301 = 0;
	protected double F01401 = 0;
	protected double F01501 = 0;
	protected double F01601 = 0;
	protected double F01602 = 0;
	protected double F03601 = 0;
	protected double F03801 = 0;
	
	/**
	 * Istanzia una nuova CVPROD.
	 * @param posizione
	 * @throws Exception
	 */
	public CVPROD(Hashtable posizione) throws Exception {
		init(posizione);
	}
	
	/**
	 * Carico tutta la tabella nei campi della classe.
	 */
	public void init(Hashtable posizione) throws Exception{
		F00602 = D(Campo.F00602, posizione);
		F00702 = D(Campo.F00702, posizione);
		F01201 = D(Campo.F01201, posizione);
		F01301 = D(Campo.F01301, posizione);
		// F01401 and F01501 are read only when their keys are present and otherwise stay at 0, or
		// at earlier values if init is called again.
		if(posizione.containsKey(Campo.F01401.name()))
			F01401 = D(Campo.F01401, posizione);
		if(posizione.containsKey(Campo.F01501.name()))
			F01501 = D(Campo.F01501, posizione);
		F01601 = D(Campo.F01601, posizione);
		F01602 = D(Campo.F01602, posizione);
		F03601 = D(Campo.F03601, posizione);
		F03801 = D(Campo.F03801, posizione);
	}
		
    public double getCVPROD_EURO() throws Exception{
        // For example, F01201 = 100, F01401 = 0 and F03601 = 150 make the first MAX term 0 instead
        // of -50.
        return MAX(F01201 + F01401 - F03601,0.0) + MAX(F00602 - F03801,0.0) - F00702 - F01301+F01501;
    }	
    
    public double getCVPROD_POS_EURO() throws Exception{
        return MAX(getCVPROD_EURO(),0.0);
    }
    
    public double getCvProseNice() throws Exception{
    	// The same terms without MAX, so those inputs contribute -50 here and this total can be
    	// lower than getCVPROD_EURO.
    	return F01201+F00602+F01401-F01301-F00702+F01501-F03601-F03801;
    }
    
    public double getCvProdSerEsito() throws Exception{
    	return F01201+F00602+F01401-F01301-F00702+F01501;
    }
    
    public double getCVPROD_EURO_VK19U() throws Exception{
        // Same as getCVPROD_EURO but without adding F01501.
        return MAX(F01201 + F01401 - F03601,0.0) + MAX(F00602 - F03801,0.0) - F00702 - F01301;
    }
}
