/*
 * Reads '*'-separated text resources from the jar through LettoreRisorse and turns each line into
 * String arrays kept in shared Vectors for model rows, control rows, view panels and header rows.
 * Every public getter clears and refills its Vectors before returning them, so a second call
 * refills the very Vector returned by the first. Within a table, "[quadro*title]" lines start a
 * section, "(X)" lines open or close a group, a "-" line switches to control rows, "mattone" lines
 * pull in a separate resource and "[pannelli" starts the view part. Rows of an "M" group are
 * copied by creaBeanMultipli as many times as the count read after an "(NQ)" line; read errors add
 * a pair of entries to errori and make the getter return null or false.
 */
package zallavo.IDTE.studi2015.modelEntity;

import zallavo.IDTE.studi2015.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2015.telematico.parametri.libreria.gerico.GericoConstants;
import zallavo.IDTE.studi2015.libreria.io.LettoreRisorse;
import zallavo.IDTE.studi2015.libreria.io.SystemPath;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * carico e conservo il set di strutture del documento di trasferimento, dei quadri 
 * e dei mattoni contabili (se esistono)
 * 
 */
public class ModelloSet implements GericoConstants {
	/**
	 * Rows of [bean, content, group or quadro, quadro]; cleared at the start of each table or
	 * transfer load.
	 */
	private Vector model = new Vector();
	private Vector view = new Vector();
	/**
	 * Rows found after a "-" line: [whole line, section title, group letter or "", quadro].
	 */
	private Vector controlli = new Vector();	
	private Vector testa = new Vector();
	
	/**
	 * Vector keeps a reference to this array, so a new one is created after each view row is
	 * added.
	 */
	private String[] keyview= new String[2];
	public static final int NUMERO_ELEMENTI_KEY_TESTA = 5;
	private String[] keytesta = new String[NUMERO_ELEMENTI_KEY_TESTA];
	public static final int NUMERO_ELEMENTI_KEY_MC = 4;
	/**
	 * Reused row buffer; a new array must replace it after each add, or the next row would
	 * overwrite the row just stored.
	 */
	private String[] keymc = new String[NUMERO_ELEMENTI_KEY_MC];
	/**
	 * Filled in pairs, "E" and then a message; nothing here clears it, so errors pile up across
	 * calls.
	 */
	private Vector errori= new Vector();


	/**
	 * Rows of an "M" group, followed by the copies that creaBeanMultipli generates from them.
	 */
	private Vector vettoreMultipli= new Vector();

	/**
	 * leggo il mattone contabile corrispondente
	 * @param riga la stringa rappresentante il nome del mattone contabile
	 * @param model indica se creare un nuovo elemento per ogni riga letta
	 * @param quadro il quadro a cui appartiene il mattone
	 * @throws IOException
	 */
	private void caricaMattoneContabile( String riga, boolean model, String quadro) throws IOException{
		// The whole "mattone..." line, lowercased, serves as the resource name.
		String nomeRisorsa = SystemPath.GERICO_DATI + riga.toLowerCase() + SystemPath.FILE_EXT;
		LettoreRisorse lettoreRisorse = new LettoreRisorse();
		BufferedReader reader = lettoreRisorse.leggiFileDaJar(nomeRisorsa);

		String rigaContabile = reader.readLine();		
		StringTokenizer st = null;
		String bean = null;
		String contenuto = null;		
		while (rigaContabile != null){			
			st = new StringTokenizer(rigaContabile, "*");
			bean = st.nextToken();
			// Content is everything after the first '*': "ABC*x*y" gives bean "ABC" and content
			// "x*y". A line with no '*' makes substring throw StringIndexOutOfBoundsException.
			contenuto = rigaContabile.substring(bean.length()+1);
			keymc [0] = bean;
			keymc [1] = contenuto;
			// Accounting rows belong to no group, so the quadro fills both the group slot and the
			// quadro slot.
			keymc [2] = quadro;
			keymc[3] = quadro;

			this.model.addElement(keymc);
			if (model)		keymc = new String[NUMERO_ELEMENTI_KEY_MC];				
			rigaContabile = reader.readLine();					
		}

		reader.close();
	}
	
