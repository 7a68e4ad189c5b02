/*
 * Applies the aggi calculability test with CVPROD obtained through CVPRODService, which needs the
 * Calcolo passed to the constructor, while RICAVI_AGGI and CV_AGGI still come directly from the
 * position.
 */
package zallavo.IDTE.studi2015.motore.calcolo.aggi.calcolabilita;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.CV;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.CVPRODService;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.RICAVI;

import java.util.Hashtable;

public class AggiCalcolabiliSpecificaTecnicaAggi2014 implements IAggiCalcolabili {
	
	private Calcolo mCalcolo;

	public AggiCalcolabiliSpecificaTecnicaAggi2014(Calcolo calcolo) {
		mCalcolo = calcolo;
	}

	/**
	 *  Risulta vera se 
	 *     CVCPS_NOAGGI>0&max(CV_AGGI,0)<RICAVI_AGGI
     */	
	public boolean aggiCalcolabili(Hashtable posizione)  throws Exception{
		
		RICAVI ricavi = new RICAVI(posizione);
		double RICAVI_AGGI = ricavi.getRICAVI_AGGI();
   		// A new service is built on each call from the stored Calcolo together with the position.
   		double CVCPS_NOAGGI = new CVPRODService(mCalcolo).getCVPROD_EURO(posizione);
   		
		CV cv = new CV(posizione);
		// With CV_AGGI clamped to at least 0, a RICAVI_AGGI of 0 or less always leads to false.
		double CV_AGGI = Math.max(cv.getCV_AGGI(),0);
		   
		// E.g. RICAVI_AGGI 800, CV_AGGI 300 and CVPROD 1 give true; CVPROD -1 gives false.
		if( CV_AGGI >= RICAVI_AGGI || CVCPS_NOAGGI <=0) {
			return false;
		} else {
			return true;
		}
	}
}
