package zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili;

import java.util.Hashtable;

/**
 * Totale spese per servizi, canoni, omaggi e libri: CE_SERVIZI piu'
 * ALTS_CAN_OMAG_LIB_DIP, come lo calcolano CalcoloWM27B e CalcoloWM01U; la
 * seconda variante usa la seconda variante di CE_SERVIZI.
 */
public class TOTSER_CAN_OMAG_LIB {

	private CE_SERVIZI ceServizi;
	private ALTS_CAN_OMAG_LIB_DIP altsCanOmagLib;

	/**
	 * Both parts are built from the same posizione.
	 */
	public TOTSER_CAN_OMAG_LIB(Hashtable posizione) throws Exception {
		ceServizi = new CE_SERVIZI(posizione);
		altsCanOmagLib = new ALTS_CAN_OMAG_LIB_DIP(posizione);
	}

	public double getTOTSER_CAN_OMAG_LIB() throws Exception {
		return ceServizi.getCE_SERVIZI_EURO() + altsCanOmagLib.getALTS_CAN_OMAG_LIB_DIP_EURO();
	}

	/**
	 * Differs from the first total only by subtracting F01602; e.g. F01602 of 300 lowers it by
	 * 300.
	 */
	public double getTOTSER_CAN_OMAG_LIB_2() throws Exception {
		return ceServizi.getCE_SERVIZI_EURO_2() + altsCanOmagLib.getALTS_CAN_OMAG_LIB_DIP_EURO();
	}
}
