package zallavo.IDTE.studi2015.beansModel;

import zallavo.IDTE.studi2015.telematico.parametri.anomalie.ControlloFormaleException;
import zallavo.IDTE.studi2015.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieControlli;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieGravita;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieRecord;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.swing.event.EventListenerList;

/**
 * DateModel: per gestire il campo data contenente al suo interno
 * una data col formato ggmmaaaa.
 */
public class DateModel implements GericoModel {
	/**
	 * Lista degli ascoltatori.
	 */
	protected EventListenerList listaAscoltatori = new EventListenerList();
	/**
	 * Lunghezza del campo Date.
	 */
	protected int length;
	/**
	 * Codice del campo Date.
	 */
	private String code;
	/**
	 * Valore immesso nel campo Date.
	 */
	protected String valore;
	/**
	 * Descrizione del campo Date.
	 */
	protected String description;
	/**
	 * Data corrente del sistema in formato ggmmaaaa.
	 */
	private final String defaultValue;
	/**
	 * Giorno della data.
	 */
	private int giorno;
	/**
	 * Mese della data (dal 1 al 12).
	 */
	private int mese;
	/**
	 * Anno della data.
	 */
	private int anno;
	/**
	 * Vecchio valore.
	 */
	protected String oldValue;
	/**
	 * Se settato consente solo la scrittura nel campo.
	 */
	private boolean onlyWrite;
	/**
	 * Codice di errore.
	 */
	protected String codiceErrore;
	/**
	 * Tipologia controllo.
	 */
	protected TipologieControlli tipologiaControllo;
	/**
	 * Tipologia gravita errore.
	 */
	protected TipologieGravita gravitaErrore;
	/**
	 * Tipo record di appartenenza.
	 */
	protected TipologieRecord tipoRecord;
	/**
	 * Campi da visualizzare nella finestra degli errori.
	 */
	protected List<String[]> campiMsg;
	/**
	 * Elenco dei campi controllati al loro interno.
	 */
	protected List<String> campiControllati;
	/**
	 * Nome del quadro di appartenenza del campo.
	 */
	protected String nomeQuadro;
	/**
	 * Identificativo univoco di ogni campo di input nell'interfaccia del programma.
	 */
	protected String id;

	/**
	 * Crea un nuovo campo date.
	 * @param id () Identificativo univoco di ogni campo di input nell'interfaccia del programma.
	 * @param code (String) codice del campo corrente.
	 * @param errorDescription (String) descrizione dell'errore.
	 * @param tipoRecord (TipologieRecord) indica a quale tipo di record appartiene.
	 */
	public DateModel(String id, String code, String errorDescription, TipologieRecord tipoRecord) {
		// The pattern is applied to the locale default instance, so only the field order and
		// widths come from here: on 5 March 2015 the result is "05032015", eight digits, matching
		// length.
		SimpleDateFormat formattatore = (SimpleDateFormat)DateFormat.getDateInstance();
		formattatore.applyPattern("ddMMyyyy");
		defaultValue = formattatore.format(new java.util.Date());
		onlyWrite = false;
		this.id = id;
		// A single blank code is stored as null, so campiControllati below may hold a null entry.
		this.code = ((code == null) || code.equals(" ")) ? null : code;
		this.description = errorDescription;
		this.length = 8;
		this.tipoRecord = tipoRecord;
		// Must run after defaultValue is set: setValue parses it, and without it valore stays null
		// and every getter fails on substring.
		setDefaultValue();
		campiMsg = new Vector<String[]>();
		String[] descr = {description};
		campiMsg.add(descr);
		campiControllati = new Vector<String>();
		campiControllati.add(this.code);
	}

	/**
	 * Non registra ascoltatori: il metodo non ha effetto.
	 * @see GericoModel#addModelListener( ModelListener, boolean)
	 * @param listener (ModelListener) l'ascoltatore.
	 * @param notifyNow (boolean) se true l'ascoltatore andrebbe notificato subito.
	 */
	public void addModelListener(ModelListener listener, boolean notifyNow) {
	}

	/**
	 * Converte una sequenza di caratteri rappresentante una parte della data
	 * in un intero col valore del giorno, del mese o dell'anno.
	 * 
	 * @param elemData
	 * @return
	 */
	public int daStringaaIntero(String elemData) {
		// Throws NumberFormatException on non-digits; setValue only calls this after
		// Long.parseLong has accepted the whole value.
		return Integer.valueOf(elemData);
	}

