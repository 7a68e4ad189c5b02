package zallavo.IDTE.studi2015.anomalie;

import zallavo.IDTE.studi2015.beansModel.GericoModel;
import zallavo.IDTE.studi2015.libreria.beans.ProprietaControlloBean;
import zallavo.IDTE.studi2015.libreria.common.ApplicationContext;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieControlli;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieGravita;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieRecord;
import zallavo.IDTE.studi2015.telematico.parametri.modelSession.ChiaveStudio;

import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Raccoglie le anomalie di un'elaborazione, nell'ordine in cui nascono. La tipologia di ogni
 * anomalia e' quella del suo codice errore nelle proprieta' dei controlli (chiave "8"+codice),
 * come in ManagerCostruzione; per un codice che non vi compare e' formale per l'errore di un
 * campo, bloccante per uno scarto, non bloccante altrimenti.
 */
public class ManagerAnomalie {

	/**
	 * A Vector keeps insertion order, which is the order of creation that the reports follow.
	 */
	private List<Anomalia> listaAnomalie = new Vector<Anomalia>();

	/**
	 * Anomalia per l'errore formale del campo: codice errore, gravita' (scarto se il modello non
	 * la indica), tipo di record e campi errati vengono dal modello.
	 */
	public void creaAnomalia(ChiaveStudio chiave, GericoModel campo) {
		String codice = campo.getCodiceErrore();
		// A model that gives no gravita' counts as a scarto.
		TipologieGravita gravita = (campo.getGravitaErrore() == null) ? TipologieGravita.SCARTO : campo.getGravitaErrore();
		// A code absent from the control properties falls back to CONTROLLO_FORMALE.
		listaAnomalie.add(new Anomalia(chiave, campo.getTipoRecord(),
				getTipologia(codice, TipologieControlli.CONTROLLO_FORMALE), gravita, codice, campo.getCampiErrati()));
	}

	/**
	 * Anomalia con i valori dati. Ogni stringa di campi da' i suoi gruppi separati da "&amp;", ogni
	 * gruppo i suoi campi separati da "*" (come nel record diagnostico); campi null vale nessun
	 * campo. Un quadro non vuoto si aggiunge come ultimo gruppo.
	 */
	public void creaAnomalia(ChiaveStudio chiave, TipologieRecord tipologiaRecord, TipologieGravita gravita,
			String codice, List<String> campi, String quadro) {
		List<String[]> campiErrati = new Vector<String[]>();
		if (campi != null) {
			for (String campo : campi) {
				// An example: campi ["A*B&C"] gives the groups {A,B} and {C}. "*" is escaped
				// because split takes a regex. Trailing empty pieces are dropped, so "A&" gives
				// one group.
				for (String gruppo : campo.split("&"))
					campiErrati.add(gruppo.split("\\*"));
			}
		}
		// The quadro goes last, so it fills the last placeholder of the message.
		if (quadro != null && quadro.length() > 0)
			campiErrati.add(new String[] { quadro });
		// Without properties, only the gravita' decides between bloccante and non bloccante.
		TipologieControlli tipologiaSenzaProprieta = (gravita == TipologieGravita.SCARTO)
				? TipologieControlli.CONTROLLO_BLOCCANTE : TipologieControlli.CONTROLLO_NON_BLOCCANTE;
		listaAnomalie.add(new Anomalia(chiave, tipologiaRecord, getTipologia(codice, tipologiaSenzaProprieta), gravita,
				codice, campiErrati));
	}

	public void aggiungiAnomalie(List<Anomalia> anomalie) {
		// anomalie must not be null. They are appended after the existing ones, in their own
		// order.
		listaAnomalie.addAll(anomalie);
	}

	public List<Anomalia> getListaAnomalieDiQualsiasiTipo() {
		// This is the live internal list, not a copy.
		return listaAnomalie;
	}

	/**
	 * Le anomalie della tipologia data, nell'ordine in cui sono nate.
	 */
	public List<Anomalia> getListaAnomalieDiTipo(TipologieControlli tipologia) {
		List<Anomalia> lista = new Vector<Anomalia>();
		for (Anomalia anomalia : listaAnomalie) {
			if (anomalia.getTipologiaControllo() == tipologia)
				lista.add(anomalia);
		}
		return lista;
	}

	public boolean presenzaAnomalieDiQualsiasiTipo() {
		return !listaAnomalie.isEmpty();
	}

	private TipologieControlli getTipologia(String codice, TipologieControlli tipologiaSenzaProprieta) {
		Map<String, ProprietaControlloBean> mappa = ApplicationContext.getMappaProprietaControlli();
		// A null map, meaning properties not loaded, makes every code take the fallback. The "8"
		// prefix matches Anomalia's codice errore.
		ProprietaControlloBean proprieta = (mappa == null) ? null : mappa.get("8" + codice);
		return (proprieta == null) ? tipologiaSenzaProprieta : proprieta.getTipologia();
	}
}
