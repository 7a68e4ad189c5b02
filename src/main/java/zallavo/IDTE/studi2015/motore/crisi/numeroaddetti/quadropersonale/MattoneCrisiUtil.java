/*
 * Supplies the personnel sections of a prior year through the MattoneUtil contract by reading the
 * position's historical fields rather than computing them. The constructor fixes one suffix from
 * the Annualita, and every getter appends that suffix to its section name and reads the field as a
 * double through CalcoliUtili.getDoubleValue.
 */
package zallavo.IDTE.studi2015.motore.crisi.numeroaddetti.quadropersonale;

import zallavo.IDTE.studi2015.libreria.gerico.numeroaddetti.quadropersonale.MattoneUtil;
import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2015.motore.crisi.common.Annualita;

import java.util.Hashtable;

/**
 * Le sezioni del personale di un anno precedente, gia' in addetti, dai campi storici della
 * posizione: DIPENDENTI_nAP, COCOCO_nAP, COLL_FAMILIARI_nAP, FAMILIARI_DIVERSI_nAP,
 * ASSOCIATI_nAP, SOCI_nAP, AMM_NON_SOCI_nAP (n = 1, 2, 3; assente vale 0).
 */
public class MattoneCrisiUtil implements MattoneUtil {

	private final String suffisso;

	public MattoneCrisiUtil(Annualita annualita) {
		// The suffix is the Annualita index plus one, so ANNUALITA_1AP (index 0) gives "_1AP" and
		// ANNUALITA_3AP (index 2) gives "_3AP".
		this.suffisso = "_" + (annualita.indice + 1) + "AP";
	}

	private double valore(String sezione, Hashtable<String, String> posizione) {
		// For example, with the 2AP suffix, valore("DIPENDENTI", posizione) reads the field
		// DIPENDENTI_2AP.
		return CalcoliUtili.getDoubleValue(sezione + suffisso, posizione);
	}

	/**
	 * The stored value is returned as it is, whatever cassaIntegrazione holds.
	 */
	public double getDipendenti(String codiceStudio, Hashtable<String, String> posizione, boolean cassaIntegrazione) {
		return valore("DIPENDENTI", posizione);
	}

	public double getCoCoCoPrevImp(String codiceStudio, Hashtable<String, String> posizione) {
		return valore("COCOCO", posizione);
	}

	public double getCoFamiliari(String codiceStudio, Hashtable<String, String> posizione) {
		return valore("COLL_FAMILIARI", posizione);
	}

	public double getFamiliariDiversi(String codiceStudio, Hashtable<String, String> posizione) {
		return valore("FAMILIARI_DIVERSI", posizione);
	}

	public double getAssociati(String codiceStudio, Hashtable<String, String> posizione) {
		return valore("ASSOCIATI", posizione);
	}

	public double getSoci(String codiceStudio, Hashtable<String, String> posizione) {
		return valore("SOCI", posizione);
	}

	public double getAmmNonSoci(String codiceStudio, Hashtable<String, String> posizione) {
		return valore("AMM_NON_SOCI", posizione);
	}
}