	/**
	 * Ritorna true se il modello ha lo stesso tipo e contenuto 
	 * del dato altro modello.
	 * 
	 * @see GericoModel#equals( GericoModel )
	 */
	public boolean equals(GericoModel altro) {
		if(altro == null)
			return false;
		if(!this.getClass().equals(altro.getClass()))
			return false;
		// Compares the re-padded day, month and year, so "5032015" style inputs never reach here;
		// both values must already be at least eight characters.
		return this.getFormattedValue().equals(altro.getFormattedValue());
	}

	/**
	 * Notifica agli ascoltatori il cambiamento del modello.
	 */
	protected void fireModelEvent() {
		//cambiato??? no, return
		if(getValue().equals(oldValue))
			return;
		try {
			//listeners...
			Object[] ascoltatori = listaAscoltatori.getListenerList();
			// EventListenerList stores pairs (class, listener), hence the step of two. Here the
			// list is never filled, because addModelListener does nothing, so no listener is
			// called.
			for(int i = 0; i <= (ascoltatori.length-2); i+=2)
				if(ascoltatori[i] == ModelListener.class)
					((ModelListener)(ascoltatori[i+1])).modelChanged(new ModelEvent(this));
		} catch(NullPointerException npe) {
		}
	}

	/**
	 * Ritorna l'anno del campo date in formato aaaa.
	 * 
	 * @return
	 */
	public String getAnno() {
		// Parsing and re-padding drops any sign or leading zeros and restores four digits, e.g.
		// "0099" stays "0099". valore must be at least eight characters or substring throws.
		String testoAnno = (new Integer(valore.substring(4,8))).toString();
		for(int i=testoAnno.length(); i<4; i++) {
			testoAnno = "0"+testoAnno;
		}
		return testoAnno;
	}

	/**
	 * @see GericoModel#getCode()
	 */
	public String getCode() {
		return code;
	}

	/**
	 * @see GericoModel#getDescription()
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @see GericoModel#getFormattedValue()
	 */
	public String getFormattedValue() {
		return getGiorno() + getMese() + getAnno();
	}

	/**
	 * Ritorna il giorno del campo date in formato dd.
	 * 
	 * @return
	 */
	public String getGiorno() {
		// Parsing "05" gives 5, which is padded back to "05"; a value shorter than two characters
		// throws StringIndexOutOfBoundsException.
		String testoGiorno = (new Integer(valore.substring(0,2))).toString();
		if(testoGiorno.length() < 2)
			testoGiorno = "0" + testoGiorno;
		return testoGiorno;
	}

	/**
	 * Ritorna il mese del campo date in formato mm.
	 * 
	 * @return
	 */
	public String getMese() {
		String testoMese = (new Integer(valore.substring(2,4))).toString();
		if(testoMese.length() < 2)
			testoMese = "0" + testoMese;
		return testoMese;
	}

	/**
	 * @see GericoModel#getPrintValue()
	 */
	public String getPrintValue() {
		return getValue();
	}

	/**
	 * @see GericoModel#getValue()
	 */
	public String getValue() {
		return valore;
	}

	/**
	 * Ritorna true se l'anno e' bisestile.
	 * 
	 * @return
	 */
	public boolean isBisestile() {
		// Gregorian rule: 2016 and 2000 are leap years, 1900 is not. Reads the field anno set by
		// setValue, not valore.
		return (((anno%4 == 0) && !(anno%100 == 0)) || (anno%400 == 0));
	}

	/**
	 * Verifica se il campo date possiede il valore di default.
	 * 
	 * @return (boolean) true se contiene la data attuale di sistema.
	 */
	public boolean isDefaultValue() {
		return valore.equals(defaultValue);
	}

	/**
	 * Verifica se il campo e' di sola scrittura o meno.
	 * 
	 * @return (boolean) true se e' di sola scrittura.
	 */
	public boolean isOnlyWrite() {
		return onlyWrite;
	}

	/**
	 * @see GericoModel#length()
	 */
	public int length() {
		return length;
	}
	
	/**
	 * Rimuove tutti gli ascoltatori dalla lista degli ascoltatori.
	 * @see GericoModel#removeAllListeners()
	 */
	public void removeAllListeners() {
		// After this, fireModelEvent hits a NullPointerException on the list, which it swallows,
		// so notifications simply stop.
		listaAscoltatori = null;
	}

	/**
	 * Non rimuove ascoltatori: il metodo non ha effetto.
	 * 
	 * @see GericoModel#removeModelListener( ModelListener )
	 * @param listener (ModelListener) ascoltatore da rimuovere.
	 */
	public void removeModelListener(ModelListener listener) {
	}

