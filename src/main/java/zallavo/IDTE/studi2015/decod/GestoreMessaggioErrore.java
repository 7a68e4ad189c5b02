/*
 * Turns a fixed-width DGN diagnostic record into display lines. The lines are an optional severity
 * marker, the record type, a study/activity/progressive summary, the control message with its
 * tokens filled from the record's erroneous fields, and a final "\n". InterpreteRecordDGN slices
 * the record. The message template comes from the control-properties map in ApplicationContext,
 * keyed by error code, and is loaded on demand through CaricaRisorseControlli if absent. Output
 * lines gather in static fields that each call resets and every caller shares. A separate
 * per-study cache holds code descriptions read from resource files.
 */
package zallavo.IDTE.studi2015.decod;

import zallavo.IDTE.studi2015.anomalie.report.FormattatoreMessaggio;
import zallavo.IDTE.studi2015.libreria.beans.ProprietaControlloBean;
import zallavo.IDTE.studi2015.libreria.common.ApplicationContext;
import zallavo.IDTE.studi2015.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.libreria.risorse.CaricaRisorseException;
import zallavo.IDTE.studi2015.libreria.risorse.controlli.CaricaRisorseControlli;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

public class GestoreMessaggioErrore {
    
	private static StringBuffer diagnostici = null;

	private static Hashtable errori = null;

	/**
	 * Receives a new array built from v_str at the end of each call.
	 */
	private static String[] arr_str = null;

	/**
	 * Holds the output lines in the order they are added.
	 */
	private static Vector v_str = null;

	/**
	 * Cache of code-to-description maps, keyed by the study code exactly as passed, without
	 * lower-casing.
	 */
	private static Map<String, Map<String, String>> mappaStudioCodiciDescr = new Hashtable<String, Map<String, String>>();

	private static String decodificaGravitaErrore(String str)
	{
		//Decodifica del codice di gravita' dell'errore:
		// "4"  -> (*)
		// "8"  -> (**)
		//"14"  -> (***C)
		//"16"  -> (***)

		int gravitaErrore = Integer.parseInt(str);

		// Values other than 4, 8, 14 and 16 fall out of the switch and yield null.
		switch (gravitaErrore)
		{
		    case 4:
		    {
			return("(*)");
		    }
		    case 8:
		    {
			return("(**)");
		    }
		    case 14:
		    {
			return("(***C)");
		    }
		    case 16:
		    {
			return("(***)");
		    }
		}
		return(null);
	}

