package zallavo.IDTE.studi2015.libreria.gerico.studio;

import zallavo.IDTE.studi2015.libreria.gerico.TipoReddito;
import zallavo.IDTE.studi2015.libreria.gerico.studio.indicatori.Indicatore;

import java.util.ArrayList;
import java.util.List;

/**
 * Lo studio di settore come lo dichiara il suo modello: codice, tipologia di reddito, anno di
 * decorrenza e indicatori di coerenza e di normalita', nell'ordine del modello.
 */
public class StudioDiSettore {

	private String codiceStudio;
	private TipoReddito tipoReddito;
	/**
	 * This is zero until set, and tipoReddito likewise stays null until set.
	 */
	private int annoDecorrenza;
	/**
	 * The lists are returned live and never replaced. Callers fill them through the getters, so
	 * the model order is the insertion order.
	 */
	private final List<Indicatore> listaIndicatoriCoerenza = new ArrayList<Indicatore>();
	private final List<Indicatore> listaIndicatoriNormalita = new ArrayList<Indicatore>();

	public String getCodiceStudio() {
		return codiceStudio;
	}

	public void setCodiceStudio(String codiceStudio) {
		this.codiceStudio = codiceStudio;
	}

	public TipoReddito getTipoReddito() {
		return tipoReddito;
	}

	public void setTipoReddito(TipoReddito tipoReddito) {
		this.tipoReddito = tipoReddito;
	}

	public int getAnnoDecorrenza() {
		return annoDecorrenza;
	}

	public void setAnnoDecorrenza(int annoDecorrenza) {
		this.annoDecorrenza = annoDecorrenza;
	}

	public List<Indicatore> getListaIndicatoriCoerenza() {
		return listaIndicatoriCoerenza;
	}

	public List<Indicatore> getListaIndicatoriNormalita() {
		return listaIndicatoriNormalita;
	}
}
