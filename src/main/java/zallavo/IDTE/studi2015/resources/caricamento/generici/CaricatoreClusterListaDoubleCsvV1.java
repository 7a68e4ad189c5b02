/*
 * Loads one named resource into a list of ClusterListaDoubleCsvResult by passing the name and a
 * line-based codec to InputStreamResourcesService. The name and codec are fixed at construction,
 * so repeated calls to carica reread the same resource with the same codec instance.
 */
package zallavo.IDTE.studi2015.resources.caricamento.generici;

import zallavo.IDTE.studi2015.resources.InputStreamResourcesService;
import zallavo.IDTE.studi2015.resources.ResourceServiceException;
import zallavo.IDTE.studi2015.resources.caricamento.CaricatoreRisorsaException;
import zallavo.IDTE.studi2015.resources.codecs.LinearResourceCodec;
import zallavo.IDTE.studi2015.resources.codecs.generici.clustervalori.ClusterListaDoubleCsvResult;

import java.util.List;

public class CaricatoreClusterListaDoubleCsvV1 implements CaricatoreClusterListaDoubleCsv {
	private String mName;
	
	LinearResourceCodec<List<ClusterListaDoubleCsvResult>> mCodec;
	
	public CaricatoreClusterListaDoubleCsvV1(String name, LinearResourceCodec<List<ClusterListaDoubleCsvResult>> codec) {
		mName = name;
		mCodec = codec;
	}

	public List<ClusterListaDoubleCsvResult> carica() throws CaricatoreRisorsaException {
		InputStreamResourcesService<List<ClusterListaDoubleCsvResult>> resourceSvc = 
				new InputStreamResourcesService<List<ClusterListaDoubleCsvResult>>();
		
		List<ClusterListaDoubleCsvResult> resource = null;
		try {
			resource = resourceSvc.getResource(this.mName, this.mCodec);
		} catch (ResourceServiceException e) {
			throw new CaricatoreRisorsaException(e);
		}
		
		return resource;
	}
}
