package zallavo.IDTE.studi2015.motore.calcolo.aggi.salvataggio;

import java.util.Hashtable;
import java.util.Locale;

/**
 * Campi di output degli aggi della specifica 2012: KFAGGI, "1" se gli aggi sono calcolabili e
 * "0" altrimenti, e KGCOSC, il coefficiente di scorporo applicato (6 decimali).
 */
public class SalvaCampiAggiSpecificaTecnicaAggi2012 implements ISalvaCampiAggi {

	public static final String CODICE_FLAG_AGGI = "KFAGGI";
	public static final String CODICE_COEFFICIENTE_SCORPORO = "KGCOSC";

	public void salvaCampiAggi(Hashtable posizione, boolean aggiCalcolabili, double coefficienteScorporo) throws Exception {
		// Only "1" or "0" is written, never the boolean text.
		posizione.put(CODICE_FLAG_AGGI, aggiCalcolabili ? "1" : "0");
		// Locale.ROOT keeps "." as the decimal separator whatever the default locale is. For
		// example, 0.8 becomes "0.800000".
		posizione.put(CODICE_COEFFICIENTE_SCORPORO, String.format(Locale.ROOT, "%.6f", coefficienteScorporo));
	}
}