	/**
	 * Imposta la data col valore di default.
	 */
	public void setDefaultValue() { 
		try {
			setValue(defaultValue);
		}
		catch(ControlloFormaleException cfe) {
			// setDefaultValue runs from the constructor, so a failure here ends the whole program
			// instead of reaching the caller.
			System.out.println(" ");	
			System.out.println("---- Si e' verificata una eccezione." );
			System.out.println("---- " + new Date());
			System.out.println("---- " + cfe.getMessage());
			cfe.printStackTrace(System.out);
			System.out.println("---- Fine ");
			System.out.println(" ");
			System.exit(0);
		}
	}

	/**
	 * @see GericoModel#setOnlyWrite(boolean)
	 */
	public void setOnlyWrite(boolean mode) {
		onlyWrite = mode;
	}

	/**
	 * Attribuisce un nuovo valore dato al modello corrente. 
	 * 
	 * @exception ControlloFormaleException
	 *                          viene lanciata quando il valore non e' una data valida.
	 * @param nuovoValore (String) dato da impostare e da verificare.
	 */
	public void setValue(String nuovoValore) throws ControlloFormaleException {
		// valore is replaced before validation, so on any thrown error the bad value stays stored
		// and oldValue holds the previous one.
		oldValue = getValue();
		valore = nuovoValore;
		if("".equals(valore)) {
			codiceErrore = "016";
			throw new ControlloFormaleException("Il campo "+ 
					MetodiUtili.controllaCodice(code, description) +
			" non e' valorizzato!");
		}
		try {//se sono tutti caratteri numerici allora non si verifica eccezione
			// Long.parseLong accepts a leading '+' or '-', so a signed value passes this test and
			// is rejected just below.
			Long.parseLong(valore);
		}
		catch(NumberFormatException nfe) {
			codiceErrore = "020";
			throw new ControlloFormaleException("Il campo "+ 
					MetodiUtili.controllaCodice(code, description) +
			" contiene caratteri alfanumerici!");
		}
		// These substrings assume at least eight characters and a leading digit; a shorter or
		// signed numeric value is rejected here with ControlloFormaleException.
		if(valore.length() < 8 || !Character.isDigit(valore.charAt(0))) {
			codiceErrore = "020";
			throw new ControlloFormaleException("Il campo "+ 
					MetodiUtili.controllaCodice(code, description) +
			" non e' una data valida!");
		}
		giorno = daStringaaIntero(getGiorno());
		mese = daStringaaIntero(getMese());
		anno = daStringaaIntero(getAnno());
		int limGiorni = 0;
		// Months outside 1 to 12 are rejected here.
		if(mese < 1 || mese > 12) {
			codiceErrore = "020";
			throw new ControlloFormaleException("Il campo "+ 
					MetodiUtili.controllaCodice(code, description) +
			" non e' conforme nel mese inserito!");
		}
		else {
			switch(mese) {
			case 1: case 3: case 5: case 7: case 8: case 10: case 12:
				limGiorni = 31;
				break;
			case 2:
				limGiorni = 28;
				if(isBisestile()) limGiorni = 29;
				break;
			case 4: case 6: case 9: case 11:
				limGiorni = 30;
				break;
			}
		}
		// Days below 1 or above the month limit fail; e.g. 30 February always
		// fails, and 29 February passes only in leap years.
		if(giorno < 1 || giorno > limGiorni) {
			codiceErrore = "020";
			throw new ControlloFormaleException("Il campo "+ 
					MetodiUtili.controllaCodice(code, description) +
			" non e' conforme nel giorno inserito!");
		}
		// Listeners are notified only after every check has passed.
		fireModelEvent();
	}

	/**
	 * @see GericoModel#toString()
	 */
	public String toString() {
		return getClass().getName() + "[codice=" + getCode() + ", descrizione= " + getDescription() + ", valore= " + getFormattedValue() + "]";
	}

	/**
	 * @return Il codiceErrore.
	 */
	public String getCodiceErrore() {
		return codiceErrore;
	}

	/**
	 * @return Ritorna la tipologiaControllo.
	 */
	public TipologieControlli getTipologiaControllo() {
		return tipologiaControllo;
	}

	/**
	 * @return Ritorna la gravitaErrore.
	 */
	public TipologieGravita getGravitaErrore() {
		return gravitaErrore;
	}

	/**
	 * @return Ritorna i campiControllati.
	 */
	public List<String> getCampiControllati() {
		return campiControllati;
	}

	/**
	 * @return Ritorna i campiErrati.
	 */
	public List<String[]> getCampiErrati() {
		return campiMsg;
	}

	/**
	 * @return Ritorna il tipoRecord.
	 */
	public TipologieRecord getTipoRecord() {
		return tipoRecord;
	}

	/**
	 * @return Ritorna il nomeQuadro.
	 */
	public String getNomeQuadro() {
		return nomeQuadro;
	}

	/**
	 * @return Ritorna il id.
	 */
	public String getId() {
		return id;
	}
}
