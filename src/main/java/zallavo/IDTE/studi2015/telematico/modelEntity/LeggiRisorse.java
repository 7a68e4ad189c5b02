package zallavo.IDTE.studi2015.telematico.modelEntity;

import zallavo.IDTE.studi2015.libreria.io.LettoreRisorse;
import zallavo.IDTE.studi2015.libreria.io.SystemPath;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Readers for the resource files packed in the jar; every failure is rethrown as IOException with
 * the file name.
 */
public class LeggiRisorse {

	/**
	 * ritorna un vector (codAttivita) il quale coniene coppie: 
	 * codice attivita  -- codice studio 
	 * @return
	 * @throws IOException
	 */
	public Vector leggiCodiciStudio() throws IOException 
	{
		// Each line of FILE_GRC must have at least three '*'-separated fields; a shorter line
		// throws inside the loop and ends as the "errato" IOException.
		try {
			LettoreRisorse lettoreRisorse = new LettoreRisorse();
			BufferedReader reader = null;

			try {
				reader = lettoreRisorse.leggiFileDaJar(SystemPath.FILE_GRC);

				if (reader == null)
					throw new Exception();

			} catch (Exception e) {
				// A null reader or any open failure is turned into FileNotFoundException so the
				// outer catch reports "non trovato".
				throw new FileNotFoundException();
			}

			Vector vCodAttivita = new Vector();
			String codiceAtt = null;
			String codiceStudio = null;
			String linea = reader.readLine();
			String[] lineaSplit;

			while (linea != null) {

				lineaSplit = linea.split("\\*");

				codiceAtt = lineaSplit[0];
				// Field 1 is skipped: the pair keeps field 0 (activity code) and field 2 (study
				// code).
				codiceStudio = lineaSplit[2];
				String[] element = {codiceAtt, codiceStudio};
				vCodAttivita.addElement(element);
				
				linea = reader.readLine();
			}

			reader.close();
			return vCodAttivita;
			
		} catch (FileNotFoundException fnfe) {
			
			throw new IOException("File " + SystemPath.FILE_GRC + " non trovato");
		} catch (IOException io) {
			throw new IOException("Errore nella lettura del file " + SystemPath.FILE_GRC);
		} catch (Exception e) {
			throw new IOException("Errore nella lettura del file : file " + SystemPath.FILE_GRC + " errato ");
		}
	}

	/**
	 * determinati codici di record possono avere lunghezze variabili. e'
	 * necessario leggere il file dei beans (che riporta le
	 * lunghezze attese) per identificare tali casi
	 * @param specifichePos
	 * @param fileTesta
	 * @param fileBeans
	 * @throws IOException
	 */
	public void leggiTesta(Vector specifichePos, String fileTesta, String fileBeans) throws IOException
	{
		try {
			LettoreRisorse lettoreRisorse = new LettoreRisorse();
			BufferedReader reader = null;

			try {
				reader = lettoreRisorse.leggiFileDaJar(fileTesta);
				if (reader == null)
					throw new Exception();

			} catch (Exception e) {
				throw new FileNotFoundException();
			}

			String linea = "";
			String tipo = "";
			String codice = "";
			String lunghezza = "";
			String tipoBeansLunghezza;
			String[] lineaSplit;
			Map tipiBeans = leggiTipiBeans(fileBeans);

			linea = reader.readLine();
			
			while (linea != null) {
			
				// Lines starting with "[" are section headers and add no spec.
				if (!linea.startsWith("[")) {
					// legge un record pari a: tipo * ... * codice * lunghezza
					lineaSplit = linea.split("\\*");
					
					tipo = lineaSplit[0];
					codice = lineaSplit[2];

					// A positive length from the beans file wins over field 3; for example a beans
					// entry "N=N*5" gives length "5" whatever the line says.
					tipoBeansLunghezza = (String) tipiBeans.get(tipo);
					
					if (tipoBeansLunghezza != null && Integer.parseInt(tipoBeansLunghezza) > 0)
						lunghezza = tipoBeansLunghezza;
					else
						lunghezza = lineaSplit[3];


					// Lines containing '#', and code SCM1, are stored with code "#" and the length
					// cut before any '#', e.g. "12#O" becomes "12".
					if (linea.indexOf("#") != -1 || codice.compareTo("SCM1") == 0) {
						codice = "#";
						int pos = lunghezza.indexOf("#");
						if (pos != -1) {
							lunghezza = lunghezza.substring(0, pos);
						}
					}

					specifichePos.addElement(new String[] { codice, lunghezza });
				}
				
				linea = reader.readLine();
			}

			reader.close();
			
			
		} catch (FileNotFoundException fnfe) {
			
			throw new IOException("File " + fileTesta + " non trovato");
			
		} catch (IOException io) {
			
			throw new IOException("Errore nella lettura del file " + fileTesta);
			
		} catch (Exception e) {
			
			throw new IOException("Errore nella lettura : il file " + fileTesta + " e'errato ");
		}
	}

