/*
 * Base for codecs that read from an InputStream; setInput stores the stream in a field that
 * subclasses read.
 */
package zallavo.IDTE.studi2015.resources.codecs;

import java.io.InputStream;

public abstract class InputStreamResourceCodec<R> implements ResourceCodec<R, InputStream> {
	
	protected InputStream mResourceInputStream;
	
	public void setInput(InputStream resourceInputStream) throws ResourceCodecException{
		this.mResourceInputStream = resourceInputStream;
	}

}
