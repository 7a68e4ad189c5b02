/*
 * Builds a resource path from a fixed data directory, the lower-cased study code and a file name,
 * reads that resource as comma-separated rows and returns the fields of its single row. The two
 * constructor values are kept for the object's life and are reused on each load call, so each call
 * rebuilds the same path and rereads the resource. Read errors and a resource with zero or several
 * rows both surface as CaricatoreRisorsaException.
 */
package zallavo.IDTE.studi2015.motore.calcolo.normalita.caricamento.vbsne.benistrumentali.classico;

import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.motore.calcolo.normalita.caricamento.vbsne.benistrumentali.CaricatoreBeniStrumentali;
import zallavo.IDTE.studi2015.resources.InputStreamResourcesService;
import zallavo.IDTE.studi2015.resources.ResourceServiceException;
import zallavo.IDTE.studi2015.resources.caricamento.CaricatoreRisorsaException;
import zallavo.IDTE.studi2015.resources.codecs.generici.BasicCsvCodec;

import java.util.List;

public class CaricatoreBeniStrumentaliClassico implements CaricatoreBeniStrumentali {
	
	private String mCodiceStudio;
	private String mFilename;
	
	public CaricatoreBeniStrumentaliClassico(String codiceStudio, String filename) {
		this.mCodiceStudio 	= codiceStudio;
		this.mFilename 		= filename;
	}
	
	@Override
	public List<String> caricaCodiciCampoBeniStrumentali() throws CaricatoreRisorsaException {
		// A null study code fails here with a NullPointerException before any path is built.
		String codiceStudioLowerCase = mCodiceStudio.toLowerCase();
		
		// The path is GERICO_DATI, then the code in lower case, then FILE_SEPARATOR_JAR, then the
		// file name; code "AB12" with file "x.csv" yields GERICO_DATI + "ab12" + separator +
		// "x.csv".
		StringBuilder sbFilePath = new StringBuilder();
		sbFilePath.append(SystemPath.GERICO_DATI);
		sbFilePath.append(codiceStudioLowerCase);
		sbFilePath.append(SystemPath.FILE_SEPARATOR_JAR);
		sbFilePath.append(mFilename);
		String name = sbFilePath.toString();
		
		InputStreamResourcesService<List<List<String>>> resourceSvc = new InputStreamResourcesService<List<List<String>>>();
		BasicCsvCodec codec = new BasicCsvCodec(",");
		List<List<String>> resource = null;
		try {
			resource = resourceSvc.getResource(name, codec);
		} catch (ResourceServiceException e) {
			throw new CaricatoreRisorsaException(e);
		}
		
		// Verifico
		if (resource == null || resource.size() != 1){
			StringBuilder sbMsg = new StringBuilder("Problemi nel caricamento della lista dei beni strumentali per lo studio ");
			// The message keeps the study code in its original case, not the lower-cased form used
			// in the path.
			sbMsg.append(mCodiceStudio);
			throw new CaricatoreRisorsaException(sbMsg.toString());
		}

		// The first row's fields are returned in file order as the list of codes.
		return resource.get(0);
	}

}
