/*
 * Reads the file named by the single argument, checks and keeps the lines whose first character is
 * S, T, X, Q, R or U, and passes them to ModSettore.liquidaRecord_invisibile with a diagnostic
 * trace file named after the input. The result's maximum error level decides the report: either
 * diagnostic records collected through scriviDiagnostici, or a success message, are written to
 * "<prefix>_OutputTest.txt". The static recordsDGN and stampaOutput are shared by main and
 * visualizza, so main clears and sets them before any processing.
 */
package zallavo.IDTE.studi2015.telematico.testing;

import zallavo.IDTE.studi2015.decod.GestoreMessaggioErrore;
import zallavo.IDTE.studi2015.studi.ModSettore;
import zallavo.IDTE.studi2015.telematico.common.Logger;

import it.zallavo.entrate.sco.common.v1.Trace;
import it.zallavo.entrate.sco.common.v1.TraceOld;
import it.zallavo.entrate.sco.modUNICO2015.AreaColloquioUnico;
import it.zallavo.entrate.sco.modUNICO2015.ColloquioStudi;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Vector;

public class TestInvisibile {
	private StringBuffer 	sb											= null;
	private boolean 	server		= false;
	public static int		numeroErroriRicevute 						= 0;
	private static Vector recordsDGN 								= new Vector();
	private String 			errori										= null;
	private String 			fileInput 									= null;
	private int 					presenzaErrori					= 0;
	public static int 			startRec 							= 0;
	private ColloquioStudi 	datiColloquio;
	/**
	 * Default name, replaced in main by the input path prefix plus "_OutputTest.txt" before
	 * visualizza can write.
	 */
	private static String stampaOutput = "OutputTest";	
	
	private Vector getRecordsFile(String file) {
		Vector v = new Vector();
		try {	
			RandomAccessFile raf = new RandomAccessFile(file,"r");
			String record = raf.readLine();
			int i = 1;
			while (record != null) {
				// The length is taken after trim(), so trailing spaces do not count toward the
				// required 1898 characters.
				if (record.trim().length() != 1898 && (record.startsWith("S")||record.startsWith("T")|| record.startsWith("X")|| record.startsWith("Q")|| record.startsWith("R")|| record.startsWith("U"))) {
					errori = "Impossibile elaborare il file. Lunghezza errata del record: " + i;
					raf.close();
					return null;
				}
				// Position 1897 is the last character of a 1898-character record and must be 'A'.
				// The type is tested first, so lines of other types pass with any length.
				if ((record.startsWith("S")||record.startsWith("T")|| record.startsWith("X")|| record.startsWith("Q")|| record.startsWith("R")|| record.startsWith("U")) && record.charAt(1897) !='A') {
					errori = "Impossibile elaborare il file. Il record numero " + i + " non e' conforme alle specifiche.";
					raf.close();
					return null;
				}
				// readLine drops the line terminator, so a newline is added back to each stored
				// line.
				v.addElement(record + "\n");
				record = raf.readLine();
				i++;
			}
			raf.close();
		}
		catch(IOException ioe) {
				ioe.printStackTrace();
		}
		return v;
	}
	/**
	 * Returns null rather than an empty Vector when no line has a kept type; main reads null as
	 * "no sector-study records".
	 */
	private Vector getRecordsValidi(Vector righeFile) {
		Vector v = null;
		for (int i = 0; i < righeFile.size(); i++) {
			String record = (String)righeFile.elementAt(i);
			// Each stored line ends with the added newline, so even a blank line has a first
			// character here.
			char tipoRecord = Character.toUpperCase(record.charAt(0));
			switch (tipoRecord) {
				case 'S':
				case 'T':
				case 'X':
				case 'Q':
				case 'R':
				case 'U':
					if (v == null)
						v = new Vector();
					v.addElement(record);
					break;
				default:
					break;
			}
		}
		return v;
	}
	private void handleException(Throwable exception) {
		System.out.println("--------- ECCEZIONE NON TRATTENUTA ---------");
		exception.printStackTrace(System.out);
	}

