/*
 * Loads Ventile thresholds and can read more than one resource: for an impresa it loads VENTILI
 * and then VENTILI2 and concatenates them, otherwise it loads only VENTILI. The full path of each
 * resource comes from CorrispondenzaRisorseStudio.getNomeCompletoRisorsaSpecifica and is decoded
 * with SoglieVentiliCodec. A failure or an empty result on any single file aborts the whole load.
 */
package zallavo.IDTE.studi2015.motore.calcolo.ventili.caricamento.diretto;

import zallavo.IDTE.studi2015.libreria.risorse.corrispondenza.CorrispondenzaRisorseStudio;
import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.Ventile;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.caricamento.CaricatoreVentili;
import zallavo.IDTE.studi2015.resources.InputStreamResourcesService;
import zallavo.IDTE.studi2015.resources.ResourceServiceException;
import zallavo.IDTE.studi2015.resources.caricamento.CaricatoreRisorsaException;
import zallavo.IDTE.studi2015.resources.codecs.ventili.diretto.SoglieVentiliCodec;

import java.util.ArrayList;
import java.util.List;

/**
 * Caricatore diretto dei ventili.<br>
 * Per le imprese carica anche la risorsa VENTILI2.
 */
public class CaricatoreVentiliDirettoDoppio implements CaricatoreVentili {

	private CorrispondenzaRisorseStudio mCorrispondenzaRisorseStudio;

	public CaricatoreVentiliDirettoDoppio(Calcolo calcolo) {
		mCorrispondenzaRisorseStudio = calcolo.getCorrispondenzaRisorseStudio();
	}

	@Override
	public List<Ventile> caricaVentili(String codiceStudio, String codiceRegione, boolean isImpresa) throws CaricatoreRisorsaException {
		String[] files = null;
		// Order matters: VENTILI entries come first in the returned list, followed by VENTILI2
		// entries.
		if (isImpresa) {
			files = new String[] { "VENTILI", "VENTILI2" };
		}
		else {
			files = new String[] { "VENTILI" };
		}

		// Starts empty so the entries of every loaded file can be appended in turn.
		List<Ventile> listaVentili = new ArrayList<>();
		String codiceStudioLowerCase = codiceStudio.toLowerCase();
		for (String fileVentile : files) {
			List<Ventile> listaVentiliTemp = caricaVentili(codiceStudioLowerCase, codiceRegione, isImpresa, fileVentile);
			listaVentili.addAll(listaVentiliTemp);
		}
		
		return listaVentili;
	}

	/**
	 * Loads one named resource. Lowercasing again leaves an already lowercased code unchanged, so
	 * the result is the same whether or not the caller lowercased it.
	 */
	private List<Ventile> caricaVentili(String codiceStudio, String codiceRegione, boolean isImpresa, String fileVentile) throws CaricatoreRisorsaException {
		List<Ventile> listaVentili = null;
		String codiceStudioLowerCase = codiceStudio.toLowerCase();

		// (A) Ottengo il full pathname
		String name = mCorrispondenzaRisorseStudio.getNomeCompletoRisorsaSpecifica(codiceStudioLowerCase, codiceRegione, fileVentile);

		// (B) Inizializzo servizio caricamento risorsa
		InputStreamResourcesService<List<Ventile>> soglieVentiliSvc = new InputStreamResourcesService<>();
		SoglieVentiliCodec soglieVentiliCodec = new SoglieVentiliCodec(mCorrispondenzaRisorseStudio);

		// (C) Estraggo la risorsa
		try {
			listaVentili = soglieVentiliSvc.getResource(name, soglieVentiliCodec);
		} catch (ResourceServiceException e) {
			// Service failures are rewrapped so callers only handle CaricatoreRisorsaException.
			throw new CaricatoreRisorsaException(e);
		}

		// An empty list from any one file throws, even when the other file would have supplied
		// entries.
		if (listaVentili == null || listaVentili.size() == 0) {
			StringBuilder sbMsg = new StringBuilder("Impossibile caricare la risorsa VENTILI per lo studio ");
			sbMsg.append(codiceStudioLowerCase);
			throw new CaricatoreRisorsaException(sbMsg.toString());
		}

		return listaVentili;
	}

}
