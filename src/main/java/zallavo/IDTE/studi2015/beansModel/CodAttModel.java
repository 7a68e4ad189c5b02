/*
 * Models a six-character activity code field, checked against the codes of installed documents.
 * The constructor loads the document rows from PosizioneSet into the static vettoreRigheGRC and
 * sets their uppercased first columns as the static searchVector. Each new instance therefore
 * replaces the lists that all instances search. A single typed character is kept only when the
 * resulting text starts a known code. setValue demands exactly six characters and, by default, a
 * match before storing the code that getValue returns. getTabellaCodiciNomiDescr maps the same
 * rows from code to study code and description.
 */
package zallavo.IDTE.studi2015.beansModel;

import zallavo.IDTE.studi2015.telematico.parametri.anomalie.ControlloFormaleException;
import zallavo.IDTE.studi2015.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieRecord;
import zallavo.IDTE.studi2015.modelEntity.PosizioneSet;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * Campi per la gestione del codice attivita'.
 */
public class CodAttModel extends DocumentModel {
	/**
	 * Used for the length check in setValue and codiceValido, the input limit in ricerca and the
	 * key rewrite in getTabellaCodiciNomiDescr.
	 */
	public static final int LENGTH = 6;

	private static Vector searchVector;
	private int index = 0;
	private boolean controllo= false;
	protected String codice = "";
	private static Hashtable tabellaCodiciNomiDescr = null;

	protected static Vector vettoreRigheGRC = null;

	public CodAttModel(String id, String code, String errorDescription, TipologieRecord tipoRecord) {
		super(id, code, errorDescription, LENGTH, tipoRecord);
		Vector vettoreCodiciAttivita = caricaVettCodici();
		getTabellaCodiciNomiDescr();
		setSearchVector(vettoreCodiciAttivita);
	}

	/**
	 * Carica le righe dei documenti installati e restituisce il vettore
	 * dei codici attivita' in maiuscolo.
	 */
	protected Vector caricaVettCodici() {

		String[] riga = null;
		vettoreRigheGRC = new Vector();
		Vector vettoreCodiciAttivita = new Vector();

		PosizioneSet posizioneSet = new PosizioneSet();
		vettoreRigheGRC =  posizioneSet.getDocumentiInstallati();
		vettoreCodiciAttivita = new Vector();
		int cont = 0;
		if (vettoreRigheGRC != null) {
			cont = vettoreRigheGRC.size();
		}

		for (int i = 0; i < cont; i++) {
			riga = (String[]) vettoreRigheGRC.elementAt(i);
			// Each row holds the activity code at index 0, its description at 1 and the study code
			// at 2.
			String codiceAtt = new String(riga[0].toString());
			vettoreCodiciAttivita.addElement(codiceAtt.toUpperCase());
		}

		return vettoreCodiciAttivita;
	}

	public boolean codiceValido(String s) {
		// Input shorter than six is rejected here, and ricerca rejects trimmed input longer than
		// six.
		if (s.length() < LENGTH) {
			return false;
		}
		return controlloDiRicerca(s);
	}



	/*
	 * Verifica che il codice sia l'inizio di un codice attivita' presente
	 */
	private boolean controlloDiRicerca(String s) {
		return ricerca(s);
	}



