package zallavo.IDTE.studi2015.libreria.gerico.utility.studix;

import zallavo.IDTE.studi2015.libreria.gerico.TipoReddito;
import zallavo.IDTE.studi2015.modelEntity.PosizioneSet;
import zallavo.IDTE.studi2015.telematico.parametri.utility.CreaChiave;

/**
 * Codici attivita' degli studi "X": un codice dell'elenco appartiene sia a uno studio d'impresa sia
 * a uno studio dei professionisti (seconda lettera del codice studio "K"); nei documenti installati
 * la riga dello studio dei professionisti ha la chiave "X" seguita dai caratteri 1-5 del codice.
 */
public class IsX {

	/**
	 * Vero se il codice attivita' e' nell'elenco degli studi X (quello di CreaChiave.isCodAtt_x).
	 */
	public static boolean isPotenzialmenteCodiceAttivitaDaStudioX(String codAtt) {
		return CreaChiave.isCodAtt_x(codAtt);
	}

	/**
	 * Vero se la coppia studio/attivita' e' quella X: un codice dell'elenco con uno studio dei
	 * professionisti.
	 */
	public static boolean isX(String codStudio, String codAtt) {
		// The length check keeps charAt(1) from throwing on one-character codes. A lower-case "k"
		// also counts.
		return isPotenzialmenteCodiceAttivitaDaStudioX(codAtt) && codStudio.length() > 1
				&& Character.toUpperCase(codStudio.charAt(1)) == 'K';
	}

	/**
	 * Lo studio installato per il codice attivita': quello dei professionisti per il lavoro
	 * autonomo, l'altro per l'impresa; null se nessuno.
	 */
	public static String getCodiceStudio(String codAtt, TipoReddito tipoReddito) {
		String[][] installati = PosizioneSet.getStudiInstallatiToArray();
		for (int i = 0; installati != null && i < installati.length; i++) {
			// Column 0 is the activity code and column 2 the study code. The first row whose X
			// status matches LAVORO_AUTONOMO is returned, and a null tipoReddito counts as
			// impresa.
			if (installati[i][0].equals(codAtt)
					&& isX(installati[i][2], codAtt) == (tipoReddito == TipoReddito.LAVORO_AUTONOMO)) {
				return installati[i][2];
			}
		}
		return null;
	}
}
