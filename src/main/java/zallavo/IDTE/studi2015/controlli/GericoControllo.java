package zallavo.IDTE.studi2015.controlli;

import zallavo.IDTE.studi2015.beansModel.GericoModel;
import zallavo.IDTE.studi2015.controlli.building.costruttori.CostruttoreControlloStandard;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieControlli;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieGravita;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieRecord;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.NonCoerenzaException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base dei controlli tra i campi di una posizione, costruiti da una specifica di quattro elementi:
 * spec[0] = "TIPO*token...%codiceErrore&g1a*g1b&g2..." (il tipo, i token della regola, poi dopo '%' il
 * codice errore e i gruppi dei campi errati, uno per segnaposto del messaggio), spec[1] il titolo del
 * quadro, spec[2] il flag del quadro multiplo ("" o "M"), spec[3] il quadro o il tipo record.
 * verifica() applica la regola della sottoclasse; se non e' rispettata imposta la gravita' dell'errore:
 * anomalia per i warning (tipo che inizia per W), scarto confermabile per gli altri.
 */
public abstract class GericoControllo {

	/**
	 * Il tipo del controllo: il testo di spec[0] fino al primo '*' (es. CE, WT, CEQMO).
	 */
	protected String tipo;

	/**
	 * spec[0] fino al primo '%': il tipo e i token della regola.
	 */
	protected String parteControllo;

	/**
	 * This is the full four-element spec. It is used in error messages and copied into the
	 * per-quadro controls.
	 */
	protected String[] specifica;

	protected String codiceErrore;

	/**
	 * This is set only through setTipologiaControllo and is null until then.
	 */
	protected TipologieControlli tipologiaControllo;

	/**
	 * This reflects only the last verifica; it is ASSENTE before the first call.
	 */
	protected TipologieGravita gravitaErrore = TipologieGravita.ASSENTE;

	protected TipologieRecord tipoRecord;

	protected String nomeQuadro;

	protected String seMultiplo;

	protected Map<String, GericoModel> componentiModel;

	/**
	 * I campi letti dalla regola, nell'ordine della specifica.
	 */
	protected List<GericoModel> listaModel = new Vector<GericoModel>();

	/**
	 * These are the codes matching listaModel, except where subclasses trim them
	 * (ControlloPersonalePercentuale) or add sub-control codes (costruisciPerQuadro).
	 */
	protected List<String> campiControllati = new Vector<String>();

	/**
	 * I gruppi dopo '&', ciascuno diviso sui '*': i campi errati del messaggio.
	 */
	protected List<String[]> campiMsg = new Vector<String[]>();

	protected GericoControllo(String[] spec_ctrl, Map<String, GericoModel> componentiModel) {
		this.specifica = spec_ctrl;
		this.componentiModel = componentiModel;
		this.nomeQuadro = spec_ctrl[1];
		this.seMultiplo = spec_ctrl[2];
		this.tipoRecord = TipologieRecord.impostaTipologia(spec_ctrl[3]);

		String riga = spec_ctrl[0];
		int percento = riga.indexOf('%');
		// Without '%', the whole line is the rule, codiceErrore stays null and campiMsg stays
		// empty.
		parteControllo = (percento == -1) ? riga : riga.substring(0, percento);
		// StringTokenizer skips leading '*'. An empty rule throws NoSuchElementException here.
		tipo = new StringTokenizer(parteControllo, "*").nextToken();
		if (percento != -1) {
			// StringTokenizer skips empty tokens: "%&g1" makes g1 the error code.
			StringTokenizer strTok = new StringTokenizer(riga.substring(percento + 1), "&");
			if (strTok.hasMoreTokens()) {
				codiceErrore = strTok.nextToken();
			}
			while (strTok.hasMoreTokens()) {
				campiMsg.add(strTok.nextToken().split("\\*"));
			}
		}
	}

	/**
	 * La regola del controllo sui valori correnti dei campi.
	 */
	protected abstract boolean controlla();

	/**
	 * Applica la regola; se non e' rispettata imposta la gravita' dell'errore.
	 * @return true se i campi rispettano la regola
	 */
	public boolean verifica() {
		boolean esito = controlla();
		// This is overwritten on every call, so a passing check resets the gravity to ASSENTE.
		gravitaErrore = esito ? TipologieGravita.ASSENTE : gravitaSeErrato();
		return esito;
	}

