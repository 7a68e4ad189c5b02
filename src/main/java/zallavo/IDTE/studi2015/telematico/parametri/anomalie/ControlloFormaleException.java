/*
 * Checked exception carrying an optional message; callers must declare or catch it.
 */
package zallavo.IDTE.studi2015.telematico.parametri.anomalie;

public class ControlloFormaleException extends Exception {
	
	public ControlloFormaleException() {
		super();
	}
	
	public ControlloFormaleException(String message) {
		super(message);
	}
	
}
