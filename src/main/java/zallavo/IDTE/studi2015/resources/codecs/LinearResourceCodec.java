/*
 * Wraps the input stream in a UTF-8 BufferedReader so that subclasses can decode line by line
 * through getLine, which returns null at end of input.
 */
package zallavo.IDTE.studi2015.resources.codecs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public abstract class LinearResourceCodec<R> extends InputStreamResourceCodec<R> {
	private BufferedReader mReader;

	public void setInput(InputStream resourceInputStream) throws ResourceCodecException {
		super.setInput(resourceInputStream);
		
		InputStreamReader isr = null;
		try {
		    isr = new InputStreamReader(resourceInputStream, "UTF-8");
		} catch (Exception ex) {
			throw new ResourceCodecException("Impossibile creare l'input stream reader");
		}
		
	    this.mReader = new BufferedReader(isr);
	}

	public void releaseInput() throws ResourceCodecException {
		// Skipping close when no input was ever set lets releaseInput run without error.
		if(this.mReader != null) {
			try {
				this.mReader.close();
			} catch (IOException e) {
				throw new ResourceCodecException(e);
			}
		}
	}
	
	/**
	 * Requires a prior setInput, because mReader stays null until then; read errors become
	 * ResourceCodecException.
	 */
	protected String getLine() throws ResourceCodecException {
		String line;
		try {
			line = this.mReader.readLine();
		} catch (IOException e) {
			throw new ResourceCodecException(e);
		}
		
		return line;
	}
}
