package zallavo.IDTE.studi2015.libreria.gerico.studio.indicatori;

import java.util.ArrayList;
import java.util.List;

/**
 * Un indicatore dello studio (elemento indice del modello): nome, descrizione, le formule di
 * calcolo, di coerenza e di maggior ricavo, i metadati e i flag del maggior ricavo e della
 * normalita' ("true", "false" o null se assenti).
 */
public class Indicatore {

	private final String nome;
	private final String descrizione;
	/**
	 * The flags stay as text so that an absent flag (null) differs from "false". Check for null
	 * before treating a value as a boolean.
	 */
	private final String mRSeCalcolabile;
	private final String normaleSeIndeterminato;
	private final String normaleSeNonCalcolabile;
	/**
	 * The formula and metadata lists are returned live. Callers add to them in model order, and
	 * duplicates are kept.
	 */
	private final List<FormulaIndicatore> listaFormuleCalcolo = new ArrayList<FormulaIndicatore>();
	private final List<FormulaIndicatore> listaFormuleCoerenza = new ArrayList<FormulaIndicatore>();
	private final List<FormulaIndicatore> listaFormuleMaggiorRicavo = new ArrayList<FormulaIndicatore>();
	private final List<MetaData> listaMetaData = new ArrayList<MetaData>();

	public Indicatore(String nome, String descrizione, String mRSeCalcolabile, String normaleSeIndeterminato, String normaleSeNonCalcolabile) {
		this.nome = nome;
		this.descrizione = descrizione;
		this.mRSeCalcolabile = mRSeCalcolabile;
		this.normaleSeIndeterminato = normaleSeIndeterminato;
		this.normaleSeNonCalcolabile = normaleSeNonCalcolabile;
	}

	public String getNome() {
		return nome;
	}

	public String getDescrizione() {
		return descrizione;
	}

	public String getMRSeCalcolabile() {
		return mRSeCalcolabile;
	}

	public String getNormaleSeIndeterminato() {
		return normaleSeIndeterminato;
	}

	public String getNormaleSeNonCalcolabile() {
		return normaleSeNonCalcolabile;
	}

	public List<FormulaIndicatore> getListaFormuleCalcolo() {
		return listaFormuleCalcolo;
	}

	public List<FormulaIndicatore> getListaFormuleCoerenza() {
		return listaFormuleCoerenza;
	}

	public List<FormulaIndicatore> getListaFormuleMaggiorRicavo() {
		return listaFormuleMaggiorRicavo;
	}

	public List<MetaData> getListaMetaData() {
		return listaMetaData;
	}
}