	/**
	 * caricamento del model del quadro corrispondente
	 * per il documento di trasferimento
	 * @param codiceStudio
	 * @param tipoReddito
	 */
	private Vector caricaModelTrasferimento(String codiceStudio, String tipoReddito){	
		// Both Vectors are cleared so the result holds only rows of this study.
		vettoreMultipli.removeAllElements();
		model.removeAllElements();
		try{
	
			boolean controllo;
			String multiplo;
			String numeroQuadri = null;
			controllo = false;
			multiplo = null;
			String nomeRisorsa = SystemPath.GERICO_DATI + codiceStudio.toLowerCase() + SystemPath.FILE_SEPARATOR_JAR + codiceStudio.toLowerCase() + SystemPath.FILE_EXT;
			LettoreRisorse lettoreRisorse = new LettoreRisorse();
			BufferedReader reader = lettoreRisorse.leggiFileDaJar(nomeRisorsa);
			
			String riga =  reader.readLine();
			StringTokenizer st = null;
			StringTokenizer nomeQ = null;
			StringTokenizer stMultipli = null;
			String bean = null;			
			String contenuto = null;
			String intestazione = null;
			String quadro = null;
			// Stops at the first "[pannelli" line, so the view part is never read here.
			while (riga != null && !riga.startsWith("[pannelli")) {				
				if (riga.startsWith("[")){
					nomeQ = new StringTokenizer(riga,"*");
					// A header with three tokens applies to one income type only: the character
					// before the last one, "F" in "[Q*title*F]", is compared with tipoReddito. On
					// a mismatch, lines are skipped up to the next "[" line; if the file ends
					// first, readLine gives null and startsWith throws NullPointerException.
					if (nomeQ.countTokens()==3 && !riga.substring(riga.length()-2, riga.length()-1).equals(tipoReddito)){
						riga = reader.readLine();						
						while (!riga.startsWith("[")){								
							riga = reader.readLine();								
						}							
					}
					// The tail section header first adds a fixed notes row.
					if (riga.trim().equalsIgnoreCase(INTESTAZIONE_SEZIONE_CODA)){						
						model.addElement(new String[]{CODICE_MODEL_QUADRO_NOTE, DATI_MODEL_CAMPO_V01,"X","X"});						
					}
					// Skipping may land on "[pannelli", which ends the loop.
					if (!riga.startsWith("[pannelli")){
						st= new StringTokenizer(riga, "*");					
						// With two tokens the closing bracket is cut off the title; with three
						// tokens the title is taken as it is and the third token is ignored. The
						// leading "[" is dropped from the quadro.
						if (st.countTokens() == 2) {
							quadro = st.nextToken().substring(1);
							String appo = st.nextToken();
							intestazione = appo.substring(0, appo.length() -1);
						}
						else {
							quadro = st.nextToken().substring(1);
							intestazione = st.nextToken();	
						}					
						riga = reader.readLine();
						// A new section resets control mode and any open group.
						controllo = false;
						multiplo = null;
					} else
						break;
				}
				// riga "(X)": apre o chiude un gruppo di righe
				if (riga.startsWith("(")){					
					// "(NQ)" gives "NQ": the first and last characters are dropped.
					multiplo = riga.substring(1, riga.length()-1);					
					riga = reader.readLine();
					if (multiplo.equals("NQ")){
						// The count is the last two characters of the next line, or only the last
						// one when the second-to-last is '*': "...*12" gives "12" and "...*3"
						// gives "3". It stays a String until an "M" group needs it.
						if (!riga.substring(riga.length()-2).startsWith("*"))
							numeroQuadri = riga.substring(riga.length()-2);
						else 
							numeroQuadri = riga.substring(riga.length()-1);
					}
					// "(F)" closes the current group.
					if (multiplo.equals("F")) {
						multiplo = null;
						controllo = false;
					}
				}
				if (riga.startsWith("mattone")){ //se è mattone			
					caricaMattoneContabile(riga, true, quadro);
					riga = reader.readLine();
				}
				// Once set, control mode stays on until a new section or an "(F)" line; rows read
				// while it is on are not stored here.
				if (riga.startsWith("-")){
					controllo = true;
					riga = reader.readLine();
				}				

				st = new StringTokenizer(riga, "*");
				if (!controllo && multiplo == null){
					bean = st.nextToken();
					contenuto = riga.substring(bean.length()+1);

					keymc [0] = bean;
					keymc [1] = contenuto;
					keymc [2] = quadro;
					keymc [3] = quadro;
					model.addElement(keymc);

				}
				// A row inside an "NQ" group is stored like a plain row.
				if (!controllo && multiplo != null ){
					if (multiplo.equals("NQ")){
						bean = st.nextToken();
						contenuto = riga.substring(bean.length()+1);

						keymc[0] = bean;
						keymc[1] = contenuto;
						keymc[2] = quadro;
						keymc[3] = quadro;

						model.addElement(keymc);
					}
					// Collects the following rows until the next "(", "-" or "[" line. Each row
					// gets its own array and "M" as its group.
					if (multiplo.equals("M")){						
						Vector beanMultipli = new Vector();
						while (!riga.startsWith("(") && !riga.startsWith("-") && !riga.startsWith("[")) {							
							stMultipli = new StringTokenizer(riga, "*");
							keymc = new String[NUMERO_ELEMENTI_KEY_MC];
							bean = stMultipli.nextToken();
							contenuto = riga.substring(bean.length()+1);
							keymc[0] = bean;
							keymc[1] = contenuto;
							keymc[2] = multiplo;
							keymc[3] = quadro;
							beanMultipli.addElement(keymc);

							riga = reader.readLine();
						}	
						// If no "(NQ)" line came earlier, numeroQuadri is null and parseInt throws
						// NumberFormatException.
						int numeroMultipli = Integer.parseInt(numeroQuadri);									
						// The expanded list, with the original rows first and the copies after
						// them, replaces vettoreMultipli and is appended to model.
						vettoreMultipli = creaBeanMultipli(beanMultipli, numeroMultipli, multiplo);
						for (int i =0; i< vettoreMultipli.size();i++){
							model.addElement(vettoreMultipli.elementAt(i));
						}
						multiplo = null;
					}
				}				
				// A fresh buffer so that the next row cannot overwrite the one just stored.
				keymc = new String[NUMERO_ELEMENTI_KEY_MC];
				// A "(", "-" or "[" line is left unread so the next loop pass handles it, for
				// example the "(F)" line that ended an M group.
				if (!riga.startsWith("(") && !riga.startsWith("-") && !riga.startsWith("["))  riga = reader.readLine();				
			}
			reader.close();			
		}catch(IOException ioe){
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");						
			// Returns null on a read error; rows read before the error stay in the model field.
			return null;
		}
		return model;
	}



