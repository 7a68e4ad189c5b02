package zallavo.IDTE.studi2015.motore.common;

import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.RICAVI;
import zallavo.IDTE.studi2015.telematico.parametri.libreria.gerico.GericoConstants;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Hashtable;
import java.util.Map;

/**
 * Funzioni di calcolo comuni del motore: lettura dei valori dalla posizione
 * (codice campo -> valore), arrotondamento, quadri multipli ed elementi
 * contabili letti con le chiavi contabili di GericoConstants (CONT_*).
 */
public class CalcoliUtili {

	/* Lettura dei campi */

	/**
	 * Valore numerico del campo nella posizione; un campo assente o vuoto vale 0.
	 * Un valore non numerico lancia NumberFormatException.
	 */
	public static double getDoubleValue(String codiceCampo, Map posizione) {
		// The raw Map can hold any object; its toString form is parsed.
		Object valore = posizione.get(codiceCampo);
		if (valore == null)
			return 0;
		String testo = valore.toString().trim();
		if (testo.length() == 0)
			return 0;
		// A comma decimal such as "1,5" throws NumberFormatException; " 12.5 " parses as 12.5.
		return Double.parseDouble(testo);
	}

	/* Arrotondamento */

	/**
	 * Arrotondamento alla maniera SAS: al numero di decimali indicato, con il
	 * mezzo arrotondato lontano dallo zero sul valore decimale del double (2.675
	 * con 2 decimali da' 2.68). I valori non finiti restano invariati.
	 */
	public static double roundSas8(double valore, int decimali) {
		if (Double.isNaN(valore) || Double.isInfinite(valore))
			return valore;
		// BigDecimal.valueOf goes through Double.toString, so 2.675 is rounded as written, not as
		// its binary value just below. -2.675 gives -2.68.
		return BigDecimal.valueOf(valore).setScale(decimali, RoundingMode.HALF_UP).doubleValue();
	}

	/* Quadri multipli */

	/**
	 * Valore del campo nel quadro multiplo di indice i (0 = primo quadro): la
	 * chiave e' il codice seguito dal numero del quadro su due cifre, per esempio
	 * B00101 e 2 danno B0010103. Un campo assente da' la stringa vuota.
	 */
	public static String getStringValueQuadroMultiplo(String codiceCampo, int i, Map posizione) {
		// Example: i 0 gives "01" and i 9 gives "10"; i 99 and above give three digits.
		String numeroQuadro = (i + 1 < 10 ? "0" : "") + (i + 1);
		Object valore = posizione.get(codiceCampo + numeroQuadro);
		// An absent field gives an empty string here, where getDoubleValue gives 0.
		return valore == null ? "" : valore.toString().trim();
	}

	/* Elementi contabili delle imprese (quadro F) */

	/**
	 * Ricavi dichiarati del quadro F (elemento RICAVI).
	 */
	public static double getRicavi(Hashtable posizione) throws Exception {
		return new RICAVI(posizione).getRICAVI();
	}

	/**
	 * Valore dei beni strumentali.
	 */
	public static double getStock(Map posizione) {
		return getDoubleValue(GericoConstants.CONT_VAL_BENI_STRUM, posizione);
	}

	/**
	 * Valore dei beni strumentali mobili in proprieta': il valore dei beni
	 * strumentali meno quelli in locazione e in locazione finanziaria.
	 */
	public static double getBeniStrumentaliMobiliProp(Map posizione) {
		// Not floored at zero. Example: 100 - 30 - 20 gives 50, and a larger leased value gives a
		// negative result.
		return getDoubleValue(GericoConstants.CONT_VAL_BENI_STRUM, posizione)
				- getDoubleValue(GericoConstants.CONT_VAL_BENI_STRUM_LOCAZIONE, posizione)
				- getDoubleValue(GericoConstants.CONT_VAL_BENI_STRUM_LOCAZIONE_FIN, posizione);
	}

	/**
	 * Ammortamenti dei beni strumentali mobili.
	 */
	public static double getAmmortamentiMobStrum(Map posizione) {
		return getDoubleValue(GericoConstants.CONT_AMMORTAMENTI_MOB_STRUM, posizione);
	}

	/* Elementi contabili dei professionisti (quadro G) */

	public static double getCompensiDichiaratiG(Map posizione) {
		return getDoubleValue(GericoConstants.CONT_G_COMPENSI_DICHIARATI, posizione);
	}

	public static double getCompensiTerziG(Map posizione) {
		return getDoubleValue(GericoConstants.CONT_G_COMPENSI_TERZI, posizione);
	}

	public static double getSpeseLavDipG(Map posizione) {
		return getDoubleValue(GericoConstants.CONT_G_SPESE_PREST_LAV_DIP, posizione);
	}

	public static double getSpeseCoCoCoG(Map posizione) {
		return getDoubleValue(GericoConstants.CONT_G_SPESE_PREST_COCOCO, posizione);
	}

	/**
	 * Valore dei beni strumentali mobili dei professionisti.
	 */
	public static double getValBeniStrumMobG(Map posizione) {
		return getDoubleValue(GericoConstants.CONT_G_VAL_BENI_STRUM_MOB, posizione);
	}
}
