package zallavo.IDTE.studi2015.telematico.parametri.campi;

import zallavo.IDTE.studi2015.telematico.parametri.anomalie.ControlloFormaleException;
import zallavo.IDTE.studi2015.telematico.parametri.modelEntity.ModelloSet;

import java.io.IOException;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

@SuppressWarnings("unchecked")
public class CodAttModel extends GericoModel {
	public final static int LENGTH = 6;
	// tipo di record
	public String tipoRecord = null;
	private String valorePredefinito = "";
	private Vector vettoreRigheGRC = null;
	Vector vettoreCodiciAttivita = null;
	private Vector searchVector;
	private int index = 0;
	// tabella con chiave il codice attivita' e come valore codice studio e descrizione
	public Hashtable tabellaCodiciNomiDescr;

	// tipologia dell'attivita' e vettore delle tipologie
	private String Tipologia = "";
	private Vector vettoreTipologie;

	// ************* ATTRIBUTI PRIVATI *************************************************************
	// tabella di raccordo tra codici attivita' 1993 e 2007
	private Vector v_codatt_racc_2007 = null;
	private Vector v_codatt_racc_1993 = null;

	// ************* COSTRUTTORE *******************************************************************
	/**
	 *
	 * @param codice
	 *            String
	 * @param descrizione
	 *            String
	 * @param record
	 *            String : tipo di record
	 * @throws IllegalArgumentException
	 *             : nel caso in cui non sia possibile accedere ai file dei codici attivita'
	 */
	public CodAttModel(String codice, String descrizione, String record) throws IllegalArgumentException {
		// Length is fixed at 6, whatever the field.
		super(codice, descrizione, LENGTH);

		tipoRecord = record;
		vettoreRigheGRC = new Vector();
		vettoreCodiciAttivita = new Vector();
		vettoreTipologie = new Vector();

		ModelloSet inizializza_modello = new ModelloSet("");

		// Per i record di tipo U carica i codici attivita' dai file di risorse
		if (tipoRecord.compareTo("U") == 0) {
			if (codice.equalsIgnoreCase("CodiceAttivita93")) {
				vettCodiciU_93(inizializza_modello);
			} else {
				// The raccordo load runs last and reads its lines into a separate vector, so
				// vettoreRigheGRC keeps the activity lines.
				vettCodiciU(inizializza_modello);
				vettCodiciU_Raccordo(inizializza_modello);
			}
		}

		// searchVector and vettoreCodiciAttivita are the same Vector instance, not copies.
		setSearchVector(vettoreCodiciAttivita);

	} // Fine costruttore

	// ************* METODI PUBBLICI ***************************************************************
	public boolean codiceValido(String codice) {
		// Codes shorter than 6 characters are rejected before any lookup.
		if (codice.length() < LENGTH)
			return false;
		return (controlloDiRicerca(codice));
	}

	private boolean controlloDiRicerca(String codice) {
		return false;
	}

	/**
	 * 
	 * @return String
	 */
	public String getCodiceStudio() {
		String result = "";
		Vector vettInfo = new Vector();
		Hashtable tabella = getTabellaCodiciNomiDescr();
		if (tabella.size() != 0) {
			boolean trovato_non_trovato = false;
			for (int i = 0; i < searchVector.size(); i++) {
				String el = (String) searchVector.elementAt(i);
				if (el.indexOf(result.toUpperCase()) == 0) {
					trovato_non_trovato = true;
				}
			}

			if (trovato_non_trovato) {
				vettInfo = (Vector) tabella.get(getValue());
			}
		}

		if (vettInfo != null && vettInfo.size() > 0)
			result = (String) vettInfo.elementAt(0);
		return result;
	};

	public String getCodiceStudio(String cod) {
		String result = "";
		Vector vettInfo = new Vector();
		Hashtable tabella = getTabellaCodiciNomiDescr();
		if (tabella.size() != 0) {
			boolean trovato_non_trovato = false;
			for (int i = 0; i < searchVector.size(); i++) {
				String el = (String) searchVector.elementAt(i);
				if (el.indexOf(result.toUpperCase()) == 0) {
					trovato_non_trovato = true;
					break;
				}
			}

			if (trovato_non_trovato) {
				vettInfo = (Vector) tabella.get(cod);
			}
		}


		if (vettInfo != null && vettInfo.size() > 0)
			result = (String) vettInfo.elementAt(0);
		return result;
	};

