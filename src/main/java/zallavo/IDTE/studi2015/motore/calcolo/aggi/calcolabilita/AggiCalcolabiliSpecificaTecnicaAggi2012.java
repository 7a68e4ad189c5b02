/*
 * Decides whether aggi can be calculated for a position from three figures built from the same
 * Hashtable: RICAVI_AGGI, CVPROD in euro and CV_AGGI.
 */
package zallavo.IDTE.studi2015.motore.calcolo.aggi.calcolabilita;

import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.CV;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.CVPROD;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.RICAVI;

import java.util.Hashtable;

public class AggiCalcolabiliSpecificaTecnicaAggi2012 implements IAggiCalcolabili {

	/**
	 *  Risulta vera se 
	 *     CVCPS_NOAGGI>0&max(CV_AGGI,0)<RICAVI_AGGI
     */	
	public boolean aggiCalcolabili(Hashtable posizione) throws Exception{
		RICAVI ricavi = new RICAVI(posizione);
		double RICAVI_AGGI = ricavi.getRICAVI_AGGI();
		
   		CVPROD cvProd = new CVPROD(posizione);
   		double CVCPS_NOAGGI = cvProd.getCVPROD_EURO();
		CV cv = new CV(posizione);
		// Negative CV_AGGI is clamped to 0, so a RICAVI_AGGI of 0 or less always gives false.
		double CV_AGGI = Math.max(cv.getCV_AGGI(),0);

		   
		// E.g. RICAVI_AGGI 1000, CV_AGGI -50 (clamped to 0) and CVPROD 200 give true; CVPROD 0
		// gives false.
		if( CV_AGGI >= RICAVI_AGGI || CVCPS_NOAGGI <=0) {
			return false;
		} else {
			return true;
		}
	}
}
