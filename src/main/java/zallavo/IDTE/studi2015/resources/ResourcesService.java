package zallavo.IDTE.studi2015.resources;

import zallavo.IDTE.studi2015.resources.codecs.ResourceCodec;

/**
 * Servizio che procura la risorsa di nome dato e la decodifica col codec ricevuto; I e' il tipo
 * di input del codec.
 */
public interface ResourcesService<R, I> {

	/**
	 * Failures in both finding and decoding are reported as ResourceServiceException.
	 */
	public R getResource(String name, ResourceCodec<R, I> codec) throws ResourceServiceException;
}