	public String getDescrizione() {
		String descrizione = null;
		Hashtable htab = getTabellaCodiciNomiDescr();
		// Returns null when the current value has no entry. Element 1 of the entry is the
		// description.
		Vector v = (Vector) htab.get(valore);
		if ((v != null) && (v.size() > 0)) {
			descrizione = ((String) v.elementAt(1)).trim();
		}
		return descrizione;
	};

	public String getDescrizione(String cl) {
		String descrizione = null;
		Hashtable htab = getTabellaCodiciNomiDescr();
		// Same lookup for an arbitrary key. Returns null when the key is absent.
		Vector v = (Vector) htab.get(cl);
		if ((v != null) && (v.size() > 0)) {
			descrizione = ((String) v.elementAt(1)).trim();
		}
		return descrizione;
	}

	public String getFormattedValue() {
		return valore;
	}

	/**
	 * Access method for the index property.
	 * 
	 * @return the current value of the index property
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * Access method for the searchVector property.
	 * 
	 * @return the current value of the searchVector property
	 */
	public Vector getSearchVector() {
		return searchVector;
	}

	public Hashtable getTabellaCodiciNomiDescr() {
		StringTokenizer tkz = null;
		// The table is rebuilt from vettoreRigheGRC on every call, so repeated calls repeat the
		// parsing.
		tabellaCodiciNomiDescr = new Hashtable();
		int i = 0;
		int cont = 0;
		if (vettoreRigheGRC != null) {
			cont = vettoreRigheGRC.size();
		}
		for (i = 0; i < cont; i++) {
			// Each line must have at least three '*'-separated tokens, code*description*study
			// code, otherwise nextToken throws NoSuchElementException.
			tkz = new StringTokenizer((String) vettoreRigheGRC.elementAt(i), "*");

			String key = tkz.nextToken();
			String val = tkz.nextToken();
			String codStudio = tkz.nextToken();

			// Entry layout is [study code, description]. getCodiceStudio reads index 0,
			// getDescrizione index 1.
			Vector vElem = new Vector(2);
			vElem.addElement(codStudio);
			vElem.addElement(val);

			if (isX(codStudio, key)) {
				// For the listed pairs the key's first character is replaced by X, e.g. "582100"
				// becomes "X82100". A later line with the same key overwrites an earlier one.
				tabellaCodiciNomiDescr.put("X" + key.substring(1, 6), vElem);
			} else {
				tabellaCodiciNomiDescr.put(key, vElem);
			}

		} // fine for cont

		return tabellaCodiciNomiDescr;
	}

	// Codici attivita' la cui chiave in tabella ha il primo carattere sostituito da X
	private boolean isX(String codStudio, String key) {
		// Matching is case-insensitive on both the study code and the activity code.
		if (codStudio.equalsIgnoreCase("tk27u")) {
			if (key.equalsIgnoreCase("582100") || key.equalsIgnoreCase("582900") || key.equalsIgnoreCase("620100")
					|| key.equalsIgnoreCase("620200") || key.equalsIgnoreCase("620300") || key.equalsIgnoreCase("620909")
					|| key.equalsIgnoreCase("631111") || key.equalsIgnoreCase("631119") || key.equalsIgnoreCase("631130")
					|| key.equalsIgnoreCase("741021"))
				return true;
		} else if (codStudio.equalsIgnoreCase("uk06u")) {
			if (key.equalsIgnoreCase("692013"))
				return true;
		} else if (codStudio.equalsIgnoreCase("uk10u")) {
			if (key.equalsIgnoreCase("862203") || key.equalsIgnoreCase("862206") || key.equalsIgnoreCase("862209")
					|| key.equalsIgnoreCase("869011"))
				return true;
		} else if (codStudio.equalsIgnoreCase("uk56u")) {
			if (key.equalsIgnoreCase("869012"))
				return true;
		}
		return false;
	}

	/**
	 * Access method for the Tipologia property.
	 * 
	 * @return the current value of the Tipologia property
	 */
	public String getTipologia() {

		return Tipologia;
	}

