package zallavo.IDTE.studi2015.telematico.parametri.modelEntity;

import zallavo.IDTE.studi2015.telematico.parametri.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2015.libreria.util.MyVector;
import zallavo.IDTE.studi2015.telematico.parametri.modelSession.ChiaveStudio;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Manages the study index file archivi.studi.txt, with one "*"-separated line per study, and the
 * per-study document files it points to. The list of installed studies and the
 * activity-description table are static, so every instance shares them.
 */
public class PosizioneSet extends DocumentoSet {
	private RigaPosizioneSet rigastudio = null;
	private String chiavedocumento = null;
	/**
	 * Shared by all instances and never cleared here. Entries come in pairs: a type ("E" for
	 * error, "I" for notice) followed by its message.
	 */
	private static Vector			errori				= new Vector();
	private static MyVector	documentiInstallati	= null;	


	private static Hashtable attDescrHash;

	/**
	 * The static installed-studies cache and attDescrHash are built only by the first instance.
	 * Later instances reuse them even if dati.installati.txt has changed since.
	 */
	public PosizioneSet() {
		if (documentiInstallati==null){
			getStudiInstallatiToArray();
			creaAttDescrHash();
		}
		
	}
	
	/**
 	* Carica un documento dalla base informativa.
 	* @param chiaveDocumento Chiave strutturata del documento da leggere.
 	* @return Un elemento <TT>Hashtable</TT> con nome del campo  come chiave, e contenuto del campo come valore. 
 	*/
	@Override
	public Hashtable apriDocumento(ChiaveStudio chiaveDocumento){
 		// The key must be set before leggi, because the search uses the chiavedocumento field, not
 		// the argument.
 		setChiaveDocumento(chiaveDocumento);
		String linea = leggi(chiavedocumento);
		if (linea != null) {
			StringTokenizer st = new StringTokenizer(linea, "*");
			// The first token of an index line is the name of the document file; the file is read
			// as "archivi." + that name.
			nomefile = st.nextToken();
			filedocumento = new ServizioPosizioneSet(	);
			Hashtable documento;			
			// Marking the file as modified is what allows the field-renaming table for the
			// previous year to be applied below.
			if (leggiStudiModificati(chiaveDocumento.getCodiceStudio()))
				filedocumento.isModificato = true;
			try {
				documento = filedocumento.leggi("archivi." + nomefile);
				//Verifica se deve trattare correttamente un documento salvato negli anni precedenti
				if (filedocumento.isModificato && filedocumento.isFormatoAnnoPrecedente){
					//Legge la versione precedente del file
					documento = convertiInFormatoAttuale(documento,leggiOld(chiaveDocumento.getCodiceStudio()));
					// A document from the previous year is rewritten in the current format, so
					// later opens take the plain return path.
					try {
						filedocumento.setRigaFileGuida(linea);
						filedocumento.scrivi("archivi." + nomefile, documento, false);
						return documento;
					} catch (IOException io) {
						errori.addElement("E");
						errori.addElement("Impossibile creare il file archivi." + nomefile);
					}
				} else if (!filedocumento.isFormatoAnnoPrecedente){
					return documento;
				}else {
					// A previous-year document whose study is not in the modified list gets an
					// empty mapping table, so every field keeps its name and the file is only
					// rewritten.
					documento = convertiNonModInFormatoAttuale(documento);
					try {
						filedocumento.setRigaFileGuida(linea);
						filedocumento.scrivi("archivi." + nomefile, documento, false);
						return documento;
					} catch (IOException io) {
						errori.addElement("E");
						errori.addElement("Impossibile creare il file archivi." + nomefile);
					}
				}
				// Reached only when the rewrite failed; the message is already in errori.
				return null;
			} catch (IOException io) {
				errori.addElement("E");
				errori.addElement("Impossibile trovare il file archivi." + nomefile + ".txt");
				return null;
			}
		}
		return null;
	}
	