	private static String decodificaToken(String code, String value)
	{
	    // Compares characters 1 to 3 of code, skipping the first, so code needs at least four
	    // characters. Only values "0" and "1" are relabelled: for a code with "168" there, "0"
	    // gives "Coerente".
	    if ((code.substring(1, 4).equals("167") || code.substring(1, 4).equals("188"))
		    && (value.equals("0") || value.equals("1")))
			return (toBoolean(value) ? "Non calcolabile" : "Calcolabile");

	    else if ((code.substring(1, 4).equals("168") || code.substring(1, 4).equals("189"))
		    && (value.equals("0") || value.equals("1")))
			return (toBoolean(value) ? "Non coerente" : "Coerente");

	    else if ((code.substring(1, 4).equals("169") || code.substring(1, 4).equals("190"))
		    && (value.equals("0") || value.equals("1")))
			return (toBoolean(value) ? "Negativo" : "Positivo");

		// Any other code or value comes back unchanged.
		return (value);
	}
	
	
	/**
	 * Estrae tutte le descrizioni dei codici (letterali) del singolo studio di settore
	 * dalla risorsa GERICO_DATI/codiceStudio/codiceStudio con estensione SystemPath.FILE_EXT
	 * 
	 * Se gia' esiste un'entry per l'oggetto dello studio, allora si ritorna l'oggetto corrispondente
	 * presente in una mappa, altrimenti si crea l'oggetto e si inserisce nella mappa per usi futuri.
	 * 
	 * @return un'oggetto di tipo Map contente la corrispondenza tra i codici letterali e le relative descrizioni
	 */
	private static Map<String, String> creaMappaCodiceDescrizione(String codiceStudio) {
		
		Map<String, String> mappaCodiceDescrizione = mappaStudioCodiciDescr.get(codiceStudio);
		
		if (mappaCodiceDescrizione == null) { //entry nulla nella mappa
			// The resource path uses the lower-cased study code, so codes that differ only in case
			// read the same file but get separate cache entries.
			String nomeRisorsa = SystemPath.GERICO_DATI + codiceStudio.toLowerCase() + 
								SystemPath.FILE_SEPARATOR_JAR + codiceStudio.toLowerCase() + SystemPath.FILE_EXT;
			List<String> righeTabella = MetodiUtili.leggiFile(nomeRisorsa);
			
			mappaCodiceDescrizione = new Hashtable<String, String>();
			String code = null;
			String descrizione = null;
			
			Iterator<String> iter = righeTabella.iterator();
			while (iter.hasNext()) {
				String rigaTabella = iter.next();
				StringTokenizer stRigaTabella = new StringTokenizer(rigaTabella, "*");

				// StringTokenizer skips empty fields, so a line needs three non-empty
				// '*'-separated pieces, or it is ignored.
				if (stRigaTabella.countTokens() >= 3) {
					stRigaTabella.nextToken(); //numero nel file
					code = stRigaTabella.nextToken();
					
					// Only codes starting with "K" are stored; other lines are read and dropped.
					if (code.startsWith("K")) {
						//e' una riga con token letterale, si aggiunge nella mappa la mappatura prevista
						descrizione = stRigaTabella.nextToken();
						// The description is cut at the first ':' and then at the first "#O":
						// "abc#Odef:ghi" becomes "abc#Odef", then "abc".
						int indiceDuePunti = descrizione.indexOf(":");
						
						if (indiceDuePunti != -1) {
							descrizione = descrizione.substring(0, indiceDuePunti);
						}
						
						int indiceCancellettoO = descrizione.indexOf("#O");
						if (indiceCancellettoO != -1) {
							descrizione = descrizione.substring(0, indiceCancellettoO);
						}
						
						// A repeated code overwrites its earlier description.
						mappaCodiceDescrizione.put(code, descrizione);
					}
				}
			}
			// The map is cached even when empty, so a study's file is read at most once.
			mappaStudioCodiciDescr.put(codiceStudio, mappaCodiceDescrizione);
		}
		
		return mappaCodiceDescrizione;
	}

