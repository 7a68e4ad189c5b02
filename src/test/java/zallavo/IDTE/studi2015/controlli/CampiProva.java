/*
 * Builds test positions for the control tests. Chained calls each add one typed field with its
 * value to a map keyed by field code, and controllo hands that same map to ManagerCostruzione
 * along with a specification. The built controls read the models in the map, so a value changed
 * afterwards with imposta is seen by the next verifica. assertErrato checks a failed control
 * against its error code and its wrong-field groups flattened into one string.
 */
package zallavo.IDTE.studi2015.controlli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zallavo.IDTE.studi2015.beansModel.AlfaNumericModel;
import zallavo.IDTE.studi2015.beansModel.DefaultNumericModel;
import zallavo.IDTE.studi2015.beansModel.GericoModel;
import zallavo.IDTE.studi2015.beansModel.ToggleButtonModelGerico;
import zallavo.IDTE.studi2015.beansModel.ValutaNumericModel;
import zallavo.IDTE.studi2015.controlli.building.ManagerCostruzione;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieRecord;
import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.libreria.risorse.controlli.CaricaRisorseControlli;

/**
 * Campi di una posizione di prova e controlli costruiti dalle loro specifiche con ManagerCostruzione, con le
 * proprieta' di proprietacontrolli.xml.
 */
class CampiProva {

	private static final TipologieRecord T = TipologieRecord.TIPO_RECORD_T;

	/**
	 * Keyed by getCode of each model and shared by every control built from this object.
	 */
	final Map<String, GericoModel> campi = new HashMap<String, GericoModel>();

	/** Carica i percorsi e le proprieta' dei controlli, che altri test possono aver cambiato. */
	static void caricaProprieta() throws Exception {
		new SystemPath();
		new CaricaRisorseControlli().caricaRisorse();
	}

	private CampiProva aggiungi(GericoModel campo, String valore) throws Exception {
		campi.put(campo.getCode(), campo);
		campo.setValue(valore);
		return this;
	}

	CampiProva numero(String codice, String valore) throws Exception {
		return aggiungi(new DefaultNumericModel(codice, codice, codice, 9, T), valore);
	}

	CampiProva importo(String codice, String valore) throws Exception {
		return aggiungi(new ValutaNumericModel(codice, codice, codice, 11, T), valore);
	}

	CampiProva casella(String codice, String valore) throws Exception {
		return aggiungi(new ToggleButtonModelGerico(codice, codice, codice, T), valore);
	}

	CampiProva testo(String codice, String valore) throws Exception {
		return aggiungi(new AlfaNumericModel(codice, codice, codice, 16, T), valore);
	}

	CampiProva imposta(String codice, String valore) throws Exception {
		// Only for codes already added; for an unknown code get returns null and setValue throws a
		// NullPointerException.
		campi.get(codice).setValue(valore);
		return this;
	}

	GericoControllo controllo(String specifica) throws Exception {
		// The fixed entries give every control the quadro name Quadro A and record type T, which
		// ManagerCostruzioneTest reads back.
		return new ManagerCostruzione().costruisci(new String[] { specifica, "Quadro A", "", "T" }, campi);
	}

	/** Il controllo non e' rispettato, col codice errore e i campi errati ("g1a*g1b&g2") dati. */
	static void assertErrato(GericoControllo controllo, String codice, String campiErrati) {
		assertFalse(controllo.verifica());
		assertEquals(codice, controllo.getCodiceErrore());
		// Codes of a group are joined by * and groups by &, so groups {a, b} and {c} give a*b&c,
		// and no groups give the empty string.
		List<String> gruppi = new ArrayList<String>();
		for (String[] gruppo : controllo.getCampiErrati()) {
			gruppi.add(String.join("*", gruppo));
		}
		assertEquals(campiErrati, String.join("&", gruppi));
	}
}