	/**
	 * creo i beans nel caso di quadri multipli
	 * @param beanMultipli
	 * @param numeroQuadri
	 * @return un vector con i beans del model
	 */
	private Vector creaBeanMultipli(Vector beanMultipli, int numeroQuadri, String multiplo){
		// The two values from verificaIncremento adjust the row count into lungezza, which is
		// passed to creaCodiceParteRigaIncrementata.
		int[] incrementi = MetodiUtili.verificaIncremento(beanMultipli);
		int inc = incrementi[0];
		int decr = incrementi [1]; 
		int lungezza = beanMultipli.size()+inc-decr;

		String[] bean = new String[4];
		// (n-1) copies of each row: 3 rows and 4 quadri give 9 copies. Because copies are added to
		// the same Vector during the loop, row i for i >= size is itself a copy, so each block is
		// built from the block before it.
		int numeroCicli = numeroQuadri*beanMultipli.size()-beanMultipli.size();

		String codice = null;
		String nuovaStringa = null;
		for (int i = 0 ; i < numeroCicli; i++) {			
			// The first six characters of the content are the code that the helper increments.
			codice = ((String[])beanMultipli.elementAt(i))[1].substring(0,6);				
			codice = MetodiUtili.creaCodiceParteRigaIncrementata(codice, lungezza);			
			// When the new code's second character is '0', the rebuilt content is the new code,
			// old character 6, code characters 0 and 2-3, then the old content from index 10.
			if (codice.substring(1,2).equals("0"))
				nuovaStringa = codice + ((String[])beanMultipli.elementAt(i))[1].substring(6,7)+codice.substring(0,1)+
				codice.substring(2,4)+((String[])beanMultipli.elementAt(i))[1].substring(10);
			else {
				try {
					// Otherwise code characters 0-3 are used, and the old tail starts at index 10
					// or 11 depending on whether index 10 holds '*'.
					if (((String[])beanMultipli.elementAt(i))[1].substring(10,11).equals("*"))
					nuovaStringa = codice + ((String[])beanMultipli.elementAt(i))[1].substring(6,7)+codice.substring(0,4)+
									((String[])beanMultipli.elementAt(i))[1].substring(10);
					else nuovaStringa = codice + ((String[])beanMultipli.elementAt(i))[1].substring(6,7)+codice.substring(0,4)+
					((String[])beanMultipli.elementAt(i))[1].substring(11);
				}catch (StringIndexOutOfBoundsException eccezione){
					if (((String[])beanMultipli.elementAt(i))[1].substring(9,10).equals("*"))
						nuovaStringa = codice + ((String[])beanMultipli.elementAt(i))[1].substring(6,7)+codice.substring(0,4)+
										((String[])beanMultipli.elementAt(i))[1].substring(9);
						else nuovaStringa = codice + ((String[])beanMultipli.elementAt(i))[1].substring(6,7)+codice.substring(0,4)+
						((String[])beanMultipli.elementAt(i))[1].substring(10);
				}
				
			}
				

			bean[0] = ((String[])beanMultipli.elementAt(i))[0];
			bean[1] = nuovaStringa;
			bean[2] = multiplo;
			bean[3] = ((String[])beanMultipli.elementAt(i))[3];
			// The input Vector grows with each copy, and that same Vector is returned.
			beanMultipli.addElement(bean);
			bean = new String[4];
		}		
				
		return beanMultipli;
	}
	/**
	 * metodi per ottenere i controlli e il model
	 * @param nomedocumento
	 */

