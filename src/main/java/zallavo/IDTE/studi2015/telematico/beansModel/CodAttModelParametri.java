package zallavo.IDTE.studi2015.telematico.beansModel;

import zallavo.IDTE.studi2015.beansModel.CodAttModel;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.ControlloFormaleException;
import zallavo.IDTE.studi2015.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieRecord;
import zallavo.IDTE.studi2015.libreria.io.LettoreRisorse;
import zallavo.IDTE.studi2015.telematico.common.GericoTelemConstants;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Modello per la gestione del codice attivita
 * richiede utilizzo anche in scrittura.
 */
public class CodAttModelParametri extends CodAttModel {

	/**
	 * Vettore delle tipologie associate ai codici.
	 */
	private List<String> vettoreTipologie;
	
	/**
	 * Tipologia del codice inserito.
	 */
	private String tipologia;
	
	
	/**
	 * Vettori per raccordo codici attivita da 1993 a 2007
	 */
	private List<String> v_codatt_racc_2007;
	
	private List<String> v_codatt_racc_1993;
	
	

	/**
	 * Costruttore.
	 * 
	 * @param id
	 * @param code
	 * @param errorDescription
	 * @param tipoRecord
	 */
	public CodAttModelParametri(final String id, final String code, final String errorDescription, final TipologieRecord tipoRecord) {
		super(id, code, errorDescription, tipoRecord);
	}

	/**
	 * Also rebuilds vettoreRigheGRC and vettoreTipologie as a side effect, so it must run before
	 * ricerca uses the type list.
	 */
	@Override
	protected Vector caricaVettCodici() {
		vettoreRigheGRC = caricaVettoreRigheGRCPerParametri();
		vettoreTipologie = new Vector<String>();
		Vector vettoreCodiciAttivita = null;

		/**
		 * Caso per codici attivita' 1993
		 */
		if (code.equalsIgnoreCase("CodiceAttivita93")) {

			// Only this branch fills vettoreTipologie, with one entry per code and in the same
			// order, so a type index always matches a code index.
			vettoreCodiciAttivita = vettCodiciU_93();

		} else {

			/**
			 * Altri casi
			 */

			vettoreCodiciAttivita = vettCodiciU();

			// The link vectors are loaded only for non-1993 codes; for "CodiceAttivita93" they
			// stay null.
			vettCodiciU_Raccordo();

		}

		return vettoreCodiciAttivita;

	}

	/**
	 * Matches the typed text as a case-insensitive prefix and selects the first matching code; no
	 * match leaves the previous index and type unchanged.
	 */
	@Override
	protected boolean ricerca(final String testo) {
		if (getSearchVector() == null)
			return false;

		// Trimming affects only the prefix length, so leading or trailing spaces in testo can
		// still keep it from matching.
		int lunghezza = testo.trim().length();
		
		/**
		 * Per i codici parametri la lunghezza non e' mai superiore a 6
		 */
		
		if (lunghezza > 6) return false;

		for (int i = 0; i < getSearchVector().size(); i++) {

			// Throws StringIndexOutOfBoundsException if a stored code is shorter than the typed
			// text, e.g. a 5-character 1993 code against 6 typed characters.
			final String elemento = ((String) getSearchVector().elementAt(i))
					.substring(0, lunghezza).toUpperCase();
			if (elemento.indexOf(testo.toUpperCase()) == 0) {
				setIndex(i);
				
				// vettoreTipologie is empty for non-1993 codes, so tipologia is set only when the
				// 1993 list is loaded.
				if (vettoreTipologie.size() != 0) tipologia = vettoreTipologie.get(i);

				return true;
			}
		}

		return false;

	}

	/**
	 * Carica il vettore dei codici attivita'
	 * 
	 * @return
	 */
	private Vector vettCodiciU() {

		// Each line has the form "code*..."; only the first '*'-separated field is kept, in upper
		// case.
		final Vector vettoreCodiciAttivita = new Vector();
		final Vector vettoreRigheGRC = MetodiUtili
				.leggiFile(GericoTelemConstants.FILE_PARAMETRI_ATTIVITA);
		StringTokenizer st = null;
		int cont = 0;

		// A null file read gives an empty list instead of an error.
		if (vettoreRigheGRC != null)
			cont = vettoreRigheGRC.size();

		for (int i = 0; i < cont; i++) {
			st = new StringTokenizer((String) vettoreRigheGRC.elementAt(i), "*");
			final String codiceAtt = st.nextToken();

			vettoreCodiciAttivita.addElement(codiceAtt.toUpperCase());
		}

		return vettoreCodiciAttivita;
	}

