package zallavo.IDTE.studi2015.anomalie.report;

import zallavo.IDTE.studi2015.anomalie.Anomalia;

import java.util.List;

/**
 * Formato di un report delle anomalie: da una lista di anomalie ricava le righe del report (per
 * ReportErroriDGN i record diagnostici).
 */
public interface ReportErrori {

	/**
	 * Lines may be empty; ManagerReport drops them.
	 */
	List<String> creaReport(List<Anomalia> listaAnomalie);
}
