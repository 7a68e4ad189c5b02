/*
 * Models a check-box field whose value is "1" when selected and "0" otherwise. setSelected saves
 * the previous value in oldValue before changing state. The resulting item event reaches
 * fireItemStateChanged, which also notifies ModelListener instances unless the value is unchanged.
 * setValue accepts only "0" or "1" and maps every other input to a ControlloFormaleException with
 * its own error code. The constructor puts the description and the code into single-element lists,
 * returned as the faulty and checked fields.
 */
package zallavo.IDTE.studi2015.beansModel;

import zallavo.IDTE.studi2015.telematico.parametri.anomalie.ControlloFormaleException;
import zallavo.IDTE.studi2015.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieControlli;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieGravita;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieRecord;

import java.awt.event.ItemEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.JToggleButton;
import javax.swing.event.EventListenerList;

public abstract class ButtonModelGerico extends JToggleButton.ToggleButtonModel implements
		GericoModel {
	protected EventListenerList listaAscoltatori = new EventListenerList();
	protected String code;
	protected String description;
	protected int length = 1;
	protected String oldValue;
	private boolean onlyWrite = false;
	
	protected String codiceErrore;
	protected TipologieControlli tipologiaControllo;
	protected TipologieGravita gravitaErrore;
	protected TipologieRecord tipoRecord;
	protected List<String[]> campiMsg;
	protected List<String> campiControllati;
	
	protected String nomeQuadro;
	protected String id;
	
	public ButtonModelGerico (String id, String code, String errorDescription, TipologieRecord tipoRecord) {
		this.id = id;
		// A null or single-space code is stored as null, and that null is also what
		// campiControllati holds.
		this.code = (code == null || code.equals(" ")) ? null : code;
		this.description = errorDescription;
		this.tipoRecord = tipoRecord;
		campiMsg = new Vector<String[]>();
		String[] descr = {description};
		campiMsg.add(descr);
		
		campiControllati = new Vector<String>();
		campiControllati.add(this.code);
	}

	@Override
	public void addModelListener (ModelListener ascoltatore, boolean sync) {
		listaAscoltatori.add(ModelListener.class, ascoltatore);
		// With sync, only the newly added listener gets an immediate event, so it can read the
		// current value at once.
		if (sync)
			ascoltatore.modelChanged(new ModelEvent(this));
	}

	public double doubleValue() {
		// The value is always "1" or "0", so this yields 1.0 or 0.0.
		return new Double(getValue()).doubleValue();
	}

	// confronto dipendente dal tipo di formattazione
	public boolean equals(GericoModel gm) {
		if (gm == null) {
			return false;
		}
		if (!getClass().equals(gm.getClass())) {
			return false;
		}
		else {
			return getFormattedValue().equals(gm.getFormattedValue());
		}
	}

	@Override
	protected void fireItemStateChanged (ItemEvent ie) {
		super.fireItemStateChanged(ie);
		fireModelEvent();
	}

	protected void fireModelEvent() {
		// Skips notification when the value equals the one saved by setSelected, as when an
		// already selected box is selected again.
		if (getValue().equals(oldValue))
			return;
		try {
			Object[] ascoltatori = listaAscoltatori.getListenerList();
			// EventListenerList stores pairs of class and listener, hence the step of two; the
			// NullPointerException catch covers a list set to null by removeAllListeners.
			for (int i = 0; i <= (ascoltatori.length - 2); i += 2) {
				if (ascoltatori[i] == ModelListener.class) {
					((ModelListener) ascoltatori[i + 1]).modelChanged(new ModelEvent(this));
				}
			}
		} catch (NullPointerException e) {
		}
	}

	@Override
	public String getCode() {
		return code;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public String getFormattedValue() {
		return getValue();
	}

	public String getPrintValue() {
		return (getValue().equals("0")) ? "No" : "Si";
	}

	@Override
	public String getValue() {
		return isSelected() ? "1" : "0";
	}

	public boolean isOnlyWrite() {
		return onlyWrite;
	}

	public int length() {
		return length;
	}

	public void removeAllListeners () {
		listaAscoltatori = null;
		listenerList = null;
	}

	@Override
	public void removeModelListener (ModelListener ascoltatore) {
		listaAscoltatori.remove(ModelListener.class, ascoltatore);
	}

	public void setOnlyWrite (boolean mode) {
		onlyWrite = mode;
	}

	@Override
	public void setSelected (boolean b) {
		// Must be read before super.setSelected, which fires the item event that compares against
		// oldValue.
		oldValue = getValue();
		super.setSelected(b);
	}

	@Override
	public void setValue (String s) throws ControlloFormaleException {
		// Error codes by input: empty gives 020, length other than one gives 022, a single digit
		// other than 0 or 1 gives 012, and any other single character gives 011. So "2" gives 012
		// and "S" gives 011.
		if (s.equals("0"))
			setSelected(false);
		else if (s.equals("1"))
			setSelected(true);
		else if (s.length() == 0) {
				codiceErrore = "020";
				throw new ControlloFormaleException("Il campo "
						+ MetodiUtili.controllaCodice(code, description)
						+ " e' errato.");
	
		} else if (s.length() != 1) {
			codiceErrore = "022";
			throw new ControlloFormaleException("La lunghezza del campo "
					+ MetodiUtili.controllaCodice(code, description)
					+ " e' errata.");
		} else if (Character.isDigit(s.charAt(0))){
			codiceErrore = "012";
			throw new ControlloFormaleException("Il campo "
					+ MetodiUtili.controllaCodice(code, description)
					+ " e' errato.");
		} else {
			codiceErrore = "011";
			throw new ControlloFormaleException("Il campo "
					+ MetodiUtili.controllaCodice(code, description)
					+ " non e' numerico.");
		}
	}

	@Override
	public String toString() {
		return getClass().getName() + "[codice=" + getCode() + ", descrizione= " + getDescription() + ", valore= "
				+ getFormattedValue() + "]";
	}

	public String getCodiceErrore() {
		return codiceErrore;
	}
	
	public TipologieControlli getTipologiaControllo(){
		return tipologiaControllo;
	}
	public TipologieGravita getGravitaErrore(){
		return gravitaErrore;
	}
	@Override
	public List<String> getCampiControllati() {
		return campiControllati;
	}
	@Override
	public List<String[]> getCampiErrati() {
		return campiMsg;
	}
	@Override
	public TipologieRecord getTipoRecord() {
		return tipoRecord;
	}
	@Override
	public String getNomeQuadro() {
		return nomeQuadro;
	}

	@Override
	public String getId() {
		return id;
	}
}
