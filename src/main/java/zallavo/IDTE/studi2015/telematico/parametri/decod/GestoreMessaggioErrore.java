/*
 * Turns one fixed-width DGN diagnostic record into the lines shown to the user.
 * interpretaRecordsDGN parses the record with InterpreteRecordDGN and slices its 17-character
 * error-type field into record type, study, activity and progressive. It then builds a heading and
 * looks up the message template by error code in a resource table that is loaded once. It fills
 * the template's placeholders with the record's field groups, turning a leading K code into its
 * description from the study's table file, which is cached per study. The output buffers and both
 * caches are static, so every call shares them.
 */
package zallavo.IDTE.studi2015.telematico.parametri.decod;

import zallavo.IDTE.studi2015.telematico.parametri.utility.MetodiUtili;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

public class GestoreMessaggioErrore {

	private static StringBuffer diagnostici = null;

	private static Hashtable errori = null;

	private static String[] arr_str = null;
	private static Vector v_str = null;

	/**
	 * Cache of K code to description maps, keyed by study code and filled lazily by
	 * creaMappaCodiceDescrizione.
	 */
	private static Map<String, Map<String, String>> mappaStudioCodiciDescr = new Hashtable<String, Map<String, String>>();

	private static String decodificaGravitaErrore(String valore) {
		// parseInt throws NumberFormatException on non-numeric text; "08" parses to 8 and gives
		// "(**)". Any value other than 4, 8, 14 or 16 yields null.
		int gravitaErrore = Integer.parseInt(valore);
		switch (gravitaErrore) {
			case 4:
				return "(*)";
			case 8:
				return "(**)";
			case 14:
				return "(***C)";
			case 16:
				return "(***)";
		}
		return null;
	}

	private static String decodificaToken(String code, String value) {
		// Characters 1 to 3 of the error code pick the wording, so "A167" with "1" gives "Non
		// calcolabile". The code must be at least 4 characters long.
		if (code.substring(1, 4).equals("167") || code.substring(1, 4).equals("188")) {
			if (value.equals("0") || value.equals("1")) {
				return toBoolean(value) ? "Non calcolabile" : "Calcolabile";
			}
		} else if (code.substring(1, 4).equals("168") || code.substring(1, 4).equals("189")) {
			if (value.equals("0") || value.equals("1")) {
				return toBoolean(value) ? "Non coerente" : "Coerente";
			}
		} else if (code.substring(1, 4).equals("169") || code.substring(1, 4).equals("190")) {
			if (value.equals("0") || value.equals("1")) {
				return toBoolean(value) ? "Negativo" : "Positivo";
			}
		}

		// Other codes, and values other than "0" or "1", pass through unchanged.
		return value;

	}

	private static String formattaMessaggio(String codiceStudio, String messaggio, String[] gruppiCampi, String codiceErrore) {

		if (messaggio == null)
			return "Mancata corrispondenza fra il codice dell'errore ed il messaggio associato.";

		int numeroTokens = 0;

		// segnaposto dei parametri nel messaggio, sostituiti nell'ordine dai campi del record
		String[] tokens = { "##", "@@", "$$", "&&", "%%", "\ufffd\ufffd" };

		int[] indiciTokens = new int[tokens.length];

		// Each placeholder is counted once, however often it appears in the template.
		for (int i = 0; i < tokens.length; i++) {
			int indice = messaggio.indexOf(tokens[i]);
			if (indice != -1) {
				numeroTokens++;
				indiciTokens[i] = indice;
			}

		}

		if (numeroTokens == 0) {
			return messaggio;
		}

		else if (numeroTokens != gruppiCampi.length)
			return "Incongruenza tra il numero di parametri presenti nel messaggio e i parametri presenti sul record del file DGN.";

		else {


			// A first field starting with K is rewritten in place as "description (code)", and
			// this also changes the caller's array. It stays as it is when the study table has no
			// such code.
			if (gruppiCampi[0].startsWith("K")) {
				Map<String, String> mappaCodiceDescrizione = creaMappaCodiceDescrizione(codiceStudio);
				String code2Descrizione = mappaCodiceDescrizione.get(gruppiCampi[0]);
				if (code2Descrizione != null) {
					StringBuffer sbTemp = new StringBuffer(code2Descrizione).append(" (").append(gruppiCampi[0]).append(")");
					gruppiCampi[0] = sbTemp.toString();
				}
			}

			// The i-th field, trimmed and decoded, replaces every occurrence of the i-th
			// placeholder in list order.
			for (int i = 0; i < numeroTokens; i++) {
				messaggio = replaceString(messaggio, tokens[i], decodificaToken(codiceErrore, gruppiCampi[i].trim()));
			}
		}
		return messaggio;
	}

