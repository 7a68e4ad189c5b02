package zallavo.IDTE.studi2015.libreria.risorse.corrispondenza;

import zallavo.IDTE.studi2015.libreria.io.SystemPath;

import java.util.Map;

/**
 * Corrispondenze di uno studio tra i nomi logici delle risorse (DIS_COEFF, REG_COEFF, REG_INVn,
 * VENTILI, INCID...) e i nomi dei file, come caricate da CaricaCorrispondenzaRisorseStudio.
 */
public class CorrispondenzaRisorseStudio {

	private final Map<String, String> mMappaCorrispondenza;

	/**
	 * The map is kept as given, not copied, so later changes by the caller are visible here.
	 */
	public CorrispondenzaRisorseStudio(Map<String, String> mappaCorrispondenza) {
		this.mMappaCorrispondenza = mappaCorrispondenza;
	}

	/**
	 * Nome del file della risorsa logica, o null se lo studio non la prevede.
	 */
	public String getNomeRisorsa(String nomeLogico) {
		return mMappaCorrispondenza.get(nomeLogico);
	}

	/**
	 * Nome completo nel classpath della risorsa logica: GERICO_DATI + studio, poi, se la regione non
	 * e' vuota, "/" + regione + "_" + studio, poi "/" + nome del file. Il codice studio e' usato in
	 * minuscolo, come le cartelle delle risorse.
	 */
	public String getNomeCompletoRisorsaSpecifica(String codiceStudio, String codiceRegione, String nomeLogico) {
		// codiceStudio must not be null. Example: "AB01", regione "05", file "f.xml" give
		// GERICO_DATI + "ab01" + sep + "05_ab01" + sep + "f.xml". The region part is skipped when
		// regione is null or empty.
		String studio = codiceStudio.toLowerCase();
		StringBuilder sb = new StringBuilder(SystemPath.GERICO_DATI).append(studio);
		if (codiceRegione != null && !codiceRegione.equals("")) {
			sb.append(SystemPath.FILE_SEPARATOR_JAR).append(codiceRegione).append("_").append(studio);
		}
		// An unmapped logical name appends the text "null".
		sb.append(SystemPath.FILE_SEPARATOR_JAR).append(getNomeRisorsa(nomeLogico));
		return sb.toString();
	}
}
