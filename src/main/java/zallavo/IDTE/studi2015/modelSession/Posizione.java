package zallavo.IDTE.studi2015.modelSession;

import zallavo.IDTE.studi.libreria.xml.modello.v1.CellType;
import zallavo.IDTE.studi.libreria.xml.modello.v1.FormType;
import zallavo.IDTE.studi.libreria.xml.modello.v1.GridType;
import zallavo.IDTE.studi.libreria.xml.modello.v1.HboxType;
import zallavo.IDTE.studi.libreria.xml.modello.v1.ModelCellType;
import zallavo.IDTE.studi.libreria.xml.modello.v1.ModelloType;
import zallavo.IDTE.studi.libreria.xml.modello.v1.RowType;
import zallavo.IDTE.studi2015.anomalie.Anomalia;
import zallavo.IDTE.studi2015.anomalie.ManagerAnomalie;
import zallavo.IDTE.studi2015.beansModel.GericoModel;
import zallavo.IDTE.studi2015.beansModel.RangeNumericModel;
import zallavo.IDTE.studi2015.controlli.GericoControllo;
import zallavo.IDTE.studi2015.controlli.building.ManagerCostruzione;
import zallavo.IDTE.studi2015.filtri.ManagerFiltri;
import zallavo.IDTE.studi2015.gerico.utility.CreaChiave;
import zallavo.IDTE.studi2015.libreria.gerico.CodiciStudio;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieGravita;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieRecord;
import zallavo.IDTE.studi2015.libreria.gerico.filtri.TipologieFiltri;
import zallavo.IDTE.studi2015.libreria.gerico.studio.StudioDiSettore;
import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.services.controlli.ControlliService;
import zallavo.IDTE.studi2015.services.model.ModelService;
import zallavo.IDTE.studi2015.services.studio.StudioService;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.ControlloFormaleException;
import zallavo.IDTE.studi2015.telematico.parametri.libreria.gerico.GericoConstants;
import zallavo.IDTE.studi2015.telematico.parametri.modelSession.ChiaveStudio;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.xml.bind.JAXBElement;

/**
 * Una posizione degli studi di settore: i campi del modello dello studio (ModelService) letti dal
 * record S e dai record T, i controlli e i warning del modello (ControlliService, costruiti da
 * ManagerCostruzione dopo i filtri telematici) e il calcolo dello studio (motore Calcolo).
 * Il record S porta, dopo la testa (codice fiscale 1-16, attivita' 89-94, anno 95-98,
 * progressivo 99-100), il modello di dichiarazione (101-102), il tipo di reddito (103) e, dal
 * carattere 104, i campi del modello con trasferimento S, uno dopo l'altro con la loro lunghezza;
 * i record T le coppie codice (6) / valore (11) dal carattere 101. Dei quadri multipli il modello
 * definisce il primo: nel calcolo i suoi campi hanno il numero del quadro ("B0010101").
 */
public class Posizione {

	private static final int INIZIO_CAMPI_S = 104;
	private static final int INIZIO_COPPIE_T = 101;
	private static final int NUMERO_COPPIE_T = 105;
	/** Gli elementi contabili che il motore legge con le chiavi di GericoConstants, ognuno con il rigo che lo porta. */
	private static final String[][] RIGHI_CONTABILI = {
			{ GericoConstants.CONT_G_COMPENSI_DICHIARATI, "G00101" }, { GericoConstants.CONT_G_COMPENSI_TERZI, "G00701" },
			{ GericoConstants.CONT_G_SPESE_PREST_LAV_DIP, "G00501" }, { GericoConstants.CONT_G_SPESE_PREST_LAV_DIP_COCOCO, "G00501" },
			{ GericoConstants.CONT_G_SPESE_PREST_COCOCO, "G00601" }, { GericoConstants.CONT_G_VAL_BENI_STRUM_MOB, "G01401" },
			{ GericoConstants.CONT_VAL_BENI_STRUM, "F02901" }, { GericoConstants.CONT_VAL_BENI_STRUM_LOCAZIONE, "F02902" },
			{ GericoConstants.CONT_VAL_BENI_STRUM_LOCAZIONE_FIN, "F02903" }, { GericoConstants.CONT_AMMORTAMENTI_MOB_STRUM, "F02002" } };

