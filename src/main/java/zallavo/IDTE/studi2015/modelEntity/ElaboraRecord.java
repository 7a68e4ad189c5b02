package zallavo.IDTE.studi2015.modelEntity;

import zallavo.IDTE.studi2015.gerico.utility.CreaChiave;
import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.studi.ModSettore;

import it.zallavo.entrate.sco.common.v1.Trace;
import it.zallavo.entrate.sco.modUNICO2015.AreaColloquioUnico;
import it.zallavo.entrate.sco.modUNICO2015.ColloquioStudi;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

/**
 * Elaboratore dei record di una fornitura, uno alla volta (Fornitura). Raccoglie i record di ogni
 * posizione: i record dei due tipi dati (S e T) con la stessa chiave (codice fiscale, attivita',
 * anno e progressivo) e gli altri record (X, U) dello stesso codice fiscale che li seguono. Quando
 * arriva il record di un'altra posizione, e alla fine con processaRecordResidui, la posizione e'
 * controllata e calcolata da ModSettore come nel test invisibile. Nel buffer della diagnostica va,
 * per ogni posizione, un blocco chiuso da una riga vuota (come lo legge FornituraSet.getEsito):
 * la riga della posizione, l'esito ("Presenza Anomalie" o "La posizione non presenta errori.") e i
 * suoi record DGN; nel buffer dell'output, se richiesto, il blocco OutputCalcolo della posizione.
 */
public class ElaboraRecord {

	/**
	 * CRLF ends every line in both buffers, including lines copied from the output file.
	 */
	private static final String FINE_RIGA = "\r\n";

	private char tipoRecordPosizione;

	private char tipoRecordDettaglio;

	private boolean elabora;

	private StringBuffer outputSB = new StringBuffer();

	private StringBuffer diagnosticaSB = new StringBuffer();

	/** record della posizione in corso */
	private Vector<String> recordPosizione = new Vector<String>();

	/** primo record S o T della posizione in corso, null finche' non ne arriva uno */
	private String recordChiave = null;

	/** numero dell'ultimo record ricevuto nella fornitura, dove il record di testa e' il primo */
	private int numeroRecord = 1;

	/**
	 * Number of the first record of the position in corso. It becomes the trace start record.
	 */
	private int primoRecordPosizione = 0;

	/** record DGN della posizione in corso */
	private Vector<String> recordDGN = new Vector<String>();

	/** trace comune a tutta la fornitura: conta gli errori ricevuti; il record di partenza e' il primo della posizione */
	private Trace trace = new Trace() {
		// DGN records go to the list of the position in corso. That list is cleared at the start
		// of each processaRecordResidui.
		public void scriviDiagnostici(String record) {
			recordDGN.addElement(record);
		}
	};

	/**
	 * @param tipoRecordPosizione tipo del record che apre una posizione ('S')
	 * @param tipoRecordDettaglio tipo dei record di dettaglio della posizione ('T')
	 * @param elabora se vero l'output del calcolo di ogni posizione e' tenuto in getOutputSB
	 * @param memorizza memorizzazione delle posizioni richiesta dal chiamante, che qui non serve
	 */
	public ElaboraRecord(char tipoRecordPosizione, char tipoRecordDettaglio, boolean elabora, boolean memorizza) {
		this.tipoRecordPosizione = tipoRecordPosizione;
		this.tipoRecordDettaglio = tipoRecordDettaglio;
		this.elabora = elabora;
		// Fornitura compone i nomi dei file di esito e di output con SystemPath
		if (SystemPath.FILE_ESITO == null) {
			new SystemPath();
		}
	}

	/**
	 * Both getters return the live buffers, not copies, so later positions keep appending to them.
	 */
	public StringBuffer getOutputSB() {
		return outputSB;
	}

	public StringBuffer getDiagnosticaSB() {
		return diagnosticaSB;
	}

