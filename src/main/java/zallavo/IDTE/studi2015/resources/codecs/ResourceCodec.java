package zallavo.IDTE.studi2015.resources.codecs;

/**
 * Decodifica una risorsa: riceve l'input, lo decodifica nel risultato R e poi lo rilascia.
 */
public interface ResourceCodec<R, I> {

	public void setInput(I input) throws ResourceCodecException;

	/**
	 * Works on the input passed to setInput, so setInput must come first.
	 */
	public R decode() throws ResourceCodecException;

	public void releaseInput() throws ResourceCodecException;
}