	/** Cancella la riga correlata con la chiave dello studio dal file archivi.studi.txt.
	 * Crea un file temporaneo con estensione ".bak" che sostituisce poi il file originale.
	 */
	private boolean cancellaRiga() {
		try {
			File txt = new File(PATH_INIZIALE + "archivi.studi.txt");
			FileReader fr = new FileReader(txt);
			BufferedReader br = new BufferedReader(fr);
			File bak = new File(PATH_INIZIALE + "archivi.studi.bak");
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
			// The original is deleted before the rename, so nothing replaces it if renameTo fails.
			txt.delete();
			bak.renameTo(new File(PATH_INIZIALE + "archivi.studi.txt"));
			return true;
		} catch (IOException ioe) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return false;
		}
	}

 	/**
 	* Converte l'insieme di elementi contenuti nel documento in input secondo il formato
 	* della versione corrente.<br>In entrambe le tabelle le chiavi coincidono con i nomi dei relativi campi.
 	* @param documento Il documento.
 	* @param hashCorrispondenza <TT>Hashtable</TT> con le descrizioni dei vecchi campi come chiavi e le descrizioni dei nuovi campi come valori.
	* @return Un elemento <TT>Hashtable</TT> con nomi dei campi aggiornati, come chiave, e contenuto del campo come valore.
 	*/ 
	private Hashtable convertiInFormatoAttuale(Hashtable documento,Hashtable hashCorrispondenza){
		Enumeration chiavi = documento.keys();
		Hashtable nuovaHash = new Hashtable();		
		String nuovaChiave = null;
		String chiaveCampo = null;
		while(chiavi.hasMoreElements()){
			chiaveCampo = (String)chiavi.nextElement();
			nuovaChiave = (String)hashCorrispondenza.get(chiaveCampo);
			if (nuovaChiave==null){
				nuovaHash.put(chiaveCampo,((String)documento.get(chiaveCampo)));
			}else {
				if (nuovaChiave.length()>0){
					nuovaHash.put(nuovaChiave,(String)documento.get(chiaveCampo));
					nuovaChiave=null;
				}else if (nuovaChiave.length()==0){
					//Un campo con corrispondenza vuota non viene riportato
					nuovaHash.remove(nuovaChiave);
					nuovaChiave=null;
				}
			}
		}
		return nuovaHash;
	}	
	private Hashtable convertiNonModInFormatoAttuale(Hashtable documento){
		Hashtable hashCorrispondenza = new Hashtable();
		return convertiInFormatoAttuale(documento,hashCorrispondenza);
	}
	
	
	
	/**
	 * Builds a map from activity code to description from the cached installed studies. Codes for
	 * which isX holds are stored in their "X" form, so lookups must use that form.
	 */
	public void creaAttDescrHash(){ 
		attDescrHash = new Hashtable();
		String[][] dati= (String[][])documentiInstallati.toArray(String[].class);
		for (int i = 0; i < dati.length; i++) {
			String codiceAttivita=dati[i][0];
			String descrAttivita = dati[i][1];
			String codiceStudio = dati[i][2];
			if (isX(codiceStudio,  codiceAttivita))
				attDescrHash.put(new StringBuffer().append("X").append(codiceAttivita.substring(1,6)).toString(), descrAttivita);
			else
				attDescrHash.put(codiceAttivita, descrAttivita);
		}
	}
	
	//Ritorna TRUE se il codice di attivita e' X, in questo caso si forza la codifica in modo da non calcolare il deltaME
	//In questo caso il progressivo attivita viene sostituito con il carattere X
	private boolean isX(String codiceStudio, String codiceAttivita){
		if (codiceStudio.equalsIgnoreCase("tk27u")){
			if (codiceAttivita.equalsIgnoreCase("582100") ||
					codiceAttivita.equalsIgnoreCase("582900") ||
					codiceAttivita.equalsIgnoreCase("620100") ||	
					codiceAttivita.equalsIgnoreCase("620200") ||
					codiceAttivita.equalsIgnoreCase("620300") ||	
					codiceAttivita.equalsIgnoreCase("620909") ||
					codiceAttivita.equalsIgnoreCase("631111") ||	
					codiceAttivita.equalsIgnoreCase("631119") ||
					codiceAttivita.equalsIgnoreCase("631130") ||	
					codiceAttivita.equalsIgnoreCase("741021")){
				return true;
			}
		}
		if (codiceStudio.equalsIgnoreCase("uk06u")&& codiceAttivita.equalsIgnoreCase("692013")){
			return true;
		}
		
		//Personalizzazione per uk10u - uk56u
		if (codiceStudio.equalsIgnoreCase("uk10u")){
			if (codiceAttivita.equalsIgnoreCase("862203") ||
			 codiceAttivita.equalsIgnoreCase("862206") ||
			 codiceAttivita.equalsIgnoreCase("862209")||	
			 codiceAttivita.equalsIgnoreCase("869011")){
				return true;
			}
		}
		if (codiceStudio.equalsIgnoreCase("uk56u")){
			if (codiceAttivita.equalsIgnoreCase("869012")){
				return true;
			}
		}
		return false;
	} 	
	/** Elimina dalla base informativa il progetto di studio definito dalla chiave in input. */
	public boolean eliminaStudio(ChiaveStudio ChiaveDocumento) {
		// getDocumento sets the key; rigastudio takes its result, which is null when the study is
		// not found.
		rigastudio = getDocumento(ChiaveDocumento);
		if (rigastudio != null) {
			// The document file is deleted, but the index line stays: it is rewritten with
			// flag_eliminato set to "1".
			File f = new File(PATH_INIZIALE + "archivi." + rigastudio.getNomeFile() + ".txt");
			f.delete();
			rigastudio.flag_eliminato = "1";
			scrivi();
			return true;
		} else {
			errori.addElement("I");
			errori.addElement("Non vi sono studi presenti con chiave " + chiavedocumento);
			return false;
		}
	}

	/**
 	* Restituisce una struttura dati (un <TT>Hashtable</TT>) utile per la visualizzazione dei dati in una lista.
 	* La struttura è caratterizzata da chiave = {Codice attivita} e valore = {Descrizione attivita}.
 	*/
	public static Hashtable getAttDescrHash(){
		return attDescrHash;
	}
	
	/**
	 * Restituisce la descrizione del codice di attivita in input.
	 * @param codAtt Il codice di attivita di cui si vuole conoscere la descrizione.
	 * @return La descrizione dell'attivita.
	 */
	public String getDescrizioneCodAtt(String codAtt) {
		// Returns the description from the first line of dati.grcfile.txt that contains codAtt
		// anywhere, which is the second "*" token. It returns null if no line matches.
		String descrizione = null;
		FileReader file;
		try {
			file = new FileReader(PATH_INIZIALE + "dati.grcfile.txt");

			BufferedReader buffer = new BufferedReader(file);
			String linea = null;
			StringTokenizer st = null;
			linea = buffer.readLine();
			while (linea != null) {
				if (linea.indexOf(codAtt) != -1) {
					st = new StringTokenizer(linea, "*");
					st.nextToken();
					descrizione = st.nextToken();
					break;
				}
				linea = buffer.readLine();
			}
			buffer.close();
			return descrizione;
		} catch (FileNotFoundException fnf) {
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
	 * Restituisce la descrizione del codice di attivita in input, cercandolo a inizio riga.
	 * @param codAtt Il codice di attivita di cui si vuole conoscere la descrizione.
	 * @param anno L'anno di riferimento.
	 * @return La descrizione dell'attivita.
	 */
	public String getDescrizioneCodAtt(String codAtt, int anno) {
		String descrizione = null;
		FileReader file;
		String fileLeggere = null;
		try {
			file = new FileReader(PATH_INIZIALE + "dati.grcfile.txt");

			BufferedReader buffer = new BufferedReader(file);
			String linea = null;
			StringTokenizer st = null;
			linea = buffer.readLine();
			while (linea != null) {
				// Unlike the one-argument version, the code must match at the start of the line.
				// anno is not used.
				if (linea.startsWith(codAtt)) {
					st = new StringTokenizer(linea, "*");
					st.nextToken();
					descrizione = st.nextToken();
					break;
				}
				linea = buffer.readLine();
			}
			buffer.close();
			return descrizione;
		} catch (FileNotFoundException fnf) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;
		} catch (IOException io) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;
		}
	}
	/** Restituisce la lista di studi presenti sulla base informativa. */
	public Vector getDocumenti() {
		// Fills one RigaPosizioneSet per index line, in file order. StringTokenizer skips empty
		// fields, so an empty field shifts every following value.
		rigastudio = new RigaPosizioneSet();
		String riga[] = leggi();
		if (riga != null && riga.length > 0) {
			StringTokenizer st = null;
			Vector righeguida = new Vector(riga.length);
			int countToken = 0;
			for (int i = 0; i < riga.length; i++) {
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
				// Lines with more than 16 tokens carry two extra fields before the name; those two
				// are skipped, so the name is always the last token read.
				if (countToken > 16) {
					st.nextToken();
					st.nextToken();
				}

				if (st.hasMoreElements())
					rigastudio.denominazione = st.nextToken();
				else
					rigastudio.denominazione = "";
				// A new object is created after each add, so each Vector element stays distinct.
				righeguida.addElement(rigastudio);
				rigastudio = new RigaPosizioneSet();
			}
			return righeguida;
		} else
			return null;
	}

	/**
	 * Restituisce la lista di studi presenti nell'applicazione.
	 * @return Un elemento <TT>Vector</TT> in cui ogni elemento è un array con codice attivita, descrizione attivita e codice studio.
	 */
	public Vector getDocumentiInstallati() {
		String[] doc = null;
		Vector grc = null;
		Hashtable hashCodiciAttivita = new Hashtable();
		FileReader file;
		try {
			file = new FileReader(PATH_INIZIALE + "dati.installati.txt");

			BufferedReader buffer = new BufferedReader(file);
			String linea = null;
			StringTokenizer st = null;
			grc = new Vector();
			linea = buffer.readLine();
			while (linea != null) {
				doc = new String[3];
				st = new StringTokenizer(linea, "*");
				String docAttivita = st.nextToken();
				doc[1] = st.nextToken();
				doc[2] = st.nextToken();
				if (isX(doc[2],  docAttivita))
					doc[0] = new StringBuffer().append("X").append(docAttivita.substring(1,6)).toString();
				else
					doc[0] = docAttivita;
				grc.addElement(doc);
				hashCodiciAttivita.put(docAttivita, doc[1]);
				linea = buffer.readLine();
			}
			buffer.close();
			return grc;
		} catch (FileNotFoundException fnf) {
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
 	* Restituisce lo studio con la chiave passata.
 	* @param ChiaveDocumento La chiave dello studio.
 	* @return Un elemento <TT>RigaPosizioneSet</TT> che rappresenta lo studio.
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
			// If there are extra tokens, the last one becomes the name.
			if (st.hasMoreElements()) {
				while (st.hasMoreElements())
					rigastudio.denominazione = st.nextToken();
			} else
				rigastudio.denominazione = "";
			return rigastudio;
		} else
			return null;
	}
	/**
	 * Restituisce la lista degli errori che si possono verificare durante l'arco di vita della classe.
	 * @return Un elemento <TT>Vector</TT> in cui gli elementi si alternano tra il tipo (<TT>I = Avviso</TT> oppure <TT>E = Errore</TT>) e il relativo messaggio.
	 */
	public Vector getMessaggioErrore() {
		return errori;
	}
	/**
	 *	Restituisce la struttura degli studi di settore installati (matrice).
	 */
	public static String[][] getStudiInstallatiToArray() {
		FileReader file;
		// After a read failure the cache is still null, so the next call tries the file again.
		if (documentiInstallati == null)
			try {
				file = new FileReader(PATH_INIZIALE + "dati.installati.txt");
				BufferedReader buffer = new BufferedReader(file);
				// ciclo di lettura del file dati.installati.txt
				for (String record = buffer.readLine(); record != null; record = buffer.readLine()) {
					if (documentiInstallati == null)
						documentiInstallati = new MyVector();
					StringTokenizer st = new StringTokenizer(record, "*");
					String[] valori = new String[3];
					valori[0] = st.nextToken();
					valori[1] = st.nextToken();
					valori[2] = st.nextToken();
					documentiInstallati.addElement(valori);
				}
				buffer.close();
				if (documentiInstallati == null)
					documentiInstallati = new MyVector();
				return (String[][])documentiInstallati.toArray(String[].class);
			} catch (FileNotFoundException fnf) {
				errori.addElement("E");
				errori.addElement("Base informativa danneggiata");
				return null;
			} catch (IOException io) {
				errori.addElement("E");
				errori.addElement("Base informativa danneggiata");
				return null;
			}
		else
			return (String[][])documentiInstallati.toArray(String[].class);
	}
	/**
 	* Restituisce il tipo del reddito.
 	* @param nomeFile Il nome del file del documento da interrogare.
 	* @param chiaveHashtable La componente del documento da restituire.
 	* @return Il tipo del reddito; -1 in caso di errore, 0 se il valore non è presente.
 	*/
	public int getTipoReddito(String nomeFile, String chiaveHashtable) {
		filedocumento = new ServizioPosizioneSet();
		String tipoReddito = null;
		try {
			tipoReddito = filedocumento.getTipoReddito("archivi." + nomeFile, chiaveHashtable);
		} catch (IOException io) {
			errori.addElement("E");
			errori.addElement("Impossibile accedere al file archivi." + nomeFile);
			return -1;
		}
		if (tipoReddito == null)
			return 0;
		else
			return Integer.parseInt(tipoReddito);
	}
	/**
 	* Restituisce il tipo del reddito.
 	* @param keyStudio Chiave strutturata del documento da leggere.
 	* @param chiaveHashtable La componente del documento da restituire.
 	* @return Il tipo del reddito; -1 in caso di errore o documento non trovato, 0 se il valore non è presente.
 	*/
	public int getTipoReddito(ChiaveStudio keyStudio, String chiaveHashtable) {
		setChiaveDocumento(keyStudio);
		String linea = leggi(chiavedocumento);
		if (linea != null) {
			StringTokenizer st = new StringTokenizer(linea, "*");
			nomefile = st.nextToken();
			filedocumento = new ServizioPosizioneSet();
			String tipoReddito = null;
			try {
				tipoReddito = filedocumento.getTipoReddito("archivi." + nomefile, chiaveHashtable);
			} catch (IOException io) {
				errori.addElement("E");
				errori.addElement("Impossibile accedere al file archivi." + nomefile);
				return -1;
			}
			if (tipoReddito == null)
				return 0;
			else
				return Integer.parseInt(tipoReddito);
		} else
			return -1;
	}
	/**
	 * Restituisce tutte le righe del file archivi.studi.txt.<br>
	 * I campi di ogni riga sono separati da un asterisco (*).
	 * @return Un array di valori <TT>String</TT>, uno per riga del file.
	 */
	@Override
	protected String[] leggi() {
		String[] linee = null;
		try {
			FileReader file = new FileReader(PATH_INIZIALE + "archivi.studi.txt");
			BufferedReader buffer = new BufferedReader(file);
			Vector v = new Vector();
			String riga = buffer.readLine();
			while (riga != null) {
				v.addElement(riga);
				riga = buffer.readLine();
			}
			buffer.close();
			if (v.size() == 0) {
				errori.addElement("I");
				errori.addElement("Non e' presente nessun documento in archivio");
			}
			linee = new String[v.size()];
			int j = 0;
			String s = null;
			Enumeration e = v.elements();
			while (e.hasMoreElements()) {
				s = (String) e.nextElement();
				linee[j] = s.toString();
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
 	* Restituisce la riga del file archivi.studi.txt inerente il documento con la chiave richiesta.<br>
 	* I campi della riga sono separati da un asterisco (*).
	* @param chiavedocumento Chiave del documento interessato alla lettura.
	* @return Elemento <TT>String</TT> che rappresenta una riga del file.
 	*/
	@Override
	protected String leggi(String chiavedocumento) {
		FileReader file;
		String linea = null;
		try {
			file = new FileReader(PATH_INIZIALE + "archivi.studi.txt");
			BufferedReader buffer = new BufferedReader(file);
			String riga = buffer.readLine();
			while (riga != null) {
				// The match must be at an index greater than 0, because every line starts with the
				// file name before the key. The first line that matches wins. A key that is a
				// prefix of another key's text can match the wrong line.
				if (riga.indexOf(chiavedocumento) > 0) {
					linea = riga;
					break;
				}
				riga = buffer.readLine();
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
	
	/**
 	* Carica la tabella di corrispondenza dei campi della versione precedente dalla base informativa.
 	* @param codStudio Codice dello studio del documento da leggere.
 	* @return Un elemento <TT>Hashtable</TT> con nome del vecchio campo come chiave, e nome del nuovo campo come valore. 
 	*/
	private Hashtable leggiOld(String codStudio){
		Properties prop = new Properties();
		Hashtable h = null;
		try {
			// The file name is built from the lowercased study code, e.g. "AB" gives
			// "dati.ab.abold.txt" under PATH_INIZIALE.
			FileInputStream fis = new FileInputStream(PATH_INIZIALE + "dati."+codStudio.toLowerCase()+"."+codStudio.toLowerCase()+"old"+".txt");
			
			prop.load(fis);
			fis.close();
			h = new Hashtable(prop.size());
			Enumeration e = prop.keys();
			while (e.hasMoreElements()) {
				String key = (String)e.nextElement();
				h.put(key,prop.getProperty(key));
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
	 * True when any line of FILE_STUDI_MODIFICATI contains the study code, ignoring case. A file
	 * that is missing counts as "not modified" and also records an error.
	 */
	private boolean leggiStudiModificati(String codStudio) {
		FileReader file;
		String linea = null;
		try {
			file = new FileReader(FILE_STUDI_MODIFICATI);
			BufferedReader buffer = new BufferedReader(file);
			String riga = buffer.readLine();
			while (riga != null) {
				if (riga.toLowerCase().indexOf(codStudio.toLowerCase()) != -1) {
					linea = riga;
					break;
				}
				riga = buffer.readLine();
			}
			buffer.close();
			if (linea == null) {
				return false;
			} else
				return true;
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
	 * Verifica se il documento passato in input è presente in archivio.
	 * @param ChiaveDocumento La chiave del documento interessato alla ricerca.
	 */
	public boolean posizioneInArchivio(ChiaveStudio ChiaveDocumento) {
		// As a side effect this sets the current key, and it records a notice in errori when the
		// study is absent.
		setChiaveDocumento(ChiaveDocumento);
		if (leggi(chiavedocumento) == null)
			return false;
		return true;
	}
	/**
 	* Salva nella base informativa il documento.<br>
 	* Salva, inoltre, il file che rappresenta questo documento vero e proprio.
 	* @param campi Elemento <TT>Hashtable</TT> da salvare nella base informativa.
 	* @param flag Valori comuni a tutti gli studi di settore, da salvare nella base informativa:
	<p>(0) = Codice Studio<br>
	(1) = Flag Non Calcolabile<br>
	(2) = Flag Non Coerente<br>
	(3) = Ricavo Dichiarato</p>
	* @return Un booleano che indica il risultato dell'operazione: se <TT>true</TT> allora il salvataggio è avvenuto con successo, altrimenti <TT>false</TT>.
 	*/
	@Override
	public boolean salvaDocumento(Hashtable campi, String[] flag) {
		setDocumento(campi, flag);
		if (scrivi()) {
			filedocumento = new ServizioPosizioneSet();
			filedocumento.setRigaFileGuida(rigastudio);
			try {
				// A missing or blank CodiceStudio in campi is filled from flag[0] before writing.
				// This changes the caller's Hashtable.
				if (campi.get("CodiceStudio")==null || ((String)campi.get("CodiceStudio")).trim().equals("")){
					campi.put("CodiceStudio",flag[0]);
				}
				filedocumento.scrivi("archivi." + nomefile, campi, false);
				return true;
			} catch (IOException io) {
				errori.addElement("E");
				errori.addElement("Impossibile creare il file archivi." + nomefile);
				return false;
			}
		}
		return false;
	}
	/**
 	* Scrive una riga contenente le informazioni relative allo studio di settore in uso.<br>
 	* Il file utilizzato è <TT>archivi.studi.txt</TT>.
 	*/
	@Override
	protected boolean scrivi() {
		String linea = null;
		String rigaStudiTxt = leggi(chiavedocumento);
		if (rigaStudiTxt == null) {
			// For a new study a file name is assigned; for an existing one the name is kept.
			setNomeFile();
			rigastudio.nomefilesalvato = nomefile;
			linea = rigastudio.getRigaFormattata();
			try {
				FileWriter file = new FileWriter(PATH_INIZIALE + "archivi.studi.txt", true);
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
			// The file name is taken as the first 8 characters of the existing line, so saved file
			// names are expected to be exactly 8 characters long.
			nomefile = rigaStudiTxt.substring(0,0+8);
			rigastudio.nomefilesalvato = nomefile;
			linea = rigastudio.getRigaFormattata();
			try {
				FileWriter file = new FileWriter(PATH_INIZIALE + "archivi.studi.txt", true);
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
 	* Costruisce la chiave con la quale identificare il progetto di studio nella base informativa.<br>
 	* Tale chiave è la concatenazione di <TT>CodiceStudio*CodiceFiscale*CodiceAttivita*Progressivo*Anno</TT>.
 	* @param ChiaveDocumento Un elemento <TT>ChiaveStudio</TT> da cui estrarre le componenti della chiave.
 	* @see zallavo.IDTE.studi2015.telematico.parametri.modelSession.ChiaveStudio
 	*/
	@Override
	public void setChiaveDocumento(ChiaveStudio ChiaveDocumento) {
	    try {
	    	// A numeric progressive is normalised through parseInt, e.g. "007" becomes "7", so
	    	// keys match however the progressive was padded. A non-numeric progressive is used as
	    	// it stands.
	    	chiavedocumento = ChiaveDocumento.getCodiceStudio() + "*" + ChiaveDocumento.getCodiceFiscale() + "*"
			+ ChiaveDocumento.getCodiceAttivita() + "*" + new Integer(Integer.parseInt(ChiaveDocumento.getProgressivo())).toString() + "*" + ChiaveDocumento.getAnno();
	    } catch (NumberFormatException nbe) {
	    	chiavedocumento = ChiaveDocumento.getCodiceStudio() + "*" + ChiaveDocumento.getCodiceFiscale() + "*"
			+ ChiaveDocumento.getCodiceAttivita() + "*" + ChiaveDocumento.getProgressivo() + "*" + ChiaveDocumento.getAnno();
	    }
	}

	/**
 	* Costruisce il progetto di studio unitario.
 	* @param campi Elemento <TT>Hashtable</TT> da salvare nella base informativa.
 	* @param flag Valori comuni a tutti gli studi di settore (codice studio, flag non calcolabile, flag non coerente, ricavo dichiarato).
 	*/
	@Override
	public void setDocumento(Hashtable campi, String[] flag) {
		// Requires flag to hold at least 4 entries. Missing KFCONG, KARIMI, KARIST and Euro values
		// default to "0".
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
		if (((String) campi.get("KFCONG")) == null)
			rigastudio.flag_non_congruo = "0";
		else
			rigastudio.flag_non_congruo = (String) campi.get("KFCONG");
		rigastudio.flag_non_coerente = flag[2];
		rigastudio.ricavo_dichiarato = flag[3];
		if (((String) campi.get("KARIMI")) == null)
			rigastudio.ricavo_minimo = "0";
		else
			rigastudio.ricavo_minimo = (String) campi.get("KARIMI");
		if (((String) campi.get("KARIST")) == null)
			rigastudio.ricavo_stimato = "0";
		else
			rigastudio.ricavo_stimato = (String) campi.get("KARIST");
		if (((String) campi.get("Euro")) == null)
			rigastudio.euro = "0";
		else
			rigastudio.euro = (String) campi.get("Euro");

		// A fiscal code shorter than 16 characters takes Denominazione, which must not be null.
		// Otherwise the name is built as "Cognome Nome".
		if (((String) campi.get("CodiceFiscale")).length() < 16) {
			if (((String) campi.get("Denominazione")).trim().equals(""))
				rigastudio.denominazione = "";
			else
				rigastudio.denominazione = (String) campi.get("Denominazione");
		} else
			rigastudio.denominazione = (String) campi.get("Cognome") + " " + (String) campi.get("Nome");
		// This key is built from the raw progressivo, without the parseInt normalisation done in
		// setChiaveDocumento.
		chiavedocumento = rigastudio.codstudio + "*" + rigastudio.codfiscale + "*" + rigastudio.codattivita + "*" + rigastudio.progressivo + "*" + rigastudio.annomodello;
	}
	/** Trasferisce l'insieme di studi in input assegnandogli il valore <TT>1:Trasferito</TT> nel campo <TT>FlagTrasferito</TT>.*/
	public boolean trasferimento(ChiaveStudio[] chiavi) {
		// Each key is rewritten as its own index operation. A key that is not found makes
		// getDocumento return null, and it is skipped.
		for (int i = 0; i < chiavi.length; i++) {
			rigastudio = getDocumento(chiavi[i]);
			if (rigastudio == null)
				continue;
			rigastudio.flag_trasferito = "1";
			scrivi();
		}
		return true;
	}
	
	/**
	 * Controlla se lo studio di settore viene trovato nei file di installazione dei dati degli studi di settore.
	 * @param descrizioniErrori La lista a cui aggiungere l'errore se lo studio non è installato; può essere <TT>null</TT>.
	 * @param codiceAttivita Il codice di attivita interessato alla ricerca.
	 * @return Un booleano che indica se lo studio esiste. Il valore <TT>true</TT> rappresenta l'esistenza dello studio.
	 */
	public static boolean isStudioInstallato(Vector descrizioniErrori, String codiceAttivita) {
		// Compares against the cached codes, which are the raw activity codes as read, and ignores
		// case.
		String studiInstallati[][] = getStudiInstallatiToArray();
		for (int i = 0; i < studiInstallati.length; i++)
			if (studiInstallati[i][0].equalsIgnoreCase(codiceAttivita))
				return true;

		if (descrizioniErrori != null)
			descrizioniErrori.addElement(new String[] { "E", "Lo studio non risulta installato." });

		return false;
	}
	/**
	 * Restituisce un booleano che indica se lo studio di settore viene trovato nei file di installazione dei dati degli studi di settore.
	 * @param codiceAttivita Il codice di attivita interessato alla ricerca.
	 */
	public static boolean isStudioInstallato(String codiceAttivita) {
		return isStudioInstallato(null, codiceAttivita);
	}
	
	
	/**
 	* Carica le informazioni di accessibilita salvate nel file accessibilita.&lt;codice&gt;acc.txt.<br>
 	* @param codiceStudio Il codice dello studio interessato alla ricerca.
 	* @return Un elemento <TT>Map</TT> con la parte di ogni riga prima di "=" come chiave e la parte successiva come valore. 
 	*/
	 
	public Map<String, String> getInfoAccessibilita(String codiceStudio)
	{
		Map<String, String> mappaInfoAcc = new Hashtable<String, String>();
		StringBuffer sbFileInfoAcc = new StringBuffer();
		sbFileInfoAcc.append("accessibilita.");
		sbFileInfoAcc.append(codiceStudio.toLowerCase());
		sbFileInfoAcc.append("acc.txt");
		File f = new File(sbFileInfoAcc.toString());
		try
		{
		    if (f.exists())
		    {
			FileReader fileReader = new FileReader(f);
			BufferedReader bufferedReader = new BufferedReader(fileReader);
		
			String riga = "";
		    	while ((riga = bufferedReader.readLine()) != null)
		    	{
		    		String chiave = "";
		    		String valore = "";
		    		try
		    		{
		    			// A line without "=" makes substring throw; the error is swallowed and the
		    			// pair is stored with an empty key and an empty value.
		    			chiave = riga.substring(0, riga.indexOf("="));
		    			valore = riga.substring(riga.indexOf("=") + 1);
		    		}
		    		catch (Exception e) {}
		    		// For duplicate keys the first occurrence is kept.
		    		if (!mappaInfoAcc.containsKey(chiave))
		    			mappaInfoAcc.put(chiave, valore);
		    	}
		    }
		}
		catch (Exception e)
		{
			MetodiUtili.logEccezioni(e);
		}
		return mappaInfoAcc;
	}
}
