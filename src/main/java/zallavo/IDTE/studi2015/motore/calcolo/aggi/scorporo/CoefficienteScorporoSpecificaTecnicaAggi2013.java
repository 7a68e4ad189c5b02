package zallavo.IDTE.studi2015.motore.calcolo.aggi.scorporo;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.resources.InputStreamResourcesService;
import zallavo.IDTE.studi2015.resources.codecs.ResourceCodecException;
import zallavo.IDTE.studi2015.resources.codecs.aggi.immc.diretto.CoeffIMMCCodecV2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Coefficiente di scorporo degli aggi (specifica aggi 2013): come la 2012, ma nella risorsa IMMC
 * ogni riga "cluster;coefficiente" vale per il cluster che nomina, in qualunque ordine; ogni
 * cluster dello studio deve esserci.
 */
public class CoefficienteScorporoSpecificaTecnicaAggi2013 extends CoefficienteScorporoSpecificaTecnicaAggi2012 {

	public CoefficienteScorporoSpecificaTecnicaAggi2013(Calcolo calcolo) {
		super(calcolo);
	}

	@Override
	protected List<Double> caricaCoefficientiImmc(int numeroCluster) throws Exception {
		Map<Integer, Double> mappa = new InputStreamResourcesService<Map<Integer, Double>>().getResource(getNomeRisorsaImmc(), new CoeffIMMCCodecV2());
		List<Double> coefficienti = new ArrayList<Double>();
		// Clusters are numbered from 1. Entries for other cluster numbers are ignored. The list is
		// built in cluster order, so position k still pairs with probability k.
		for (int cluster = 1; cluster <= numeroCluster; cluster++) {
			Double coefficiente = mappa.get(cluster);
			// A missing cluster fails with its number rather than getting a coefficient of 0.
			if (coefficiente == null)
				throw new ResourceCodecException("IMMC: manca il coefficiente del cluster " + cluster);
			coefficienti.add(coefficiente);
		}
		return coefficienti;
	}
}
