/*
 * Models one validation error of a study record and formats it as fixed-width text. Every
 * constructor delegates to the four-argument one, which turns a gravity name into a level through
 * GRAVITA_ERRORE, prefixes the error code with "8" and copies key fields by record type. The other
 * constructors then fill campoErrato. getRecordDgn and getRecordEsi can lower gravitaErrore in
 * place, so calling one changes what the other sees.
 */
package zallavo.IDTE.studi2015.telematico.parametri.anomalie;

import zallavo.IDTE.studi2015.telematico.parametri.campi.GericoModel;
import zallavo.IDTE.studi2015.telematico.parametri.controlli.GericoControllo;
import zallavo.IDTE.studi2015.telematico.parametri.modelSession.ChiaveStudio;

import it.zallavo.entrate.sco.common.v1.Trace;

import java.util.ListResourceBundle;
import java.util.MissingResourceException;
import java.util.Vector;

public class Anomalia {

	/**
	 * Read by impostaGravitaErrore; any name other than these four keys yields -1, which the main
	 * constructor rejects.
	 */
	public static final ListResourceBundle GRAVITA_ERRORE = new ListResourceBundle() {

		Object[][] contents = { { "scarto", new Integer(16) },
								{ "scarto_confermabile", new Integer(14) },
								{ "scarto_confermato", new Integer(8) },
								{ "anomalia", new Integer(4) } };

		public Object[][] getContents() {
			return contents;
		}
	};

	private int gravitaErrore;
	private String tipoErrore;
	private String campoErrato = "";
	private String ch_CodFiscale = "";
	private String ch_CodAttivita = "";
	private String ch_CodStudio = "";
	private String ch_Progressivo = "";
	private String tipoRecord = "";
	private boolean flagNonConforme = false;
	private String ch_Anno = "";
	/**
	 * Prepended to each error code, so "404" is held as "8404", the form compared in getRecordDgn
	 * and getRecordEsi.
	 */
	private String PRE_TIPO_ERRORE = "8";
	private int LUNGH_STRINGA_CAMPI = 59;

	public Anomalia(ChiaveStudio chiave, String tipoRecord, GericoModel campo) {

		this(campo.getGravitaErrore(), campo.getErrore(), chiave, tipoRecord);

		// Se c'è una descrizione allora la prende sinò prende il codice campo
		if (campo.getDescription() != null && campo.getDescription().length() > 3) {
			campoErrato = campo.getDescription();
		} else {
			// A null description, or one of three characters or fewer, falls back to the field
			// code.
			campoErrato = campo.getCode();
		}

	}

