package zallavo.IDTE.studi2015.motore.calcolo.ventili.caricamento;

import zallavo.IDTE.studi2015.motore.calcolo.ventili.Ventile;
import zallavo.IDTE.studi2015.resources.caricamento.CaricatoreRisorsaException;

import java.util.List;

/**
 * Modulo di caricamento delle soglie (ventili) di uno studio, per regione ("" nazionale) e per
 * impresa o professionista.
 */
public interface CaricatoreVentili {

	/**
	 * An empty codiceRegione selects the national rows; isImpresa selects business or professional
	 * rows.
	 */
	List<Ventile> caricaVentili(String codiceStudio, String codiceRegione, boolean isImpresa) throws CaricatoreRisorsaException;
}
