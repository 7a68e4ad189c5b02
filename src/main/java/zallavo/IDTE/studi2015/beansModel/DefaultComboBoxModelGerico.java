package zallavo.IDTE.studi2015.beansModel;

import zallavo.IDTE.studi2015.libreria.util.MyVector;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

/**
 * DefaultComboBoxModelGerico: modello comune a tutte le JCombo.
 *
 */
public class DefaultComboBoxModelGerico extends AbstractListModel implements ComboBoxModel {
	/**
	 * Items nel sistema.
	 */
	private MyVector items = null;
	/**
	 * Elemento selezionato.
	 */
	private Object selectedItem = null;

	/**
	 * Costruisce un modello della lista.
	 */
	public DefaultComboBoxModelGerico() {
		items = new MyVector();
	}

	/**
	 * Costruisce un modello della lista prendendo i dati da un array di oggetti schiacciati dentro un myvector di utilita'.
	 * 
	 * @param items valori da ficcare nella lista.
	 */
	public DefaultComboBoxModelGerico(Object items[]) {
		this.items = new MyVector(items);
	}

	/**
	 * Aggiunge un item in coda alla lista di scelta.
	 * @param anObject oggetto da aggiungere in lista.
	 */
	public void addItem(Object anObject) {
		// The new element is the last one, so the added interval is its single index size-1.
		items.addElement(anObject);
		fireIntervalAdded(this, items.size()-1, items.size()-1);
	}

	/**
	 * Ritorna il valore all' indice specificato.
	 * 
	 * @param index val della cella da ritornare.
	 */
	public Object getElementAt(int index) {
		return items.elementAt(index);
	}

	/**
	 * Ritorna l'indice dell'elemento selezionato. Se nessun elemento
	 * e' selezionato, ritorna -1;
	 * 
	 * @return (int) indice elemento selezionato.
	 */
	public int getSelectedIndex() {
		for(int i=0; i<getSize(); i++){
			// Uses equals, so with duplicate entries the first match is returned.
			if(getSelectedItem() != null && getSelectedItem().equals(getElementAt(i)))
				return i;
		}
		return -1;
	}

	/**
	 * Ritorna il valore che e' stato precedentemente selezionato dall'utente.
	 * 
	 * @see javax.swing.ComboBoxModel#getSelectedItem()
	 */
	public Object getSelectedItem() {
		return selectedItem;
	}

	/**
	 * Ritorna il numero di elementi nella lista.
	 * 
	 * @return Il numero di elementi nella lista.
	 */
	public int getSize() {
		return items.size();
	}

	/**
	 * Ritorna la posizione del primo elemento uguale all'oggetto nella lista o -1 se non e' stato trovato.
	 * 
	 * @param item L'oggetto per il quale vogliamo l'indice.
	 */
	public int indexItem(Object item) {
		return items.indexOf(item);
	}

	/**
	 * Inserisce un item in una posizione specificata. 
	 */
	public void insertItemAt(Object item, int index) {
		items.insertElementAt(item, index);
		fireIntervalAdded(this, index, index);
	}

	/**
	 * Rimuove tutti gli elementi che ci sono nella lista dell'oggetto.
	 */
	public void removeAllItems() {
		int ultimo = items.size()-1;
		items.removeAllElements();
		selectedItem = null;
		if(ultimo >= 0)
			fireIntervalRemoved(this, 0, ultimo);
	}

	public void removeItem(Object item) {
		int index = items.indexOf(item);
		if(index != -1) {
			removeItemAt(index);
		}
	}

	/**
	 * Rimuove l'item alla posizione specificata.
	 */
	public void removeItemAt(int index) {
		if(items.elementAt(index) == selectedItem)
			selectedItem = null;
		items.removeElementAt(index);
		fireIntervalRemoved(this, index, index);
	}

	/**
	 * Seleziona l'elemento alla posizione specificata.
	 */
	public void setSelectedIndex(int index) {
		// An index out of range throws from elementAt before the selection changes.
		setSelectedItem(getElementAt(index));
	}

	/**
	 * @see ComboBoxModel#setSelectedItem( Object )
	 */
	public void setSelectedItem(Object anItem) {
		selectedItem = anItem;
		// Index -1 for both bounds follows the Swing convention for a change of selection rather
		// than of content.
		fireContentsChanged(this, -1, -1);
	}
}