	private static Map<String, String> creaMappaCodiceDescrizione(String codiceStudio) {

		Map<String, String> mappaCodiceDescrizione = mappaStudioCodiciDescr.get(codiceStudio);
		if (mappaCodiceDescrizione == null) {

			List<String> righeTabella;

			// Reads every line of the study's table file only on the first request for that study
			// code.
			righeTabella = zallavo.IDTE.studi2015.telematico.parametri.libreria.common.MetodiUtili.leggiFile(MetodiUtili
					.getPathFileStudio(codiceStudio));

			mappaCodiceDescrizione = new Hashtable<String, String>();

			String code = null;
			String descrizione = null;

			for (Iterator iter = righeTabella.iterator(); iter.hasNext();) {
				String rigaTabella = (String) iter.next();

				StringTokenizer stRigaTabella = new StringTokenizer(rigaTabella, "*");

				// StringTokenizer skips empty tokens, so "a**K01*Desc" still yields K01 as the
				// second token.
				if (stRigaTabella.countTokens() >= 3) {
					stRigaTabella.nextToken();
					code = stRigaTabella.nextToken();
					if (code.startsWith("K")) {
						descrizione = stRigaTabella.nextToken();
						// The description is cut at the first ':' and then at "#O", so "Ricavi:
						// totale" is stored as "Ricavi".
						int indiceDuePunti = descrizione.indexOf(":");
						if (indiceDuePunti != -1) {
							descrizione = descrizione.substring(0, indiceDuePunti);
						}
						int indiceCancellettoO = descrizione.indexOf("#O");
						if (indiceCancellettoO != -1) {
							descrizione = descrizione.substring(0, indiceCancellettoO);
						}
						mappaCodiceDescrizione.put(code, descrizione);
					}
				}
			}
			mappaStudioCodiciDescr.put(codiceStudio, mappaCodiceDescrizione);
		}
		return mappaCodiceDescrizione;

	}

	private static Hashtable getErrori() {

		String FILE_ANOMALIE_ERRORI = "/zallavo/IDTE/studi2010/decod/erroristudi.txt";
		// Loaded only once; later calls reuse the same table.
		if (errori == null) {
			try {
				BufferedReader lettore = new BufferedReader(new InputStreamReader(
						GestoreMessaggioErrore.class.getResourceAsStream(FILE_ANOMALIE_ERRORI)));
				errori = new Hashtable();

				String record = lettore.readLine();
				while (record != null) {
					// Each line is "code*message". A line with fewer than two tokens throws
					// NoSuchElementException, and a later duplicate code overwrites the earlier
					// one.
					StringTokenizer st = new StringTokenizer(record, "*");
					String errorCode = st.nextToken();
					String errorMsg = st.nextToken();
					errori.put(errorCode, errorMsg);

					record = lettore.readLine();
				}
				lettore.close();

			} catch (IOException ioe) {
				ioe.printStackTrace();

			}
		}
		return errori;
	}


	public static String[] interpretaRecordsDGN(String recordDGN, boolean isControlli) {

		diagnostici = new StringBuffer();
		v_str = new Vector();

		InterpreteRecordDGN ir = new InterpreteRecordDGN(recordDGN);

		String tipoErrore = ir.getTipoErrore();
		// Offsets are within the 17-character error-type field: record type at 3, study code 4 to
		// 8, activity 9 to 14, progressive 15 to 16.
		String record = tipoErrore.substring(3, 4).trim();
		String codiceStudio = tipoErrore.substring(4, 9).trim();
		String codiceAttivita = tipoErrore.substring(9, 15).trim();
		String progressivo = tipoErrore.substring(15, 17).trim();

		String gravitaErrore = decodificaGravitaErrore(ir.getGravitaErrore());
		String codiceErrore = ir.getCodiceErrore();

		// The severity appears only for checks, and it can be null for an unknown severity code.
		if (isControlli)
			v_str.addElement(gravitaErrore);

		v_str.addElement("Record tipo " + record);

		boolean flag = false;
		String intestazione = "";

		// Non-blank parts are joined with " - ": study "UNI10", a blank activity and progressive
		// "01" give "Studio UNI10 - Progressivo 01".
		if (codiceStudio != null && codiceStudio.trim().length() > 0) {
			flag = true;
			intestazione = "Studio " + codiceStudio;
		}

		if (codiceAttivita != null && codiceAttivita.trim().length() > 0) {
			if (flag)
				intestazione += " - ";
			flag = true;
			intestazione += "Attivita' " + codiceAttivita;
		}

		if (progressivo != null && progressivo.trim().length() > 0) {
			if (flag)
				intestazione += " - ";
			flag = true;
			intestazione += "Progressivo " + progressivo;
		}

		if (flag)
			v_str.addElement(intestazione);

		String messaggio = formattaMessaggio(codiceStudio, (String) getErrori().get(codiceErrore), ir.getGruppiCampiErrati(), codiceErrore);

		if (messaggio != null)
			v_str.addElement(messaggio);

		// Each record's lines end with a newline entry.
		v_str.addElement("\n");

		arr_str = new String[v_str.size()];
		for (int i = 0; i < v_str.size(); i++)
			arr_str[i] = (String) v_str.elementAt(i);

		return arr_str;
	}

	private static String replaceString(String src, String oldValue, String newValue) {
		// Replaces every non-overlapping occurrence from left to right, so "a##b##" with "x" gives
		// "axbx". oldValue must be non-empty, or the loop never advances.
		int start = 0, end = src.indexOf(oldValue);
		StringBuffer sb = new StringBuffer();
		while (end != -1) {
			sb.append(src.substring(start, end)).append(newValue);
			start = end + oldValue.length();
			end = src.indexOf(oldValue, start);
		}
		sb.append(src.substring(start));
		return sb.toString();
	}


	public static boolean stringToBoolean(String valore) {
		// Only exactly "1" is true, and null gives false.
		return (valore != null && valore.equals("1"));
	}

	public static boolean toBoolean(String valore) {
		return stringToBoolean(valore);
	}
}