	public static String[] interpretaRecordsDGN(String recordDGN, boolean isControlli)
	{
	    
		// Resets the shared buffers so lines from a previous record do not carry over.
		diagnostici = new StringBuffer();
		v_str = new Vector();

		InterpreteRecordDGN ir = new InterpreteRecordDGN(recordDGN);

		String tipoErrore = ir.getTipoErrore();

		// Slices the 17-character error-type field: position 3 is the record letter, 4–8 the
		// study, 9–14 the activity, 15–16 the progressive; each part is trimmed.
		String record = tipoErrore.substring(3, 4).trim();
		String codiceStudio = tipoErrore.substring(4, 9).trim();
		String codiceAttivita = tipoErrore.substring(9, 15).trim();
		String progressivo = tipoErrore.substring(15, 17).trim();
		String gravitaErrore = decodificaGravitaErrore(ir.getGravitaErrore());
		
		String codiceErrore = ir.getCodiceErrore();
		String messaggioErroreTokenizzato = null;
		String messaggio = null;

		if (isControlli)
		{
			v_str.addElement(gravitaErrore);
		}

		v_str.addElement("Record tipo " + record);

		// flag records whether a part is already written, so " - " goes only between parts: a
		// study "X" with a blank activity and progressive "01" gives "Studio X - Progressivo 01".
		boolean flag = false;
		String str = "";

		if ((codiceStudio != null) && (codiceStudio.trim().length() > 0))
		{
			flag = true;
			str = "Studio " + codiceStudio;
		}

		if ((codiceAttivita != null) && (codiceAttivita.trim().length() > 0))
		{
			if (flag)
			{
				str = str + " - ";
			}

			flag = true;
			str = str + "Attivita' " + codiceAttivita;
		}

		if ((progressivo != null) && (progressivo.trim().length() > 0))
		{

			if (flag)
			{
				str = str + " - ";
			}

			flag = true;
			str = str + "Progressivo " + progressivo;
		}

		// The summary line is added only when at least one of the three parts is non-blank.
		if (flag)
		{
			v_str.addElement(str);
		}
		
		//Recupero del messaggio di controllo associato al codice errore
		Map<String,ProprietaControlloBean> mapControlli = ApplicationContext.getMappaProprietaControlli();
		if (mapControlli == null) {//le risorse di configurazione dei controlli non sono ancora state caricate
			CaricaRisorseControlli caricatore = new CaricaRisorseControlli();
            try {
            	new SystemPath();
				caricatore.caricaRisorse();
            	// The map is read again after loading, since the local variable still holds null.
            	mapControlli = ApplicationContext.getMappaProprietaControlli();
			} catch (CaricaRisorseException e) {
				e.printStackTrace();
				StringBuffer sbMsg = new StringBuffer();
				sbMsg.append("Si e' verificata un'eccezione durante il caricamento delle risorse per la generazione del messaggio del controllo, contattare l'assistenza. ");
				sbMsg.append("\nMessaggio eccezione: ");
				sbMsg.append(e.getMessage());
				sbMsg.append("\nCodice errore del controllo: ");
				sbMsg.append(codiceErrore);
				
				// On a load failure the diagnostic text takes the place of the control message,
				// and the result still ends with "\n".
				v_str.addElement(sbMsg.toString());
				v_str.addElement("\n");
				arr_str = new String[v_str.size()];
				for (int i = 0; i < v_str.size(); i++)
					arr_str[i] = (String) v_str.elementAt(i);
				
				return arr_str;
			}
            
		}
		ProprietaControlloBean bean = mapControlli.get(codiceErrore);
		messaggioErroreTokenizzato = bean.getMessaggio();

		//sostituzione dei token nel messaggio con i campi errati
		FormattatoreMessaggio formattatoreMessaggio = new FormattatoreMessaggio();
		List<String[]> campiErrati = ir.getCampiErrati();
		try {
			messaggio = formattatoreMessaggio.formatMessage(messaggioErroreTokenizzato, campiErrati);	
		} catch (Exception e) {
			//Sostituzione token nel messaggio fallita...
			messaggio = e.getMessage();
			StringBuffer sbMsg = new StringBuffer();
			sbMsg.append("Si e' verificata un'eccezione durante la generazione del messaggio del controllo, contattare l'assistenza. ");
			sbMsg.append("Problema nella sostituzione dei token per il messaggio '");
			sbMsg.append(messaggioErroreTokenizzato);
			sbMsg.append("'");
			sbMsg.append("\r\nToken disponibile/i: ");
			sbMsg.append(campiErrati.size());
			sbMsg.append("\r\nCodice errore del controllo: ");
			sbMsg.append(codiceErrore);
			
			System.out.println(sbMsg.toString());
		}

		if (messaggio != null) {
			v_str.addElement(messaggio);
		}
		
		// Every result, successful or not, ends with a "\n" element.
		v_str.addElement("\n");
	    arr_str = new String[v_str.size()];
	    for (int i = 0; i < v_str.size(); i++)
	    	arr_str[i] = (String) v_str.elementAt(i);

		return (arr_str);
	}
	
	// Sostituisce tutte le occorrenze di oldValue in src con newValue
	private static String replaceString(String src, String oldValue, String newValue) {
	    final StringBuffer sb = new StringBuffer();
	    int start = 0;
	    
	    // Scans left to right, resuming after each match: ("a-b-c", "-", "+") appends "a+", then
	    // "b+", then the tail "c", giving "a+b+c".
	    for (int end = src.indexOf(oldValue); end != -1; end = src.indexOf(oldValue, start)) {
	    	sb.append(src.substring(start, end)).append(newValue);
	    	start = end + oldValue.length();
	    }
	    
	    sb.append(src.substring(start));
	    return sb.toString();
	}
	
	public static boolean stringToBoolean(String str) {
	    // Only the exact string "1" is true; null and any other text are false.
	    return ((str != null) && str.equals("1"));
	}
	public static boolean toBoolean(String str) {
	    return stringToBoolean(str);
	}
	
}