	private final ChiaveStudio chiave;
	private final StudioService studioService;
	private final Map<String, GericoModel> campi;
	private final List<String> codiciQuadroMultiplo = new ArrayList<String>();
	private final List<GericoControllo> controlli = new ArrayList<GericoControllo>();
	private final List<GericoControllo> warning = new ArrayList<GericoControllo>();
	private final ManagerAnomalie managerAnomalie = new ManagerAnomalie();
	private final ManagerAnomalie managerAnomalieArchiviEsterni = new ManagerAnomalie();

	public Posizione(ChiaveStudio chiave, StudioService studioService) throws Exception {
		this.chiave = chiave;
		this.studioService = studioService;
		ModelService modelService = new ModelService(studioService);
		campi = modelService.getHashcampi();
		// These two fields are not part of the model's fields. They are added to the same map so
		// the checks and the motore see them.
		campi.put("ModelloDichiarazione", new RangeNumericModel(null, "ModelloDichiarazione", "Modello dichiarazione", 2, 1L, 10L, TipologieRecord.TIPO_RECORD_S));
		campi.put("TipRedd", new RangeNumericModel(null, "TipRedd", "Tipologia di reddito", 1, 0L, 2L, TipologieRecord.TIPO_RECORD_S));
		Object modello = studioService.getModello();
		// The model may come wrapped in a JAXBElement or as a bare ModelloType. It is unwrapped
		// before reading the forms.
		leggiQuadroMultiplo((ModelloType) ((modello instanceof JAXBElement) ? ((JAXBElement<?>) modello).getValue() : modello));

		// The filter receives this copy, not the list held by ControlliService.
		Vector<String[]> specifiche = new Vector<String[]>(new ControlliService(modelService).getListaSpecificheControlli());
		new ManagerFiltri().filtra(TipologieFiltri.FILTRO_SPECIFICHE_CONTROLLI, chiave.getCodiceStudio(), specifiche);
		ManagerCostruzione managerCostruzione = new ManagerCostruzione();
		for (String[] specifica : specifiche) {
			GericoControllo controllo = managerCostruzione.costruisci(specifica, campi);
			// A specification's code is its element 0. Codes starting with W in either case are
			// warnings, and all others are controls.
			if (specifica[0].toUpperCase().startsWith("W"))
				warning.add(controllo);
			else
				controlli.add(controllo);
		}
	}

	/**
	 * I codici dei campi del quadro multiplo del modello (form con multiplo "M").
	 */
	private void leggiQuadroMultiplo(ModelloType modello) {
		if (modello.getForms() == null)
			return;
		for (FormType form : modello.getForms().getForm()) {
			if ("M".equals(form.getMultiplo())) {
				for (GridType grid : form.getGrid())
					for (RowType row : grid.getRow())
						aggiungiCodiciCelle(row.getCell());
			}
		}
	}

	private void aggiungiCodiciCelle(List<JAXBElement<? extends CellType>> celle) {
		for (JAXBElement<? extends CellType> cella : celle) {
			CellType cell = cella.getValue();
			// Only model cells that are fields in campi are kept, each once and in model order.
			// Hbox cells are searched recursively.
			if (cell instanceof ModelCellType && campi.containsKey(((ModelCellType) cell).getModel())
					&& !codiciQuadroMultiplo.contains(((ModelCellType) cell).getModel()))
				codiciQuadroMultiplo.add(((ModelCellType) cell).getModel());
			else if (cell instanceof HboxType && ((HboxType) cell).getChildren() != null)
				aggiungiCodiciCelle(((HboxType) cell).getChildren().getCell());
		}
	}