	// Access method for the v_codatt_racc_1993 property.
	public Vector getV_codatt_racc_1993() {

		return v_codatt_racc_1993;
	}

	// Access method for the v_codatt_racc_2007 property.
	public Vector getV_codatt_racc_2007() {

		return v_codatt_racc_2007;
	}

	/**
	 * Questo metodo da l'accesso al valore predefinito della stringa
	 * 
	 * @return String : valorePredefinito
	 */
	public String getValorePredefinito() {
		return valorePredefinito;
	}

	/**
	 * 
	 * @return String
	 */

	public String getValue() {
		return valore;
	}

	/**
	 * Questo metodo restituisce true se il valore corrente del modello e' il valore di default, false altrimenti
	 * 
	 * @return boolean
	 */
	public boolean isValorePredefinito() {
		return getValue().equals(valorePredefinito);
	}

	/**
	 * 
	 * @return int 6
	 */
	public int length() {
		return LENGTH;
	}

	/**
	 *
	 * @param value
	 *            String : il codice attivita` da cercare nel vettore
	 * @return : restituisce true se il codice si trova tra gli elementi del vettore, falso altrimenti
	 */
	private boolean ricerca(String value)

	{ // se searchVector e' null non si continua la ricerca
		// Callers pass an already upper-cased value, and the comparison is exact, so stored codes
		// must be upper case.
		if (getSearchVector() == null)
			return false;
		// se la lunghezza della stringa e' maggiore di 6 non si continua con la ricerca
		if (value.trim().length() > LENGTH)
			return false;

		String elemento = null;
		// This is a linear scan, and the first match wins.
		for (int i = 0; i < vettoreCodiciAttivita.size(); i++) {
			elemento = (String) vettoreCodiciAttivita.elementAt(i);
			// Codice dell'attivita' trovato
			if (elemento.equals(value)) {
				setIndex(i);
				// se presente in lista tipologie
				if (vettoreTipologie.size() != 0) {
					// vettoreTipologie is filled in the same loop as the codes only for the 93
					// file, so index i refers to the same line in both.
					Tipologia = (String) vettoreTipologie.elementAt(i);
				}
				return true;
			}
		}
		// Codice dell'attivita' non trovato
		return false;
	}

	/**
	 * Access method for the index property.
	 * 
	 * @param newValue
	 *            the new value of the index property
	 */
	private void setIndex(int newValue) {
		index = newValue;
	}

	/**
	 * Access method for the searchVector property.
	 * 
	 * @param newValue
	 *            the new value of the searchVector property
	 */
	public void setSearchVector(Vector newValue) {
		searchVector = newValue;
	}

	// Access method for the Tipologia property.
	public void setTipologia(String param) {

		Tipologia = param;
	}

	/**
	 *
	 * @param value
	 *            String : stringa contenente il codice attivita` da valutare
	 * @exception ControlloFormaleException
	 *                : lanciata se il valore e' assente, di lunghezza errata o non presente tra i codici attivita'
	 */
	public void setValore(String value) throws ControlloFormaleException {
		// A null value counts as a missing field (ERR_CAMPOASSENTE), not as an inadmissible value.
		if (value == null) {
			errore = ERR_CAMPOASSENTE;
			gravitaErrore = SCARTO;
			throw new ControlloFormaleException(value);
		}

		if (value.length() != length()) {
			// per i codici attivita' 93 sono ammessi anche 5 caratteri
			if (value.length() == 5 && getCode().equalsIgnoreCase("CodiceAttivita93")) {
				value = value.toUpperCase();
			} else {
				errore = ERR_CAMPOERRATO;
				gravitaErrore = SCARTO;
				throw new ControlloFormaleException(value);
			}
		}
		if (ricerca(value.toUpperCase())) {
			// The value is stored upper-cased, so later lookups with getValue() use the normalized
			// form.
			valore = value.toUpperCase();
			return;
		}
		// A value of correct length that is not in the loaded list is rejected. valore is left
		// unchanged.
		errore = ERR_VALNONAMM;
		gravitaErrore = SCARTO;
		throw new ControlloFormaleException(value);
	}

