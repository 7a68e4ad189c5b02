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
			// Delegates to the UtilityGerico of telematico.parametri imported above, not to the
			// class of the same name in this package.
			return UtilityGerico.hasDoppioQuadroContabile(codiceStudio);
		}

		/**
		 * Studi del lavoro autonomo. Chiamanti: motore.controller.NormalitaCtrl e CoerenzaCtrl,
		 * studi.ModSettore.
		 */
		public static boolean isLavoroAutonomo(String codiceStudio) {
			return UtilityGerico.isLavoroAutonomo(codiceStudio);
		}

		/** Studi XML v1 (isStudioXmlV1). */
		private static final java.util.List<String> STUDI_XML_V1 = java.util.Arrays.asList("UK30U", "WK56U");

		/**
		 * Studi "XML v1": gli indicatori di coerenza e normalita' sono nelle mappature
		 * GERICO_DATI/cs/cs_co_mappaturaformule.xml e cs_ne_mappaturaformule.xml, non nel modello
		 * dello studio. Chiamanti: motore.controller.NormalitaCtrl e CoerenzaCtrl.
		 */
		public static boolean isStudioXmlV1(String codiceStudio) {
			// The code is upper-cased before the lookup, so "uk30u" matches. A null code throws
			// NullPointerException.
			return STUDI_XML_V1.contains(codiceStudio.toUpperCase());
		}
	}
}
