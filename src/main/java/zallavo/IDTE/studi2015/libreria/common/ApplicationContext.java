package zallavo.IDTE.studi2015.libreria.common;

import zallavo.IDTE.studi2015.libreria.beans.ProprietaControlloBean;
import zallavo.IDTE.studi2015.libreria.gerico.Applicazioni;
import zallavo.IDTE.studi2015.libreria.gerico.filtri.Filtro;
import zallavo.IDTE.studi2015.libreria.gerico.filtri.TipologieFiltri;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Contesto globale dell'applicazione in esecuzione: il suo nome, le proprieta' dei controlli
 * caricate da proprietacontrolli.xml (chiave "8"+codice errore) e i filtri registrati per
 * tipologia.
 */
public class ApplicationContext {

	private static Applicazioni sNomeApplicazione;

	private static Map<String, ProprietaControlloBean> sMappaProprietaControlli;

	/**
	 * Hashtable rejects null keys, so a null tipologia throws NullPointerException in addFiltro
	 * and getFiltri.
	 */
	private static Map<TipologieFiltri, List<Filtro>> sMappaFiltri = new Hashtable<TipologieFiltri, List<Filtro>>();

	public static void setNomeApplicazione(Applicazioni nomeApplicazione) {
		sNomeApplicazione = nomeApplicazione;
	}

	public static Applicazioni getNomeApplicazione() {
		return sNomeApplicazione;
	}

	/**
	 * Prepara le proprieta' generali per l'applicazione appena impostata: scarta le proprieta' dei
	 * controlli caricate in precedenza, che i caricatori rileggono per questa applicazione.
	 */
	public static void impostaProprietaGenerali() {
		// Null, not empty, so getMappaProprietaControlli reports nothing loaded until the loaders
		// fill it again.
		sMappaProprietaControlli = null;
	}

	/**
	 * Null finche' CaricaRisorseControlli non ha caricato le proprieta'.
	 */
	public static Map<String, ProprietaControlloBean> getMappaProprietaControlli() {
		return sMappaProprietaControlli;
	}

	public static void setMappaProprietaControlli(Map<String, ProprietaControlloBean> mappaProprietaControlli) {
		sMappaProprietaControlli = mappaProprietaControlli;
	}

	public static void clearFiltri() {
		sMappaFiltri.clear();
	}

	public static void addFiltro(TipologieFiltri tipologia, Filtro filtro) {
		List<Filtro> filtri = sMappaFiltri.get(tipologia);
		if (filtri == null) {
			filtri = new ArrayList<Filtro>();
			sMappaFiltri.put(tipologia, filtri);
		}
		// Duplicates are kept, so adding the same filter twice runs it twice.
		filtri.add(filtro);
	}

	/**
	 * I filtri registrati per la tipologia, nell'ordine di registrazione; lista vuota se nessuno.
	 */
	public static List<Filtro> getFiltri(TipologieFiltri tipologia) {
		List<Filtro> filtri = sMappaFiltri.get(tipologia);
		// The empty list is new and not stored, so adding to it registers nothing; a non-empty
		// result is the live list.
		return (filtri == null) ? new ArrayList<Filtro>() : filtri;
	}
}