	protected TipologieGravita gravitaSeErrato() {
		// The test is case-insensitive: "wt" is a warning too.
		return tipo.toUpperCase().startsWith("W") ? TipologieGravita.ANOMALIA : TipologieGravita.SCARTO_CONFERMABILE;
	}

/* Lettura della specifica e dei campi */

	/**
	 * I token di parteControllo separati da '*', senza il tipo.
	 */
	protected List<String> getToken() {
		List<String> token = new ArrayList<String>();
		StringTokenizer strTok = new StringTokenizer(parteControllo, "*");
		// This skips the type; the constructor has already shown that a first token exists.
		strTok.nextToken();
		while (strTok.hasMoreTokens()) {
			token.add(strTok.nextToken());
		}
		return token;
	}

	/**
	 * Il campo del codice, aggiunto ai campi del controllo.
	 * @throws NonCoerenzaException se il modello non ha il campo: la specifica non e' coerente col modello
	 */
	protected GericoModel aggiungiCampo(String codice) throws NonCoerenzaException {
		GericoModel gm = componentiModel.get(codice);
		if (gm == null) {
			throw new NonCoerenzaException("Il campo " + codice + " del controllo " + specifica[0] + " non e' nel modello.");
		}
		listaModel.add(gm);
		// Duplicates are kept: a code listed twice is checked and summed twice.
		campiControllati.add(codice);
		return gm;
	}

	protected void aggiungiCampi(List<String> codici) throws NonCoerenzaException {
		for (String codice : codici) {
			aggiungiCampo(codice);
		}
	}

	/**
	 * I campi dei token "+codice" o "-codice", aggiunti ai campi del controllo; il segno di ciascuno va in segni.
	 */
	protected List<GericoModel> aggiungiCampiConSegno(List<String> token, List<String> segni) throws NonCoerenzaException {
		List<GericoModel> campi = new ArrayList<GericoModel>();
		for (String campoConSegno : token) {
			// The first character is taken as the sign without validation. An empty token makes
			// substring throw.
			segni.add(campoConSegno.substring(0, 1));
			campi.add(aggiungiCampo(campoConSegno.substring(1)));
		}
		return campi;
	}

	/**
	 * La somma dei campi col loro segno: '+' somma, ogni altro segno sottrae.
	 */
	protected static double sommaAlgebrica(List<GericoModel> campi, List<String> segni) {
		double somma = 0;
		for (int j = 0; j < campi.size(); j++) {
			// Example: "+B00101*-B00201" with values 100 and 30 gives 70.
			if (segni.get(j).equals("+")) {
				somma += valoreNumerico(campi.get(j));
			} else {
				somma -= valoreNumerico(campi.get(j));
			}
		}
		return somma;
	}

