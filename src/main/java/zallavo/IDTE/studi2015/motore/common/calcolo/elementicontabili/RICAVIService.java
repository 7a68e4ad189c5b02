package zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili;

import java.util.Hashtable;

/**
 * Sceglie il calcolo dei ricavi dello studio: CalcoliQuadroF_WM04U per WM04U,
 * RICAVI per gli altri.
 */
public class RICAVIService {

	private String codiceStudio;

	public RICAVIService(String codiceStudio) {
		this.codiceStudio = codiceStudio;
	}

	/**
	 * Matches the study code ignoring case; a null code falls through to RICAVI. Each call builds
	 * a new instance.
	 */
	public IRicaviService getRICAVIClass(Hashtable posizione) throws Exception {
		if ("WM04U".equalsIgnoreCase(codiceStudio))
			return new CalcoliQuadroF_WM04U(posizione);
		return new RICAVI(posizione);
	}
}
