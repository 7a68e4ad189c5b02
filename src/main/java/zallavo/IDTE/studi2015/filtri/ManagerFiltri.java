package zallavo.IDTE.studi2015.filtri;

import zallavo.IDTE.studi2015.libreria.common.ApplicationContext;
import zallavo.IDTE.studi2015.libreria.gerico.filtri.CaricamentoFiltriException;
import zallavo.IDTE.studi2015.libreria.gerico.filtri.Filtro;
import zallavo.IDTE.studi2015.libreria.gerico.filtri.TipologieFiltri;
import zallavo.IDTE.studi2015.telematico.filtri.FiltroEliminaWCV;

import java.util.ArrayList;
import java.util.List;

/**
 * Gestore dei filtri: elenca i filtri delle applicazioni (calcolo della crisi e telematico), crea
 * ciascun filtro dal nome della sua classe e applica agli oggetti dati i filtri registrati
 * nell'ApplicationContext per una tipologia.
 */
public class ManagerFiltri {

	/**
	 * Un filtro dell'elenco: la classe che lo realizza e la tipologia sotto cui si registra.
	 */
	public static class FiltroInfo {

		private final String className;
		private final TipologieFiltri tipologia;

		public FiltroInfo(String className, TipologieFiltri tipologia) {
			this.className = className;
			this.tipologia = tipologia;
		}

		public String getClassName() {
			return className;
		}

		public TipologieFiltri getTipologia() {
			return tipologia;
		}
	}

	/**
	 * I filtri del calcolo con i correttivi crisi: nessuna classe di questa versione.
	 */
	public List<FiltroInfo> caricaFiltriCrisiCalcolo() throws CaricamentoFiltriException {
		// An empty list rather than null, so callers can iterate without checking.
		return new ArrayList<FiltroInfo>();
	}

	/**
	 * I filtri del telematico: FiltroEliminaWCV sulle specifiche dei controlli.
	 */
	public List<FiltroInfo> caricaFiltriTelematico() throws CaricamentoFiltriException {
		List<FiltroInfo> filtri = new ArrayList<FiltroInfo>();
		// Stored by class name for creaIstanzaFiltro, so the filter class needs an accessible
		// no-argument constructor.
		filtri.add(new FiltroInfo(FiltroEliminaWCV.class.getName(), TipologieFiltri.FILTRO_SPECIFICHE_CONTROLLI));
		return filtri;
	}

	/**
	 * Crea il filtro con il costruttore senza argomenti della classe indicata.
	 */
	public Filtro creaIstanzaFiltro(String className) throws CaricamentoFiltriException {
		try {
			// Any failure, whether the class is missing, has no accessible no-argument
			// constructor, its constructor throws, or it is not a Filtro, becomes
			// CaricamentoFiltriException.
			return (Filtro) Class.forName(className).getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			throw new CaricamentoFiltriException(e);
		}
	}

	/**
	 * Applica in ordine i filtri registrati per la tipologia; senza filtri gli oggetti restano come
	 * sono.
	 */
	public void filtra(TipologieFiltri tipologia, Object... objsDaFiltrare) throws Exception {
		// Filters run in registration order on the same objects, so a later filter sees whatever
		// an earlier one changed.
		for (Filtro filtro : ApplicationContext.getFiltri(tipologia)) {
			filtro.filtra(objsDaFiltrare);
		}
	}
}