	/**
	 * Legge il record S (il primo) e i record T nei campi. Un valore che il campo rifiuta, un codice
	 * che il modello non ha (809) e un codice ripetuto (808) sono anomalie dell'archivio esterno.
	 * @return true se nessun campo e' stato rifiutato
	 */
	public boolean leggiRecords(Vector recs, boolean tentaRecuperoB00001) {
		// recs must hold the record S first. An empty Vector throws
		// ArrayIndexOutOfBoundsException.
		String recordS = (String) recs.elementAt(0);
		imposta(campi.get("ModelloDichiarazione"), CreaChiave.getModelloDichiarazione(recordS));
		// Other studies keep the initial value of TipRedd.
		if (CodiciStudio.CodiciStudioService.hasDoppioQuadroContabile(chiave.getCodiceStudio()))
			imposta(campi.get("TipRedd"), CreaChiave.getTipoReddito(recordS));
		int inizio = INIZIO_CAMPI_S;
		// The offset of each S field comes from the iteration order of campi, so that order must
		// match the layout of the record S. Only fields of record S with an id are read here;
		// ModelloDichiarazione and TipRedd are read from their own positions above.
		for (GericoModel gm : campi.values()) {
			if (gm.getTipoRecord() == TipologieRecord.TIPO_RECORD_S && gm.getId() != null) {
				// Fields follow each other with no separator. For example, a first field of length
				// 5 takes substring(104, 109) and the next field starts at 109.
				imposta(gm, recordS.substring(inizio, inizio + gm.length()));
				inizio += gm.length();
			}
		}
		List<String> codiciLetti = new ArrayList<String>();
		for (int i = 1; i < recs.size(); i++) {
			String record = (String) recs.elementAt(i);
			// Each T pair is 17 characters: a code of 6 and a value of 11. There are at most 105
			// pairs per record, so the second pair starts at 118 and the last one ends at 101 +
			// 105 * 17 = 1886. The first blank code ends the record.
			for (int inizioCoppia = INIZIO_COPPIE_T; inizioCoppia < INIZIO_COPPIE_T + NUMERO_COPPIE_T * 17; inizioCoppia += 17) {
				String codice = record.substring(inizioCoppia, inizioCoppia + 6).trim();
				if (codice.length() == 0)
					break;
				GericoModel gm = campi.get(codice);
				// Repetition is checked across all T records. The first value of a code is kept
				// and later ones are not read. An unknown code gives 809 and a repeated one gives
				// 808.
				if (gm == null || codiciLetti.contains(codice)) {
					managerAnomalieArchiviEsterni.creaAnomalia(chiave, TipologieRecord.TIPO_RECORD_T, TipologieGravita.SCARTO,
							(gm == null) ? "809" : "808", Arrays.asList(codice), "");
				} else {
					codiciLetti.add(codice);
					imposta(gm, record.substring(inizioCoppia + 6, inizioCoppia + 17));
				}
			}
		}
		// Any anomaly of the external archives counts, including 808 and 809, not only rejected
		// values. The manager is never cleared, so anomalies from an earlier call also make this
		// false.
		return !managerAnomalieArchiviEsterni.presenzaAnomalieDiQualsiasiTipo();
	}

	private void imposta(GericoModel gm, String valore) {
		try {
			gm.setValue(valore.trim());
		} catch (ControlloFormaleException cfe) {
			managerAnomalieArchiviEsterni.creaAnomalia(chiave, gm);
		}
	}

	/**
	 * Esegue i controlli del modello; ogni controllo non rispettato e' un'anomalia della posizione.
	 * @return true se tutti i controlli sono rispettati
	 */
	public boolean eseguiControlliDocumento() {
		return esegui(controlli);
	}

	/**
	 * Esegue i warning del modello (controlli di tipo W), come eseguiControlliDocumento.
	 */
	public boolean eseguiWarningDocumento() {
		return esegui(warning);
	}

	private boolean esegui(List<GericoControllo> lista) {
		boolean esito = true;
		for (GericoControllo gc : lista) {
			if (!gc.verifica()) {
				// Every check runs. Each failed check adds its own anomaly, even after the first
				// failure.
				managerAnomalie.aggiungiAnomalie(Arrays.asList(new Anomalia(chiave, gc.getTipoRecord(), gc.getTipologiaControllo(),
						gc.getGravitaErrore(), gc.getCodiceErrore(), gc.getCampiErrati())));
				esito = false;
			}
		}
		return esito;
	}