	public static void main(String [] args) {
		if (args.length != 1) {
			System.out.println("Numero parametri passati errato, occorre specificare solo il nome del file da testare.");
			return;
		}
		try {
			TestInvisibile aFrameControlli;
			aFrameControlli = new TestInvisibile();
			aFrameControlli.errori = "";
			aFrameControlli.presenzaErrori = 0;
			numeroErroriRicevute = 0;
			int forfettario = 0;
			recordsDGN.removeAllElements();
			aFrameControlli.fileInput = args[0];
			// A path with no '.' makes lastIndexOf return -1, so substring throws and control goes
			// to the catch below.
			String prefisso = aFrameControlli.fileInput.substring(0,aFrameControlli.fileInput.lastIndexOf('.'));
			stampaOutput = prefisso + "_OutputTest.txt";
			StringBuilder sbNomeFile = new StringBuilder();
			sbNomeFile.append(prefisso);
			sbNomeFile.append("_DGN.txt");
			Trace trace = new TraceOld(sbNomeFile.toString());
			// A missing or empty file name ends the run without writing any report.
			if (aFrameControlli.fileInput == null || aFrameControlli.fileInput.trim().length() <= 0 || !new File(aFrameControlli.fileInput).exists())
				return;
			Vector records = aFrameControlli.getRecordsFile(aFrameControlli.fileInput);
			if (records == null) {
				aFrameControlli.visualizza(aFrameControlli.errori);
				return;
			}
			Vector recordsValidi = aFrameControlli.getRecordsValidi(records);
			if (recordsValidi != null) {
				AreaColloquioUnico AC_Unico = new AreaColloquioUnico();
				AC_Unico.setRecords(recordsValidi);
				AC_Unico.setDiagnostico(trace);
				ModSettore modSett = new ModSettore();
				boolean stampaMessaggi = true;
				boolean testDei5000 = true;
				boolean controlloDichStudi = false;
				boolean invisibile = true;
				String nomeFile = aFrameControlli.fileInput;
				aFrameControlli.datiColloquio = modSett.liquidaRecord_invisibile(AC_Unico, stampaMessaggi, testDei5000, controlloDichStudi, invisibile, nomeFile);
				// Any level above zero is treated as errors and triggers the diagnostic report.
				aFrameControlli.presenzaErrori = aFrameControlli.datiColloquio.getMaxLivelloErrore();
				if(aFrameControlli.presenzaErrori > 0){
					aFrameControlli.visualizza();
					return;
				}
				String msg = "La fornitura non presenta errori.\n";
				msg += "Vedi file OutputCalcolo";
				aFrameControlli.visualizza(msg);
				return;
			}
			aFrameControlli.visualizza("Impossibile elaborare il file. Nessun record relativo a studi di settore presente.");
			return;
		} catch (Throwable exception) {
			System.err.println("Eccezione verificatasi in main() di com.sun.java.swing.JFrame");
			exception.printStackTrace(System.out);
		}

				return;
	}

	public static void scriviDiagnostici(String recordDGN) {
		recordsDGN.addElement(recordDGN);
	}
	public static void visualizza() {
		visualizza("");
	}
	/**
	 * An empty str selects the error report: the "Presenza Anomalie" header goes in str1 and the
	 * decoded diagnostics are built up in str.
	 */
	private static void visualizza(String str) {
			String codFiscale = "",recDGN = "";
			String [] arr_str = new String[0];
			String str1 = "";
			if (str.length() == 0) {
				str1 = "Presenza Anomalie\n";
				for (int i = 0; i < recordsDGN.size(); i++) {
					recDGN = (String)recordsDGN.elementAt(i);
					// Characters 1 to 16 of each diagnostic record are the grouping key; a new
					// header is written only when the key differs from the previous record's, so
					// the same key appearing again later gets a second header.
					if (!recDGN.substring(1, 17).equals(codFiscale)) {
						codFiscale = recDGN.substring(1, 17);
						str += "\r\n";
						str += " ========================================================================\r\n";
						str += " Codice Fiscale : " + codFiscale + "\r\n";
						str += " ========================================================================\r\n\n";
					}
					// Each diagnostic record is decoded into lines, joined with CRLF, with no
					// separator after the last line.
					arr_str = GestoreMessaggioErrore.interpretaRecordsDGN((String) recordsDGN.elementAt(i),true);

					for (int j = 0; j < arr_str.length; j++) {
						if (j < arr_str.length - 1)
							str += arr_str[j] + "\r\n";
						else
							str += arr_str[j];
					}
				}
			}
			Vector<String> s_out=new Vector<String>();
			s_out.add(str1+str);
			Logger.scriviOutputTest(s_out, stampaOutput,false);
		}

}
