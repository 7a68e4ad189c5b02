/*
 * Each getter builds a fresh ICVPROD from the position it is given, so every call re-reads the
 * fields. The study code is fixed once from the Calcolo.
 */
package zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;

import java.util.Hashtable;

/**
 * Sceglie il costo del venduto (CVPROD) dello studio del calcolo: quello del quadro F di WM04U,
 * quello senza F01501 per VK19U, CVPROD per gli altri.
 */
public class CVPRODService {

	private final String codiceStudio;

	public CVPRODService(Calcolo calcolo) {
		this.codiceStudio = calcolo.getCodiceStudio();
	}

	public ICVPROD getCVPRODClass(Hashtable posizione) throws Exception {
		// The match ignores case, and a null study code falls through to the default CVPROD.
		if ("WM04U".equalsIgnoreCase(codiceStudio)) {
			final CalcoliQuadroF_WM04U quadroF = new CalcoliQuadroF_WM04U(posizione);
			return new ICVPROD() {
				public double getCVPROD_EURO() throws Exception {
					return quadroF.getCVPROD_F_EURO();
				}

				public double getCVPROD_POS_EURO() throws Exception {
					return quadroF.getCVPROD_POS_F_EURO();
				}
			};
		}
		if ("VK19U".equalsIgnoreCase(codiceStudio)) {
			final CVPROD cvprod = new CVPROD(posizione);
			return new ICVPROD() {
				public double getCVPROD_EURO() throws Exception {
					return cvprod.getCVPROD_EURO_VK19U();
				}

				public double getCVPROD_POS_EURO() throws Exception {
					// The positive variant clamps at zero, so a VK19U cost of -50 gives 0.
					return Math.max(cvprod.getCVPROD_EURO_VK19U(), 0);
				}
			};
		}
		// CVPROD itself implements both methods for every other study.
		return new CVPROD(posizione);
	}

	public double getCVPROD_EURO(Hashtable posizione) throws Exception {
		return getCVPRODClass(posizione).getCVPROD_EURO();
	}

	public double getCVPROD_POS_EURO(Hashtable posizione) throws Exception {
		return getCVPRODClass(posizione).getCVPROD_POS_EURO();
	}
}
