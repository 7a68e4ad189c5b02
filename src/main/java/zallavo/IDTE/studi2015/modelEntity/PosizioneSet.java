/*
 * Keeps an archive of saved studi in two linked stores: a guide text file, SystemPath.FILE_STUDI,
 * with one '*'-separated line per document, and one data file per document under
 * SystemPath.GERICO_ARCHIVI, read and written through ServizioPosizioneSet. A document is found by
 * a key built from studio code, fiscal code, activity code, progressivo and year.
 * setChiaveDocumento or setDocumento store that key in chiavedocumento before leggi, scrivi or
 * cancellaRiga search the guide file for it. Saving rewrites the guide line first and then the
 * data file. Opening reads the guide line to get the data file name, and may convert an
 * older-format file and write it back. The catalogue of installed studi is read from jar resources
 * and cached in static fields shared by all instances, and failures are appended to a static
 * message list rather than thrown.
 */
package zallavo.IDTE.studi2015.modelEntity;

import zallavo.IDTE.studi2015.filtri.ManagerFiltri;
import zallavo.IDTE.studi2015.libreria.beans.BeanRicavi;
import zallavo.IDTE.studi2015.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2015.libreria.gerico.filtri.TipologieFiltri;
import zallavo.IDTE.studi2015.libreria.gerico.utility.studix.IsX;
import zallavo.IDTE.studi2015.libreria.io.LettoreRisorse;
import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.libreria.util.MyVector;
import zallavo.IDTE.studi2015.telematico.parametri.modelSession.ChiaveStudio;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

public class PosizioneSet extends DocumentoSet {

	/**
	 * Guide-file row being worked on. getDocumento and setDocumento fill it, and scrivi formats
	 * whatever it holds, so it must be set before scrivi is called.
	 */
	private RigaPosizioneSet rigastudio = null;

	/**
	 * Search key of the current document, in the form
	 * codstudio*codfiscale*codattivita*progressivo*anno. leggi, cancellaRiga and scrivi all match
	 * guide lines against it as a substring.
	 */
	private String chiavedocumento = null;

	/**
	 * Static and shared by every instance. Each failure appends two elements, a severity code ("E"
	 * or "I") followed by the message, so readers must take them in pairs. Entries build up across
	 * calls and instances.
	 */
	private static Vector<String> errori = new Vector(); 

	/**
	 * Lazily loaded cache of the installed-studi resource, one String[3] per line holding activity
	 * code, description and studio code as read. Once it is non-null it is returned as is and not
	 * reread.
	 */
	private static MyVector documentiInstallati = null;
	
	/**
	 * Maps activity codes, in the X form when IsX accepts them, to their descriptions.
	 * creaAttDescrHash rebuilds it from documentiInstallati.
	 */
	private static Hashtable attDescrHash;
	
	public PosizioneSet() {
		// Only the first construction loads the catalogue, because the cache stays set afterwards.
		// The description map is built right after the load because creaAttDescrHash reads
		// documentiInstallati.
		if ( documentiInstallati == null )
		{
			PosizioneSet.getStudiInstallatiToArray();
			creaAttDescrHash();		
		}
	}
	
	@Override
	public Hashtable apriDocumento(ChiaveStudio chiaveDocumento) {
		// The key must be set first because leggi(String) is passed chiavedocumento.
		setChiaveDocumento(chiaveDocumento);
		String linea = leggi(chiavedocumento);
		if (linea != null) {
			StringTokenizer st = new StringTokenizer(linea, "*");
			// The first token of a guide line is the data file name.
			nomefile = st.nextToken();
			filedocumento = new ServizioPosizioneSet();
			// The modified flag is set on the service before it reads the file. The lookup matches
			// the studio code against the modified list, ignoring case.
			if ( leggiStudiModificati(chiaveDocumento.getCodiceStudio()) ) filedocumento.isModificato = true;
			try {
				Hashtable documento = (Hashtable) filedocumento.leggi(SystemPath.GERICO_ARCHIVI + nomefile);
				// There are three cases. A modified studio in the previous-year format has its
				// keys renamed with the mapping from leggiOld, and the file is rewritten. A file
				// already in the current format is returned as read. A previous-format file of an
				// unmodified studio goes through an empty mapping, which keeps every key, and is
				// rewritten so it is saved in the current format.
				if ((filedocumento.isModificato) && (filedocumento.isFormatoAnnoPrecedente)) {
					documento = convertiInFormatoAttuale(documento,leggiOld(chiaveDocumento.getCodiceStudio()));
					try {
						filedocumento.setRigaFileGuida(linea);
						filedocumento.scrivi(SystemPath.GERICO_ARCHIVI + nomefile, documento, false);
						return documento;
					} catch (IOException io) {
						errori.addElement("E");
						errori.addElement("Impossibile creare il file "
								+ SystemPath.GERICO_ARCHIVI + nomefile);
						return null;
					}
				} else if (!filedocumento.isFormatoAnnoPrecedente) {
					return documento;
				} else {
					documento = convertiNonModInFormatoAttuale(documento);
					try {
						filedocumento.setRigaFileGuida(linea);
						filedocumento.scrivi(SystemPath.GERICO_ARCHIVI + nomefile, documento,false);
						return documento;
					} catch (IOException io) {
						// A write failure in this branch is recorded without an early return, so
						// control reaches the final return null.
						errori.addElement("E");
						errori.addElement("Impossibile creare il file "
								+ SystemPath.GERICO_ARCHIVI + nomefile);
					}
				}
			} catch (IOException io) {
				errori.addElement("E");
				errori.addElement("Impossibile trovare il file "
						+ SystemPath.GERICO_ARCHIVI + nomefile + SystemPath.FILE_EXT);
				return null;
			}
		}
		return null;
	}

