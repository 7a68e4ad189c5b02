package zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili;

import java.util.Hashtable;

/**
 * Altre spese (ALTS_CAN_OMAG_LIB_DIP): altri costi per servizi, canoni per il
 * godimento di beni di terzi, omaggi, giornali e libri, spese per personale
 * distaccato. Nessuna formula nel codice: ricavata dal nome, una parte per
 * ciascuna chiave contabile di GericoConstants che segue le righe del quadro F
 * (ALTRI_COSTI_SERV F01701, COSTO_GOD_BENI_TER_CANONI F01802, ONERI_DIVERSI
 * GIORNALI F02202 e OMAGGIO F02203, SPESE_LAV_DIP_DISTAC F01903).
 */
public class ALTS_CAN_OMAG_LIB_DIP extends CalcoliQuadroF {

	/**
	 * Each field stays 0 until the constructor reads it; a field absent from the posizione is read
	 * as 0.
	 */
	protected double F01701 = 0;
	protected double F01802 = 0;
	protected double F01903 = 0;
	protected double F02202 = 0;
	protected double F02203 = 0;

	public ALTS_CAN_OMAG_LIB_DIP(Hashtable posizione) throws Exception {
		F01701 = D(Campo.F01701, posizione);
		F01802 = D(Campo.F01802, posizione);
		F01903 = D(Campo.F01903, posizione);
		F02202 = D(Campo.F02202, posizione);
		F02203 = D(Campo.F02203, posizione);
	}

	public double getALTS_CAN_OMAG_LIB_DIP_EURO() throws Exception {
		// Plain sum with no floor, so a negative entry lowers the total. F01903 here is the part
		// that CE_SPS_DIP can exclude.
		return F01701 + F01802 + F02203 + F02202 + F01903;
	}
}