	/**
	 * Lines have the form "type*code*..."; both fields are needed, and a line with fewer tokens
	 * throws NoSuchElementException.
	 */
	private Vector vettCodiciU_93() {

		final Vector vettoreCodiciAttivita = new Vector();
		final Vector vettoreRigheGRC = MetodiUtili
				.leggiFile(GericoTelemConstants.FILE_PARAMETRI_ATTIVITA_93);
		StringTokenizer st = null;
		int cont = 0;

		if (vettoreRigheGRC != null)
			cont = vettoreRigheGRC.size();

		for (int i = 0; i < cont; i++) {
			st = new StringTokenizer((String) vettoreRigheGRC.elementAt(i), "*");
			final String tipologia = st.nextToken();
			final String codiceAtt = st.nextToken();
			vettoreTipologie.add(tipologia);

			vettoreCodiciAttivita.addElement(codiceAtt.toUpperCase());
		}

		return vettoreCodiciAttivita;

	}

	/**
	 * Carica i vettore delle strutture di raccordo (2007 -	1993)
	 */
	private void vettCodiciU_Raccordo() {

		// Both lists are filled in step, so the same index links a 2007 code to its 1993 code.
		v_codatt_racc_2007 = new Vector<String>();
		v_codatt_racc_1993 = new Vector<String>();

		final Vector vettoreRigheGRC = MetodiUtili
				.leggiFile(GericoTelemConstants.FILE_PARAMETRI_ATTIVITA_RACCORDO);
		StringTokenizer st = null;
		int cont = 0;

		if (vettoreRigheGRC != null)
			cont = vettoreRigheGRC.size();

		for (int i = 0; i < cont; i++) {
			st = new StringTokenizer((String) vettoreRigheGRC.elementAt(i), "*");
			final String codiceAtt2007 = st.nextToken().trim();
			final String codiceAtt1993 = st.nextToken().trim();

			v_codatt_racc_2007.add(codiceAtt2007);
			v_codatt_racc_1993.add(codiceAtt1993);

		}

	}

	public List<String> getV_codatt_racc_1993() {
		return v_codatt_racc_1993;
	}
	
	public List<String> getV_codatt_racc_2007() {
		return v_codatt_racc_2007;
	}

	public String getTipologia() {
		return tipologia;
	}

	public void setTipologia(String tipologia) {
		this.tipologia = tipologia;
	}

	
	/**
	 * The length is checked before the lookup: a 1993 code must have 5 characters and a current
	 * code 6, otherwise error "022".
	 */
	@Override
	public void setValue(final String valore, final boolean eseguiControllo)
			throws ControlloFormaleException {

		
		
		/**
		 * Il controllo in questo caso va fatto anche con il i codici attivita vecchi.
		 */
		
		
		
		/**
		 * Se il codiceAttivita e' stato modificato durante la ricerca
		 * deve applicare i controlli.
		 */
		if (code.equalsIgnoreCase("CodiceAttivita93") && valore.length()!=5){
				codiceErrore = "022";
				throw new ControlloFormaleException("Il campo "
						+ MetodiUtili.controllaCodice(code, description)
						+ " non e' valido.");
		}
		
		if (code.equalsIgnoreCase("CodiceAttivita") && valore.length()!=6){
				codiceErrore = "022";
				throw new ControlloFormaleException("Il campo "
						+ MetodiUtili.controllaCodice(code, description)
						+ " non e' valido.");
		}
		
		
		// A code not found in the list fails with "012" only when eseguiControllo is true;
		// otherwise it is accepted as entered.
		if (!ricerca(valore.toUpperCase()) && eseguiControllo) {
			codiceErrore = "012";
			throw new ControlloFormaleException("Il campo "
					+ MetodiUtili.controllaCodice(code, description) + " non e' valido.");
		}
		

		// The value is stored in upper case, whether or not it matched.
		codice = valore.toUpperCase();
		setText(valore.toUpperCase());

	}
	
	
	
	/**
	 * Reads the 1993 file from the jar and keeps fields 1 and 2 of each line plus an empty third
	 * field; any IO failure returns null.
	 */
	private Vector caricaVettoreRigheGRCPerParametri() {

		Vector grc = null;

		// Legge il file delle attivita' 1993 dal jar
		try {
			LettoreRisorse lettoreRisorse = new LettoreRisorse();
			BufferedReader buffer = lettoreRisorse.leggiFileDaJar(GericoTelemConstants.FILE_PARAMETRI_ATTIVITA_93);
			grc = new Vector<String>();
			String linea = buffer.readLine();
			String[] lineaSplit;

			while (linea != null) {

				// i campi della riga sono separati da '*'
				lineaSplit = linea.split("\\*");

				// Nuovo vettore di stringhe con 3 componenti: il secondo e il
				// terzo campo della riga e una stringa vuota
				final String[] doc = new String[3];
				// Needs at least three '*'-separated fields, otherwise
				// ArrayIndexOutOfBoundsException stops loading.
				doc[0] = lineaSplit[1];
				doc[1] = lineaSplit[2];
				doc[2] = "";
				grc.addElement(doc);
				linea = buffer.readLine();
			}
			buffer.close();
			return grc;
		} catch (FileNotFoundException fnf) {
			return null;
		} catch (IOException io) {
			return null;
		}
	}

}
