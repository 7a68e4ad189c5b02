/*
 * Loads star-separated text tables into vectors of String arrays that callers read through the
 * getters, taking them from classpath resources or from files under PATH_INIZIALE. getModel and
 * getView both run leggiTabella, which fills model and controlli, or view. getModelTrasferimento
 * runs a similar parser that keeps only sections of one income type. Both parsers splice in rows
 * from the mattonef or mattoneg tables and expand repeated-section rows through creaBeanMultipli.
 * The output vectors and the scratch arrays key and keymc are instance fields reused by every
 * call, so each load replaces the previous result. Failures are added to errori as an "E" marker
 * followed by a message, and the method then returns null or false.
 */
package zallavo.IDTE.studi2015.telematico.parametri.modelEntity;

import zallavo.IDTE.studi2015.telematico.parametri.libreria.gerico.GericoConstants;
import zallavo.IDTE.studi2015.telematico.parametri.utility.MetodiUtili;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Implements GericoConstants to use PATH_INIZIALE, INTESTAZIONE_SEZIONE_CODA and the note-row
 * constants without qualification.
 */
public class ModelloSet implements GericoConstants {

    /**
     * Rows {bean, contenuto, third}, where third is the quadro for plain rows and the multiple
     * marker for rows read inside a "(...)" block.
     */
    private Vector model = new Vector();
    private Vector view = new Vector();
    /**
     * Rows that follow a "-" line in leggiTabella: {whole line, section heading, ""} or {whole
     * line, heading, multiple marker}.
     */
    private Vector controlli = new Vector();
    private Vector testa = new Vector();
    /**
     * Scratch arrays stored by reference into the vectors; the code allocates a new one after each
     * store, otherwise the next row would overwrite the one just added.
     */
    private String key[] = new String[2];
    private String keymc[] = new String[3];
    /**
     * Grows in pairs, "E" then a message, and is never cleared here, so it accumulates across
     * calls.
     */
    private Vector errori = new Vector();
    /**
     * Rows of an "M" block plus the copies creaBeanMultipli appends to them.
     */
    private Vector vettoreMultipli = new Vector();
    /**
     * Chooses the header file in leggiTesta; it stays null with the no-argument constructor.
     */
    private String tipoRecord;

    /**
     * Only S and U are compared in leggiTesta.
     */
    final String RECORD_S = "S";
    final String RECORD_Q = "Q";
    final String RECORD_U = "U";

    private int numeroQuadriN = 0;

    public static int CODICI_ATTIVITA = 0;
    public static int CODICI_STUDI = 1;

    /**
     * Leaves tipoRecord null, so getTesta needs the other constructor.
     */
    public ModelloSet() {
    }

    public ModelloSet(String tipoRecord) {
	this.tipoRecord = tipoRecord;
    }

    /**
     * 
     * Legge un file mattone e carica le righe contabili nel vettore model
     * 
     * @param riga
     *            nome del file mattone da usare
     * @param nuovaRiga
     *            se true alloca un nuovo array per ogni riga letta
     * @param quadro
     * @throws IOException
     */
    private void caricaMattoneContabile(String riga, boolean nuovaRiga, String quadro) throws IOException {

	// Any name other than mattonef, in any letter case, loads mattoneg.txt.
	LineNumberReader reader;

	if (riga.equalsIgnoreCase("mattonef")) {
	    reader = new LineNumberReader(new InputStreamReader(this.getClass().getResourceAsStream(
		    MetodiUtili.getInputStreamDati("/zallavo/IDTE/studi2015/risorse/telem/dati_gerico/mattonef.txt"))));
	} else {
	    reader = new LineNumberReader(new InputStreamReader(this.getClass().getResourceAsStream(
		    MetodiUtili.getInputStreamDati("/zallavo/IDTE/studi2015/risorse/telem/dati_gerico/mattoneg.txt"))));
	}

	String rigaContabile = reader.readLine();// carico la prima riga
	StringTokenizer st = null;
	String contenuto = null;

	while (rigaContabile != null) {

	    // The first "*" field is the bean and everything after its separator is the content, so
	    // later "*" stay in it: "ABC*12*X" gives "ABC" and "12*X".
	    st = new StringTokenizer(rigaContabile, "*");
	    String bean = st.nextToken();
	    contenuto = rigaContabile.substring(bean.length() + 1);
	    keymc[0] = bean;
	    keymc[1] = contenuto;
	    keymc[2] = quadro;
	    // Both callers pass nuovaRiga true, so each line gets its own array and keymc is fresh on
	    // return; with false, all entries would share one array holding the last line.
	    model.addElement(keymc);

	    // se deve allocare nuovamente il vettore
	    if (nuovaRiga)
		keymc = new String[3];

	    rigaContabile = reader.readLine();// carico la riga successiva

	}

	reader.close();
    }

