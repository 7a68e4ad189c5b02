package zallavo.IDTE.studi2015.anomalie;

import zallavo.IDTE.studi2015.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieControlli;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieGravita;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieRecord;
import zallavo.IDTE.studi2015.telematico.parametri.modelSession.ChiaveStudio;

import java.util.List;
import java.util.Vector;

/**
 * Anomalia riscontrata nel controllo di una posizione: tipologia del controllo, gravita', tipo di
 * record, codice errore ("8" + codice di tre cifre), chiave della posizione e gruppi dei campi
 * errati. ReportErroriDGN ne ricava il record diagnostico.
 */
public class Anomalia {

	private static final String PREFISSO_CODICE_ERRORE = "8";

	private static final int LUNGHEZZA_CODICE_FISCALE = 16;

	private TipologieControlli tipologiaControllo;

	private TipologieGravita gravita;

	private TipologieRecord tipologiaRecord;

	private String codiceErrore;

	private String codiceFiscale = "";

	private String codiceStudio = "";

	private String codiceAttivita = "";

	private String progressivo = "";

	private List<String[]> campiErrati = new Vector<String[]>();

	/**
	 * Dalla chiave si prendono il codice fiscale e, come nel record diagnostico dei parametri,
	 * studio, attivita' e progressivo per i record S e T, la sola attivita' per i record U.
	 * campiErrati null vale nessun campo.
	 */
	public Anomalia(ChiaveStudio chiave, TipologieRecord tipologiaRecord, TipologieControlli tipologiaControllo,
			TipologieGravita gravita, String codice, List<String[]> campiErrati) {
		this.tipologiaRecord = tipologiaRecord;
		this.tipologiaControllo = tipologiaControllo;
		this.gravita = gravita;
		// The key ManagerAnomalie.getTipologia looks up is built the same way: codice "012" gives
		// "8012".
		this.codiceErrore = PREFISSO_CODICE_ERRORE + codice;
		// The groups are copied into this anomaly's own list, so the caller's list can change
		// afterwards. The arrays themselves are shared.
		if (campiErrati != null)
			this.campiErrati.addAll(campiErrati);
		// chiave must not be null. The codice fiscale is read for every record type.
		codiceFiscale = chiave.getCodiceFiscale();
		// For any other record type, studio, attivita' and progressivo stay "".
		if (tipologiaRecord == TipologieRecord.TIPO_RECORD_S || tipologiaRecord == TipologieRecord.TIPO_RECORD_T) {
			codiceStudio = chiave.getCodiceStudio();
			codiceAttivita = chiave.getCodiceAttivita();
			progressivo = chiave.getProgressivo();
		} else if (tipologiaRecord == TipologieRecord.TIPO_RECORD_U) {
			codiceAttivita = chiave.getCodiceAttivita();
		}
	}

	public TipologieControlli getTipologiaControllo() {
		return tipologiaControllo;
	}

	public int getGravitaErrore() {
		// gravita must not be null here. The constructor stores it as given.
		return gravita.gravita();
	}

	public TipologieRecord getTipologiaRecord() {
		return tipologiaRecord;
	}

	/**
	 * Il codice errore di quattro caratteri, "8" seguito dal codice del controllo.
	 */
	public String getCodiceErrore() {
		return codiceErrore;
	}

	/**
	 * Il codice fiscale riempito di spazi a destra fino a 16 caratteri.
	 */
	public String getCodiceFiscale() {
		return MetodiUtili.formattaStringa(codiceFiscale, LUNGHEZZA_CODICE_FISCALE, MetodiUtili.DESTRA, ' ');
	}

	public String getCodiceStudio() {
		return codiceStudio;
	}

	public String getCodiceAttivita() {
		return codiceAttivita;
	}

	public String getProgressivo() {
		return progressivo;
	}

	/**
	 * I gruppi dei campi errati, ognuno con i suoi campi; lista vuota se non ce ne sono.
	 */
	public List<String[]> getCampiErrati() {
		// This is the live internal list: changes made through it change the anomaly.
		return campiErrati;
	}

}