	public String delete(int off, String s) {
		String testo = "";
		String testoPre = "";
		String testoPost = "";

		try {
			// Drops the single character at off: for "ABCDEF" with off 2 the result is "AB" +
			// "DEF" = "ABDEF". An off outside the string prints the exception and returns an empty
			// string.
			testoPre = s.substring(0, off);
			testoPost = s.substring(off + 1, s.length());

			testo = new String(testoPre + testoPost);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return testo;
	}

	public double doubleValue() {
		return 0;
	}

	public String getCodiceStudio() {

		boolean trovato = false;
		Vector v = new Vector();
		String s = "";
		Hashtable h = getTabellaCodiciNomiDescr();
		if (h.size() != 0) {

			for (int i = 0; i < searchVector.size(); i++) {
				String elemento = (String) searchVector.elementAt(i);
				// s is still empty here, so indexOf returns 0 for every element and trovato is
				// true whenever searchVector has any entry; the lookup then uses getValue as key.
				if (elemento.indexOf(s.toUpperCase()) == 0) {
					trovato = true;
				}
			}
			if (trovato)
				v = (Vector) h.get(getValue());
		}
		if (v != null && v.size() > 0)
			s = (String) v.elementAt(0);

		return s;
	}

	public static String getCodiceStudio(String codiceAtt) {

		boolean trovato = false;
		Vector v = new Vector();

		String s = "";

		Hashtable h = getTabellaCodiciNomiDescr();


		if (h.size() != 0) {

			for (int i = 0; i < searchVector.size(); i++) {
				String elemento = (String) searchVector.elementAt(i);
				if (elemento.indexOf(s.toUpperCase()) == 0) {
					trovato = true;
					break;
				}
			}
			if (trovato)
				v = (Vector) h.get(codiceAtt);
		}
		if (v != null && v.size() > 0)
			s = (String) v.elementAt(0);

		return s;
	}

	public static String getDescrizione(String codiceAtt) {
		Hashtable h = getTabellaCodiciNomiDescr();
		Vector v = (Vector) h.get(codiceAtt);
		if (v != null && v.size() > 0) {
			return ((String)v.elementAt(1)).trim();
		} else {
			return null;
		}
	}

	public String getFormattedValue() {
		return codice;
	}

	public int getIndex() {
		return index;
	}

	public Vector getSearchVector() {
		return searchVector;
	}

	public static Hashtable getTabellaCodiciNomiDescr() {
		// The map is rebuilt from vettoreRigheGRC on each call, so it reflects the rows last
		// loaded by any instance.
		tabellaCodiciNomiDescr = new Hashtable();

		String[] riga = null;
		int cont = 0;

		if (vettoreRigheGRC != null) {
			cont = vettoreRigheGRC.size();
		}

		for (int i = 0; i < cont; i++) {
			riga = (String[]) vettoreRigheGRC.elementAt(i);
			String codiceAttivita = riga[0];
			String descrizione = riga[1];
			String codiceStudio = riga[2];
			Vector codiceStudioDescrizione = new Vector(2);
			codiceStudioDescrizione.addElement(codiceStudio);
			codiceStudioDescrizione.addElement(descrizione);

			// A repeated activity code is stored under X plus its last five characters: a second
			// row for "011100" goes under "X11100", and any further repeat overwrites that key.
			if (tabellaCodiciNomiDescr.containsKey(codiceAttivita)) {
				tabellaCodiciNomiDescr.put("X" + codiceAttivita.substring(1, LENGTH),
						codiceStudioDescrizione);
			} else {
				tabellaCodiciNomiDescr.put(codiceAttivita, codiceStudioDescrizione);
			}

		}
		return tabellaCodiciNomiDescr;
	}

	@Override
	public String getValue() {
		return codice;
	}

	@Override
	public void insertString(int offs, String str, AttributeSet attributi) {

		if ((str == null) || (str.length() == 0))
			return;

		String codicePrima = null;
		String codiceDopo = null;
		// This local codice shadows the field, so typing never changes getValue; in this class
		// only setValue(String, boolean) sets the field.
		String codice = str.toUpperCase();

		// CONTROLLA L'INPUT E DETERMINA L'OPERAZIONE DA ESEGUIRE

		if (str.length() > 1) {
			try {

				super.remove(0, getLength());
				super.insertString(0, str.toUpperCase(), attributi);
				return;

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// inserimento accettato solo se il testo risultante e' l'inizio di un codice valido
		try {

			// Builds the text as it would read after the insert: with "01" present and "2" typed
			// at offset 2, it checks "012".
			codicePrima = offs == 0 ? null : getText(0, offs);
			codiceDopo = offs == getLength() ? null : getText(offs, getLength() - offs);

			codice = codicePrima != null ? codicePrima + codice : codice;
			codice = codiceDopo != null ? codice + codiceDopo : codice;

			boolean esitoRicerca = controlloDiRicerca(codice);

			if (esitoRicerca == true) {
				super.insertString(offs, str.toUpperCase(), attributi);
			}
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
	}

	public boolean isDefaultValue() {
		return false;
	}

	@Override
	public int length() {
		return LENGTH;
	}

	protected boolean ricerca(String s) {
		if (getSearchVector() == null)
			return false;
		String elemento;
		int lunghezza = s.trim().length();
		if (lunghezza > LENGTH)
			return false;
		for (int i = 0; i < getSearchVector().size(); i++) {
			elemento = (String) getSearchVector().elementAt(i);
			// Each known code is cut to the trimmed input length and must start with the input.
			// For "01", the code "011100" becomes "01" and matches, and its position is stored
			// through setIndex.
			elemento = elemento.substring(0, lunghezza);
			elemento = elemento.toUpperCase();
			if (elemento.indexOf(s.toUpperCase()) == 0) {
				setIndex(i);
				return true;
			}
		}
		return false;
	}



	public void setDefaultValue (){

	}

	protected void setIndex(int newValue) {
		this.index = newValue;
	}

	public void setSearchVector(Vector newValue) {
		searchVector = newValue;
	}

	public void setText(String s) {

		insertString(0, s.toUpperCase(), null);

	}

	@Override
	public void setValue(String s) throws ControlloFormaleException {
		setValue(s, true);
	}

	public void setValue(String s, boolean eseguiControllo) throws ControlloFormaleException {
		if (s.length() != LENGTH ) {
			codiceErrore = "022";
			throw new ControlloFormaleException(
					"Il campo " + MetodiUtili.controllaCodice(code, description)
					+ " non e' valido.");
		}
		// la ricerca del codice tra quelli presenti e' vincolante solo se eseguiControllo e' true
		if(!ricerca(s.toUpperCase()) && eseguiControllo==true) {
			codiceErrore = "012";
			throw new ControlloFormaleException("Il campo "
					+ MetodiUtili.controllaCodice(code, description) + " non e' valido.");
		}
		this.codice = s.toUpperCase();
		// setText passes all six characters as one insert, which replaces the document text
		// without the prefix check.
		setText(s.toUpperCase());
	}
}
