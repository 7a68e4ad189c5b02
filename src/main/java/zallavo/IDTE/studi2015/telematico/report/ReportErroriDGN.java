package zallavo.IDTE.studi2015.telematico.report;

import zallavo.IDTE.studi2015.anomalie.Anomalia;
import zallavo.IDTE.studi2015.anomalie.report.ReportErrori;
import zallavo.IDTE.studi2015.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieGravita;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieRecord;
import zallavo.IDTE.studi2015.studi.AreaColloquioStudi;

import it.zallavo.entrate.sco.common.v1.Trace;
import it.zallavo.entrate.sco.modUNICO2015.ColloquioStudi;

import java.util.List;
import java.util.Vector;

/**
 * Report Errori per formato generico singolo
 * 
 * Questa classe è in grado di formattare i record <code>DGN</code> relativi ad
 * uno studio di settore.
 * 
 * @see zallavo.IDTE.studi2015.anomalie.report.ReportErrori
 */
public class ReportErroriDGN implements ReportErrori {

	private boolean flagConfermaErrori;

	private int spazioDisponibileCampoErrato;

	private ColloquioStudi areaColloquioStudi;

	private Trace mTrace;

	public ReportErroriDGN(
			ColloquioStudi par_areaColloquioStudi,
			boolean par_b_confermaErrori,
			int par_spazioDisponibileCampoErrato,
			Trace trace) {

		areaColloquioStudi = par_areaColloquioStudi;
		flagConfermaErrori = par_b_confermaErrori;
		spazioDisponibileCampoErrato = par_spazioDisponibileCampoErrato;
		mTrace = trace;

	}

	public List<String> creaReport(List<Anomalia> listeAnomalie) {
		List<String> listaRecordDGN = new Vector<String>();

		for (Anomalia anomalia : listeAnomalie) {

			// Gravita errore
			int gravitaErrore = anomalia.getGravitaErrore();

			// Anomalies with gravity ASSENTE produce no record and do not touch counters.
			if (gravitaErrore == TipologieGravita.ASSENTE.gravita())
				continue;

			String recordDGN = getRecordDgn(anomalia);

			// i record non riportati non aggiornano contatori ne' livello massimo
			if (recordDGN.length() == 0)
				continue;

			// ho un errore, ma lo voglio confermare, allora cambio la
			// gravita'
			if (gravitaErrore == TipologieGravita.SCARTO_CONFERMABILE.gravita()
					&& flagConfermaErrori) {
				gravitaErrore = TipologieGravita.SCARTO_CONFERMATO.gravita();
			}

			// Se e' il livello di errore maggiore e' necessario aggiornare la
			// struttura per l'esito globale
			if (gravitaErrore > areaColloquioStudi.getMaxLivelloErrore())
				((AreaColloquioStudi) areaColloquioStudi).setMaxLivelloErrore(gravitaErrore);

			// Se ho un errore o uno scarto, aumento il contatore degli
			// errori telematici
			if (gravitaErrore == TipologieGravita.SCARTO_CONFERMATO.gravita()
					|| gravitaErrore >= TipologieGravita.SCARTO_CONFERMABILE
					.gravita()) {

				// The counter lives in the trace, so it accumulates across calls sharing the same
				// Trace.
				int numeroErroriRicevute = mTrace.getNumeroErroriRicevute();
				numeroErroriRicevute++;
				mTrace.setNumeroErroriRicevute(numeroErroriRicevute);
			}

			listaRecordDGN.add(recordDGN);
		}

		return listaRecordDGN;
	}