	public Anomalia(ChiaveStudio chiave, String tipoRecord, GericoControllo controllo) {

		this(controllo.getGravitaErrore(), controllo.getErrore(), chiave, tipoRecord);

		// Each element is a String[] group of field names; an empty vector leaves campoErrato
		// empty.
		Vector v_campiErrati = controllo.getCampiMsg();

		if (v_campiErrati.size() > 0) {
			String[] campiMsg = null;
			String sepCampi = ",";
			String sepToken = "*";
			StringBuffer campi = new StringBuffer();
			final String PUNTI = "...";
			int size_v_campiErrati = v_campiErrati.size();
			int size_campiMsg = 0;
			int cont_sepCampi = 0;
			int size_token = LUNGH_STRINGA_CAMPI;
			String msg_campi = "";
			StringBuffer sb_campiToken = new StringBuffer();

			for (int t = 0; t < size_v_campiErrati; t++) {

				campiMsg = (String[]) v_campiErrati.elementAt(t);
				int tt = 0;
				for (tt = 0; tt < campiMsg.length; tt++) {
					sb_campiToken.append(campiMsg[tt]);
				}
				// Adds the commas that joining this group will need: a group of k names adds k-1.
				cont_sepCampi = cont_sepCampi + (tt - 1);

			}

			// se la lunghezza complessiva dei campi (separatori compresi) supera
			// il limite, riduce la lunghezza massima di ciascun token
			msg_campi = sb_campiToken.toString();
			int msg_campi_lenght = msg_campi.length() + cont_sepCampi;

			// With n groups the budget is 60 - n, leaving room for n-1 '*' separators within 59
			// characters. Example: 3 groups totalling 70 characters exceed 57, so each group is
			// capped at 57 / 3 = 19.
			if (msg_campi_lenght > LUNGH_STRINGA_CAMPI - size_v_campiErrati + 1) {
				// The floor of 3 keeps the substring end below from going negative; with 13 or
				// more groups the cap is 3, so any longer group becomes just "...".
				size_token = Math.max(PUNTI.length(), (LUNGH_STRINGA_CAMPI - size_v_campiErrati + 1) / size_v_campiErrati);
			}

			for (int i = 0; i < size_v_campiErrati; i++) {

				StringBuffer campiToken = new StringBuffer();

				campiMsg = (String[]) v_campiErrati.elementAt(i);
				size_campiMsg = campiMsg.length;

				for (int j = 0; j < size_campiMsg; j++) {
					campiToken.append(campiMsg[j]);
					if (j < (size_campiMsg - 1))
						campiToken.append(sepCampi);
				}
				if (campiToken.length() > size_token) {
					// A 25-character group under a cap of 19 keeps its first 16 characters and
					// gains "...", ending at exactly 19.
					campi.append(campiToken.substring(0, size_token - PUNTI.length()));
					campi.append(PUNTI);
				} else {
					campi.append(campiToken);
				}

				if (i < (size_v_campiErrati - 1)) {
					campi.append(sepToken);
				}
			}
			campoErrato = campi.toString();
		}

	}

	public Anomalia(ChiaveStudio chiave, String tipoRecord, String gravitaErrore, String errore) {

		this(gravitaErrore, errore, chiave, tipoRecord);

	}

	public Anomalia(ChiaveStudio chiave, String tipoRecord, String gravitaErrore, String errore, String campi) {

		this(gravitaErrore, errore, chiave, tipoRecord);

		campoErrato = campi;

	}

	/**
	 * An unknown gravity name throws IllegalArgumentException before anything else is set.
	 */
	public Anomalia(String codiceGravita, String codiceTipo, ChiaveStudio chiave, String tipoRec) {

		gravitaErrore = impostaGravitaErrore(codiceGravita);

		if (gravitaErrore == -1)
			throw new IllegalArgumentException("Codice gravita' errore non valido: " + codiceGravita);

		tipoErrore = getCodiceErrore(codiceTipo);

		if (tipoErrore == null)
			throw new IllegalArgumentException("Codice tipo errore non valido: " + codiceTipo);

		impostaTipoRecord(tipoRec, chiave);

	}

	/**
	 * Shorter text is space-padded to 60; longer text is cut to 59 characters plus one space, so
	 * 70 characters become 59 and a blank.
	 */
	public String getCampoErrato() {

		if (campoErrato.length() <= 60) {
			return riempiADestra(60, campoErrato);
		} else {
			return riempiADestra(60, campoErrato.substring(0, 59));
		}

	}

	private String getCodiceErrore(String codice) {
		return PRE_TIPO_ERRORE + codice;
	}
	
	/**
	 * Restituisce il codice errore senza il prefisso "8".
	 * @return
	 */
	public String getCodiceErrore() {
		return tipoErrore.substring(1);
	}

	/**
	 * Pads with spaces to 16; a longer code is returned unchanged, not truncated.
	 */
	public String getCodiceFiscale() {
		if (ch_CodFiscale.length() < 16) {
			return riempiADestra(16, ch_CodFiscale);
		} else
			return ch_CodFiscale;
	}

	public String getCodiceAttivita() {
		return ch_CodAttivita;
	}

	public int getGravitaErrore() {
		return gravitaErrore;
	}

