package zallavo.IDTE.studi2015.telematico.parametri.campi;

import zallavo.IDTE.studi2015.libreria.util.MyVector;

import javax.swing.AbstractListModel;

/**
 * Combo box model backed by a MyVector; listeners are notified on add, insert, remove and select.
 */
public class DefaultComboBoxModel
  extends AbstractListModel
  implements javax.swing.ComboBoxModel {

//---- DATI ----
/**
 * List data.
 */
  private MyVector items = null;

 /**
  * Selected item.
  */
  private Object selectedItem = null;


 //---- COSTRUTTORI ----
 /**
  * DefaultComboBoxModel costruttore.
  *
  */
   public DefaultComboBoxModel() {
      items= new MyVector();
   }

 /**
  * DefaultComboBoxModel costruttore.
  *
  @param Object [] array Classe contenitore dei campi del modello.
  */
   public DefaultComboBoxModel(Object array[]) {
	 items= new MyVector(array);
   }


 //---- METODI ----
 /**
  * addItem method.
  *
  @param Object obj Campo da aggiungere al modello.
  */
   public void addItem(Object obj) {
     items.addElement(obj);
     // The new element is the last one, so both ends of the interval are size-1.
     fireIntervalAdded(this, items.size()-1, items.size()-1);
   }


 /**
  * getElementAt method.
  *
  @param int index Posizione del campo.
  @return Campo in posizione Index.
  */
   public Object getElementAt(int index) {
	return items.elementAt(index);
   }

 /**
  * getSelectedIndex method.
  *
  @return Posizione della cella selezionata.
  */
   public int getSelectedIndex() {
	for(int i=0;i<getSize();i++){
      // Returns the first position whose element is equal to the selection, so with duplicates the
      // earliest match wins; -1 means nothing is selected or the selection is not present.
      if(getSelectedItem() != null && getSelectedItem().equals(getElementAt(i))){
        return i;
      }
	}

	return -1;
   }


 /**
  * getSelectedItem method.
  *
  @return Campo che e' attualmente selezionato.
  */
   public Object getSelectedItem() {
	return selectedItem;
   }

 /**
  * getSize method.
  *
  @return Dimensioni del modello.
  */
   public int getSize() {
	return items.size();
   }

 /**
  * indexItem method.
  *
  @param Object obj Campo da ricercare all'interno del modello
  @return La posizione occupata dal campo.
  */
   public int indexItem(Object obj) {
	return items.indexOf(obj);
   }

 /**
  * insertItemAt method.
  *
  @param Object obj Campo da inserire nel modello.
  @param int index Posizione di inserimento del campo.
  */
   public void insertItemAt(Object obj, int index) {
	items.insertElementAt(obj,index);
	fireIntervalAdded(this, index, index);
   }

 /**
  * removeAllItems method.
  *
  */
   public void removeAllItems() {
	int ultimo = items.size()-1;
	items.removeAllElements();
	selectedItem = null;
	if (ultimo >= 0)
	  fireIntervalRemoved(this, 0, ultimo);
   }

 /**
  * removeItem method.
  *
  @param Object obj Campo da rimuovere.
  */
   public void removeItem(Object obj) {
    int index = items.indexOf(obj);
	if (index != -1) {
	  removeItemAt(index);
    }
   }


 /**
  * removeItemAt method.
  *
  @param int index Indice del campo da rimuovere.
  */
   public void removeItemAt(int index) {
	if (items.elementAt(index) == selectedItem)
	  selectedItem = null;
	items.removeElementAt(index);
	fireIntervalRemoved(this, index, index);
   }

 /**
  * setSelectedIndex method.
  *
  @param int index Indice dell'oggetto da selezionare.
  */
   public void setSelectedIndex(int index){
	setSelectedItem(getElementAt(index));
   }

 /**
  * setSelectedItem method.
  *
  @param Object anObject Oggetto da selezionare.
  */
   public void setSelectedItem(Object anObject) {
	 selectedItem = anObject;
     // An index range of -1,-1 is the conventional way to signal a change of the selected item.
     fireContentsChanged(this, -1, -1);
   }

}