	private String getRecordDgn(Anomalia anomalia) {

		// Tipologia record
		TipologieRecord tipologiaRecord = anomalia.getTipologiaRecord();

		// Codice Attività
		String codiceAttivita = anomalia.getCodiceAttivita();

		// CodiceErrore
		String codiceErrore = anomalia.getCodiceErrore();

		// CodiceFiscale
		String codiceFiscale = anomalia.getCodiceFiscale();

		// Gravita errore
		int gravitaErrore = anomalia.getGravitaErrore();

		// Progressivo errore
		String progressivo = anomalia.getProgressivo();
		
		// Codice studio
		String codiceStudio = anomalia.getCodiceStudio();
		
		List<String[]> campiErrati = anomalia.getCampiErrati();

		// Creo il buffer di output
		StringBuffer sb = new StringBuffer(106);

		// l'errore 8404 sui record "U" di questi codici attività non viene riportato
		if (tipologiaRecord.equals(TipologieRecord.TIPO_RECORD_U)
				&& (codiceAttivita.equals("476210")
						|| codiceAttivita.equals("464920")
						|| codiceAttivita.equals("476100") || codiceAttivita
						.equals("473000")) && codiceErrore.equals("8404")) {

			sb.append("");
			return sb.toString();
		}

		sb.append("1");
		// CodiceFiscale
		sb.append(codiceFiscale);

		// ricalcolo la gravità dell'errore in caso di confermabile
		if (gravitaErrore == TipologieGravita.SCARTO_CONFERMABILE.gravita()
				&& flagConfermaErrori) {
			gravitaErrore = TipologieGravita.SCARTO_CONFERMATO.gravita();
		}

		// Gravity is left-padded with zeros to two characters; a value above 99 throws
		// IllegalArgumentException.
		sb.append(MetodiUtili.formattaStringa(
				String.valueOf(gravitaErrore),
				2,
				MetodiUtili.SINISTRA,
				'0'));

		// CodiceErrore
		sb.append(codiceErrore);

		sb.append(formattaProgressivo(progressivo, tipologiaRecord, codiceStudio, codiceAttivita));

		//Crea il campo Errati
		UtilReport utilReport = new UtilReport();
		sb.append(utilReport.formattaCampoErrato(campiErrati,spazioDisponibileCampoErrato));

		// StartRec
		sb.append(MetodiUtili.formattaStringa(
				String.valueOf(mTrace.getStartRec()),
				5,
				MetodiUtili.SINISTRA, '0'));

		return sb.toString();
	}

	private String getRecordEsi(boolean flagBancheEPoste) {
		return null;
	}

	private String formattaProgressivo(String progressivo, TipologieRecord tipologiaRecord, String codStudio, String codAttivita) {
		
		StringBuffer tipoErr = new StringBuffer();

		// A numeric progressive is zero-padded to two on the left; a non-numeric or empty one is
		// space-padded on the right. Every field throws if longer than its width.
		if (!progressivo.equals("")) {

			try {
				// verifica che il progressivo sia numerico
				Long.parseLong(progressivo.trim());
				tipoErr.append("YYZ");
				tipoErr.append(MetodiUtili.formattaStringa(tipologiaRecord.getTipoRecord(), 1, MetodiUtili.DESTRA, ' '));
				tipoErr.append(MetodiUtili.formattaStringa(codStudio, 5, MetodiUtili.DESTRA, ' '));
				tipoErr.append(MetodiUtili.formattaStringa(codAttivita, 6, MetodiUtili.DESTRA, ' '));
				tipoErr.append(MetodiUtili.formattaStringa(progressivo.trim(), 2, MetodiUtili.SINISTRA, '0'));	

			}
			catch (NumberFormatException nfe) {
				tipoErr.append("YYZ");
				tipoErr.append(MetodiUtili.formattaStringa(tipologiaRecord.getTipoRecord(), 1, MetodiUtili.DESTRA, ' '));
				tipoErr.append(MetodiUtili.formattaStringa(codStudio, 5, MetodiUtili.DESTRA, ' '));
				tipoErr.append(MetodiUtili.formattaStringa(codAttivita, 6, MetodiUtili.DESTRA, ' '));
				tipoErr.append(MetodiUtili.formattaStringa(progressivo, 2, MetodiUtili.DESTRA, ' '));

			}
		}
		else {
			tipoErr.append("YYZ");
			tipoErr.append(MetodiUtili.formattaStringa(tipologiaRecord.getTipoRecord(), 1, MetodiUtili.DESTRA, ' '));
			tipoErr.append(MetodiUtili.formattaStringa(codStudio, 5, MetodiUtili.DESTRA, ' '));
			tipoErr.append(MetodiUtili.formattaStringa(codAttivita, 6, MetodiUtili.DESTRA, ' '));
			tipoErr.append(MetodiUtili.formattaStringa(progressivo, 2, MetodiUtili.DESTRA, ' '));

		}
		
		return tipoErr.toString();
	}
	
}
