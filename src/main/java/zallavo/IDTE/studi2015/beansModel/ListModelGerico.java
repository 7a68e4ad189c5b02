package zallavo.IDTE.studi2015.beansModel;

import zallavo.IDTE.studi2015.telematico.parametri.anomalie.ControlloFormaleException;
import zallavo.IDTE.studi2015.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieControlli;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieGravita;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieRecord;

import java.util.List;
import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;
import javax.swing.event.EventListenerList;

/**
 * <p>Description: This class extends AbstractListModel and implements ComboBoxModel
 * to provide a minimal control on value inserted.
 * A value (String) is first matched with a value in the list model; otherwise it is
 * converted to an Integer, that must be a valid index under the list size.
 * Each instance holds code, description, length and the attributes used by
 * the formal controls.
 * </p>
 */

public abstract class ListModelGerico extends AbstractListModel implements GericoModel, ComboBoxModel {

	protected EventListenerList listaAscoltatori = new EventListenerList();
	protected Vector objects = new Vector();
	protected Object selectedObject;
	protected int indexSelectedObject;
	protected String code;
	protected String description;
	protected int length;
	protected String oldValue;
	private boolean onlyWrite = false;

	/** campi riguardanti il controllo della forma delle variabili Im **/
	protected String codiceErrore;
	protected TipologieControlli tipologiaControllo;
	protected TipologieGravita gravitaErrore;
	protected TipologieRecord tipoRecord;
	protected List<String[]> campiMsg;
	protected List<String> campiControllati;
	/** campi riguardanti il controllo degli errori incrociati**/
	protected String nomeQuadro;
	protected String id;
	
//-------------------------------------------------------------------
	public ListModelGerico(String id, String code, String errorDescription, int length, Vector listaIniziale, TipologieRecord tipoRecord) {
		this.id = id;
		// A code that is null or a single blank is stored as null, so both count as "no code".
		this.code = ((code != null) && (!code.equals(" ")))?code:null;
		this.description = errorDescription;
		this.length = length;
		// The caller's Vector is kept as is, not copied; changes made by the caller show in the
		// model.
		objects = listaIniziale;
		this.tipoRecord = tipoRecord;
		// The error message list starts with the description as its only entry, and the checked
		// field list with the code, which may be null.
		campiMsg = new Vector<String[]>();
		String[] descr = new String[1];
		descr[0] = description;
		campiMsg.add(descr);
		campiControllati = new Vector<String>();
		campiControllati.add(this.code);
	}

//-------------------------------------------------------------------
	/**
	 * Adds ModelListener
	 * @param l ModelListener
	 * @param sync boolean
	 */
	public void addModelListener(ModelListener l,boolean sync) {
		listaAscoltatori.add(ModelListener.class, l);
		if (sync) {
		     // With sync true the new listener is told at once, so it can read the current value
		     // without waiting for a change.
		     l.modelChanged(new ModelEvent(this));
		}
	}

//-------------------------------------------------------------------
	/**
	 * Returns the index of the selected object as a double type.
	 * @return double
	 */
	public double doubleValue() {
		return indexSelectedObject;
	}
//-------------------------------------------------------------------
	/**
	 * Check the equality between two gericoModel values.
	 * @param gm GericoModel
	 * @return boolean
	 */
	public boolean equals(GericoModel gm) {
		if (gm == null) {
			return false;
		}
		if (!getClass().equals(gm.getClass())) {
			return false;
		}
		// Only models of the same concrete class can be equal; the comparison then uses the
		// formatted text, so formatting rules decide equality.
		return getFormattedValue().equals(gm.getFormattedValue());
	}

//-------------------------------------------------------------------
	/**
	 * Send notify event to all assigned listeners, when
	 * model content changed.
	 * @param source Object
	 * @param index0 int
	 * @param index1 int
	 */
	protected void fireContentsChanged(Object source, int index0, int index1) {
		// Swing list listeners are notified first, then the model listeners.
		super.fireContentsChanged(source,index0,index1);
		fireModelEvent();
	}

//-------------------------------------------------------------------
	/**
	 * Notifies all ModelListeners, if the value differs from the previous one.
	 */
	protected void fireModelEvent() {
		// No event when the value is unchanged; oldValue is set by setSelectedItem just before
		// this runs.
		if (getValue().equals(oldValue)) {
			return;
		}
		try {
			Object ascoltatori[] = listaAscoltatori.getListenerList();
			// EventListenerList stores pairs of class and listener, so the loop steps by two and
			// reads the listener at i + 1.
			for (int i = 0; i <= ascoltatori.length - 2; i += 2) {
				if (ascoltatori[ i ] == ModelListener.class) {
					((ModelListener)ascoltatori[i + 1]).modelChanged(new ModelEvent(this));
				}
			}
		} catch (NullPointerException ignored) {}
	}

//-------------------------------------------------------------------
	/**
	 * Returns the code of this model.
	 * @return String
	 */
	public String getCode() {
		return code;
	}

//-------------------------------------------------------------------
	/**
	 * Returns the description associated
	 * to the model.
	 * @return String
	 */
	public String getDescription() {
		return description;
	}

//-------------------------------------------------------------------
	/**
	 * Returns the element at the specified index, or null
	 * if the index is out of the list.
	 * @param index int
	 * @return Object
	 */
	public Object getElementAt(int index) {
		// An index out of range gives null rather than an exception.
		if ((index >= 0) && (index < objects.size())) {
			return objects.elementAt(index);
		} else {
			return null;
		}
	}

//-------------------------------------------------------------------
	/**
	 * Returns the index of the selected object as a String.
	 * @return String
	 */
	public String getFormattedValue() {
		return String.valueOf(indexSelectedObject);
	}

//-------------------------------------------------------------------
	/**
	 * Returns the print value, the same as returned by getValue().
	 * @return String
	 */
	public String getPrintValue() {
		return getValue();
	}

//-------------------------------------------------------------------
	/**
	 * Returns the selected object.
	 * @return Object
	 */
	public Object getSelectedItem() {
		return selectedObject;
	}

//-------------------------------------------------------------------
	/**
	 * Returns the size of values list.
	 * @return int
	 */
	public int getSize() {
		return objects.size();
	}

//-------------------------------------------------------------------
	/**
	 * Returns the selected object as a String.
	 * @return String
	 */
	public String getValue() {
		// A null selection becomes the text "null", not an empty string.
		return String.valueOf(getSelectedItem());
	}

//-------------------------------------------------------------------
	public boolean isOnlyWrite() {
		return onlyWrite;
	}

//-------------------------------------------------------------------
	/**
	 * Returns the length associated
	 * to the object.
	 * @return int
	 */
	public int length() {
	    return length;
	}

//-------------------------------------------------------------------
	/**
	 * Removes all listeners from list.
	 */
	public void removeAllListeners() {
		// After this, removeModelListener and addModelListener throw NullPointerException;
		// fireModelEvent swallows it.
		listaAscoltatori = null;
		listenerList = null;
	}

//-------------------------------------------------------------------
	/**
	 * Removes a ModelListener from the model.
	 * @param l ModelListener
	 */
	public void removeModelListener(ModelListener l) {
		listaAscoltatori.remove(ModelListener.class, l);
	}

//-------------------------------------------------------------------
	public void setOnlyWrite(boolean mode) {
	    onlyWrite = mode;
	}

//-------------------------------------------------------------------
	/**
	  * Set the selected item. The implementation of this  method should notify
	  * all registered ListDataListeners that the contents have changed.
	  * @param anObject Object
	  */
	public void setSelectedItem(Object anObject) {
      // The previous value is stored before the change, so fireModelEvent can skip events that
      // change nothing.
      oldValue = getValue();
      selectedObject = anObject;
      // An object that is not in the list leaves the index at -1.
      indexSelectedObject = objects.indexOf(selectedObject);
      fireContentsChanged(this, -1, -1);
	}
//-------------------------------------------------------------------
	/**
	 * Sets internal value: selects the element equal to s, otherwise
	 * converts s to an Integer and selects the element at that index.
	 * @param s String
	 * @throws ControlloFormaleException
	 */
	public void setValue(String s) throws ControlloFormaleException{
		// An exact match to an element wins over an index, so an element like "3" is chosen as
		// itself, not as position 3.
		if (objects.contains(s)) {
	  	setSelectedItem(s);
    } else {
      int index = 0;
      try {
        index = Integer.parseInt(s);
      } catch (NumberFormatException nfe) {
        // Error code 011 means not numeric, as in the subclasses.
        codiceErrore = "011";
        throw new ControlloFormaleException("Il campo "+MetodiUtili.controllaCodice(code,description)+" non e' numerico.");
      }
      // Example: with 5 elements only "0" to "4" are accepted; "5" or "-1" give error 012.
      if ((index < 0) || (index >= getSize())) {
        codiceErrore = "012";
        throw new ControlloFormaleException("Il campo "+MetodiUtili.controllaCodice(code,description)+" e' fuori range.");
      } else {
        setSelectedItem(getElementAt(index));
      }
    }
	}
	@Override
	public String toString(){
		return getClass().getName() + "["+
				"codice="+getCode()+", "+
				"descrizione= "+getDescription()+", "+
				"valore= "+getFormattedValue()+"]";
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
		return campiControllati;
	}

	public List<String[]> getCampiErrati() {
		return campiMsg;
	}

	public TipologieRecord getTipoRecord() {
		return tipoRecord;
	}

	public String getNomeQuadro() {
		return nomeQuadro;
	}

	public String getId() {
		return id;
	}
	
	
	
}
