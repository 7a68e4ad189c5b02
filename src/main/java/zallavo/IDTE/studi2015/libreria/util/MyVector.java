package zallavo.IDTE.studi2015.libreria.util;

import zallavo.IDTE.studi2015.telematico.parametri.utility.Comparator;

import java.lang.reflect.Array;
import java.util.Vector;

/**
 * Vector con alcuni metodi aggiuntivi.
 */
public class MyVector extends Vector {

	/**
	 * This is the component type used by toArray() to build a typed array. While it is null,
	 * toArray() returns Object[].
	 */
	private Class arrayType = null;

	public MyVector() {
		super();
	}

	public MyVector(Object[] elementData) {
		super();
		this.setElementData(elementData);
	}

	public MyVector(Object[] elementData, Class arrayType) {
		super();
		this.setElementData(elementData, arrayType);
	}

	public MyVector(int initialCapacity) {
		super(initialCapacity);
	}

	public MyVector(int initialCapacity, int capacityIncrement) {
		super(initialCapacity, capacityIncrement);
	}

	public MyVector(int initialCapacity, int capacityIncrement, Class arrayType) {
		super();

		if (initialCapacity < 0) {
			throw new IllegalArgumentException("Illegal Capacity: "
					+ initialCapacity);
		}

		// The backing array is created with the runtime component type, so later storing an
		// element of an incompatible type throws ArrayStoreException.
		this.elementData = (Object[]) Array.newInstance(arrayType,
				initialCapacity);
		this.capacityIncrement = capacityIncrement;
		this.arrayType = arrayType;
	}

	public MyVector(Class arrayType) {
		// Capacity 10 with increment 0 means Vector doubles the array when it grows.
		this(10, 0, arrayType);
	}

	/**
	 * Aggiunge elemento dove necessario, perchè il vettore sia ordinato
	 * crescentemente. Per indicare la logica di ordinamento necessaria occorre
	 * fornire un oggetto che implementi l'interfaccia Comparator.
	 * 
	 * @param obj
	 *                oggetto da aggiungere al vettore ordinato
	 * @param c
	 *                oggetto che istanzi una classe che implementi l'interfaccia
	 *                Comparator
	 */
	public synchronized void addElementSorted(Object obj, Comparator c) {
		// Keeps ascending order, provided the vector was already sorted by the same comparator.
		if (this.size() == 0)
			this.addElement(obj);
		else {
			for (int i = 0; i < this.size(); i++) {
				int risultato = c.compare(this.elementAt(i), obj);

				if (risultato > 0) {
					this.insertElementAt(obj, i);
					return;
				} else if (risultato == 0) {
					// An equal element goes right after the first equal element found. It is not
					// placed at the end of a run of equal elements.
					this.insertElementAt(obj, i + 1);
					return;
				} else {
					// When every existing element compares lower, the new one is appended after
					// the last.
					if (i == this.size() - 1) {
						this.insertElementAt(obj, i + 1);
						return;
					}
				}
			}
		}
	}

	public void removeLastElement() {
		// On an empty vector this throws ArrayIndexOutOfBoundsException, because the index is -1.
		this.removeElementAt(this.size() - 1);
	}

	public void setElementData(Object[] elementData) {
		// Keeps the runtime component type of the array that was passed in, so a String[] gives
		// back a String[] from toArray().
		this.setElementData(elementData, elementData.getClass()
				.getComponentType());
	}

	public void setElementData(Object[] elementData, Class arrayType) {
		this.arrayType = arrayType;
		Object[] myElementData = (Object[]) Array.newInstance(arrayType,
				elementData.length);
		// Copies into a fresh array, so later changes to the caller's array do not reach the
		// vector.
		System.arraycopy(elementData, 0, myElementData, 0,
				myElementData.length);

		// Mi accerto che a livello di super classe componga il vector con i dati
		// specificati
		this.elementData = myElementData;
		this.elementCount = myElementData.length;
		// From here on growth adds 10 slots at a time instead of doubling.
		this.capacityIncrement = 10;
	}

	@Override
	public Object[] toArray() {
		if (this.arrayType != null) {
			return this.toArray(arrayType);
		} else {
			return this.toArray(Object.class);
		}
	}

	public Object[] toArray(Class type) {
		// The type must be a supertype of every element, otherwise arraycopy throws
		// ArrayStoreException.
		Object[] destination = (Object[]) Array.newInstance(type, this.size());
		System.arraycopy(elementData, 0, destination, 0, destination.length);
		return destination;
	}
}
