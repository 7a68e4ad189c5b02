package zallavo.IDTE.studi2015.gerico.utility;

import zallavo.IDTE.studi2015.beansModel.GericoModel;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.quadrocontabile.MattoneContabile;

import java.util.Map;

/**
 * Calcola dai campi della posizione il reddito (o la perdita) d'impresa del quadro F, ricavi meno
 * costi, e quello di lavoro autonomo del quadro G, compensi meno costi, con le formule della copia
 * di telematico/parametri. Nel tracciato MATTONE_F02 i costi comprendono il rigo F15 (F01501).
 * Ogni campo nominato deve esserci e avere un valore numerico.
 */
public class CalcoloFormuleSincronizzatore {

	public double calcolaValoreRedditoPerditaImpresa(MattoneContabile mattoneContabile, Map<String, GericoModel> campi) {
		// F00202 is subtracted in the second term and added back in the eighth, so it cancels out
		// of ricavi.
		double ricavi = getValore(campi, "F00101")
					+ (getValore(campi, "F00201") - getValore(campi, "F00202"))
					+ (getValore(campi, "F00701") - getValore(campi, "F00702"))
					- (getValore(campi, "F00601") - getValore(campi, "F00602"))
					+ getValore(campi, "F00301")
					+ getValore(campi, "F00801")
					- (getValore(campi, "F00901") + getValore(campi, "F01101") - getValore(campi, "F01001"))
					+ (getValore(campi, "F00202") + getValore(campi, "F00401") + getValore(campi, "F00501"))
					+ (getValore(campi, "F02401") + getValore(campi, "F02601"))
					- (getValore(campi, "F02501") + getValore(campi, "F02701"));

		// F02302 is subtracted inside the ninth term and added back in the last, so it cancels out
		// of costi.
		double costi = getValore(campi, "F01201")
					+ getValore(campi, "F00602")
					- (getValore(campi, "F01301") + getValore(campi, "F00702"))
					+ getValore(campi, "F01401")
					+ getValore(campi, "F01601")
					+ getValore(campi, "F01701")
					+ getValore(campi, "F01801")
					+ getValore(campi, "F02201")
					+ (getValore(campi, "F02301") - getValore(campi, "F02302"))
					+ getValore(campi, "F01901")
					+ (getValore(campi, "F02001") + getValore(campi, "F02101"))
					+ getValore(campi, "F02302");
		// Only MATTONE_F02 adds F01501; any other value, null included, leaves it out.
		if (mattoneContabile == MattoneContabile.MATTONE_F02)
			costi += getValore(campi, "F01501");

		return ricavi - costi;
	}

	public double calcolaValoreRedditoPerditaProf(Map<String, GericoModel> campi) {
		double compensi = getValore(campi, "G00101")
					+ getValore(campi, "G00201")
					+ getValore(campi, "G00301")
					+ (getValore(campi, "G00401") - getValore(campi, "G01001"));

		double costi = getValore(campi, "G00501")
					+ getValore(campi, "G00601")
					+ getValore(campi, "G00701")
					+ getValore(campi, "G00801")
					+ getValore(campi, "G00901")
					+ getValore(campi, "G01101")
					+ getValore(campi, "G01201");

		return compensi - costi;
	}

	private double getValore(Map<String, GericoModel> campi, String codiceCampo) {
		// An absent field throws NullPointerException; a blank or decimal value throws
		// NumberFormatException.
		return Long.parseLong(campi.get(codiceCampo).getValue());
	}
}