    /**
     * Uses the same section grammar as leggiTabella, with these differences: it reads a file from
     * PATH_INIZIALE, filters sections by income type instead of quadro, drops excluded rows
     * instead of collecting them, stops at "[pannelli", and adds expanded multiple rows straight
     * into model.
     */
    private Vector caricaModelTrasferimento(String codiceStudio, String tipoReddito) {

	// The vectors are shared fields, so they are emptied to keep rows from a previous load out of
	// the result.
	vettoreMultipli.removeAllElements();
	model.removeAllElements();
	String quadro = null;
	try {
	    String numeroQuadri = null;
	    boolean controllo = false;
	    String multiplo = null;
	    // The study code appears twice in lower case: "AB12" opens "dati.ab12.ab12.txt".
	    FileReader fr = new FileReader(PATH_INIZIALE + "dati." + codiceStudio.toLowerCase() + "."
		    + codiceStudio.toLowerCase() + ".txt");
	    LineNumberReader reader = new LineNumberReader(fr);
	    String riga = reader.readLine();
	    StringTokenizer st = null;
	    StringTokenizer nomeQ = null;
	    StringTokenizer sti1 = null;
	    String bean = null;
	    String contenuto = null;
	    String intestazione = null;

	    while ((riga != null) && !riga.startsWith("[pannelli")) {

		// Verifica della presenza della riga del quadro
		if (riga.startsWith("[")) {

		    // A three-field header has a type letter just before its last character ("[X*Title*F]"
		    // gives "F"). When that letter differs from tipoReddito, lines are skipped up to the
		    // next "[" line, which is then parsed as the current header.
		    nomeQ = new StringTokenizer(riga, "*");
		    // salto il quadro se non riguarda il tipo di reddito richiesto
		    if ((nomeQ.countTokens() == 3)
			    && !(riga.substring(riga.length() - 2, riga.length() - 1).equals(tipoReddito))) {
			riga = reader.readLine();
			while (riga.startsWith("[") == false)
			    riga = reader.readLine();
		    }

		    // The tail-section heading adds one fixed note row before it is parsed like any
		    // header.
		    if (riga.trim().equalsIgnoreCase(INTESTAZIONE_SEZIONE_CODA))
			model.addElement(new String[] { CODICE_MODEL_QUADRO_NOTE, DATI_MODEL_CAMPO_V01, TIPO_RECORD_QUADRO_NOTE });

		    if (!riga.startsWith("[pannelli")) {

			// With two fields the second still ends with the closing bracket, which is cut off:
			// "[B*Dati]" gives quadro "B" and intestazione "Dati". With three fields the middle
			// one is kept unchanged.
			st = new StringTokenizer(riga, "*");
			if (st.countTokens() == 2) {
			    quadro = st.nextToken().substring(1);
			    String appo = st.nextToken();
			    intestazione = appo.substring(0, appo.length() - 1);
			} else {
			    quadro = st.nextToken().substring(1);
			    intestazione = st.nextToken();
			}
			// Moves to the section's first row and clears the exclusion and multiple state, which
			// every header resets.
			riga = reader.readLine();
			controllo = false;
			multiplo = null;

		    } else
			break;
		}
		// Identifico eventuali quadri multipli
		if (riga.startsWith("(")) {
		    // "(NQ)" gives "NQ"; the line after the marker is read at once and handled in this
		    // same pass.
		    multiplo = riga.substring(1, riga.length() - 1);
		    riga = reader.readLine();
		    if (multiplo.equals("NQ")) {
			// The count is the last two characters, or only the last one when the second-to-last
			// is "*": "..*12" gives "12" and "..*5" gives "5". It stays text until an "M" block
			// parses it.
			if (!riga.substring(riga.length() - 2).startsWith("*"))
			    numeroQuadri = riga.substring(riga.length() - 2);
			else
			    numeroQuadri = riga.substring(riga.length() - 1);

		    }
		    // "(F)" closes a multiple block and ends any exclusion.
		    if (multiplo.equals("F")) {
			multiplo = null;
			controllo = false;
		    }
		}
		// Carico il mattone contabile
		if ((riga.equals("mattonef")) || (riga.equals("mattoneg"))) {
		    // Mattone rows take the current quadro and are added before the following line, which
		    // this pass then handles.
		    caricaMattoneContabile(riga, true, quadro);
		    riga = reader.readLine();
		}
		// Assegna a controllo il valore true per escludere un record
		if (riga.startsWith("-")) {
		    // Stays true until the next header or "(F)"; rows read meanwhile are not stored
		    // anywhere by this method.
		    controllo = true;
		    riga = reader.readLine();
		}

		st = new StringTokenizer(riga, "*");

		if ((controllo == false) && (multiplo == null)) { // NON quadro
								  // multiplo
		    bean = st.nextToken();
		    contenuto = riga.substring(bean.length() + 1);
		    keymc[0] = bean;
		    keymc[1] = contenuto;
		    keymc[2] = quadro;
		    model.addElement(keymc);
		}
		if ((controllo == false) && (multiplo != null)) {

		    // While the marker is NQ, rows are stored like plain rows, including the count line
		    // itself.
		    if (multiplo.equals("NQ")) { // riga con il numero dei quadri multipli
			bean = st.nextToken();
			contenuto = riga.substring(bean.length() + 1);
			keymc[0] = bean;
			keymc[1] = contenuto;
			keymc[2] = quadro;
			model.addElement(keymc);
		    }
		    // An "M" block consumes every line up to the next "(", "-" or "[" line, tagging each
		    // copy with "M" instead of the quadro.
		    if (multiplo.equals("M")) { // righe del quadro multiplo
			Vector beanMultipli = new Vector();

			while (!riga.startsWith("(") && !riga.startsWith("-") && !riga.startsWith("[")) {
			    sti1 = new StringTokenizer(riga, "*");

			    keymc = new String[3];
			    bean = sti1.nextToken();
			    contenuto = riga.substring(bean.length() + 1);
			    keymc[0] = bean;
			    keymc[1] = contenuto;
			    keymc[2] = multiplo;

			    beanMultipli.addElement(keymc);
			    riga = reader.readLine();
			}
			// alloco e riempio il vettore
			int numeroMultipli = Integer.parseInt(numeroQuadri);
			// creaBeanMultipli appends the copies to beanMultipli and returns it, so model
			// receives the originals followed by all copies.
			vettoreMultipli = creaBeanMultipli(beanMultipli, numeroMultipli, multiplo);
			for (int i = 0; i < vettoreMultipli.size(); i++)
			    model.addElement(vettoreMultipli.elementAt(i));

			multiplo = null;
		    }
		}
		// allocazione del vettore
		keymc = new String[3];
		// keymc was reallocated just above so the stored row stays intact. A marker line left by
		// the "M" loop is not consumed here, so the next pass processes it.
		if (!riga.startsWith("(") && !riga.startsWith("-") && !riga.startsWith("["))
		    riga = reader.readLine();
	    }
	    reader.close();
	} catch (IOException ioe) {
	    errori.addElement("E");
	    errori.addElement("Base informativa danneggiata");
	    return null;
	}
	// Returns the shared field, which the next load empties.
	return this.model;
    }

