package zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili;

import java.util.Hashtable;

/**
 * Spese per acquisti di servizi (CE_SERVIZI). Nessuna formula nel codice:
 * ricavata dal nome e dal rigo F16 del quadro F (la chiave contabile
 * SPESE_ACQ_SER segue le righe del quadro). La seconda variante toglie la
 * colonna 2 del rigo (F01602), che CVPROD legge accanto alla colonna 1.
 */
public class CE_SERVIZI extends CalcoliQuadroF {

	protected double F01601 = 0;
	protected double F01602 = 0;

	public CE_SERVIZI(Hashtable posizione) throws Exception {
		F01601 = D(Campo.F01601, posizione);
		F01602 = D(Campo.F01602, posizione);
	}

	/**
	 * Column 1 only. F01602 is read, but only the second variant uses it.
	 */
	public double getCE_SERVIZI_EURO() throws Exception {
		return F01601;
	}

	/**
	 * No floor: when F01602 exceeds F01601 the result is negative, e.g. 100 - 150 = -50.
	 */
	public double getCE_SERVIZI_EURO_2() throws Exception {
		return F01601 - F01602;
	}
}
