package zallavo.IDTE.studi2015.studi.listener;

/**
 * Generic listener that receives an info object of type T and exposes the id of the model it
 * belongs to.
 */
public interface InfoListener<T>{
	
	
	/**
	 * Identificativo del modello.
	 */
	public String getId();
	
	
	/**
	 * Setter delle info
	 * @param info
	 */
	public void setInfo(T info);
}