	/**
	 * Aggiunge il record alla posizione in corso; un record di un'altra posizione fa prima
	 * elaborare quella in corso.
	 */
	public void elabora(String riga) throws Exception {
		// Incremented before use, so the first record passed in is number 2, after the header.
		numeroRecord++;
		// riga must not be empty, because charAt(0) is read.
		boolean conChiave = riga.charAt(0) == tipoRecordPosizione || riga.charAt(0) == tipoRecordDettaglio;
		// A new position starts on a different codice fiscale from the first record, or on an S/T
		// record whose key differs from the first S/T. X and U records are compared by codice
		// fiscale only.
		if (!recordPosizione.isEmpty() && (!CreaChiave.getCodFisc(riga).equals(CreaChiave.getCodFisc(recordPosizione.firstElement()))
				|| (conChiave && recordChiave != null && !chiave(riga).equals(chiave(recordChiave))))) {
			processaRecordResidui();
		}
		// Also true right after a flush, so the new position records its own starting number.
		if (recordPosizione.isEmpty()) {
			primoRecordPosizione = numeroRecord;
		}
		// Only the first S/T record sets the key. Later S/T records with the same key and X/U
		// records leave it unchanged.
		if (conChiave && recordChiave == null) {
			recordChiave = riga;
		}
		recordPosizione.addElement(riga);
	}

	/** Codice fiscale, attivita', anno e progressivo del record. */
	private static String chiave(String riga) {
		return CreaChiave.getCodFisc(riga) + CreaChiave.getCodAtt(riga) + CreaChiave.getAnno(riga) + CreaChiave.getProg(riga);
	}

	/**
	 * Controlla e calcola la posizione in corso, se ce n'e' una, e ne mette esito e output nei
	 * buffer.
	 */
	public void processaRecordResidui() throws Exception {
		// Does nothing when empty, so a final call after the last position has no effect.
		if (recordPosizione.isEmpty()) {
			return;
		}
		// Cleared before the run, so DGN records of the previous position do not mix in.
		recordDGN.removeAllElements();
		trace.setStartRec(primoRecordPosizione);
		AreaColloquioUnico areaColloquio = new AreaColloquioUnico();
		areaColloquio.setRecords(recordPosizione);
		areaColloquio.setDiagnostico(trace);
		ModSettore modSettore = new ModSettore();
		File fileCalcolo = null;
		ColloquioStudi esito;
		try {
			if (elabora) {
				// ModSettore scrive il blocco OutputCalcolo della posizione nel file indicato
				fileCalcolo = File.createTempFile("OutputCalcolo", SystemPath.FILE_EXT);
				modSettore.nomeFile_Calcolo = fileCalcolo.getPath();
			}
			esito = modSettore.liquidaRecord_test_2005(areaColloquio, elabora, true, false);
			if (elabora) {
				// readAllLines decodes as UTF-8, and each line is rewritten with CRLF whatever its
				// original ending.
				for (String riga : Files.readAllLines(fileCalcolo.toPath())) {
					outputSB.append(riga).append(FINE_RIGA);
				}
			}
		} finally {
			if (fileCalcolo != null) {
				fileCalcolo.delete();
			}
		}
		diagnosticaSB.append("Codice Fiscale / Partita Iva : ").append(CreaChiave.getCodFisc(recordPosizione.firstElement()));
		// Attivita' and progressivo are printed only if an S/T record arrived. Otherwise the line
		// has only the codice fiscale.
		if (recordChiave != null) {
			diagnosticaSB.append(" Codice Attivita' : ").append(CreaChiave.getCodAtt(recordChiave)).append(" Progressivo : ").append(CreaChiave.getProg(recordChiave));
		}
		diagnosticaSB.append(FINE_RIGA);
		// Any maxLivelloErrore above 0 means anomalies. Zero or less prints the no-error text.
		diagnosticaSB.append(esito.getMaxLivelloErrore() > 0 ? "Presenza Anomalie" : "La posizione non presenta errori.").append(FINE_RIGA);
		for (String record : recordDGN) {
			diagnosticaSB.append(record).append(FINE_RIGA);
		}
		// The blank line closes the block that FornituraSet.getEsito reads.
		diagnosticaSB.append(FINE_RIGA);
		recordPosizione = new Vector<String>();
		// Resetting the key lets the next position's first S/T record become its key.
		recordChiave = null;
	}
}
