package zallavo.IDTE.studi2015.gerico.utility;

import zallavo.IDTE.studi2015.beansModel.CodAttModel;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieRecord;
import zallavo.IDTE.studi2015.libreria.gerico.utility.studix.IsX;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.ControlloFormaleException;
import zallavo.IDTE.studi2015.telematico.parametri.modelSession.ChiaveStudio;

/**
 * Ritaglia i campi della chiave da un record S, T, U o X (1898 caratteri), con i metodi della
 * CreaChiave di telematico/parametri, e costruisce la chiave della posizione. Per un codice attivita'
 * degli studi X in un record S di un modello a doppio reddito la chiave usa il codice "X" seguito
 * dai caratteri 1-5; i record che seguono tengono l'ultima scelta fino a setStudiX.
 */
public class CreaChiave {

	/**
	 * Kept between calls: records after an S record reuse its decision until the next qualifying S
	 * record or setStudiX.
	 */
	private boolean studiX = false;

	/**
	 * One instance reused for every record; each getChiaveDoc call overwrites its value.
	 */
	private CodAttModel codAtt = new CodAttModel(null, "CodiceAttivita", "Codice attivita'", TipologieRecord.TIPO_RECORD_S);

	public void setStudiX(boolean studiX) {
		this.studiX = studiX;
	}

	/**
	 * La chiave del record: codice fiscale, anno (0 se non numerico), codice attivita', progressivo
	 * e il codice studio installato per l'attivita' (cinque spazi se l'attivita' non e' valida).
	 */
	public ChiaveStudio getChiaveDoc(String record) {
		String codiceAttivita = getCodAtt(record);
		int anno;
		try {
			anno = Integer.parseInt(getAnno(record));
		} catch (NumberFormatException nfe) {
			// A non-numeric year gives 0 instead of failing the whole key.
			anno = 0;
		}
		String codiceAttivitaChiave = codiceAttivita;
		// The && means isStudiX runs only for potential X codes, so only those S records update
		// studiX.
		if (IsX.isPotenzialmenteCodiceAttivitaDaStudioX(codiceAttivita) && isStudiX(record))
			codiceAttivitaChiave = "X" + codiceAttivita.substring(1, 6);
		String codiceStudio;
		try {
			codAtt.setValue(codiceAttivitaChiave);
			codiceStudio = codAtt.getCodiceStudio();
		} catch (ControlloFormaleException cfe) {
			// A rejected activity code yields a blank five-character study code instead of an
			// exception.
			codiceStudio = "     ";
		}
		return new ChiaveStudio(getCodFisc(record), anno, codiceAttivitaChiave, getProg(record), codiceStudio,
				codiceAttivita);
	}

	/**
	 * Per un record S (con attivita' X) vero se il modello di dichiarazione e' a doppio reddito (1,
	 * 4 o 8); gli altri record tengono la scelta dell'ultimo record S.
	 */
	private boolean isStudiX(String record) {
		if (record.startsWith(TipologieRecord.TIPO_RECORD_S.getTipoRecord()))
			studiX = (zallavo.IDTE.studi2015.telematico.parametri.utility.CreaChiave.getTipoReddInModDich(record) == 2);
		return studiX;
	}

	public static TipologieRecord getTipoRecord(String record) {
		// Only the first character decides the type; an empty record throws
		// StringIndexOutOfBoundsException.
		return TipologieRecord.impostaTipologia(record.substring(0, 1));
	}

	/**
	 * Il codice fiscale (caratteri 1-16) senza spazi e in maiuscolo.
	 */
	public static String getCodFisc(String record) {
		return zallavo.IDTE.studi2015.telematico.parametri.utility.CreaChiave.getCodFisc(record);
	}

	public static String getCodAtt(String record) {
		return zallavo.IDTE.studi2015.telematico.parametri.utility.CreaChiave.getCodAtt(record);
	}

	public static String getAnno(String record) {
		return zallavo.IDTE.studi2015.telematico.parametri.utility.CreaChiave.getAnno(record);
	}

	public static String getProg(String record) {
		return zallavo.IDTE.studi2015.telematico.parametri.utility.CreaChiave.getProg(record);
	}

	public static String getModelloDichiarazione(String record) {
		return zallavo.IDTE.studi2015.telematico.parametri.utility.CreaChiave.getModelloDichiarazione(record);
	}

	/**
	 * Il tipo di reddito (1 impresa, 2 lavoro autonomo) del record S di uno studio con doppio
	 * quadro contabile.
	 */
	public static String getTipoReddito(String record) {
		return zallavo.IDTE.studi2015.telematico.parametri.utility.CreaChiave.getTipoReddito2008(record);
	}

	/**
	 * La tipologia del contribuente del record U dei parametri.
	 */
	public static String getTipologiaContribuenteParametri(String record) {
		return zallavo.IDTE.studi2015.telematico.parametri.utility.CreaChiave.getTipologiaContribuente(record);
	}
}
