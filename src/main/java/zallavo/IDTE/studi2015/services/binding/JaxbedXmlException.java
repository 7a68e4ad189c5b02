package zallavo.IDTE.studi2015.services.binding;

/**
 * Errore nell'analisi di un albero JAXB.
 */
public class JaxbedXmlException extends Exception {

	public JaxbedXmlException(String message) {
		super(message);
	}

	/**
	 * With only a cause, the message becomes the cause's toString().
	 */
	public JaxbedXmlException(Throwable cause) {
		super(cause);
	}
}