	public Vector getControlli(String nomedocumento, String nomeQuadro){
		// Rereads the whole table in model mode, the only mode that fills controls.
		if (!leggiTabella(nomedocumento, true, nomeQuadro)) return null;
		return controlli;
	}

	public Vector getMessaggioErrore() {
		return errori;
	}

	public Vector getModel(String nomedocumento, String nomeQuadro){
		if (!leggiTabella(nomedocumento, true, nomeQuadro)) return null;
		return model;
	}

	/**
	 * caricamento del model del quadro corrispondente
	 * per il documento di trasferimento
	 * @param codiceStudio
	 * @param tipoReddito
	 */
	public Vector getModelTrasferimento(String codiceStudio, String tipoReddito){		
		return caricaModelTrasferimento(codiceStudio, tipoReddito);
	}
	
	public Vector getTesta(){
		if (!leggiTesta()) return null;
		return testa;
	}


	/**
	 * ServizioPosizioneSet.leggi reads names ending in "beans" from the jar and returns their
	 * key/value pairs. On failure an error pair is recorded and null is returned.
	 */
	public Hashtable getTipoRecord() {	
		ServizioPosizioneSet servizio = new ServizioPosizioneSet();
		try {
			Hashtable beans = servizio.leggi(SystemPath.GERICO_DATI + "beans");
			return beans;
		} catch(IOException eccezione) {
			errori.addElement("E");
			errori.addElement("Impossibile creare il file " + SystemPath.GERICO_DATI + "beans");
			return null;	
		}
				
	}

	/**
	 * Returns whatever the last table or transfer load left in the Vector.
	 */
	public Vector getVectorMultipli(){
		return vettoreMultipli;
	}


	public Vector getView(String nomeDocumento, String nomeQuadro){
		// Model mode off: only the panel list after "[pannelli" is filled.
		if (!leggiTabella(nomeDocumento, false, nomeQuadro)) return null;
		return view;
	}

