package zallavo.IDTE.studi2015.libreria.gerico;

import zallavo.IDTE.studi2015.telematico.parametri.libreria.gerico.UtilityGerico;

/**
 * Classificazioni dei codici studio. Ogni membro e' aggiunto da chi lo chiama, con il suo
 * chiamante nel commento.
 */
public class CodiciStudio {

	/**
	 * Servizio statico delle classificazioni.
	 */
	public static class CodiciStudioService {

		/**
		 * Lo studio ha due quadri contabili (impresa e professionisti), con risorse e matrici
		 * proprie per i professionisti. Chiamanti: motore Calcolo, CaricatoreVentiliFormattati.
		 */
		public static boolean hasDoppioQuadroContabile(String codiceStudio) {
			return UtilityGerico.hasDoppioQuadroContabile(codiceStudio);
		}

		/**
		 * Lo studio e' dei soli professionisti. Chiamante: studi.ModSettore.
		 */
		public static boolean isLavoroAutonomo(String codiceStudio) {
			return UtilityGerico.isLavoroAutonomo(codiceStudio);
		}
	}
}
