package zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili;

import java.util.Hashtable;

/**
 * Spese per il personale (CE_SPS_DIP) dal rigo F19 del quadro F. Nessuna
 * formula nel codice: ricavata dal nome e dalle colonne del rigo che il codice
 * nomina. Con escludiDistaccati si toglie il personale distaccato (F01903), che
 * ALTS_CAN_OMAG_LIB_DIP gia' conta; con escludiAmministratori si tolgono i
 * compensi agli amministratori (F01905), come fa la presenza di forza lavoro
 * delle soglie di coerenza (F01901 - F01905). La variante MAX non scende sotto 0.
 */
public class CE_SPS_DIP extends CalcoliQuadroF {

	protected double F01901 = 0;
	protected double F01903 = 0;
	protected double F01905 = 0;

	public CE_SPS_DIP(Hashtable posizione, boolean escludiDistaccati) throws Exception {
		F01901 = D(Campo.F01901, posizione);
		// When escludiDistaccati is false, F01903 stays 0 and the subtraction in
		// getCE_SPS_DIP_EURO removes nothing.
		if (escludiDistaccati)
			F01903 = D(Campo.F01903, posizione);
		F01905 = D(Campo.F01905, posizione);
	}

	public double getCE_SPS_DIP_EURO(boolean escludiAmministratori) throws Exception {
		// Example: F01901 5000, F01903 1000, F01905 4500, with both exclusions on, gives 5000 -
		// 1000 - 4500 = -500.
		return F01901 - F01903 - (escludiAmministratori ? F01905 : 0);
	}

	public double getMAX_CE_SPS_DIP_EURO(boolean escludiAmministratori) throws Exception {
		// The same example gives 0 here.
		return MAX(getCE_SPS_DIP_EURO(escludiAmministratori), 0.0);
	}
}