    /**
     * Builds numeroQuadri - 1 further copies of the rows, appending them to the same vector.
     * elementAt(i) passes beyond the original rows once i reaches their count, so each copy is
     * derived from the previous copy. With 3 rows and 4 quadri, rows 3-5 come from 0-2, rows 6-8
     * from 3-5 and rows 9-11 from 6-8.
     */
    private Vector creaBeanMultipli(Vector beanMultipli, int numeroQuadri, String multiplo) {

	// Both values come from MetodiUtili.verificaIncremento and only shape lungezza, which
	// creaCodice receives.
	int inc = MetodiUtili.verificaIncremento(beanMultipli)[0];
	int decr = MetodiUtili.verificaIncremento(beanMultipli)[1];
	int lungezza = beanMultipli.size() + inc - decr;
	String bean[] = new String[3];
	// Equals (numeroQuadri - 1) * size, so a count of 0 or 1 appends nothing: 4 quadri and 3 rows
	// give 9.
	int numeroCicli = numeroQuadri * beanMultipli.size() - beanMultipli.size();

	String codice = null;
	String nuovaStringa = null;

	for (int i = 0; i < numeroCicli; i++) {

	    // The source content must be at least ten characters long, because its first six
	    // characters feed creaCodice and index 6 onward is reused.
	    codice = ((String[]) beanMultipli.elementAt(i))[1].substring(0, 6);
	    codice = MetodiUtili.creaCodice(codice, lungezza);
	    // se il secondo carattere del codice e' "0" viene omesso nella
	    // posizione ripetuta
	    if (codice.substring(1, 2).equals("0")) {
		// When the code is "A01234" the rebuilt part is "A" + "12", three characters, followed by
		// the source tail from index 10.
		nuovaStringa = codice + ((String[]) beanMultipli.elementAt(i))[1].substring(6, 7)
			+ codice.substring(0, 1) + codice.substring(2, 4)
			+ ((String[]) beanMultipli.elementAt(i))[1].substring(10);

	    } else {
		// A source shorter than eleven characters throws here, and the catch repeats the same
		// choice with every offset one lower.
		try {
		    if (((String[]) beanMultipli.elementAt(i))[1].substring(10, 11).equals("*"))
			nuovaStringa = codice + ((String[]) beanMultipli.elementAt(i))[1].substring(6, 7)
				+ codice.substring(0, 4)
				+ ((String[]) beanMultipli.elementAt(i))[1].substring(10);
		    else
			nuovaStringa = codice + ((String[]) beanMultipli.elementAt(i))[1].substring(6, 7)
				+ codice.substring(0, 4)
				+ ((String[]) beanMultipli.elementAt(i))[1].substring(11);
		} catch (StringIndexOutOfBoundsException ai) {
		    if (((String[]) beanMultipli.elementAt(i))[1].substring(9, 10).equals("*"))
			nuovaStringa = codice + ((String[]) beanMultipli.elementAt(i))[1].substring(6, 7)
				+ codice.substring(0, 4)
				+ ((String[]) beanMultipli.elementAt(i))[1].substring(9);
		    else
			nuovaStringa = codice + ((String[]) beanMultipli.elementAt(i))[1].substring(6, 7)
				+ codice.substring(0, 4)
				+ ((String[]) beanMultipli.elementAt(i))[1].substring(10);
		}

	    }

	    // Each copy keeps the source bean name, takes multiplo as its third element and gets a
	    // fresh array.
	    bean[0] = ((String[]) beanMultipli.elementAt(i))[0];
	    bean[1] = nuovaStringa;
	    bean[2] = multiplo;
	    beanMultipli.addElement(bean);
	    bean = new String[3];
	}

	return beanMultipli;
    }