	/**
	 * Builds "YYZ", record type in 1, study in 5, activity in 6 and progressive in 2, padded but
	 * never cut. Example: S, VG40U, 476210 and progressive "3" give "YYZSVG40U47621003".
	 */
	private String getProgressivo() {

		StringBuffer tipoErr = new StringBuffer();
		if (!(ch_Progressivo.equals(""))) {
			try {
				// Parsing only chooses the padding: a numeric progressive is zero-padded on the
				// left, other text space-padded on the right.
				Long.parseLong(ch_Progressivo.trim());
				tipoErr.append("YYZ" + riempiADestra(1, tipoRecord) + riempiADestra(5, ch_CodStudio)
						+ riempiADestra(6, ch_CodAttivita) + riempiASinistra(2, Long.parseLong(ch_Progressivo.trim())));
			} catch (NumberFormatException nfe) {
				tipoErr.append("YYZ" + riempiADestra(1, tipoRecord) + riempiADestra(5, ch_CodStudio)
						+ riempiADestra(6, ch_CodAttivita) + riempiADestra(2, ch_Progressivo));
			}
		} else {
			tipoErr.append("YYZ" + riempiADestra(1, tipoRecord) + riempiADestra(5, ch_CodStudio)
					+ riempiADestra(6, ch_CodAttivita) + riempiADestra(2, ch_Progressivo));
		}

		return tipoErr.toString();
	}

	public String getRecordDgn(boolean flagBancheEPoste, boolean flagConfermaErrori, Trace trace) {

		StringBuffer sb = new StringBuffer(106);

		// per il record "U" di alcune attivita' l'errore 8404 non produce alcun record
		if(getTipoRecord().equals("U") && (ch_CodAttivita.equals("476210") || ch_CodAttivita.equals("464920") || ch_CodAttivita.equals("476100") || ch_CodAttivita.equals("473000")) && tipoErrore.equals("8404")){

		sb.append("");

		}else{

		// Layout: '1', fiscal code, two-digit gravity, prefixed error code, the YYZ key block, 60
		// characters of field text and the start record zero-padded to 5.
		sb.append("1");
		sb.append(getCodiceFiscale());

		// se richiesto lo scarto confermabile diventa confermato
		if (gravitaErrore == 14 && flagConfermaErrori) {
			// The downgrade is stored in the field, so it persists for later calls even when
			// flagConfermaErrori is then false.
			gravitaErrore = 8;
		}
		sb.append(riempiASinistra(2, gravitaErrore));
		sb.append(tipoErrore);
		sb.append(getProgressivo());
		sb.append(getCampoErrato());
		sb.append(riempiASinistra(5, trace.getStartRec()));

		}

		return sb.toString();

	}
	
	/**
	 * Restituisce il record ESI per gli scarti (gravita' 16), altrimenti null
	 * 
	 * @param flagBancheEPoste
	 * @return result
	 */
	public String getRecordEsi(boolean flagBancheEPoste) {
		// Gravity lowered here stays in the field, so a later getRecordDgn writes 04 instead of
		// 16.
		StringBuffer sb = new StringBuffer(41);
		
		// l'errore "800" sui record "S" e "T" diventa anomalia se flagBancheEPoste
		if(tipoErrore.equals("8800")) {
			
			if(tipoRecord.equals("S")|| tipoRecord.equals("T")) {
				if(flagBancheEPoste==true) {
						gravitaErrore=4;
				}
			}

		}
		
		// un record non conforme diventa anomalia se flagBancheEPoste
		if(flagBancheEPoste==true && flagNonConforme==true) {
			gravitaErrore=4;
		}
		
		// solo gli scarti (gravita' 16) producono il record
		if (gravitaErrore == 16) {

			
			// Layout: "16", fiscal code in 16, error code, YYZ plus record type, then field text
			// in 16 characters, where longer text is cut to 15 and padded with one space.
			sb.append(riempiASinistra(2, gravitaErrore));
			
			if (ch_CodFiscale.length() < 16){
				sb.append(riempiADestra(16, ch_CodFiscale));
			}
			else{
				sb.append(ch_CodFiscale);
			}
			
			sb.append(tipoErrore);
			sb.append("YYZ" + tipoRecord );
			
			if (campoErrato.length() <= 16) {
				sb.append(riempiADestra(16, campoErrato));
			} else {
				sb.append(riempiADestra(16, campoErrato.substring(0, 15)));
			}
			
			return sb.toString();

		} else {
			// Any gravity other than 16 gives null, which callers must handle.
			return null;
		}

	}