	/**
	 * Questo metodo assegna a valore il valore di Default.
	 * 
	 * Nelle classi che estendono CodAttModel va sovrascritto per personalizzare il comportamento desiderato, se occorre. Ad esempio se il valore
	 * di default e' espresso in termini di altri campi. E' ammesso richiamare funzioni di questa classe (perche' c'e' l'override). Nella classe
	 * base e' valorePredefinito, che e' definito come stringa vuota.
	 * 
	 */
	public void setValorePredefinito() {
		valore = valorePredefinito;
	}

	public void setValue(String value) throws ControlloFormaleException {

		setValore(value);
	}

	public void vettCodiciU(ModelloSet inizializza_modello) {
		try {

			// Only the first '*'-separated token of each line is kept, upper-cased. A blank line
			// would make nextToken throw.
			vettoreRigheGRC = inizializza_modello
					.getInformazioniModel("/finanze/IDTE/studi2015/risorse/telem/parametri/" + "atti2007.txt");
			StringTokenizer tkz = null;
			int i = 0;
			int cont = 0;
			if (vettoreRigheGRC != null) {
				cont = vettoreRigheGRC.size();
			}
			for (i = 0; i < cont; i++) {
				tkz = new StringTokenizer((String) vettoreRigheGRC.elementAt(i), "*");
				String cod = tkz.nextToken();
				vettoreCodiciAttivita.addElement(cod.toUpperCase());
			}

		} catch (IOException io) {
			// A read failure becomes an unchecked exception, which aborts the constructor.
			throw new IllegalArgumentException(
					"Impossibile accedere al file : /zallavo/IDTE/studi2015/risorse/telem/parametri/" + "atti2007.txt");
		}

	}

	public void vettCodiciU_93(ModelloSet inizializza_modello) {
		try {

			vettoreRigheGRC = inizializza_modello
					.getInformazioniModel("/finanze/IDTE/studi2015/risorse/telem/parametri/" + "attivita.txt");
			StringTokenizer tkz = null;
			int i = 0;
			int cont = 0;
			if (vettoreRigheGRC != null) {
				cont = vettoreRigheGRC.size();
			}
			for (i = 0; i < cont; i++) {
				tkz = new StringTokenizer((String) vettoreRigheGRC.elementAt(i), "*");
				// Line format is tipologia*codice. The two vectors grow together, so their indices
				// stay aligned.
				String codtipo = tkz.nextToken();
				String cod = tkz.nextToken();
				vettoreTipologie.addElement(codtipo);
				vettoreCodiciAttivita.addElement(cod.toUpperCase());
			}

		} catch (IOException io) {
			throw new IllegalArgumentException(
					"Impossibile accedere al file : /zallavo/IDTE/studi2015/risorse/telem/parametri/" + "attivita.txt");
		}

	}

	// tabella di raccordo tra codici attivita' 1993 e 2007
	public void vettCodiciU_Raccordo(ModelloSet inizializza_modello) {
		// Both vectors are recreated on every call, so earlier raccordo data is discarded.
		v_codatt_racc_2007 = new Vector();
		v_codatt_racc_1993 = new Vector();
		try {

			Vector righeRaccordo = inizializza_modello
					.getInformazioniModel("/finanze/IDTE/studi2015/risorse/telem/parametri/" + "raccordo19932007.txt");
			StringTokenizer tkz = null;
			int i = 0;
			int cont = 0;
			if (righeRaccordo != null) {
				cont = righeRaccordo.size();
			}
			for (i = 0; i < cont; i++) {
				tkz = new StringTokenizer((String) righeRaccordo.elementAt(i), "*");
				// Line format is code2007*code1993, trimmed but not upper-cased. The same index in
				// the two vectors forms one pair.
				String cod2007 = tkz.nextToken();
				String cod1993 = tkz.nextToken();

				v_codatt_racc_2007.addElement(cod2007.trim());
				v_codatt_racc_1993.addElement(cod1993.trim());

			}

		} catch (IOException io) {
			// Failure here surfaces as IllegalArgumentException from the constructor.
			throw new IllegalArgumentException("Impossibile accedere al file : /zallavo/IDTE/studi2015/risorse/telem/parametri/"
					+ "raccordo19932007.txt");
		}

	}

}