	/**
	 * Calcola la posizione con il Calcolo dello studio e riporta nei campi del modello i valori
	 * calcolati (codici K) che il modello prevede.
	 */
	public Calcolo calcola() throws Exception {
		Hashtable<String, String> posizioneMotore = new Hashtable<String, String>();
		for (GericoModel gm : campi.values()) {
			// Fields of the multiple quadro go to the motore with the quadro number "01", for
			// example "B00101" becomes "B0010101".
			String codice = codiciQuadroMultiplo.contains(gm.getCode()) ? gm.getCode() + "01" : gm.getCode();
			// Hashtable rejects null, so every field value must be non-null here or put throws
			// NullPointerException.
			posizioneMotore.put(codice, gm.getValue());
		}
		// Only rigi present in the posizione are copied. G00501 feeds two motore keys.
		for (String[] rigo : RIGHI_CONTABILI)
			if (posizioneMotore.containsKey(rigo[1]))
				posizioneMotore.put(rigo[0], posizioneMotore.get(rigo[1]));
		String codiceNumeroQM = getCodiceNumeroQM();
		// The motore gets the value of the count field when the model has one. Otherwise it gets
		// "1" if the study has a multiple quadro and "0" if not.
		posizioneMotore.put("QuadriMultipli", codiceNumeroQM.length() > 0 ? campi.get(codiceNumeroQM).getValue() : codiciQuadroMultiplo.isEmpty() ? "0" : "1");
		posizioneMotore.put("CodiceStudio", chiave.getCodiceStudio());
		posizioneMotore.put("CodiceFiscale", chiave.getCodiceFiscale());
		posizioneMotore.put("CodiceAttivita", chiave.getCodiceAttivita());
		posizioneMotore.put("KNNUCV", "-1");
		posizioneMotore.put("KNMACV", "0.0");
		Calcolo calcolo = Calcolo.creaCalcolo(posizioneMotore);
		calcolo.calcola();
		// Calcolo writes its outputs into this same table (the Hashtable passed to creaCalcolo),
		// so the K codes are read back from posizioneMotore after calcola.
		for (Map.Entry<String, String> calcolato : posizioneMotore.entrySet()) {
			GericoModel gm = campi.get(calcolato.getKey());
			// Only K codes the model defines are copied back. A value the field rejects becomes an
			// anomaly of the external archives.
			if (calcolato.getKey().startsWith("K") && gm != null)
				imposta(gm, calcolato.getValue());
		}
		return calcolo;
	}

	/**
	 * Il codice del campo con il numero dei quadri multipli (lettera del quadro e 00001), "" se lo
	 * studio non ne ha.
	 */
	public String getCodiceNumeroQM() {
		if (codiciQuadroMultiplo.isEmpty())
			return "";
		// The count field has the first letter of the first multiple field plus "00001": "B00101"
		// gives "B00001".
		String codice = codiciQuadroMultiplo.get(0).charAt(0) + "00001";
		return campi.containsKey(codice) ? codice : "";
	}

	/**
	 * I codici dei campi del quadro multiplo, nell'ordine del modello.
	 */
	public List<String> getCodiciQuadroMultiplo() {
		// This is the live list, not a copy.
		return codiciQuadroMultiplo;
	}

	public boolean isQuestionario() {
		return false;
	}

	public ChiaveStudio getChiave() {
		return chiave;
	}

	public GericoModel getCampo(String codice) {
		return campi.get(codice);
	}

	public Map<String, GericoModel> getCampi() {
		// This is the live map, so changes reach the posizione.
		return campi;
	}

	public StudioDiSettore getStudioDiSettore() {
		return studioService.getStudioDiSettore();
	}

	/**
	 * Le anomalie dei controlli e dei warning.
	 */
	public ManagerAnomalie getManagerAnomalie() {
		return managerAnomalie;
	}

	/**
	 * Le anomalie della lettura dei record.
	 */
	public ManagerAnomalie getManagerAnomalieArchiviEsterni() {
		return managerAnomalieArchiviEsterni;
	}
}