	/**
	 * leggo la tabella del documento caricato
	 * @param nomeDocumento
	 */
	private boolean leggiTabella(String nomeDocumento, boolean model, String nomeQuadro){
		vettoreMultipli.removeAllElements();
		this.model.removeAllElements();
		controlli.removeAllElements();
		view.removeAllElements();

		String riga;
		StringTokenizer st;						
		
		String quadroMultiplo = null;
		String quadroMultiploF = null;
		String macroarea= null;
		int numeroQuadri = 0;
		// The second character of the document name picks the prefix for the notes panel. When no
		// letter matches, macroarea stays null; a name shorter than two characters throws
		// StringIndexOutOfBoundsException.
		if ((nomeDocumento.charAt(1)+"").equalsIgnoreCase("d"))
			macroarea= "manifatture.";
		else if ((nomeDocumento.charAt(1)+"").equalsIgnoreCase("g"))
			macroarea= "servizi.";
		else if ((nomeDocumento.charAt(1)+"").equalsIgnoreCase("k"))
			macroarea= "professionisti.";
		else if ((nomeDocumento.charAt(1)+"").equalsIgnoreCase("m"))
			macroarea= "commercio.";
	
		try{
			boolean controllo;
			String multiplo;
			controllo = false;
			multiplo = null;
			String nomeRisorsa = SystemPath.GERICO_DATI + nomeDocumento.toLowerCase() + SystemPath.FILE_SEPARATOR_JAR + nomeDocumento.toLowerCase() + SystemPath.FILE_EXT;
			LettoreRisorse lettoreRisorse = new LettoreRisorse();
			BufferedReader reader = lettoreRisorse.leggiFileDaJar(nomeRisorsa);
		
			riga = reader.readLine();		
			StringTokenizer stMultipli = null;
			StringTokenizer nomeQ = null;
			String bean = null;			
			String contenuto = null;
			String intestazione = null;
			String quadro = null;
			while (riga!=null) {				
				if (!riga.startsWith("[pannelli") && model) {
					if (riga.startsWith("[")){
						nomeQ = new StringTokenizer(riga,"*");
						// Same section filter as in the transfer load, but here it compares
						// against nomeQuadro.
						if (nomeQ.countTokens()==3 && !riga.substring(riga.length()-2, riga.length()-1).equals(nomeQuadro)){
							riga = reader.readLine();						
							while (!riga.startsWith("[")){								
								riga = reader.readLine();								
							}							
						}
						if (riga.trim().equalsIgnoreCase(INTESTAZIONE_SEZIONE_CODA)){						
							this.model.addElement(new String[]{CODICE_MODEL_QUADRO_NOTE, DATI_MODEL_CAMPO_V01,"X","X"});
					
						}
						if (!riga.startsWith("[pannelli")){
							st= new StringTokenizer(riga, "*");					
							if (st.countTokens() == 2) {
								quadro = st.nextToken().substring(1);
								String appo = st.nextToken();
								intestazione = appo.substring(0, appo.length() -1);
							}
							else {
								quadro = st.nextToken().substring(1);
								intestazione = st.nextToken();	
							}					
							riga = reader.readLine();
							controllo = false;
							multiplo = null;
						}														
					}
					// riga "(X)": apre o chiude un gruppo di righe
					if (riga.startsWith("(")){					
						multiplo = riga.substring(1, riga.length()-1);					
						riga = reader.readLine();
						// Here the count is parsed at once, so a malformed count becomes a
						// NumberFormatException, not an IOException.
						if (multiplo.equals("NQ")){
							if (!riga.substring(riga.length()-2).startsWith("*"))
								numeroQuadri = Integer.parseInt(riga.substring(riga.length()-2));
							else 
								numeroQuadri = Integer.parseInt(riga.substring(riga.length()-1));

						}
						if (multiplo.equals("F")) {
							multiplo = null;
							controllo = false;
						}

					}
					if (riga.startsWith("mattone")){ //se è mattone			
						caricaMattoneContabile(riga, model, quadro);
						riga = reader.readLine();
					}
					if (riga.startsWith("-")){
						controllo = true;
						riga = reader.readLine();
					}				

					// A header reached after skipping, a mattone line or "-" goes back to the loop
					// top unconsumed, because continue also skips the readLine at the loop end.
					if (riga.startsWith("[")) continue;
					st = new StringTokenizer(riga, "*");
					// Outside groups, rows go to model when control mode is off and to controlli
					// when it is on. Control rows keep the full line.
					if (!controllo && multiplo == null){
						bean = st.nextToken();
						contenuto = riga.substring(bean.length()+1);

						keymc [0] = bean;
						keymc [1] = contenuto;
						keymc [2] = quadro;
						keymc [3] = quadro;
						this.model.addElement(keymc);

					} 
					else 
						if (multiplo == null){
							keymc[0] = riga;
							keymc[1] = intestazione;
							keymc[2] = "";
							keymc[3] = quadro;
							this.controlli.addElement(keymc);
						}
						
					// Group rows carry their group letter. Rows of an "M" group are also added to
					// vettoreMultipli, so both Vectors share the same array.
					if (!controllo && multiplo != null ){
						bean = st.nextToken();
						contenuto = riga.substring(bean.length()+1);

						keymc[0] = bean;
						keymc[1] = contenuto;
						keymc[2] = multiplo;
						keymc[3] = quadro;

						this.model.addElement(keymc);
						if (multiplo.equals("M")){								
							quadroMultiplo = multiplo;
							vettoreMultipli.addElement(keymc);
						}
					} 
					else 
						if (multiplo != null){
							keymc[0] = riga;
							keymc[1] = intestazione;
							keymc[2] = multiplo;
							keymc[3] = quadro;
							this.controlli.addElement(keymc);
						}
				}
				else {
					// In model mode nothing after "[pannelli" is read.
					if (model == true) break;
					
					if (!model && riga.startsWith("[pannelli")){
						// In view mode, every line after "[pannelli" to the end of file becomes a
						// [name, rest] pair, followed by a fixed notes panel entry.
						if (riga.startsWith("[pannelli")) riga = reader.readLine();
						while (riga != null){

							stMultipli = new StringTokenizer(riga, "*");							
							String appo = stMultipli.nextToken();
							keyview[0] = appo;
							keyview[1] = riga.substring(appo.length()+1, riga.length());
							view.addElement(keyview);
							keyview = new String[2];
							riga = reader.readLine();							
						}		
						this.view.addElement(new String[]{DESCRIZIONE_PANNELLO_NOTE, macroarea+"pnlnoteaggiuntive"});
					}
				}
				if (model) keymc = new String[NUMERO_ELEMENTI_KEY_MC];
				riga = reader.readLine();
			}

			reader.close();
		}catch(IOException ioe){
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");			
			return false;
		}
		if (vettoreMultipli.size()>0){
			
		}
		// Expansion runs even when vettoreMultipli is empty. The copies are added to
		// vettoreMultipli only, not to model, and are read through getVectorMultipli.
		creaBeanMultipli(vettoreMultipli, numeroQuadri, quadroMultiplo);
		return true;

	}

	/**
	 * leggo la tabella della testa dei quadri
	 */
	private boolean leggiTesta(){
		// Each line becomes a five-element array: bean, content, "", "S", "".
		testa.removeAllElements();
		StringTokenizer st;
		try{
			LettoreRisorse lettoreRisorse = new LettoreRisorse();
			BufferedReader br = lettoreRisorse.leggiFileDaJar(SystemPath.FILE_TESTA);
			String riga = br.readLine();
			while(riga != null){
				st = new StringTokenizer(riga, "*");
				String bean = st.nextToken();
				String contenuto = riga.substring(bean.length()+1);
				keytesta[0] = bean;
				keytesta[1] = contenuto;
				keytesta[2] = "";
				keytesta[3] = "S";
				keytesta[4] = "";
				testa.addElement(keytesta);
				keytesta = new String[NUMERO_ELEMENTI_KEY_TESTA];
				riga = br.readLine();
			}
			br.close();
			return true;
		}catch(IOException ioe){
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return false;
		}		
	}	
}
