package zallavo.IDTE.studi2015.resources.codecs;

/**
 * Errore nella lettura o nella decodifica di una risorsa da parte di un codec.
 */
public class ResourceCodecException extends Exception {

	public ResourceCodecException(String message) {
		super(message);
	}

	/**
	 * Wraps parse or matrix errors, for example a MatriceException in RegCoeffCodec.
	 */
	public ResourceCodecException(Throwable cause) {
		super(cause);
	}
}