    /**
     * @return Vector di String[]
     */
    public Vector getControlli() {
	return controlli;
    }

    /**
     * Carica ogni riga del file dati nel vector infomodel
     * 
     * @param file_dati
     * @return Vector di righe
     */
    public Vector getInformazioniModel(String file_dati) throws IOException {
	// Each line is kept whole and in order, without splitting; a read error returns null.
	Vector infomodel = null;
	BufferedReader reader = new BufferedReader(new InputStreamReader(this.getClass().getResourceAsStream(
		MetodiUtili.getInputStreamDati(file_dati))));
	try {
	    String linea = reader.readLine();
	    infomodel = new Vector();

	    while (linea != null) {
		infomodel.addElement(linea);
		linea = reader.readLine();
	    }

	    reader.close();
	} catch (FileNotFoundException fnf) {
	    errori.addElement("E");
	    errori
		    .addElement("Base informativa danneggiata: la directory dati risulta essere vuota. Reinstallare il pacchetto.");
	    return null;
	} catch (IOException io) {
	    errori
		    .addElement("E");
	    errori
		    .addElement("Base informativa danneggiata: la directory dati risulta essere vuota. Reinstallare il pacchetto.");
	    return null;
	}
	return infomodel;
    }

    /**
     * @return Vector
     */
    public Vector getMessaggioErrore() {
	return errori;
    }

    /**
     * Restituisce model popolato dalle righe di nomedocumento. Le righe
     * contengono: bean, contenuto e quadro
     * 
     * @param nomedocumento
     * @return Vector di String[]
     */
    public Vector getModel(String nomedocumento, String nomeQuadro) throws IOException {
	// Reads the resource in model mode and returns the shared model vector, or null when reading
	// failed.
	if (!leggiTabella(nomedocumento, true, nomeQuadro)) {
	    return null;
	}
	return model;
    }

