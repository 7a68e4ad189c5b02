/*
 * Loads the Ventile list for a study by getting the VENTILI file name from the study's resource
 * mapping and building a path under GERICO_DATI. It then decodes that path with SoglieVentiliCodec
 * through InputStreamResourcesService. The mapping is taken once from the Calcolo at construction
 * and reused for every load, and a missing or empty result is turned into a
 * CaricatoreRisorsaException.
 */
package zallavo.IDTE.studi2015.motore.calcolo.ventili.caricamento.diretto;

import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.libreria.risorse.corrispondenza.CorrispondenzaRisorseStudio;
import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.Ventile;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.caricamento.CaricatoreVentili;
import zallavo.IDTE.studi2015.resources.InputStreamResourcesService;
import zallavo.IDTE.studi2015.resources.ResourceServiceException;
import zallavo.IDTE.studi2015.resources.caricamento.CaricatoreRisorsaException;
import zallavo.IDTE.studi2015.resources.codecs.ventili.diretto.SoglieVentiliCodec;

import java.util.List;

/**
 * Caricatore diretto dei ventili.
 */
public class CaricatoreVentiliDiretto implements CaricatoreVentili {

	/**
	 * Taken from the Calcolo in the constructor; it supplies the resource file name and is passed
	 * to each SoglieVentiliCodec.
	 */
	private CorrispondenzaRisorseStudio mCorrispondenzaRisorseStudio;

	public CaricatoreVentiliDiretto(Calcolo calcolo) {
		mCorrispondenzaRisorseStudio = calcolo.getCorrispondenzaRisorseStudio();
	}

	@Override
	public List<Ventile> caricaVentili(String codiceStudio, String codiceRegione, boolean isImpresa) throws CaricatoreRisorsaException {
		List<Ventile> listaVentili = null;
		// Folder and file names use the lowercased study code whatever case the caller passes;
		// codiceStudio must not be null.
		String codiceStudioLowerCase = codiceStudio.toLowerCase();

		// (A) Ricavo il nome del file
		String soglieVentiliFilename = mCorrispondenzaRisorseStudio.getNomeRisorsa("VENTILI");

		// (B) Completo il percorso del file accodando il filename (controllo se ci sono sottocartelle)
		StringBuilder sbSoglieVentiliPath = new StringBuilder(SystemPath.GERICO_DATI);
		sbSoglieVentiliPath.append(codiceStudioLowerCase);
		// A non-empty region adds a region subfolder. For study "abc" and region "R" the path is
		// GERICO_DATI + "abc" + separator + "R_abc" + separator + file name, while region "" gives
		// GERICO_DATI + "abc" + separator + file name. codiceRegione must not be null.
		if (!codiceRegione.equals("")) {
			sbSoglieVentiliPath.append(SystemPath.FILE_SEPARATOR_JAR);
			sbSoglieVentiliPath.append(codiceRegione);
			sbSoglieVentiliPath.append("_");
			sbSoglieVentiliPath.append(codiceStudioLowerCase);
		}
		sbSoglieVentiliPath.append(SystemPath.FILE_SEPARATOR_JAR);
		sbSoglieVentiliPath.append(soglieVentiliFilename);
		String name = sbSoglieVentiliPath.toString();

		//  (C) Inizializzo servizio caricamento risorsa
		InputStreamResourcesService<List<Ventile>> soglieVentiliSvc = new InputStreamResourcesService<>();
		SoglieVentiliCodec soglieVentiliCodec = new SoglieVentiliCodec(mCorrispondenzaRisorseStudio);

		//  (D) Estraggo la risorsa
		try {
			listaVentili = soglieVentiliSvc.getResource(name, soglieVentiliCodec);
		} catch (ResourceServiceException e) {
			// Service failures are rewrapped so callers only deal with CaricatoreRisorsaException.
			throw new CaricatoreRisorsaException(e);
		}

		// A null or empty list counts as a failed load rather than being returned, so a successful
		// call always yields at least one Ventile.
		if (listaVentili == null || listaVentili.size() == 0) {
			StringBuilder sbMsg = new StringBuilder("Impossibile caricare la risorsa VENTILI per lo studio ");
			sbMsg.append(codiceStudioLowerCase);
			throw new CaricatoreRisorsaException(sbMsg.toString());
		}

		return listaVentili;
	}

}