	/**
	 * Vero se almeno uno dei campi e' compilato (non ha il valore di default).
	 */
	protected static boolean almenoUnoCompilato(List<GericoModel> campi) {
		// An empty list gives false.
		for (GericoModel gm : campi) {
			if (!gm.isDefaultValue()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Vero se tutti i campi sono compilati.
	 */
	protected static boolean tuttiCompilati(List<GericoModel> campi) {
		// An empty list gives true.
		for (GericoModel gm : campi) {
			if (gm.isDefaultValue()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Il valore del campo come numero, letto dal testo senza separatori (gli importi non sono convertiti);
	 * un campo vuoto vale 0.
	 */
	protected static double valoreNumerico(GericoModel gm) {
		String valore = gm.getValue().trim();
		// Text with separators or a decimal comma, like "1.234,56", throws NumberFormatException
		// out of controlla.
		return (valore.length() == 0) ? 0 : Double.parseDouble(valore);
	}

	/**
	 * Un controllo costruito dalla specifica data, con il quadro di questo controllo.
	 */
	protected GericoControllo costruisciControllo(String spec_riga) throws NonCoerenzaException {
		// The built control shares componentiModel and this quadro's title, flag and record type.
		// Its fields stay in its own listaModel.
		GericoControllo gc = new CostruttoreControlloStandard().costruisci(
				new String[] { spec_riga, specifica[1], specifica[2], specifica[3] }, componentiModel);
		// A null result means the builder does not know the type named in spec_riga.
		if (gc == null) {
			throw new NonCoerenzaException("Tipo di controllo sconosciuto: " + spec_riga);
		}
		return gc;
	}

/* Quadri multipli: i codici del primo quadro spostati di indice * passo righe */

	/**
	 * Un codice di campo: una lettera e cinque cifre (riga di tre, colonna di due), come B00101.
	 */
	private static final Pattern CODICE_CAMPO = Pattern.compile("(?<![A-Za-z0-9])[A-Z]\\d{5}(?![0-9])");

	/**
	 * Nei controlli sui quadri multipli, il campo col numero dei quadri compilati: la lettera del quadro
	 * seguita da 00001, come B00001 per il quadro B in WarningEsistenzaSingoloQM.
	 */
	protected GericoModel campoNumeroQuadri;

	/**
	 * Il codice del campo nel quadro multiplo di indice dato (0 e' il primo): la parte riga (caratteri 1-3)
	 * cresce di indice * passo, come in WarningEsistenzaSingoloQM ("B01201", indice 2, passo 30: "B07201"); oltre
	 * 999 la riga ha quattro cifre e il codice non e' di alcun campo.
	 */
	protected static String codiceNelQuadro(String codice, int indice, int passo) {
		// The code needs at least four characters with digits at positions 1-3, otherwise parseInt
		// or substring throws.
		int riga = Integer.parseInt(codice.substring(1, 4)) + indice * passo;
		return codice.charAt(0) + String.format("%03d", riga) + codice.substring(4);
	}

	/**
	 * La specifica con ogni codice di campo della lettera del quadro multiplo spostato nel quadro di indice dato.
	 */
	protected static String specificaNelQuadro(String spec_riga, char lettera, int indice, int passo) {
		Matcher m = CODICE_CAMPO.matcher(spec_riga);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			// Only codes of the quadro letter move; codes of other quadri stay. Codes contain no
			// '$' or '\', so appendReplacement reads them literally.
			m.appendReplacement(sb, (m.group().charAt(0) == lettera) ? codiceNelQuadro(m.group(), indice, passo) : m.group());
		}
		m.appendTail(sb);
		return sb.toString();
	}

	/**
	 * "TIPO*passo*c1*c2...", con i codici del primo quadro multiplo: i campi dei codici in ogni quadro del
	 * modello. Imposta campoNumeroQuadri.
	 */
	protected List<List<GericoModel>> leggiCampiPerQuadro() throws NonCoerenzaException {
		List<String> token = getToken();
		// At least a passo and one code are needed.
		if (token.size() < 2) {
			throw new NonCoerenzaException("Specifica del quadro multiplo incompleta: " + specifica[0]);
		}
		int passo = leggiPasso(token.get(0));
		List<String> codici = token.subList(1, token.size());
		// The count field comes from the first code's letter. It is added before the quadro
		// fields, and campiPerQuadro takes the first quadro from the tail of listaModel, so it is
		// not mixed in.
		campoNumeroQuadri = aggiungiCampo(codici.get(0).charAt(0) + "00001");
		return campiPerQuadro(codici, passo);
	}

	/**
	 * "TIPO*passo*regola del primo quadro multiplo": un controllo tipoQuadro con quella regola per ogni quadro
	 * del modello (es. "CTQM*10*+B00101_>=_+B00201" da' "CT*+B00101_>=_+B00201", "CT*+B01101_>=_+B01201"...).
	 * Imposta campoNumeroQuadri dalla lettera del primo codice.
	 */
	protected List<GericoControllo> leggiControlliPerQuadro(String tipoQuadro) throws NonCoerenzaException {
		// inizio is 0 when there is no '*' at all.
		int inizio = parteControllo.indexOf('*') + 1;
		int fine = parteControllo.indexOf('*', inizio);
		if (inizio == 0 || fine == -1) {
			throw new NonCoerenzaException("Specifica del quadro multiplo incompleta: " + specifica[0]);
		}
		int passo = leggiPasso(parteControllo.substring(inizio, fine));
		// substring(fine) keeps the leading '*': "CTQM*10*+B00101..." becomes "CT*+B00101...".
		String spec_quadro = tipoQuadro + parteControllo.substring(fine);
		Matcher m = CODICE_CAMPO.matcher(spec_quadro);
		if (!m.find()) {
			throw new NonCoerenzaException("Nessun campo nella specifica: " + specifica[0]);
		}
		char lettera = m.group().charAt(0);
		// The letter comes from the first code in the rule. Codes with other letters are never
		// moved.
		campoNumeroQuadri = aggiungiCampo(lettera + "00001");
		return costruisciPerQuadro(spec_quadro, lettera, passo);
	}

	private int leggiPasso(String passo) throws NonCoerenzaException {
		try {
			// Zero or negative values pass here. Then campiPerQuadro keeps only the first quadro,
			// and costruisciPerQuadro stops when the spec repeats.
			return Integer.parseInt(passo);
		} catch (NumberFormatException e) {
			throw new NonCoerenzaException("Numero dei campi del quadro multiplo errato: " + specifica[0]);
		}
	}

	/**
	 * Passa se il controllo di ciascuno dei quadri dichiarati e' rispettato.
	 */
	protected boolean verificaNeiQuadri(List<GericoControllo> controlli) {
		// The declared count is capped at the controls built. A declared 0 or a negative value
		// checks no quadro and passes.
		int numero = numeroQuadri(campoNumeroQuadri, controlli.size());
		for (int i = 0; i < numero; i++) {
			if (!controlli.get(i).verifica()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * I campi dei codici in ogni quadro multiplo del modello, dal primo fino al primo quadro che il modello
	 * non ha per intero.
	 */
	protected List<List<GericoModel>> campiPerQuadro(List<String> codici, int passo) throws NonCoerenzaException {
		List<List<GericoModel>> quadri = new ArrayList<List<GericoModel>>();
		aggiungiCampi(codici);
		// This copies the tail just added, since listaModel keeps growing.
		quadri.add(new ArrayList<GericoModel>(listaModel.subList(listaModel.size() - codici.size(), listaModel.size())));
		// The loop ends only at the first missing quadro, or at once when passo is not positive.
		for (int i = 1; passo > 0; i++) {
			List<GericoModel> quadro = new ArrayList<GericoModel>();
			for (String codice : codici) {
				// All codes are checked before any is added, so a partial quadro leaves nothing in
				// listaModel.
				if (!componentiModel.containsKey(codiceNelQuadro(codice, i, passo))) {
					return quadri;
				}
			}
			for (String codice : codici) {
				quadro.add(aggiungiCampo(codiceNelQuadro(codice, i, passo)));
			}
			quadri.add(quadro);
		}
		return quadri;
	}

	/**
	 * Un controllo per ogni quadro multiplo del modello, dalla specifica del primo quadro, fino al primo
	 * quadro di cui il modello non ha i campi.
	 */
	protected List<GericoControllo> costruisciPerQuadro(String spec_riga, char lettera, int passo) throws NonCoerenzaException {
		List<GericoControllo> controlli = new ArrayList<GericoControllo>();
		String precedente = null;
		for (int i = 0;; i++) {
			String spec_quadro = specificaNelQuadro(spec_riga, lettera, i, passo);
			// An unchanged spec means nothing moved (passo 0, or no codes of the letter); stopping
			// here prevents an endless loop.
			if (spec_quadro.equals(precedente)) {
				return controlli;
			}
			precedente = spec_quadro;
			try {
				controlli.add(costruisciControllo(spec_quadro));
			} catch (NonCoerenzaException e) {
				// A failure on the first quadro is a spec error. On later ones it means the model
				// has no more quadri.
				if (i == 0) {
					throw e;
				}
				return controlli;
			}
			// Sub-control codes go into campiControllati only, not into listaModel.
			campiControllati.addAll(controlli.get(i).getCampiControllati());
		}
	}

	/**
	 * Il numero di quadri multipli dichiarato nel campo, al piu' quelli che il modello ha.
	 */
	protected static int numeroQuadri(GericoModel campoNumero, int quadriNelModello) {
		// The cast truncates, so a declared 3.9 counts as 3.
		return Math.min((int) valoreNumerico(campoNumero), quadriNelModello);
	}

/* Proprieta' dell'errore */

	public String getCodiceErrore() {
		return codiceErrore;
	}

	public TipologieControlli getTipologiaControllo() {
		return tipologiaControllo;
	}

	public void setTipologiaControllo(TipologieControlli tipologiaControllo) {
		this.tipologiaControllo = tipologiaControllo;
	}

	public TipologieGravita getGravitaErrore() {
		return gravitaErrore;
	}

	public List<String> getCampiControllati() {
		// This returns the list itself, so changes by callers affect this control.
		return campiControllati;
	}

	public List<String[]> getCampiErrati() {
		// This also returns the list itself, not a copy.
		return campiMsg;
	}

	public TipologieRecord getTipoRecord() {
		return tipoRecord;
	}

	public String getNomeQuadro() {
		return nomeQuadro;
	}

	public void setNomeQuadro(String nomeQuadro) {
		this.nomeQuadro = nomeQuadro;
	}

	public String getSeMultiplo() {
		return seMultiplo;
	}
}