    /**
     * Restituisce model popolato dalle righe di nomedocumento.
     * 
     * @param nomedocumento
     * @return Vector di String[]
     */
    public Vector getModel(String nomedocumento, boolean model, String nomeQuadro) {
	// Reads in model mode, like the two-argument overload.
	if (!leggiTabella(nomedocumento, true, nomeQuadro)) {
	    return null;
	}
	return this.model;
    }

    /**
     * Carica il vector model dal file dati dello studio, considerando solo i
     * quadri relativi al tipo di reddito indicato.
     * 
     * @param codiceStudio
     * @param tipoReddito
     * @return Vector di String[]
     */
    public Vector getModelTrasferimento(String codiceStudio, String tipoReddito) {

	// Returns null when the study file cannot be read; errori then holds the reason.
	return caricaModelTrasferimento(codiceStudio, tipoReddito);
    }

    /*
     * Legge il file indicato e carica in un vector array di due elementi
     * (posizione, descrizione)
     */
    public Vector getSpecificheRiduzioni(String nomeFile) {
	Vector infoSpecRid = null;
	FileReader f = null;
	BufferedReader reader = null;

	try {
	    String spec[] = null;
	    f = new FileReader(PATH_INIZIALE + nomeFile);
	    reader = new BufferedReader(f);
	    StringTokenizer st = null;
	    String linea = reader.readLine();
	    infoSpecRid = new Vector();

	    while (linea != null) {

		st = new StringTokenizer(linea, "*");
		spec = new String[2];
		spec[0] = st.nextToken();
		// The description starts at the fixed index 4, so it matches the text after the separator
		// only for a three-character first field: "012*Testo" gives {"012", "Testo"}.
		spec[1] = linea.substring(4);
		infoSpecRid.addElement(spec);
		linea = reader.readLine();

	    }

	    reader.close();
	} catch (FileNotFoundException fnf) {
	    errori.addElement("E");
	    errori
		    .addElement("Base informativa danneggiata: la directory dati risulta essere vuota. Reinstallare il pacchetto.");
	    return null;
	} catch (IOException io) {
	    errori
		    .addElement("E");
	    errori
		    .addElement("Base informativa danneggiata: la directory dati risulta essere vuota. Reinstallare il pacchetto.");
	    return null;
	}
	return infoSpecRid;
    }

    public Vector getTesta() throws IOException {
	// leggiTesta returns true or throws, so a failure reaches the caller as an IOException rather
	// than null.
	if (!leggiTesta()) {
	    return null;
	}
	return testa;
    }

    public Hashtable getTipoRecord() {
	// ServizioPosizioneSet reads the beans table; only its IOException becomes an error entry.
	ServizioPosizioneSet servizio = new ServizioPosizioneSet();

	try {
	    Hashtable beans = servizio
		    .leggi("/zallavo/IDTE/studi2015/risorse/telem/dati_gerico/beans.txt");
	    return beans;
	} catch (IOException io) {
	    errori.addElement("E");
	    errori
		    .addElement("Impossibile creare il file /zallavo/IDTE/studi2015/risorse/telem/dati_gerico/beans.txt");
	    return null;
	}
    }

    /**
     * Restituisce il vettore dei bean multipli
     * 
     * @return
     */
    public Vector getVectorMultipli() {
	// After leggiTabella this also holds the creaBeanMultipli copies, which are not in model.
	return vettoreMultipli;
    }

    public Vector getView(String nomeDocumento, boolean model, String nomeQuadro) throws IOException {
	// View mode keeps only the lines that follow "[pannelli".
	if (!leggiTabella(nomeDocumento, false, nomeQuadro)) {
	    return null;
	}
	return view;
    }