	private String getTipoRecord() {
		return tipoRecord;
	}

	private static int impostaGravitaErrore(String codice) {

		int gravita_errore = -1;

		try {
			// getObject throws MissingResourceException for an unknown key, turned into -1 below;
			// the cast unboxes the stored Integer.
			gravita_errore = (Integer) (GRAVITA_ERRORE.getObject(codice));
		} catch (MissingResourceException mre) {
			gravita_errore = -1;
		}

		return gravita_errore;

	}

	/**
	 * 
	 * @param tipoRec
	 *            tipo record di anomalia
	 * @param chiave
	 *            chiave studio
	 */
	private void impostaTipoRecord(String tipoRec, ChiaveStudio chiave) {

		// Q and R keep only the year; S and T take activity, study and a non-empty progressive; U
		// takes a non-empty activity; other types keep only the fiscal code.
		tipoRecord = tipoRec;
		ch_CodFiscale = chiave.getCodiceFiscale();

		if (tipoRecord.equals("Q") || tipoRecord.equals("R")) {

			ch_Anno = String.valueOf(chiave.getAnno());

		} else if (tipoRecord.equals("S") || tipoRecord.equals("T")) {
			if (!(chiave.getCodiceAttivita().equals(""))) {
				ch_CodAttivita = chiave.getCodiceAttivita();
				ch_CodStudio = chiave.getCodiceStudio();
			} else if (!(chiave.getCodiceStudio().equals("")))
				ch_CodStudio = chiave.getCodiceStudio();

			if (!(chiave.getProgressivo().equals(""))) {
				ch_Progressivo = chiave.getProgressivo();
			}

			// Runs regardless of the branch above, so for S and T the activity always equals the
			// key's value, even when empty.
			ch_CodAttivita = chiave.getCodiceAttivita();

		} else if (tipoRecord.equals("U")) {

			if (!(chiave.getCodiceAttivita().equals(""))) {
				ch_CodAttivita = chiave.getCodiceAttivita();
			}

		} 

	}

	/**
	 * Il metodo riempie a destra con spazi il valore passato come
	 * parametro fino alla lunghezza indicata
	 * 
	 * @param lunghezza
	 * @param s
	 */
	private String riempiADestra(int lunghezza, String s) {

		StringBuffer sb = new StringBuffer(lunghezza);
		sb.append(s);
		char spazio = ' ';

		for (int i = sb.length(); i < lunghezza; i++) {
			sb.append(spazio);
		}
		return sb.toString();
	}

	/**
	 * Il metodo riempie a sinistra con zeri il valore passato come
	 * parametro fino alla lunghezza indicata
	 * 
	 * @param lunghezza
	 * @param l
	 */
	private String riempiASinistra(int lunghezza, long l) {

		// Never truncates: (2, 4) gives "04", (2, 16) gives "16", and a wider value is returned
		// whole.
		String s = String.valueOf(l);
		StringBuffer sb = new StringBuffer(lunghezza);
		char zero = '0';

		for (int i = s.length(); i < lunghezza; i++) {
			sb.append(zero);
		}
		sb.append(s);

		return sb.toString();
	}

	public String toString() {
		return getClass().getName() + "[tipo= " + tipoErrore + ", gravita= " + gravitaErrore + ", campo= " + campoErrato
				+ "]";
	}



}