	/**
	 * Removes the current guide line by copying every line that does not contain chiavedocumento
	 * to FILE_STUDI_BAK, then deleting FILE_STUDI and renaming the copy into its place. Both
	 * streams are closed before the delete and rename so the files are released. Any line
	 * containing the key as a substring is dropped, so more than one line can go.
	 */
	private boolean cancellaRiga() {
		try {
			File txt = new File(SystemPath.FILE_STUDI);
			FileReader fr = new FileReader(txt);
			BufferedReader br = new BufferedReader(fr);
			File bak = new File(SystemPath.FILE_STUDI_BAK);
			FileWriter file = new FileWriter(bak);
			BufferedWriter bw = new BufferedWriter(file);
			String s = br.readLine();
			while (s != null) {
				if (s.indexOf(chiavedocumento) < 0) {
					bw.write(s);
					bw.newLine();
				}
				s = br.readLine();
			}

			br.close();
			bw.close();
			txt.delete();
			bak.renameTo(new File(SystemPath.FILE_STUDI));
			return true;
		} catch (IOException ioe) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return false;
		}
	}

	/**
	 * Builds a new table and leaves documento unchanged. A key with no entry in hashCorrispondenza
	 * is copied unchanged, a non-empty entry stores the value under the new name, and an empty
	 * entry leaves the field out. Example: with mapping {A=B, C=""}, the table {A=1, C=2, D=3}
	 * becomes {B=1, D=3}. Keys and values are cast to String.
	 */
	private Hashtable convertiInFormatoAttuale(Hashtable documento,
			Hashtable hashCorrispondenza) {
		Enumeration chiavi = documento.keys();
		Hashtable nuovaHash = new Hashtable();
		String nuovaChiave = null;
		String chiaveCampo = null;
		while (chiavi.hasMoreElements()) {
			chiaveCampo = (String) chiavi.nextElement();
			nuovaChiave = (String) hashCorrispondenza.get(chiaveCampo);
			if (nuovaChiave == null) {
				nuovaHash.put(chiaveCampo, (String) documento.get(chiaveCampo));
				continue;
			}
			if (nuovaChiave.length() > 0) {
				nuovaHash.put(nuovaChiave, (String) documento.get(chiaveCampo));
				nuovaChiave = null;
				continue;
			}
			if (nuovaChiave.length() == 0) {
				nuovaHash.remove(nuovaChiave);
				nuovaChiave = null;
				continue;
			}
		}
		return nuovaHash;
	}

	/**
	 * With an empty mapping every key takes the unchanged branch, so this returns a key-for-key
	 * copy of documento.
	 */
	private Hashtable convertiNonModInFormatoAttuale(Hashtable documento) {
		Hashtable hashCorrispondenza = new Hashtable();
		return convertiInFormatoAttuale(documento, hashCorrispondenza);
	}


	/**
	 * Needs documentiInstallati to be loaded, and replaces the static map on each call. Column 0
	 * is the activity code, 1 the description and 2 the studio code. When IsX accepts the pair,
	 * the key is "X" plus characters 1 to 5 of the activity code, so "ABCDEF" becomes "XBCDEF".
	 * The code then needs at least six characters or substring throws.
	 */
	public void creaAttDescrHash() {
		attDescrHash = new Hashtable();
		String dati[][] = (String[][]) documentiInstallati.toArray(String[].class);
		for ( int i = 0; i < dati.length; i++ ) {
			String codiceAttivita = dati[i][0];
			String descrAttivita =	dati[i][1];
			String codiceStudio=	dati[i][2];
			if ( isX(codiceStudio, codiceAttivita) ) {
				attDescrHash.put("X"+codiceAttivita.substring(1,6), descrAttivita );
			} else {
				attDescrHash.put(codiceAttivita, descrAttivita );
			}
		}
	}

	/**
	 * isX
	 * @param codiceStudio
	 * @param codiceAttivita
	 * @return
	 */
	private boolean isX(String codiceStudio, String codiceAttivita) {
		
		return IsX.isX(codiceStudio, codiceAttivita);
		
	}

	/**
	 * eliminaStudio
	 * @param ChiaveDocumento
	 * @return
	 */
	public boolean eliminaStudio(ChiaveStudio ChiaveDocumento) {
		// getDocumento returns the matching guide line, or null when there is no match.
		rigastudio = getDocumento(ChiaveDocumento);
		if (rigastudio != null) {
			// Deletes the data file, whose path is the archive path with FILE_EXT appended. The
			// guide line is kept and rewritten with flag_eliminato "1", so the document stays
			// listed but is marked deleted.
			File f = new File(SystemPath.GERICO_ARCHIVI + rigastudio.getNomeFile() +  SystemPath.FILE_EXT);
			f.delete();
			rigastudio.flag_eliminato = "1";
			scrivi();
			return true;
		} else {
			errori.addElement("I");
			// chiavedocumento holds the key that getDocumento just built from ChiaveDocumento.
			errori.addElement("Non vi sono studi presenti con chiave "
					+ chiavedocumento);
			return false;
		}
	}

	/**
	 * getAttDescrHash
	 * @return
	 */
	public static Hashtable getAttDescrHash() {
		// Returns the live static map, which is null until creaAttDescrHash has run.
		return attDescrHash;
	}

	
	
	/**
	 * Scans the FILE_GRC jar resource for the first line that contains codAtt anywhere and returns
	 * its second '*'-separated token. The result is null when no line matches or on a read error,
	 * which is also logged in errori. Because the test is a substring match, a short code can
	 * match a line for a longer code that contains it.
	 */
	public String getDescrizioneCodAtt (String codAtt) {
		String descrizione = null;
		try {
			LettoreRisorse lettoreRisorse = new LettoreRisorse();
			BufferedReader buffer = lettoreRisorse.leggiFileDaJar(SystemPath.FILE_GRC);
			StringTokenizer st = null;
			for(String linea = buffer.readLine(); linea != null; linea = buffer.readLine()) {
				if ( linea.indexOf(codAtt) != -1 ) {
					st = new StringTokenizer(linea, "*");
					st.nextToken();
					descrizione = st.nextToken();
					break;
				}
			}
			buffer.close();
		} catch (FileNotFoundException fnf) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;
		} catch (IOException io) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;
		}
		return descrizione;
	}

	/**
	 * Same scan as the one-argument overload, but a line matches only when it starts with codAtt.
	 */
	public String getDescrizioneCodAtt (String codAtt, int anno) {
		String descrizione = null;
		try {
			LettoreRisorse lettoreRisorse = new LettoreRisorse();
			BufferedReader buffer = lettoreRisorse.leggiFileDaJar(SystemPath.FILE_GRC);
			StringTokenizer st = null;
			for(String linea = buffer.readLine(); linea != null; linea = buffer.readLine()) {
				if ( linea.startsWith(codAtt) ) {
					st = new StringTokenizer(linea, "*");
					st.nextToken();
					descrizione = st.nextToken();
					break;
				}
			}
			buffer.close();
		} catch (FileNotFoundException fnf) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;
		} catch (IOException io) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;
		}
		return descrizione;
	}
	
	/**
	 * Parses every guide line into its own RigaPosizioneSet. Returns null when the guide file is
	 * missing, unreadable or empty.
	 */
	public Vector getDocumenti() {
		rigastudio = new RigaPosizioneSet();
		String riga[] = leggi();
		if (riga != null && riga.length > 0) {
			StringTokenizer st = null;
			Vector righeguida = new Vector(riga.length);
			int countToken = 0;
			for (int i = 0; i < riga.length; i++) {
				// StringTokenizer skips empty fields, so "**" shifts every later field one place
				// left. Each line needs at least 15 non-empty tokens or nextToken throws
				// NoSuchElementException.
				st = new StringTokenizer(riga[i], "*");
				countToken = st.countTokens();
				rigastudio.nomefilesalvato = st.nextToken();
				rigastudio.codstudio = st.nextToken();
				rigastudio.codfiscale = st.nextToken();
				rigastudio.codattivita = st.nextToken();
				rigastudio.progressivo = st.nextToken();
				rigastudio.annomodello = st.nextToken();
				rigastudio.flag_trasferito = st.nextToken();
				rigastudio.flag_non_calcolabile = st.nextToken();
				rigastudio.flag_eliminato = st.nextToken();
				rigastudio.flag_non_congruo = st.nextToken();
				rigastudio.flag_non_coerente = st.nextToken();
				rigastudio.ricavo_dichiarato = st.nextToken();
				rigastudio.ricavo_minimo = st.nextToken();
				rigastudio.ricavo_stimato = st.nextToken();
				rigastudio.euro = st.nextToken();
				// righe con campi aggiuntivi: si saltano i due token prima della denominazione
				if (countToken > 16) {
					st.nextToken();
					st.nextToken();
				}
				// The token count decides denominazione: 15 tokens give "", 16 take the 16th, and
				// 18 skip the 16th and 17th and take the 18th. With exactly 17, the two skipped
				// tokens end the line, so the name is "".
				if (st.hasMoreElements()) {
					rigastudio.denominazione = st.nextToken();
				} else {
					rigastudio.denominazione = "";
				}
				righeguida.addElement(rigastudio);
				// Each line gets a fresh row object; reusing one would make every vector element
				// the same object.
				rigastudio = new RigaPosizioneSet();
			}
			return righeguida;
		} else {
			return null;
		}
	}

	/**
	 * Reads the installed-studi jar resource into a new vector of String[3] on each call, without
	 * touching the static cache. Element 0 is the activity code, in the X form when IsX accepts it
	 * (as in creaAttDescrHash), element 1 the description and element 2 the studio code. Returns
	 * null on a read error.
	 */
	public Vector getDocumentiInstallati() {
		String doc[] = null;
		Vector grc = null;
		Hashtable hashCodiciAttivita = new Hashtable();
		try {
			LettoreRisorse lettoreRisorse = new LettoreRisorse();
			BufferedReader buffer = lettoreRisorse.leggiFileDaJar(SystemPath.FILE_INSTALLATI);
			StringTokenizer st = null;
			grc = new Vector();
			for(String linea = buffer.readLine(); linea != null; linea = buffer.readLine()) {
				doc = new String[3];

				st = new StringTokenizer(linea, "*");
				String docAttivita = st.nextToken();
				doc[1] = st.nextToken();
				doc[2] = st.nextToken();
				// qui sostituire caratteri presi dal gruppo
				if ( isX(doc[2], docAttivita) )
					doc[0] = "X" + docAttivita.substring(1,6);
				else
					doc[0] = docAttivita;

				grc.addElement(doc);
				hashCodiciAttivita.put(docAttivita,doc[1]);
			}
			buffer.close();
		} catch (FileNotFoundException fnf) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;
		} catch (IOException io) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;
		}
		return grc;
	}

	/**
	 * Loads the guide line for the key into a new rigastudio and returns it, or null when leggi
	 * finds nothing. The key stays in chiavedocumento, so a later scrivi rewrites this same
	 * document.
	 */
	public RigaPosizioneSet getDocumento(ChiaveStudio ChiaveDocumento) {
		setChiaveDocumento(ChiaveDocumento);
		String riga = leggi(chiavedocumento);
		if (riga != null) {
			rigastudio = new RigaPosizioneSet();
			StringTokenizer st = new StringTokenizer(riga, "*");
			st.countTokens();
			rigastudio.nomefilesalvato = st.nextToken();
			rigastudio.codstudio = st.nextToken();
			rigastudio.codfiscale = st.nextToken();
			rigastudio.codattivita = st.nextToken();
			rigastudio.progressivo = st.nextToken();
			rigastudio.annomodello = st.nextToken();
			rigastudio.flag_trasferito = st.nextToken();
			rigastudio.flag_non_calcolabile = st.nextToken();
			rigastudio.flag_eliminato = st.nextToken();
			rigastudio.flag_non_congruo = st.nextToken();
			rigastudio.flag_non_coerente = st.nextToken();
			rigastudio.ricavo_dichiarato = st.nextToken();
			rigastudio.ricavo_minimo = st.nextToken();
			rigastudio.ricavo_stimato = st.nextToken();
			rigastudio.euro = st.nextToken();
			// Every remaining token is read and the last one kept: with 18 tokens the name is the
			// 18th, with 16 it is the 16th.
			if (st.hasMoreElements()) {
				while (st.hasMoreElements())
					rigastudio.denominazione = st.nextToken();
			} else
				rigastudio.denominazione = "";
			return rigastudio;
		} else {
			return null;
		}
	}

	/**
	 * Returns the shared static vector itself, so callers see later messages and share it with
	 * every instance.
	 */
	public Vector getMessaggioErrore() {
		return errori;
	}

	/**
	 * Same loading as getStudiInstallatiToArray into the same cache, but reads FILE_INSTALLATI
	 * from the file system instead of the jar. Whichever of the two runs first decides where the
	 * cached data came from.
	 */
	public static String[][] getStudiInstallatiToArrayOld() {
		if ( documentiInstallati == null ) {
			try {
				FileReader file = new FileReader(SystemPath.FILE_INSTALLATI);
				BufferedReader buffer = new BufferedReader(file);
				for(String record = buffer.readLine(); record != null; record = buffer.readLine()) {
					if ( documentiInstallati == null ) documentiInstallati = new MyVector();
					StringTokenizer st = new StringTokenizer(record, "*");
					String valori[] = {st.nextToken(),st.nextToken(),st.nextToken()};
					documentiInstallati.addElement(valori);
				}
				buffer.close();
				return (String[][]) documentiInstallati.toArray(String[].class);
			} catch (FileNotFoundException fnf) {
				errori.addElement("E");
				errori.addElement("Base informativa danneggiata");
			} catch (IOException io) {
				errori.addElement("E");
				errori.addElement("Base informativa danneggiata");
			}
		} else {
			return (String[][]) documentiInstallati.toArray(String[].class);
		}
		return null;
	}

	/**
	 * getStudiInstallatiToArray
	 * @return
	 */
	public static String[][] getStudiInstallatiToArray() {
		// Lazy loader of the static cache from the jar resource; each record needs at least three
		// non-empty tokens. An empty resource still leaves an empty, non-null cache, so it is not
		// reread. On a read error null is returned, and the cache keeps any records added before
		// the failure; it stays null only if none were added.
		if ( documentiInstallati == null ) {
			try {
				LettoreRisorse lettoreRisorse = new LettoreRisorse();
				BufferedReader buffer = lettoreRisorse.leggiFileDaJar(SystemPath.FILE_INSTALLATI);
				for(String record = buffer.readLine(); record != null; record = buffer.readLine()) {
					if ( documentiInstallati == null ) documentiInstallati = new MyVector();
					StringTokenizer st = new StringTokenizer(record, "*");
					String valori[] = {st.nextToken(),st.nextToken(),st.nextToken()};
					documentiInstallati.addElement(valori);
				}
				buffer.close();
				if ( documentiInstallati == null ) documentiInstallati = new MyVector();
				return (String[][]) documentiInstallati.toArray(String[].class);
			} catch (FileNotFoundException fnf) {
				errori.addElement("E");
				errori.addElement("Base informativa danneggiata");
			} catch (IOException io) {
				errori.addElement("E");
				errori.addElement("Base informativa danneggiata");
			}
		} else {
			return (String[][]) documentiInstallati.toArray(String[].class);
		}
		return null;
	}
	
	/**
	 * Cerca i dati richiesti nel file
	 * 
	 * @param nomeFile
	 * @param listaChiaviHashtable
	 * @return
	 */
	public Map<String, String> getValori(String nomeFile, String... listaChiaviHashtable) {
		// The empty map is replaced by the service result. nomeFile is appended to the archive
		// directory with no extension added, and null is returned on an access error.
		Map<String, String> mappaValori = new Hashtable<String, String>();

		filedocumento = new ServizioPosizioneSet();
		try {
			String filePath = SystemPath.GERICO_ARCHIVI + nomeFile;
			mappaValori = filedocumento.getValori(filePath, listaChiaviHashtable);
		} catch (IOException e) {
			errori.addElement("E");
			errori.addElement("Impossibile accedere al file "
					+ SystemPath.GERICO_ARCHIVI + nomeFile);
			return null;
		}

		return mappaValori;
	}
	
	/**
	 * Cerca i dati richiesti
	 * 
	 * @param keyStudio
	 * @param listaChiaviHashtable
	 * @return
	 */
	public Map<String, String> getValori(ChiaveStudio keyStudio,
			String... listaChiaviHashtable) {
		// Like the file-name overload, but the file name is taken first from the guide line found
		// for keyStudio. Returns null when no line matches or the file cannot be read.
		Map<String, String> mappaValori = new Hashtable<String, String>();
		setChiaveDocumento(keyStudio);
		String linea = leggi(chiavedocumento);
		if (linea != null) {
			StringTokenizer st = new StringTokenizer(linea, "*");
			nomefile = st.nextToken();
			filedocumento = new ServizioPosizioneSet();

			try {
				String filePath = SystemPath.GERICO_ARCHIVI + nomefile;
				mappaValori = filedocumento.getValori(filePath, listaChiaviHashtable);
			} catch (IOException io) {

				errori.addElement("E");
				errori.addElement("Impossibile accedere al file "
						+ SystemPath.GERICO_ARCHIVI + nomefile);
				return null;
			}
		} else {
			return null;
		}

		return mappaValori;
	}

	/**
	 * leggi
	 * 
	 * @return
	 */
	@Override
	protected String[] leggi() {
		// Returns every line of FILE_STUDI in order. An empty file yields an empty array plus an
		// "I" message, while a missing or unreadable file yields null.
		String linee[] = null;
		try {
			FileReader file = new FileReader(SystemPath.FILE_STUDI);
			BufferedReader buffer = new BufferedReader(file);
			Vector v = new Vector();
			for (String riga = buffer.readLine(); riga != null; riga = buffer
					.readLine()) {
				v.addElement(riga);
			}
			buffer.close();
			if (v.size() == 0) {
				errori.addElement("I");
				errori.addElement("Non e' presente nessun documento in archivio");
			}
			linee = new String[v.size()];
			int j = 0;
			String s = null;
			for (Enumeration e = v.elements(); e.hasMoreElements();) {
				s = (String) e.nextElement();
				linee[j] = s;
				j++;
			}
			return linee;
		} catch (FileNotFoundException f) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;
		} catch (IOException io) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;
		}
	}

	/**
	 * leggi
	 * 
	 * @param chiavedocumento
	 *            String
	 * @return String
	 */
	@Override
	protected String leggi(String chiavedocumento) {
		// Returns the first guide line containing the key, read from the file system. The test is
		// indexOf > 0, so the key must start after the first character; guide lines begin with the
		// file name. A miss adds an "I" message and returns null, which scrivi and
		// posizioneInArchivio treat as "not archived".
		String linea = null;
		try {
			LettoreRisorse lettoreRisorse = new LettoreRisorse();
			BufferedReader buffer = lettoreRisorse.leggiFileDaFileSystem(SystemPath.FILE_STUDI);
			for (String riga = buffer.readLine(); riga != null; riga = buffer
					.readLine()) {
				if (riga.indexOf(chiavedocumento) > 0) {
					linea = riga;
					break;
				}
			}
			buffer.close();
			if (linea == null) {
				errori.addElement("I");
				errori.addElement("Lo studio selezionato non e' presente in archivio");
			}
			return linea;
		} catch (FileNotFoundException f) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;
		} catch (IOException io) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;
		}
	}

	private Hashtable leggiOld(String codStudio) {
		Properties prop = new Properties();
		Hashtable h = null;
		InputStream is;
		try {
			// The old-to-new key mapping resource sits under the data folder, then the lower-cased
			// studio code, the jar separator, the lower-cased code again and FILE_OLD. It is in
			// Properties format, and each property becomes one entry of the returned table; a read
			// error returns null.
			String nomeFile = SystemPath.GERICO_DATI_PC + codStudio.toLowerCase()
					+ SystemPath.FILE_SEPARATOR_JAR
					+ codStudio.toLowerCase()
					+ SystemPath.FILE_OLD;
			LettoreRisorse lettoreRisorse = new LettoreRisorse();
			is = lettoreRisorse.creaInputStreamDaJar(nomeFile);
			
			prop.load(is);
			is.close();
			h = new Hashtable(prop.size());
			for (Enumeration e = prop.keys(); e.hasMoreElements();) {
				String key = (String) e.nextElement();
				h.put(key, prop.getProperty(key));
			}
			return h;
		} catch (FileNotFoundException f) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;
		} catch (IOException io) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;
		}
	}

	/**
	 * True when any line of the modified-studi resource contains codStudio, ignoring case. A
	 * missing resource logs an error and counts as not modified.
	 */
	private boolean leggiStudiModificati(String codStudio) {
		String linea = null;
		try {
			LettoreRisorse lettoreRisorse = new LettoreRisorse();
			BufferedReader buffer = lettoreRisorse.leggiFileDaJar(SystemPath.FILE_STUDI_MODIFICATI);
			for (String riga = buffer.readLine(); riga != null; riga = buffer
					.readLine()) {
				if (riga.toLowerCase().indexOf(codStudio.toLowerCase()) != -1) {
					linea = riga;
					break;
				}
			}
			buffer.close();
			if (linea == null) {
				return false;
			} else {
				return true;
			}
		} catch (FileNotFoundException f) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return false;
		} catch (IOException io) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return false;
		}
	}

	/**
	 * posizioneInArchivio
	 * 
	 * @param ChiaveDocumento
	 * @return
	 */
	public boolean posizioneInArchivio(ChiaveStudio ChiaveDocumento) {
		// Uses leggi only for its null test, so a miss also leaves an "I" message in errori.
		setChiaveDocumento(ChiaveDocumento);
		String linea = leggi(chiavedocumento);
		if (linea == null) {
			return false;
		}
		return true;
	}

	/**
	 * salvaDocumento
	 * 
	 * @param campi
	 * @param flag
	 * @return
	 */
	@Override
	public boolean salvaDocumento(Hashtable campi, String[] flag) {
		// Order matters: setDocumento builds rigastudio and chiavedocumento, scrivi writes the
		// guide line and settles nomefile, and only then is the data file written under nomefile.
		// A failure in the guide step returns false before any data file is written.
		try {
			setDocumento(campi, flag);
		} catch (Exception e) {
			errori.addElement("E");
			errori.addElement("Impossibile impostare il documento per "
					+ SystemPath.GERICO_ARCHIVI + nomefile);
			return false;
		}
		if (scrivi()) {
			filedocumento = new ServizioPosizioneSet();
			filedocumento.setRigaFileGuida(rigastudio);
			try {
				if (campi.get("CodiceStudio") == null
						|| ((String) campi.get("CodiceStudio")).trim().equals(
								"")) {
					// A missing or blank CodiceStudio is filled from flag[0] in the caller's own
					// table, so the change is still there after saving.
					campi.put("CodiceStudio", flag[0]);
				}

				filedocumento.scrivi(SystemPath.GERICO_ARCHIVI + nomefile, campi,
						false);
				return true;
			} catch (IOException io) {
				errori.addElement("E");
				errori.addElement("Impossibile creare il file "
						+ SystemPath.GERICO_ARCHIVI + nomefile);
				return false;
			}
		}
		return false;
	}

	/**
	 * scrivi
	 * 
	 * @return
	 */
	@Override
	protected boolean scrivi() {
		// Looks up the current key to decide between adding and replacing. For a new document,
		// setNomeFile picks nomefile and the line is appended. For an existing one, the old line
		// is removed, its first eight characters are reused as the file name, and the new line is
		// appended, so an updated document moves to the end of the guide file.
		String linea = null;
		String rigaStudiTxt = leggi(chiavedocumento);

		if (rigaStudiTxt == null) {
			setNomeFile();
			rigastudio.nomefilesalvato = nomefile;
			linea = rigastudio.getRigaFormattata();
			FileWriter file = null;
			try {
				file = new FileWriter(SystemPath.FILE_STUDI, true);
				BufferedWriter buffer = new BufferedWriter(file);
				buffer.write(linea);
				buffer.newLine();
				buffer.close();
			} catch (IOException io) {
				errori.addElement("E");
				errori.addElement("Impossibile salvare il file");
				return false;
			}
		} else {
			cancellaRiga();
			// The saved file name is taken as exactly the first eight characters of the old line,
			// so names must have that fixed length.
			nomefile = rigaStudiTxt.substring(0, 8);
			rigastudio.nomefilesalvato = nomefile;
			linea = rigastudio.getRigaFormattata();
			FileWriter file = null;
			try {
				file = new FileWriter(SystemPath.FILE_STUDI, true);
				BufferedWriter buffer = new BufferedWriter(file);
				buffer.write(linea);
				buffer.newLine();
				buffer.close();
			} catch (IOException io) {
				errori.addElement("E");
				errori.addElement("Impossibile salvare il file");
				return false;
			}
		}
		return true;
	}

	/**
	 * setChiaveDocumento
	 * 
	 * @param ChiaveDocumento
	 */
	@Override
	public void setChiaveDocumento(ChiaveStudio ChiaveDocumento) {
		// Builds the key used to find guide lines. The progressivo goes through parseInt so
		// leading zeros are dropped: "007" becomes "7". A non-numeric or null progressivo throws
		// NumberFormatException and is then used as given.
		try {
			chiavedocumento = ChiaveDocumento.getCodiceStudio() + "*"
					+ ChiaveDocumento.getCodiceFiscale() + "*"
					+ ChiaveDocumento.getCodiceAttivita() + "*"
					+ new Integer(Integer.parseInt(ChiaveDocumento
							.getProgressivo())).toString() + "*"
					+ ChiaveDocumento.getAnno();
		} catch (NumberFormatException nbe) {
			chiavedocumento = ChiaveDocumento.getCodiceStudio() + "*"
					+ ChiaveDocumento.getCodiceFiscale() + "*"
					+ ChiaveDocumento.getCodiceAttivita() + "*"
					+ ChiaveDocumento.getProgressivo() + "*"
					+ ChiaveDocumento.getAnno();
		}
	}

	/**
	 * setDocumento
	 * 
	 * @param campi
	 * @param flag
	 * @throws Exception
	 */
	@Override
	public void setDocumento(Hashtable campi, String[] flag) throws Exception {
		// flag holds, by position, the studio code, the non-calcolabile flag, the non-coerente
		// flag and the declared ricavo, so it needs at least four elements. nomefilesalvato is set
		// again by scrivi, so the value copied here is provisional.
		rigastudio = new RigaPosizioneSet();
		rigastudio.nomefilesalvato = nomefile;
		rigastudio.codstudio = flag[0];
		rigastudio.codfiscale = (String) campi.get("CodiceFiscale");
		rigastudio.codattivita = (String) campi.get("CodiceAttivita");
		rigastudio.progressivo = (String) campi.get("Progressivo");
		rigastudio.annomodello = (String) campi.get("Anno");
		rigastudio.flag_trasferito = "0";
		rigastudio.flag_non_calcolabile = flag[1];
		rigastudio.flag_eliminato = "0";
		if ((String) campi.get("KFCONG") == null)
			rigastudio.flag_non_congruo = "0";
		else
			rigastudio.flag_non_congruo = (String) campi.get("KFCONG");
		rigastudio.flag_non_coerente = flag[2];
		rigastudio.ricavo_dichiarato = flag[3];
		String codiceRicavoMin = "KNRIMI";
		String codiceRicavoStim = "KNRIST";
		String codiceRicavoMinRical = "KRRIMI";
		String codiceRicavoStimRical = "KRRIST";
		BeanRicavi beanRicavi = new BeanRicavi(codiceRicavoMin,
				codiceRicavoStim, codiceRicavoMinRical, codiceRicavoStimRical);
		ManagerFiltri managerFiltri = new ManagerFiltri();
		// The ricavi field codes are read back from the bean after filtra, not from the literals
		// above, so the codes the filter leaves in the bean decide which fields of campi are used.
		// A missing field defaults to "0".
		managerFiltri.filtra(TipologieFiltri.FILTRO_CRISI_PER_CODICI_CAMPO_RICAVI, beanRicavi);

		if ((String) campi.get(beanRicavi.getCodiceCampoRicavoMinimo()) == null) {
			rigastudio.ricavo_minimo = "0";
		} else {
			rigastudio.ricavo_minimo = (String) campi.get(beanRicavi.getCodiceCampoRicavoMinimo());
		}

		if ((String) campi.get(beanRicavi.getCodiceCampoRicavoStimato()) == null) {
			rigastudio.ricavo_stimato = "0";
		} else {
			rigastudio.ricavo_stimato = (String) campi.get(beanRicavi.getCodiceCampoRicavoStimato());
		}
		rigastudio.euro = "1";
		// A CodiceFiscale shorter than 16 characters takes Denominazione, with blank becoming "".
		// One of 16 or more builds "Cognome Nome". CodiceFiscale, and in the short case
		// Denominazione, must be present or this throws NullPointerException, which salvaDocumento
		// reports.
		if (((String) campi.get("CodiceFiscale")).length() < 16) {
			if (((String) campi.get("Denominazione")).trim().equals("")) {
				rigastudio.denominazione = "";
			} else {
				rigastudio.denominazione = (String) campi.get("Denominazione");
			}
		} else {
			rigastudio.denominazione = (String) campi.get("Cognome") + " "
					+ (String) campi.get("Nome");
		}
		// The key uses the progressivo as stored, without the parseInt step of setChiaveDocumento,
		// so "007" stays "007" here.
		chiavedocumento = rigastudio.codstudio + "*" + rigastudio.codfiscale
				+ "*" + rigastudio.codattivita + "*" + rigastudio.progressivo
				+ "*" + rigastudio.annomodello;
	}

	/**
	 * trasferimento
	 * 
	 * @param chiavi
	 * @return
	 */
	public boolean trasferimento(ChiaveStudio[] chiavi) {
		for (int i = 0; i < chiavi.length; i++) {
			// getDocumento returns null for a missing key, which is skipped. The method returns
			// true without checking the result of scrivi.
			rigastudio = getDocumento(chiavi[i]);
			if (rigastudio == null)
				continue;
			// Marks the row as transferred. scrivi then replaces its guide line, which moves it to
			// the end of the file.
			rigastudio.flag_trasferito = "1";
			scrivi();
		}
		return true;
	}

	public static boolean isStudioInstallato(Vector descrizioniErrori,
			String codiceAttivita) {
		// Uses the shared cache and compares column 0, the activity code as read from the resource
		// rather than the X form, ignoring case.
		String[][] studiInstallati = PosizioneSet.getStudiInstallatiToArray();
		for (int i = 0; i < studiInstallati.length; i++) {
			if (studiInstallati[i][0].equalsIgnoreCase(codiceAttivita)) {
				return true;
			}
		}
		// Unlike errori, this list gets one String[] holding severity and message per failure.
		if (descrizioniErrori != null)
			descrizioniErrori.addElement(new String[] {
					"E",
					"Lo studio non risulta installato."
					});
		return false;
	}

	public static boolean isStudioInstallato(String codiceAttivita) {
		return isStudioInstallato(null, codiceAttivita);
	}
	
	/**
	 * 
	 * Recupera tutte le informazioni sull'accessibilita'
	 * 
	 * @param codiceStudio
	 * @return
	 */
	public Map<String, String> getInfoAccessibilita(String codiceStudio) {
		
		// Reads the studio's acc.txt jar resource into key/value pairs split at the first '=', so
		// "a=b=c" gives key "a" and value "b=c". A line without '=' throws in the inner try and is
		// stored as an empty key with an empty value. For repeated keys the first occurrence wins,
		// and any other failure is logged and the entries read so far are returned.
		Map<String, String> mappaInfoAcc = new Hashtable<String, String>();
		
		StringBuffer sbFileInfoAcc = new StringBuffer();
        sbFileInfoAcc.append(SystemPath.GERICO_DATI_PC);
        sbFileInfoAcc.append(codiceStudio.toLowerCase());
        sbFileInfoAcc.append(SystemPath.FILE_SEPARATOR_JAR);
        sbFileInfoAcc.append(codiceStudio.toLowerCase());
        sbFileInfoAcc.append("acc.txt");
        String nomeRisorsaDaCaricare = sbFileInfoAcc.toString();
        try {
			LettoreRisorse lettoreRisorse = new LettoreRisorse();
			BufferedReader bufferedReader = lettoreRisorse.leggiFileDaJar(nomeRisorsaDaCaricare);
	        String riga = "";
	        while ((riga = bufferedReader.readLine()) != null) {
	
	            String chiave = "";
	            String valore = "";
	
	            try {
	                chiave = riga.substring(0, riga.indexOf("="));
	                valore = riga.substring(riga.indexOf("=")+1);
	            } catch (Exception e) {
	                // Non fare nulla
	            }
	
	            if (!mappaInfoAcc.containsKey(chiave)) {
	            	mappaInfoAcc.put(chiave, valore);
	            }
	        }
        } catch (Exception e) {
            MetodiUtili.logEccezioni(e);
        }
        
		
		return mappaInfoAcc;
	}
	
}