    /**
     * Legge la tabella in ingresso e carica i vettori model e controlli (model
     * = true) oppure il vettore view (model = false). Nella view la struttura
     * in ciascuna riga: nome pannello, nome bean. Nel controlli: riga,
     * intestazione, multiplo. Nel model: bean, contenuto, quadro
     * 
     * @param nomeDocumento
     * @param model
     * @return boolean
     */
    private boolean leggiTabella(String nomeDocumento, boolean model, String nomeQuadro) {
	// nomeDocumento needs at least two characters. Every output vector is emptied first, so a call
	// replaces the previous results instead of extending them.
	vettoreMultipli.removeAllElements();
	this.model.removeAllElements();
	controlli.removeAllElements();
	view.removeAllElements();
	String quadroMultiplo = null;
	String quadroMultiploF = null;
	String quadro = null;
	String macroarea = null;
	int numeroQuadri = 0;

	// The second character of the document name chooses the prefix joined to the note panel class
	// name in view mode.
	if (("" + nomeDocumento.charAt(1)).equalsIgnoreCase("d"))
	    macroarea = "manifatture.";
	else if (("" + nomeDocumento.charAt(1)).equalsIgnoreCase("g"))
	    macroarea = "servizi.";
	else if (("" + nomeDocumento.charAt(1)).equalsIgnoreCase("k"))
	    macroarea = "professionisti.";
	else if (("" + nomeDocumento.charAt(1)).equalsIgnoreCase("m"))
	    macroarea = "commercio.";

	try {
	    boolean controllo = false;
	    String multiplo = null;
	    LineNumberReader reader = new LineNumberReader(new InputStreamReader(this.getClass().getResourceAsStream(
		    MetodiUtili.getInputStreamDati(nomeDocumento))));
	    String riga = reader.readLine();
	    StringTokenizer st = null;
	    StringTokenizer sti1 = null;
	    StringTokenizer nomeQ = null;
	    String bean = null;
	    String contenuto = null;
	    String intestazione = null;

	    while (riga != null) {

		// Carico il model e i controlli
		if (!riga.startsWith("[pannelli") && model) {

		    // Verifica della presenza della riga del quadro
		    if (riga.startsWith("[")) {

			// Same skip rule as the transfer parser, but the letter is compared with nomeQuadro.
			nomeQ = new StringTokenizer(riga, "*");
			// salto il quadro se non corrisponde a quello richiesto
			if ((nomeQ.countTokens() == 3)
				&& !(riga.substring(riga.length() - 2, riga.length() - 1).equals(nomeQuadro))) {
			    riga = reader.readLine();
			    while (riga.startsWith("[") == false)
				riga = reader.readLine();
			}

			if (riga.trim().equalsIgnoreCase(INTESTAZIONE_SEZIONE_CODA))
			    this.model.addElement(new String[] { CODICE_MODEL_QUADRO_NOTE, DATI_MODEL_CAMPO_V01, TIPO_RECORD_QUADRO_NOTE });

			if (!riga.startsWith("[pannelli")) {

			    st = new StringTokenizer(riga, "*");

			    if (st.countTokens() == 2) {
				quadro = st.nextToken().substring(1);
				String appo = st.nextToken();
				intestazione = appo.substring(0, appo.length() - 1);
			    } else {
				quadro = st.nextToken().substring(1);
				intestazione = st.nextToken();
			    }
			    riga = reader.readLine();
			    controllo = false;
			    multiplo = null;

			}
		    }
		    // Identifico eventuali quadri multipli
		    if (riga.startsWith("(")) {
			multiplo = riga.substring(1, riga.length() - 1);
			riga = reader.readLine();
			if (multiplo.equals("NQ")) {
			    // Parsed at once: "..*12" gives 12 and "..*5" gives 5; it stays 0 without an NQ
			    // block.
			    if (!riga.substring(riga.length() - 2).startsWith("*"))
				numeroQuadri = Integer.parseInt(riga.substring(riga.length() - 2));
			    else
				numeroQuadri = Integer.parseInt(riga.substring(riga.length() - 1));

			}
			if (multiplo.equals("F")) {
			    multiplo = null;
			    controllo = false;
			}
		    }
		    // Carico il mattone contabile
		    if ((riga.equals("mattonef")) || (riga.equals("mattoneg"))) {
			// model is true on this path, so mattone rows get fresh arrays.
			caricaMattoneContabile(riga, model, quadro);
			riga = reader.readLine();
		    }
		    // Assegna a controllo il valore true per escludere un record
		    if (riga.startsWith("-")) {
			controllo = true;
			riga = reader.readLine();
		    }

		    // A header reached here, for example after an empty section or a "-" line, is
		    // reprocessed by the next pass without reading a new line. For "[pannelli" that pass
		    // ends the loop.
		    if (riga.startsWith("["))
			continue;
		    st = new StringTokenizer(riga, "*");

		    // Each row lands in exactly one place: plain rows in model, excluded rows in
		    // controlli, multiple rows in model tagged with the marker, and excluded multiple rows
		    // in controlli with the marker.
		    if ((controllo == false) && (multiplo == null)) { // NON
								      // quadro
								      // multiplo
			bean = st.nextToken();
			contenuto = riga.substring(bean.length() + 1);
			keymc[0] = bean;
			keymc[1] = contenuto;
			keymc[2] = quadro;
			this.model.addElement(keymc);
		    } else { // carico il vettore di controllo
			if (multiplo == null) {
			    keymc[0] = riga;
			    keymc[1] = intestazione;
			    keymc[2] = "";
			    controlli.addElement(keymc);

			}
		    }

		    if ((controllo == false) && (multiplo != null)) {
			bean = st.nextToken();
			contenuto = riga.substring(bean.length() + 1);
			keymc[0] = bean;
			keymc[1] = contenuto;
			keymc[2] = multiplo;
			this.model.addElement(keymc);
			// Only "M" rows are kept for expansion, and quadroMultiplo records the marker later
			// passed to creaBeanMultipli.
			if (multiplo.equals("M")) {
			    quadroMultiplo = multiplo;
			    vettoreMultipli.addElement(keymc);
			}

		    } else { // controllo di quadro multiplo
			if (multiplo != null) {
			    keymc[0] = riga;
			    keymc[1] = intestazione;
			    keymc[2] = multiplo;
			    controlli.addElement(keymc);
			}
		    }
		} else { // carico le righe fino alla fine del file
		    // In model mode, reaching "[pannelli" ends the read.
		    if (model)
			break;

		    if (!model && riga.startsWith("[pannelli")) {

			if (riga.startsWith("[pannelli"))
			    riga = reader.readLine();

			// Every remaining line becomes a {first field, rest} view row, with key reallocated
			// after each store.
			while (riga != null) {
			    sti1 = new StringTokenizer(riga, "*");
			    String appo = sti1.nextToken();
			    key[0] = appo;
			    key[1] = riga.substring(appo.length() + 1, riga.length());
			    view.addElement(key);
			    key = new String[2];
			    riga = reader.readLine();

			}

			// The note panel row is always appended after the file's panels.
			view.addElement(new String[] { DESCRIZIONE_PANNELLO_NOTE, macroarea + NOME_CLASSE_PANNELLO_NOTE });
		    }

		}

		// allocazione del vettore
		if (model)
		    keymc = new String[3];

		// carico la riga successiva
		riga = reader.readLine();
	    }
	    reader.close();
	} catch (IOException ioe) {
	    errori.addElement("E");
	    errori.addElement("Base informativa danneggiata");
	    return false;
	}
	if (vettoreMultipli.size() > 0) {
	}
	// Runs in both modes. With no "M" rows, or a count of 0 or 1, it adds nothing; otherwise the
	// copies go to vettoreMultipli only.
	creaBeanMultipli(vettoreMultipli, numeroQuadri, quadroMultiplo);
	return true;
    }

