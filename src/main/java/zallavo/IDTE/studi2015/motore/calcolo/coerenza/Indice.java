package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import zallavo.IDTE.studi2015.libreria.gerico.TipologiaValoreCalcolato;
import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.SogliaMinimaMassima;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.RICAVI;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.RICAVIService;

import java.util.Hashtable;
import java.util.Map;

/**
 * Base degli indicatori di coerenza (una classe per indicatore, col nome dell'indicatore). Il
 * costruttore conserva gli argomenti e prende le soglie minima e massima dal ventilatore con il
 * nome semplice della classe, prima che la formula della sottoclasse calcoli il valore; la
 * strategia di controllo imposta poi i flag:
 * <ul>
 * <li>calcolabile: 0 calcolabile, 1 non calcolabile (valore infinito), 2 indeterminato (NaN);</li>
 * <li>coerente: 0 coerente, 1 non coerente;</li>
 * <li>segno: 1 se il valore e' negativo.</li>
 * </ul>
 * Il valore di un indicatore non calcolabile o indeterminato resta quello della formula
 * (infinito o NaN): una formula puo' rianalizzarlo con un altro controllo.
 */
public abstract class Indice {

	public enum TIPO_CONTROLLO_COERENZA_INDICE {
		SOLO_SOGLIA_MAX, SOLO_SOGLIA_MIN, STANDARD_MIN_MAX
	}

	Calcolo calcolo;
	Ventilatore ventilatoreCoerenza;
	Map<String, String> mappaMetaDati;
	String descrizione;

	double valoreCalcolato;
	double min;
	double max;
	int segno;
	int calcolabile;
	int coerente;
	TipologiaValoreCalcolato tipologiaValoreCalcolato = TipologiaValoreCalcolato.CALCOLABILE;

	/**
	 * @param descrizione la descrizione della mappatura; vuota o null, quella di default
	 */
	public Indice(Calcolo calcolo, String descrizione, Ventilatore ventilatore, Map<String, String> mappaMetaDati) throws Exception {
		this.calcolo = calcolo;
		this.ventilatoreCoerenza = ventilatore;
		this.mappaMetaDati = mappaMetaDati;
		// getDescrizioneDefault runs inside the constructor, before any subclass field is set, so
		// it must not read those fields. A blank description counts as missing.
		this.descrizione = descrizione == null || descrizione.trim().length() == 0 ? getDescrizioneDefault() : descrizione;
		// The thresholds are looked up by the simple class name. Renaming a subclass breaks the
		// lookup and makes the constructor throw.
		String nome = getClass().getSimpleName();
		SogliaMinimaMassima soglie = ventilatore.individuaSoglie(nome);
		if (soglie == null)
			throw new IllegalStateException("Soglie non individuate per l'indicatore di coerenza " + nome + " dello studio " + calcolo.getCodiceStudio());
		min = soglie.getMinimo();
		max = soglie.getMassimo();
	}

	/**
	 * Called from the constructor. It must return a value that does not depend on subclass state.
	 */
	abstract String getDescrizioneDefault();

	public abstract String getCodiceIndice();

	/* Stima */

	/**
	 * Stima segno e coerenza del valore calcolato con le soglie del tipo indicato: fuori soglia e'
	 * non coerente (il valore sopra il massimo, sotto il minimo o fuori da entrambi).
	 */
	void stimaCoerenzaIndicatoreSegno(TIPO_CONTROLLO_COERENZA_INDICE tipo) {
		// This assumes a usable value: NaN compares false with both thresholds and would come out
		// coherent.
		segno = valoreCalcolato < 0 ? 1 : 0;
		calcolabile = 0;
		tipologiaValoreCalcolato = TipologiaValoreCalcolato.CALCOLABILE;
		boolean fuoriSoglia;
		switch (tipo) {
		case SOLO_SOGLIA_MAX:
			fuoriSoglia = valoreCalcolato > max;
			break;
		case SOLO_SOGLIA_MIN:
			fuoriSoglia = valoreCalcolato < min;
			break;
		default:
			// With min 2 and max 5, a value of 6 is not coherent here but is coherent under
			// SOLO_SOGLIA_MIN.
			fuoriSoglia = valoreCalcolato < min || valoreCalcolato > max;
		}
		coerente = fuoriSoglia ? 1 : 0;
	}

	void impostaNonCalcolabileCoerente() {
		imposta(TipologiaValoreCalcolato.NON_CALCOLABILE, 1, 0);
	}

	void impostaNonCalcolabileNonCoerente() {
		imposta(TipologiaValoreCalcolato.NON_CALCOLABILE, 1, 1);
	}

	void impostaIndeterminatoCoerente() {
		imposta(TipologiaValoreCalcolato.INDETERMINATO, 2, 0);
	}

	void impostaIndeterminatoNonCoerente() {
		imposta(TipologiaValoreCalcolato.INDETERMINATO, 2, 1);
	}

	private void imposta(TipologiaValoreCalcolato tipologia, int calcolabile, int coerente) {
		this.tipologiaValoreCalcolato = tipologia;
		this.calcolabile = calcolabile;
		this.coerente = coerente;
		// The sign is cleared because an infinite or NaN value has no meaningful sign flag.
		segno = 0;
	}

	void setTipologiaValoreCalcolato(TipologiaValoreCalcolato tipologiaValoreCalcolato) {
		this.tipologiaValoreCalcolato = tipologiaValoreCalcolato;
	}

	/* Valori della posizione per le formule */

	double getDoubleValue(String codiceCampo) {
		return calcolo.getDoubleValue(codiceCampo);
	}

	/**
	 * Ricavi dichiarati dello studio del calcolo (RICAVIService).
	 */
	protected double getRicavi(Hashtable posizione) throws Exception {
		return new RICAVIService(calcolo.getCodiceStudio()).getRICAVIClass(posizione).getRICAVI();
	}

	/**
	 * Ricavi per aggi (RICAVI_AGGI, F00801).
	 */
	double getRicaviAggi(Hashtable posizione) throws Exception {
		return new RICAVI(posizione).getRICAVI_AGGI();
	}

	double max(double a, double b) {
		return Math.max(a, b);
	}

	double min(double a, double b) {
		return Math.min(a, b);
	}

	/**
	 * Il valore del metadato dell'indicatore, null se assente.
	 */
	String getValoreDaMappaMetaDati(String nomeMetaDato) {
		// A null map behaves like a map with no entries.
		return mappaMetaDati == null ? null : mappaMetaDati.get(nomeMetaDato);
	}

	/* Risultati */

	public String getDescrizione() {
		return descrizione;
	}

	public double getValoreCalcolato() {
		return valoreCalcolato;
	}

	public double getMin() {
		return min;
	}

	public double getMax() {
		return max;
	}

	public int getSegno() {
		return segno;
	}

	public int getCalcolabile() {
		return calcolabile;
	}

	public int getCoerente() {
		return coerente;
	}

	public TipologiaValoreCalcolato getTipologiaValoreCalcolato() {
		return tipologiaValoreCalcolato;
	}
}