	/**
	 * Il metodo legge il file dei tracciati e riempie il vector specifichePos
	 * con coppie descrizione - lunghezza
	 * 
	 * @param specifichePos
	 * @param fileTabella
	 * @param fileBeans
	 * @throws IOException
	 */
	public void leggiTabella(Vector specifichePos, String fileTabella, String fileBeans) throws IOException {
		
		try {
			LettoreRisorse lettoreRisorse = new LettoreRisorse();
			BufferedReader reader = null;

			try {
				reader = lettoreRisorse.leggiFileDaJar(fileTabella);
				if (reader == null)
					throw new Exception();

			} catch (Exception e) {
				throw new FileNotFoundException();
			}

			String linea;
			String tipo;
			String codice;
			String lunghezza;
			String tipoBeansLunghezza;
			String descrizione;
			Map tipiBeans = leggiTipiBeans(fileBeans);

			linea = "";
			tipo = "";
			codice = "";
			lunghezza = ""; 
			descrizione = "";
			// The first line is skipped without being examined.
			linea = reader.readLine();
			linea = reader.readLine();
	
			// usato per dividere la riga usando il separatore
			StringTokenizer st = null;
			// Reading stops at the first of the sections T Personale, Y Modello M, Z Modello N or
			// Q Calcolo, or at end of file.
			while ( linea != null && !linea.startsWith("[T*Personale")  &&
					 				linea != null && !linea.startsWith("[Y*Modello M") &&
					 				linea != null && !linea.startsWith("[Z*Modello N") &&
					 				linea != null && !linea.startsWith("[Q*Calcolo") ) {
				
				// se la riga e' vuota legge un'altra riga
				if(linea.trim().equals("")){
					linea = reader.readLine();
					continue;
				}
				
				if (!linea.startsWith("[") && !linea.startsWith("-") && !linea.startsWith("(")) {
					// legge un record pari a: tipo * codice * descrizione * lunghezza

					st = new StringTokenizer(linea, "*");
					// Needs at least three tokens, and four when the beans file gives no positive
					// length; otherwise NoSuchElementException ends as the "errato" IOException.
					tipo = st.nextToken();
					codice = st.nextToken();
					descrizione = st.nextToken();

					// il primo controllo rimuove il suffisso #O dalla descrizione
					
					if (descrizione.endsWith("#O")) {
						descrizione = descrizione.substring(0,
								descrizione.length() - 2);
					}
					
					if(descrizione.equalsIgnoreCase("Ricavo/Compenso stimato")){
						descrizione = "Ricavo/Compenso puntuale";
					}
					
					// il secondo controllo revisiona la descrizione dei campi omocodice
					if(codice.equalsIgnoreCase("OmocodiceCAF")){
						descrizione = "Flag omocodice CAF";
					} 
					else if(codice.equalsIgnoreCase("Omocodice")){
						descrizione = "Flag omocodice";
					}
					
					tipoBeansLunghezza = (String) tipiBeans.get(tipo);
					
					/*
					 *  se è stata trovata una definizione della lunghezza
					 *  nel file bean utilizza quella piuttosto di quella
					 *  contenuta nel file dei tracciati
					 */
					if (tipoBeansLunghezza != null && Integer.parseInt(tipoBeansLunghezza) > 0)
						lunghezza = tipoBeansLunghezza;
					else
						lunghezza = st.nextToken();
					
					/*
					 * le righe con # (esclusi i codici che iniziano con "K") e il codice SCM1
					 * hanno descrizione "#" e la lunghezza troncata prima del #
					 */
					
					if ((linea.indexOf("#") != -1 && !codice.startsWith("K")) 
							|| codice.compareTo("SCM1") == 0) 
					{
						descrizione = "#";
						
						int pos = lunghezza.indexOf("#");
						if (pos != -1) 
						{
							lunghezza = lunghezza.substring(0, pos);
						}
					}

					// rimuove il suffisso #O dalla lunghezza
					if (lunghezza.endsWith("#O")) {
						// After the '#' cut this only matters for K codes, whose length may still
						// end with "#O".
						lunghezza = lunghezza.substring(0,lunghezza.length() - 2);
					}
					
				    specifichePos.addElement(new String[] { descrizione, lunghezza });
					
				} else {
					if (linea.startsWith("-")) {
						// Skips a block that starts with '-' up to the next "[" or "(" line;
						// reaching end of file here gives a null line and a NullPointerException.
						while (!linea.startsWith("[") && !linea.startsWith("(")) {
							linea = reader.readLine();
						}
						continue;
					}

					// se trovo pannelli posso smettere di scorrere il file 
					// (non leggere quadri dei pannelli interattivi)
					if(linea.trim().equalsIgnoreCase("[pannelli]")) {  
						break;
					} // pannelli
					else if(linea.trim().equalsIgnoreCase("[S*Dati Anagrafici*2]")) { 
						// fin tanto che non inizia un nuovo pannello leggo
						do {
							linea = reader.readLine();
						} while(linea != null && !linea.startsWith("["));
						continue;
					}
				}
				
				// The inner skip loops continue instead, so the header that stopped them is tested
				// by the while condition.
				linea = reader.readLine();
			
			} // while linea
			
			reader.close();
			
		} catch (FileNotFoundException fnfe) {
			
			throw new IOException("File " + fileTabella + " non trovato");
			
		} catch (IOException io) {
			
			throw new IOException("Errore nella lettura del file " + fileTabella);
			
		} catch (Exception e) {
			
			throw new IOException("Errore nella lettura : il file " + fileTabella + " e'errato ");
		}
	}

	
	/**
	 * Il metodo legge il file contenente i possibili tipi di campi
	 * per ricavare la lunghezza dei campi di particolari tipi
	 * di record
	 * 
	 * @param fileBeans
	 * @return map
	 * @throws IOException
	 */
	@SuppressWarnings("unchecked")
	private Map leggiTipiBeans(String fileBeans) throws IOException {
		
		try {
			Map hTipiBeans = new Hashtable();

			LettoreRisorse lettoreRisorse = new LettoreRisorse();
			BufferedReader reader = null;

			try {
				reader = lettoreRisorse.leggiFileDaJar(fileBeans);
				if (reader == null)
					throw new Exception();

			} catch (Exception e) {
				throw new FileNotFoundException();
			}

			String linea = "";
			String tipo = "";
			String lunghezza = "";
			String[] lineaSplitUguale;
			String[] lineaSplitAster;

			linea = reader.readLine();
			while (linea != null) {
				
				// splitta la stringa ogni qualvolta trova il carattere '='
				lineaSplitUguale = linea.split("=");
				
				tipo = lineaSplitUguale[0];

				// splitta la stringa ogni qualvolta trova il carattere '*'
				lineaSplitAster = linea.split("\\*");
				
				// se ci sono due elementi
				if (lineaSplitAster.length == 2)
					lunghezza = lineaSplitAster[1];
				else
					lunghezza = "0";

				hTipiBeans.put(tipo, lunghezza);
				
				linea = reader.readLine();
			}

			reader.close();
			return hTipiBeans;
			
		} catch (FileNotFoundException fnfe) {
			
			throw new IOException("File " + fileBeans + " non trovato");
			
		} catch (IOException io) {
			
			throw new IOException("Errore nella lettura del file " + fileBeans);
			
		} catch (Exception e) {
			
			throw new IOException("Errore in lettura del file : file " + fileBeans + " errato ");
		}
	}

}
