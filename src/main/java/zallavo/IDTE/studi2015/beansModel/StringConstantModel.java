/*
 * Models a form field whose string value is fixed to the default given at construction. setValue
 * accepts only a value equal to that default; any other value records error code 012 and throws
 * ControlloFormaleException. The constructor stores the field metadata, normalizes the code, and
 * applies the default through setDefaultValue before building the message lists. The first
 * accepted setValue notifies listeners through fireModelEvent, and later sets do not. Getters
 * expose the metadata and the one-entry lists that describe a failed check.
 */
package zallavo.IDTE.studi2015.beansModel;

import zallavo.IDTE.studi2015.telematico.parametri.anomalie.ControlloFormaleException;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieControlli;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieGravita;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieRecord;

import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.swing.event.EventListenerList;

public class StringConstantModel implements GericoModel {

	protected EventListenerList listaAscoltatori = new EventListenerList();
	private String code;
	private String description;
	private String defaultValue;
	private int lunghezza;
	private String value;
	/**
	 * True until the first accepted setValue, so fireModelEvent runs for that first set only.
	 */
	private boolean firstSet = true;
	private boolean onlyWrite = false;
	protected String codiceErrore;
	protected TipologieControlli tipologiaControllo;
	protected TipologieGravita gravitaErrore;
	protected TipologieRecord tipoRecord;
	protected List<String[]> campiMsg;
	protected List<String> campiControllati;
	protected String nomeQuadro;
	protected String id;

	/**
	 * Costruttore senza codice
	 * 
	 * @param id
	 *            l'id del campo
	 * @param description
	 *            la descrizione
	 * @param lung
	 *            la lunghezza numerica
	 * @param defVal
	 *            il valore
	 * @param tipoRecord
	 *            il record di appartenenza
	 */
	public StringConstantModel(String id, String description, int lung, String defVal, TipologieRecord tipoRecord) {
		this(id, null, description, lung, defVal, tipoRecord);
	}

	/**
	 * Costruttore con codice
	 * 
	 * @param id
	 *            l'id del campo
	 * @param codice
	 *            il codice di riferimento
	 * @param description
	 *            la descrizione
	 * @param lung
	 *            la lunghezza
	 * @param defVal
	 *            il valore
	 * @param tipoRecord
	 *            il record di appartenenza
	 */
	public StringConstantModel(String id, String codice, String description, int lung, String defVal, TipologieRecord tipoRecord) {

		this.id = id;
		// A code of exactly one space is treated like null, so getCode, getName and the exception
		// message then show null.
		this.code = (codice != null && !codice.equals(" ")) ? codice : null;
		this.description = description;
		this.lunghezza = lung;
		this.defaultValue = defVal;
		this.tipoRecord = tipoRecord;
		setDefaultValue();

		campiMsg = new Vector<String[]>();
		// campiMsg gets one array holding the description, and campiControllati gets one entry
		// with the normalized code, which may be null.
		String[] descr = { this.description };
		campiMsg.add(descr);
		campiControllati = new Vector<String>();
		campiControllati.add(code);
	}

	public void addModelListener(ModelListener l, boolean sync) {

	}

	/**
	 * componiStringaEccezione()
	 * 
	 * @return la stringa che compone il messaggio di eccezione
	 */
	private String componiStringaEccezione() {
		return "Il valore del campo '" + code + "'  non e' corretto.";
	}

	/**
	 * Models of different runtime classes never compare equal, even when their text matches.
	 * Because the parameter is a GericoModel, this overloads Object.equals rather than overriding
	 * it.
	 */
	public boolean equals(GericoModel gm) {
		if (gm == null) {
			return false;
		}
		if (!this.getClass().equals(gm.getClass())) {
			return false;
		}
		return this.getFormattedValue().equals(gm.getFormattedValue());
	}

	protected void fireModelEvent() {
		// The NullPointerException catch covers a list cleared by removeAllListeners, which sets
		// listaAscoltatori to null; in that case the event is dropped without notice.
		try {
			Object[] ascoltatori = listaAscoltatori.getListenerList();
			// getListenerList returns class/listener pairs, so even indexes hold the listener type
			// and odd indexes the instance; stepping by two up to length - 2 keeps i + 1 in range.
			for (int i = 0; i <= ascoltatori.length - 2; i += 2) {
				if (ascoltatori[i] == ModelListener.class) {
					((ModelListener) ascoltatori[i + 1]).modelChanged(new ModelEvent(this));
				}
			}
		} catch (NullPointerException e) {
		}
	}

	public String getCode() {
		return code;
	}

	public String getDescription() {
		return description;
	}

	public String getFormattedValue() {
		return value;
	}

	public String getName() {
		return code;
	}

	public String getPrintValue() {
		return getValue();
	}

	public String getValue() {
		return value;
	}

	public boolean isDefaultValue() {
		return value.equals(defaultValue);
	}

	public boolean isOnlyWrite() {
		return this.onlyWrite;
	}

	public int length() {
		return lunghezza;
	}

	public void removeAllListeners() {
		listaAscoltatori = null;
	}

	public void removeModelListener(ModelListener l) {

	}

	public void setDefaultValue() {
		// If applying the default fails, the method prints a report and ends the JVM with status 0
		// instead of propagating the exception.
		try {
			setValue(defaultValue);
		} catch (ControlloFormaleException cfe) {
			System.out.println(" ");
			System.out.println("---- Si e' verificata una eccezione.");
			System.out.println("---- " + new Date());
			System.out.println("---- " + cfe.getMessage());
			cfe.printStackTrace(System.out);
			System.out.println("---- Fine ");
			System.out.println(" ");
			System.exit(0);
		}
	}

	public void setOnlyWrite(boolean mode) {
		onlyWrite = mode;
	}

	public void setValue(String val) throws ControlloFormaleException {

		// Only the exact default string is accepted. With default "A", setValue("A") succeeds,
		// while setValue("B") sets codiceErrore to 012 and throws.
		if (!val.equals(defaultValue)) {
			codiceErrore = "012";
			throw new ControlloFormaleException(componiStringaEccezione());
		}
		value = val;

		if (firstSet) {
			fireModelEvent();
			firstSet = false;
		}
	}

	public String toString() {
		return this.getClass().getName() + "[codice=" + this.getCode() + ", descrizione= " + this.getDescription() + ", valore= " + this.getFormattedValue() + "]";
	}

	public String getCodiceErrore() {
		return codiceErrore;
	}

	public TipologieControlli getTipologiaControllo() {
		return tipologiaControllo;
	}

	public TipologieGravita getGravitaErrore() {
		return gravitaErrore;
	}

	public List<String> getCampiControllati() {
		return this.campiControllati;
	}

	public List<String[]> getCampiErrati() {
		return this.campiMsg;
	}

	public TipologieRecord getTipoRecord() {
		return this.tipoRecord;
	}

	public String getNomeQuadro() {
		return nomeQuadro;
	}

	public String getId() {
		return this.id;
	}

}
