/*
 * Opens a named resource as an InputStream through LettoreRisorse and hands it to a codec, which
 * decodes it into the result type R. Every failure, whether opening the stream, getting a null
 * stream or any exception inside the codec, surfaces as ResourceServiceException carrying the
 * resource name.
 */
package zallavo.IDTE.studi2015.resources;

import zallavo.IDTE.studi2015.libreria.io.LettoreRisorse;
import zallavo.IDTE.studi2015.resources.codecs.ResourceCodec;

import java.io.IOException;
import java.io.InputStream;

public class InputStreamResourcesService<R> implements ResourcesService<R, InputStream> {
	
	public R getResource(String name, ResourceCodec<R, InputStream> codec) throws ResourceServiceException {
		LettoreRisorse lettoreRisorse = new LettoreRisorse();
		
		InputStream resourceInputStream;
		try {
			resourceInputStream = lettoreRisorse.creaInputStreamDaJar(name);
		} catch (IOException e) {
			StringBuilder sbMsg = new StringBuilder("Eccezione IO nella creazione dell'input stream nel resource service per la risorsa ");
			sbMsg.append(name);
			
			throw new ResourceServiceException(sbMsg.toString(), e);
		}
		
		if(resourceInputStream == null) {
			StringBuilder sbMsg = new StringBuilder("Impossibile ottenere nel resource service l'input stream per la risorsa ");
			sbMsg.append(name);
			
			throw new ResourceServiceException(sbMsg.toString());
		}
		
		R resource = null;
		// The codec must receive its input before decode and release it afterwards. Catching
		// Exception also wraps unchecked errors, such as a number parse failure, into the same
		// exception type.
		try {
			codec.setInput(resourceInputStream);
			resource = codec.decode();
			codec.releaseInput();
		} catch(Exception ex) {
			StringBuilder sbMsg = new StringBuilder("Eccezione nel resource service per la risorsa ");
			sbMsg.append(name);
			
			throw new ResourceServiceException(sbMsg.toString(), ex);
		}
		
		return resource;
	}

}
