package zallavo.IDTE.studi2015.anomalie.report;

import zallavo.IDTE.studi2015.anomalie.Anomalia;

import java.util.List;
import java.util.Vector;

/**
 * Produce i messaggi di errore di una lista di anomalie nel formato del report dato. Le righe
 * vuote, che il report da' per le anomalie da non riportare, non passano.
 */
public class ManagerReport {

	public List<String> getListaMessaggiErrori(List<Anomalia> listaAnomalie, ReportErrori report) {
		List<String> listaMessaggi = new Vector<String>();
		for (String messaggio : report.creaReport(listaAnomalie)) {
			// Message order is kept. creaReport must not return null lines.
			if (messaggio.length() > 0)
				listaMessaggi.add(messaggio);
		}
		return listaMessaggi;
	}
}