    /**
     * tipoRecord must be S or U. Any other value leaves br null so the first readLine throws
     * NullPointerException, and a null tipoRecord throws at the first comparison.
     */
    private boolean leggiTesta() throws IOException {
	testa.removeAllElements();
	BufferedReader br = null;

	if (tipoRecord.equals(RECORD_S))
	    br = new BufferedReader(new InputStreamReader(this.getClass()
		    .getResourceAsStream(MetodiUtili.getInputStreamDati("/zallavo/IDTE/studi2015/risorse/telem/dati_gerico/testa.txt"))));
	if (tipoRecord.equals(RECORD_U))
	    br = new BufferedReader(new InputStreamReader(this.getClass().getResourceAsStream(
		    MetodiUtili.getInputStreamDati("/zallavo/IDTE/studi2015/risorse/telem/parametri/testa_parametri.txt"))));

	StringTokenizer st = null;
	String riga = br.readLine();

	while (riga != null) {
	    st = new StringTokenizer(riga, "*");
	    String bean = st.nextToken();
	    // Splits each row at its first "*" like the other readers; key is reallocated after each
	    // store so earlier rows keep their values.
	    String contenuto = riga.substring(bean.length() + 1);
	    key[0] = bean;
	    key[1] = contenuto;
	    testa.addElement(key);
	    key = new String[2];
	    riga = br.readLine();
	}
	br.close();
	return true;
    }
}// fine classe
